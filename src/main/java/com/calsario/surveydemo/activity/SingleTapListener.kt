/*
 * Adds the point picked in the single-tap dialog to the activity's selection and plots the
 * selection on the bitmap. In TwoPoints mode it refuses once two names are already selected and
 * dismisses the dialog. In any mode it rejects a name already chosen and leaves the dialog open
 * for another pick.
 */
package com.calsario.surveydemo.activity

import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.dialog.SingleTapDialog
import java.util.ArrayList

class SingleTapListener(private val activity: BitMapLayerActivity,private val singleTapDialog: SingleTapDialog,private val pointNList : ArrayList<String>) : SingleTapDialog.OnListener {
    override fun accept(pos: Int) {
        if (activity.isFrom() == "TwoPoints") {
            //For Distance
            if (activity.selectedPName.size > 1) {
                Utils().setToast(
                    "For Distance, we only need two points.",
                    activity
                )
                singleTapDialog.dismiss()
            } else {
                // pos indexes pointNList, the names this listener was built with; a position
                // outside that list throws.
                if (activity.selectedPName.contains(pointNList[pos])) {
                    Utils().setToast("Points already selected.", activity)
                } else {
                    activity.selectedPName.add(pointNList[pos])
                    singleTapDialog.dismiss()

                    //******this function used for plotting selected points on bitmap
                    try {
                        // Any exception from plotting is swallowed, so the name stays selected
                        // even if the redraw fails.
                        activity.pointplotOnBitmap()
                    } catch (ignored: Exception) {
                    }
                }
            }
        } else {
            if (activity.selectedPName.contains(pointNList[pos])) {
                Utils().setToast("Points already selected.", activity)
            } else {
                activity.selectedPName.add(pointNList[pos])
                singleTapDialog.dismiss()
                try {
                    activity.pointplotOnBitmap()
                } catch (ignored: Exception) {
                }
            }
        }
    }


}
