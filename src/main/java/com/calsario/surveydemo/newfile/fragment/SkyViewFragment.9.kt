package com.calsario.surveydemo.newfile.fragment

import android.app.Activity
import android.content.ServiceConnection
import android.util.Log
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.util.TimerTask

// Loads project settings from the database, sends GNSS and constellation commands over
// the serial link, wires the constellation switches, and keeps the base-station settings
// in a companion object.
class SkyViewFragment : Fragment(), ServiceConnection, SerialListener {

    private var binding: Skyviewactivity1Binding? = null
    private lateinit var activity: Activity
    private lateinit var p_name: String
    lateinit var timerTaskObj: TimerTask
    private lateinit var dbTask: DatabaseOperation
    private lateinit var Fixed_Easting:String
    private lateinit var Fixed_Northing:String
    private lateinit var scale:String
    private lateinit var angle:String
    private lateinit var sigmaZ:String
    private lateinit var Ty:String
    private lateinit var Tx:String
    private lateinit var filePath: String
    private lateinit var elevationHeight:String
    private lateinit var disFormatCommands:ArrayList<String>

    private var isAlertFirst = false

    /**
     * These values are shared across all instances and outlive the fragment.
     */
    companion object{
        var isBaseCordinate: Boolean= false
        var base_id=""
        var baseLength=""
    }

    fun databaseOperations() {
        dbTask.open()
        elevationHeight = dbTask.getprojectElevation(p_name)

        filePath = dbTask.getprojectFilePath(p_name)
        val data = dbTask.getprojectdata(p_name)

        // Only the first row is read, and it needs at least seven comma-separated fields; with no
        // rows the lateinit fields stay unset and reading them later throws.
        if (data.size > 0) {
            scale = data[0].split(",")[0]
            angle = data[0].split(",")[1]
            Tx = data[0].split(",")[2]
            Ty = data[0].split(",")[3]
            Fixed_Easting = data[0].split(",")[4]
            Fixed_Northing = data[0].split(",")[5]
            sigmaZ = data[0].split(",")[6]
        }
    }

    fun getGstid() {
        try {
            dbTask.open()
            val gstid=dbTask.detopnameid("Enable_GST")
            val disid=dbTask.detopnameid("Disable_GST")
            val commandid= dbTask.commandidls1(gstid,dgps_id)
            val dis_commandid= dbTask.commandidls1(disid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(gstid,dgps_id)
            val command=dbTask.commandidls1(commandid[0])
            // The disable command is looked up here but not sent, so it can be issued later to
            // undo the enable.
            dis_gst=dbTask.commandidls1(dis_commandid[0])
            // The database is closed before sending, so the one-second wait in
            // handlerrequestPosition does not hold it open.
            dbTask.close()
            handlerrequestPosition(command,formatCommand[0])
        }catch (e:Exception){

        }
    }

    fun getcommandid() {
        try {
            dbTask.open()
            val opid=dbTask.detopnameid("DOP")
            val dis_opid=dbTask.detopnameid("Disable_DOP")
            val commandid= dbTask.commandidls1(opid,dgps_id)
            val dis_commandid=dbTask.commandidls1(dis_opid,dgps_id)

            val command=dbTask.commandidls1(commandid[0])
            dis_command=dbTask.commandidls1(dis_commandid[0])
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            disFormatCommands=dbTask.commandformatparsinglist(dis_opid,dgps_id)
            Log.d("command",command)
            dbTask.close()
            // Any lookup failure, such as an empty command list, skips the send and is swallowed.
            handlerrequestPosition(command,formatCommand[0])
        }catch (e:Exception){

        }
    }

    private lateinit var dis_command:String
    private lateinit var dis_gst:String
    private var dgps_id=0
    private lateinit var newline: String

    fun getBaseInfo() {
        try {
            dbTask.open()
            val gstid=dbTask.detopnameid("GetBaseInfo")
            val commandid= dbTask.commandidls1(gstid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(gstid,dgps_id)
            // Both lists must be non-empty before indexing; otherwise nothing is sent and the
            // database stays open.
            if (commandid.size>0&&formatCommand.size>0){
                val command=dbTask.commandidls1(commandid[0])
                dbTask.close()
                handlerrequestPosition(command,formatCommand[0])
            }
        }catch (e:Exception){

        }



    }

    fun handlerrequestPosition(command: String,formatCommand:String) {

        try {
            val data:ByteArray
            // Only the exact string "hex" takes the hex path; any other format, including an empty
            // one, sends the command text plus newline as raw bytes.
            if (formatCommand=="hex"){
                val spn = java.lang.StringBuilder()
                // The hex text is parsed to bytes and re-encoded, then the newline's bytes are
                // appended in hex, so the whole message is decoded back to bytes in one pass.
                TextUtil.toHexString(spn, TextUtil.fromHexString(command))
                TextUtil.toHexString(spn, newline.toByteArray())
                val msg = spn.toString()
                    data  = TextUtil.fromHexString(msg)
            }else{
                data  = (command+newline).toByteArray()
            }
            // Every write waits one second on the calling thread before sending, so back-to-back
            // commands reach the device at least a second apart; calling this on the main thread
            // blocks the UI for that time.
            Thread.sleep(1_000)
            val servicem= Utils.getService()
            // When no service is available the write is skipped silently and the command is
            // dropped.
            servicem?.write(data)

        }catch (e:Exception){

        }

    }

    /**
     * Each switch sends its enable or disable command whenever its checked state changes,
     * including changes made from code.
     */
    fun ClickEvents() {
        binding!!.cbglonass.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable GLONASS Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable GLONASS Constellation")
            }
        }

        binding!!.cbSbs.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "SBAS")
            }else{
                en_dis_Constellation(operationName = "Disable SBAS Constellation")
            }
        }

        binding!!.cbgalileo.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable GALILEO Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable GALILEO Constellation")
            }
        }

        binding!!.cbBeidou.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable BDS Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable BDS Constellation")
            }
        }

    }

    /**
     * The operation name must match a stored operation name exactly; an unknown name yields no
     * command and nothing is sent.
     */
    fun en_dis_Constellation(operationName:String) {
        try {
            dbTask.open()
            val GlonassOpid = dbTask.detopnameid(operationName)
            val commandid= dbTask.commandidls1(GlonassOpid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(GlonassOpid,dgps_id)
            if (commandid.size>0&&formatCommand.size>0){
                val command=dbTask.commandidls1(commandid[0])
                dbTask.close()
                handlerrequestPosition(command,formatCommand[0])
            }
        }catch (e:Exception){

        }


    }

    fun setAlertMsg(columss: Array<String>) {
        try {
            // The message is the third comma-separated field of the second column; a shorter input
            // throws and is swallowed, so nothing is shown.
            var msg = columss.get(1).split(",")[2]
            if (msg == "SIM not inserted") {
                // "SIM not inserted" is shown only while isAlertFirst is true and then clears it,
                // so it appears at most once until the flag is set again; other messages show
                // every time.
                if (isAlertFirst) {
                    isAlertFirst = false
                    Utils().showSnackMsg(
                        PositiongFragment.binding!!.llContainer,
                        msg,
                        activity
                    );
                }
            } else {
                Utils().showSnackMsg(
                    PositiongFragment.binding!!.llContainer,
                    msg,
                    activity
                );
            }
        } catch (e: Exception) {

        }
    }
}
