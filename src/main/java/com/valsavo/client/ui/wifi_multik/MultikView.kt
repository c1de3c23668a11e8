/*
 * Calls a relay control screen offers its presenter: title, power state, colors, icon, a two-name
 * info dialog and a network error.
 */
package com.valsavo.client.ui.wifi_multik

import com.valsavo.client.ui.control.BaseControlView

interface MultikView : BaseControlView {
    fun setName(name: String)
    fun setPower(isOn: Boolean)
    fun setColors(colorsMap: MutableMap<String,Int>)
    fun showSecondChannelInfoDialog(
        firstChannelRelayName: String,
        secondChannelRelayName: String
    )

    fun showNetworkError()
    fun updateImg(imgRes: Int)
}
