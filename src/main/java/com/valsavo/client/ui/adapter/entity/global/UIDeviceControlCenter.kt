/*
 * Models a control-center tile in a list: it picks theme colors from its unavailable and
 * isUnderDefence flags and converts itself to a favorite entry. Every field the colors depend on
 * is a val, so a given instance always resolves the same theme attributes.
 */
package com.valsavo.client.ui.adapter.entity.global

import android.content.Context
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.utils.resolveThemeAttribute

/**
 * The extra text and three subtitle fields default to null, so callers may leave them out.
 */
data class UIDeviceControlCenter(
        override val id: String,
        override val name: String,
        override var isSelectable: Boolean,
        override var isGrouped: Boolean,
        override var isFavorite: Boolean,
        override var isHidden: Boolean,
        val houseId: String,
        val idInHouse: String,
        val room: String,
        val icon: Int,
        val isEmojiIcon: Boolean,
        val deviceType: DeviceType,
        val isUnavailable: Boolean,
        val isUnderDefence: Boolean,
        val isLocal: Boolean,
        val additionText: String? = null,
        val alarmedSubtitle: String? = null,
        val activeSubtitle: String? = null,
        val inactiveSubtitle: String? = null,
        override val isAddNew: Boolean) : UIListItem, IChoosableDevice {

    /**
     * Being under defence plays the role of the active state, but unavailable overrides it: a tile
     * that is both unavailable and under defence still gets the unavailable background.
     */
    fun getTileBackgroundColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileBgUnavailableColor
            isUnderDefence -> R.attr.tileBgActiveColor
            else -> R.attr.tileBgNotActiveColor
        }).data
    }

    /**
     * Only two icon colors exist; the active icon color requires the tile to be available and
     * under defence.
     */
    fun getIconColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable || !isUnderDefence -> R.attr.tileIconNotActiveColor
            else -> R.attr.tileIconActiveColor
        }).data
    }

    fun getNameColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileNameUnavailableColor
            isUnderDefence -> R.attr.tileNameActiveColor
            else -> R.attr.tileNameNotActiveColor
        }).data
    }

    fun getStateColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileStateUnavailableColor
            isUnderDefence -> R.attr.tileStateActiveColor
            else -> R.attr.tileStateNotActiveColor
        }).data
    }

    /**
     * Only id, houseId, name, isFavorite, room and icon carry over into the favorite item; the
     * defence state and subtitle fields are dropped.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteDeviceItem(id, houseId, name, isFavorite, room, icon, null)
    }
}
