/*
 * Turns the GSV sentences passed in by the sky view into one list row per satellite and shows
 * them. The parsing lives in the companion, so it can be called without an instance. onCreate only
 * reads the extra, parses it and hands the rows to the adapter.
 */
package com.calsario.surveydemo.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.SateliteNewListAdapter
import com.calsario.surveydemo.databinding.ActivityCrsListBinding
import com.calsario.surveydemo.model.SkyViewModel

/**
 * The satellite list of the sky view: one row per satellite of the GSV sentences that the sky
 * view hands over as "drawList".
 */
class CRSList : AppCompatActivity() {

    var binding: ActivityCrsListBinding? = null
    private val adapter = SateliteNewListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crs_list)
        Utils().setAppBar(supportActionBar!!, "Satellites")
        binding!!.recylcerview.layoutManager = LinearLayoutManager(this)
        binding!!.recylcerview.adapter = adapter
        // A missing extra gives an empty list, so the screen opens with no rows.
        val drawList = intent.getStringArrayListExtra("drawList") ?: ArrayList()
        adapter.setAdapter(satellites(this, drawList), this)
        binding!!.button2.setOnClickListener { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    companion object {
        /**
         * Reads each GSV sentence ("$GPGSV,total,number,inView,prn,elevation,azimuth,snr,...*cs")
         * into one row per satellite. A satellite seen again keeps its place and takes the later
         * values. An empty SNR (not tracked) becomes "*", which the list shows as "Not Tracking".
         */
        fun satellites(context: Context, sentences: List<String>): ArrayList<SkyViewModel> {
            // Rows are keyed by system name plus PRN, so the same number from two systems makes
            // two rows. The linked map keeps first-seen order when a later sentence overwrites a
            // row.
            val rows = LinkedHashMap<String, SkyViewModel>()
            for (sentence in sentences) {
                // The talker ID sits in the three characters before "GSV,". For "$GPGSV,..."
                // indexOf returns 3, start is 0 and the talker is "GP". Without "GSV," the index
                // is -1, start is -4, and the sentence is skipped.
                val start = sentence.indexOf("GSV,") - 3
                if (start < 0 || sentence[start] != '$') continue
                val talker = sentence.substring(start + 1, start + 3)
                // Splitting from the '$' puts the header (sentence ID, total, number, in view) in
                // fields 0 to 3, so the satellite blocks of four start at field 4.
                val fields = sentence.substring(start).split(",")
                var j = 4
                // Only complete four-field blocks are read; a trailing partial block is dropped.
                while (j + 3 < fields.size) {
                    val prn = fields[j]
                    if (prn.isNotEmpty()) {
                        // A GP PRN that isn't a number gives null, which falls outside 120..158
                        // and counts as GPS.
                        val type = when (talker) {
                            "GP" -> if (prn.toIntOrNull() in 120..158) context.getString(R.string.sbas)
                                    else context.getString(R.string.gps)
                            "GL" -> context.getString(R.string.glonass)
                            "GA" -> context.getString(R.string.galileo)
                            "GB", "BD" -> context.getString(R.string.beidou)
                            else -> talker
                        }
                        // The last block's SNR carries the checksum, so for example "42*7A"
                        // becomes "42".
                        val snr = fields[j + 3].substringBefore("*").trim()
                        rows[type + prn] = SkyViewModel(
                            prn, type, fields[j + 2], fields[j + 1], snr.ifEmpty { "*" }
                        )
                    }
                    j += 4
                }
            }
            return ArrayList(rows.values)
        }
    }
}
