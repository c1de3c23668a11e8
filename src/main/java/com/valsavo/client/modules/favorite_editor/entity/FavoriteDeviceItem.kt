/*
 * Device favorite entry carrying an optional deviceMode that also counts toward equality.
 */
package com.valsavo.client.modules.favorite_editor.entity

class FavoriteDeviceItem(
        id: String,
        houseIdV5: String,
        name: String,
        selected: Boolean,
        val deviceMode: String? = null
): FavoriteItem(id, houseIdV5, name, selected) {
    override fun equals(other: Any?): Boolean {
        // Comparing with any other FavoriteItem subtype returns false, even when fields match.
        if (other !is FavoriteDeviceItem) return false
        return (this.id == other.id) && (this.houseIdV5 == other.houseIdV5) && (this.name == other.name) && (this.deviceMode == other.deviceMode)
    }
}
