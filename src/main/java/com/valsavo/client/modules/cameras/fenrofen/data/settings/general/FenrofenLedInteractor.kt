/*
 * Reads and changes a camera's LED setting. The enabled state comes from the shared
 * device-parameters flow, and writes go through FenrofenManager with its messages logged as
 * warnings. Availability waits for connection state 0, then checks the connected camera's info or
 * a fixed model list. isLedEnabled and setLedEnabled ignore naturalId and act on shared singleton
 * state.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.ILedInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenLedInteractor: ILedInteractor {
    private val aboutInteractor: FenrofenAboutInteractor by Di.inject()

    // Supported if the connected camera reports an LED, or the model is known to have one
    private fun isLedSupported(model: String): Boolean {
        // The model list is consulted only when the controller is null or its led value isn't 1,
        // so an RV-3440 reporting led 0 still returns true.
        return ConnectionManager.cameraController?.cameraInfo?.led == 1
            || listOf(
                "RV-3440",
                "RV-3442"
            ).contains(model)
    }

    /**
     * Nulls are dropped, so collectors get nothing until parameters arrive. After that, ledEnable
     * 1 maps to true and any other value to false.
     */
    override suspend fun isLedEnabled(naturalId: String): Flow<Boolean> {
        return GetParametrsDeviceRepository.lastDeviceParamsState
            .filterNotNull()
            .map { deviceParams -> deviceParams.ledEnable == 1 }
            .flowOn(dispatcherIO)
    }

    override suspend fun ledAvailable(naturalId: String, houseId: Int): Boolean {
        // Wait for connection state 0 before querying the model
        ConnectionManager.connectionState.first { it == 0 }

        // Only the first emitted model is used.
        val model = aboutInteractor.getModel(naturalId, houseId).first()

        return isLedSupported(model)
    }

    override suspend fun setLedEnabled(naturalId: String, enabled: Boolean) {
        FenrofenManager.setLed(enabled) { message: String? -> Timber.w(message) }
    }
}
