/*
 * Selectable meter list item; selected defaults to false, so new items start unselected.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics.items

import androidx.annotation.DrawableRes

data class UiSelectableMeter(
    @DrawableRes val icon: Int,
    val idv5: String,
    val title: String,
    val value: String,
    val type: Type,
    val selected: Boolean = false
) : UIListStatisticItem {
    enum class Type {
        HOT,
        COLD,
        HEAT,
        ELECTRO
    }
}
