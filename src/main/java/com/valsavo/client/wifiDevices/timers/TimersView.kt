/*
 * Declares what the timer presenter needs from its screen: list and empty states, time and channel
 * pickers, remove confirmation, errors and add-button visibility.
 */
package com.valsavo.client.wifiDevices.timers

import android.app.TimePickerDialog
import com.valsavo.client.base.IView
import com.valsavo.client.wifiDevices.localModels.devices.Timer

interface TimersView : IView {
    fun showChannelsDialog(channels: List<String?>?)
    fun showTimePicker(callback: TimePickerDialog.OnTimeSetListener?, hour: Int, min: Int)
    fun showTimersView()
    fun showEmptyView()
    fun showRemoveTimerDialog(timer: Timer?)
    fun setTimers(timers: List<Timer>)
    fun notifyTimersChanged()
    fun setAddVisible(visible: Boolean)
    fun showError(resource: Int)
    fun scrollTo(timerPosition: Int)
    /**
     * Set in presenter init; it picks whether adding opens the picker directly or asks for a
     * channel first.
     */
    enum class Type {
        SIMPLE, CHANNELS, STRIP, ROLLER
    }
}
