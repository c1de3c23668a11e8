/*
 * Every scenario row supplies a background theme attribute, a subtitle resolved through a Context,
 * and its favorite-item form.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.content.Context
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteScenarioItem

interface UIScenarioView : UIScenariosRootListItem, UIListItem {
    val cardBackgroundAttrRes: Int
    fun getSubtitle(context: Context): String
    fun toFavoriteItem(): FavoriteScenarioItem
}
