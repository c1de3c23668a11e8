/*
 * Reports that Wi-Fi changing is available for this camera.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IWifiChangeInteractor

class INewCamWifiChangeInteractor : IWifiChangeInteractor {
    /**
     * Returns true unconditionally, without any device query.
     */
    override suspend fun wifiChangeAvailable(): Boolean {
        return true
    }
}
