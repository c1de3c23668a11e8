/*
 * Opens the auto-off time picker: it builds a TimePicker of type WIFI_DEVICE_AUTO_OFF_MODE_TIME
 * titled with set_time_header, seeds it with the given time, and shows it under the TIME_PICKER
 * tag.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.ui.custom.TimePicker
import com.valsavo.client.ui.custom.TimePickerType

class ShowTimePicker(
    private val activity: DeviceSettingsActivityNew
) : (Int, Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int, seconds: Int) {
        activity.run {
            val context = ValsavoApplication.context
            val header = context.getString(com.valsavo.client.strings.R.string.set_time_header)
            // The selection goes to OnAutoOffTimeSet, which shows the loading dialog and forwards
            // the time to the view model.
            TimePicker.getInstance(
                    TimePickerType.WIFI_DEVICE_AUTO_OFF_MODE_TIME,
                    header,
                    hour = seconds,
                    minute = minutes,
                    seconds = hours,
                    onTimeSelect = OnAutoOffTimeSet(activity)
            ).show(supportFragmentManager, "TIME_PICKER")
        }
    }
}
