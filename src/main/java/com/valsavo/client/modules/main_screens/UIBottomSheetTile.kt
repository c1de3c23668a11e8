/*
 * Creates the tiles of a bottom-sheet list, each with a fixed id, a localized title, a background
 * color and an icon, all read from the application-wide context when a factory runs. As list
 * items, tiles are keyed by naturalId, and position stays -1 until something assigns it.
 */
package com.valsavo.client.modules.main_screens

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository

data class UIBottomSheetTile(override val naturalId: String,
                             val title: String,
                             @ColorInt val backgroundColor: Int,
                             @DrawableRes val icon: Int,
                             val enabled: Boolean = true,
                             override val name: String = "",
                             override var position: Int = -1
) : UIListItem {
    companion object {
        /**
         * Each call reads strings and colors at that moment, so a tile built before a locale or
         * theme change keeps the old values.
         */
        fun electricBottomTile() = UIBottomSheetTile(
            naturalId = ELECTRIC,
            title = ValsavoApplication.context.getString(R.string.electrical_appliances),
            backgroundColor = ContextCompat.getColor(ValsavoApplication.context, com.valsavo.client.theme.R.color.statistics_tile_background),
            icon = com.valsavo.client.R.drawable.ic_statistics_tile_electro
        )

        /**
         * The background comes from ThemeColorsRepository rather than from a fixed color resource,
         * so it follows whatever primary color that repository gives for the context.
         */
        fun consumptionBottomTile() = UIBottomSheetTile(
            naturalId = CONSUPTION,
            title = ValsavoApplication.context.getString(R.string.statistics_tile_consumption_title),
            backgroundColor = ThemeColorsRepository.primaryColorContext(ValsavoApplication.context),
            icon = com.valsavo.client.R.drawable.ic_meters_water
        )

        /**
         * This is the only factory that passes enabled = false; the other two keep the default
         * true.
         */
        fun tempHumidityBottomTile() = UIBottomSheetTile(
            naturalId = HUMIDITYTEMP,
            title = ValsavoApplication.context.getString(R.string.statistics_tile_temphumidity_title),
            backgroundColor = ContextCompat.getColor(ValsavoApplication.context, com.valsavo.client.theme.R.color.tile_temphum),
            icon = com.valsavo.client.R.drawable.ic_statistics_tile_temperature_humidity,
            enabled = false
        )

        /**
         * ELECTRIC and CONSUPTION are public so callers can match a tile's naturalId against them;
         * the value strings are what gets compared, so their spelling must stay as is.
         */
        const val ELECTRIC = "electric"
        const val CONSUPTION = "consuption"
        private const val HUMIDITYTEMP = "humiditytemp"
    }
}
