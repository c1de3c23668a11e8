package com.valsavo.client.api

import com.valsavo.client.BuildConfig

/**
 * Build-dependent API settings: the IoT client credentials of each server and the client app
 * name sent in the Device-Client-App header. flavor is BuildConfig.FLAVOR_mode.
 * The credentials come from the "servers" preferences (iot_client_id / iot_client_secret, with a
 * "_staging" suffix for staging); empty when not set.
 */
class WhiteLabelApiConfig(
    private val flavor: String = BuildConfig.FLAVOR_mode
) {
    private val preferences
        get() = com.valsavo.client.ValsavoApplication.context
            .getSharedPreferences(ApiConstants.SERVERS_PREFS, android.content.Context.MODE_PRIVATE)

    val clientIdProd: String
        get() = preferences.getString("iot_client_id", "").orEmpty()

    val clientSecretProd: String
        get() = preferences.getString("iot_client_secret", "").orEmpty()

    val clientIdStaging: String
        get() = preferences.getString("iot_client_id_staging", "").orEmpty()

    val clientSecretStaging: String
        get() = preferences.getString("iot_client_secret_staging", "").orEmpty()

    fun getDeviceClientApp(): String = "android_$flavor"
}
