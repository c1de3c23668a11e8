/*
 * Lists the actions a timer can run on a device, each paired with the string resource that labels
 * it in the UI; only TakePosition carries data, a position from 0 to 100.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.annotation.IntRange
import com.valsavo.client.strings.R

sealed class DeviceActionByTimer(val stringPresentationRes: Int) {
    data object Open : DeviceActionByTimer(R.string.title_crane_up_v2)
    data object Close : DeviceActionByTimer(R.string.title_crane_down_v2)
    data object Clean : DeviceActionByTimer(R.string.title_crane_clean_v2)
    /**
     * A plain class rather than a data class, so two instances with the same position are not
     * equal.
     */
    class TakePosition(
        @IntRange(from = 0, to = 100) val position: Int
    ) : DeviceActionByTimer(R.string.chose_position)

    data object TurnOn : DeviceActionByTimer(R.string.title_activate)
    data object TurnOff : DeviceActionByTimer(R.string.title_deactivate)
    data object Unknown : DeviceActionByTimer(R.string.title_unknown_action)
}
