/*
 * Parses the "params" of a WebSocket delete-script message into a script and hands it to the
 * scenario manager; a null parse or any other failure is only logged.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.database.entities.ScriptJsonAdapter
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import timber.log.Timber

suspend fun WebSocketCloudClient.deleteScript(jsonObject: JsonObject) {
    try {

        val params = jsonObject.get("params")!!.asJsonObject

        val script = ScriptJsonAdapter(moshi).fromJson(params.toString())!!

        WifiScenarioManager.wsDelete(script)

    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
