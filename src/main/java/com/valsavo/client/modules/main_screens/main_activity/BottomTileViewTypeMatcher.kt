/*
 * Lets the tile delegate claim a position only when its item is a UIBottomSheetTile; the list and
 * position are unused.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.main_screens.UIBottomSheetTile

internal class BottomTileViewTypeMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean =
        item is UIBottomSheetTile
}
