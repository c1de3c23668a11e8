/*
 * Gathers all relays of a house by requesting numbered pages from 1 upward and appending each
 * page's list in the order received.
 */
package com.valsavo.client.modules.iot.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.Relay
import com.valsavo.android.iot.api.intercoms.getRelays
import org.json.JSONObject

suspend fun IOTApi.fetchAllRelays(houseId: String): List<Relay> {
    val relays = mutableListOf<Relay>()
    var page = 1
    while (true) {
        val response = IOTApi.getRelays(houseId, page)
        val chunk = response.body() ?: listOf()
        relays += chunk
        val next = response.headers()["x-pagination"]?.let { JSONObject(it).opt("next") }
        // A missing header, a non-integer next or an empty page ends paging; a null body counts as
        // empty and so also stops.
        val last = next !is Int || chunk.isEmpty()
        if (last) break else page++
    }
    return relays.toList()
}
