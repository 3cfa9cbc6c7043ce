/*
 * Walks the app from its launcher screen under Robolectric, keeping screens in a stack of
 * controllers. A started screen is set up over the one it covers, finished ones are destroyed and
 * dropped, and when nothing new starts, the one below is resumed. Each screen is settled, printed
 * and drawn to a PNG. The -Dstart.steps are then applied one at a time through act(), until one
 * starts another screen or finishes this one. settle() is what moves time: it idles the main
 * looper, starts requested services through startService() and returns the next started screen's
 * intent.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command: launches the launcher activity under Robolectric and follows the
 * app from screen to screen, printing each screen's title and visible texts and writing a PNG of
 * it to target/start/. Steps a person would take are given as -Dstart.steps, separated by ';':
 * `click:<viewIdName>`, `tap:<text shown>` (in a dialog first), `type:<viewIdName or row title>=<text>`, `pick:<spinnerIdName or row title>=<position>`, `dialog:positive|negative`, `tile:<grid position>`, `back`. Not part of the test suite.
 * It plays the device's part: it runs each service the app starts, hands the serial service's binder
 * to the screens that bind it, gives the app's sounds their media info and destroys finished screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
class StartApp {
    private val out = File(System.getProperty("start.out", "target/start"))
    /**
     * Counts screens shown, numbers their PNGs and ends the run at 200.
     */
    private var shot = 0
    /**
     * getTextOfLatestToast keeps returning an old toast, so the last one printed is remembered to
     * print each toast once.
     */
    private var lastToast: String? = null
    /**
     * One controller per service class name, so repeated starts reach the same instance.
     */
    private val services = HashMap<String, ServiceController<out Service>>()
    /**
     * Grows with every start, giving each startCommand its own start id: 1, 2, 3 and so on.
     */
    private var starts = 0

    @Test
    fun start() {
        out.mkdirs()
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // the serial service that a device creates when the first screen binds it (Robolectric does
        // not), its binder handed to each bind
        val serial = Robolectric.buildService(com.calsario.surveydemo.bluetooth.SerialService::class.java).create()
        services[serial.get().javaClass.name] = serial
        // Every bind to the serial service's component receives the binder of this single
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, serial.get().javaClass), serial.get().onBind(null))
        // -Dstart.receiver[=settings file]: the stand-in receiver as a paired device
        System.getProperty("start.receiver")?.let {
            // An empty or "true" value uses default settings; anything else is loaded as a
            // settings file.
            standin.StandInBluetooth.attach(app, if (it.isEmpty() || it == "true") standin.StandInReceiver.Settings() else standin.StandInReceiver.Settings.load(it))
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
        val port = standin.ApiServer.start().toString()
        // Every "{standin.port}" is replaced by the ApiServer's port before splitting. Blank steps
        // are dropped, so "click:ok; ;back" gives two steps.
        val steps = ArrayDeque(System.getProperty("start.steps", "").replace("{standin.port}", port).split(';').map { it.trim() }.filter { it.isNotEmpty() })
        var current: Activity? = null
        val stack = ArrayList<ActivityController<out Activity>>()
        while (shot < 200) {
            // a screen that finished is destroyed, as on a device
            stack.filter { it.get().isFinishing }.forEach { it.destroy() }
            stack.removeAll { it.get().isFinishing }
            if (intent != null) {
                stack.lastOrNull()?.pause()
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                stack.add(Robolectric.buildActivity(cls, intent).setup())
            } else {
                // and returns to the one below it
                if (stack.isEmpty() || stack.last().get() === current) break
                println("<<< back to ${stack.last().get().javaClass.simpleName}")
                stack.last().resume()
            }
            current = stack.last().get()
            intent = settle(current)
            show(current)
            while (intent == null && !current.isFinishing && steps.isNotEmpty()) {
                val step = steps.removeFirst()
                println(">>> $step")
                act(current, step)
                intent = settle(current)
                // A screen that started another or finished is not shown again here; the outer
                // loop shows what comes next.
                if (intent == null && !current.isFinishing) show(current)
            }
        }
        println("=== end: ${if (current == null) "nothing launched" else current.javaClass.simpleName + " (no further screen)"}")
    }

    /**
     * Runs the main looper, background work and the services the app starts until a new screen is
     * started, or a few seconds pass.
     */
    private fun settle(activity: Activity): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Up to 50 turns of 200 ms looper time, about 10 s of screen time, with a 20 ms real sleep
        // each turn so background threads can post. Each turn drains every requested service
        // start, and a started intent without a component is skipped.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            generateSequence { app.nextStartedService }.forEach { startService(it) }
            (app.nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** As a device does: the service is created on its first start, and each start goes to that instance. */
    private fun startService(intent: Intent) {
        val name = intent.component!!.className
        // getOrPut creates the service once, with its first intent; every start, including the
        // first, then delivers its own intent.
        services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create() }
            .withIntent(intent).startCommand(0, ++starts)
    }

    private fun act(activity: Activity, step: String) {
        // Appending "" gives a step with no colon an empty arg ("back" → "back", ""), while limit
        // 2 keeps later colons in the arg ("tap:Time: 10" → "tap", "Time: 10").
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        // tap searches a shown dialog's views before the screen's. dialog tries the platform
        // AlertDialog, then the AppCompat one, pressing positive unless arg is "negative". tile
        // clicks the first visible GridView at that position.
        when (verb) {
            "click" -> find(activity, arg)?.let { press(it) }
            "tap" -> showing(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { visible(it.window!!.decorView) }.orEmpty() + visible(activity.window.decorView), arg)
                ?.let { press(it) }
                ?: println("    (no text '$arg')")
            "type" -> (find(activity, arg.substringBefore('=')) as? EditText)?.run { requestFocus(); setText(arg.substringAfter('=')); clearFocus() }
            "pick" -> (find(activity, arg.substringBefore('=')) as? android.widget.AdapterView<*>)?.setSelection(arg.substringAfter('=').toInt())
            "back" -> activity.onBackPressed()
            "tile" -> visible(activity.window.decorView).filterIsInstance<android.widget.GridView>().firstOrNull()
                ?.let { it.performItemClick(null, arg.toInt(), arg.toLong()) }
            "dialog" -> (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.getButton(
                if (arg == "negative") android.content.DialogInterface.BUTTON_NEGATIVE else android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
                ?: (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(
                    if (arg == "negative") android.content.DialogInterface.BUTTON_NEGATIVE else android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        }
    }

    /** A tap reaches the nearest clickable view, or the list whose row holds the view. */
    private fun press(v: View) {
        var row = v
        // row tracks the child under each ancestor. Reaching an AdapterView clicks the item for
        // the row directly inside it, for example position 2 for a text in the third row when the
        // list starts at its first item. Otherwise the first clickable ancestor is clicked, or v
        // itself if there is none.
        for (p in generateSequence(v) { it.parent as? View }) {
            if (p is android.widget.AdapterView<*>) {
                val at = p.getPositionForView(row)
                p.performItemClick(row, at, p.getItemIdAtPosition(at))
                return
            }
            if (p.isClickable) {
                p.performClick()
                return
            }
            row = p
        }
        v.performClick()
    }

    private fun find(activity: Activity, name: String): View? {
        // The name is looked up as an id resource in the app's package. A showing dialog is tried
        // next, then a form row whose shown title equals the name, taking the view right after it.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return activity.window.decorView.findViewById<View>(id)
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)
            // a form row: the control beside the title shown
            ?: showing(visible(activity.window.decorView), name)
                ?.let { t -> (t.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(t) + 1) } }
            ?: null.also { println("    (no view '$name')") }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // Prefers the AppCompat action bar's title, falling back to the activity's own.
        val title = (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println("=== screen ${++shot}: ${activity.javaClass.simpleName} - title \"$title\"")
        texts(root).forEach { println("    $it") }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("    toast: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            println("    dialog:")
            texts(d.window!!.decorView).forEach { println("      $it") }
        }
        // The root is drawn into a 480 × 800 ARGB bitmap and saved as a PNG named by screen number
        // and class, for example shot 3 gives "03-" before the class name.
        val bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val png = File(out, "%02d-%s.png".format(shot, activity.javaClass.simpleName))
        FileOutputStream(png).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    (picture: $png)")
    }

    private fun texts(v: View): List<String> = when {
        // Hidden views and their children are skipped. A blank text field prints its hint in
        // brackets, and each line is tagged with the view's class and id name.
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(
            (v.text?.toString()?.takeIf { it.isNotBlank() } ?: (v as? EditText)?.hint?.let { "($it)" })
                ?.let { "[${v.javaClass.simpleName}${idName(v)}] $it" })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first of the views that shows the text, not an input field. */
    private fun showing(views: List<View>, text: String): View? =
        views.firstOrNull { it is TextView && it !is EditText && it.text.toString() == text }

    private fun visible(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    private fun idName(v: View) =
        if (v.id > 0) runCatching { " " + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
}
