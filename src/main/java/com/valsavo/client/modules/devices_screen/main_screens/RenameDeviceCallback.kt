package com.valsavo.client.modules.devices_screen.main_screens

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeName
import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlinx.coroutines.launch

internal class RenameDeviceCallback(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem
) : (String) -> Unit {
    /**
     * Called with the name entered in the dialog; the item (every UIListItem is a
     * BaseUIListViewDevice) is renamed as the tile popup's rename does.
     */
    override fun invoke(newName: String) {
        fragment.lifecycleScope.launch { (item as BaseUIListViewDevice).changeName(newName) }
    }
}
