/*
 * View contract that PtzSettingsPresenter drives: the switch state, the calibration label, the
 * enabled state of the rows and the dialog.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import com.valsavo.client.base.mvp.MvpView

interface PtzSettingsView : MvpView {

    fun setBackSwitch(enabled: Boolean)

    fun showAutoCalibValue(valueRes: Int)

    fun setAutoCalibEnabled(enabled: Boolean)

    fun showCalibrationDialog(index: Int)

}
