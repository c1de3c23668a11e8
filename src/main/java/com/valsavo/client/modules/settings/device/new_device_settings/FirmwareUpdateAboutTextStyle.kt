/*
 * When invoked, puts a warning icon at the end of the About row's main text with spacing_sm
 * padding if isNewFirmware is true. When it is false, it clears both the icon and the padding.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.R
import com.valsavo.client.utils.AndroidUtils

internal class FirmwareUpdateAboutTextStyle(
    private val activity: DeviceSettingsActivityNew,
    private val isNewFirmware: Boolean,
) : () -> Unit {
    override fun invoke() {
        with(activity.deviceAbout.binding.mainText) {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isNewFirmware) R.drawable.ic_sign_warning_fill else 0,
                0,
            )
            compoundDrawablePadding =
                if (isNewFirmware) AndroidUtils.px(activity, com.valsavo.client.theme.R.dimen.spacing_sm) else 0
        }
    }
}
