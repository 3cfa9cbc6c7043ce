/*
 * Stores a survey's title, views and status when it is built, and on each click passes them to the
 * top-level startNewAutoSurvey, which starts the survey on AutoSurveyActivity.
 */
package com.calsario.surveydemo.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AutoSurveyClickListener(
    private val title: String,
    private val imageView: ImageView,
    private val activity1: AutoSurveyActivity,
    private val subtitle: String,
    private val layout: LinearLayout,
    private val textView: TextView,
    private val status: String
) : View.OnClickListener{

    /**
     * The clicked view is not used; only the values captured at construction matter.
     */
    override fun onClick(view: View?) {
        startNewAutoSurvey(title, imageView, activity1, subtitle, layout, textView, status)
    }

}
