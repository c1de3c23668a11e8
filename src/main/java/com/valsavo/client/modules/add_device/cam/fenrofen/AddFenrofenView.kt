/*
 * Declares the screen operations a presenter calls while adding a camera: state switches, button
 * labels, vibration, finishing, and navigation to FAQ, retry, measurement and properties screens.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.base.mvp.MvpView

interface AddFenrofenView : MvpView {
    fun showFaqButton(show: Boolean)

    fun showQRSate()
    fun finish()

    fun setToolbarText(res: Int)
    /**
     * Takes a countdown step; the scan listener passes 1 right after setting the presenter's
     * state_count_down to the same value.
     */
    fun setCountDone(state:Int)
    fun showPowerState()
    fun showNeedConfigQRState()
    fun showNeedConfigNetworkState()
    fun showNetworkState()
    fun countDownState(stateCountDown:Int)
    fun openFaq(page: String)
    fun showPulsingState()
    fun chooseWifiSetState()
    fun finishADD()
    fun nextButtonText(show: Boolean, text: Int)
    fun secondButtonText(show: Boolean, text: Int)
    fun vibrate()
    fun openRetry()
    fun openHowMeasureRsii()
    fun openMeasureRsii(cameraInfo : CameraInfo?)
    fun openProperties(naturalId: String, deviceTypeKey: String)
}
