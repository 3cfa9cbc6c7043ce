/*
 * Robolectric tests of the receiver link as the screens drive it: connecting and disconnecting,
 * Device Info and its reset, the subscription token, the terminal, the diagnostic packet view and
 * link failures. setUp seeds the catalogue, sets module "1", and attaches StandInBluetooth with
 * default settings. It then starts HomeActivity and SerialService, whose creation fills
 * Utils.service. The helpers connectFromDeviceInfo and connect go through the Communication screen
 * the way a user would and wait until Utils.isBTConnected. Link state lives in static fields of
 * Utils and HomeActivity, so tearDown clears them to keep one test's connection out of the next.
 */
package com.calsario.surveydemo.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.AppConstants
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.DeviceInfo
import com.calsario.surveydemo.activity.DiagnosticActivity
import com.calsario.surveydemo.activity.Loglist
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import standin.StandInBluetooth
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * The receiver jobs through the screens, with the stand-in receiver on the other end of the
 * Bluetooth link.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var link: StandInBluetooth
    /**
     * Home stays alive for the whole test because its static status views are checked after other
     * screens change the link.
     */
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // first run: the catalogue seed, and the receiver module id that registration stores
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        prefs.edit().putString("dgps_device_id", "1").apply()
        link = StandInBluetooth.attach(app, standin.StandInReceiver.Settings())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        Robolectric.buildService(SerialService::class.java).create()
    }

    @After
    fun tearDown() {
        Utils.service?.disconnect()
        link.detach()
        Utils.service = null
        // These flags are static and outlive the test, so they are reset by hand.
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
        Utils.devicedetail = ""
    }

    @Test
    fun connectsAndDisconnectsFromTheConnectionScreen() {
        // Home is paused and stopped so that Device Info runs in the foreground, as it would when
        // opened from Home.
        home.pause().stop()
        val info = connectFromDeviceInfo()
        val b = info.get().binding!!
        assertEquals(app.getString(R.string.connected), b.tvStatus.text.toString())
        assertEquals(app.getString(R.string.disconnect), b.connect.text.toString())
        // A successful connect remembers the receiver's address and name in the default
        // preferences.
        assertEquals(StandInBluetooth.ADDRESS, prefs.getString("device_address", ""))
        assertEquals(StandInBluetooth.NAME, prefs.getString("device_name", ""))
        assertTrue(link.isConnected)
        info.pause().stop().destroy()
        // back on Home, the status strip shows the link
        home.restart().resume()
        assertEquals(app.getString(R.string.connected), HomeActivity.mConnectionState.text.toString())
        assertEquals(StandInBluetooth.NAME, HomeActivity.bleName.text.toString())

        home.pause().stop()
        val connection = Robolectric.buildActivity(Communication::class.java).setup()
        connection.get().binding.disconnect.performClick()
        // Disconnecting is asynchronous, so the test waits for the receiver side to see the socket
        // close.
        waitFor("the receiver to see the link closed") { !link.isConnected }
        assertFalse(Utils.isBTConnected)
        // Disconnecting from this screen clears the stored address to an empty string, not to
        // null.
        assertEquals("", prefs.getString("device_address", null))
        assertEquals(app.getString(R.string.disconnected), HomeActivity.mConnectionState.text.toString())
        connection.pause().stop().destroy()
        val again = Robolectric.buildActivity(DeviceInfo::class.java).setup().get().binding!!
        assertEquals(app.getString(R.string.disconnected), again.tvStatus.text.toString())
        assertEquals(app.getString(R.string.connect), again.connect.text.toString())
    }

    @Test
    fun deviceInfoShowsTheReceiverAndResetSendsTheCatalogueCommand() {
        // The receiver's settings are changed before connecting so that the device record it sends
        // reflects them.
        link.receiver.settings.deviceId = "APG2001"
        link.receiver.settings.firmware = "3.4.1"
        val info = connectFromDeviceInfo()
        val b = info.get().binding!!
        // The firmware field is filled last from the device record, so it is used as the signal
        // that the record has been parsed.
        waitFor("the device record") { b.receiverfw.text.toString() == "3.4.1" }
        assertEquals("APG2001", b.modelName.text.toString())
        assertEquals("Multi Frequency", b.antenna.text.toString())
        assertEquals("2030-12-31", b.expiration.text.toString())
        assertEquals("Rover", b.wrkmode.text.toString())

        val db = DatabaseOperation(app)
        db.open()
        // The same lookup chain as elsewhere: the operation id, the first command id for module 1,
        // then that command's text.
        val reset = db.commandidls1(db.commandidls1(db.detopnameid("Reset"), 1)[0])
        db.close()
        shadowOf(info.get()).clickMenuItem(R.id.reset)
        // Idling commits the fragment transaction, so the confirm dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = info.get().supportFragmentManager.findFragmentByTag("Hello Testing") as AlertDialog
        confirm.binding!!.yes.performClick()
        waitFor("the reset command") { link.receiver.received().contains(reset) }
    }

    @Test
    fun subscriptionTokenIsRefusedByTheTokenServer() {
        val constants = AppConstants()
        app.getSharedPreferences(constants.PREF_NAME, constants.PRIVATE_MODE).edit()
            .putString(constants.IP_KEY, "127.0.0.1").putString(constants.PORT_KEY, ApiServer.start().toString()).apply()
        val info = connectFromDeviceInfo()
        val b = info.get().binding!!
        waitFor("the device record") { b.receiverfw.text.isNotEmpty() }
        // how to get a token: the dialog names the receiver's device id
        b.tokenRequest.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the dialog's whole view tree for the device id that the receiver's default
        // settings report.
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is TextView && it.text.contains("APG1001") })
        ShadowDialog.getLatestDialog().dismiss()
        b.getFile.performClick()
        val chooser = shadowOf(info.get()).nextStartedActivityForResult
        val file = File(app.filesDir, "token.txt").apply { writeText("SUBSCRIPTION-REQUEST-APG1001") }
        // The chooser's result is faked with a file URI. Once a token file is chosen, the button
        // switches to its extend-subscription label.
        shadowOf(info.get()).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(app.getString(R.string.extend_subscription), b.getFile.text.toString())
        b.getFile.performClick()
        // The second click sends the token to the server, and the test waits for an alert whose
        // message mentions the refusal.
        waitFor("the token server's answer") { latestAlert()?.contains("refused") == true }
        // nothing but the connection's position output and device-info queries went to the receiver:
        // no token came back to forward
        assertTrue(link.receiver.received().all { it.startsWith("\$\$\$\$,03,03,1") || it == "\$\$\$\$,04,GGA,1,####" })
        ApiServer.stop()
    }

    @Test
    fun terminalSendsATypedLineAndShowsTheReply() {
        connect()
        val terminal = Robolectric.buildActivity(Loglist::class.java).setup()
        val chat = terminal.get().binding.chatView
        // The terminal's input is the first EditText inside chatView, and its send button is the
        // first Button.
        views(chat).filterIsInstance<EditText>().first().setText("\$\$\$\$,04,GGA,1,####")
        views(chat).filterIsInstance<Button>().first().performClick()
        waitFor("the acknowledgement and a position") {
            // EditText and Button are TextView subclasses, so they are filtered out to leave only
            // the shown lines.
            val lines = views(chat).filterIsInstance<TextView>().filter { it !is EditText && it !is Button }.map { it.text.toString() }
            lines.contains("\$\$\$\$,01,04,1,1,####") && lines.any { it.startsWith("\$GNGGA,") }
        }
        assertTrue(link.receiver.received().contains("\$\$\$\$,04,GGA,1,####"))
    }

    @Test
    fun deviceInfoAcknowledgementAndAlertBranches() {
        val info = connectFromDeviceInfo()
        val b = info.get().binding!!
        waitFor("the device record") { b.receiverfw.text.isNotEmpty() }
        // Taking the count before sending lets the next wait detect exactly one extra query.
        val queries = link.receiver.received().count { it.startsWith("\$\$\$\$,03,03,1") }
        // an accepted command: result 1 shows success and asks for the device info again
        Utils.service!!.write("\$\$\$\$,04,GST,1,####\r\n".toByteArray())
        waitFor("the success alert") { latestAlert() == "Subscription Done" }
        waitFor("a new device-info query") { link.receiver.received().count { it.startsWith("\$\$\$\$,03,03,1") } == queries + 1 }
        // a rejected command: result 0 shows failure, and the receiver's alert text is shown
        Utils.service!!.write("\$\$\$\$,04,GST,fast,####\r\n".toByteArray())
        waitFor("the failure alert") { latestAlert() == "Subscription Failed" }
        waitFor("the receiver's alert") { views(info.get().window.decorView).any { it is TextView && it.text.toString() == "Invalid rate" } }
    }

    @Test
    fun diagnosticReassemblesPacketsFromTheReceiver() {
        // With packets limited to 40 characters, one GGA sentence arrives as three packets.
        link.receiver.settings.packetLimit = 40
        val info = connectFromDeviceInfo()
        waitFor("the device record") { info.get().binding!!.receiverfw.text.isNotEmpty() }
        shadowOf(info.get()).clickMenuItem(R.id.diagnostic)
        val intent = shadowOf(info.get()).nextStartedActivity
        assertEquals(DiagnosticActivity::class.java.name, intent.component!!.className)
        info.pause().stop()
        val diagnostic = Robolectric.buildActivity(DiagnosticActivity::class.java, intent).setup().get()
        // a tap on the link keeps the packets the screen is handed, from the first packet of a GGA
        // sentence of the position output that the connection screen switched on
        val packets = ArrayList<String>()
        // Delegation passes every other SerialListener call to the diagnostic screen. Only reads
        // are intercepted: they are recorded and then forwarded unchanged.
        Utils.service!!.attach(object : SerialListener by diagnostic {
            override fun onSerialRead(data: ByteArray?) {
                val s = String(data!!)
                // Until the first packet is recorded, only packet 1 of a GGA message qualifies.
                // After that, every packet starting "@@@@" is kept.
                if (if (packets.isEmpty()) s.startsWith("@@@@,1,") && s.contains("\$GNGGA") else s.startsWith("@@@@")) packets.add(s)
                diagnostic.onSerialRead(data)
            }
        })
        // An empty datalist with pktno equal to totalnoofpkts means the screen has taken in a
        // whole message.
        waitFor("a whole message") { packets.size >= 3 && diagnostic.datalist.isEmpty() && diagnostic.pktno == diagnostic.totalnoofpkts }
        assertEquals(3, diagnostic.totalnoofpkts)
        assertEquals("", diagnostic.payloadfinal)
        // packets 1 and 2 of 3 give the start of the sentence, without packet headers or tails
        diagnostic.dataparse(ArrayList(packets.subList(0, 2)))
        assertTrue(diagnostic.payloadfinal, diagnostic.payloadfinal.startsWith("\$GNGGA,"))
        assertFalse(diagnostic.payloadfinal, diagnostic.payloadfinal.contains("@") || diagnostic.payloadfinal.contains("*"))
    }

    @Test
    fun anUnreachableReceiverLeavesTheLinkDown() {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInBluetooth.ADDRESS)
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        // The connect exception is set on an RFCOMM socket to the receiver's address, so the
        // Communication screen's connect fails with this message.
        shadowOf(socket).setConnectException(IOException("receiver out of range"))
        socket.close()
        val connection = Robolectric.buildActivity(Communication::class.java).setup()
        connection.get().binding.connect.performClick()
        waitFor("the connect error") { ShadowToast.getTextOfLatestToast() == "receiver out of range" }
        assertFalse(Utils.isBTConnected)
        // Unlike a successful connect, which finishes the screen, a failure leaves it open.
        assertFalse(connection.get().isFinishing)
        assertEquals(HomeActivity.Connected.False, HomeActivity.connected)
    }

    @Test
    fun aLostLinkForgetsTheReceiver() {
        val info = connectFromDeviceInfo()
        // Powering off drops the link from the receiver's end, not from the app's.
        link.powerOff()
        waitFor("the screen to see the link lost") { !Utils.isBTConnected }
        // A lost link also clears the stored address, just as a manual disconnect does.
        assertEquals("", prefs.getString("device_address", null))
        assertEquals(app.getString(R.string.disconnected), info.get().binding!!.tvStatus.text.toString())
        assertEquals(app.getString(R.string.disconnected), HomeActivity.mConnectionState.text.toString())
    }

    /** Device Info, Connect, the Connection screen picks the paired receiver and connects; back on Device Info. */
    private fun connectFromDeviceInfo(): ActivityController<DeviceInfo> {
        val info = Robolectric.buildActivity(DeviceInfo::class.java).setup()
        assertEquals(app.getString(R.string.disconnected), info.get().binding!!.tvStatus.text.toString())
        info.get().binding!!.connect.performClick()
        // Device Info's Connect starts the Communication screen. Its intent is then used to build
        // that screen by hand.
        val intent = shadowOf(info.get()).nextStartedActivity
        assertEquals(Communication::class.java.name, intent.component!!.className)
        info.pause().stop()
        val connection = Robolectric.buildActivity(Communication::class.java, intent).setup()
        // Device Info is stopped during the connect and resumed afterwards, so its status shows
        // the new state.
        connect(connection)
        info.restart().resume()
        return info
    }

    /**
     * By default a fresh Communication screen is built, with the paired receiver expected as the
     * selected device.
     */
    private fun connect(connection: ActivityController<Communication> = Robolectric.buildActivity(Communication::class.java).setup()) {
        assertEquals(StandInBluetooth.NAME, connection.get().binding.btDevice.selectedItem)
        connection.get().binding.connect.performClick()
        waitFor("the link") { Utils.isBTConnected }
        assertTrue(connection.get().isFinishing)
        connection.pause().stop().destroy()
    }

    /**
     * Returns null when no alert has been shown, so callers compare with == or ?.
     */
    private fun latestAlert(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Flattens the tree depth-first, with the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Waits up to 60 s. idle() runs only tasks that are already due, and the sleep lets the link's
     * threads deliver data.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
