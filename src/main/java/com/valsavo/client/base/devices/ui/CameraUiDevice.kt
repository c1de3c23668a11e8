/*
 * Holds one camera's list-row state and turns it into two other shapes: a FavoriteCameraItem for
 * favorites and a YooseeCamIntercom copy. Flags and positions are mutable, and both converters
 * read their values at call time.
 */
package com.valsavo.client.base.devices.ui

import android.graphics.Bitmap
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem

/**
 * Name through position implement inherited members, while the other fields belong to this type.
 * The model, rtsp_link and status fields default to null.
 */
data class CameraUiDevice(
    override val name: String,
    override val naturalId: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    var globalPosition: Int,
    var favoritePosition: Int,

    val idV5: String,
    val houseId: Int?,
    val houseIdV5: String,
    val room: String,
    val type: CameraUIConverter.CameraType,
    val model: String? = null,

    var preview: Bitmap?,
    var rtsp_link: String? = null,
    var status: Boolean? = null
) : BaseUIListViewDevice() {

    /**
     * Passes the current isFavorite value, so a flag toggled before this call reaches the item.
     * The house is given as houseIdV5, not houseId.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteCameraItem(
            naturalId,
            houseIdV5,
            name,
            this.isFavorite
        )
    }
}

/**
 * Arguments are copied by position, so their order must match YooseeCamIntercom's constructor. The
 * globalPosition and status fields are not passed.
 */
fun CameraUiDevice.toIntercom(): YooseeCamIntercom {
    return YooseeCamIntercom(
        this.name,
        this.naturalId,
        this.isSelectable,
        this.isGrouped,
        this.isFavorite,
        this.isHidden,
        this.position,
        this.favoritePosition,

        this.idV5,
        this.houseId,
        this.houseIdV5,
        this.room,

        this.type,
        this.model,
        this.preview,
        this.rtsp_link
    )
}
