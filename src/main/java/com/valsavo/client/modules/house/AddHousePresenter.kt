/*
 * Creates a new house on the server and maps the outcome to a sealed result for the view.
 * saveHouse checks connectivity first, drops the current control-center connection, then builds a
 * House after setOwner and uploads it synchronously, wrapping the returned id in Success.
 */
package com.valsavo.client.modules.house

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.RequestFailedError
import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.inject

class AddHousePresenter : BasePresenter<AddHouseView>() {

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Every exit of saveHouse returns one of these four cases, so callers can branch exhaustively
     * with when.
     */
    sealed class HouseCreatingRequestResponse {
        data object NoInternetConnectionError : HouseCreatingRequestResponse()
        data class RequestFailError(
                val message: String?
        ) : HouseCreatingRequestResponse()
        data class Success(
                val houseId: Int
        ) : HouseCreatingRequestResponse()
        data object UnknownError : HouseCreatingRequestResponse()
    }

    suspend fun saveHouse(name: String): HouseCreatingRequestResponse {
        // Offline exits early before disconnect, so the existing connection stays intact.
        if (!networkStatusTracker.checkActiveConnection()) {
            return HouseCreatingRequestResponse.NoInternetConnectionError
        }

        (controlCenterManager as IControlCenterManager).connector.disconnect()

        return try {
            val updatedHouse = House().apply {
                setOwner()
                iotLockedId = null
                this.name = name
                // syncTime is in seconds, e.g. 12345678 ms becomes 12345.
                sync = 1
                syncTime = System.currentTimeMillis() / 1000
            }
            HouseCreatingRequestResponse.Success(HouseUploader.syncedUploadHouse(updatedHouse))
        } catch (e: Exception) {
            // RequestFailedError keeps its message for the view; any other exception collapses to
            // UnknownError without details.
            if (e is RequestFailedError) {
                HouseCreatingRequestResponse.RequestFailError(e.message)
            } else {
                HouseCreatingRequestResponse.UnknownError
            }
        }
    }
}
