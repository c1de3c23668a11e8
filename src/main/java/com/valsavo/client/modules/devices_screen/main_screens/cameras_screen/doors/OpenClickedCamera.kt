/*
 * Handles a tap on a camera item, either routing to the subscription screen or opening the camera
 * view.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.utils.isTablet

suspend fun openClickedCamera(
    fragment: DoorsMainFragment,
    clickedItem: UIListItem
) {
    // The cast throws ClassCastException for any item that is not a CameraUiDevice.
    val device = clickedItem as CameraUiDevice
    // An IoT camera without a subscription leads to the subscription screen.
    if (device.type is CameraUIConverter.CameraType.Iot &&
        (device.type as CameraUIConverter.CameraType.Iot).subscriptionType == null
    ) {
        // When the fragment has no context, nothing is launched, but the return still keeps the
        // camera from opening.
        fragment.context?.let {
            it.startActivity(
                SubscriptionActivity.newIntent(it, true)
            )
        }
        return
    }

    // requireActivity throws IllegalStateException if the fragment is not attached.
    DeviceMainFragmentBase.openCamera(
        device,
        fragment.requireActivity(),
        fragment.isTablet()
    )
}
