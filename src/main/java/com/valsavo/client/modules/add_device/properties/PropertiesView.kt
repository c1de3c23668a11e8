/*
 * Contract through which a properties presenter drives the screen: per-channel calls take channel
 * 1 or 2, and alignIconsToChannel takes an icon slot 1 to 3. PropertiesActivity implements it,
 * addressing container 1 for channel 1 and container 2 otherwise.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.annotation.IntRange
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.devices.DeviceView

interface PropertiesView : MvpView {
    fun setRoomName(room: String, @IntRange(from = 1, to = 2) channel: Int)
    fun setChannelName(name: String, @IntRange(from = 1, to = 2) channel: Int)
    fun showRenameDialog(name: String, @IntRange(from = 1, to = 2) channel: Int)
    fun openRoomPicker(currentRoom: String, @IntRange(from = 1, to = 2) channel: Int)
    fun showIconPicker(currentIcon: DeviceView, @IntRange(from = 1, to = 2) channel: Int)
    fun alignIconsToChannel(@IntRange(from = 1, to = 3) icon: Int, @IntRange(from = 1, to = 2) channel: Int)
    fun setIcons(show: Boolean, img1: DeviceView, img2: DeviceView, img3: DeviceView, @IntRange(from = 1, to = 2) channel: Int)
    fun showSuccess(name: String)
}
