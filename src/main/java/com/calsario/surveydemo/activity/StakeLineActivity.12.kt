package com.calsario.surveydemo.activity

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.hardware.SensorEventListener
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.text.DecimalFormat
import java.util.Collections

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    private var binding: ActivityStakesMapsBinding? = null
    private var latLon2UTM: LatLon2UTM? = null

    private var bmp: Bitmap? = null
    private var operation: Bitmap? = null

    var width = 0
    var height = 0

    private var easting = 0.0
    private var northing = 0.0
    private var elevation = 0.0


    private var isFirstReference = true
    private var referenceX = 0.0
    private var referenceY = 0.0
    private var referValueX = ArrayList<Double>()
    private var referValueY = ArrayList<Double>()

    private var isFirstReference2 = true
    private var referValueX2 = ArrayList<Double>()
    private var referValueY2 = ArrayList<Double>()

    private var isFirstReferencedis = true
    private var referValueXdis = ArrayList<Double>()
    private var referValueYdis = ArrayList<Double>()

    private var isFirstReferencepoint2 = true
    private var referValueXpoint2 = ArrayList<Double>()
    private var referValueYpoint2 = ArrayList<Double>()

    private var xpixel = ArrayList<Int>()
    private var ypixel = ArrayList<Int>()

    var diffRefereX: Double = 0.0
    var diffRefereY: Double = 0.0
    var Xs: Double = 0.0
    var Ys: Double = 0.0

    var PXmin = 0.0
    var PXmax = 0.0
    var PYmin = 0.0
    var PYmax = 0.0


    var northAxis: String = ""
    private var eastAxis: String = ""
    private var distanceAxis: String = ""
    private var fillAxis: String = ""
    var userEasting: String = ".03"

    var userElevation: String = ".5"

    private var isAxis = true

    val threeDecimalPlaces = DecimalFormat("0.000")

    private var rdAngX: String? = null
    private var rdAngY: String? = null
    private var rdAngZ: String? = null
    private var finalalti: String? = null
    private val saveList = ArrayList<String>()

    var isElevationStake = false
    var isEastingStake = false
    var isNorthingStake = false



    // Plots a measured position against the first reference point: updates the distance,
    // cut/fill and easting/northing indicators and redraws the map bitmap.
    private fun pointplotStake(easting: Double, northing: Double) {

        var Easting = easting
        var Northing = northing

        if (isFirstReference) {
            isFirstReference = false
            referenceX = Easting
            referenceY = Northing
        }
        referValueX.add(Easting)
        referValueY.add(Northing)

        var distancee = latLon2UTM!!.calculateDistanceBetweenPoints(
            referenceX,
            referenceY,
            Easting,
            Northing
        )
        binding!!.tvdistance.visibility = VISIBLE
        var distnce = threeDecimalPlaces.format(distancee)
        distanceAxis = "Distance :" + distnce.toString() + "meters"
        @SuppressLint("DefaultLocale") val newFormat =
            DecimalFormat("####")
        val s = newFormat.format(distancee * 100.toDouble())
        val cmdistance = s.toInt()
        Log.d("TAG", "currentlocation: $cmdistance")


        binding!!.tvdistance.text = distanceAxis
        binding!!.tvdistanceaxis.text = distanceAxis

        // finalalti must hold a numeric string before this is called. It is forced non-null and
        // parsed, so a null or non-numeric value throws.
        val firsteAltis = finalalti!!.toDouble()
        var elevationdistances: Double = firsteAltis - elevation
        var elevationDistance = threeDecimalPlaces.format(elevationdistances)
        binding!!.tvElvdist.visibility = VISIBLE
        // fillAxis is shown here before the branch below rebuilds it. The label therefore always
        // lags by one update, and on the first call it is empty.
        binding!!.tvElvdist.text = fillAxis
        if(isAxis){
            binding!!.tvFillaxis.text = fillAxis

        }

        val updownarrow = BitmapFactory.decodeResource(
            resources,
            R.drawable.downfill
        )

        val matrix_arrowupdown = Matrix()
        // A positive difference means the first altitude is above the current elevation. This is
        // shown as Cut with the arrow rotated 180°. Zero or below is shown as Fill with the arrow
        // unrotated.
        if (elevationDistance.toDouble() > 0) {
            matrix_arrowupdown.postRotate(180F)
          val rounded = elevationDistance
            // The formatted value is split at the decimal point, so parts[1] is the three-digit
            // millimetre part. This assumes DecimalFormat uses '.' as the separator. A locale with
            // ',' leaves parts with a single element and parts[1] throws.
            val parts = rounded.split("\\.".toRegex()).toTypedArray()

            // The magnitude is rebuilt in millimetres from the metre and millimetre parts. For
            // "-1.234" this is 1 × 1000 + 234 = 1234, compared against userElevation in mm (0.5
            // gives 500).
            val set = Math.abs(parts[0].toFloat()) * 1000 + Math.abs(parts[1].toInt())
            if (set <= (userElevation.toDouble() * 1000)) {
                isElevationStake = true
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.pgreen
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                isElevationStake = false
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.arrow_color
                    ), PorterDuff.Mode.MULTIPLY
                )

            }
           fillAxis = "Cut : " + Math.abs(parts[0].toInt()) + " m " + Math.abs(
                        parts[1].toInt()
                    ) + " mm"
            val arrow_bitmap = Bitmap.createBitmap(
                updownarrow,
                0,
                0,
                updownarrow.width,
                updownarrow.height,
                matrix_arrowupdown,
                true
            )

            binding!!.ivArrowdown.setImageBitmap(arrow_bitmap)
            binding!!.ivfill.setImageBitmap(arrow_bitmap)

        } else {
            var rounded = elevationDistance
            val parts = rounded.split("\\.".toRegex()).toTypedArray()
            var set = Math.abs(parts[0].toFloat()) * 1000 + Math.abs(parts[1].toInt())
            if (set <= (userElevation.toDouble() * 1000)) {
                isElevationStake = true
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.pgreen
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                isElevationStake = false
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.arrow_color
                    ), PorterDuff.Mode.MULTIPLY
                )

            }

           fillAxis = "Fill : " + Math.abs(parts[0].toInt()) + " m " + Math.abs(
                        parts[1].toInt()
                    ) + " mm"

            // Rotating by 360° leaves the matrix unchanged, so the arrow keeps its drawn
            // orientation.
            matrix_arrowupdown.postRotate(360F)
            val arrow_bitmap = Bitmap.createBitmap(
                updownarrow,
                0,
                0,
                updownarrow.width,
                updownarrow.height,
                matrix_arrowupdown,
                true
            )
            binding!!.ivArrowdown.setImageBitmap(arrow_bitmap)
            binding!!.ivfill.setImageBitmap(arrow_bitmap)


        }




         // Distance bands use the value rounded to three decimals. A value of exactly 0.5 matches
         // no band and falls into the whole-track else branch, as does 0.000, since each band
         // needs a distance above zero. Values of 5 m or more go there too.
         if (distnce.toDouble() > 0 && distnce.toDouble() < 0.5) {

            // Each band keeps its own point list, and the reference point is seeded into it only
            // once. A band's bounding box therefore always contains the reference. Its min and max
            // are taken over every point logged while the distance was in that band.
            if (isFirstReference2) {
                isFirstReference2 = false
                referValueX2.add(referenceX)
                referValueY2.add(referenceY)
                Utils().setToast("distance between 50 cm",this@StakeLineActivity);
            }
            referValueX2.add(Easting)
            referValueY2.add(Northing)
            val PinX2: Double = Collections.min(referValueX2)
            val PinY2: Double = Collections.min(referValueY2)
            val poutX2: Double = Collections.max(referValueX2)
            val poutY2: Double = Collections.max(referValueY2)
            diffRefereX = Math.abs(poutX2 - PinX2)
            diffRefereY = Math.abs(poutY2 - PinY2)

            // Xs and Ys are the metre spans that the bitmap width and height map onto. The value
            // 1.5 times the spread equals the spread plus a quarter margin on each side (1 + 0.25
            // + 0.25). For a spread of 2 m, Xs is 3 m and PXmin is min − 0.5.
            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinX2 - diffRefereX / 4
            PYmin = PinY2 - diffRefereY / 4

            PXmax = poutX2 + diffRefereX / 4
            PYmax = poutY2 + diffRefereY / 4
        } else if (distnce.toDouble() > 0.5 && distnce.toDouble() <= 1) {
            if (isFirstReferencedis) {
                isFirstReferencedis = false
                referValueXdis.add(referenceX)
                referValueYdis.add(referenceY)
                Utils().setToast("distance between 1 m",this@StakeLineActivity);
            }
            referValueXdis.add(Easting)
            referValueYdis.add(Northing)
            val PinXdis: Double = Collections.min(referValueXdis)
            val PinYdis: Double = Collections.min(referValueYdis)
            val poutXdis: Double = Collections.max(referValueXdis)
            val poutYdis: Double = Collections.max(referValueYdis)
            diffRefereX = Math.abs(poutXdis - PinXdis)
            diffRefereY = Math.abs(poutYdis - PinYdis)

            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinXdis - diffRefereX / 4
            PYmin = PinYdis - diffRefereY / 4

            PXmax = poutXdis + diffRefereX / 4
            PYmax = poutYdis + diffRefereY / 4
        } else if (distnce.toDouble() > 1 && distnce.toDouble() < 5) {
            if (isFirstReferencepoint2) {
                isFirstReferencepoint2 = false
                referValueXpoint2.add(referenceX)
                referValueYpoint2.add(referenceY)
                Utils().setToast("distance between 5 m",this@StakeLineActivity);
            }
            referValueXpoint2.add(Easting)
            referValueYpoint2.add(Northing)
            val PinXpoint2: Double = Collections.min(referValueXpoint2)
            val PinYpoint2: Double = Collections.min(referValueYpoint2)
            val poutXpoint2: Double = Collections.max(referValueXpoint2)
            val poutYpoint2: Double = Collections.max(referValueYpoint2)
            diffRefereX = Math.abs(poutXpoint2 - PinXpoint2)
            diffRefereY = Math.abs(poutYpoint2 - PinYpoint2)

            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinXpoint2 - diffRefereX / 4
            PYmin = PinYpoint2 - diffRefereY / 4

            PXmax = poutXpoint2 + diffRefereX / 4
            PYmax = poutYpoint2 + diffRefereY / 4
        } else {

            // Beyond 5 m, only the reference and the current point frame the view, so earlier
            // points do not widen the box. If the current point equals the reference on an axis,
            // the spread is 0. Xs or Ys then becomes 0, and the factor below is infinite.
            diffRefereX = Math.abs(referenceX - Easting)
            diffRefereY = Math.abs(referenceY - Northing)
            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            if (referenceX > Easting) {

                PXmin = Easting - diffRefereX / 4
                PXmax = referenceX + diffRefereX / 4

            } else {
                PXmax = Easting + diffRefereX / 4
                PXmin = referenceX - diffRefereX / 4

            }
            if (referenceY > Northing) {

                PYmin = Northing - diffRefereY / 4
                PYmax = referenceY + diffRefereY / 4

            } else {
                PYmax = Northing + diffRefereY / 4
                PYmin = referenceY - diffRefereY / 4

            }

        }

        // These factors are pixels per metre on each axis. With a 600-pixel width and Xs = 3 m,
        // factorX is 200 px/m. The X and Y scales differ, so the plot is not isotropic.
        val factorX = width / Xs
        val factorY = height / Ys

        // The target circle's radius is userEasting divided by factorX. It is in metres per pixel
        // rather than pixels, so the circle shrinks as the view zooms in. With userEasting 0.03
        // and factorX 200, the radius is 0.00015 px.
        val radius = userEasting.toDouble() / factorX


        // Pixels are only computed once two or more points exist. On the first call xpixel is
        // empty, the loops below draw nothing, and only the blank bitmap is shown.
        if (referValueX.size > 1) {
            xpixel.clear()
            ypixel.clear()

            //--------- to find the first locations-------

            var x = (referValueX.get(0) - PXmin) * factorX
            // Screen Y grows downward, so northing is flipped against the height to make north
            // point up.
            var y = height - ((referValueY.get(0) - PYmin) * factorY)

            xpixel.add(x.toInt())

            ypixel.add(y.toInt())

            //--------- to find the last location-------

            var x1 = (referValueX.get(referValueX.size - 1) - PXmin) * factorX
            var y1 = height - ((referValueY.get(referValueY.size - 1) - PYmin) * factorY)

            xpixel.add(x1.toInt())


            ypixel.add(y1.toInt())



        }

        // The bitmap is rebuilt from bmp's size and config on every call, so nothing drawn earlier
        // persists. The three canvases all draw into this same bitmap.
        operation = Bitmap.createBitmap(bmp!!.width, bmp!!.height, bmp!!.config)
        val paint = Paint()
        val canvas = Canvas(operation!!)
        val paintDist = Paint()
        val canvasDist = Canvas(operation!!)
        val canvasLine = Canvas(operation!!)


        Log.d("TAG", "xpixel: $xpixel")
        // Each stored pixel is found by scanning the whole bitmap, which costs width × height
        // steps per point. The body runs only where (i, j) equals a stored pixel. Pixels outside
        // the bitmap, for example ones that are negative after toInt(), are never drawn.
        for (k in xpixel.indices) {
            for (i in 0 until bmp!!.width) {

                for (j in 0 until bmp!!.height) {
                    // If the first and last points round to the same pixel, the body runs twice
                    // for that pixel, once for k = 0 and once for k = 1.
                    if (i == xpixel.get(k)) {
                        if (j == ypixel.get(k)) {
                            // Distances are last point minus first point of the full track. The
                            // sign picks the direction label, and the split parts give metres and
                            // millimetres, with the same '.' separator assumption as above.
                            val DistanceEasts =
                                referValueX.get(referValueX.size - 1) - referValueX.get(0)
                            val DistanceNorths =
                                referValueY.get(referValueY.size - 1) - referValueY.get(0)
                            val arrow_Left = BitmapFactory.decodeResource(
                                resources,
                                R.drawable.leftgray
                            )
                            val matrix_arrow = Matrix()
                            var matrix_arrow_up = Matrix()
                            val DistanceEast = threeDecimalPlaces.format(DistanceEasts)
                            val DistanceNorth = threeDecimalPlaces.format(DistanceNorths)
                            val easting =
                                DistanceEast.split("\\.".toRegex()).toTypedArray()
                            val northing =
                                DistanceNorth.split("\\.".toRegex()).toTypedArray()


                            // The return value is not used.
                            getAngleIn360(
                                referValueX.get(referValueX.size - 1),
                                referValueY.get(referValueY.size - 1),
                                referValueX.get(0),
                                referValueY.get(0)
                            )

                            Log.d(
                                "TAG", "detail: " + Math.abs(
                                    easting[0].toInt()
                                ) + "---------" + Math.abs(easting[1].toInt()) + "\n" + Math.abs(
                                    northing[0].toInt()
                                ) + "---------" + Math.abs(
                                    northing[1].toInt()
                                )
                            )
                            val easterneast = referValueX.get(0) > referValueX.get(referValueX.size - 1)


                            if (easterneast) {
                                matrix_arrow.postRotate(180F)
                            }
                            else{
                                matrix_arrow.postRotate(360F)
                            }

                            if (referValueY.get(0) > referValueY.get(referValueY.size - 1)) {
                                matrix_arrow_up.postRotate(90F)
                            } else {
                                matrix_arrow_up.postRotate(270F)
                            }

                            // R is shown when the track moves toward lower easting, and L
                            // otherwise. In both cases the tolerance is userEasting converted to
                            // mm.
                            if (referValueX.get(0) > referValueX.get(referValueX.size - 1)) {
                                ("R : " + Math.abs(easting[0].toInt()) + " m " + Math.abs(
                                        easting[1].toInt()
                                    ) + " mm").let { setEastAxis(it) }
                                binding!!.tvEasting.text = eastAxis
                                if(isAxis){
                                    binding!!.tvEastaxis.text = eastAxis

                                }


                                val set = Math.abs(
                                    easting[0].toFloat()
                                ) * 1000 + Math.abs(easting[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isEastingStake = true
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.pgreen),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isEastingStake = false
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.arrow_color),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                binding!!.ivEasting.setImageBitmap(arrowLeft)
                                binding!!.ivdir.setImageBitmap(arrowLeft)
                            } else {
                                ("L : " + Math.abs(easting[0].toInt()) + " m " + Math.abs(
                                        easting[1].toInt()
                                    ) + " mm").let { setEastAxis(it) }
                                binding!!.tvEasting.text = eastAxis
                                if(isAxis){
                                    binding!!.tvEastaxis.text = eastAxis

                                }

                                val set = Math.abs(
                                    easting[0].toFloat()
                                ) * 1000 + Math.abs(easting[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isEastingStake = true
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.pgreen),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isEastingStake = false
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.arrow_color),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(180f)
                                // These rotations use arrow_Left as the source but take the size
                                // from arrowLeft. Both are decoded from the same resource, so the
                                // sizes match.
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )
                                binding!!.ivEasting.setImageBitmap(arrowbitmap)
                                binding!!.ivdir.setImageBitmap(arrowbitmap)
                            }


                            // F is shown when northing decreased from first to last point, B
                            // otherwise. The northing tolerance reuses userEasting rather than a
                            // separate value.
                            if (referValueY.get(0) > referValueY.get(referValueY.size - 1)) {


                                northAxis =
                                    "F : " + Math.abs(northing[0].toInt()) + " m " + Math.abs(
                                        northing[1].toInt()
                                    ) + " mm"
                                binding!!.tvNorthing.text = northAxis
                                if(isAxis){
                                    binding!!.tvNorthaxis.text = northAxis

                                }
                                val set = Math.abs(
                                    northing[0].toFloat()
                                ) * 1000 + Math.abs(northing[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isNorthingStake = true
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.pgreen
                                        ), PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isNorthingStake = false
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.arrow_color
                                        ), PorterDuff.Mode.MULTIPLY
                                    )

                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(270f)
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )


                                binding!!.ivNorthing.setImageBitmap(arrowbitmap)
                                binding!!.ivdist.setImageBitmap(arrowbitmap)
                            } else {


                                northAxis =
                                    "B : " + Math.abs(northing[0].toInt()) + " m " + Math.abs(
                                        northing[1].toInt()
                                    ) + " mm"
                                binding!!.tvNorthing.text = northAxis
                                if(isAxis){
                                    binding!!.tvNorthaxis.text = northAxis

                                }

                                val set = Math.abs(
                                    northing[0].toFloat()
                                ) * 1000 + Math.abs(northing[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isNorthingStake = true
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.pgreen
                                        ), PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isNorthingStake = false
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.arrow_color
                                        ), PorterDuff.Mode.MULTIPLY
                                    )

                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(90f)
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )
                                binding!!.ivNorthing.setImageBitmap(arrowbitmap)
                                binding!!.ivdist.setImageBitmap(arrowbitmap)
                            }
                            paint.color = Color.RED
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.strokeWidth = 3F

                            // The red first-to-last line is redrawn on every matching pixel. With
                            // two points this is the same segment each time.
                            canvas.drawLine(
                                xpixel.get(0).toFloat(),
                                ypixel.get(0).toFloat(),
                                xpixel.get(xpixel.size - 1).toFloat(),
                                ypixel.get(ypixel.size - 1).toFloat(),
                                paint
                            )

                            // k == 0 is the first point. The tolerance circle and crosshair are
                            // drawn at the bitmap centre, not at the point, and only within 1 m.
                            if (k == 0) {
                                if (distnce.toDouble() > 0 && distnce.toDouble() <= 1) {

                                    paintDist.color = Color.BLUE
                                    paintDist.strokeWidth = 5F

                                    paintDist.style = Paint.Style.STROKE
                                    // Drawing operation onto its own canvas redraws the bitmap
                                    // over itself.
                                    canvasDist.drawBitmap(operation!!, Matrix(), null)
                                    canvasDist.drawCircle(
                                        (width / 2.0F),
                                        (height / 2.0F),
                                        radius.toFloat(),
                                        paintDist
                                    )

                                    canvasLine.drawLine(
                                        (width / 2).toFloat() - radius.toFloat(),
                                        (height / 2.0F),
                                        (width / 2).toFloat() + radius.toFloat(),
                                        (height / 2.0F),
                                        paintDist
                                    )

                                    canvasLine.drawLine(
                                        (width / 2.0F),
                                        (height / 2).toFloat() - radius.toFloat(),
                                        (width / 2.0F),
                                        (height / 2).toFloat() + radius.toFloat(),
                                        paintDist
                                    )


                                }

                            } else if (k == xpixel.size - 1) {

                                // The value returned here is treated as an angle in degrees. A
                                // positive result is mirrored to 360 − angle. When easting
                                // increased, 180 is added and the result is wrapped back into the
                                // 0–360 range.
                                var angle = findtwoPointsDistance(
                                    referValueX.get(0),
                                    referValueY.get(0),
                                    referValueX.get(referValueX.size - 1),
                                    referValueY.get(referValueY.size - 1)
                                )


                                val mArrow = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.top_arrow
                                )
                                val matrix = Matrix()
                                // A 90° pre-rotation is applied before the heading rotation. This
                                // offsets the drawable's own orientation relative to the computed
                                // angle.
                                matrix.preRotate(90.0f)
                                if (angle > 0) {
                                    angle = 360 - angle
                                }
                                if (referValueX.get(0) < referValueX.get(referValueX.size - 1) && referValueY.get(
                                        0
                                    ) < referValueY.get(referValueY.size - 1)
                                ) {
                                    angle = Math.abs(angle) + 180
                                    if (angle > 360) {
                                        angle -= 360.0
                                    }
                                } else if (referValueX.get(0) < referValueX.get(referValueX.size - 1) && referValueY.get(
                                        0
                                    ) > referValueY.get(referValueY.size - 1)
                                ) {
                                    angle = Math.abs(angle) + 180
                                    if (angle > 360) {
                                        angle -= 360.0
                                    }
                                }


                                // A record of both endpoints, the angle and rdAng X/Y/Z is
                                // appended on every redraw that reaches the last point. saveList
                                // grows without limit.
                                val data = "" + referValueX.get(0) + "," + referValueY.get(0) + "," + referValueX.get(referValueX.size - 1) + "," + referValueY.get(referValueY.size - 1) + "," + angle + "," + rdAngX + "," + rdAngY + "," + rdAngZ
                                saveList.add(data)

                                // Any failure in building or drawing the rotated arrow is
                                // swallowed. If that happens, the last-point marker circle is
                                // skipped as well.
                                try {
                                    matrix.postRotate(Math.abs(angle).toFloat())
                                    val rotated = Bitmap.createBitmap(
                                        mArrow,
                                        0,
                                        0,
                                        mArrow.width,
                                        mArrow.height,
                                        matrix,
                                        true
                                    )

                                    // The arrow is offset 40 px to the left of the point, and its
                                    // top edge is placed at the point's row.
                                    canvas.drawBitmap(
                                        rotated,
                                        (i - 40).toFloat(),
                                        j.toFloat(),
                                        null
                                    )

                                    paint.color = Color.GREEN
                                    paint.strokeWidth = 5F
                                    canvas.drawBitmap(operation!!, Matrix(), null)
                                    canvas.drawCircle(i.toFloat(), j.toFloat(), 8F, paint)
                                } catch (e: Exception) {
                                }
                            } else {
                                // This branch is reached only when k is neither 0 nor the last
                                // index. With exactly two pixels it never runs.
                                paint.color = Color.RED
                                paint.strokeWidth = 5F
                                canvas.drawBitmap(operation!!, Matrix(), null)
                                canvas.drawCircle(i.toFloat(), j.toFloat(), 8F, paint)
                            }
                        }
                    }
                }
            }
        }
        binding!!.ivmap.setImageBitmap(operation)
    }

}
