/*
 * On a reconnect request, it logs under the Fenrofen tag and then asks the model to repeat the
 * connection.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import timber.log.Timber

class NeedReconnectHandler(
    private val model: FenrofenMonitorViewModel
) {

    fun onNeedReconnect(camera: FenrofenCamEntity) {
        Timber.tag("Fenrofen").d("needReconnectCallback")
        model.repeatConnection()
    }
}
