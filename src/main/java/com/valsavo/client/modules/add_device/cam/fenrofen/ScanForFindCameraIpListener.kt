/*
 * On SDK success it copies camera info from the presenter's controller, sets countdown step 1 in
 * presenter and view, marks a check pending and joins the stored ssid; failures are only logged.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import com.fenrofen.sdk.listener.FenrofenDeviceListener
import timber.log.Timber

class ScanForFindCameraIpListener(private val presenter: AddFenrofenPresenter) : FenrofenDeviceListener {
    override fun onSuccess(successMsg: String) {
        presenter.mCameraInfo = presenter.deviceController.cameraInfo
        presenter.state_count_down = 1
        presenter.view?.setCountDone(1)
        presenter.checkPending = true
        presenter.connectToWifi(presenter.ssid)
    }

    override fun onFailed(errorMsg: String) {
        Timber.w("setAp onFailed() called with: p1 = [$errorMsg]")
    }
}
