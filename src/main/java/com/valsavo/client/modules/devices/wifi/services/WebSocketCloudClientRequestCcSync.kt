/*
 * Sends a SyncCCWithCloudWSRequestHandler request for the given house and ccNaturalId. Before
 * sending, it sets skipDeviceCreate and starts a job that clears the flag 60 seconds later.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.modules.devices.command_interactors.SyncCCWithCloudWSRequestHandler
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun WebSocketCloudClient.requestCcSyncWithCloudJob(
    houseCloudId: String,
    ccNaturalId: String,
) {
    val request = SyncCCWithCloudWSRequestHandler(houseCloudId, ccNaturalId, { }) {
        // Error code -32768 starts a fresh requestCcSyncWithCloud with the same ids. Code -32767
        // is only logged.
        if (it.code.toInt() == -32768) {
            requestCcSyncWithCloud(ccNaturalId = ccNaturalId, houseCloudId = houseCloudId)
        }

        if (it.code.toInt() == -32767) {
            Timber.e("json rpc response internal error: ${it.message}")
        }
    }

    skipDeviceCreate = true
    // Cancelling the earlier timer restarts the one-minute window. For example, calls at 0 s and
    // 40 s keep the flag set until 100 s.
    sessionJob?.cancel()
    sessionJob = applicationScope.launch {
        // сбросить флаг через минуту
        delay(60 * 1000L)
        skipDeviceCreate = false
    }
    sendJsonRpcRequest(request)
}
