package com.calsario.surveydemo.newfile.fragment

import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.bluetooth.SerialListener

// Turns incoming packet lines into a payload and passes each finished payload on for drawing.
class SkyViewFragment: Fragment(), ServiceConnection, SerialListener {

    private var payloadfinal:String?=null
    var altitude: String = ""

    fun dataparse(dataval : ArrayList<String>){
        var pktnos:Int=0
        var keys:String?=null
        var pkts:Int=0
        var pay:String?=null
        var last: Int=0
        for (data in dataval) {
            if (data.contains("@@@@")) {
                var pcktsize: Int
                val datalen: Int = data.length
                var nohash: Boolean = false

                try {
                    // The payload end excludes the last five characters of the line. A line of
                    // length 40 ends the payload at index 35.
                    pkts = datalen - 5
                    pktnos = data.split(",").toTypedArray()[1].toInt()
                    pcktsize = data.split(",").toTypedArray()[2].toInt()
                    if (pcktsize > 0) {
                        // The payload start moves with the digit count of the third field: one,
                        // two or three digits start it at index 11, 12 or 13. A longer count sets
                        // no new payload.
                        when (data.split(",").toTypedArray()[2].length) {
                            1 -> {
                                keys = data.substring(11, pkts)
                            }
                            2 -> {
                                keys = data.substring(12, pkts)
                            }
                            3 -> {
                                keys = data.substring(13, pkts)
                            }
                        }
                        nohash = true
                    }

                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()

                }
                if (nohash) {
                    try {

                        // The fourth field is the last packet number. A packet is kept only if its
                        // number does not exceed it.
                        last = data.split(",").toTypedArray()[3].toInt()

                        if (pktnos <= last){
                            pay = keys
                            println(pay)
                        }

                    } catch (ex: java.lang.Exception) {

                        ex.printStackTrace()

                    }
                }

            }

            if (payloadfinal != null) {
                payloadfinal += pay
            } else {
                payloadfinal = pay
            }

            // The payload is handed on and cleared only when a positive packet number equals the
            // last one.
            if (pktnos == last && pktnos > 0) {
                    lastparse(payloadfinal)
                    println(payloadfinal)
                    payloadfinal = null
            }
        }
    }



    fun lastparse(value:String?){

        if (value != null) {
            var dataval = ArrayList<String>()
            // Splits on both "\n" and "\r\n" line endings.
            dataval.addAll(value.split(Regex("\\r?\\n")))
            drawview(dataval)
        }
    }

}
