/*
 * Pairs a fixed name with an attribute string that can be reassigned after creation.
 */
package com.calsario.surveydemo.model

data class InnerModel( val name: String,  var attribute: String)
