/*
 * Bottom sheet that only inflates the manual calibration drive info layout, with a constant string
 * TAG.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment

class AboutManualCalibrationDrive : BaseBottomSheetFragment(R.layout.fragment_about_manual_calibration_drive) {
    companion object {
        const val TAG = "AboutManualCalibrationDrive"
    }
}
