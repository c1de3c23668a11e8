package com.valsavo.client.api

import android.content.Context
import com.valsavo.client.BuildConfig
import com.valsavo.client.ValsavoApplication
import timber.log.Timber

/**
 * The servers the app talks to: the cloud API (API_SCHEME://API_HOST[:API_PORT]), the PHP host,
 * the IoT server with its WebRTC socket and client credentials, and the feedback server. Defaults are the production
 * servers; except on a "release" branch, values saved in the "servers" preferences override
 * them (the same keys as Constants), and commit() saves the current values there.
 */
class ApiConstants(
    branch: String = BuildConfig.BRANCH,
    context: Context = ValsavoApplication.context,
    whiteLabelApiConfig: WhiteLabelApiConfig = WhiteLabelApiConfig(),
) {
    private val preferences = context.getSharedPreferences(SERVERS_PREFS, Context.MODE_PRIVATE)

    var SERVER_NAME = "Production"
    var API_HOST = "ccc.smarthome.example"
    var API_PORT = 0
    var API_SCHEME = "https"
    var PHP_HOST = "pm.smarthome.example"
    var MAIL_DOM = "@clients.smarthome.example"
    var IOT_SERVER = "https://iot.smarthome.example/"
    var IOT_SERVER_WEBRTC_WS = "wss://webrtc.iot.smarthome.example/"
    var IOT_CLIENT_ID = whiteLabelApiConfig.clientIdProd
    var IOT_CLIENT_SECRET = whiteLabelApiConfig.clientSecretProd
    var FEEDBACK_SERVER = "https://feedback-api.example"

    init {
        if (!branch.equals("release", ignoreCase = false)) {
            // A missing key keeps the default.
            SERVER_NAME = preferences.getString(KEY_SERVER_NAME, SERVER_NAME)!!
            PHP_HOST = preferences.getString(KEY_PHP, PHP_HOST)!!
            API_HOST = preferences.getString(KEY_CLOUD, API_HOST)!!
            API_PORT = preferences.getInt(KEY_PORT, API_PORT)
            API_SCHEME = preferences.getString(KEY_SCHEME, API_SCHEME)!!
            IOT_SERVER = preferences.getString(KEY_IOT, IOT_SERVER)!!
            IOT_SERVER_WEBRTC_WS = preferences.getString(KEY_IOT_WEBRTC_WS, IOT_SERVER_WEBRTC_WS)!!
            FEEDBACK_SERVER = preferences.getString(KEY_FEEDBACK, FEEDBACK_SERVER)!!
            if (SERVER_NAME == "Staging") {
                IOT_CLIENT_ID = whiteLabelApiConfig.clientIdStaging
                IOT_CLIENT_SECRET = whiteLabelApiConfig.clientSecretStaging
            }
        }
        MAIL_DOM = "@clients." + API_HOST.substringAfter('.')
        Timber.d("server %s, port %d, iot %s", API_HOST, API_PORT, IOT_SERVER)
    }

    fun getApiHost(): String = API_HOST

    fun getApiPort(): Int = API_PORT

    fun getApiScheme(): String = API_SCHEME

    /**
     * Saves the current servers, so they are used again after a restart.
     */
    fun commit() {
        MAIL_DOM = "@clients." + API_HOST.substringAfter('.')
        preferences.edit()
            .putString(KEY_SERVER_NAME, SERVER_NAME)
            .putString(KEY_PHP, PHP_HOST)
            .putString(KEY_CLOUD, API_HOST)
            .putInt(KEY_PORT, API_PORT)
            .putString(KEY_SCHEME, API_SCHEME)
            .putString(KEY_IOT, IOT_SERVER)
            .putString(KEY_IOT_WEBRTC_WS, IOT_SERVER_WEBRTC_WS)
            .putString(KEY_FEEDBACK, FEEDBACK_SERVER)
            .apply()
    }

    companion object {
        const val SERVERS_PREFS = "servers"
        private const val KEY_SERVER_NAME = "server_name"
        private const val KEY_PHP = "server_php"
        private const val KEY_CLOUD = "server_cloud"
        private const val KEY_PORT = "api_port"
        private const val KEY_SCHEME = "scheme"
        private const val KEY_IOT = "server_iot"
        private const val KEY_IOT_WEBRTC_WS = "server_iot_webrtc_ws"
        private const val KEY_FEEDBACK = "server_feedback"
    }
}
