package com.valsavo.client.repositories.devices.iot.devices

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import com.valsavo.android.iot.api.personal.getIotDevices
import org.json.JSONObject
import timber.log.Timber

suspend fun IOTApi.allPagedDevices(
    houseIdV5: String
): List<IotDevice> {
    val list = arrayListOf<IotDevice>()
    val page = 1

    // Only the request is caught: a failure is logged and an empty list returned.
    val response = try {
        IOTApi.getIotDevices(houseIdV5, page = page)
    } catch (t: Exception) {
        Timber.e(t)
        return emptyList()
    }
    val data = response.body() ?: emptyList()
    list += data

    val paginationHeader = response.headers()["x-pagination"]
    if (paginationHeader != null) {
        // A malformed header or a missing next key throws here, outside the catch above.
        val json = JSONObject(paginationHeader)
        val nextObject = json.get("next")

        // only the first page is loaded; the result of this check is not used
        if (nextObject is Int)
            data.isEmpty()
    }

    return list.toList()
}
