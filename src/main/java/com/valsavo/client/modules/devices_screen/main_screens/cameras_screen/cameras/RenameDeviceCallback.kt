/*
 * String callback that renames a device; each call launches changeName in the fragment's lifecycle
 * scope, so invoke returns before the rename finishes.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeName
import kotlinx.coroutines.launch

internal class RenameDeviceCallback(
    private val fragment: CamerasMainFragment,
    private val item: BaseUIListViewDevice
) : (String) -> Unit {
    override fun invoke(newName: String) {
        fragment.lifecycleScope.launch {
            item.changeName(newName)
        }
    }
}
