/*
 * Holds the list-row state of one intercom device on top of BaseUIListViewDevice: identity,
 * selection and grouping flags, list positions, house and room, an optional preview bitmap, RTSP
 * value, face-detection and notification settings, subscription and optional status.
 */
package com.valsavo.client.base.devices.ui

import android.graphics.Bitmap

import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.repositories.subscription.model.SubscriptionType

/**
 * Most fields are var, so an instance can be updated in place; data-class equals, hashCode and
 * copy cover every constructor field.
 */
data class IntercomUiDevice(
    override val naturalId: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    var globalPosition: Int,
    var favoritePosition: Int,
    val houseIdV5: String,
    val room: String,
    var preview: Bitmap?,
    val hasRtsp: String?,
    var isFaceDetection: Boolean,
    var isFaceDetectionError: Boolean,
    var isNotificationEnable: Boolean,
    var subscriptionType: SubscriptionType?,
    var status: Boolean?,
) : BaseUIListViewDevice() {

    /**
     * Only naturalId, houseIdV5, name and isFavorite reach the FavoriteCameraItem, in that
     * positional order, so positions, preview and settings are dropped.
     */
    override fun toFavoriteItem(): FavoriteItem = FavoriteCameraItem(
        naturalId,
        houseIdV5,
        name,
        isFavorite
    )

}
