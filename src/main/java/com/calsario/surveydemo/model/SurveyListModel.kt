/*
 * Names a list of strings; the list is held by reference, so changes made elsewhere show here.
 */
package com.calsario.surveydemo.model

import java.util.ArrayList

data class SurveyListModel(val name: String, val list: ArrayList<String>) {
    override fun toString(): String {
        return "SurveyListModel(name='$name', list=$list)"
    }
}
