/*
 * Builds the ordered list of DeviceView choices for a device type, with the current view at the
 * front. getElementsForRecyclerView calls moveViewToFront, which works on the list returned by
 * mDeviceType.viewList and then drops one later entry that shares the front view's resNoActive.
 * The result is then padded from DeviceView.values or cut down to the requested count.
 */
package com.valsavo.client.base.devices.helper

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType
import java.util.Collections

object DeviceFamilyHelper {
    private fun moveViewToFront(
        mDeviceView: DeviceView,
        mDeviceType: DeviceType
    ): MutableList<DeviceView> {
        val viewList = mDeviceType.viewList
        val index = indexOfView(viewList, mDeviceView)
        // Index 0 needs no change. A match further on is swapped rather than moved, so [A, B, C]
        // with C current becomes [C, B, A]. A view not found is inserted at the front, so the list
        // always has at least one element before removeDuplicateView reads index 0.
        if (index > 0) {
            Collections.swap(viewList, index, 0)
        } else if (index == -1) {
            viewList.add(0, mDeviceView)
        }
        removeDuplicateView(viewList)
        return viewList
    }

    /**
     * Entries are matched by their value field, not by identity, and null entries are skipped.
     */
    private fun indexOfView(deviceViews: List<DeviceView?>?, deviceView: DeviceView): Int {
        if (deviceViews == null) return -1
        for ((index, view) in deviceViews.withIndex()) {
            if (view != null) {
                if (view.value == deviceView.value) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Only the first later entry with the same resNoActive as the front entry is removed. The
     * break also stops the loop before the shrunken list's shifted indices are read.
     */
    private fun removeDuplicateView(deviceViews: MutableList<DeviceView>?) {
        if (deviceViews == null) return
        val resNoActive = deviceViews[0].resNoActive
        val size = deviceViews.size
        for (i in 1 until size) {
            if (deviceViews[i].resNoActive == resNoActive) {
                deviceViews.removeAt(i)
                break
            }
        }
    }

    fun getElementsForRecyclerView(
        countElements: Int,
        mDeviceView: DeviceView,
        mDeviceType: DeviceType
    ): List<DeviceView> {
        var list: MutableList<DeviceView> = moveViewToFront(mDeviceView, mDeviceType)
        // A countElements of 0 means no resizing. For example, a list of 2 with a count of 5 gains
        // the first 3 DeviceView.values entries not already present, while a list of 5 with a
        // count of 3 keeps only its first 3 entries.
        if (countElements != 0 && list != null) {
            if (countElements > list.size) {
                val otherViews = DeviceView.values.toMutableList()
                otherViews.removeAll(list)
                list.addAll(otherViews.subList(0, countElements - list.size))
            } else if (countElements < list.size) {
                list = list.subList(0, countElements)
            }
        }
        return list
    }
}
