/*
 * Supplies NewConnectionSource with the two things a radio source needs: the screen title, taken
 * from the radio string, and the list and confirm button of its layout.
 */
package com.calsario.surveydemo.activity

import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityRadioCommunicationBinding

/** A new radio correction source: baud rate and channel, saved for Correction's radio list. */
class RadioCommunication : NewConnectionSource() {

    override fun operation(): String = getString(R.string.radio)

    override fun bindLayout(): Pair<RecyclerView, Button> {
        // Setting the content here is what makes the returned list and button the ones on screen.
        val binding: ActivityRadioCommunicationBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_radio_communication)
        return Pair(binding.recyclerView, binding.confirm)
    }
}
