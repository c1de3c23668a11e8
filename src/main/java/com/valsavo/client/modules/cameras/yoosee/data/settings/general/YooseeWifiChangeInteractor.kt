/*
 * Reports that Wi-Fi changing is supported for Yoosee cameras, without checking the specific
 * camera.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IWifiChangeInteractor

class YooseeWifiChangeInteractor : IWifiChangeInteractor {
    override suspend fun wifiChangeAvailable(): Boolean {
        return true
    }

}
