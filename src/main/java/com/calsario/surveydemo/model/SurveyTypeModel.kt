/*
 * Immutable holder for three text values, with a readable toString listing them.
 */
package com.calsario.surveydemo.model

data class SurveyTypeModel(val title:String,val attribute:String,val count:String) {
    override fun toString(): String {
        return "SurveyTypeModel(title='$title', attribute='$attribute', count='$count')"
    }
}
