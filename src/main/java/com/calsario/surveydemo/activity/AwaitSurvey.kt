/*
 * Gives click listeners a top-level entry that starts an auto survey on a given
 * AutoSurveyActivity. It also provides a suspend extension that waits for a survey running as a
 * Deferred<Unit>.
 */
package com.calsario.surveydemo.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Deferred

fun startNewAutoSurvey(title: String,
                       imageView: ImageView,
                       activity: AutoSurveyActivity,
                       subtitle: String,
                       layout: LinearLayout,
                       textView: TextView,
                       status: String){
    activity.startNewAutoSurvey(imageView,subtitle,layout,textView,status)
}

// Suspends until the running survey has finished.
suspend fun Deferred<Unit>.awaitSurvey() {
    await()
}
