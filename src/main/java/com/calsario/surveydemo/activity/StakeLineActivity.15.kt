package com.calsario.surveydemo.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.SensorEventListener
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import java.text.DecimalFormat
import android.content.ServiceConnection

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {

    private var configTTs: TextToSpeech? = null
    private var latLon2UTM: LatLon2UTM? = null
    private lateinit var binding: ActivityStakesMapsBinding
    private var mMap: GoogleMap? = null
    private var marker: Marker? = null
    private var graphcall = false
    private var mapFragment: SupportMapFragment? = null

    private var getlocale: String? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var latiii = 0.0
    private var longii = 0.0
    private var northing = 0.0
    private var easting = 0.0
    private var northingg = 0.0
    private var eastingg = 0.0
    private var iscircledraw=false
    private var height = 0
    var referValueX = arrayListOf<Double>()
    var referValueY= arrayListOf<Double>()
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    var points: ArrayList<LatLng>? = null
    var width = 0
    private val polylines = ArrayList<Polyline>()
    private val polylines2 = ArrayList<Polyline>()
    private val point = intArrayOf(1)
    var bearTo = 0F
    private val threeDecimalPlaces = DecimalFormat()

    @Suppress("UNCHECKED_CAST")
    fun convertPoints(Lat: String, Lon: String) {

        // latlngcnvrsn is expected to return latitude and longitude joined by "_". Indices 0 to 2
        // of the UTM result are read as easting, northing and the zone used for getlocale.
        val LatLongDD_Converter = latLon2UTM!!.latlngcnvrsn(Lat, Lon).split("_")
        val latitude = LatLongDD_Converter[0].toDouble()
        val longitude = LatLongDD_Converter[1].toDouble()

        val UTMuUTM_Converter = latLon2UTM!!.degreeToUTM2(latitude, longitude)

        getlocale = UTMuUTM_Converter[2].toString()

        val EastingValue = threeDecimalPlaces.format(UTMuUTM_Converter[0].toDouble())
        val NorthingValue = threeDecimalPlaces.format(UTMuUTM_Converter[1].toDouble())

        try {

            // This needs at least two reference points in each list. Fewer points, or an
            // unparsable formatted value, throws, and the catch below swallows it silently, so
            // lineequation is simply not called.
            val x1 = referValueX[0]
            val y1 = referValueY[0]
            val x2 = referValueX[1]
            val y2 = referValueY[1]
            val x3 = EastingValue.toDouble()
            val y3 = NorthingValue.toDouble()
            lineequation(x1, y1, x2, y2, x3, y3)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isCompassEnabled = true
        mMap?.isMyLocationEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = true
        points = ArrayList()
        if (HomeActivity.lat_lang != null) {
            currentlocation()
        } else {
            Utils().setToast(getString(R.string.rtk_data_not_found), this)
        }

    }

    fun  currentlocation(){
    // Both target coordinates must be strictly positive to enter the stake branch. A target at
    // zero, a southern latitude or a western longitude falls through to the plain location view.
    if (latiii>0 && longii>0) {
            try {
                binding.distanceinkm.text = ""
                val b = latLon2UTM!!.degreeToUTM2(latiii, longii)
                eastingg = java.lang.Double.valueOf(b[0])
                northingg = java.lang.Double.valueOf(b[1])
                val newFormat = DecimalFormat("####")
                val distance = latLon2UTM!!.calculateDistanceBetweenPoints(eastingg, northingg, easting, northing)

                // The distance is compared as a raw number from calculateDistanceBetweenPoints, so
                // at or below 1 it is shown multiplied by 100 with the cm label, and above 1 it is
                // shown unchanged with the m label. For example, 0.42 prints as "42 cm" and 3.7
                // prints as "4 m", because the "####" pattern keeps no decimals.
                if (distance <= 1) {
                    val distanceinKm =
                        "Distance : " + newFormat.format(distance * 100) + " " + getString(R.string.cm)
                    binding.distanceinkm.text = distanceinKm
                    // Each call inside the near zone creates a new MediaPlayer and assigns it to
                    // the field, replacing the earlier reference.
                    mediaPlayer = MediaPlayer.create(this, R.raw.zxing_beep)
                    mediaPlayer.start()
                    // The flag makes sure the target circle is drawn only once for this activity.
                    // It is never reset, so later calls inside the zone add no more circles.
                    if(!iscircledraw){
                        drawCircle(LatLng(latiii,longii))
                        iscircledraw=!iscircledraw
                    }
                    // The comparison uses the rounded display string, so any distance that formats
                    // to 0 or 1 swaps the beep for the finish sound. With 0.014, distance * 100
                    // formats as "1" and the finish sound plays.
                    if (newFormat.format(distance * 100).toInt() <= 1) {
                        mediaPlayer.stop()
                        mediaPlayer = MediaPlayer.create(this, R.raw.finishetask)
                        mediaPlayer.start()
                    }
                } else {
                    val distanceinKm =
                        "Distance : " + newFormat.format(distance) + " " + getString(R.string.m)
                    binding.distanceinkm.text = distanceinKm
                }
                bearing()
                if (graphcall) {
                    binding.scatterPlot.visibility = View.VISIBLE
                    graphcall(easting, northing, eastingg, northingg)

                } else {
                    Log.d("TAG", "second marker: ")
                    binding.scatterPlot.visibility = View.INVISIBLE
                    val fm = this.supportFragmentManager
                    // The map fragment is shown again whenever the graph is off. The map-fragment
                    // field must be set before this runs, or the assertion throws and the error is
                    // caught below.
                    fm.beginTransaction().show(mapFragment!!).commit()

                    if (marker != null) {
                        marker!!.remove()
                    }

                    // An all-zero position counts as "no fix yet", so no marker or line is drawn
                    // until a real latitude or longitude arrives.
                    if (latitude != 0.0 || longitude != 0.0) {
                        val height = 70
                        val width = 70
                        val bitmapdraw =
                            resources.getDrawable(R.drawable.bluearrow) as BitmapDrawable
                        val b2 = bitmapdraw.bitmap
                        val smallMarker = Bitmap.createScaledBitmap(b2, width, height, false)
                        val india = LatLng(latitude, longitude)
                        marker = mMap!!.addMarker(
                            MarkerOptions().position(india).title(getString(R.string.your_location))
                                .icon(
                                    BitmapDescriptorFactory
                                        .fromBitmap(smallMarker)
                                )
                        )
                        marker?.showInfoWindow()
                        // Positions are appended on every update and never trimmed, so the camera
                        // bounds grow to cover every point seen since the map became ready.
                        points!!.add(india)

                            polylinedraw(mMap!!)
                            drawPolyline()
                            val builder = LatLngBounds.Builder()
                            for (point in points!!) {
                                builder.include(point)
                            }

                            val bounds = builder.build()

                            // The bounds-based camera move is deferred until the map has loaded,
                            // because newLatLngBounds needs the map's size. Each call replaces the
                            // previous loaded callback.
                            mMap?.setOnMapLoadedCallback {
                                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 20)
                                mMap?.moveCamera(cu)
                                mMap?.animateCamera(cu, 2000, null)
                            }
                        }
                    }
                } catch (e:Exception){
                    e.printStackTrace()
                }

        }else{
        try {
        if (marker != null) {
            marker!!.remove()
        }

        if (latitude != 0.0 || longitude != 0.0) {
            val height = 50
            val width = 50
            val bitmapdraw =
                ContextCompat.getDrawable(this,R.drawable.clc) as BitmapDrawable
            val b2 = bitmapdraw.bitmap
            val smallMarker = Bitmap.createScaledBitmap(b2, width, height, false)
            val india = LatLng(latitude, longitude)
            marker=
                mMap!!.addMarker(
                    MarkerOptions().position(india).title(getString(R.string.your_location))
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(smallMarker)
                        )
                )
            marker!!.showInfoWindow()

                // This zoom is beyond the map's maximum, so the map clamps it to the closest zoom
                // at the marker.
                mMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(india, 2000F))

                mMap!!.setOnMapLoadedCallback {
                    val builder = LatLngBounds.Builder()
                    // LatLngBounds.Builder.build throws when nothing was included, so an empty
                    // point list skips the camera move entirely.
                    if (points!!.isNotEmpty()) {
                        for (point in points!!) {
                            builder.include(point)
                        }

                        val bounds = builder.build()

                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 20)
                        mMap!!.moveCamera(cu)
                        mMap!!.animateCamera(cu, 2000, null)
                    }
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    }

    @Suppress("UNCHECKED_CAST")
    private fun speakOut(msg:String){

        val params = Bundle()
        // The bundle's utterance ID is empty, while a separate ID is passed as the fourth argument
        // to speak. QUEUE_FLUSH drops any speech still pending.
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        if (configTTs != null) {
            configTTs!!.speak(msg, TextToSpeech.QUEUE_FLUSH, params, "Dummy String")
        }
    }

    private fun drawCircle(point: LatLng) { // Instantiating CircleOptions to draw a circle around the marker
        val circleOptions = CircleOptions()
        circleOptions.center(point) // Specifying the center of the circle
        // The radius is in metres, so this is a 10 m circle around the target.
        circleOptions.radius(10.0) // Radius of the circle
        circleOptions.strokeColor(Color.GREEN) // Border color of the circle
        // 0x30FF0000 is red with an alpha of 0x30, about 19% opacity.
        circleOptions.fillColor(0x30FF0000) // Fill color of the circle
        circleOptions.strokeWidth(2f) // Border width of the circle
        mMap!!.addCircle(circleOptions) // Adding the circle to the GoogleMap
    }

    fun bearing() {
        // The provider name is only a label, because bearingTo uses just the coordinates set here.
        val userLoc = Location("service Provider")
        userLoc.longitude = longitude
        userLoc.latitude = latitude

        val destinationLoc = Location("service Provider")
        destinationLoc.latitude = latiii
        destinationLoc.longitude = longii

        val bearingTo : Float = userLoc.bearingTo(destinationLoc)
        bearTo = bearingTo
        // bearingTo returns values from -180 to 180 degrees, and adding 360 maps them to 0 to 360.
        // For example, -90 becomes 270, meaning due west.
        if (bearingTo < 0) {
            bearTo = bearingTo + 360
        }
        val headto=("Head to $bearTo°")
        binding.heading.text=headto



    }

    fun polylinedraw(googleMap: GoogleMap) {

        var polyline2 = googleMap.addPolyline(
            PolylineOptions()
                .clickable(true)
                .add(LatLng(latiii, longii),
                    LatLng(latitude, longitude)));
        polylines.add(polyline2)
        // Store a data object with the polyline, used here to indicate an arbitrary type.
        polyline2.tag = "A";

        // Style the polyline
        stylePolyline(polyline2);

        // The new line is added before the old ones are cleared, so when a second line exists both
        // are removed, including the one just drawn. On alternate calls the map therefore shows no
        // stake line at all.
        if(polylines.size>1){
            polylines?.forEach{
                it.remove()
            }
            polylines.clear()
        }

    }

    private fun stylePolyline(polyline: Polyline) {
        // Get the data object stored with the polyline.
        var type = ""

        // Check if the data object exists and is a type string.
        if (polyline.tag != null) {
            type = polyline.tag.toString()
        }
        when (type) {
            "A" -> {
                // Type A keeps the default start cap.
            }
            "B" -> {
                // Use a round cap at the start of the line.
                polyline.startCap = RoundCap()
            }
        }

        // Use a round cap at the end of the line.
        polyline.endCap = RoundCap()

        polyline.width = POLYLINE_STROKE_WIDTH_PX.toFloat()
        polyline.color = COLOR_BLACK_ARGB
        polyline.jointType = JointType.ROUND
    }

    /**
     * -0x1000000 is 0xFF000000, which is opaque black in ARGB.
     */
    private val COLOR_BLACK_ARGB = -0x1000000
    private val POLYLINE_STROKE_WIDTH_PX = 12
    private val PATTERN_POLYLINE_DOTTED = emptyList<PatternItem>()


    /**
     * Draws a dotted polyline through the current location and keeps at most one such line on the map.
     */
    private fun drawPolyline() {
        // These options are configured but never passed to addPolyline, so the colour, width and
        // geodesic settings have no effect.
        val polylineOptions = PolylineOptions()
        polylineOptions.color(Color.argb(10, 0, 0, 100))
        polylineOptions.width(3.5f)
        polylineOptions.visible(true)
        polylineOptions.geodesic(true)


        val polyline2 = mMap!!.addPolyline(
            PolylineOptions().clickable(true)
            .add(LatLng(84.90723, 67.767142),
            LatLng(latitude, longitude),
            LatLng(-84.190203, 74.244858)))
        // PATTERN_POLYLINE_DOTTED is an empty list, so the line is drawn solid.
        polyline2.pattern = PATTERN_POLYLINE_DOTTED
        polylines2.add(polyline2)
        // The same add-then-clear order applies here, so this list also ends up empty on every
        // second call.
        if(polylines2.size>1){
            polylines2?.forEach{
                it.remove()
            }
            polylines2.clear()
        }

    }

}
