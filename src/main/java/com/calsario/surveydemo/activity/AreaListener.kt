package com.calsario.surveydemo.activity

import android.graphics.Color
import android.graphics.Paint
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.dialog.AlertDialog
import java.util.ArrayList

class AreaListener(private val activity: BitMapLayerActivity, private val myDialog: AlertDialog) : AlertDialog.OnListener {
    override fun accept() {
        // for area it is taking the reference values of the selected points
        val X = ArrayList<Double>()
        val Y = ArrayList<Double>()
        // Selected names are matched against pointName, so X and Y follow the order the user
        // picked the points, which sets the polygon's vertex order.
        for (i in activity.selectedPName.indices) {
            for (j in activity.xpixel.indices) {
                //******checking selected point Name is equal to array list point Name  or not and storing value on the basis of that ******
                if (activity.selectedPName[i] == activity.pointName[j]) {
                    Y.add(activity.referValueY[j])
                    X.add(activity.referValueX[j])
                }
            }
        }
        //passing coordinates values to the polygon area calculation
        val n = activity.selectedPName.size
        val a = Utils().polygonArea(X, Y, n)
        val area = Utils.threeDecimalPlaces.format(a)
        val conCatString = StringBuilder()
        activity.areaMessage = "Area = $area meter square"
        conCatString.append(activity.areaMessage)

        //******for calculating perimeter functionality********
        for (i in activity.parameterList.indices) {
            // parameters is accumulated onto its existing value and never reset here, so accepting
            // twice adds the perimeter again.
            activity.parameters += activity.parameterList[i].toDouble()
        }

        //******for setting area value as well as perimeter text on canvas
        conCatString.append(Utils.threeDecimalPlaces.format(activity.parameters))
        val textpaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textpaint.color = Color.rgb(110, 110, 110)
        textpaint.textSize = 30F
        // Text is drawn onto the activity's canvas, and setting bmp again on ivmap is what makes
        // it show up.
        activity.canvas.drawText(activity.areaMessage, 20F, 140F, textpaint)
        activity.canvas.drawText(
            "Perimeters = " + Utils.threeDecimalPlaces.format(
                activity.parameters
            ) + " meters", 20F, 180F, textpaint
        )
        activity.binding.ivmap.setImageBitmap(activity.bmp)
    }

    override fun decline() {
        myDialog.dismiss()
    }

}
