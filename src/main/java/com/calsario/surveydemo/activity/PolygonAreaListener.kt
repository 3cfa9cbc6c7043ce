package com.calsario.surveydemo.activity

import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.dialog.AlertDialog
import java.util.ArrayList

class PolygonAreaListener(private val activity: BitMapLayerActivity, private val myDialog: AlertDialog) : AlertDialog.OnListener {
    override fun accept() {
        // for area it is taking the stored north and east points
        val X = ArrayList<Double>()
        val Y = ArrayList<Double>()
        // Each north value is paired with the east value at the same index; both lists must have
        // the same length and order.
        for (i in activity.northPoint.indices) {
            Y.add(activity.northPoint[i])
        }
        for (i in activity.eastPoint.indices) {
            X.add(activity.eastPoint[i])
        }
        // The vertex count comes from northPoint, so a shorter eastPoint list would cause an
        // out-of-range read inside polygonArea.
        val n = activity.northPoint.size
        val a = Utils().polygonArea(X, Y, n)
        // the above calculated area value convert in three decimal place
        val area = Utils.threeDecimalPlaces.format(a)
        Utils().alertdialog(
            "Calculated Area of Polygon", area
                    + " meter square", activity
        )
    }

    override fun decline() {
        myDialog.dismiss()
    }

}
