/*
 * Saves a new name for the given intercom item through the relays repository, in the host
 * fragment's lifecycle scope.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.lifecycle.lifecycleScope

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository

import kotlinx.coroutines.launch

/**
 * Renames an intercom relay through [IntercomRelaysRepository].
 */
internal class IntercomRenamer(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
) {
    fun renameIntercom(newName: String) {
        // Returns at once; the update is cancelled if the fragment is destroyed first.
        fragment.lifecycleScope.launch {
            IntercomRelaysRepository.updateName(item.naturalId, newName)
        }
    }
}
