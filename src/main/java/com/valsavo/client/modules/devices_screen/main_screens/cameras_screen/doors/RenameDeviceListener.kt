/*
 * Rename callback that takes a new name and calls changeName on the fragment's lifecycleScope. The
 * invoke call returns at once, and the rename is cancelled if that scope ends first.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.lifecycle.lifecycleScope

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeName

import kotlinx.coroutines.launch

class RenameDeviceListener(private val fragment: DoorsMainFragment, private val item: BaseUIListViewDevice) : (String)->Unit{

    override fun invoke(newName: String) {
        fragment.lifecycleScope.launch { item.changeName(newName)}
    }
}
