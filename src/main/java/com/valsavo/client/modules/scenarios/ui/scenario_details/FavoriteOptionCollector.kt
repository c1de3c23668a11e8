/*
 * Mirrors a favorite flag onto the fragment's favorite item. Each emission shows the item, then
 * sets the _fill icon and the in-favorite label when true, or the plain icon and the to-favorites
 * label when false.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.View
import com.valsavo.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FavoriteOptionCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDetailsMainFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(fragment) {
            // Only this view is made visible here; actionRow is left as it is.
            favoriteItem.visibility = View.VISIBLE
            // Icon and text are picked from the same flag, so they always match each other.
            favoriteItem.setImage(
                if (value) R.drawable.ic_general_favorite_bold_fill
                else R.drawable.ic_general_favorite_bold
            )
            favoriteItem.setMainText(
                if (value) resources.getString(com.valsavo.client.strings.R.string.common_in_favorite)
                else resources.getString(com.valsavo.client.strings.R.string.to_favorites)
            )
        }
    }
}
