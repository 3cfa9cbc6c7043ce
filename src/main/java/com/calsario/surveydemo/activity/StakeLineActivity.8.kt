package com.calsario.surveydemo.activity

import android.hardware.SensorEventListener
import android.content.ServiceConnection
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class StakeLineActivity: AppCompatActivity(),OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection, SerialListener,
    GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    private var payloadfinal: String? = null

    // Collects the payloads of "@@@@" packets and parses the joined text once the last packet has arrived.
    fun dataparse(dataval: ArrayList<String>) {
        //@@@@,1,1,2,-68.69,N,E,1.16,2#
        var pktno = 0
        var totalnoofpkts = 0
        var pactsize: Int
        var actualKey = ""
        var finalpayv: String? = null
        for (s in dataval) {
            if (s.contains("@@@@")) {
                try {
                    val strlength = s.length
                    val chopno = strlength - 5
                    // A short or non-numeric field throws here and is reported as a toast; note
                    // that e.message may be null.
                    pktno = Integer.valueOf(s.split(",").toTypedArray()[1])
                    val arrfinal = s.split(",").toTypedArray()
                    pactsize = Integer.valueOf(arrfinal[2])
                    if (pactsize > 0) {
                        if (arrfinal[2].length == 1) {
                            // The payload starts after "@@@@,pktno,size," so its offset grows with
                            // the digit count of the size field; for the sample line a one-digit
                            // pktno gives offset 11, and chopno drops the last five characters.
                            actualKey = s.substring(11, chopno)
                        } else if (arrfinal[2].length == 2) {
                            actualKey = s.substring(12, chopno)
                        } else if (arrfinal[2].length == 3) {
                            actualKey = s.substring(13, chopno)
                        }
                        val arr = s.split(",").toTypedArray()
                        totalnoofpkts = Integer.valueOf(arr[3])
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val utils = Utils()
                    utils.setToast(e.message!!, this)
                }
            }
            // This runs for every line, not only "@@@@" ones, so a later line appends the last
            // packet's payload again, and a null finalpayv is appended as the text "null".
            if (payloadfinal != null) {
                payloadfinal = payloadfinal!! + finalpayv
            } else {
                payloadfinal = finalpayv
            }
            // Joined text is parsed only when the packet number equals the total; if the final
            // packet is lost, payloadfinal keeps growing into the next message.
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = null
            }
        }
    }

    fun lastparse(string: String?) {
        if (string != null) {
            // Accepts both CRLF and LF line endings.
            val lineSS = string.split("\\r?\\n".toRegex()).toTypedArray()
            for (s in lineSS) {
                normalparse(s)
            }
        }
    }


    public var getlocale: String? = ""
    var northing = 0.0
    var easting = 0.0
    var hAcc: String = ""
    var vAcc: String = ""

    var HAE: String? = ""
    var finalalti: String? = null
    var antennaheight: String? = null
    var StatusData: String = ""
}
