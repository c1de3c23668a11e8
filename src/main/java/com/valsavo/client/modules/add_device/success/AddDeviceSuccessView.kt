/*
 * Navigation callbacks the presenter invokes on the success screen.
 */
package com.valsavo.client.modules.add_device.success

import com.valsavo.client.base.mvp.MvpView

interface AddDeviceSuccessView : MvpView {
    fun openMain(tabToOpen: Int)
    fun startAddingAnother()
}
