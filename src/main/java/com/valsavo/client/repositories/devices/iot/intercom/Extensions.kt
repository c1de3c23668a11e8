/*
 * Gathers every relay of one house by requesting pages from 1 upward and appending each body until
 * the pagination header stops offering a next page.
 */
package com.valsavo.client.repositories.devices.iot.intercom

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.getRelays
import org.json.JSONObject

suspend fun IOTApi.allPagedRelays(houseIdV5: String): List<Relay> {
    var page = 1
    val result = mutableListOf<Relay>()

    var response = IOTApi.getRelays(houseIdV5, page)
    while (true) {
        result += response.body() ?: listOf()

        // The "x-pagination" header carries a "next" page number while more pages remain
        val pagination = response.headers()["x-pagination"]?.let { JSONObject(it) }
        if (pagination != null) {
            // Continues only when "next" is an Int and this page held at least one relay; a page
            // with next=3 but an empty body still ends the loop.
            val shouldLoadNext = (pagination.opt("next") is Int) && (response.body()?.isNotEmpty() == true)
            page++
            if (shouldLoadNext) {
                response = IOTApi.getRelays(houseIdV5, page)
            } else {
                break
            }
        } else {
            break
        }
    }

    return result.toList()
}
