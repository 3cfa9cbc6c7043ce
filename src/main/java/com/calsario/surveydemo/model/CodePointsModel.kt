/*
 * Mutable holder of seven string fields; as a plain class, equality is by identity.
 */
package com.calsario.surveydemo.model

class CodePointsModel( var task_id: String, var task_title: String, var project_id: String,  var prefix: String, var generation: String,  var parent_id: String, var is_super_child: String)
