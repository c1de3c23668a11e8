package com.valsavo.client.api

import android.content.Context
import com.valsavo.client.BuildConfig
import com.valsavo.client.ValsavoApplication

/**
 * The control-center server (host:port) and the extra controllers that do not count as a first
 * connection to a dev controller. SERVER_CCS is the production server; except on a "release"
 * branch the "server_cc" value of the "servers" preferences overrides it, read once here, so a
 * changed value applies after a restart. The developer settings may set it at run time.
 */
class ValsavoValues(
    context: Context = ValsavoApplication.context,
    branch: String = BuildConfig.BRANCH,
) {
    var SERVER_CCS: String = SERVER_CCS_PROD

    val extraControllers: Set<String> = hashSetOf("7512eafbd370")

    init {
        if (!branch.equals("release", ignoreCase = false)) {
            SERVER_CCS = context.getSharedPreferences(ApiConstants.SERVERS_PREFS, Context.MODE_PRIVATE)
                .getString("server_cc", SERVER_CCS_PROD) ?: SERVER_CCS_PROD
        }
    }

    companion object {
        const val SERVER_CCS_PROD = "ccs.server.example:8989"
    }
}
