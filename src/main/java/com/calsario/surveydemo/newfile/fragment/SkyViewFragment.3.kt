package com.calsario.surveydemo.newfile.fragment

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.text.DecimalFormat

/**
 * Fragment that receives serial bytes from the receiver, sorts each chunk by its marker text, and
 * writes DOP, base station and status values into PositiongFragment's shared binding.
 */
class SkyViewFragment : Fragment(), ServiceConnection, SerialListener {

    /**
     * Holds the "@@@@" packets of one multi-packet message until the packet whose number equals
     * the total arrives.
     */
    private var datalist: ArrayList<String> = ArrayList()
    /**
     * Collects the text of a "$$$$,02" alert that arrived split over more than one serial read.
     */
    private var getInfo = StringBuilder()
    /**
     * Set when an alert chunk lacked its "####" terminator, so the next read is appended to
     * getInfo and shown as the alert.
     */
    private var isConcat = false
    private var totalnoofpkts: Int = 0
    private var pktno = 0
    private var curpktNo = 0
    private var finalList: ArrayList<String> = ArrayList()
    private var angle: Double = 0.0

    private var finalalti = ""
    private var ECFX = ""
    private var ECFY = ""
    private var ECFZ = ""
    private var gnggaenable: Boolean = false
    private lateinit var binding: Skyviewactivity1Binding
    private val threeDecimalPlaces = DecimalFormat("#.###")

    private var negativeangleval1: Double = 0.0
    private var negativeangleval2: Double = 0.0
    private var negativeangleval3: Double = 0.0
    private var negativeangleval4: Double = 0.0
    private var negativeangleval5: Double = 0.0
    private var curx: Double = 0.0
    private var cury: Double = 0.0
    private var curx1: Double = 0.0
    private var cury1: Double = 0.0
    private var curx2: Double = 0.0
    private var cury2: Double = 0.0
    private var curx3: Double = 0.0
    private var cury3: Double = 0.0
    private var curx4: Double = 0.0
    private var cury4: Double = 0.0
    private var drawCount: Int = 0
    private var dumpCount: Int = 0
    private var signalTypeValues: String = ""


    /**
     * columss[1] holds a two-digit code. A dialog appears only when notificationMsg is non-empty,
     * so codes that set only a title ("01"–"05", "10", "14", "15") show nothing. Codes "17" and
     * unknown codes show columss[2] as the message, so those need at least three elements.
     */
    fun setAlertMsg(columss: Array<String>) {
        var notificationMsg = ""
        var notificationTitle: String?
        when (columss[1]) {
            "01" -> {
                notificationTitle = getString(R.string.rover_connected)
            }
            "02" -> {
                notificationTitle = getString(R.string.receiver_on)
            }
            "03" -> {
                notificationTitle = getString(R.string.receiver_off)
            }
            "04" -> {
                notificationTitle = getString(R.string.base_station_connected)
            }
            "05" -> {
                notificationTitle = getString(R.string.rover_connected)
            }
            "06" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.data_transmission_firmwareUpdate_progress)
            }
            "07" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.data_transmission_firmwareUpdate_progress)
            }
            "08" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.data_transmission_firmwareUpdate_progress)
            }
            "09" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.invalid_password)

            }
            "10" -> {
                notificationTitle = getString(R.string.modem_power_alert)
            }
            "11" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.high_temp)

            }
            "12" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.firmware_done)

            }
            "13" -> {
                notificationTitle = ""
                notificationMsg = "Network Security Token Achieved"

            }
            "14" -> {
                notificationTitle = getString(R.string.base_station_disconnected)
            }
            "15" -> {
                notificationTitle = getString(R.string.base_station_data_failure)
            }
            "16" -> {
                notificationTitle = ""
                notificationMsg = getString(R.string.firmwre_update_failure)

            }
            "17" -> {
                notificationTitle = ""
                notificationMsg = columss[2]

            }


            else -> {
                notificationTitle = ""
                notificationMsg = columss[2]
            }
        }
        if (notificationMsg != "") {
            // Views and dialogs must be touched on the main thread, so the dialog is posted there.
            // Any exception from building or showing it is dropped.
            requireActivity().runOnUiThread(Runnable {

                try {
                    CustomDialogClass(
                        requireContext(),
                        notificationTitle,
                        notificationMsg,
                        null,
                        getString(R.string.ok),
                        "",
                        ""
                    ).show()
                } catch (e: Exception) {
                }
            })
        }

    }


    /**
     * Only the first line of s is read; the method returns as soon as that line is processed.
     * Within that line it steps over the first eight characters in two-character substrings, so
     * the line needs enough characters for substring(k, k + 2) at k = 7. Shorter input throws. A
     * null s throws from !!.
     */
    fun changeHexOrder(s: String?): String {

        for (oneLine in s!!.lines()) {
            var result = ""
            var row1 = listOf<Char>()
            for (k in 0 until 8) {
                if (k % 2 == 0) {
                    row1 = oneLine.substring(k, k + 2).toList()

                } else {
                    row1 = row1 + oneLine.substring(k, k + 2).toList()
                    result = row1.joinToString(
                        separator = "",
                        prefix = "",
                        postfix = "",
                        limit = 8,
                        truncated = "",
                    )
                }
            }
            // Holds the result built at the last odd k, at most eight characters because of limit
            // = 8.
            return result
        }
        return ""
    }

    /**
     * Each entry is a comma-separated packet whose third field (index 2) is the payload. The
     * payloads are joined in list order, with no separator, and passed to drawview as one string.
     * Entries with fewer than three fields throw IndexOutOfBounds.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var finalList = ArrayList<String>()
        for (i in dataval.indices) {
            val somedata = dataval[i].split(",")
            val msgValue = somedata[2]
            finalList.add(msgValue)
        }
        val joinedString = finalList.joinToString(separator = "")
        val joinedStringlist = ArrayList<String>()
        joinedStringlist.add(joinedString)
        drawview(joinedStringlist)
        finalList.clear()
    }

    /**
     * One serial read can match several branches. The alert checks, then exactly one of "@@@@" /
     * "2440" / "b5620104" / fallback, then "#PSRDOPA", "b562013c" and "$PUBX" are each tried in
     * turn on the same text.
     */
    private fun displayData(data: String?) {

        if (data != null) {
            if (isConcat) {
                // The previous read ended an unfinished alert. This read is appended to getInfo,
                // and the whole text goes in as columss[1], which setAlertMsg treats as the code.
                try {
                    val columss = Array(2) { "" }
                    isConcat = false

                    getInfo.append(data)

                    columss[0] = ""
                    columss[1] = getInfo.toString()
                    setAlertMsg(columss)
                } catch (e: java.lang.Exception) {
                }
            }
            if (data.contains("\$\$\$\$,02")) {

                try {
                    // Text after ",02" is split on commas. If the fifth field (index 4) carries
                    // "####", the alert is complete. Otherwise the following read is joined to it.
                    val columss = data.split(",02").toTypedArray()

                    val getDeviceInfo = columss[1].split(",").toTypedArray()
                    getInfo.append(columss[1])
                    Log.d("checkk", getInfo.toString())
                    if (getDeviceInfo.size > 4 && getDeviceInfo[4].contains("####")) {
                        Log.d("checkkk", getDeviceInfo.size.toString())
                        setAlertMsg(columss)
                    } else {
                        isConcat = true
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            if (data.contains("@@@@")) {


                try {
                    // Packet layout: index 1 is this packet's number and index 3 is the total
                    // count. Example: "@@@@,2,x,2,..." is packet 2 of 2, which triggers the parse.
                    val columss = data.split(",").toTypedArray()

                    pktno = columss[1].toInt()
                    totalnoofpkts = columss[3].toInt()
                    // A packet is stored only when its number differs from curpktNo. Because
                    // curpktNo is reset to 0 right after, a repeated packet number is stored again
                    // rather than dropped.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        curpktNo = 0
                        datalist.add(data)
                    }




                    // Packet 0 never completes a message, even when the total is also 0.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)


                        datalist.clear()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (data.contains("2440")) {
                try {
                    // The data is split on "2440". The segment with "a10f" at character 4 carries
                    // DOP values, and the one with "3d17" at character 4 carries the base station
                    // record. If neither is found, pos and basepos stay -1.
                    val dop = data.split("2440").toTypedArray()
                    var pos : Int = -1
                    var basepos : Int = -1
                    for (i in dop.indices) {
                        var index = dop[i].indexOf("a10f",0,false)
                        var baseindex = dop[i].indexOf("3d17",0,false)
                        if (index == 4) {
                            pos = i
                        }
                        if (baseindex == 4) {
                            basepos = i
                        }
                    }

                        val pdopData = StringBuilder()
                        val hdopData = StringBuilder()
                        val vdopData = StringBuilder()
                        val tdopData = StringBuilder()

                        if (pos != -1) {
                            // The offsets count hex characters, two per byte. PDOP, TDOP, HDOP and
                            // VDOP are four characters (two bytes) each, at 28, 32, 36 and 40 of
                            // the DOP segment.
                            for (k in 28 until 32) {
                                pdopData.append(dop[pos][k])
                            }
                            for (k in 32 until 36) {
                                tdopData.append(dop[pos][k])
                            }
                            for (k in 36 until 40) {
                                hdopData.append(dop[pos][k])
                            }
                            for (k in 40 until 44) {
                                vdopData.append(dop[pos][k])
                            }




                            val pdoprev = changeHexOrder(pdopData.toString())
                            val hdoprev = changeHexOrder(hdopData.toString())
                            val vdoprev = changeHexOrder(vdopData.toString())
                            val tdoprev = changeHexOrder(tdopData.toString())



                            val a = pdoprev.toLong(16)
                            val b = hdoprev.toLong(16)
                            val c = vdoprev.toLong(16)
                            val t = tdoprev.toLong(16)

                            val pdopf = a.toInt()
                            val hdopf = b.toInt()
                            val vdopf = c.toInt()
                            val tdopf = t.toInt()

                            // Raw DOP counts are in hundredths. Example: raw 250 becomes 2.5,
                            // which DecimalFormat("#.###") prints as "2.5".
                            val pdopval = pdopf * 0.01
                            val hdopval = hdopf * 0.01
                            val vdopval = vdopf * 0.01
                            val t1dopval = tdopf * 0.01

                            val pdop = threeDecimalPlaces.format(pdopval)
                            val hdop = threeDecimalPlaces.format(hdopval)
                            val vdop = threeDecimalPlaces.format(vdopval)
                            val t1dop = threeDecimalPlaces.format(t1dopval)
                            // These writes go to PositiongFragment's static binding. If that view
                            // is not bound, !! throws, and the outer catch only logs it.
                            PositiongFragment.binding!!.tvpdop.text = pdop
                            PositiongFragment.binding!!.tvhdop.text = hdop
                            PositiongFragment.binding!!.tvvdop.text = vdop
                            PositiongFragment.binding!!.tvtdop.text = t1dop


                        }

                        val stationID = StringBuilder()
                        val xData = StringBuilder()
                        val yData = StringBuilder()
                        val zData = StringBuilder()
                        val recpposipath = StringBuilder()
                        val cmrspos = StringBuilder()
                        val epos = StringBuilder()




                        if (basepos != -1) {


                        // Within the base record, the station id is characters 24–27, and X, Y and
                        // Z are 16 hex characters (8 bytes) each, starting at 36, 52 and 68.
                        for (k in 24 until 28) {
                            stationID.append(dop[basepos][k])
                        }

                        for (k in 36 until 52) {
                            xData.append(dop[basepos][k])
                        }
                        for (k in 52 until 68) {
                            yData.append(dop[basepos][k])
                        }
                        for (k in 68 until 84) {
                            zData.append(dop[basepos][k])
                        }

                    }
                        // This runs even when no base segment was found. In that case stationID is
                        // empty, and the empty X/Y/Z strings below throw NumberFormatException,
                        // which is logged.
                        PositiongFragment.binding!!.tvbaseid.text = stationID


                        val convertXData = changeHexOrder(xData.toString())
                        val convertYData = changeHexOrder(yData.toString())
                        val convertZData = changeHexOrder(zData.toString())
                        val xx = convertXData.toLong(16)
                        val yy = convertYData.toLong(16)
                        val zz = convertZData.toLong(16)





                        // The 64 bits are read as an IEEE-754 double. Only the bit pattern matters
                        // here, so reordering the hex before toLong(16) decides the resulting
                        // value.
                        val X = java.lang.Double.longBitsToDouble(xx)
                        val Y = java.lang.Double.longBitsToDouble(yy)
                        val Z = java.lang.Double.longBitsToDouble(zz)

                        // ECFX/ECFY/ECFZ keep the base position as text for ecftoGeodetic, which
                        // runs right after.
                        ECFX = X.toString()
                        ECFY = Y.toString()
                        ECFZ = Z.toString()

                        ecftoGeodetic()

            } catch (ex: Exception) {
                Log.d("error",ex.message.toString())
            }
            } else if(data.contains("b5620104")){
                var pdopval: Double = 0.0
                var hdopval: Double = 0.0
                var vdopval: Double = 0.0
                var t1dopval: Double = 0.0
                var gdopval: Double = 0.0
                try{
                var lastindex = 0;
                // The 50 hex characters from the marker onward are copied. If fewer than 50 follow
                // the marker, data[index] throws and the whole block is skipped.
                var index = data.indexOf("b5620104",0,false)
                    lastindex = index + 50
                val dopData = StringBuilder()
                while (index < lastindex) {
                    dopData.append(data[index])
                    index++
                }
            val pdopData = StringBuilder()
            val hdopData = StringBuilder()
            val vdopData = StringBuilder()
            val tdopData = StringBuilder()
            val gdopData = StringBuilder()


           // Field offsets within those 50 characters, four hex characters each: GDOP 20, PDOP 24,
           // TDOP 28, VDOP 32, HDOP 36. The loops are not in offset order, so match each builder
           // to its range before editing.
           for (k in 24 until 28) {
               pdopData.append(dopData[k])
           }
                for (k in 36 until 40) {
                    hdopData.append(dopData[k])
                }
                for (k in 32 until 36) {
                    vdopData.append(dopData[k])
                }
                for (k in 28 until 32) {
                    tdopData.append(dopData[k])
                }
                    for (k in 20 until 24) {
                        gdopData.append(dopData[k])
                }


                val pdoprev = changeHexOrder(pdopData.toString())
                val hdoprev = changeHexOrder(hdopData.toString())
                val vdoprev = changeHexOrder(vdopData.toString())
                val tdoprev = changeHexOrder(tdopData.toString())
                val gdoprev = changeHexOrder(gdopData.toString())




                val a = pdoprev.toLong(16)
                val b = hdoprev.toLong(16)
                val c = vdoprev.toLong(16)
                val t =  tdoprev.toLong(16)
                val g =  gdoprev.toLong(16)

                val pdopf = a.toInt()
                val hdopf = b.toInt()
                val vdopf = c.toInt()
                val tdopf = t.toInt()
                val gdopf = g.toInt()

                // The same hundredths scaling applies as in the "2440" branch. Example: raw 120
                // becomes 1.2.
                pdopval = pdopf * 0.01
                hdopval = hdopf * 0.01
                vdopval = vdopf * 0.01
                t1dopval = tdopf * 0.01
                gdopval = gdopf * 0.01

                    // Only shown when all values were parsed
                    try {


                        val pdop = threeDecimalPlaces.format(pdopval)
                        val hdop = threeDecimalPlaces.format(hdopval)
                        val vdop = threeDecimalPlaces.format(vdopval)
                        val t1dop = threeDecimalPlaces.format(t1dopval)
                        val gdop = threeDecimalPlaces.format(gdopval)
                        PositiongFragment.binding!!.tvpdop.text = pdop
                        PositiongFragment.binding!!.tvhdop.text = hdop
                        PositiongFragment.binding!!.tvvdop.text = vdop
                        PositiongFragment.binding!!.tvtdop.text = t1dop
                        PositiongFragment.binding!!.tvgdop.text = gdop
                    }catch (ex : Exception){

                    }
            }catch (ex : Exception){

            }

        } else {

                    // Text matching no binary marker is split on LF or CRLF, and each line goes to
                    // drawview as a separate entry.
                    val somedata = data.split(Regex("\\r?\\n"))
                    var aList = ArrayList<String>()
                    aList.addAll(somedata)
                    drawview(aList)




            }

            if(data.contains("#PSRDOPA")){
                try {
                    // The text after the first ";" is split on commas. Index 0 is GDOP, 1 is PDOP,
                    // 2 is HDOP and 4 is TDOP. VDOP is cleared because this message is not read
                    // for it.
                    val pdop = data.split(";").toTypedArray()[1].split(",")

                    val pdopval = pdop[1].toDouble()
                    val hdopval = pdop[2].toDouble()
                    val t1opval = pdop[4].toDouble()
                    val gdopval = pdop[0].toDouble()
                    val gdop = threeDecimalPlaces.format(gdopval)
                    val pdop1 = threeDecimalPlaces.format(pdopval)
                    val hdop = threeDecimalPlaces.format(hdopval)
                    val t1dop = threeDecimalPlaces.format(t1opval)
                    PositiongFragment.binding!!.tvpdop.text = pdop1
                    PositiongFragment.binding!!.tvhdop.text = hdop
                    PositiongFragment.binding!!.tvvdop.text = ""
                    PositiongFragment.binding!!.tvtdop.text = t1dop
                    PositiongFragment.binding!!.tvgdop.text = gdop

                }catch (ex : Exception){

                }

            }
            if(data.contains("b562013c")){
                try {
                    val referenceSpilit = data.split("b562013c")
                    Log.d("referenceSpilit",referenceSpilit.toString())
                }catch (ex : Exception){

                }

            }
        if (!gnggaenable) {
            if (data.contains("\$PUBX")) {
                try {
                    // The correction flag is field 8 after "$PUBX". Latitude, longitude and
                    // altitude come from fields 3, 5 and 7 of the whole read, counted from its
                    // first comma-separated field. A read holding other text before "$PUBX"
                    // therefore shifts those three.
                    val cmd = data.split("\$PUBX").toTypedArray()
                    val correction =
                        cmd[1].split(",").toTypedArray()[8]
                    val pubxlatitude =
                        data.split(",").toTypedArray()[3]
                    val pubxlongitude =
                        data.split(",").toTypedArray()[5]
                    val pubxaltitude =
                        data.split(",").toTypedArray()[7]
                    finalalti = antennadatacalculation(pubxaltitude)

                    // Only "G3" and "TT" change the status label. Any other flag leaves the
                    // previous text in place.
                    if (correction.equals("G3", ignoreCase = true)) {
                        PositiongFragment.binding!!.tvStatus.text = getString(R.string.in_process)
                    } else if (correction.equals("TT", ignoreCase = true)) {
                        PositiongFragment.binding!!.tvStatus.text = getString(R.string.success)
                    }
                    PositiongFragment.binding!!.rldiffDelay.visibility = View.GONE
                    getLatLng(pubxlatitude, pubxlongitude, finalalti)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    }

    fun ecftoGeodetic() {

    }

    fun getLatLng(Lat: String?, Lon: String?, elevation: String?) {
    }

    fun drawview(view: ArrayList<String>?) {

    }

    /**
     * Divides the number by 1000 and returns it as text. Example: "12345" becomes "12.345". Text
     * that is not a number gives "".
     */
    fun antennadatacalculation(msg: String): String {
        var alt = ""
        alt = try {
            val `val` = (msg.toDouble() / 1000) as Double
            java.lang.Double.toString(`val`)
        } catch (e: java.lang.Exception) {
            ""
        }
        return alt
    }

    private fun ConvertPSRSTAT(fran1: String, fran2: String, keyvalue: Boolean): String {
        var outValue = ""
        var hdec = ""
        var z = 0
        var fran1operation = false
        var fran2operation = false
        return if (hdec == "e" || hdec == "c" || hdec == "a" || hdec == "8") {
            outValue = try {
                val binary = Integer.toBinaryString(4097)
                binary + 1
            } catch (e: java.lang.Exception) {
                ""
            }
            outValue
        } else {
            while (z <= 15) {
                //INPUT 1
                var temp1 = 0
                if (hdec == "0") {
                    temp1 = fran1.toInt()
                } else if (hdec == "1") {
                    temp1 = fran1.toInt()
                } else if (hdec == "2") {
                    temp1 = fran1.toInt()
                } else if (hdec == "3") {
                    temp1 = fran1.toInt()
                } else if (hdec == "4") {
                    temp1 = fran1.toInt()
                } else if (hdec == "5") {
                    temp1 = fran1.toInt()
                } else if (hdec == "6") {
                    temp1 = fran1.toInt()
                } else if (hdec == "7") {
                    temp1 = fran1.toInt()
                } else if (hdec == "8") {
                    temp1 = fran1.toInt()
                } else if (hdec == "9") {
                    temp1 = fran1.toInt()
                } else if (hdec == "a") {
                    temp1 = 1
                } else if (hdec == "b") {
                    temp1 = ("b".toInt())
                } else if (hdec == "c") {
                    temp1 = ("c".toInt())
                } else if (hdec == "d") {
                    temp1 = ("d".toInt())
                } else if (hdec == "e") {
                    temp1 = ("e".toInt())
                } else if (hdec == "f") {
                    temp1 = ("f".toInt())
                }


                //INPUT 2
                var temp2 = 0
                if (hdec == "0") {
                    temp2 = fran2.toInt()
                } else if (hdec == "1") {
                    temp2 = fran2.toInt()
                } else if (hdec == "2") {
                    temp2 = fran2.toInt()
                } else if (hdec == "3") {
                    temp2 = fran2.toInt()
                } else if (hdec == "4") {
                    temp2 = fran2.toInt()
                } else if (hdec == "5") {
                    temp2 = fran2.toInt()
                } else if (hdec == "6") {
                    temp2 = fran2.toInt()
                } else if (hdec == "7") {
                    temp2 = fran2.toInt()
                } else if (hdec == "8") {
                    temp2 = fran2.toInt()
                } else if (hdec == "9") {
                    temp2 = fran2.toInt()
                } else if (hdec == "a") {
                    temp2 = 1
                } else if (hdec == "b") {
                    temp2 = ("b".toInt())
                } else if (hdec == "c") {
                    temp2 = ("c".toInt())
                } else if (hdec == "d") {
                    temp2 = ("d".toInt())
                } else if (hdec == "e") {
                    temp2 = ("e".toInt())
                } else if (hdec == "f") {
                    temp2 = ("f".toInt())
                }
                if (fran1operation or fran2operation) {
                    outValue = outValue + hdec
                    return outValue
                }
            }
            outValue
        }
    }

    /**
     * Each set bit from 0x0001 to 0x4000 appends its bit position as one hex digit, lowest bit
     * first. Example: 0x0101 gives "08". The resulting digit string is matched below, in order,
     * and the first matching rule decides the label.
     */
    private fun ConvertPSRSTAT(valueKa: Int): String {
        var drawVBC = ""
        if (valueKa and 0x0001 != 0) {
            drawVBC += "0"
        }
        if (valueKa and 0x0002 != 0) {
            drawVBC += "1"
        }
        if (valueKa and 0x0004 != 0) {
            drawVBC += "2"
        }
        if (valueKa and 0x0008 != 0) {
            drawVBC += "3"
        }
        if (valueKa and 0x0010 != 0) {
            drawVBC += "4"
        }
        if (valueKa and 0x0020 != 0) {
            drawVBC += "5"
        }
        if (valueKa and 0x0040 != 0) {
            drawVBC += "6"
        }
        if (valueKa and 0x0080 != 0) {
            drawVBC += "7"
        }
        if (valueKa and 0x0100 != 0) {
            drawVBC += "8"
        }
        if (valueKa and 0x0200 != 0) {
            drawVBC += "9"
        }
        if (valueKa and 0x0400 != 0) {
            drawVBC += "a"
        }
        if (valueKa and 0x0800 != 0) {
            drawVBC += "b"
        }
        if (valueKa and 0x1000 != 0) {
            drawVBC += "c"
        }
        if (valueKa and 0x2000 != 0) {
            drawVBC += "d"
        }
        if (valueKa and 0x4000 != 0) {
            drawVBC += "e"
        }
        if (valueKa and 0x8000 != 0) {
            drawVBC += "d"
        }
        // No bits set, or only bit 8 or only bit 14, counts as "SINGLE".
        if (drawVBC.isEmpty() || drawVBC == "8" || drawVBC == "e") {
            return "SINGLE"
        } else if ((drawVBC.contains("B"))) {
            return "RTK FIXED"
        } else if (drawVBC.contains("A") && (drawVBC.contains("8") || (drawVBC.contains("9")))) {
            return "SBAS STANDARD"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e"))) && (drawVBC.contains("9") || (drawVBC.contains("A")))) {
            return "DGPS"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e"))) && (drawVBC.contains("A"))) {
            return "SBAS STANDARD"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e")))) {
            return "SINGLE"
        }
        // A digit string that matches no rule gives an empty label.
        return ""
    }

    /**
     * Bit 1 is tested before bit 0, so a value with both set (3) reports R.string.ppp. A null s
     * throws from !!.
     */
    private fun ConvertPPPStatus(s: Byte?): String {
        var outValue = ""
        //0x00 = PPP Not integrity / model
        //0x01 = PPP convg
        //0x02 = PPP AKF
        if (s!!.toInt() and 0x0002 != 0) {
            outValue = getString(R.string.ppp)
        } else if (s.toInt() and 0x0001 != 0) {
            outValue = getString(R.string.ppp_converging)
        } else if (s.toInt() and 0x0000 != 0) {
            outValue = getString(R.string.ppp)
        }
        return outValue
    }

    /**
     * A value with bit 0 clear is reported as invalid before any other bit is checked. Example: 2
     * gives invalid, and 3 gives RTK float. A null s throws from !!.
     */
    private fun ConvertCorrectStatus(s: Byte?): String {
        var outValue = ""
        //0x00 = INVALID
        //0x01 = DIFF
        //0x02 = RTK Float
        //0x03 = RTK Fixed
        if (s!!.toInt() and 0x0001 != 0x0001) {
            outValue = getString(R.string.invalid)
        } else if (s.toInt() and 0x0002 != 0) {
            outValue = getString(R.string.rtk_float)
        } else if (s.toInt() and 0x0003 != 0) {
            outValue = getString(R.string.rtk_fixed)
        } else if (s.toInt() and 0x0001 == 0x0001) {
            outValue = getString(R.string.dgps)
        }
        return outValue
    }

    /**
     * Unknown codes fall to "INVALID", the same as "0000".
     */
    private fun ConvertRTKStatus(s: String): String {
        var outValue = ""
        when (s) {
            "007f7f7f" -> {
                outValue = "Fix"
            }
            "0003" -> {
                outValue = "Fix"
            }
            "0002" -> {
                outValue = "FLOAT"
            }
            "0001" -> {
                outValue = "DGPS"
            }
            "0000" -> {
                outValue = "INVALID"
            }
            else -> {
                outValue = "INVALID"
            }
        }
        return outValue
    }

    /**
     * Codes not listed return "".
     */
    private fun ConvertPPPStatus(s: String): String {
        var outValue: String = ""
        when (s) {
            "0000" -> {
                outValue = "Not converging"
            }
            "0004" -> {
                outValue = "Convergence"
            }
            "0008" -> {
                outValue = "NA"
            }
            "0010" -> {
                outValue = "NA"
            }
            "0020" -> {
                outValue = "NA"
            }
            "0040" -> {
                outValue = "NA"
            }
            "0080" -> {
                outValue = "NA"
            }
        }
        return outValue
    }

    /**
     * The same help text is returned for all three codes, and any other code gives "".
     */
    private fun ConvertIONOStatus(iStatus: String): String {
        var outValue = ""
        when (iStatus) {
            "0x0000" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \nStatus value  0x0001: \t Converging. \nStatus value 0x0002: \t EGPTK"
            }
            "0x0001" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \n\nStatus value  0x0001: \t Converging. \n\nStatus value 0x0002: \t EGPTK"
            }
            "0x0002" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \n\nStatus value  0x0001: \t Converging. \n\nStatus value 0x0002: \t EGPTK"
            }
        }
        return outValue
    }

    /**
     * Only the listed codes map to a label; anything else, including lowercase/uppercase variants
     * of "A", gives "".
     */
    private fun ConvertPSRNo(iStatus: String): String {
        var outValue = ""
        when (iStatus) {
            "8" -> {
                outValue = "SINGLE"
            }
            "2" -> {
                outValue = "Doppler"
            }
            "e" -> {
                outValue = "SINGLE"
            }
            "9" -> {
                outValue = "DGPS"
            }
            "A" -> {
                outValue = "SBAS"
            }
            "72" -> {
                outValue = "RTK Float"
            }
        }
        return outValue
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }


    override fun onSerialConnect() {

    }
    override fun onSerialConnectError(e: Exception?) {

        }

    /**
     * The bytes are decoded as US-ASCII, so binary frames keep only their 7-bit values. A null
     * array or any exception inside displayData is dropped here.
     */
    override fun onSerialRead(data: ByteArray?) {
        try{
           val datanew = String(data!!,Charsets.US_ASCII)
            displayData(datanew)
        }catch (ex : Exception){

        }

        }

    override fun onSerialWrite(data: ByteArray?) {

        }

    override fun onSerialIoError(e: Exception?) {



    }
    }
