package com.calsario.surveydemo

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command: launches the launcher activity under Robolectric and follows the
 * app from screen to screen, printing each screen's title and visible texts and writing a PNG of
 * it to target/start/. Steps a person would take are given as -Dstart.steps, separated by ';':
 * `click:<viewIdName>`, `type:<viewIdName>=<text>`, `dialog:positive|negative`, `tile:<grid position>`, `back`. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val out = File(System.getProperty("start.out", "target/start"))
    private var shot = 0
    private var lastToast: String? = null

    @Test
    fun start() {
        out.mkdirs()
        val app = RuntimeEnvironment.getApplication()
        // -Dstart.receiver[=settings file]: the stand-in receiver as a paired device, and the serial
        // service that a device creates when the first screen binds it (Robolectric does not)
        System.getProperty("start.receiver")?.let {
            standin.StandInBluetooth.attach(app, if (it.isEmpty() || it == "true") standin.StandInReceiver.Settings() else standin.StandInReceiver.Settings.load(it))
            Robolectric.buildService(com.calsario.surveydemo.bluetooth.SerialService::class.java).create()
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
        val port = standin.ApiServer.start().toString()
        val steps = ArrayDeque(System.getProperty("start.steps", "").replace("{standin.port}", port).split(';').map { it.trim() }.filter { it.isNotEmpty() })
        var current: Activity? = null
        val stack = ArrayList<ActivityController<out Activity>>()
        while (shot < 40) {
            if (intent != null) {
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause() }
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                stack.add(Robolectric.buildActivity(cls, intent).setup())
            } else {
                // a screen that finished returns to the one below it
                stack.removeAll { it.get().isFinishing }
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
                if (intent == null && !current.isFinishing) show(current)
            }
        }
        println("=== end: ${if (current == null) "nothing launched" else current.javaClass.simpleName + " (no further screen)"}")
    }

    /** Runs the main looper and background work until a new screen is started, or a few seconds pass. */
    private fun settle(activity: Activity): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            (app.nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun act(activity: Activity, step: String) {
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        when (verb) {
            "click" -> find(activity, arg)?.performClick()
            "type" -> (find(activity, arg.substringBefore('=')) as? EditText)?.setText(arg.substringAfter('='))
            "back" -> activity.onBackPressed()
            "tile" -> visible(activity.window.decorView).filterIsInstance<android.widget.GridView>().firstOrNull()
                ?.let { it.performItemClick(null, arg.toInt(), arg.toLong()) }
            "dialog" -> (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.getButton(
                if (arg == "negative") android.content.DialogInterface.BUTTON_NEGATIVE else android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
                ?: (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(
                    if (arg == "negative") android.content.DialogInterface.BUTTON_NEGATIVE else android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        }
    }

    private fun find(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return activity.window.decorView.findViewById<View>(id)
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)
            ?: null.also { println("    (no view '$name')") }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val title = (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println("=== screen ${++shot}: ${activity.javaClass.simpleName} - title \"$title\"")
        texts(root).forEach { println("    $it") }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("    toast: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            println("    dialog:")
            texts(d.window!!.decorView).forEach { println("      $it") }
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val png = File(out, "%02d-%s.png".format(shot, activity.javaClass.simpleName))
        FileOutputStream(png).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    (picture: $png)")
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(
            (v.text?.toString()?.takeIf { it.isNotBlank() } ?: (v as? EditText)?.hint?.let { "($it)" })
                ?.let { "[${v.javaClass.simpleName}${idName(v)}] $it" })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun visible(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    private fun idName(v: View) =
        if (v.id > 0) runCatching { " " + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
}
