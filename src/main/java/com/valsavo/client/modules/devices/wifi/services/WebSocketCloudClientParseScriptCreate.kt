/*
 * Handles a script-creation push: params is decoded into a script, given both ids of the client's
 * current house, and passed to WifiScenarioManager.wsCreate.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.valsavo.client.database.entities.ScriptJsonAdapter
import com.valsavo.client.modules.scenarios.WifiScenarioManager

import timber.log.Timber

internal suspend fun WebSocketCloudClient.parseScriptCreate(jsonObject: JsonObject) {
    try {
        val params = jsonObject["params"]?.asJsonObject!!
        val jsonSc = params.toString()
        val sc = ScriptJsonAdapter(moshi).fromJson(jsonSc)!!
        // With no current house the script is dropped; unlike the house handlers, decode failures
        // here throw and are logged.
        val currentHouse = this.currentHouse ?: return
        sc.houseIdV5 = currentHouse.houseIdV5
        sc.houseId = currentHouse.id
        WifiScenarioManager.wsCreate(sc)
    } catch (e: Throwable) {
        Timber.tag("[WebSocket]").e(e)
    }
}
