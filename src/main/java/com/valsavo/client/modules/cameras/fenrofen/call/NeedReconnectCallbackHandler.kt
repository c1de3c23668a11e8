/*
 * Camera callback that ignores its camera argument and asks the view model to set up the
 * connection again through repeatConnection.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import timber.log.Timber

class NeedReconnectCallbackHandler(
    private val viewModel: DoorbellCallViewModel
) : (FenrofenCamEntity) -> Unit {

    override fun invoke(camera: FenrofenCamEntity) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel needReconnectCallback")
        viewModel.repeatConnection()
    }
}
