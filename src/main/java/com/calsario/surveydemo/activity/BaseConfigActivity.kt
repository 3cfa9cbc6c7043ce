/*
 * Runs the GNSS base setup screen. It gathers the base mode, antenna, parameter and correction
 * choices, turns stored command templates into device commands, and writes them one at a time over
 * a Bluetooth serial link, checking each reply before sending the next. Data flows from
 * SharedPreferences and DatabaseOperation lists through dataconversion and editCommand into
 * newCommandList, commandsformatList and delaylist, which are read by the same index. Replies pass
 * through receive, displayData and normalparse into buffers that timerRunnable reads to advance
 * commandCounter and counter. A background thread in test() mirrors counter into a progress dialog
 * and posts the final result to handler. For radio corrections, radiotimerRunnable also waits for
 * the module's own status text.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityReferenceConfigBinding
import com.calsario.surveydemo.newfile.Correction
import com.calsario.surveydemo.newfile.GnssReferencePosition
import com.calsario.surveydemo.newfile.ReferenceTolerance
import com.calsario.surveydemo.utility.BluetoothLeService
import com.calsario.surveydemo.utility.MyArrayList

import java.io.IOException
import java.util.Locale

class BaseConfigActivity : AppCompatActivity(), ServiceConnection, SerialListener,
    TextToSpeech.OnInitListener {

    /**
     * Set to true once a $PUBX, $GNGGA, $GPGGA or $PTNL sentence has been seen in the incoming
     * stream.
     */
    var ispubx: Boolean = false
    /**
     * Default SharedPreferences, assigned in onCreate. Every later `!!` on it assumes onCreate has
     * already run.
     */
    var sharedPreferences: SharedPreferences? = null
    lateinit var binding: ActivityReferenceConfigBinding
    /**
     * Appended to every command written to the device. Its bytes are also hex-encoded onto
     * hex-format commands.
     */
    private val newline = "\r\n"
    /**
     * Device id used together with an operation id in every DatabaseOperation command lookup. It
     * stays 0 when the "dgps_device_id" preference is empty.
     */
    var dgps_id = 0
    /**
     * Set by normalparse when a GGA or PTNL sentence arrives. From then on, displayData stops
     * reading status from $PUBX sentences.
     */
    var gnggaenable: Boolean = false
    /**
     * Packet number and total count read from the latest "@@@@" packet. Packets complete when both
     * are equal and positive.
     */
    var pktno = 0
    /**
     * Total packet count read from field 3 of the latest "@@@@" packet.
     */
    var totalnoofpkts: Int = 0
    /**
     * Set when a "$$$$,03" device-info reply arrives incomplete. The next chunk is then appended
     * to getInfoDevice and parsed as a whole.
     */
    var isFirstTime: Boolean = false
    /**
     * Number of the last packet stored in datalist. It skips a repeated packet that carries the
     * same number, and is reset to 0 after a full set is parsed.
     */
    var curpktNo: Int = 0
    var device_id: Int = 0
    private var mDeviceAddress: String = ""
    var deviceName = ""
    /**
     * Count of commands the device has accepted. The progress thread keeps the dialog one step
     * ahead of it. The failure path sets it to 19977, a value that thread checks for explicitly.
     */
    var counter: Int = 0
    var modelName: String = ""

    /**
     * Per-command wait in milliseconds, read by timerRunnable as delaylist[commandCounter]. Its
     * order must follow newCommandList.
     */
    var delaylist = ArrayList<String>()
    /**
     * Per-command format. "hex" means the command text is hex and is decoded to bytes; anything
     * else is sent as UTF-8 text. It is indexed the same way as newCommandList.
     */
    var commandsformatList = ArrayList<String>()
    var opid: Int = 0
    /**
     * Result of the last judged reply. The progress thread reads it when the dialog fills, to
     * choose between the "YES" and "OOPS!" messages.
     */
    var issuccess: Boolean = false
    var isBtConnected: Boolean = false
    /**
     * Accumulates a "$$$$,02" status reply that arrived split across reads, so setAlertMsg sees it
     * whole.
     */
    var getInfo= StringBuilder()
    /**
     * Accumulates a "$$$$,03" device-info reply across reads until setDeviceInfo can parse it.
     */
    var getInfoDevice= StringBuilder()
    var mPlayer: MediaPlayer? = null
    /**
     * Makes the progress thread schedule radiotimerRunnable only once per write run. The done
     * button resets it.
     */
    var isFirstCallback = true
    var isAnteenahUp: Boolean = true

    /**
     * Runs on the thread that creates the activity, normally the main thread. It lets the progress
     * thread in test() open the result dialog: arg1 1 shows "OOPS!" and arg1 2 shows "YES".
     */
    var handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.arg1 == 1) {
            dialogsuccess("OOPS!")
        } else if (msg.arg1 == 2) {
            dialogsuccess("YES")
        }

        false
    })

    /**
     * Progress dialog for one write run. test() creates it; send() and the done button set it to
     * null before a new run.
     */
    var dddialog: ProgressDialog? = null

    /**
     * Index into newCommandList of the command currently awaiting a reply. timerRunnable advances
     * it on success, and the run ends when it reaches the list size.
     */
    var commandCounter: Int = 0
    var preferenceStore: PreferenceStore? = null
    var StatusData: String? = null
    var item: String = ""
    var base: String = ""
    var modeWork: String = ""
    var mode: String = ""
    var datum: String = ""
    var p_name: String = ""
    /**
     * Collects "@@@@" packets until the last one arrives. They are then joined and parsed by
     * dataparse.
     */
    var datalist = ArrayList<String>()
    var configTTs: TextToSpeech? = null

    var correction: String = ""
    var services: Boolean = false
    /**
     * True when the selected correction is radio. In that case a full progress bar waits for
     * radiotimerRunnable instead of showing the result straight away.
     */
    var isRadio = false
    var mBluetoothLeService: BluetoothLeService? = null

    /**
     * Set by the cancel confirmation. Both sendCommand and sendRadioCommand write nothing while it
     * is true; the done button clears it.
     */
    var cancelWrite = false


    /**
     * Opened in onCreate, and reopened in getcommandforparsing and onBleConnected before queries.
     */
    var dbTask = DatabaseOperation(this)

    /**
     * Commands, formats and delays for the chosen base mode, loaded when the auto or manual base
     * button calls getcommandforparsing with a positive opid.
     */
    var gnssdelay = ArrayList<String>()
    var radiodelay = ArrayList<String>()

    /**
     * Formats for gnsscommands, in the same order.
     */
    var gnnsFormatCommands = ArrayList<String>()
    var radioFormatCommands = ArrayList<String>()

    /**
     * gnsscommands holds the base-mode templates. radiocommands holds the templates for whichever
     * correction type onResume loaded (radio, GSM or Wi-Fi), despite its name.
     */
    var gnsscommands = ArrayList<String>()
    var radiocommands = ArrayList<String>()

    /**
     * Working list for one run: the base commands followed by the rewritten correction commands.
     * editCommand then fills in their placeholders.
     */
    var commandsfromlist = ArrayList<String>()

    /**
     * Raw device-info fields after "$$$$,03". If it is empty, Utils.devicedetail is used instead.
     * Field 2 is hex-encoded into correction commands.
     */
    var devicedetail: String = ""
    /**
     * Final commands for one run, after placeholder and checksum substitution and the datum and
     * model-specific insertions made in editCommand.
     */
    var newCommandList = ArrayList<String>()

    /**
     * Commands, delays and formats for the project's datum, loaded once in onCreate. Only the
     * first entry of each is spliced into a run.
     */
    var datumcommands = ArrayList<String>()
    var datumdelay = ArrayList<String>()
    var datumFormatCommands = ArrayList<String>()

    /**
     * Guards the done button against starting a second write run. It is cleared again when send()
     * fails, when the user cancels, or when the radio module does not answer.
     */
    var isClickEnable = false

    /**
     * Number of times radiotimerRunnable has resent the last command after "Radio module not
     * responding"; capped at 5.
     */
    var radioCount = 0

    /**
     * Merged profile values keyed by placeholder name. editCommand uses it to replace each "/key/"
     * in a template, and the done button stores it row by row in the data source table.
     */
    var map1: HashMap<String, String> = HashMap()

    /**
     * Set when a "$$$$,02" reply lacked its "####" end marker, so the next chunk completes it.
     */
    var isConcat = false

    /**
     * Set by setDeviceInfo when the device reports log mode "0" or none and a known mode. It makes
     * editCommand put a model-specific command at the front of the run.
     */
    var isRoverAllow = false
    lateinit var progressDialog: com.marwaeltayeb.progressdialog.ProgressDialog
    /**
     * Set once the device sends "Bluetooth Connected Successfully". It stops onSerialConnect's
     * delayed "Connected." write.
     */
    var isBtConnectedSuccessfully = false
    /**
     * Counts server, TCP and Wi-Fi progress messages from setAlertMsg. It is returned to the
     * caller as the "info" extra when the write succeeds.
     */
    var progressCount = 0

    /**
     * Posts to the UI thread because serial callbacks may arrive on other threads. The connected
     * state fills in the device name and enables the antenna button; any other id only disables
     * that button.
     */
    private fun updateConnectionState(resourceId: Int) {
        runOnUiThread {
            if (resourceId == R.string.connected) {
                binding.btCommunication.visibility = GONE
                binding.tvConnection.text = deviceName
                binding.tvDeviceName.text = deviceName
                binding.basicup.visibility = VISIBLE
                binding.btAntennah.setBackgroundResource(R.drawable.buttondesign)
                binding.btAntennah.isClickable = true
                binding.btAntennah.isFocusable = true
                binding.btAntennah.isEnabled = true
            } else {
                binding.btAntennah.setBackgroundResource(R.drawable.buttondesign1)
                binding.btAntennah.isClickable = false
                binding.btAntennah.isFocusable = false
                binding.btAntennah.isEnabled = false
            }
        }
    }

    /**
     * Sets up the screen, reads the device ids and the project's datum commands, wires every
     * button, and binds SerialService. The write run itself starts only from the done button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reference_config)

        Utils().setAppBar(supportActionBar!!, "GNSS Base Profile")
        // The companion maps are static and outlive this activity, so they are cleared here to
        // drop values from a previous visit.
        parameterMap.clear()
        roverMapProfile.clear()
        radioMapProfile.clear()
        wifiMapProfile.clear()
        dbTask.open()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // A stored id that is not numeric makes toInt throw, and onCreate does not catch it.
        if (sharedPreferences!!.getString("device_id", "")
                .isNullOrEmpty()
        ) {
            device_id = 0
        } else {
            device_id = sharedPreferences!!.getString("device_id", "")!!.toInt()
        }
        if (sharedPreferences!!.getString("dgps_device_id", "")
                .isNullOrEmpty()
        ) {
            dgps_id = 0
        } else {
            dgps_id = sharedPreferences!!.getString("dgps_device_id", "")!!.toInt()
        }
        // The "isBtConnected" extra is only read into a field here. Connection state is otherwise
        // taken from Utils.isBTConnected.
        val bundle = intent.extras
        if (bundle != null) {
            isBtConnected = bundle.getBoolean("isBtConnected")
        }
        // TTS engine used by speakOut. onInit is empty, so no language or voice is set here.
        configTTs = TextToSpeech(this, this)

        val make = sharedPreferences!!.getString("isMake", "")
        val model = sharedPreferences!!.getString("model", "")
        val profileName = sharedPreferences!!.getString("profile_name", "")

        binding.tvmake.text = make
        binding.tvmodel.text = model
        binding.tvprofileName.text = profileName
        preferenceStore = PreferenceStore(this)

        // These two views swap visibility to collapse and expand the communication card.
        binding.gnsscommunication.setOnClickListener {
            binding.gnsscommunication.visibility = GONE
            binding.basicup.visibility = VISIBLE
        }
        binding.basicup.setOnClickListener {
            binding.basicup.visibility = GONE
            binding.gnsscommunication.visibility = VISIBLE
        }

        binding.btreferenceposition.setOnClickListener {
            val intent = Intent(this, GnssReferencePosition::class.java)
            startActivity(intent)
        }

        // Choosing auto base disables manual base, loads the auto-base command set into the gnss
        // lists, and opens ReferenceTolerance with the choice. The manual button does the mirror
        // image.
        binding.btAutobase.setOnClickListener {
            binding.btMannualbase.isClickable = false
            binding.btMannualbase.isFocusable = false
            binding.btMannualbase.isEnabled = false

            base = getString(R.string.auto_base)

            binding.btMannualbase.setBackgroundResource(R.drawable.buttondesign1)

            // detopnameid maps the operation name to an id. getcommandforparsing loads only when
            // that id is positive.
            opid = dbTask.detopnameid(getString(R.string.auto_base))

            getcommandforparsing(opid, 0)

            val intent = Intent(this, ReferenceTolerance::class.java)
            intent.putExtra("base", getString(R.string.auto_base))
            startActivity(intent)

        }

        // Mirror of the auto base handler: it locks out auto base and loads the manual-base
        // command set.
        binding.btMannualbase.setOnClickListener {
            binding.btAutobase.isClickable = false
            binding.btAutobase.isFocusable = false
            binding.btAutobase.isEnabled = false
            base = getString(R.string.manual_base)

            opid = dbTask.detopnameid(getString(R.string.manual_base))
            getcommandforparsing(opid, 0)

            binding.btAutobase.setBackgroundResource(R.drawable.buttondesign1)

            val intent = Intent(this, ReferenceTolerance::class.java)
            intent.putExtra("base", getString(R.string.manual_base))
            startActivity(intent)

        }

        binding.btCommunication.setOnClickListener {
            val intent = Intent(this, Communication::class.java)
            startActivity(intent)
        }

        binding.btAntennah.setOnClickListener {
            val intent = Intent(this, AnteenaHeight::class.java)
            startActivity(intent)
        }

        // The correction maps are emptied before Correction opens, so only the profile chosen
        // there is present when onResume runs next.
        binding.btcorrection.setOnClickListener {
            roverMapProfile.clear()
            radioMapProfile.clear()
            wifiMapProfile.clear()

            val intent = Intent(this, Correction::class.java)
            intent.putExtra("gnssmodulename", getString(R.string.base))
            startActivity(intent)
        }

        // Clears the saved device before disconnect(). Utils.isBTConnected is set false only
        // afterwards, so disconnect() still plays the disconnect sound.
        binding.tvDisconnect.setOnClickListener {
            val edit: SharedPreferences.Editor = sharedPreferences!!.edit()
            edit.putString("device_name", "")
            edit.putString("device_address", "")
            edit.apply()

            disconnect()

            Utils.isBTConnected = false
            Utils.isBluetoothConnected = false
        }

        binding.anteenadown.setOnClickListener {
            isAnteenahUp = true
            binding.anteenadown.visibility = GONE
            binding.anteenaup.visibility = VISIBLE
        }

        binding.anteenaup.setOnClickListener {
            isAnteenahUp = false
            binding.anteenadown.visibility = VISIBLE
            binding.anteenaup.visibility = GONE
        }

        binding.ibantennahdown.setOnClickListener {
            val intent = Intent(this, AnteenaHeight::class.java)
            startActivity(intent)
        }

        binding.cdParameters.setOnClickListener {
            binding.cdParameters.visibility = GONE
            binding.cdParametersdown.visibility = VISIBLE
        }

        binding.cdParametersdown.setOnClickListener {
            binding.cdParameters.visibility = VISIBLE
            binding.cdParametersdown.visibility = GONE
        }

        // The stored datum may be wrapped in square brackets, which are stripped before it is used
        // as an operation name.
        datum = sharedPreferences!!.getString("datum", "")!!
        datum = datum.replace("[", "")
        datum = datum.replace("]", "")

        p_name = sharedPreferences!!.getString("prjctnameKey", "")!!

        // The datum lists are read with [0] in editCommand, so a datum with no stored commands
        // makes that step throw. send() catches the throw and re-enables the button.
        var datumId = dbTask.detopnameid(datum)

        datumdelay = dbTask.delaylist(datumId, dgps_id)
        datumcommands = dbTask.commandforparsinglist(datumId, dgps_id)
        datumFormatCommands = dbTask.commandformatparsinglist(datumId, dgps_id)

        // Checks in order: project and datum, a correction profile, parameters, then device info.
        // Each failure shows a toast and stops before any write.
        binding.done.setOnClickListener {
            if (datum.equals("") || p_name.equals("")) {
                Utils().setToast(getString(R.string.please_select_project_first), this)
                return@setOnClickListener
            }

            if (roverMapProfile.size == 0 && radioMapProfile.size == 0 && wifiMapProfile.size == 0) {
                Utils().setToast(getString(R.string.please_set_up_correction_first), this)
                return@setOnClickListener
            }

            if (parameterMap.size == 0) {
                Utils().setToast(getString(R.string.please_set_up_parameters_first), this)
                return@setOnClickListener
            }

            // Either the info parsed on this screen or the shared copy in Utils is enough, because
            // dataconversion falls back to Utils.devicedetail.
            if (devicedetail.isNullOrEmpty() && Utils.devicedetail.isNullOrEmpty()) {
                Utils().setToast(getString(R.string.device_detail_is_empty), this)
                return@setOnClickListener
            }
            // Only the first tap starts a run; isClickEnable stays true until the run fails or is
            // cancelled.
            if (!isClickEnable) {
                isClickEnable = true

                isFirstCallback = true
                dialogSuccess = true
                try {
                    // Every entry of map1 is stored under a single new id, one above the current
                    // one. The type follows the same radio, GSM, Wi-Fi priority as onResume. Any
                    // exception here is swallowed, so the commands are still sent.
                    var id = dbTask.getidDataSource()
                    var idnew = id.toInt()
                    idnew += 1

                    for ((key, value) in map1) {
                        var type: String = ""
                        val correctionTitle = key
                        val correctionData = value

                        if (radioMapProfile.size > 0) {
                            type = getString(R.string.radio)
                        } else if (roverMapProfile.size > 0) {
                            type = getString(R.string.gsm)
                        } else if (wifiMapProfile.size > 0) {
                            type = getString(R.string.wifi)
                        }

                        dbTask.insertdataSorcestable(
                            base,
                            correctionTitle,
                            correctionData,
                            idnew.toString(),
                            type,
                            ""
                        )
                    }
                } catch (e: Exception) {

                }
                // Resets the run counters before send(), which resets them again and then builds
                // and starts the command sequence.
                counter = 0
                commandCounter = 0
                responseCount = 0
                dddialog = null
                cancelWrite = false
                send()
            }
        }

        // The binding's connection callbacks are empty; commands go through Utils.service, which
        // onStart attaches this activity to as listener.
        val gattServiceIntent = Intent(this, SerialService::class.java)

        bindService(gattServiceIntent, this, Context.BIND_AUTO_CREATE)

    }


    /**
     * Builds commandsfromlist, delaylist and commandsformatList for one run: the base commands
     * first, then each correction command rewritten from device info. It then hands the list to
     * editCommand, which starts sending. Exceptions from either step reach send().
     */
    @Throws(IOException::class)
    fun dataconversion() {
        // All working lists are cleared, so a repeated run starts from the freshly loaded
        // templates.
        delaylist.clear()
        commandsformatList.clear()
        commandsfromlist.clear()
        newCommandList.clear()
        commandsfromlist.addAll(gnsscommands)
        delaylist.addAll(gnssdelay)
        commandsformatList.addAll(gnnsFormatCommands)

        // Delays and formats for correction commands are appended unchanged; only the command text
        // below is rewritten.
        for (p in radiodelay) {
            delaylist.add(p)
        }
        for (f in radioFormatCommands) {
            commandsformatList.add(f)
        }

        // Each correction template is treated as fields separated by the token "2C", matched
        // case-insensitively. Field 2 is replaced by the hex of device-info field 2, and field 4
        // is set to "31".
        for (g in radiocommands) {
            val colums1 = g.split("(?i)2C".toRegex()).toTypedArray()
            // The screen's own device info takes precedence over the shared copy in Utils. If both
            // are empty, field 2 keeps its template value.
            if (!devicedetail.isNullOrEmpty()) {
                val columss = devicedetail.split(",").toTypedArray()
                val getvall = stringtohex(columss[2].trim())
                colums1[2] = getvall
            } else if (!Utils.devicedetail.isNullOrEmpty()) {
                val columss = Utils.devicedetail!!.split(",").toTypedArray()
                val getvall = stringtohex(columss[2].trim())
                colums1[2] = getvall
            }

            colums1[4] = "31"
            // Rejoins the fields with "2C" after every field, so each rebuilt command ends in
            // "2C". For example, fields [A, B] become "A2CB2C".
            val sb = StringBuffer()
            for (colum in colums1) {
                sb.append(colum + "2C")
            }


            val str = sb.toString()

            commandsfromlist.add(str)
        }
        // editCommand also writes the first command and starts timerRunnable, so this call begins
        // the transmission.
        editCommand(commandsfromlist)

    }

    /**
     * Hex-encodes each character's code with no padding. For example, "A1" becomes "4131", and a
     * character below 0x10 adds a single digit.
     */
    fun stringtohex(str: String): String {
        val ch = str.toCharArray()
        val sb = StringBuilder()
        for (c in ch) {
            sb.append(Integer.toHexString(c.code))
        }
        return sb.toString()
    }

    /**
     * Replaces every "/key/" placeholder in each command with a map1 value, and "/CRC/" with a
     * checksum. It then splices in the datum command and any model-specific first command, writes
     * command 0, opens the progress dialog and starts timerRunnable. Example:
     * "ABCD0102/Baud/0D/CRC/" with Baud="05" becomes "ABCD0102050D/CRC/", then
     * checksum("0102050D")="1521" gives "ABCD0102050D1521".
     */
    @Throws(IOException::class)
    fun editCommand(commandsfromlist: ArrayList<String>) {


        // count alternates between 1 and 2, so indexarray[1] and indexarray[2] hold the opening
        // and closing slash of the current placeholder.
        var index: Int
        var count = 1
        var indexarray = IntArray(3)
        // A map1 key that is missing makes `!!` throw. The throw leaves editCommand, and send()
        // catches it and re-enables the done button.
        for (cmd in commandsfromlist) {
            var cmd1 = cmd
            index = cmd1.indexOf('/');
            while (index >= 0) {
                println(index);
                indexarray[count] = index
                index = cmd1.indexOf('/', index + 1);
                if (count == 2) {
                    count = 1

                    // The text between the two slashes is the key; actualKey includes both
                    // slashes, so the whole "/key/" token is replaced.
                    var key = cmd1.substring(indexarray[1] + 1, indexarray[2])

                    if (key != "CRC") {

                        var actualKey = cmd1.substring(indexarray[1], indexarray[2] + 1)

                        var value = ""
                        // "RTKOBSMODE " with its trailing space is always filled with "0", and
                        // "Username" takes the "Mount-Point" value; every other key is looked up
                        // as is.
                        if (key == "RTKOBSMODE ") {
                            value = "0"
                        } else if (key == "Username") {
                            value = map1.get("Mount-Point")!!
                        } else {
                            value = map1.get(key)!!
                        }


                        // replace substitutes every occurrence of the token. The search then
                        // restarts from the first slash of the new string, because substitution
                        // shifts the offsets.
                        cmd1 = cmd1.replace(actualKey, value)

                        indexarray = IntArray(3)
                        index = cmd1.indexOf('/');
                        continue

                    } else {
                        // The checksum covers the text from offset 4 up to the slash before "CRC",
                        // so the first four characters and anything after the placeholder are left
                        // out. The loop ends after the CRC token.
                        var check_sum_substring = cmd1.substring(4, indexarray[1])
                        var checksum = checksum(check_sum_substring)
                        var actualKey = cmd1.substring(indexarray[1], indexarray[2] + 1)

                        cmd1 = cmd1.replace(actualKey, checksum)
                        indexarray = IntArray(3)
                        break;

                    }


                } else {
                    count++
                    continue
                }
            }


            newCommandList.add(cmd1)


        }
        // The datum command goes in at position 1 of all three lists, so it runs right after the
        // first base command.
        newCommandList.add(1, datumcommands[0])
        commandsformatList.add(1, datumFormatCommands[0])
        delaylist.add(1, datumdelay[0])

        delaylist.add(3, "150")

        // When isRoverAllow is set, a model-specific command goes in front of everything, with its
        // own format and delay. Toasts are shown for AMGR and ALGR only.
        if (modelName.equals("AMGR") && isRoverAllow) {
            Utils().setToast("Switching", this)

            newCommandList.add(0, "UNLOGALL")
            commandsformatList.add(0, "String")
            delaylist.add(0, "500")

        } else if (modelName.equals("ALGR") && isRoverAllow) {
            Utils().setToast("Switching", this)
            newCommandList.add(0, "B56206040400000001000F66")
            commandsformatList.add(0, "hex")
            delaylist.add(0, "500")
        } else if (modelName.equals("AHGR") && isRoverAllow) {
            newCommandList.add(0, "exeResetReceiver, hard, none")
            commandsformatList.add(0, "String")
            delaylist.add(0, "50000")
        }

        // Index 0 is sent directly here; timerRunnable sends each later index after judging the
        // reply to the one before.
        commandCounter = 0

        var msg = ""
        var data: ByteArray
        // Hex commands are decoded to bytes with the newline bytes appended. Text commands are
        // sent as UTF-8 with the newline.
        if (commandsformatList.get(0) == "hex") {
            val sb: StringBuilder = java.lang.StringBuilder()
            TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList.get(commandCounter)))
            TextUtil.toHexString(sb, newline.toByteArray(Charsets.UTF_8))

            msg = sb.toString()
            data = TextUtil.fromHexString(msg)

        } else {
            msg = newCommandList.get(commandCounter) + newline
            data = msg.toByteArray(Charsets.UTF_8)

        }

        // Lets radiotimerRunnable or setAlertMsg show the success dialog once more for this run.
        dialogSuccess = true

        test()

        Utils.service?.write(data)


        // The first check runs immediately. timerRunnable then reschedules itself by each
        // command's delay.
        timerHandler.postDelayed(timerRunnable, 0)

    }

    /**
     * Computes two running 8-bit sums over hex byte pairs and returns them as four uppercase hex
     * digits. chA adds each byte and chB adds chA after every step. Example: "0102" gives chA 1
     * then 3 and chB 1 then 4, so "0304". Input "FF01" gives chA 0x100 and chB 0x1FF, masked to
     * "00FF".
     */
    fun checksum(command: String): String {

        // The array has one slot more than the pair count for even-length input. The loop below
        // stops one short of the end, so that empty last slot is skipped.
        var commandPair = arrayOfNulls<String>(command.length / 2 + 1)

        var j = 0
        var i = 0
        while (i < command.length) {
            commandPair[j] = command.substring(i, i + 2)
            i = i + 2
            j++
        }

        var chA = ""
        var chB = ""
        chA = "0"
        chB = "0"
        for (i in 0 until commandPair.size - 1) {
            chA = addCheckSum(chA, commandPair[i]!!);

            chB = addCheckSum(chB, chA);
        }

        // The sums grow unbounded during the loop; masking with 0xFF here gives the same result as
        // wrapping at each step.
        chA = Integer.toHexString(chA.toInt(16) and 0x00ff).uppercase(Locale.ROOT)
        chB = Integer.toHexString(chB.toInt(16) and 0x00ff).uppercase(Locale.ROOT)

        // Single-digit results are zero-padded, so the output is always four characters.
        if (chA.length == 1) {
            chA = "0" + chA
        }
        if (chB.length == 1) {
            chB = "0" + chB
        }

        return chA + chB
    }

    /**
     * Adds two hex strings as integers and returns the sum in lowercase hex without padding. For
     * example, "ff" plus "1" gives "100".
     */
    fun addCheckSum(ch_A: String, ch_B: String): String //Adding two hex
    {
        val A = Integer.parseInt(ch_A, 16)
        val B = Integer.parseInt(ch_B, 16)
        val sum = A + B
        return Integer.toHexString(sum)

    }

    /**
     * Shows the run's progress dialog and starts a polling thread. The thread raises the bar each
     * time counter catches up with it, and reports the result through handler when the bar is
     * full. For radio corrections it passes the wait to radiotimerRunnable.
     */
    private fun test() {

        dddialog = ProgressDialog(this)
        dddialog!!.setTitle(getString(R.string.base_config))
        dddialog!!.setMessage(getString(R.string.processing_please_wait))
        speakOut(getString(R.string.processing_please_wait))

        dddialog!!.isIndeterminate = false
        dddialog!!.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", null as DialogInterface.OnClickListener?)
        if (datumcommands != null) {
            // The maximum counts the base and correction commands plus room for the datum command.
            dddialog!!.setMax(gnsscommands.size + radiocommands.size + 2)
        } else {
            dddialog!!.setMax(gnsscommands.size + radiocommands.size + 1)
        }
        dddialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dddialog!!.setCancelable(false)
        dddialog!!.setCanceledOnTouchOutside(false)
        dddialog!!.show()

        dddialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setOnClickListener {
                onAlertDialog(
                    this,
                    "Are you sure you want to cancel?",
                    "OK",
                    "Cancel"
                )
            }

        // One Message object is reused for every result this thread posts.
        var msg = Message()
        Thread(Runnable {
            try {
                while (true) {
                    // The thread spins until progress passes max, which happens when counter
                    // reaches max after the bar is already full.
                    if (dddialog!!.progress > dddialog!!.max) {

                        break

                    }
                    // Progress moves one step each time counter reaches it, which keeps the bar
                    // one command ahead of the accepted count. For example, counter 2 lifts
                    // progress from 2 to 3.
                    if (counter == dddialog!!.progress) {
                        dddialog!!.incrementProgressBy(1)
                    } else if (counter == 19977) {
                        // The failure value set by timerRunnable sends the "OOPS!" message and
                        // closes the dialog.
                        msg.arg1 = 1
                        handler.sendMessage(msg)
                        dddialog!!.dismiss()
                    }

                    // With no radio step, a full bar ends the run with "YES" or "OOPS!" according
                    // to the last reply.
                    if (dddialog!!.progress == dddialog!!.max) {
                        if (!isRadio) {
                            dddialog!!.dismiss()

                            if (issuccess) {
                                msg.arg1 = 2
                            } else {
                                msg.arg1 = 1
                            }



                            handler.sendMessage(msg)
                        } else if (isFirstCallback) {
                            // For radio, the first full bar starts a poll of radioMsg every 4 s.
                            // It begins with a fresh retry count.
                            isFirstCallback = false
                            radioCount = 0
                            radiotimerHandler.postDelayed(radiotimerRunnable, 4000)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * Shows the custom result dialog and speaks its text. Pressing its button sets
     * WizardActivity.workmodeBaseSetup and RESULT_OK with progressCount and isRadio, but only for
     * the success message; the activity then finishes either way.
     */
    fun dialogsuccess(msg: String) {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_config_alert, null)
//custom layout

        var t1: TextView = dialogView.findViewById(R.id.t1)
        var t2: TextView = dialogView.findViewById(R.id.t2)
        var imgvw: ImageView = dialogView.findViewById(R.id.gifload)
        var btnDialog: Button = dialogView.findViewById(R.id.btnDialog)

        // The title line shows msg as given; success is decided by comparing msg with
        // R.string.yes, ignoring case.
        t1.text = msg

        var title = base
        if (msg.equals(getString(R.string.yes), true)) {
            t2.text = title + " " + getString(R.string.commands_write_successfully)
            speakOut(title + " " + getString(R.string.commands_write_successfully))
            imgvw.setImageResource(R.drawable.successgif)
        } else {
            t2.text  = title+" "+ getString(R.string.commands_cant_written)
            speakOut( title + " " + getString(R.string.commands_cant_written))
            imgvw.setImageResource(R.drawable.alertgif)
        }
        // checkDeviceInfo is called on a newly made HomeActivity object, with this activity passed
        // as the context.
        btnDialog.setOnClickListener {
            val written = msg.equals(getString(R.string.yes), true)
            if (written) WizardActivity.workmodeBaseSetup = true
            dialogBuilder.dismiss()
            HomeActivity().checkDeviceInfo(this)
            if (written) setResult(
                Activity.RESULT_OK,
                intent.putExtra("info", progressCount).putExtra("isRadio", isRadio)
            )
            finish()
        }
        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
        val win: Window = dialogBuilder.window!!
        win.attributes.windowAnimations = R.style.DialogAnimation
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Reloads the saved device and refreshes each card from the shared maps, whichever screen set
     * them. It rebuilds map1, loads the correction command set, and reconnects if the service
     * exists but no link is up.
     */
    override fun onResume() {
        super.onResume()

        mDeviceAddress =
            sharedPreferences!!.getString("device_address", "").toString()
        deviceName =
            sharedPreferences!!.getString("device_name", "").toString()

        if (Utils.isBTConnected) {

            try {
                // Asks the device for its info. The "$$$$,03" reply is parsed by setData. A write
                // failure is ignored.
                val str =
                    "$$$$,03,03,1,0,0,0000,####"
                val mig = str + newline

                val msgs = mig.toByteArray(Charsets.UTF_8)
                Utils.service!!.write(msgs)
            } catch (e: Exception) {
            }
            updateConnectionState(R.string.connected)
        } else {
            updateConnectionState(R.string.disconnected)
        }
        // The antenna preference holds "name,height". When it is set, the base-mode buttons are
        // enabled; a value without a comma makes the [1] lookup throw.
        val antenna =
            sharedPreferences!!.getString("antenapref", "")
                .toString()
        if (!antenna.isEmpty()) {
            binding.anteenaup.visibility = VISIBLE
            binding.btAntennah.visibility = GONE
            val pname = antenna.split(",").toTypedArray()[0]
            val height = antenna.split(",").toTypedArray()[1]
            binding.tvheight.text = "$height m"

            binding.btAutobase.setBackgroundResource(R.drawable.buttondesign)
            binding.btMannualbase.setBackgroundResource(R.drawable.buttondesign)

            binding.btAutobase.isClickable = true
            binding.btAutobase.isFocusable = true
            binding.btAutobase.isEnabled = true

            binding.btMannualbase.isClickable = true
            binding.btMannualbase.isFocusable = true
            binding.btMannualbase.isEnabled = true

            binding.tvmeasuredHeight.text = "Height : $height m"
            binding.tvanteenahmodel.text = "Model Name : $pname"

        }
        // Once parameters exist, the base buttons are hidden and correction setup is enabled. The
        // mask angle is shown as the decimal value of its hex string.
        if (parameterMap.size > 0) {
            binding.cdParameters.visibility = VISIBLE
            binding.btAutobase.visibility = GONE
            binding.btMannualbase.visibility = GONE

            binding.btcorrection.setBackgroundResource(R.drawable.buttondesign)
            binding.btcorrection.isClickable = true
            binding.btcorrection.isFocusable = true
            binding.btcorrection.isEnabled = true

            if (parameterMap.containsKey("Mask angle")) {
                binding.maskAngle.text = "Mask Angle : " + Utils().hexToLong(parameterMap["Mask angle"]!!)
            }

        } else {
            binding.cdParameters.visibility = GONE
            binding.btAutobase.visibility = VISIBLE
            binding.btMannualbase.visibility = VISIBLE
        }

        // The correction type is chosen as radio first, then GSM, then Wi-Fi. This also sets
        // isRadio, which changes how test() ends a run.
        if (roverMapProfile.size > 0 || radioMapProfile.size > 0 || wifiMapProfile.size > 0) {
            binding.btcorrection.visibility = GONE
            binding.cdCorrection.visibility = VISIBLE

            if (radioMapProfile.size > 0) {
                isRadio = true
                binding.tvCorrection.text = getString(R.string.rtk_via_radio)
            } else if (roverMapProfile.size > 0) {
                isRadio = false
                binding.tvCorrection.text = getString(R.string.rtk_via_gsm)
            } else if (wifiMapProfile.size > 0) {
                isRadio = false
                binding.tvCorrection.text = getString(R.string.rtk_via_wifi)
            }
        } else {
            binding.btcorrection.visibility = VISIBLE
            binding.cdCorrection.visibility = GONE
        }

        // map1 is rebuilt on each resume, so later values win in this order:
        // rover, radio, parameters, wifi.
        map1.clear()
        map1.putAll(roverMapProfile)
        map1.putAll(radioMapProfile)
        map1.putAll(parameterMap)
        map1.putAll(wifiMapProfile)

        // Loads the chosen correction's commands into the radio lists, using the same priority as
        // above. Passing 0 for opid selects the correction branch of getcommandforparsing.
        if (radioMapProfile.size > 0) {
            var opppid = dbTask.detopnameid(getString(R.string.radio))
            getcommandforparsing(0, opppid)
        } else if (roverMapProfile.size > 0) {
            var opppid = dbTask.detopnameid(getString(R.string.gsm))
            getcommandforparsing(0, opppid)
        } else if (wifiMapProfile.size > 0) {
            var opppid = dbTask.detopnameid(getString(R.string.wifi))
            getcommandforparsing(0, opppid)
        }
        // connect() uses mDeviceAddress read above. If the address is empty or invalid, the error
        // goes to onSerialConnectError.
        if ((Utils.service != null) && !(Utils.isBTConnected)) runOnUiThread { connect() }

    }

    /**
     * Loads one command set from the database: the base set when opid is positive, otherwise the
     * correction set when oppid is positive. When both are 0 nothing changes, and the earlier
     * lists are kept.
     */
    fun getcommandforparsing(opid: Int, oppid: Int) {

        dbTask.open()
        if (opid > 0 ) {
            gnssdelay = dbTask.delaylist(opid, dgps_id)
            gnsscommands = dbTask.commandforparsinglist(opid, dgps_id)
            gnnsFormatCommands = dbTask.commandformatparsinglist(opid, dgps_id)
        } else if (oppid > 0){
            radiodelay = dbTask.delaylist(oppid, dgps_id)
            radiocommands = dbTask.commandforparsinglist(oppid, dgps_id)
            radioFormatCommands = dbTask.commandformatparsinglist(oppid, dgps_id)
        }
    }

    /**
     * Every menu item is reported as handled; only Home triggers the device-info check and closes
     * the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            HomeActivity().checkDeviceInfo(this)
            finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)

        return true
    }


    /**
     * Static profile maps kept across activity instances. onCreate and the correction button clear
     * them, and onResume reads them to decide which cards and command sets apply.
     */
    companion object {
        /**
         * Parameter values keyed by placeholder name, for example "Mask angle". If it is empty,
         * the done button refuses to start a run.
         */
        var parameterMap = HashMap<String, String>()
        var mConnected = false

        //Profile map to fill
        var roverMapProfile = HashMap<String, String>()
        /**
         * At most one correction map is expected to be in use; when several are non-empty, radio
         * wins over GSM and GSM over Wi-Fi.
         */
        var radioMapProfile = HashMap<String, String>()
        var wifiMapProfile = HashMap<String, String>()
    }


    /**
     * No setup is done once the engine is ready, so speakOut uses the engine defaults.
     */
    override fun onInit(status: Int) {

    }

    /**
     * QUEUE_FLUSH drops any speech still playing, so only the newest message is heard.
     */
    private fun speakOut(msg: String) {

        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        configTTs?.speak(msg, TextToSpeech.QUEUE_FLUSH, params, "Dummy String")
    }

    /*
     * Serial + UI
     */

    private fun displayData(data: String?) {
        // Dispatches one decoded chunk of serial text. It completes split "$$$$,02" and "$$$$,03"
        // replies and collects "@@@@" packets. It answers a connection banner with an info
        // request, sends multi-line text to normalparse, and reads base status from $PUBX.
        if (data != null) {
            // A "$$$$,02" reply that was cut short is finished with this chunk and then passed to
            // setAlertMsg.
            if (isConcat) {
                try {
                    isConcat = false
                    getInfo.append(data)
                    setAlertMsg(arrayOf("", getInfo.toString()))
                } catch (e: Exception) {

                }
            }
            // Completes a "$$$$,03" reply whose end marker was missing. setDeviceInfo reads fields
            // from element 1, so an empty element 0 is added first.
            if (isFirstTime) {
                var columss = ArrayList<String>()
                isFirstTime = false
                Log.d("checkk--", getInfoDevice.toString())
                getInfoDevice.append(data)
                Log.d("checkk----", getInfoDevice.toString())
                columss.add("")
                columss.add(getInfoDevice.toString())

                setDeviceInfo(columss)
            }


            // setData runs on every chunk; it acts only when the chunk holds "$$$$,03".
            setData(data)
            // The text after ",02" is kept in getInfo. A field 4 containing "####" means the reply
            // is complete; otherwise isConcat waits for the rest.
            if (data.contains("$$$$,02", ignoreCase = false)) {
                try {
                    val columss = data.split(",02").toTypedArray()
                    val getDeviceInfo = columss[1].split(",")
                    getInfo.clear()
                    getInfo.append(columss[1])
                    if (getDeviceInfo.size > 4 && getDeviceInfo[4].contains("####")) {
                        setAlertMsg(columss)
                    } else {
                        isConcat = true
                    }

                } catch (e: Exception) {

                }

            }
            // Packet fields: 1 is the packet number and 3 is the total. Only a packet whose number
            // differs from the last one stored is kept.
            if (data.contains("@@@@")) {
                try {
                    var packetNo = data.split(",").toTypedArray()[1]
                    pktno = packetNo.toInt()
                    var packetNo1 = data.split(",").toTypedArray()[3]
                    totalnoofpkts = packetNo1.toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // The full set is parsed when the number equals the total. A total of 0 never
                    // triggers this.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        curpktNo = 0
                        dataparse(datalist)
                        datalist.clear()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show();
                }

            } else {
                // A connection banner is acted on only while no device info is known: it requests
                // the info, and "Bluetooth Connected Successfully" also schedules onBleConnected
                // after 4 s.
                if ((data.contains("Connected") || data.contains("Bluetooth Connected Successfully")) && devicedetail.isNullOrEmpty() && Utils.devicedetail.isNullOrEmpty()) {
                    if (data.contains("Bluetooth Connected Successfully")) {
                        isBtConnectedSuccessfully = true
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            onBleConnected()
                        }, 4000)
                    }
                    try {

                        val str =
                            "$$$$,03,03,1,0,0,0000,####"
                        val mig = str + newline

                        val msgs = mig.toByteArray(Charsets.UTF_8)
                        Utils.service!!.write(msgs)
                        deviceinfo = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Only chunks that contain a line break are parsed line by line. A single-line
                    // chunk is not passed to normalparse, so its text never reaches textString.
                    val somedata = data.split("\\r?\\n".toRegex())
                    if (somedata.size > 1) {
                        for (z in somedata) {
                            normalparse(z)
                        }
                    }
                }
            }

            // $PUBX is used only until a GGA or PTNL sentence has been seen. Field 8 after "$PUBX"
            // sets the status text for two values.
            if (!gnggaenable) {
                if (data.contains("\$PUBX")) {
                    ispubx = true
                    try {
                        val cmd = data.split("\$PUBX").toTypedArray()
                        if (cmd.size > 1) {
                            val a8 =
                                cmd[1].split(",").toTypedArray()[8]
                            correction = a8
                            if (correction.equals("G3", ignoreCase = true)) {
                                StatusData = getString(R.string.in_process)
                                binding.tvStatus.text = StatusData
                            } else if (correction.equals("TT", ignoreCase = true)) {
                                StatusData = getString(R.string.auto)
                                binding.tvStatus.text = StatusData
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }


        }
    }

    /**
     * Extracts a device-info reply. The text after ",03" goes into getInfoDevice. It is parsed
     * when it has at least 14 fields and field 13 holds "####"; otherwise isFirstTime makes
     * displayData append the next chunk.
     */
    fun setData(data: String) {
        try {
            if (data.contains("$$$$,03")) {

                // The cast to ArrayList relies on the runtime type of the list that split returns.
                // Any exception in this method is swallowed.
                val columss: ArrayList<String> = data.split(",03") as ArrayList<String>
                val getDeviceInfo = columss[1].split(",")
                getInfoDevice.clear()
                getInfoDevice.append(columss[1])
                Log.d("checkk", getInfoDevice.toString())

                if (getDeviceInfo.size >= 14) {
                    if (getDeviceInfo[13].contains("####")) {
                        Log.d("checkkk", getDeviceInfo.size.toString())
                        setDeviceInfo(columss)

                    } else {
                        isFirstTime = true
                    }
                } else {
                    isFirstTime = true
                }

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Reads device info from columss[1]: field 3 is the model, field 7 the mode code and field 9
     * the log setting. It then sets modelName, devicedetail, mode, isRoverAllow and the modeWork
     * label.
     */
    fun setDeviceInfo(columss: ArrayList<String>) {
        try {

            modelName = columss[1].split(",")[3]
            val modeInfo = columss[1].split(",")[7]
            val logInfo = columss[1].split(",")[9]
            devicedetail = columss[1]

            println(devicedetail)

            // Mode codes 1, 2 and 3 give Base, Rover and PPK. Any other code leaves mode as it was
            // from an earlier reply.
            when (modeInfo) {
                "1" -> mode = "Base"
                "2" -> mode = "Rover"
                "3" -> mode = "PPK"
            }

            // Example: mode code "1" with log "0" gives mode "Base", isRoverAllow true and
            // modeWork "Base". Log "1" gives "Base + Raw Log" and no rover allowance.
            isRoverAllow = (logInfo == "0" || logInfo.isNullOrEmpty()) && !mode.isNullOrEmpty()

            if (logInfo.isNullOrEmpty() == false && !mode.isNullOrEmpty()) {
                if (logInfo.toInt() == 1) {
                    modeWork = "$mode + Raw Log"
                } else if (logInfo.toInt() == 2) {
                    modeWork = "$mode + PPK"
                } else {
                    modeWork = mode
                }
            } else if (logInfo.isNullOrEmpty() == true && !mode.isNullOrEmpty()) {

                modeWork = mode

            } else {
                if (logInfo.toInt() == 1) {
                    modeWork = "Raw Log"
                } else if (logInfo.toInt() == 2) {
                    modeWork = "PPK"
                } else {
                    modeWork = "N/A"
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Payload built up across the packets of one set. It is kept between calls and reset to null
     * after the last packet is parsed.
     */
    var payloadfinal: String? = null
    /**
     * Cuts the payload out of each collected "@@@@" packet, joins them in order, and passes the
     * whole text to lastparse when the final packet is reached.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var actualKey: String? = null
        var finalpayv: String? = null
        var totalnoofpkts = 0
        var pktno = 0
        for (a in dataval) {
            if (a.contains("@@@@")) {
                try {
                    // The payload ends five characters before the end of the packet.
                    var secondLast = a.length - 5
                    var packetNo = a.split(",").toTypedArray()[1]
                    pktno = packetNo.toInt()
                    var packetNo1 = a.split(",").toTypedArray()[2]
                    val pactsize = packetNo1.toInt()
                    // The payload start depends on how many digits field 2 has: 11, 12 or 13. That
                    // offset assumes one-digit fields 1 and 3. Example: "@@@@,1,5,2,HELLO12345"
                    // yields "HELLO".
                    if (pactsize > 0) {
                        if (packetNo1.length == 1) {
                            actualKey = a.substring(11, secondLast)
                        } else if (packetNo1.length == 2) {
                            actualKey = a.substring(12, secondLast)
                        } else if (packetNo1.length == 3) {
                            actualKey = a.substring(13, secondLast)
                        }

                        var packetNo2 = a.split(",").toTypedArray()[3]
                        totalnoofpkts = packetNo2.toInt()
                        // A packet numbered above the total leaves finalpayv unchanged, so the
                        // previous piece is appended again.
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show();
                }

            }
            // The piece is appended for every list entry, including entries without "@@@@".
            if (payloadfinal != null) {
                payloadfinal = payloadfinal + finalpayv
            } else {
                payloadfinal = finalpayv
            }

            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = null
            }
        }
    }

    /**
     * Splits the joined payload into lines and parses each like ordinary serial text; a null
     * payload does nothing.
     */
    fun lastparse(payload: String?) {
        if (payload != null) {
            val somedata = payload.split("\\r?\\n".toRegex())

            for (z in somedata) {
                normalparse(z)
            }
        }
    }

    /**
     * Text and hex buffers of recent replies. timerRunnable searches them for accept or reject
     * markers and clears them when it acts.
     */
    var txtList =
        MyArrayList()
    var hexList =
        MyArrayList()
    /**
     * The latest received chunk as caret text. It keeps device-info replies out of the reply
     * buffers.
     */
    var msgss: String = ""
    /**
     * Set after an info request is sent from displayData.
     */
    var deviceinfo = false
    /**
     * The latest chunk containing "$$$$,01". timerRunnable reads field 4 as the command result and
     * then clears it.
     */
    var firstCommandResponse = ""

    /**
     * Buffers a line for timerRunnable unless the current chunk is a device-info reply. For GGA or
     * PTNL lines it maps field 6 to a status string.
     */
    fun normalparse(data: String) {

        if (!msgss.contains("$$$$,03")) {
            txtList.add(data)
            textString.append(data)
        }
        try {
            // Field 6 is the GGA fix quality: 0 invalid, 1 or 2 standalone, 3 not applicable, 4
            // RTK fixed, 5 RTK float, 6 estimated, 7 auto base, anything else simulation.
            // StatusData is set here but not shown.
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA") || data.contains("\$PTNL")) {
                ispubx = true
                gnggaenable = true
                val a3 = data.split(",").toTypedArray()[6]
                if (a3.equals(
                        "0",
                        ignoreCase = true
                    )) StatusData = getString(R.string.invalid) else if (a3.equals(
                        "1",
                        ignoreCase = true
                    ) || a3.equals("2", ignoreCase = true)
                ) StatusData = getString(R.string.standalone_mode) else if (a3.equals(
                        "3",
                        ignoreCase = true
                    )
                ) StatusData = getString(R.string.not_applicable) else if (a3.equals(
                        "4",
                        ignoreCase = true
                    )
                ) StatusData = getString(R.string.rtk_fixed) else if (a3.equals(
                        "5",
                        ignoreCase = true
                    )
                ) StatusData = getString(R.string.rtk_float) else if (a3.equals(
                        "6",
                        ignoreCase = true
                    )
                ) StatusData = getString(R.string.estimated) else if (a3.equals(
                        "7",
                        ignoreCase = true
                    )
                ) StatusData = getString(R.string.auto_base) else StatusData =
                    getString(R.string.simulation_mode)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }


    /**
     * unbindService throws if the binding is already gone, so the exception is ignored.
     */
    override fun onDestroy() {
        try {
            unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()


    }


    /**
     * Resets the screen to its disconnected layout and also clears the status views held
     * statically by HomeActivity. Only the communication button stays enabled.
     */
    fun showButtons() {
        binding.btCommunication.visibility = VISIBLE
        binding.btAutobase.visibility = VISIBLE
        binding.btMannualbase.visibility = VISIBLE
        binding.btcorrection.visibility = VISIBLE
        binding.btAntennah.visibility = VISIBLE
        binding.done.visibility = VISIBLE

        binding.rtkStatus.visibility = GONE

        binding.anteenaup.visibility = GONE
        binding.basicup.visibility = GONE
        binding.gnsscommunication.visibility = GONE
        binding.cdParameters.visibility = GONE
        binding.cdParametersdown.visibility = GONE
        binding.anteenadown.visibility = GONE
        binding.cdCorrection.visibility = GONE

        binding.btCommunication.setBackgroundResource(R.drawable.buttondesign)
        binding.btCommunication.isClickable = true
        binding.btCommunication.isEnabled = true

        binding.btAutobase.setBackgroundResource(R.drawable.buttondesign1)
        binding.btAutobase.isClickable = false
        binding.btAutobase.isEnabled = false

        binding.btMannualbase.setBackgroundResource(R.drawable.buttondesign1)

        binding.btMannualbase.isClickable = false
        binding.btMannualbase.isEnabled = false

        binding.btcorrection.setBackgroundResource(R.drawable.buttondesign1)
        binding.btcorrection.isClickable = false
        binding.btcorrection.isEnabled = false

        binding.btAntennah.setBackgroundResource(R.drawable.buttondesign1)
        binding.btAntennah.isClickable = false
        binding.btAntennah.isEnabled = false

        // The HomeActivity views are static members, so those screens change even while they are
        // not in front.
        Utils.isFileWrite = false
        HomeActivity.sattxt.text = "N/A"

        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.bleName.visibility = GONE
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
    }

    /**
     * Makes this activity the listener, so serial data and connection events reach receive and the
     * callbacks below.
     */
    override fun onStart() {
        super.onStart()
        if (Utils.service != null) Utils.service?.attach(this)
    }

    /*
 * SerialListener
 */

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }

    /**
     * Marks the link as connected in HomeActivity and Utils. If no "Bluetooth Connected
     * Successfully" banner arrives within 2 s, it writes "Connected." to the device.
     */
    override fun onSerialConnect() {
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_connected_24)
        // The connect sound plays only when Utils.isBluetoothConnected was set, and the flag is
        // cleared so it plays once.
        if (Utils.isBluetoothConnected) {
            Utils.isBluetoothConnected = false

            mPlayer = MediaPlayer.create(this, R.raw.btconnected)
            mPlayer!!.start()
        }

        HomeActivity.connected = HomeActivity.Connected.True
        Utils.isBTConnected = true
        updateConnectionState(R.string.connected)
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if(!isBtConnectedSuccessfully){
                val str = "Connected."
                val mig = str + newline
                val msgs = mig.toByteArray(Charsets.UTF_8)
                try {
                    Utils.service!!.write(msgs)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }, 2000)
        // The device id is read again because it may have been saved since onCreate.
        val dgpsid = sharedPreferences!!.getString("dgps_device_id", "")
        if (!dgpsid.isNullOrEmpty()) {
            dgps_id = dgpsid.toInt()
        }

    }

    /**
     * A GATT 133 error while still disconnected triggers another connect attempt; any other error
     * resets to the disconnected state. An exception with a null message makes the `!!` throw.
     */
    override fun onSerialConnectError(e: Exception) {

        if (e.message!!.contains("gatt status 133") && !Utils.isBTConnected) {
            runOnUiThread { connect() }
        } else {
            disconnect()
            updateConnectionState(R.string.disconnected)
        }
    }

    override fun onSerialRead(data: ByteArray) {
        receive(data)

    }

    /**
     * Saves the raw bytes for the project, then keeps a hex copy for reply matching and a
     * caret-text copy. The text copy is passed to displayData.
     */
    private fun receive(data: ByteArray) {

        Utils().rawDataSave(data, this, p_name)

        val receivedHex = Utils().bytesToHex(data)
        var msg: String? = null
        msg = String(data, Charsets.UTF_8)
        // msgss is also read by normalparse, so it must be set before displayData runs.
        msgss = TextUtil.toCaretString(msg, newline.isNotEmpty()).toString()
        // A command-result reply is held for the next timerRunnable tick.
        if (msgss.contains("$$$$,01")) {
            firstCommandResponse = msgss
        }
        // Device-info replies are left out of hexList so they cannot match the hex accept or
        // reject markers.
        if (!msgss.contains("$$$$,03")) {
            hexList.add(receivedHex)
        }

        displayData(msgss)
    }

    /**
     * Makes the "SIM not inserted" message show only once per activity instance.
     */
    var isAlertFirst: Boolean = true


    /**
     * Starts a write run when a link is up. If building the commands or sending the first one
     * fails, the done button is re-enabled.
     */
    private fun send() {

        if (!(Utils.isBTConnected)) {
            Toast.makeText(this, "not connected", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            responseCount = 0
            counter = 0
            commandCounter = 0
            dddialog = null
            // dataconversion runs editCommand, which writes the first command and starts the reply
            // timer.
            dataconversion()

        } catch (e: Exception) {
            isClickEnable = false
        }

    }

    /**
     * Writes newCommandList[commandCounter] in the format its commandsformatList entry gives.
     * Nothing is written after a cancel, and any error, including an index past the end, is
     * ignored.
     */
    fun sendCommand() {
        if (!cancelWrite) {
            try {


                var msg: String?
                val data: ByteArray
                if (commandsformatList.get(commandCounter) == "hex") {
                    val sb: StringBuilder = java.lang.StringBuilder()
                    TextUtil.toHexString(
                        sb,
                        TextUtil.fromHexString(newCommandList.get(commandCounter))
                    )
                    TextUtil.toHexString(sb, newline.toByteArray(Charsets.UTF_8))

                    msg = sb.toString()
                    data = TextUtil.fromHexString(msg)

                } else {
                    msg = newCommandList.get(commandCounter) + newline
                    data = msg.toByteArray(Charsets.UTF_8)

                }

                // Waits 150 ms on the calling thread before writing; timerRunnable calls this on
                // the main looper.
                Thread.sleep(150)
                Utils.service?.write(data)
            } catch (ignored: Exception) {
            }
        }


    }

    /**
     * An I/O error forgets the saved device and disconnects. Utils.isBTConnected is cleared after
     * disconnect(), so the disconnect sound plays.
     */
    override fun onSerialIoError(e: Exception) {
        val edit: SharedPreferences.Editor = sharedPreferences!!.edit()
        edit.putString("device_name", "")
        edit.putString("device_address", "")
        edit.apply()
        disconnect()
        Utils.isBTConnected = false

    }

    /**
     * Marks the link as closed and clears shared device info, so a later run needs fresh info,
     * then resets the layout. The sound depends on Utils.isBTConnected still being true, which
     * callers clear only afterwards.
     */
    private fun disconnect() {
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        showButtons()
        if (Utils.isBTConnected) {
            mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
            mPlayer!!.start()
        }
    }

    /**
     * Connects through the shared service to the saved address. Errors, including a missing
     * service or a bad address, go to onSerialConnectError.
     */
    private fun connect() {
        try {
            val bluetoothAdapter: BluetoothAdapter =
                BluetoothAdapter.getDefaultAdapter()
            val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(mDeviceAddress)

            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }


    /**
     * Asks for confirmation before cancelling a write. The handlers are set in the show listener
     * so the positive button can stop the run.
     */
    fun onAlertDialog(
        context: Context,
        msg: String,
        positivebtn: String,
        negativebtn: String
    ) {
        val builder1 = android.app.AlertDialog.Builder(
            context
        )
        builder1.setMessage(msg)
        builder1.setCancelable(false)
        builder1.setPositiveButton(positivebtn, null)
        builder1.setNegativeButton(negativebtn, null)
        val alertdialog: android.app.AlertDialog? = builder1.create()

        if (alertdialog != null) {
            alertdialog.setOnShowListener() {
                val btnPositive = alertdialog.getButton(
                    android.app.AlertDialog.BUTTON_POSITIVE
                )
                val btnNegative = alertdialog.getButton(
                    android.app.AlertDialog.BUTTON_NEGATIVE
                )
                // A confirmed cancel blocks further writes, closes the progress dialog and
                // re-enables the done button. The timers are not removed here.
                btnPositive.setOnClickListener {
                    cancelWrite = true
                    dddialog?.dismiss()
                    isClickEnable = false
                    alertdialog.dismiss()
                }

                btnNegative.setOnClickListener {
                    alertdialog.dismiss()
                }
            }
        }

        if (alertdialog != null) {
            alertdialog.show()
        }
    }

    /**
     * Unlike the Home menu item, this finishes first and runs the device-info check afterwards.
     */
    override fun onBackPressed() {
        finish()
        HomeActivity().checkDeviceInfo(this)
    }

    /**
     * Consecutive resends of the current command without an answer; after 5 the run is abandoned.
     */
    var responseCount = 0
    /**
     * Makes the reboot alert show only once per activity instance.
     */
    var showFirstTime = true

    /**
     * Handler on the main looper that drives timerRunnable, so reply checks and resends run on the
     * UI thread.
     */
    var timerHandler = Handler(Looper.getMainLooper())
    /**
     * Judges the reply to the current command and sends the next. It checks in turn: a "$$$$,01"
     * result, text or hex success markers, acceptance text, rejection markers, and finally
     * silence. It then reschedules itself by the next command's delay.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // Field 4 of the result reply is the outcome: 1 counts as accepted and sends the
                // next command, 0 sets the failure value that the progress thread reports.
                if (firstCommandResponse.contains("$$$$,01")) {
                    responseCount = 0
                    val columss = firstCommandResponse.split(",").toTypedArray()

                    try {
                        if (columss[4].toInt() == 1) {
                            counter++
                            issuccess = true
                            commandCounter++
                            if (commandCounter < (newCommandList.size)) {
                                sendCommand()
                            }
                        } else if (columss[4].toInt() == 0) {
                            issuccess = false
                            counter = 19977
                        }

                    } catch (e: Exception) {

                    }

                    firstCommandResponse = ""
                } else if (hexList.contains("b5620501") || textString.contains("4G ON") || textString.contains("LoRa ON") || textString.contains("\$GNTXT,01,01,02,Starting GNSS*5A")) {
                    // Known start-up markers count as success. The buffers are cleared so the same
                    // text is not matched again.
                    txtList.clear()
                    textString.clear()
                    hexList.clear()
                    responseCount = 0
                    counter++
                    issuccess = true
                    commandCounter++
                    if (commandCounter < (newCommandList.size)) {
                        sendCommand()
                    }
                } else if (textString.contains("BLUETOOTH COMMAND ACCEPTED") || textString.contains("Command accepted!") || textString.contains(
                        "\$R:"
                    )
                ) {
                    // Acceptance text from the device counts as success for the current command.
                    txtList.clear()
                    textString.clear()
                    hexList.clear()
                    responseCount = 0
                    counter++
                    issuccess = true
                    commandCounter++
                    if (commandCounter < (newCommandList.size)) {
                        sendCommand()
                    }
                } else if (hexList.contains("b5620500") || textString.contains("INVALID COMMAND") || textString.contains(
                        "\$R?"
                    )
                ) {
                    // Rejection markers end the run as failed. textString is not cleared here.
                    txtList.clear()
                    hexList.clear()
                    issuccess = false
                    counter = 19977
                } else {
                    // With no reply yet, or only a battery status line, the same command is
                    // resent.
                    if (commandCounter < (newCommandList.size)) {
                        if (((textString.isEmpty() && hexList.isEmpty()) || (textString.contains(
                                "Battery Status"
                            ) && hexList.contains("42617474657279205374617475733a"))) && !textString.contains(
                                "BLUETOOTH COMMAND ACCEPTED"
                            ) && !textString.contains("Command accepted!") && !textString.contains(
                                "\$R:"
                            )
                        ) {
                            // Example: silence leads to 5 resends spaced by the command's delay.
                            // On the sixth silent tick the dialog closes and the reboot alert is
                            // shown.
                            if (responseCount < 5) {
                                responseCount++
                                sendCommand()
                                Log.d("test=", "repet $responseCount")

                            } else {

                                dddialog!!.dismiss()
                                timerHandler.removeCallbacks(this)
                                if (showFirstTime) {
                                    showFirstTime = false
                                    try {
                                        var head = "Alert!"
                                        var msg = "Please Reboot the Device & Try to Configure Again."
                                        Utils().alertdialog(
                                            head,
                                            msg ,
                                            this@BaseConfigActivity
                                        )


                                    } catch (ignored: WindowManager.BadTokenException) {
                                    }
                                }
                            }
                        }
                    }
                }

                // Acceptance text still in the buffer causes the next check to run immediately.
                // Otherwise the check waits delaylist[commandCounter] ms, so delaylist must be at
                // least as long as newCommandList.
                if (commandCounter < (newCommandList.size)) {
                    if (textString != null && textString.contains("BLUETOOTH COMMAND ACCEPTED") || textString.contains(
                            "Command accepted!"
                        ) || textString.contains("\$R:")
                    ) {
                        timerHandler.postDelayed(this, 0)
                    } else {
                        timerHandler.postDelayed(this, delaylist[commandCounter].toLong())
                    }
                } else {
                    // When every command has been judged, the work mode is recorded as RTK and the
                    // timer stops.
                    Utils.workModeInfo = "RTK"
                    timerHandler.removeCallbacks(this)
                }
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Last radio status text from setAlertMsg, polled by radiotimerRunnable.
     */
    var radioMsg = ""

    var radiotimerHandler = Handler(Looper.getMainLooper())
    /**
     * Makes the success dialog open at most once per run, whether setAlertMsg or
     * radiotimerRunnable sees success first.
     */
    var dialogSuccess = true
    /**
     * Polls radioMsg every 4 s once the command bar is full on a radio run. Success shows the
     * dialog; "Radio module not responding" resends the last command up to 5 times; an empty
     * message ends the run as not responding.
     */
    var radiotimerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (radioMsg == "Radio configured successfully") {
                radiotimerHandler.removeCallbacks(this)
                if (dialogSuccess) {
                    dialogSuccess = false
                    dialogsuccess("YES")
                }
            } else if (radioMsg.equals("Radio module not responding")) {
                if (radioCount < 5) {
                    radioCount++
                    Utils().showSnackMsg(binding.llContainer, "Please wait till Radio module is configured!", this@BaseConfigActivity)

                    sendRadioCommand()
                    radiotimerHandler.postDelayed(this, 4000)
                } else {
                    isClickEnable = false
                    Utils().showSnackMsg(binding.llContainer, "Radio module is not  responding!", this@BaseConfigActivity)
                    radiotimerHandler.removeCallbacks(this)
                    dddialog!!.dismiss()
                }
            } else if(radioMsg.isEmpty()){
                isClickEnable = false
                Utils().showSnackMsg(binding.llContainer, "Radio module is not  responding!", this@BaseConfigActivity)
                radiotimerHandler.removeCallbacks(this)
                dddialog!!.dismiss()
            }

        }
    }

    /**
     * Text of recent replies that timerRunnable searches and clears.
     */
    var textString = StringBuilder()
    /**
     * Acts on field 2 of a complete "$$$$,02" status reply. In radio mode it records the text and
     * may finish the run. Otherwise it counts connection steps in progressCount and shows the text
     * as a snackbar.
     */
    fun setAlertMsg(columss: Array<String>) {
        try {
            // columss[1] is the text after ",02", so field 2 is the third comma-separated value
            // there.
            val msg = columss[1].split(",")[2]

            // Radio success opens the result dialog straight away and stops the pending radio
            // poll.
            if (isRadio) {
                if (msg == "Radio configured successfully") {
                    if (dialogSuccess) {
                        dialogSuccess = false
                        dialogsuccess("YES")
                    }
                    radiotimerHandler.removeCallbacks(radiotimerRunnable)
                }
                radioMsg = msg
                Utils().showSnackMsg(binding.llContainer, msg, this)

            } else {
                // A missing SIM is reported once. That message does not change progressCount.
                if (msg == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false

                        Utils().showSnackMsg(binding.llContainer, msg, this)
                    }
                } else {
                    // Each server, TCP or Wi-Fi step adds 1. A TCP failure resets the count to 1,
                    // so for example two successes and then a failure leave 1.
                    if (msg == "Connected to Server") {
                        progressCount = progressCount +1
                    } else if (msg == "TCP connection established") {
                        progressCount = progressCount +1
                    } else if (msg == "TCP connection failed. Rebooting...") {
                        progressCount = 1
                    } else if (msg == "WiFi connected") {
                        progressCount = progressCount +1
                    } else if (msg == "Wi-Fi ON") {
                        progressCount = progressCount +1
                    }

                    Utils().showSnackMsg(binding.llContainer, msg, this)
                }
            }
        } catch (ignored: Exception) {

        }
    }


    /**
     * Resends only the last command of the run, in its own format. It is used while the radio
     * module reports that it is not responding. Nothing is written after a cancel.
     */
    fun sendRadioCommand() {
        if (!cancelWrite) {
            try {


                var msg: String?
                val data: ByteArray
                if (commandsformatList.get(commandsformatList.size - 1) == "hex") {
                    val sb: StringBuilder = java.lang.StringBuilder()
                    TextUtil.toHexString(
                        sb,
                        TextUtil.fromHexString(
                            newCommandList.get(
                                newCommandList.size - 1
                            )
                        )
                    )
                    TextUtil.toHexString(
                        sb,
                        newline.toByteArray(Charsets.UTF_8)
                    )

                    msg = sb.toString()
                    data = TextUtil.fromHexString(msg)

                } else {
                    msg = newCommandList.get(newCommandList.size - 1) + newline
                    data = msg.toByteArray(Charsets.UTF_8)

                }

                Utils.service?.write(data)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Runs 4 s after the connection banner. It sends the first command stored under the
     * "OnBLEConnection" operation for this device; if there is none, nothing is sent.
     */
    fun onBleConnected() {
        dbTask.open()
        var id = dbTask.detopnameid("OnBLEConnection")
        var newCmd = dbTask.commandidls1(id, dgps_id)
        // The first lookup returns ids, and the one-argument commandidls1 turns the first id into
        // the command text that is written.
        if (newCmd.size > 0) {
            var cmd = dbTask.commandidls1(newCmd[0].toInt())

            val str =
                cmd

            val mig = str + newline

            val ggamsgs = mig.toByteArray(Charsets.UTF_8)

            try {
                Utils.service!!.write(ggamsgs)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun onCheckBleConnected() {
        if(HomeActivity.mConnectionState.text == getString(R.string.connected)){
            if (progressDialog.isShowing)
                progressDialog.dismiss()
        }else if(HomeActivity.mConnectionState.text == getString(R.string.disconnected)){
            if(progressDialog.isShowing){
                progressDialog.dismiss()
                Utils().alertdialog("Alert!","Unable to Connect, Please try again later",this)
            }
        }
    }


}
