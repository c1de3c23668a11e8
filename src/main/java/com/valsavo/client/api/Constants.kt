package com.valsavo.client.api

import android.content.Context
import androidx.annotation.Keep
import com.valsavo.client.ValsavoApplication
import timber.log.Timber

/**
 * Base URL for the cloud API is built from API_SCHEME, API_HOST and API_PORT.
 */
@Keep
object Constants {

    var API_HOST = "ccc.vendor.example"
    var API_PORT = 0
    var API_SCHEME = "https"
    // Overwritten in init with a mail domain derived from API_HOST
    var MAIL_DOM = "@clients.vendor.example"
    var PHP_HOST = "pm.vendor.example"
    var SPECIAL_DEVICE = false

    init { // the build tag is never "release", so the server settings are always read from preferences
        if (!"HEAD".equals("release", ignoreCase = false)) {
            // A missing key keeps the field's current default.
            ValsavoApplication.context.getSharedPreferences("servers", Context.MODE_PRIVATE).let {
                PHP_HOST = it.getString("server_php", PHP_HOST)!!
                API_HOST = it.getString("server_cloud", API_HOST)!!
                API_PORT = it.getInt("api_port", 0)
                // The matched part of API_HOST is replaced by MAIL_DOM, and text outside the match
                // is kept. The default host matches whole, giving "@clients.vendor.example". With
                // no match, MAIL_DOM becomes API_HOST unchanged.
                val regex = "ccc((\\..)?.)vendor.example".toRegex()
                MAIL_DOM = regex.replace(API_HOST, MAIL_DOM)
                API_SCHEME = it.getString("scheme", API_SCHEME)!!
                SPECIAL_DEVICE = it.getBoolean("ds_spec", false)
                Timber.d("Change scheme to: $API_SCHEME")
            }
        }
        Timber.d(String.format("server %s, port %d", API_HOST, API_PORT))
    }
}
