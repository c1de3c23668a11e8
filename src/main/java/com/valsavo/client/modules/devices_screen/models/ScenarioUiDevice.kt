/*
 * Abstract base for scenario entries in the device list. It keeps the name, id and grouped,
 * favorite and hidden flags given to its constructor. It can turn itself into a
 * FavoriteScenarioItem for the favorites editor.
 */
package com.valsavo.client.modules.devices_screen.models

import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteScenarioItem

abstract class ScenarioUiDevice(
    override val name: String,
    override val id: String,
    isSelectable: Boolean,
    isGrouped: Boolean,
    isFavorite: Boolean,
    isHidden: Boolean,
    open val icon: Int,
    open val houseId: String,
    open val isAddNew: Boolean,
) : BaseViewDevice() {

    override fun setSelectable(selectable: Boolean) {}

    override val isHidden: Boolean = isHidden

    override var isGrouped: Boolean = isGrouped
    override var isFavorite: Boolean = isFavorite

    /**
     * Builds the editor item from id, houseId, name and the current isFavorite. Because isFavorite
     * is read at call time, a flag toggled after construction is carried into the item.
     */
    fun toFavoriteItem(): FavoriteItem {
        return FavoriteScenarioItem(
            id,
            houseId,
            name,
            isFavorite
        )
    }
}
