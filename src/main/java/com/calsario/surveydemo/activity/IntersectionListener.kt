/*
 * Handles the accept button of an intersection prompt. It gathers the intersection reference
 * coordinates of the selected points and, when exactly four are found, treats them as lines AB and
 * CD. The activity computes their crossing point, and a second prompt offers to save it.
 * Coordinates are matched by name against the activity's parallel lists, so the selection order
 * decides which points form each line.
 */
package com.calsario.surveydemo.activity

import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.model.PointModel
import java.util.ArrayList

class IntersectionListener(
    private val activity: BitMapLayerActivity,
    private val myDialog: AlertDialog
) : AlertDialog.OnListener {
    override fun accept() {
        val X = ArrayList<Double>()
        val Y = ArrayList<Double>()
        for (i in activity.selectedPName.indices) {
            // This loops over the indices of xpixel but reads pointName and both intersection
            // lists at the same index, so those lists must be at least that long; a repeated name
            // adds its pair more than once.
            for (j in activity.xpixel.indices) {
                if (activity.selectedPName[i] == activity.pointName[j]) {
                    Y.add(activity.referValueIntersetionY[j])
                    X.add(activity.referValueIntersetionX[j])
                }
            }
        }
        // Any count other than four matches, for example three selected points, silently does
        // nothing.
        if (X.size == 4 && Y.size == 4) {
            val A = PointModel(X[0], Y[0])
            val B = PointModel(X[1], Y[1])
            val C = PointModel(X[2], Y[2])
            val D = PointModel(X[3], Y[3])
            activity.intersection = activity.lineLineIntersection(A, B, C, D)
            // A result with both coordinates at Double.MAX_VALUE is taken to mean the lines do not
            // cross, and the method stops before any save prompt.
            if (activity.intersection.x == Double.MAX_VALUE && activity.intersection.y == Double.MAX_VALUE) {
                Utils().setToast("Lines AB and CD do not intersect", activity)
                return
            }
            val intersectionY = Utils.threeDecimalPlaces.format(activity.intersection.y)
            val intersectionX = Utils.threeDecimalPlaces.format(activity.intersection.x)
            val myDialogs = AlertDialog.newInstance(
                activity,
                "Prompt \n \n x=" + intersectionX + "\n y=" + intersectionY + " \n \n" +
                        " Are you sure You want to save this Point."
            )
            myDialogs.setListner(object : AlertDialog.OnListener {
                override fun accept() {
                    activity.addPointName()
                }

                override fun decline() {
                    myDialogs.dismiss()
                }
            })
            myDialogs.show(activity.supportFragmentManager, "Hello Testing")
        }
    }

    override fun decline() {
        myDialog.dismiss()
    }

}
