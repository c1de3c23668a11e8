/*
 * Holds a device mode name as a list item whose equality and hash depend on the name alone.
 */
package com.valsavo.client.modules.settings.device.mode

import com.valsavo.client.utils.ISimpleListItem

class DeviceMode(var name: String) : ISimpleListItem {
    /**
     * Any two instances with the same name are equal, so one built from a bare name matches the
     * matching item in the adapter's list.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DeviceMode) return false

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override val itemName: String get() = name
}
