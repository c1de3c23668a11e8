/*
 * Reboots a camera through the FenrofenUser SDK singleton and reports whether rebooting is
 * offered. reboot maps the SDK's failure or success onto the Boolean callback. rebootAvailable
 * reads the camera info held by ConnectionManager's current controller.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IRebootInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenReload

class FenrofenRebootInteractor : IRebootInteractor {
    override suspend fun reboot(naturalId: String, houseId: Int, callback: (Boolean) -> Unit) {
        // The outcome reaches the caller only through callback, which the SDK may call after
        // reboot has returned.
        FenrofenUser.getInstance().setDevicesReboot(
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, message: String?) {
                    callback(false)
                }

                override fun onSuccess() {
                    callback(true)
                }
            },
        )
        // Runs once the request is issued, whatever the outcome.
        FirebaseAnalytics.logFenrofenReload(naturalId, houseId)
    }

    override suspend fun rebootAvailable(naturalId: String): Boolean {
        val info = ConnectionManager.cameraController?.cameraInfo
        // False when there is no controller or no info, and false when rbt is zero or negative.
        return info != null && info.rbt > 0
    }
}
