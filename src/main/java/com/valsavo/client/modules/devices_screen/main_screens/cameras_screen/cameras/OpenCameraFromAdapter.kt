/*
 * Opens a tapped camera: IoT cameras with no subscription type go to the subscription screen
 * instead, while every other camera, and IoT cameras that have one, open through
 * DeviceMainFragmentBase.openCamera with the tablet flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.utils.isTablet

internal suspend fun openCameraFromAdapter(
    item: CameraUiDevice,
    fragment: CamerasMainFragment
) {
    // Copying the type into a local val lets the Iot check smart-cast it, so subscriptionType can
    // be read.
    val type = item.type
    when {
        type is CameraUIConverter.CameraType.Iot -> {
            // IoT cameras without a subscription lead to the subscription screen instead
            if (type.subscriptionType != null) {
                DeviceMainFragmentBase.openCamera(
                    item,
                    fragment.requireActivity(),
                    fragment.isTablet()
                )
            } else {
                // Uses the nullable context, so a detached fragment silently skips the
                // subscription screen, whereas the openCamera branches call requireActivity and
                // throw instead.
                fragment.context?.let { context ->
                    context.startActivity(
                        SubscriptionActivity.newIntent(
                            context,
                            true
                        )
                    )
                }
            }
        }
        else -> {
            DeviceMainFragmentBase.openCamera(
                item,
                fragment.requireActivity(),
                fragment.isTablet()
            )
        }
    }
}
