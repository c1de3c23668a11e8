/*
 * Screen contract for adding a device: the screen runs add flows, starts controller setup and
 * shows string-resource toasts.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.base.mvp.MvpView

interface AddNewDeviceView : MvpView {

    /**
     * startAdd is a tile's click listener, which the view invokes.
     */
    fun startAddDevice(startAdd: () -> Unit)

    fun startAddCC()

    fun noNeedStartAddCC()

    fun showToast(stringRes: Int)

    fun openProperties(naturalId: String, deviceTypeKey: String)
}
