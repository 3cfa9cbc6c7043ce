/*
 * The target is kept as an easting, a northing and an optional elevation, all NaN until setTarget
 * fills them. Every position that SurveyReceiverActivity decodes arrives in onPosition, which
 * moves the current point on the plot and, once a target exists, works out and colours the
 * offsets. The tolerances are held as the strings typed into the dialog and are parsed on each
 * position. Staking reuses the shared point dialog and savePoint, so a staked point joins both the
 * plot and the project's Stake Point group.
 */
package com.calsario.surveydemo.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.SurveyTypeModel

/**
 * Stake a point: the target comes from the data log, the element list or the search (extras
 * "Point_nm" and "location", "easting,northing,elevation,zone,code", each field possibly labelled
 * "Easting : 123"), or is chosen on the screen from the project's points. With the receiver
 * streaming, it shows ΔN, ΔE, the distance and the fill/cut to the target, green within the
 * tolerance, and saves the staked point as a Stake Point.
 */
class StakesMapActivity : SurveyReceiverActivity(R.id.status), DataLogAdapter.OnItemClickListner {
    lateinit var binding: ActivityStakesMapsBinding
    private var targetName = ""
    private var targetEasting = Double.NaN
    private var targetNorthing = Double.NaN
    private var targetElevation = Double.NaN
    /**
     * This is the horizontal tolerance, despite the name; with the default, a distance of 0.03 or
     * less shows green.
     */
    private var userEasting = ".03"
    /**
     * The height tolerance for fill/cut, 0.5 by default.
     */
    private var userElevation = ".5"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stakes_maps)
        // Called after setContentView, because startReceiver looks up this layout's views.
        startReceiver()
        // On this screen the bitmap plot in ivmap takes the place of the map view.
        binding.map.visibility = View.GONE
        binding.ivmap.visibility = View.VISIBLE
        binding.settings.setOnClickListener { enterTolerance() }
        binding.ibstake.setOnClickListener { stakePoint() }
        binding.ibback.setOnClickListener { finish() }
        val location = intent.getStringExtra("location")
        if (location != null) {
            setTarget(intent.getStringExtra("Point_nm")?.trim() ?: getString(R.string.stake_point), location)
        } else {
            showDataLog()
        }
    }

    /** The target's name and "easting,northing,elevation,...", each field possibly labelled. */
    private fun setTarget(name: String, location: String) {
        // Each field keeps the text after its colon, or the whole field when it has none, so
        // "Easting : 123.4" and "123.4" both give 123.4.
        val f = location.split(",").map { it.substringAfter(":").trim() }
        targetEasting = f[0].toDouble()
        targetNorthing = f[1].toDouble()
        // A missing or unreadable elevation leaves it NaN, and onPosition then skips fill/cut.
        targetElevation = f.getOrNull(2)?.toDoubleOrNull() ?: Double.NaN
        targetName = name
        binding.tvPointName.text = targetName
        setPlotPoint(targetName, targetEasting, targetNorthing)
    }

    /** Opened without a target: the project's points by data log group, to choose one. */
    private fun showDataLog() {
        val header = ArrayList<String>()
        val child = HashMap<String, ArrayList<SurveyTypeModel>>()
        // rows "shape,attribute,zone,name"
        for (row in dbTask.getSurveyTypeFromElement(prjctid)) {
            val f = row.split(",")
            // Only point groups are listed, and each appears once however many rows share its
            // attribute.
            if (f[0] == "point" && !header.contains(f[1])) {
                header.add(f[1])
                // Each group's single child row carries the number of points in that group.
                child[f[1]] = arrayListOf(SurveyTypeModel("point", f[1], dbTask.getRowCount(prjctid, f[1]).toString()))
            }
        }
        binding.lvExp.setAdapter(DataLogAdapter(this, header, child, this, false))
        binding.lvExp.visibility = View.VISIBLE
    }

    override fun onItemClick(model: ElementsModel) {
        // Hides the list and stakes the chosen point, joining its fields into the same comma form
        // the extras use.
        binding.lvExp.visibility = View.GONE
        setTarget(model.name, "${model.easting},${model.northing},${model.elevation}")
    }

    override fun onLineSegmentClick(name: String) {
    }

    override fun onLineClick(name: String) {
    }

    /** Horizontal and height tolerances; both must be given. */
    private fun enterTolerance() {
        val view = layoutInflater.inflate(R.layout.layout_tolerence_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        val horizontal = view.findViewById<EditText>(R.id.n_dist)
        val height = view.findViewById<EditText>(R.id.ele_dist)
        horizontal.setText(userEasting)
        height.setText(userElevation)
        view.findViewById<Button>(R.id.yes).setOnClickListener {
            // Each value must parse as a number; the first field that fails gets the error, and
            // the dialog stays open.
            if (horizontal.text.toString().toDoubleOrNull() == null) {
                horizontal.error = "Please enter northing distance"
            } else if (height.text.toString().toDoubleOrNull() == null) {
                height.error = "Please enter elevation distance"
            } else {
                userEasting = horizontal.text.toString()
                userElevation = height.text.toString()
                dialog.dismiss()
            }
        }
        view.findViewById<Button>(R.id.no).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** ΔN, ΔE (target less position), distance and fill/cut (position above the target is cut). */
    override fun onPosition() {
        setPlotPoint(CURRENT, easting, northing)
        if (targetEasting.isNaN()) return
        // Both offsets are the target minus the position: a target at N 100.0 with the position at
        // N 98.5 gives ΔN 1.500, so the target lies 1.5 further north.
        val dN = targetNorthing - northing
        val dE = targetEasting - easting
        val distance = Math.hypot(dN, dE)
        binding.tvNorthing.text = Utils.threeDecimalPlaces.format(dN)
        binding.tvEasting.text = Utils.threeDecimalPlaces.format(dE)
        binding.tvdistance.text = Utils.threeDecimalPlaces.format(distance)
        tint(binding.ivdist, distance <= userEasting.toDouble())
        if (!targetElevation.isNaN()) {
            // A position above the target gives a positive value, shown as Cut: standing at 10.3
            // over a target of 10.0 shows "Cut : 0.300 m". A difference of exactly zero shows as
            // Fill.
            val cut = finalalti.toDouble() - targetElevation
            binding.tvElvdist.text = (if (cut > 0) "Cut : " else "Fill : ") + Utils.threeDecimalPlaces.format(Math.abs(cut)) + " m"
            tint(binding.ivArrowdown, Math.abs(cut) <= userElevation.toDouble())
        }
    }

    private fun tint(view: android.widget.ImageView, within: Boolean) {
        // MULTIPLY blends the colour into the icon: green within tolerance, the arrow colour
        // outside it.
        view.setColorFilter(ContextCompat.getColor(this, if (within) R.color.pgreen else R.color.arrow_color), PorterDuff.Mode.MULTIPLY)
    }

    /** The current position saved as a Stake Point "Stk_n". */
    private fun stakePoint() {
        // Nothing is staked without a live link and a received position; isReady tells the user
        // which one is missing.
        if (!isReady()) return
        val type = getString(R.string.stake_point)
        // The suggested name counts the project's Stake Points, so with 4 already saved it offers
        // "Stk_5".
        pointDialog("Stk_" + (dbTask.getRowCount(prjctid, type) + 1), null) { name, code, _ ->
            savePoint(type, name, code, easting, northing, finalalti, latitude, longitude)
        }
    }
}
