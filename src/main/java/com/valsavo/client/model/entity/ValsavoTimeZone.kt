/*
 * Time zone list item that shows its name, with equality based on name and offset.
 */
package com.valsavo.client.model.entity

import com.valsavo.client.adapters.interfaces.ISimpleListItem

class ValsavoTimeZone(var name: String, var offset: Int, var offsetPresentation: String) : ISimpleListItem {

    override fun getItemName(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ValsavoTimeZone) return false

        // offsetPresentation is ignored, so zones differing only in display text are equal.
        return name == other.name && other.offset == offset
    }

    override fun hashCode(): Int {
        return 31 * name.hashCode() + offset
    }

}
