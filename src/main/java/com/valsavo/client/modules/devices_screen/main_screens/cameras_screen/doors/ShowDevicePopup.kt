/*
 * Suspending wrapper that hands the view and device to the fragment's displayPopupWindow.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import android.view.View

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice

suspend fun showDevicePopup(fragment: DoorsMainFragment, v: View, device: BaseUIListViewDevice){
    fragment.displayPopupWindow(v, device)
}
