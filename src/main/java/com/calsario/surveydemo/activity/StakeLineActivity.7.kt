package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.text.DecimalFormat

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    private var binding: ActivityStakesMapsBinding? = null
    private var count = 0
    private var enablegst: Boolean = false
    private var gnggaenable: Boolean = false
    private var pktno = 0
    private var totalnoofpkts = 0
    private var curpktNo = 0
    private var datalist = ArrayList<String>()
    private var pdopValue = ""
    private var tdopValue = ""
    private var hdopValue = ""
    private var vdopValue = ""
    private var gdopValue = ""
    private var isAlertFirst = false

    private var sigmaZ: String? = null
    private var rdAngX: String? = null
    private var rdAngY: String? = null
    private var rdAngZ: String? = null
    private val threeDecimalPlaces = DecimalFormat("0.000")

    // Parses incoming device data (status packets, DOP and sigma values, satellite count) and updates the screen
    private fun displayData(data: String?) {
        if (data != null) {
            // For a "$$$$,02" status packet, the message is the third comma field after the first
            // ",02".
            if (data.contains("\$\$\$\$,02")) {
                val spilitData = data.split(",02").toTypedArray()
                val msg = spilitData[1].split(",").toTypedArray()[2]
                if (msg == "SIM not inserted") {
                    // "SIM not inserted" is shown only while isAlertFirst is set, and is then
                    // suppressed until that flag is set again. Every other message is shown each
                    // time it arrives.
                    if (this.isAlertFirst) {
                        this.isAlertFirst = false
                        Utils().showSnackMsg(binding!!.rlContainer, msg, this)
                    }
                } else Utils().showSnackMsg(binding!!.rlContainer, msg, this)
            }
            if (data.contains("\$\$\$\$,06")) {
                try {
                    // Tilt angles are fields 11 to 13 after ",06". A shorter packet leaves all
                    // three unchanged, unless it throws only after rdAngX has been set.
                    rdAngX = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[11]
                    rdAngY = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[12]
                    rdAngZ = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[13]
                } catch (e: java.lang.Exception) {
                }
            }

            if (data.contains("@@@@")) {
                try {
                    // Packet fields are comma separated, with the current packet number at index 1
                    // and the total count at index 3. A packet is stored only when its number
                    // differs from the one before, so a repeated packet is not added twice.
                    pktno = data.split(",").toTypedArray()[1].toInt()
                    totalnoofpkts = data.split(",").toTypedArray()[3].toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // The set is parsed once the last packet number arrives. The list is emptied
                    // either way, so a set with a missing middle packet is still parsed with
                    // whatever did arrive.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            } else if(data.contains("2440")){
                val dop = data.split("2440").toTypedArray()
                var pos = -1
                for (i in dop.indices) {
                    // A segment qualifies only when "a10f" begins at character 4 of the text after
                    // a "2440" split. Only the first match is used, and without one the DOP values
                    // are left unchanged.
                    if (dop[i].indexOf("a10f") == 4) {
                        pos = i
                        break
                    }
                }
                var pdopData = StringBuilder()
                var hdopData = StringBuilder()
                var vdopData = StringBuilder()
                var tdopData = StringBuilder()
                var gdopData = StringBuilder()
                if (pos != -1) {
                    // Unlike the other branch, these offsets are counted inside the split segment,
                    // which no longer holds the "2440" marker. A segment shorter than 44
                    // characters throws here, because this branch has no catch.
                    for (i in 28..31) {
                        pdopData.append(dop[pos][i])
                    }

                    for (i in 32..35) {
                        tdopData.append(dop[pos][i])
                    }

                    for (i in 36..39) {
                        hdopData.append(dop[pos][i])
                    }
                    for (i in 40..43) {
                        vdopData.append(dop[pos][i])
                    }
                    val pdoprev = changeHexOrder(pdopData.toString())
                    val hdoprev = changeHexOrder(hdopData.toString())
                    val vdoprev = changeHexOrder(vdopData.toString())
                    val tdoprev = changeHexOrder(tdopData.toString())


                    // Four hex digits always fit in a Long, so the toInt() never truncates. Any
                    // non-hex character makes toLong throw.
                    val pdoDecimal = pdoprev.toLong(16).toInt()
                    val hdoDecimal = hdoprev.toLong(16).toInt()
                    val vdopDecimal = vdoprev.toLong(16).toInt()
                    val tdopDecimal = tdoprev.toLong(16).toInt()

                    val pdop = pdoDecimal * 0.01
                    val hdop = hdoDecimal * 0.01
                    val vdop = vdopDecimal * 0.01
                    val tdop = tdopDecimal * 0.01




                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    vdopValue =  threeDecimalPlaces.format(vdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    if (count == 0)  {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                }
            }  else if(data.contains("b5620104")){
                try {
                    // Fifty characters past the marker are read, so a packet shorter than that
                    // throws out of range, and the catch below drops it without updating any DOP
                    // value.
                    val index = data.indexOf("b5620104")
                    val lastindex = index + 50
                    //b562 01 04 28 00 00 00 e4 072c 001e0008 00110017 00150013 00000000 00000000
                    var dopData = StringBuilder()

                    for (i in index..lastindex){
                        dopData.append(data[i])
                    }

                    var pdopData = StringBuilder()
                    var hdopData = StringBuilder()
                    var vdopData = StringBuilder()
                    var tdopData = StringBuilder()
                    var gdopData = StringBuilder()

                    // These offsets count from the start of the marker, so GDOP sits at 20..23,
                    // PDOP at 24..27, TDOP at 28..31, VDOP at 32..35 and HDOP at 36..39, each four
                    // hex characters.
                    for (i in 24..27) {
                        pdopData.append(dopData[i])
                    }

                    for (i in 36..39) {
                        hdopData.append(dopData[i])
                    }
                    for (i in 32..35) {
                        vdopData.append(dopData[i])
                    }
                    for (i in 28..31) {
                        tdopData.append(dopData[i])
                    }
                    for (i in 20..23) {
                        gdopData.append(dopData[i])
                    }

                    // Each four-character field is byte-reversed before parsing, so "1e00" becomes
                    // "001e", which is 30, and with the 0.01 scale below it shows as "0.300".
                    val pdoprev = changeHexOrder(pdopData.toString())
                    val hdoprev = changeHexOrder(hdopData.toString())
                    val vdoprev = changeHexOrder(vdopData.toString())
                    val tdoprev = changeHexOrder(tdopData.toString())
                    val gdoprev = changeHexOrder(gdopData.toString())


                    val pdoDecimal = pdoprev.toLong(16).toInt()
                    val hdoDecimal = hdoprev.toLong(16).toInt()
                    val vdopDecimal = vdoprev.toLong(16).toInt()
                    val tdopDecimal = tdoprev.toLong(16).toInt()
                    val gdopDecimal = gdoprev.toLong(16).toInt()

                    val pdop = pdoDecimal * 0.01
                    val hdop = hdoDecimal * 0.01
                    val vdop = vdopDecimal * 0.01
                    val tdop = tdopDecimal * 0.01
                    val gdop = gdopDecimal * 0.01


                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    vdopValue =  threeDecimalPlaces.format(vdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    gdopValue = threeDecimalPlaces.format(gdop)
                    if (count == 0) {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                }catch (e: Exception){
                }
            }else if(data.contains("b562013c")){
                BasePositionParsing(data)
            } else {
                // This split treats "\\r?\\n" as a literal string, not a regex, so an ordinary
                // line break does not split the data. In practice each whole chunk usually goes to
                // normalparse as one line.
                val somedata: Array<String> = data.split("\\r?\\n").toTypedArray()
                for (line in somedata) {
                    normalparse(line)
                }
            }

            // This check runs after the branch chain above, not as part of it, so the same chunk
            // can update DOP values twice and the later result wins.
            if (data.contains("#PSRDOPA")) {
                try {
                    // The DOP fields come after the ";" header. Field 0 is GDOP, 1 is PDOP, 2 is
                    // HDOP and 4 is TDOP, and field 3 is never read.
                    val spilitCommaData = data.split(";")[1].split(",").toTypedArray()
                    val pdop = spilitCommaData[1].toDouble()
                    val hdop = spilitCommaData[2].toDouble()
                    val tdop = spilitCommaData[4].toDouble()
                    val gdop = spilitCommaData[0].toDouble()
                    gdopValue = threeDecimalPlaces.format(gdop)
                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    // The PDOP label is refreshed only while count is 0. For any other count the
                    // stored values change but the screen does not.
                    if (count == 0) {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            if (enablegst) {

            } else {
                try {
                    if (data.contains("\$GNGST") || data.contains("\$GPGST")) {
                        val spilitData =
                            if (data.contains("\$GNGST")) data.split("\$GNGST") else data.split("\$GPGST")
                        val sigmaX = spilitData[1].split(",").toTypedArray()[6]
                        val sigmaY = spilitData[1].split(",").toTypedArray()[7]
                        val sigmaZ = spilitData[1].split(",").toTypedArray()[8]
                        if (sigmaX.isNotEmpty()) {
                            // Sigma values are converted to whole millimetres by truncating, so
                            // 0.0127 becomes "12 mm".
                            val sigma_x =
                                (sigmaX.toDouble() * 1000).toInt().toString() + " mm"
                            binding!!.tvsigmaX.text = sigma_x
                        }
                        if (sigmaY.isNotEmpty()) {
                            val sigma_y =
                                (sigmaY.toDouble() * 1000).toInt().toString() + " mm"
                            binding!!.tvsigmaY.text = sigma_y
                        }
                        if (sigmaZ.isNotEmpty()) {
                            val sigma_z =
                                (sigmaZ.split("*").toTypedArray()[0].toDouble() * 1000).toInt()
                                    .toString() + " mm"
                            binding!!.tvsigmaZ.text = sigma_z
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            if (!gnggaenable) {
                if (data.contains("\$PUBX")) {
                    try {
                        // The satellite count is taken from field 18 of the text after the first
                        // "$". This branch runs only while gnggaenable is false.
                        val numsvrs = data!!.split("\\$".toRegex()).toTypedArray()[1].split(",").toTypedArray()[18]
                        binding!!.tvSatellite.text = numsvrs
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
