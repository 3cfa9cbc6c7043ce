/*
 * getClient splits the caller's string at the first slash into host:port and path. Saved
 * preferences may override the host and port. It then builds a Retrofit with Gson conversion and
 * main-thread callbacks.
 */
package com.calsario.surveydemo.retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calsario.surveydemo.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client for the maker's servers. Callers pass "host:port/path"; the server
 * address setting (AppConstants IP_KEY / PORT_KEY in the app's preferences, written from Splash)
 * replaces the host and the port when set.
 */
class ApiClient {
    fun getClient(baseUrl: String): Retrofit {
        val constants = AppConstants()
        // Callers hold no context here, so the setting is read through the running application.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        val pref = app?.getSharedPreferences(constants.PREF_NAME, constants.PRIVATE_MODE)
        val hostPort = baseUrl.substringBefore("/")
        val host = pref?.getString(constants.IP_KEY, null)?.trim().takeUnless { it.isNullOrEmpty() } ?: hostPort.substringBefore(":")
        val port = pref?.getString(constants.PORT_KEY, null)?.trim().takeUnless { it.isNullOrEmpty() } ?: hostPort.substringAfter(":", "80")
        val mainHandler = Handler(Looper.getMainLooper())
        // The trailing slash is added because Retrofit rejects base URLs that do not end in one.
        return Retrofit.Builder()
            .baseUrl("http://$host:$port/${baseUrl.substringAfter("/")}/")
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks reach the screens on the main thread, as Retrofit does on a device.
            .callbackExecutor { mainHandler.post(it) }
            .build()
    }
}
