/*
 * Declares what a breezer control screen must show: power, mode, fan speed, heater, temperatures,
 * errors, connection, name and image. It can also be asked to open a mode picker dialog.
 */
package com.valsavo.client.modules.devices.control.stick.breezer

import com.valsavo.client.base.mvp.control.BaseControlView

interface IBreezerView : BaseControlView {

    fun showSeekCircleAndTemp(show: Boolean)

    fun showTemperature(progress: Int)

    fun showMode(mode: Int, isOn: Boolean)

    fun showFanSpeed(fanSpeed: Int)

    fun showDeviceName(name: String)

    /**
     * The inside temperature comes as a Byte, but showTemperatureOut takes an Int, so callers must
     * pass each reading in its own type.
     */
    fun showTemperatureIn(temperature: Byte)

    fun showTemperatureOut(temperature: Int)

    fun showHeater(state: Int)

    /**
     * Three separate flags describe the group: whether it is online, whether it is on, and isFull.
     */
    fun showConnection(groupIsOnline: Boolean, groupIsOn: Boolean, isFull: Boolean)

    fun setImage(image: String)

    /**
     * selectedItemIndex is the position of the item to preselect when the mode dialog opens.
     */
    fun openModeDialog(selectedItemIndex: Int)

    fun showError(error: Int, isPower: Boolean)

    fun showPower(enable: Boolean, online: Boolean, speed: Int)
}
