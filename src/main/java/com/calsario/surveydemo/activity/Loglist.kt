/*
 * Acts as a serial terminal over the shared Bluetooth service: each line sent from the chat view
 * is written with CR LF, and each non-blank reply from the receiver appears as a received message.
 * The activity registers itself as the service's listener in onStart, so replies reach
 * onSerialRead only once a service exists. A lost link clears Utils.isBTConnected, which other
 * screens check before sending.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import co.intentservice.chatui.models.ChatMessage
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityLoglistBinding

/**
 * H-Terminal: each typed line goes to the receiver with CR LF, and what the receiver sends back
 * is shown under it.
 */
class Loglist : AppCompatActivity(), SerialListener {

    lateinit var binding: ActivityLoglistBinding
    /**
     * Appended to every sent line, so "LOG" goes out as the bytes of "LOG\r\n".
     */
    private val newline = "\r\n"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loglist)
        Utils().setAppBar(supportActionBar!!, getString(R.string.h_terminal))
        binding.chatView.setOnSentMessageListener { chatMessage ->
            try {
                Utils.service!!.write((chatMessage.message + newline).toByteArray())
                true
            } catch (e: Exception) {
                Utils().showSnackMsg(binding.llContainer, getString(R.string.bluetooth_is_not_connected), this)
                false
            }
        }
    }

    // attach as listener to the serial service
    override fun onStart() {
        super.onStart()
        Utils.service?.attach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onSerialConnect() {
    }

    override fun onSerialConnectError(e: Exception?) {
    }

    override fun onSerialRead(data: ByteArray?) {
        val text = TextUtil.toCaretString(String(data!!), true).toString().trim()
        // Trimming drops bare line endings, so a reply of only whitespace adds no empty message.
        if (text.isNotEmpty()) {
            binding.chatView.addMessage(ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.RECEIVED))
        }
    }

    override fun onSerialIoError(e: Exception?) {
        Utils.isBTConnected = false
        Utils().showSnackMsg(binding.llContainer, getString(R.string.bluetooth_is_not_connected), this)
    }
}
