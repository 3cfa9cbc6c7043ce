package com.calsario.surveydemo.newfile.fragment

import android.content.ServiceConnection
import android.view.View
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Sattelite.Skymodel
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding

class SkyViewFragment : Fragment(), ServiceConnection, SerialListener {
    private lateinit var drawList : ArrayList<String>
    private lateinit var mDataSet : ArrayList<Skymodel>
    private var binding: Skyviewactivity1Binding?= null
    private var SBAS : String?= null
    private var gps : String?= null
    private var galileo : String?= null
    private var beidou : String?= null
    private var glonass : String?= null
    private var StatusData: String?= null


    fun drawview(view : ArrayList<String>){
        // Only mDataSet is cleared; drawList keeps growing across calls, and the per-constellation
        // counts persist until a later sentence overwrites them.
        mDataSet.clear()
        for (i in view.indices) {
            normalparse(view[i])
            val NMEADataItems = view[i].split(",".toRegex())
            // a GSV sentence carries one to four satellites, four fields each, starting at index 4
            val satCount = when (NMEADataItems.size) {
                // Field counts pair up because a trailing empty field may or may not be split off;
                // for example 21 fields means 4 satellites at indices 4, 8, 12 and 16.
                21, 20 -> 4
                17, 16 -> 3
                13, 12 -> 2
                9, 8 -> 1
                else -> 0
            }
            if (view[i].contains("$" + "GPGSV")) {
                try {
                    val svNumbers = ArrayList<Int?>()
                    var J = 4
                    for (k in 0 until satCount) {
                        val svNoStr = NMEADataItems[J]
                        // An empty satellite number becomes null and is skipped below, while a
                        // non-numeric one throws, so nothing in this sentence is plotted or added
                        // to drawList.
                        svNumbers.add(if (svNoStr.isNotEmpty()) svNoStr.toInt() else null)
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val svid = NMEADataItems[J]
                        val ele = NMEADataItems[J + 1]
                        val azm = NMEADataItems[J + 2]
                        if (azm.isNotEmpty() && ele.isNotEmpty()) {
                            plot(azm, ele, "GPGSV", svid)
                        }
                        J += 4
                    }
                    // PRN 1..32 are GPS satellites, 120..158 are SBAS satellites
                    for (svNoInt in svNumbers) {
                        if (svNoInt == null) {
                            continue
                        }
                        if (svNoInt in 1..32) {
                            // Index 3 is the sentence's satellites-in-view count, so gps and SBAS
                            // get the same count whenever one sentence mixes both ranges, and the
                            // last matching sentence wins.
                            gps = NMEADataItems[3]
                        } else if (svNoInt in 120..158) {
                            SBAS = NMEADataItems[3]
                        }
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GLGSV")) {
                try {
                    if (satCount > 0) {
                        // Set before the numeric check, so a count is still recorded even when a
                        // bad satellite number makes the rest of the sentence throw.
                        glonass = NMEADataItems[3]
                    }

                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            // The parsed value is discarded; the call exists so a non-numeric
                            // satellite number throws here, skipping the plot loop and the
                            // drawList add for this sentence.
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]
                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            plot(NMEASVAzimuth, NMEASVElevation, "GLGSV", NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GAGSV")) {
                try {
                    if (satCount > 0) {
                        galileo = NMEADataItems[3]
                    }
                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]

                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            plot(NMEASVAzimuth, NMEASVElevation, "GAGSV", NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GBGSV") || view[i].contains("$" + "BDGSV")) {
                try {
                    if (satCount > 0) {
                        beidou = NMEADataItems[3]
                    }

                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]

                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            // GBGSV is tested first, so a line containing both talkers is plotted
                            // as GBGSV.
                            val tag = if (view[i].contains("$" + "GBGSV")) "GBGSV" else "BDGSV"
                            plot(NMEASVAzimuth, NMEASVElevation, tag, NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("\$" + "PUBX")) {
                try {
                    val hAcc = NMEADataItems[9]
                    val vAcc = NMEADataItems[10]
                    val HDOP = NMEADataItems[15]
                    val VDOP = NMEADataItems[16]
                    val numsvrs = NMEADataItems[18]
                    binding?.sats?.setTitle("Sats used = "+numsvrs)
                    binding?.hzpcn?.setTitle("Hz prec = "+ hAcc +"m")
                    binding?.vtpcn?.setTitle("Vt prec = "+ vAcc+"m")
                    binding?.hdop?.setTitle("HDOP =  "+ HDOP)
                    binding?.vdop?.setTitle("VDOP = "+ VDOP)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GNGGA")) {
                try {
                    val NMEASrcData = NMEADataItems[6]
                    when (NMEASrcData) {
                        "0" -> StatusData =getString(R.string.invalid)
                        "1" -> StatusData = getString(R.string.standalone_mode)
                        "2" -> StatusData = getString(R.string.standalone_mode)
                        "3" -> StatusData = getString(R.string.not_applicable)
                        "4" -> StatusData = getString(R.string.rtk_fixed)
                        "5" -> {
                            StatusData = getString(R.string.rtk_float)
                        }
                        "6" -> StatusData = getString(R.string.estimated)
                        "7" -> StatusData = getString(R.string.manual_input_mode)
                        else -> StatusData = getString(R.string.simulation_mode)
                    }
                    binding?.postn?.title =(getString(R.string.pos)+" "+StatusData)
                    // This dereference throws when PositiongFragment has no binding; the exception
                    // is caught, but the postn title above has already been updated.
                    PositiongFragment.binding!!.tvStatus.text = StatusData
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }

            // StatusData starts null and null never equals "", so postn is only hidden if
            // StatusData was explicitly set to an empty string, which the GNGGA branch cannot
            // produce from non-empty resources.
            if (StatusData.equals("")){
                binding?.postn?.visibility = View.INVISIBLE
            }else{
                binding?.postn?.visibility = View.VISIBLE
            }

        }
        // These labels are written once after the whole batch, so a constellation absent from
        // every call so far shows the text "null".
        binding?.stgps?.text = getString(R.string.gps)+" "+gps
        binding?.stglonass?.text = getString(R.string.glonass)+" "+glonass
        binding?.stsbas?.text = getString(R.string.sbas)+" "+SBAS
        binding?.stgalieleo?.text = getString(R.string.galileo)+" "+galileo
        binding?.stbeidou?.text = getString(R.string.beidou)+" "+beidou
    }


}
