package com.valsavo.client.modules.devices.command_interactors

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.get

@StabilityInferred(parameters = 0)
class SyncCCWithCloudWSRequestHandler(
    val houseId: String,
    val ccId: String,

    // Handler to call in case of success, if not set, default Handler will be used
    private val successHandler: ((result: Any?) -> Unit)? = null,

    // Handler to call in case of error, if not set, the error is ignored
    private val errorHandler: ((error: JsonRpcError) -> Unit)? = null,
) : JsonRpcWSRequestHandler() {
    /**
     * The id is taken from the shared counter once, at construction. Every getRequest call returns
     * that same id.
     */
    private val request = JsonRpcRequest(
        id = RequestManager.getRequestId().incrementAndGet(),
        method = "sync_project",
        params = mapOf("house_id" to houseId, "cc_id" to ccId)
    )

    override suspend fun handleSuccess(result: Any?) {
        if (successHandler != null) {
            successHandler.invoke(result)
        } else {
            // The sync runs in applicationScope, so it outlives the caller, and handleSuccess
            // returns without waiting for it.
            applicationScope.launch {
                Di.get<HousesDownloader>().forceSyncHouse(houseId = houseId)
            }
        }
    }

    override suspend fun handleError(error: JsonRpcError) {
        // Without an errorHandler, the error is dropped.
        errorHandler?.invoke(error)
    }

    override fun getRequest(): JsonRpcRequest {
        return request
    }
}
