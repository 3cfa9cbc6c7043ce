/*
 * Groups ElementsModel entries under a name; the list reference itself can be replaced.
 */
package com.calsario.surveydemo.model

import java.util.ArrayList

data class SurveyPointModel(val name: String, var list: ArrayList<ElementsModel>)
