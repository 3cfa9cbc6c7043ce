/*
 * Hands every click on its view to TopoSurveyActivity.handleSurveyClick. It passes the three
 * strings, the image, layout and text view fixed at construction, together with the clicked view.
 */
package com.calsario.surveydemo.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

@Suppress("NAME_SHADOWING")
    class SurveyClickListener(
    val text1: String,
    val image: ImageView,
    val activity: TopoSurveyActivity,
    val text2: String,
    val layout: LinearLayout,
    val textView: TextView,
    val text3: String
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            TopoSurveyActivity.handleSurveyClick(
                text1,
                image,
                activity,
                text2,
                layout,
                textView,
                text3,
                view
            )
        }
    }
