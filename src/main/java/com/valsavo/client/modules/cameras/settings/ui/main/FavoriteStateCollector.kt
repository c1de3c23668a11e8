/*
 * Turns each favorite flag into an icon and a label on the fragment's favorite item, so the row
 * shows whether the camera is a favorite.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import com.valsavo.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteStateCollector(private val scope: CoroutineScope, private val settingsFragment: CameraMainSettingsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True picks the filled icon and false picks the plain bold one.
        settingsFragment.favoriteItem.setImage(
            if (value) R.drawable.ic_general_favorite_bold_fill else R.drawable.ic_general_favorite_bold
        )
        // The label is read from the fragment's resources on every emission, so it follows the
        // current configuration. True shows the in-favorites text and false shows the
        // add-to-favorites text.
        settingsFragment.favoriteItem.setMainText(
            if (value) settingsFragment.resources.getString(com.valsavo.client.strings.R.string.common_in_favorite)
            else settingsFragment.resources.getString(com.valsavo.client.strings.R.string.to_favorites)
        )
    }
}
