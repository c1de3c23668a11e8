/*
 * Carries the same intercom row state as IntercomUiDevice except globalPosition, and is the type
 * that toIntercomWithPreview produces.
 */
package com.valsavo.client.base.devices.ui

import android.graphics.Bitmap

import com.valsavo.client.modules.favorite_editor.entity.FavoriteCameraItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.repositories.subscription.model.SubscriptionType

/**
 * Its var fields allow in-place updates, and data-class equality compares every constructor field,
 * preview and status included.
 */
data class IntercomWithPreviewUiDevice(
    override val naturalId: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,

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
     * Builds the favorite exactly as IntercomUiDevice does, passing naturalId, houseIdV5, name and
     * isFavorite positionally into FavoriteCameraItem.
     */
    override fun toFavoriteItem(): FavoriteItem = FavoriteCameraItem(
        naturalId,
        houseIdV5,
        name,
        isFavorite
    )

}
