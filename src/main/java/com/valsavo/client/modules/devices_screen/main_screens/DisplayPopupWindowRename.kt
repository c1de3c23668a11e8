/*
 * Takes the new name entered for a device and applies it to the list item in a coroutine.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeName
import kotlinx.coroutines.launch

internal class DisplayPopupWindowRename(
    private val base: DeviceMainFragmentBase,
    private val item: BaseUIListViewDevice
) : (String) -> Unit {
    override fun invoke(newName: String) {
        // invoke returns at once; the rename runs on the fragment's lifecycle scope and is
        // cancelled if that lifecycle is destroyed.
        base.lifecycleScope.launch { item.changeName(newName) }
    }
}
