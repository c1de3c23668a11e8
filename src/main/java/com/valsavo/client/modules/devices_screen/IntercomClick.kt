/*
 * Starts watching the intercom behind a clicked list item, using the host activity; an item that
 * is not an IntercomUiDevice makes the cast throw.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.IntercomUiDevice
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import com.valsavo.client.base.devices.ui.models.UIListItem

internal suspend fun DeviceListFragment.clickIntercom(item: UIListItem) {
    IntercomRelaysRepository.startWatchIntercom(
        context = requireActivity(),
        intercomID = (item as IntercomUiDevice).intercomId
    )
}
