/*
 * No-argument callback that starts the add-new-device activity from the cameras fragment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import android.content.Intent
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity

internal class OpenAddDeviceAction(private val fragment: CamerasMainFragment) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached when the callback fires.
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                AddNewDeviceActivity::class.java
            )
        )
    }
}
