/*
 * Receives a picked auto-off time: it shows a loading dialog first, then sends hours, minutes and
 * seconds to viewModel.setAutoOffTimer.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.AndroidUtils

class OnAutoOffTimeSet(
    private val activity: DeviceSettingsActivityNew
) : (Int, Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int, seconds: Int) {
        activity.run {
            AndroidUtils.showLoadingRoundedProgressDialog(activity, true)
            viewModel.setAutoOffTimer(hours, minutes, seconds)
        }
    }
}
