/*
 * Forwards every check change in a radio group to BitMapLayerActivity.handleRadioChecked. It
 * passes the two buttons, the activity and four Ref.DoubleRef holders fixed at construction.
 * Because these holders are mutable, values the handler stores in them stay visible to whoever
 * created the listener.
 */
package com.calsario.surveydemo.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING")
class RadioCheckedListener(
    val button: RadioButton,
    val activity: BitMapLayerActivity,
    val ref1: Ref.DoubleRef,
    val ref2: Ref.DoubleRef,
    val ref3: Ref.DoubleRef,
    val ref4: Ref.DoubleRef,
    val otherButton: RadioButton
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        BitMapLayerActivity.handleRadioChecked(
            button,
            activity,
            ref1,
            ref2,
            ref3,
            ref4,
            otherButton,
            group,
            checkedId
        )
    }
}
