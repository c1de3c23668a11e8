/*
 * Holds one camera's display and selection state for the devices screen list and can turn it into
 * a favorite entry. Identity fields are fixed, while the selectable, grouped, hidden and preview
 * values change through setters. Because this is a data class, equals and hashCode cover every
 * constructor property. Changing a flag or the bitmap therefore changes how the instance compares.
 */
package com.valsavo.client.modules.devices_screen.models

import android.graphics.Bitmap
import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.base.devices.ui.models.UIListItem

data class CameraUiDevice(
    private val name: String,
    internal val id: String,
    private var isSelectable: Boolean,
    private var isGrouped: Boolean,
    private var isFavorite: Boolean,
    private var isHidden: Boolean,
    private val idInHouse: String,
    internal val houseId: Int?,
    internal val houseIdV5: String,
    private val room: String,
    internal val type: String,
    private val model: String? = null,
    internal var preview: Bitmap?,
    private val isAddNew: Boolean
) : BaseViewDevice(), UIListItem {

    override fun getName() = name

    override fun getId() = id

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

    /**
     * Returns the nullable Int houseId. This is a separate field from the String houseIdV5, and
     * only houseIdV5 goes into the favorite entry.
     */
    fun getHouseId() = houseId

    fun getHouseIdV5() = houseIdV5

    fun getRoom() = room

    fun getType() = type

    fun getIdInHouse() = idInHouse

    fun getModel() = model

    fun getPreview() = preview

    /**
     * The preview can be attached after construction. It is a constructor property, so replacing
     * it changes equals and hashCode.
     */
    fun setPreview(value: Bitmap?) {
        this.preview = value
    }

    fun isAddNew() = isAddNew

    fun setHidden(value: Boolean) {
        isHidden = value
    }

    /**
     * Copies id, name as label, houseIdV5 as houseId, room and the current favorite flag. parentId
     * is always null, and the selectable, grouped, hidden, model and preview values are not
     * carried over.
     */
    fun toFavoriteItem(): FavoriteItem {
        return FavoriteCameraItem(
            id = id,
            houseId = houseIdV5,
            label = name,
            isFavorite = isFavorite(),
            room = room,
            parentId = null
        )
    }
}
