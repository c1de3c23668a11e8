/*
 * Groups device types with each element as its own key, so Grouping operations such as eachCount
 * count how often each type occurs.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.base.devices.types.DeviceType
import kotlin.collections.Grouping

class DeviceTypeGrouping(private val source: Iterable<DeviceType>): Grouping<DeviceType, DeviceType> {
    override fun sourceIterator(): Iterator<DeviceType> {
        return source.iterator()
    }

    override fun keyOf(element: DeviceType): DeviceType {
        return element
    }
}
