package com.valsavo.client.repositories.devices.iot.cameras

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.IOTCameraEntity
import com.valsavo.android.iot.api.personal.getIOTCameras
import org.json.JSONObject

suspend fun IOTApi.allPagedCameras(houseIdV5: String): List<IOTCameraEntity> {
    val list = arrayListOf<IOTCameraEntity>()
    var page = 1

    while (true) {
        val response = IOTApi.getIOTCameras(houseIdV5, page = page)
        val data = response.body() ?: emptyList()
        list += data

        // Without an x-pagination header the loop ends after this page, which is already in the
        // list.
        val paginationHeader = response.headers()["x-pagination"] ?: break
        val json = JSONObject(paginationHeader)
        val nextObject = json.opt("next")

        // Stops when next is not an Int, such as JSON null or a missing key, or the page is empty.
        if (nextObject !is Int || data.isEmpty())
            break

        page += 1
    }

    return list.toList()
}
