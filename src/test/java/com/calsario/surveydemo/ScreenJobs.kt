/*
 * Gives the screen tests one way through the app. open() builds and shows an activity and
 * remembers its controller in shown; next() opens exactly the screen another one started, with
 * that same intent; back() resumes a remembered screen. find() searches a view tree depth first
 * for a TextView with exactly the given text. tap() clicks beside or around that text and idles
 * the looper, so the screen's reaction is finished before the next step.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the screen-by-screen job tests share: opening screens as the app does and tapping rows. */
abstract class ScreenJobs {
    protected val app = RuntimeEnvironment.getApplication()
    protected val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    protected val db = DatabaseOperation(app).apply { open() }
    protected val shown = HashMap<Activity, ActivityController<*>>()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()
    protected fun <T : Activity> open(cls: Class<T>, i: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, i).setup().also { idle(); shown[it.get()] = it }.get()
    /** The screen [from] started, shown. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val i = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, i.component!!.className)
        return open(cls, i)
    }
    /**
     * Pause then resume replays coming back to the screen; shown[a]!! fails for a screen not
     * opened through open().
     */
    protected fun back(a: Activity) { shown[a]!!.pause().resume(); idle() }
    protected fun View.find(t: String): View? = if (this is TextView && text.toString() == t) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(t) } }
    /** Taps the row showing [t]: the view [id] beside the text, or the text's nearest clickable holder. */
    protected fun tap(a: Activity, t: String, id: Int? = null) {
        // Without an id, the text's nearest ancestor with a click listener is clicked; first()
        // throws when none has one.
        val v = a.window.decorView.find(t)!!
        (if (id != null) (v.parent as View).findViewById(id) else generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        idle()
    }
}
