/*
 * Describes one camera-type device entry for a list, carrying identity, house and room data, a
 * preview image and mutable flags set by edit modes, and converts itself into a favorite-editor
 * item.
 */
package com.valsavo.client.base.devices.ui

import android.graphics.Bitmap

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem

data class YooseeCamIntercom(
    override val name: String,
    override val naturalId: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    var favoritePosition: Int,
    val idV5: String,
    val houseId: Int?,
    val houseIdV5: String,
    val room: String,
    val type: CameraUIConverter.CameraType,
    val model: String? = null,
    var preview: Bitmap?,
    var rtsp_link: String? = null
) : BaseUIListViewDevice() {

    /**
     * Copies only naturalId as id, houseIdV5, name and isFavorite as the selected flag; position,
     * favoritePosition, preview, rtsp_link and the other fields are left out.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteCameraItem(
            id = naturalId,
            houseIdV5 = houseIdV5,
            name = name,
            selected = isFavorite
        )
    }

}
