/*
 * A list-row model for a control-center device that turns its availability, defence and local
 * flags into theme colors and a state label, and converts itself into a favorite entry. Each color
 * method picks a theme attribute with a when block, resolves it through getResDependsOnTheme and
 * returns that result's data. All four color methods check isUnavailable before isUnderDefence, so
 * an unavailable device under defence still gets the outline colors.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.theme.getResDependsOnTheme
import ru.cloudpayments.sdk.R

data class UIDeviceControlCenter(
    override val naturalId: String,
    val idV5: String,
    val houseIdV5: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    val icon: Int,
    val isEmojiIcon: Boolean,
    val deviceType: DeviceType,
    val isUnavailable: Boolean,
    val isUnderDefence: Boolean,
    val isLocal: Boolean,
    val additionText: String? = null,
    val alarmedSubtitle: String? = null,
    val activeSubtitle: String? = null,
    val inactiveSubtitle: String? = null
) : UIListItem, IChoosableDevice {

    fun getBackgroundColor(context: Context) =
        getResDependsOnTheme(context, when {
                isUnavailable -> R.attr.colorOutline
                isUnderDefence -> com.fenrofen.sdk.R.attr.colorPrimary
                else -> com.fenrofen.sdk.R.attr.colorSurface
            }
        ).data

    /**
     * The icon and name colors choose the same attributes in every case, so the two always match.
     */
    fun getIconColor(context: Context) =
        getResDependsOnTheme(context, when {
                isUnavailable -> R.attr.colorOutlineVariant
                isUnderDefence -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOnTertiary
            }
        ).data

    fun getNameColor(context: Context) =
        getResDependsOnTheme(context, when {
                isUnavailable -> R.attr.colorOutlineVariant
                isUnderDefence -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOnTertiary
            }
        ).data

    /**
     * isLocal is checked first, so a local device shows the local label even when it is
     * unavailable.
     */
    fun getStateViewText(context: Context): String =
        when {
            isLocal -> context.getString(com.valsavo.client.strings.R.string.connection_state_local)
            isUnavailable -> context.getString(com.valsavo.client.strings.R.string.unavailable)
            else -> context.getString(com.valsavo.client.strings.R.string.connection_state_remote)
        }

    /**
     * Outside defence, unavailable and normal both give colorOutlineVariant, so only the defence
     * state changes the subtitle color.
     */
    fun getSubtitleColor(context: Context) =
        getResDependsOnTheme(context, when {
                isUnavailable -> R.attr.colorOutlineVariant
                isUnderDefence -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOutlineVariant
            }
        ).data

    /**
     * The entry takes naturalId and houseIdV5, not idV5, keeps the current isFavorite flag and
     * passes a fixed string as the last argument.
     */
    override fun toFavoriteItem(): FavoriteItem = FavoriteDeviceItem(
        naturalId,
        houseIdV5,
        name,
        isFavorite,
        "0"
    )
}
