/*
 * A single manual scenario row in the scenarios list. It feeds its id and name through the shared
 * list-item contract. When disabled, it switches to an outline background attribute and an
 * inactive subtitle. It converts itself into a favorite item for the favorites editor.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.content.Context
import androidx.annotation.DrawableRes
import com.valsavo.client.modules.favorite_editor.entity.FavoriteScenarioItem
import com.valsavo.client.strings.R

data class UIManualScenarioView(
        val scenarioId: String,
        @DrawableRes val scenarioIcon: Int,
        val scenarioName: String,
        val enabled: Boolean,
        val houseIdV5: String,
        val isEmojiIcon: Boolean = false,
        val isCCScenario: Boolean = false,
        val isSelected: Boolean = false,
        override var position: Int = Int.MAX_VALUE
) : UIScenarioView {
    /**
     * Yields a theme attribute id rather than a color, so the caller resolves it against the
     * current theme.
     */
    override val cardBackgroundAttrRes: Int
        get() = if (!enabled) {
            ru.cloudpayments.sdk.R.attr.colorOutline
        } else {
            com.fenrofen.sdk.R.attr.colorSurface
        }
    override val name: String
        get() = scenarioName

    override val naturalId: String
        get() = scenarioId

    override fun getSubtitle(context: Context): String =
            if (enabled) {
                context.getString(R.string.click_to_launch)
            } else {
                context.getString(R.string.is_no_active)
            }

    override fun toFavoriteItem(): FavoriteScenarioItem =
            FavoriteScenarioItem(naturalId, houseIdV5, name, isSelected)
}
