/*
 * Holds one intercom's display and selection state for the devices screen and converts it into a
 * camera-type favorite entry. Its string id is the numeric intercomId written out in decimal.
 * equals and hashCode are hand-written and replace the data-class versions. Both read the mutable
 * flags and the preview bitmap, so changing any of them changes how the instance compares.
 */
package com.valsavo.client.modules.devices_screen.models

import android.graphics.Bitmap
import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.base.devices.ui.models.UIListItem

data class IntercomUiDevice(
    internal val name: String,
    private var isSelectable: Boolean,
    private var isGrouped: Boolean,
    private var isFavorite: Boolean,
    internal var isHidden: Boolean,
    private val houseId: String,
    private val room: String,
    internal val intercomId: Int,
    internal var preview:Bitmap?,
    internal val hasRtsp:String?,
    private val isAddNew: Boolean
) : BaseViewDevice(),
    UIListItem {

    override fun getName() = name

    /**
     * intercomId 42 becomes "42". Both getId and the favorite entry's id use this text.
     */
    override fun getId() = intercomId.toString()

    fun isSelectable() = isSelectable

    override fun isHidden() = isHidden

    override fun isFavorite() = isFavorite

    override fun isGrouped() = isGrouped

    override fun setSelectable(value: Boolean) {
        isSelectable = value
    }

    override fun setGrouped(value: Boolean) {
        isGrouped = value
    }

    fun getIntercomId() = intercomId

    fun getHasRtsp() = hasRtsp

    fun getPreview() = preview

    fun setPreview(value: Bitmap?) {
        this.preview = value
    }

    fun isAddNew() = isAddNew

    fun setHidden(value: Boolean) {
        isHidden = value
    }

    /**
     * Builds a FavoriteCameraItem using houseId, name as label, room and the favorite flag, with
     * parentId set to null. hasRtsp, the preview and the selection flags are not carried over.
     */
    fun toFavoriteItem(): FavoriteItem {
        return FavoriteCameraItem(
            id = getId(),
            houseId = houseId,
            label = name,
            isFavorite = isFavorite(),
            room = room,
            parentId = null
        )
    }

    /**
     * Folds each field in with the multiplier 31, starting from the name's hash. hasRtsp is left
     * out, but equal objects still hash alike because equals checks a superset of these fields.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isSelectable.hashCode()
        result = 31 * result + isGrouped.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + houseId.hashCode()
        result = 31 * result + room.hashCode()
        // intercomId is already an Int, so it is added directly.
        result = 31 * result + intercomId
        // A null preview contributes 0.
        result = 31 * result + (preview?.hashCode() ?: 0)
        result = 31 * result + isAddNew.hashCode()
        // getId is derived from intercomId, so this term adds no distinction beyond the one
        // already made.
        result = 31 * result + getId().hashCode()
        return result
    }

    // Instances compare equal when every constructor field matches.
    override fun equals(other: Any?): Boolean {
        // Same reference returns true at once. Any object that is not an IntercomUiDevice,
        // including null, is unequal.
        if (this === other) return true
        if (other !is IntercomUiDevice) return false
        // hasRtsp is compared here even though hashCode skips it; this only makes equality
        // stricter. preview is compared with Bitmap's equals.
        return name == other.name &&
            isSelectable == other.isSelectable &&
            isGrouped == other.isGrouped &&
            isFavorite == other.isFavorite &&
            isHidden == other.isHidden &&
            houseId == other.houseId &&
            room == other.room &&
            intercomId == other.intercomId &&
            preview == other.preview &&
            hasRtsp == other.hasRtsp &&
            isAddNew == other.isAddNew
    }
}
