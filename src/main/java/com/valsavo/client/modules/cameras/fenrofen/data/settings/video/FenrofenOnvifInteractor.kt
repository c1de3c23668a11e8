/*
 * Reads and writes a camera's ONVIF settings. Whether ONVIF is offered depends on the device
 * model, while the URL, enabled flag and password come from the latest device parameters in
 * GetParametrsDeviceRepository. Each setter passes both flag and password to
 * FenrofenManager.setOnvif, filling the unchanged one from the cached parameters. Errors are only
 * logged.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.settings.interactor.video.IOnvifInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenOnvifInteractor : IOnvifInteractor {
    /**
     * Resolved on first use, not at construction.
     */
    private val aboutInteractorLazy = Di.inject<FenrofenAboutInteractor>()
    private val aboutInteractor get() = aboutInteractorLazy.value

    /**
     * Suspends until the first model emission; false only for the four listed models.
     */
    override suspend fun onvifAvailable(naturalId: String, houseId: Int): Boolean  =
        !listOf("RV-3428", "RV-3429", "RV-3440", "RV-3442")
            .contains(aboutInteractor.getModel(naturalId, houseId).first())

    /**
     * Null states are skipped, so these flows emit nothing until parameters have loaded.
     */
    val ip: Flow<String> get() = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().map { it.onvifUrl }.flowOn(dispatcherIO)
    val onvifEnabled: Flow<Boolean> get() = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().map { it.onvifEnable == 1 }.flowOn(dispatcherIO)
    val password: Flow<String> get() = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().map { it.onvifPwd }.flowOn(dispatcherIO)

    suspend fun setEnabled(enabled: Boolean) {
        // Sends nothing when no parameters are cached or the password is null.
        GetParametrsDeviceRepository.deviceParams?.onvifPwd?.let {
            FenrofenManager.setOnvif(enabled, it) { err ->
                Timber.w(err)
            }
        }
    }

    suspend fun setPassword(newPassword: String) {
        // Without cached parameters, null == 1 is false, so ONVIF is sent as disabled.
        FenrofenManager.setOnvif(GetParametrsDeviceRepository.deviceParams?.onvifEnable == 1, newPassword) { err ->
            Timber.w(err)
        }
    }
}
