/*
 * Builds the grouped rows for the doors screen from a house's devices. Only devices the fragment
 * marks visible are kept. These are split into cameras, intercoms with a preview, and intercoms
 * without one, and each group is sorted with the fragment's comparator. All of them go under a
 * single room key. The map is stored on the fragment's devicesByRoom before flattenDevicesByRoom
 * is called, so that call sees the map built here.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.EmptyHolder
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.toIntercom
import com.valsavo.client.base.devices.ui.toIntercomWithPreview
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.entities_sorting.domain.createUIRoom
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.utils.isTablet

class FlowOfDevicesTransform(private val house: House, private val fragment: DoorsMainFragment){


     /**
      * A null list returns the house with null rows and leaves devicesByRoom untouched. An empty
      * or fully hidden list still replaces devicesByRoom with an empty map.
      */
     suspend fun transformDevices(
        list: List<BaseUIListViewDevice>?,
        launchTypeIsScreenOpen: Boolean,
    ): Pair<House, MutableList<UIListItem>?> {

        if (list == null) return Pair(house, null) // Базовое значение, если нет данных

        val sortedMap = mutableMapOf<UIRoom, MutableList<UIListItem>>()
        val filteredList = list.filter { device -> fragment.isDeviceVisible(device, house) }

        if(filteredList.isNotEmpty()) {

            // Cameras are converted to intercom items and previewed intercoms to preview items,
            // while intercoms without a preview stay as they are.
            val intercoms = filteredList.filterIsInstance<CameraUiDevice>().map { camera -> camera.toIntercom() }
            val doorsWithPreviews = filteredList.filterIsInstance<IntercomUiDevice>().filter { it.preview != null }.map { intercom -> intercom.toIntercomWithPreview() }
            val justDoors = filteredList.filterIsInstance<IntercomUiDevice>().filter { it.preview == null }

            // Final order is converted cameras, then previewed intercoms, then any padding, then
            // plain intercoms. For example, 2 cameras and 1 previewed intercom give 3 doors, so a
            // tablet inserts one empty cell before the plain intercoms.
            val doors = intercoms.sortedWith(fragment.createSortComparator()) + doorsWithPreviews.sortedWith(fragment.createSortComparator())
            // On tablets an odd number of doors is padded with an empty cell to fill the grid row
            val padding =
                if (fragment.isTablet() && doors.size % 2 == 1) listOf(EmptyHolder("empty_holder", "100500", Int.MAX_VALUE)) else listOf()

            sortedMap[fragment.doorsRoom.createUIRoom("ONLY_DOORS", fragment.doorsRoom.roomName)] = (doors + padding + justDoors.sortedWith(fragment.createSortComparator())).toMutableList()

        }

        // This assignment must stay before the flatten call, which takes no map argument.
        fragment.devicesByRoom = sortedMap.toSortedMap(fragment.createDeviceComparator())
        return Pair(house, fragment.flattenDevicesByRoom(launchTypeIsScreenOpen))
    }
}
