/*
 * Builds an action that updates the favorite and hidden controls from one view state. The two
 * flags are checked separately. Each flag picks one icon and one string for its own image and
 * label, so the four possible combinations need no other logic.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.R
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState

internal fun FavoriteHiddenUpdate(
    state: DeviceSettingsViewState,
    dsan: DeviceSettingsActivityNew
): () -> Unit {
    return action@ {
        // For example, showIsFavorite true with showIsHidden false gives the filled favorite icon
        // with the in-favorite text, plus the plain eye icon with the hide text.
        if (state.showIsFavorite) {
            dsan.deviceHiddenFavorite.favoriteImage
                .setImageResource(R.drawable.ic_general_favorite_bold_fill)
            dsan.deviceHiddenFavorite.favoriteText
                .setText(com.valsavo.client.strings.R.string.common_in_favorite)
        } else {
            dsan.deviceHiddenFavorite.favoriteImage
                .setImageResource(R.drawable.ic_general_favorite_bold)
            dsan.deviceHiddenFavorite.favoriteText
                .setText(com.valsavo.client.strings.R.string.to_favorites)
        }
        // This is checked whatever the favorite branch did, so both controls are rewritten on
        // every invocation.
        if (state.showIsHidden) {
            dsan.deviceHiddenFavorite.hideImage
                .setImageResource(R.drawable.ic_general_eye_unavailable_bold)
            dsan.deviceHiddenFavorite.hideText
                .setText(com.valsavo.client.strings.R.string.common_is_hidden)
        } else {
            dsan.deviceHiddenFavorite.hideImage
                .setImageResource(R.drawable.ic_general_eye_bold)
            dsan.deviceHiddenFavorite.hideText
                .setText(com.valsavo.client.strings.R.string.common_hide)
        }
    }
}
