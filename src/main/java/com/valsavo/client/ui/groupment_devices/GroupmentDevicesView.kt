/*
 * Defines the screen actions the presenter calls to show sync progress, devices or errors, and to
 * open editing, prompt ungrouping or close.
 */
package com.valsavo.client.ui.groupment_devices

import com.valsavo.client.base.IView

interface GroupmentDevicesView : IView {

    fun showErrorPlaceholder(show: Boolean)

    fun showCircleLoading(show: Boolean)

    fun showDevices()

    fun openEditing(deviceIdsWithChannels: List<String>)

    fun showUngroupDialog()

    fun groupDeleted()

    fun showError()

    fun finish()
}
