/*
 * Draws every surveyed point of the current project onto a display-sized bitmap and lets the user
 * pick points by tapping, or drop free polygon vertices. onCreate loads the points into parallel
 * lists, and getPixelPoint fixes one scale and centre for them. pointplotOnBitmap then redraws
 * everything from those lists after each change. compute chooses its action from the "isFrom"
 * extra: a two-line intersection, a polygon area, a two-distance resection, or by default the
 * length of the last picked side. A chosen resection solution is held in intersection, and
 * addPointName stores whatever intersection holds as a Cogo point.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Point
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityBitmaplayerBinding
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.dialog.SingleTapDialog
import com.calsario.surveydemo.model.PointModel
import com.ortiz.touchview.OnTouchImageViewListener
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Plots the project's points on a bitmap, fitted to their extent, and lets the user pick them by
 * tapping; the COGO screen that opened it (extra "isFrom") decides what compute does with the
 * picked points.
 */
class BitMapLayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityBitmaplayerBinding
    lateinit var bmp: Bitmap
    lateinit var canvas: Canvas
    /**
     * The point that addPointName saves; handleRadioChecked sets it. An x of Double.MAX_VALUE
     * marks parallel lines and is not drawn.
     */
    lateinit var intersection: PointModel
    val paint = Paint()
    val textpaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dbTask = DatabaseOperation(this)
    /**
     * Survey tag under which computed points are both counted, for the suggested name, and stored.
     */
    var TAG = "Cogo Point"
    var prjctid = 0
    var width = 0
    var height = 0
    /**
     * Scale and extent centre from getPixelPoint; drawing free vertices and intersection, and
     * turning a tap back into coordinates, all reuse them.
     */
    var factorXY = 1.0
    var meanX = 0.0
    var meanY = 0.0

    // Parallel lists, one entry per plotted point of the project.
    var pointName = ArrayList<String>()
    var pointZone = ArrayList<String>()
    var xpixel = ArrayList<Int>()
    var ypixel = ArrayList<Int>()
    var referValueX = ArrayList<Double>()
    var referValueY = ArrayList<Double>()
    var referValueIntersetionX = ArrayList<Double>()
    var referValueIntersetionY = ArrayList<Double>()

    // Picked point names in tap order, their side lengths, and the free polygon vertices.
    var selectedPName = ArrayList<String>()
    /**
     * One length string per drawn side, rebuilt by every redraw; compute's default branch shows
     * its last entry.
     */
    var parameterList = ArrayList<String>()
    var parameters = 0.0
    var areaMessage = ""
    var northPoint = ArrayList<Double>()
    var eastPoint = ArrayList<Double>()

    /**
     * A missing extra gives "", which hides the toggle and sends compute to its distance branch.
     */
    fun isFrom(): String = intent.getStringExtra("isFrom") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bitmaplayer)
        Utils().setAppBar(supportActionBar!!, isFrom())
        val size = Point()
        // The bitmap is as large as the display, so width/2 and height/2 serve as its centre in
        // the pixel mapping.
        windowManager.defaultDisplay.getSize(size)
        width = size.x
        height = size.y
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bmp)
        paint.strokeWidth = 5.0f
        textpaint.color = Color.rgb(110, 110, 110)
        textpaint.textSize = 16.0f
        // The free-vertex toggle only means something for the polygon area.
        binding.idBtnToggle.visibility = if (isFrom() == "Polygon") View.VISIBLE else View.GONE

        dbTask.open()
        // The project's id is looked up from the name stored under "prjctnameKey".
        prjctid = dbTask.getprojectid(
            PreferenceManager.getDefaultSharedPreferences(this).getString("prjctnameKey", "")
        )
        // Rows are "name,easting,northing,...,zone,prefix" (zone is the 23rd field).
        for (row in dbTask.getsurveydata(prjctid, "")) {
            val f = row.split(",")
            pointName.add(f[0])
            referValueX.add(f[1].toDouble())
            referValueY.add(f[2].toDouble())
            referValueIntersetionX.add(f[1].toDouble())
            referValueIntersetionY.add(f[2].toDouble())
            pointZone.add(f[22])
        }
        // Pixels must exist before the first draw, since pointplotOnBitmap indexes xpixel and
        // ypixel by point.
        getPixelPoint()
        pointplotOnBitmap()

        binding.ivmap.setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove(x: Float, y: Float, scaleFactor: Float) {}
            override fun onScaleBegin(x: Float, y: Float, scaleFactor: Float) {}
            override fun onScaleEnd(x: Float, y: Float, scaleFactor: Float) {}
            override fun onSpan(currX: Float, currY: Float, prevX: Float, prevY: Float) {}
            override fun onDrag(deltax: Float, deltay: Float) {}
            override fun onDragEnd() {}
            override fun onSingleTap(x: Float, y: Float) {
                // The view's image matrix maps view pixels back to bitmap pixels.
                val pts = floatArrayOf(x, y)
                val inverse = Matrix()
                // Inverting the view's current matrix undoes zoom and pan, so a tap reaches the
                // same bitmap pixel at any zoom.
                binding.ivmap.imageMatrix.invert(inverse)
                inverse.mapPoints(pts)
                singleTap(pts[0], pts[1])
            }
        })
        binding.compute.setOnClickListener { compute() }
        // Clear drops the picks and free vertices but keeps intersection, so a computed point
        // stays drawn.
        binding.clear.setOnClickListener {
            selectedPName.clear()
            eastPoint.clear()
            northPoint.clear()
            parameters = 0.0
            pointplotOnBitmap()
        }
        binding.undo.setOnClickListener {
            // With the toggle on and vertices present, undo removes the last vertex; otherwise it
            // removes the last pick, so an empty vertex list falls back to the picks.
            if (binding.idBtnToggle.isChecked && eastPoint.isNotEmpty()) {
                eastPoint.removeAt(eastPoint.size - 1)
                northPoint.removeAt(northPoint.size - 1)
            } else if (selectedPName.isNotEmpty()) {
                selectedPName.removeAt(selectedPName.size - 1)
            }
            pointplotOnBitmap()
        }
        binding.btnLineExtension.setOnClickListener {
            startActivity(Intent(this, LineExtension::class.java))
        }
    }

    /**
     * One scale for both axes fits the larger span of the project's extent into the bitmap with a
     * margin; the extent's centre maps to the bitmap's centre, larger northings upward.
     */
    fun getPixelPoint() {
        xpixel.clear()
        ypixel.clear()
        // No points leaves the pixel lists empty and the scale and centre unchanged.
        if (referValueX.isEmpty()) return
        val minX = referValueX.minOrNull()!!
        val maxX = referValueX.maxOrNull()!!
        val minY = referValueY.minOrNull()!!
        val maxY = referValueY.maxOrNull()!!
        meanX = (minX + maxX) / 2
        meanY = (minY + maxY) / 2
        // Example: display 1080×1920, eastings 1000–1200, northings 5000–5100: centre (1100,
        // 5050), span 200, factor 0.8·1080/200 = 4.32, so (1200, 5100) lands at x 540+432 = 972, y
        // 960−216 = 744.
        val diffXY = (maxX - minX).coerceAtLeast(maxY - minY)
        // A single point, or all points at one spot, gives a span of 0; the scale of 1.0 then
        // places them at the bitmap centre.
        factorXY = if (diffXY > 0) 0.8 * width.coerceAtMost(height) / diffXY else 1.0
        for (i in referValueX.indices) {
            xpixel.add((width / 2 + (referValueX[i] - meanX) * factorXY).toInt())
            // Subtracting flips the axis, since bitmap y grows downward while northing grows
            // upward.
            ypixel.add((height / 2 - (referValueY[i] - meanY) * factorXY).toInt())
        }
    }

    /**
     * Redraws every point (picked ones in green), joins the picked points in tap order and keeps
     * their side lengths in parameterList; free vertices are drawn in red.
     */
    fun pointplotOnBitmap() {
        // CLEAR wipes the previous frame, so removed picks and vertices disappear on redraw.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        for (k in xpixel.indices) {
            // Matching is by name, so every point sharing a picked name turns green.
            paint.color = if (selectedPName.contains(pointName[k])) Color.GREEN else Color.BLACK
            canvas.drawCircle(xpixel[k].toFloat(), ypixel[k].toFloat(), 8.0f, paint)
            canvas.drawText(pointName[k], xpixel[k].toFloat(), ypixel[k].toFloat(), textpaint)
        }
        parameterList.clear()
        paint.color = Color.BLUE
        // Side i joins pick i−1 to pick i; lengths use ground coordinates, not pixels, e.g. (0,0)
        // to (3,4) adds "5.0".
        for (i in 1 until selectedPName.size) {
            val a = pointName.indexOf(selectedPName[i - 1])
            val b = pointName.indexOf(selectedPName[i])
            canvas.drawLine(
                xpixel[a].toFloat(), ypixel[a].toFloat(), xpixel[b].toFloat(), ypixel[b].toFloat(), paint
            )
            parameterList.add(
                hypot(referValueX[b] - referValueX[a], referValueY[b] - referValueY[a]).toString()
            )
        }
        // A polygon's perimeter also has the closing side back to the first point.
        if (isFrom() == "Polygon" && selectedPName.size > 2) {
            val a = pointName.indexOf(selectedPName.last())
            val b = pointName.indexOf(selectedPName[0])
            canvas.drawLine(
                xpixel[a].toFloat(), ypixel[a].toFloat(), xpixel[b].toFloat(), ypixel[b].toFloat(), paint
            )
            parameterList.add(
                hypot(referValueX[b] - referValueX[a], referValueY[b] - referValueY[a]).toString()
            )
        }
        paint.color = Color.RED
        // Free vertices are kept in ground coordinates and mapped with the same scale and centre
        // as the points.
        for (i in eastPoint.indices) {
            canvas.drawCircle(
                (width / 2 + (eastPoint[i] - meanX) * factorXY).toFloat(),
                (height / 2 - (northPoint[i] - meanY) * factorXY).toFloat(), 8.0f, paint
            )
        }
        // isInitialized keeps the lateinit field from being read before a solution is chosen; the
        // MAX_VALUE test skips the parallel-lines result.
        if (::intersection.isInitialized && intersection.x != Double.MAX_VALUE) {
            canvas.drawCircle(
                (width / 2 + (intersection.x - meanX) * factorXY).toFloat(),
                (height / 2 - (intersection.y - meanY) * factorXY).toFloat(), 8.0f, paint
            )
        }
        // The same bitmap object is drawn on and set again after every change.
        binding.ivmap.setImageBitmap(bmp)
    }

    /**
     * A tap at bitmap pixel (x, y): with the free-vertex toggle on it adds that spot as a polygon
     * vertex; otherwise it offers the points within 40 px, nearest first, for picking.
     */
    fun singleTap(x: Float, y: Float) {
        if (binding.idBtnToggle.isChecked) {
            // This inverts getPixelPoint's mapping: with the numbers there, pixel x 972 gives 1100
            // + (972−540)/4.32 = 1200.
            eastPoint.add(meanX + (x - width / 2) / factorXY)
            northPoint.add(meanY - (y - height / 2) / factorXY)
            pointplotOnBitmap()
            return
        }
        // The 40-pixel radius is in bitmap pixels, so its size on screen changes with the zoom.
        val near = xpixel.indices
            .filter { hypot((xpixel[it] - x).toDouble(), (ypixel[it] - y).toDouble()) < 40 }
            .sortedBy { hypot((xpixel[it] - x).toDouble(), (ypixel[it] - y).toDouble()) }
        // A tap with no point nearby does nothing.
        if (near.isEmpty()) return
        val pointNList = ArrayList(near.map { pointName[it] })
        val singleTapDialog = SingleTapDialog.newInstance(this, "Select point", pointNList)
        // The listener gets the names in the same nearest-first order the dialog shows.
        singleTapDialog.setListner(SingleTapListener(this, singleTapDialog, pointNList))
        singleTapDialog.show(supportFragmentManager, "SingleTapDialog")
    }

    fun compute() {
        when (isFrom()) {
            "Intersection" -> if (selectedPName.size == 4) {
                val myDialog = AlertDialog.newInstance(
                    this, "Intersect line ${selectedPName[0]}-${selectedPName[1]} with line " +
                            "${selectedPName[2]}-${selectedPName[3]}?"
                )
                myDialog.setListner(IntersectionListener(this, myDialog))
                myDialog.show(supportFragmentManager, "Hello Testing")
            } else {
                Utils().setToast("Select four points: A, B of the first line, C, D of the second.", this)
            }
            "Polygon" -> if (binding.idBtnToggle.isChecked && northPoint.size > 2) {
                val myDialog = AlertDialog.newInstance(this, "Calculate the area of the drawn polygon?")
                myDialog.setListner(PolygonAreaListener(this, myDialog))
                myDialog.show(supportFragmentManager, "Hello Testing")
            } else if (!binding.idBtnToggle.isChecked && selectedPName.size > 2) {
                val myDialog = AlertDialog.newInstance(this, "Calculate the area of the selected points?")
                myDialog.setListner(AreaListener(this, myDialog))
                myDialog.show(supportFragmentManager, "Hello Testing")
            } else {
                Utils().setToast("Points should be more than two", this)
            }
            "Resection" -> if (selectedPName.size == 2) askResection() else {
                Utils().setToast("Select the two known points A and B.", this)
            }
            else -> if (parameterList.isNotEmpty()) {
                Utils().alertdialog(
                    "Distance", Utils.threeDecimalPlaces.format(parameterList.last().toDouble()) + " m", this
                )
            }
        }
    }

    /**
     * Line AB as a1x + b1y = c1 and line CD as a2x + b2y = c2, solved by Cramer's rule; parallel
     * lines (zero determinant) give Double.MAX_VALUE for both coordinates.
     */
    fun lineLineIntersection(A: PointModel, B: PointModel, C: PointModel, D: PointModel): PointModel {
        val a1 = B.y - A.y
        val b1 = A.x - B.x
        val c1 = a1 * A.x + b1 * A.y
        val a2 = D.y - C.y
        val b2 = C.x - D.x
        val c2 = a2 * C.x + b2 * C.y
        val determinant = a1 * b2 - a2 * b1
        // Only an exact zero counts as parallel; nearly parallel lines give a very distant point.
        if (determinant == 0.0) return PointModel(Double.MAX_VALUE, Double.MAX_VALUE)
        // Example: A(0,0), B(2,2), C(0,2), D(2,0) give a1 2, b1 −2, c1 0, a2 −2, b2 −2, c2 −4,
        // determinant −8, and the point (1, 1).
        return PointModel((b2 * c1 - b1 * c2) / determinant, (a1 * c2 - a2 * c1) / determinant)
    }

    /**
     * Asks the distances L1 (from A) and L2 (from B), intersects the two circles and lets the user
     * choose one of the two solutions to save.
     */
    fun askResection() {
        // L1 is measured from pick 0 and L2 from pick 1; the indexes are found by name.
        val a = pointName.indexOf(selectedPName[0])
        val b = pointName.indexOf(selectedPName[1])
        val etL1 = EditText(this)
        val etL2 = EditText(this)
        etL1.hint = "L1"
        etL2.hint = "L2"
        etL1.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etL2.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(etL1)
        layout.addView(etL2)
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.resection).setView(layout)
            .setPositiveButton("Compute") { _, _ ->
                val l1 = etL1.text.toString().toDoubleOrNull()
                val l2 = etL2.text.toString().toDoubleOrNull()
                val x1 = referValueX[a]
                val y1 = referValueY[a]
                val x2 = referValueX[b]
                val y2 = referValueY[b]
                val r = hypot(x2 - x1, y2 - y1)
                // There is no solution when a length is missing or not a number, A and B coincide,
                // one circle lies inside the other, or the circles are too far apart.
                if (l1 == null || l2 == null || r == 0.0 || abs(l1 - l2) > r || r > l1 + l2) {
                    Utils().setToast("These Points does not have a intersection points", this)
                } else {
                    // Foot of the common chord on AB, then half the chord either side of it.
                    val f = (l1 * l1 - l2 * l2 + r * r) / (2 * r)
                    // Clamping stops rounding from taking the root of a tiny negative when the
                    // circles just touch; h is then 0 and both solutions coincide.
                    val h = sqrt((l1 * l1 - f * f).coerceAtLeast(0.0))
                    val fx = x1 + f * (x2 - x1) / r
                    val fy = y1 + f * (y2 - y1) / r
                    chooseSolution(
                        fx + h * (y2 - y1) / r, fy - h * (x2 - x1) / r,
                        fx - h * (y2 - y1) / r, fy + h * (x2 - x1) / r
                    )
                }
            }.show()
    }

    fun chooseSolution(x1: Double, y1: Double, x2: Double, y2: Double) {
        val group = RadioGroup(this)
        val button = RadioButton(this)
        val otherButton = RadioButton(this)
        // Generated ids let the group's checked id be matched against each button.
        button.id = View.generateViewId()
        otherButton.id = View.generateViewId()
        button.text = "Point 1 X=${Utils.threeDecimalPlaces.format(x1)}, Y=${Utils.threeDecimalPlaces.format(y1)}"
        otherButton.text = "Point 2 X=${Utils.threeDecimalPlaces.format(x2)}, Y=${Utils.threeDecimalPlaces.format(y2)}"
        group.addView(button)
        group.addView(otherButton)
        // Each coordinate is boxed in a Ref.DoubleRef and handed, with both buttons, to the
        // group's listener.
        val ref1 = Ref.DoubleRef().apply { element = x1 }
        val ref2 = Ref.DoubleRef().apply { element = y1 }
        val ref3 = Ref.DoubleRef().apply { element = x2 }
        val ref4 = Ref.DoubleRef().apply { element = y2 }
        group.setOnCheckedChangeListener(RadioCheckedListener(button, this, ref1, ref2, ref3, ref4, otherButton))
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.resection).setView(group)
            .setPositiveButton("Save") { _, _ -> if (group.checkedRadioButtonId != -1) addPointName() }
            .show()
    }

    /**
     * Names and saves the computed point (intersection) as a Cogo point of the project, in the
     * zone of the first picked point.
     */
    fun addPointName() {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).create()
        val dialogView: View = layoutInflater.inflate(R.layout.layout_add_point_name, null)
        val yes: Button = dialogView.findViewById(R.id.yes)
        val no: Button = dialogView.findViewById(R.id.no)
        val etPointName: EditText = dialogView.findViewById(R.id.etPointName)
        val etCodeName: AutoCompleteTextView = dialogView.findViewById(R.id.etCodeName)
        dialogView.findViewById<ToggleButton>(R.id.tooglecodes).visibility = View.GONE
        dialogView.findViewById<Button>(R.id.points).visibility = View.GONE
        dialogView.findViewById<Button>(R.id.avgPoints).visibility = View.GONE
        // The suggested name counts past the tag's current rows, e.g. 7 Cogo points give Pt_8.
        etPointName.setText("Pt_" + (dbTask.getRowCount(prjctid, TAG) + 1))
        yes.setOnClickListener {
            val code = etCodeName.text.toString().trim()
            val name = etPointName.text.toString().trim()
            // Checks run in order: the code has at least 3 characters, the name is non-empty, then
            // Utils().regex is applied to both; any failure keeps the dialog open.
            if (code.length < 3) {
                Utils().setToast("Code must be atleast 3 char length", this)
            } else if (name.isEmpty()) {
                Utils().setToast(getString(R.string.please_add_point_name), this)
            } else if (Utils().regex.matcher(code).find() || Utils().regex.matcher(name).find()) {
                Utils().setToast(getString(R.string.special_characters_not_allowed), this)
            } else {
                // A new code is first added to the project's codes under the name code + "_" + its
                // first two letters, e.g. ROAD gives ROAD_RO; the length check above guarantees
                // substring(0, 2) exists.
                if (!dbTask.gettasktitle(prjctid).contains(code)) {
                    dbTask.inserttasktable(
                        code, "", "", "", prjctid, "", 0, code + "_" + code.substring(0, 2), "1",
                        dbTask.gettask_id(code), "Y"
                    )
                }
                val taskId = dbTask.gettask_id(code)
                // The zone comes from the first picked point; with no picks it is "" and the
                // conversion below fails.
                val zone = if (selectedPName.isEmpty()) "" else pointZone[pointName.indexOf(selectedPName[0])]
                // The coordinates are formatted, then parsed back, so the stored numbers keep only
                // the formatted precision.
                val easting = Utils.threeDecimalPlaces.format(intersection.x)
                val northing = Utils.threeDecimalPlaces.format(intersection.y)
                var latitude = ""
                var longitude = ""
                // Any failure of the zone parse or the conversion is swallowed: latitude and
                // longitude stay empty, and the point is still saved.
                try {
                    val ll = LatLon2UTM(this).convertToLatLng(
                        easting.toDouble(), northing.toDouble(), zone.toDouble().toInt(), false
                    )
                    latitude = ll.latitude.toString()
                    longitude = ll.longitude.toString()
                } catch (e: Exception) {
                }
                // A false result is reported as the name already being used, and the dialog stays
                // open for another name.
                if (dbTask.insertTopo(
                        TAG, name, code, taskId.toInt(), easting.toDouble(), northing.toDouble(), "0",
                        0.0, 0.0, "", "", zone, prjctid, "", latitude, longitude,
                        "", "", "", "", "", "", "", "", "point"
                    )
                ) {
                    // The element detail row is written only after the topo row is stored.
                    dbTask.insertelementDetail(
                        name, code, TAG, "Local grid coordinate", northing, easting, "0", zone,
                        prjctid.toString(), "point"
                    )
                    Utils().setToast("$name point stored successfully", this)
                    dialogBuilder.dismiss()
                } else {
                    Utils().setToast("PointName already selected", this)
                }
            }
        }
        no.setOnClickListener { dialogBuilder.dismiss() }
        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled; only the Up arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    companion object {
        /**
         * The checked radio button chooses which of the two solutions, (ref1, ref2) for button or
         * (ref3, ref4) for otherButton, becomes the point to save; it is marked on the map.
         */
        fun handleRadioChecked(
            button: RadioButton,
            activity: BitMapLayerActivity,
            ref1: Ref.DoubleRef,
            ref2: Ref.DoubleRef,
            ref3: Ref.DoubleRef,
            ref4: Ref.DoubleRef,
            otherButton: RadioButton,
            group: RadioGroup,
            checkedId: Int
        ) {
            // A check on neither button leaves intersection unchanged but still redraws.
            if (checkedId == button.id) {
                activity.intersection = PointModel(ref1.element, ref2.element)
            } else if (checkedId == otherButton.id) {
                activity.intersection = PointModel(ref3.element, ref4.element)
            }
            // The redraw marks the chosen solution in red on the map.
            activity.pointplotOnBitmap()
        }
    }
}
