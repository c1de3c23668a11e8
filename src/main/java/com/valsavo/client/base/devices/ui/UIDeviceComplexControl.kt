/*
 * Holds one device card's display state and turns it into theme colours and status text. Each
 * colour getter resolves a theme attribute through getResDependsOnTheme and returns its data.
 * Unavailability takes precedence over activity, and choose mode replaces the state colours with
 * fixed neutral ones. The companion object works from a raw IBaseDevice and computes the isActive,
 * isUnavailable and subtitle values that are passed to the constructor. getStateViewText later
 * falls back to generic strings whenever those subtitles are null.
 */
package com.valsavo.client.base.devices.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cc.devices.Dimmer
import com.valsavo.client.base.devices.cc.devices.Roller
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.isPowerOn
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.theme.getResDependsOnTheme
import java.util.Locale
import kotlin.math.roundToInt
import ru.cloudpayments.sdk.R
import com.valsavo.client.strings.R as Strings

/**
 * Immutable except for the selection, grouping, favorite, hidden and position flags required by
 * UIListItem and IChoosableDevice. The colour and text getters read only isUnavailable, isActive
 * and the two subtitles.
 */
data class UIDeviceComplexControl(
    override val naturalId: String,
    val idV5: String,
    val deviceMode: String,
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
    val isRoller: Boolean = false,
    val isActive: Boolean,
    val isUnavailable: Boolean,
    val activeSubtitle: String? = null,
    val inactiveSubtitle: String? = null,
    val isWifi: Boolean
) : UIListItem, IChoosableDevice {

    /**
     * The order of the when branches sets precedence: a card that is both active and unavailable
     * gets the outline colour, not the primary colour.
     */
    private fun resolveBackgroundColor(context: Context) =
        getResDependsOnTheme(
            context,
            when {
                isUnavailable -> R.attr.colorOutline
                isActive -> com.fenrofen.sdk.R.attr.colorPrimary
                else -> com.fenrofen.sdk.R.attr.colorSurface
            }
        ).data

    /**
     * Follows the same unavailable, then active, then default order as the background, so name and
     * background always reflect the same state.
     */
    private fun resolveNameColor(context: Context) =
        getResDependsOnTheme(
            context,
            when {
                isUnavailable -> R.attr.colorOutlineVariant
                isActive -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOnTertiary
            }
        ).data

    private fun resolveSubtitleColor(context: Context) =
        getResDependsOnTheme(
            context,
            when {
                // Unavailable and inactive resolve to the same attribute, so the subtitle colour
                // changes only when the device is active and available.
                isUnavailable -> R.attr.colorOutlineVariant
                isActive -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOutlineVariant
            }
        ).data

    /**
     * In choose mode every card gets the plain surface background whatever its state, so state
     * colours do not compete with the selection indicator.
     */
    fun getBackgroundColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ) = if (mode.isChooseMode()) {
        getResDependsOnTheme(
            context,
            com.fenrofen.sdk.R.attr.colorSurface
        ).data
    } else {
        resolveBackgroundColor(context)
    }

    fun getIconColor(context: Context) =
        getResDependsOnTheme(
            context,
            when {
                isUnavailable -> R.attr.colorOutlineVariant
                isActive -> com.fenrofen.sdk.R.attr.colorOnPrimary
                else -> R.attr.colorOnTertiary
            }
        ).data

    /**
     * Choose mode pins the icon to the neutral colour; otherwise getIconColor applies the usual
     * state precedence.
     */
    fun getIconColorForContextMode(mode: DeviceViewMode, context: Context) =
        if (mode.isChooseMode()) {
            getResDependsOnTheme(
                context,
                R.attr.colorOnTertiary
            ).data
        } else {
            getIconColor(context)
        }

    /**
     * Uses the same neutral attribute as the icon in choose mode, so name and icon match on
     * unselected cards.
     */
    fun getNameColorForContextMode(mode: DeviceViewMode, context: Context) =
        if (mode.isChooseMode()) {
            getResDependsOnTheme(
                context,
                R.attr.colorOnTertiary
            ).data
        } else {
            resolveNameColor(context)
        }

    /**
     * In choose mode this returns the same attribute that resolveSubtitleColor gives for
     * unavailable and inactive cards.
     */
    fun getSubtitleColorForContextMode(mode: DeviceViewMode, context: Context) =
        if (mode.isChooseMode()) {
            getResDependsOnTheme(
                context,
                R.attr.colorOutlineVariant
            ).data
        } else {
            resolveSubtitleColor(context)
        }

    override fun isChosenForMode(mode: DeviceViewMode): Boolean {
        return super.isChosenForMode(mode)
    }

    override fun toFavoriteItem(): FavoriteItem {
        // The favorite entry is keyed by naturalId together with houseIdV5 and deviceMode; idV5
        // and the visual fields are not carried over.
        return FavoriteDeviceItem(naturalId, houseIdV5, name, isFavorite, deviceMode)
    }


    /**
     * Status text follows the colour precedence. A null precomputed subtitle falls back to the
     * generic active or inactive string.
     */
    fun getStateViewText(context: Context): String {
        return when {
            isUnavailable -> context.getString(Strings.string.unavailable)
            isActive -> activeSubtitle ?: context.getString(R.string.active)
            else -> inactiveSubtitle ?: context.getString(R.string.inactive)
        }
    }

    companion object {
        // Converts a raw roller position into a percentage in steps of 10, clamped to 0..100
        private fun toPercent(pos: Int): Int {
            // Worked examples: pos 45600 gives 45.6, rounds to 46, becomes 460 and is clamped to
            // 100. pos 4500 gives 4.5, rounds to 5 and becomes 50. pos -300 gives -0.3, rounds to
            // 0 and stays 0.
            var position = (pos / 1000.0).roundToInt() * 10
            position = if (position < 0) 0 else position
            position = if (position > 100) 100 else position
            return position
        }

        /**
         * Reads layout direction from the application context but takes the strings from the
         * resources passed in.
         */
        private fun describeOpenState(openLevel: Int, isOpenPercentZero: Boolean, resources: Resources): String {
            val isRtl =
                ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
            return when {
                // Fully closed and fully open are checked before any inversion, so 0 and 100
                // always show the plain closed or open word.
                openLevel == 0 -> resources.getString(Strings.string.closed)
                openLevel == 100 -> resources.getString(Strings.string.is_open)
                // With isOpenPercentZero the displayed value is inverted: openLevel 30 shows 70.
                // In RTL layouts the percent sign is placed before the number.
                isOpenPercentZero && isRtl -> resources.getString(Strings.string.is_open) + ", %" + (100 - openLevel)
                !isOpenPercentZero && isRtl -> resources.getString(Strings.string.is_open) + ", %" + openLevel
                isOpenPercentZero && !isRtl -> resources.getString(Strings.string.is_open) + ", " + (100 - openLevel) + "%"
                else -> resources.getString(Strings.string.is_open) + ", " + openLevel + "%"
            }
        }

        /**
         * A Strip3 device counts as active when any of its four relay flags is set. If it is not a
         * PowerStripEntity wrapping a PowerStrip, it is inactive.
         */
        fun getActive(p: IBaseDevice): Boolean {
            val isStrip3 = DeviceType.isTypeOf(getDeviceType(p), DeviceType.Strip3)
            return if (isStrip3) {
                (((p as? PowerStripEntity)?.wifiDevice as? PowerStrip)?.let {
                    it.isPowerRelay || it.isPowerRelay1 || it.isPowerRelay3 || it.isPowerRelay4
                }) ?: false
            } else {
                p.isPowerOn
            }
        }

        /**
         * Unavailability is the negation of the isActive helper, which is separate from
         * getActive's power check.
         */
        fun getUnavailable(p: IBaseDevice): Boolean {
            return !p.isActive
        }

        @SuppressLint("StringFormatMatches")
        fun getActiveSubtitle(
            p: IBaseDevice,
            resources: Resources
        ): String? {
            // Layout direction is either RTL or LTR, so the else branch produces the same text as
            // LTR. Example in LTR: openLevel 40 gives the open string followed by ", 40%".
            if (p is Roller && p.openLevel > 0) {
                return when {
                    ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL ->
                        resources.getString(Strings.string.is_open) + ", %" + (p.openLevel)

                    ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.LTR ->
                        resources.getString(Strings.string.is_open) + ", " + (p.openLevel) + "%"

                    else -> resources.getString(Strings.string.is_open) + ", " + (p.openLevel) + "%"
                }
            }

            // Any Roller that reaches this point has openLevel of 0 or less, so it is reported as
            // closed, and Roller instances never reach the Dimmer or Wi-Fi checks.
            if (p is Roller) {
                return resources.getString(Strings.string.closed)
            }

            // Brightness 0 still produces the active string with "0%"; only negative brightness
            // skips this branch.
            if (p is Dimmer && p.brightness >= 0) {
                return when {
                    ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL ->
                        resources.getString(R.string.active) + ", %" + (p.brightness)

                    ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.LTR ->
                        resources.getString(R.string.active) + ", " + (p.brightness) + "%"

                    else -> resources.getString(R.string.active) + ", " + (p.brightness) + "%"
                }
            }

            // This return is unconditional for roller-type devices. If the device is not a
            // WifiDeviceEntity wrapping a WifiRele, the result is null, and the Strip3 branch
            // below is never reached.
            if (p.isRoller()) {
                with((p as? WifiDeviceEntity)?.wifiDevice) {
                    return (this as? WifiRele)?.let {
                        val openLevel = toPercent(it.rollerPos)
                        describeOpenState(openLevel, (p as? WifiDeviceEntity)!!.isOpenPercentZero(), resources)
                    }
                }
            }

            // Example: relays 0 and 3 on gives count 2, formatted with total 4 into the
            // count_of_all pattern after the active string. Locale.US keeps the digits ASCII.
            val isStrip3 = DeviceType.isTypeOf(getDeviceType(p), DeviceType.Strip3)
            if (isStrip3) {
                val strip = (p as? PowerStripEntity)?.wifiDevice
                return (strip as? PowerStrip)?.let {
                    val count = (if (it.isPowerRelay) 1 else 0) +
                            (if (it.isPowerRelay1) 1 else 0) +
                            (if (it.isPowerRelay3) 1 else 0) +
                            (if (it.isPowerRelay4) 1 else 0)
                    resources.getString(R.string.active) + " " + String.format(
                        Locale.US,
                        resources.getString(Strings.string.count_of_all),
                        count,
                        4
                    )
                }
            }

            // Null lets getStateViewText fall back to the generic active string.
            return null
        }

        /**
         * Repeats the roller handling of getActiveSubtitle but has no Dimmer or Strip3 branch, so
         * those devices get the generic inactive string when off.
         */
        fun getInactiveSubtitle(
            p: IBaseDevice,
            resources: Resources
        ): String? {
            if (p is Roller) {
                if (p.openLevel > 0) {
                    return when {
                        ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL ->
                            resources.getString(Strings.string.is_open) + ", %" + (p.openLevel)

                        ValsavoApplication.context.resources.configuration.layoutDirection == android.util.LayoutDirection.LTR ->
                            resources.getString(Strings.string.is_open) + ", " + (p.openLevel) + "%"

                        else -> resources.getString(Strings.string.is_open) + ", " + (p.openLevel) + "%"
                    }
                }
            }

            if (p is Roller) {
                return resources.getString(Strings.string.closed)
            }

            if (p.isRoller()) {
                with((p as? WifiDeviceEntity)?.wifiDevice) {
                    return (this as? WifiRele)?.let {
                        val openLevel = toPercent(it.rollerPos)
                        describeOpenState(openLevel, (p as? WifiDeviceEntity)!!.isOpenPercentZero(), resources)
                    }
                }
            }


            // Every other device type gets null here, so its inactive text comes from the fallback
            // in getStateViewText.
            return null
        }
    }
}
