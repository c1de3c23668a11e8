/*
 * Sends lamp color commands to one device or to every device of a group, and turns raw device
 * state maps into a stream of lamp states. Both paths first ask GroupmentRepository whether the id
 * is a group. The state stream keeps the last emitted state so that channels missing from an
 * update keep their previous values.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp

import com.valsavo.client.database.entities.RGBColor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RGBColorInteractor {

    /**
     * Each call sends all five channels in one request, along with an empty scenario name and a
     * false scenario run flag.
     */
    private fun sendColor(naturalId: String, r: Int, g: Int, b: Int, w: Int, br: Int) {
        RequestManager.sendRequest(
            naturalId, linkedMapOf<String, Any>(
                "lamp:R[0]" to r,
                "lamp:G[0]" to g,
                "lamp:B[0]" to b,
                "lamp:W[0]" to w,
                "lamp:brightness[0]" to br,
                "scenarios:name" to "",
                "scenarios:run" to false
            )
        )
    }

    suspend fun setColor(
        id: String,
        r: Int, g: Int, b: Int, w: Int, br: Int
    ) = withContext(dispatcherIO) {
        // withContext waits for its child coroutines, so setColor suspends until this job has sent
        // every request.
        launch {
            // first() reads only the current group answer; later membership changes do not affect
            // this call.
            val isGroup = GroupmentRepository.isGroup(id).first()
            if (!isGroup) {
                sendColor(id, r, g, b, w, br)
                return@launch
            }

            // A group gets the color sent to each of its devices
            GroupmentRepository.getDevicesOfGroup(id)
                .map { it.naturalId }
                .forEach {
                    // Devices without a natural id are skipped silently.
                    if (it != null) {
                        sendColor(it, r, g, b, w, br)
                    }
                }
        }
    }

    /**
     * Unpacks the stored color into the channel-based overload.
     */
    suspend fun setColor(id: String, color: RGBColor) {
        setColor(id, color.r, color.g, color.b, color.w, color.br)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getColorState(
        id: String,
    ): Flow<RGBLampState> {
        // Last known state, used for channels missing from an update
        var color = RGBLampState()

        // flatMapConcat finishes collecting one inner device flow before it handles a later
        // isGroup value.
        return GroupmentRepository
            .isGroup(id)
            .flatMapConcat {
                // The group's member list is read once, when isGroup emits.
                if (!it) DeviceManager.deviceStateByNaturalIdFlow(id)
                else DeviceManager.flowDevicesState(*GroupmentRepository.getDevicesOfGroup(id)
                    .map { device -> device.naturalId }
                    .toTypedArray())
            }
            .filter {
                // Updates with none of the five lamp keys are dropped.
                it.containsKey("lamp:R[0]") || it.containsKey("lamp:G[0]") || it.containsKey("lamp:B[0]") || it.containsKey(
                    "lamp:W[0]"
                ) || it.containsKey("lamp:brightness[0]")
            }
            .map {
                // Only Double values are used; other values fall back to the last state. For
                // example, with r=10 and g=20 stored, {"lamp:R[0]": 255.0} yields r=255 and g=20.
                RGBLampState(
                    r = (it["lamp:R[0]"] as? Double)?.toInt() ?: color.r,
                    g = (it["lamp:G[0]"] as? Double)?.toInt() ?: color.g,
                    b = (it["lamp:B[0]"] as? Double)?.toInt() ?: color.b,
                    w = (it["lamp:W[0]"] as? Double)?.toInt() ?: color.w,
                    br = (it["lamp:brightness[0]"] as? Double)?.toInt() ?: color.br,
                )
            }
            .onEach { state ->
                if (state != color) color = state
            }
    }

}
