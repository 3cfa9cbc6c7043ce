package com.calsario.surveydemo.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.jvm.internal.Ref

class StakeLineActivity : AppCompatActivity(),
    OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener,
    SensorEventListener,
    ServiceConnection,
    SerialListener, GoogleMap.OnPolylineClickListener,TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner{

    private var rgtToLft: ObjectAnimator? = null
    private var lftToRgt: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null

   
    private fun onCompassOpenClick(view: View) {
        anim()
        // If animatorSet is still null here nothing plays, but the compass buttons below are
        // swapped anyway.
        animatorSet?.play(lftToRgt)
        animatorSet?.start()
        binding!!.ibcomapass.visibility = View.GONE
        binding!!.ibcomapassopen.visibility = View.VISIBLE
    }

    private fun onCompassCloseClick(view: View) {
        anim()
        // Same as opening, with the reverse animator; only the button visibility differs.
        animatorSet?.play(rgtToLft)
        animatorSet?.start()
        binding!!.ibcomapass.visibility = View.VISIBLE
        binding!!.ibcomapassopen.visibility = View.GONE
    }

   
    private fun toggleLatLng(view: View) {
        isLatLng = !isLatLng
    }

    
    private fun toggleLeftRight(view: View) {
        isLeftRight = !isLeftRight
    }

   
    // Shows the compass panel when the flag is set, hides it otherwise, and flips the flag.
    private fun toggleCompassVisibility(isCompassShow: Ref.BooleanRef, view: View) {
        if (isCompassShow.element) {
            isCompassShow.element = false
            binding!!.rldragComapss.visibility = View.VISIBLE
        } else {
            isCompassShow.element = true
            binding!!.rldragComapss.visibility = View.GONE
        }
    }

    fun slideLeft() {
        val animation = binding!!.llcode.animate()
        // translationXBy is relative, so each call shifts llcode a further llcodesub width;
        // slideLeft and slideRight must alternate to return it to its start.
        animation.translationXBy(-binding!!.llcodesub.width.toFloat())
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // These views are hidden only once the slide ends, so the panel stays visible
                    // while it moves out.
                    binding!!.llcodesub.visibility = View.GONE
                    binding!!.ibright.visibility = View.VISIBLE
                     binding!!.vCode.visibility = View.GONE
                }
            })
    }

    fun slideRight() {
        // Views are made visible before animating so the slide-in is seen; a GONE view would
        // animate unseen.
        binding!!.vCode.visibility = View.VISIBLE
        binding!!.llcode.visibility = View.VISIBLE
        val animation = binding!!.llcode.animate()
        animation.translationXBy(binding!!.llcodesub.width.toFloat())
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // Visibility is swapped at animation start, the mirror of slideLeft hiding it at
                // the end.
                override fun onAnimationStart(animation: Animator) {
                    binding!!.llcodesub.visibility = View.VISIBLE
                    binding!!.ibright.visibility = View.GONE

                }
            })
    }

    fun slideDown(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            0f,                 // fromYDelta
            view.height.toFloat()
        ) // toYDelta
        animate.duration = 500
        // fillAfter holds the drawn offset after the 500 ms run; the view's layout position and
        // touch area stay where they were.
        animate.fillAfter = true
        view.startAnimation(animate)
        // Handler() binds to the calling thread's looper, so these slide methods are meant to be
        // called on the main thread.
        val handler = Handler()
        // After 200 ms, before the 500 ms animation finishes, the buttons swap and cvdown is
        // hidden, cutting the slide short if view is cvdown.
        handler.postDelayed(Runnable {
            binding!!.ibdownslide.setVisibility(View.GONE);
            binding!!.ibdownslideup.setVisibility(View.VISIBLE);
            binding!!.cvdown.visibility = View.GONE
        }, 200)
    }

    fun slideUp(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            view.height.toFloat(),                 // fromYDelta
            0f
        )                // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        val handler = Handler()
        handler.postDelayed(Runnable {
            binding!!.ibdownslide.setVisibility(View.VISIBLE);
            binding!!.ibdownslideup.setVisibility(View.GONE);
            binding!!.cvdown.visibility = View.VISIBLE

        }, 200)
    }

    fun slideUptop(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            0f,                 // fromYDelta
            -view.height.toFloat()
        ) // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        val handler = Handler()
        handler.postDelayed(Runnable {
            binding!!.slidedown.setVisibility(View.VISIBLE);
            binding!!.slideup.setVisibility(View.GONE);
        }, 200)

    }

    fun slideUpdown(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            -view.height.toFloat(),                 // fromYDelta
            0f
        )                // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        val handler = Handler()
        handler.postDelayed(Runnable {
            binding!!.slidedown.setVisibility(View.GONE);
            binding!!.slideup.setVisibility(View.VISIBLE);

         }, 200)

    }
}
