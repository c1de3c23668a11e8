/*
 * Represents an automatic scenario as a list card. The enabled flag picks both the card background
 * and the active or inactive subtitle. The card can be turned into a favourite item keyed by
 * scenarioId.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.content.Context

import androidx.annotation.DrawableRes

import com.valsavo.client.modules.favorite_editor.entity.FavoriteScenarioItem
import com.valsavo.client.strings.R

data class UIAutomaticScenarioView(
    val scenarioId: String,
    @DrawableRes val scenarioIcon: Int,
    val scenarioName: String,
    val enabled: Boolean,
    val houseIdV5: String,
    val isEmojiIcon: Boolean = false,
    val isSelected: Boolean = false,
    override var position: Int = Int.MAX_VALUE
) : UIScenarioView {

    /**
     * Returns a theme attribute id rather than a colour: outline for a disabled scenario, surface
     * for an enabled one.
     */
    override val cardBackgroundAttrRes: Int
        get() = if (!enabled) {
            ru.cloudpayments.sdk.R.attr.colorOutline
        } else {
            com.fenrofen.sdk.R.attr.colorSurface
        }

    override val name: String get() = scenarioName

    override fun getSubtitle(context: Context) =
        if (enabled) {
            context.getString(R.string.is_active)
        } else {
            context.getString(R.string.is_no_active)
        }

    /**
     * The favourite item is keyed by scenarioId through naturalId and keeps the house and
     * selection state.
     */
    override fun toFavoriteItem() = FavoriteScenarioItem(naturalId, houseIdV5, name, isSelected)
    /**
     * naturalId is the scenario id itself, so every view of the same scenario yields the same key.
     */
    override val naturalId: String get() = scenarioId

}
