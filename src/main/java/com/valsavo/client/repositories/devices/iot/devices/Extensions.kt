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
    var page = 1

    while (true) {
        // Only the request is caught: a failure is logged and an empty list returned.
        val response = try {
            IOTApi.getIotDevices(houseIdV5, page = page)
        } catch (t: Exception) {
            Timber.e(t)
            return emptyList()
        }
        val data = response.body() ?: emptyList()
        list += data

        val paginationHeader = response.headers()["x-pagination"] ?: break
        // A malformed header throws here, outside the catch above.
        val json = JSONObject(paginationHeader)
        val nextObject = json.opt("next")

        // load the next page while one is announced and the current page was not empty
        if (nextObject is Int && !data.isEmpty())
            page = nextObject
        else
            break
    }

    return list.toList()
}
