/*
 * Receives the selected theme colour index from a flow. For each non-null value it refreshes the
 * activity's colour row and then checks the swatch image of the matching colour item.
 */
package com.valsavo.client.modules.settings.app.theme

import com.valsavo.client.theme.ThemeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ChooseThemeImageCollector(
    private val scope: CoroutineScope,
    private val activity: ChooseThemeActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            // The row is refreshed before the swatch is checked, once for each non-null value.
            activity.updateRow(activity.itemRow)
            // The raw int is mapped to a ThemeIndex. Indexes other than the six listed fall to
            // else and check nothing.
            when (ThemeRepository.ThemeIndex.themeIndex(value)) {
                ThemeRepository.ThemeIndex.BLUE -> activity.itemBlue.image.setChecked(true)
                ThemeRepository.ThemeIndex.BROWN -> activity.itemBrown.image.setChecked(true)
                ThemeRepository.ThemeIndex.VIOLET -> activity.itemViolet.image.setChecked(true)
                ThemeRepository.ThemeIndex.DARKBLUE -> activity.itemDarkBlue.image.setChecked(true)
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> activity.itemMediumBlue.image.setChecked(true)
                ThemeRepository.ThemeIndex.GREEN -> activity.itemGreen.image.setChecked(true)
                else -> {}
            }
        }
    }
}
