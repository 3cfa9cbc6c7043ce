/*
 * Shows an intro animation on the first launch and then hands off to SplashActivity, while later
 * launches go straight to SplashActivity. Each resume first checks connectivity and shows a dialog
 * when offline. It starts BLEService only on the very first run and registers a receiver for
 * "GET_SERVER_DATA" broadcasts, whose result extra decides between a success toast and a failure
 * toast. Two preference stores hold the run flags: a private file named "com.calsario.surveydemo"
 * holds "firstrun", and the default preferences hold "firstrunGif" and the point display options.
 */
package com.calsario.surveydemo.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityGifBinding
import com.calsario.surveydemo.utility.BLEService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifActivity : AppCompatActivity() {
    var binding: ActivityGifBinding? = null
    /**
     * Set to true by updateUI.
     */
    var isDataRecieved = false
    private var prefs: SharedPreferences? = null
    var sharedPreferences: SharedPreferences? = null
    /**
     * Assigned in onResume and unregistered in onDestroy, so onDestroy relies on onResume having
     * run; a lateinit read before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var receiver: serverResponseReceiver
    var dbTask = DatabaseOperation(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gif)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Forces both point display options on at every creation, overwriting any value stored
        // earlier.
        val editor = sharedPreferences!!.edit()
        editor.putBoolean("show_point_code", true)
        editor.putBoolean("show_point_name", true)
        editor.apply()
        // Separate private store whose only key used here is "firstrun".
        prefs = getSharedPreferences("com.calsario.surveydemo", MODE_PRIVATE)
    }

    override fun onResume() {
        super.onResume()

        // Nothing is returned, so an offline device only gets the dialog and the rest of onResume
        // still runs.
        isNetworkConnectionAvailable()
        // The key defaults to true when absent, so the service starts on the first resume only;
        // writing false right after keeps later resumes from starting it again.
        if (prefs!!.getBoolean("firstrun", true)) {
            val intentService = Intent(this, BLEService::class.java)
            startService(intentService)
            prefs!!.edit().putBoolean("firstrun", false).apply()
        }
        // A fresh receiver object is made on each resume and registered at the end of this method.
        receiver = serverResponseReceiver()
        // The animation flag lives in the default preferences, apart from "firstrun" in the
        // private store.
        if (sharedPreferences!!.getBoolean("firstrunGif", true)) {
            // Play the intro animation once, then move on to the splash screen
            Glide.with(this@GifActivity).asGif().load(R.raw.survey).listener(object :
                RequestListener<GifDrawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<GifDrawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling, and no
                    // navigation happens on this path.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any,
                    target: Target<GifDrawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Limits playback to a single pass so the end callback below can fire and move
                    // on to the splash screen.
                    resource!!.setLoopCount(1)
                    resource!!.registerAnimationCallback(object :
                        Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            Log.d("checkkk==", "false")
                            val intents = Intent(
                                this@GifActivity,
                                SplashActivity::class.java
                            )
                            startActivity(intents)
                            // Removes this screen from the back stack so going back from
                            // SplashActivity does not return to the animation.
                            finish()
                        }
                    })
                    // Returning false lets Glide still put the drawable into the target view, so
                    // the GIF is actually shown.
                    return false
                }
            }).into(binding!!.ivgif)
            // Cleared as soon as the load is started rather than when the animation ends, so any
            // later resume takes the else branch.
            sharedPreferences!!.edit().putBoolean("firstrunGif", false).apply()
        } else {
            val intent = Intent(
                this@GifActivity,
                SplashActivity::class.java
            )
            startActivity(intent)
            finish()
        }
        // finish() does not end this method, so the receiver is still registered after navigation
        // has been requested.
        registerReceiver(receiver, IntentFilter("GET_SERVER_DATA"))
    }

    /**
     * A null activeNetworkInfo means there is no active network and is treated the same as a
     * disconnected one.
     */
    fun isNetworkConnectionAvailable() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        val isConnected = info != null && info.isConnected
        if (isConnected) {
            Log.d("Network", "Connected")
        } else {
            checkNetworkConnection()
            Log.d("Network", "Not Connected")
        }
    }

    /**
     * Purely informational: the single button only dismisses the dialog and does not open any
     * settings.
     */
    private fun checkNetworkConnection() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage(getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(
            getText(R.string.ok)
        ) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun updateUI() {
        // The flag write is posted to the main thread.
        runOnUiThread {
            Log.d("checkkk", "true")
            isDataRecieved = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call at the end of onResume.
        unregisterReceiver(receiver)
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to an enclosing activity.
     */
    class serverResponseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "GET_SERVER_DATA") {
                // A missing extra reads as 0 and counts as failure; only positive values succeed,
                // so 5 gives the success toast while 0 or -1 gives the error toast.
                val result = intent.getLongExtra("serverresult", 0)
                if (result > 0) {
                    GifActivity().updateUI()
                    Toast.makeText(
                        context,
                        context?.getText(R.string.data_recieved_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.oops_something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
