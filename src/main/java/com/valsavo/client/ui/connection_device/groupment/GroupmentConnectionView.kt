/*
 * Extends the base connection view with the group presenter's two calls: rendering name and icon,
 * and opening room selection.
 */
package com.valsavo.client.ui.connection_device.groupment

import android.graphics.drawable.Drawable

import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionView

interface GroupmentConnectionView : BaseConnectionView {
    fun updateGroupmentContent(name: String, image: Drawable)
    fun openRoomsList(deviceIdsChanneled: Array<String>, defaults: MutableMap<String, String>)
}
