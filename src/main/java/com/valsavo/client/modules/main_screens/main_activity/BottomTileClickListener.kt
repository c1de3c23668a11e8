/*
 * Sends a bottom-sheet tile click to the statistics screen for the bound house, chosen by the
 * tile's naturalId; any other id does nothing.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.main_screens.UIBottomSheetTile
import kotlinx.coroutines.launch

class BottomTileClickListener(private val activity: MainActivity, private val house: House) : (UIBottomSheetTile) -> Unit {

    override fun invoke(uiTile: UIBottomSheetTile) {
        onTileClick(uiTile)
    }

    fun onTileClick(uiTile: UIBottomSheetTile) {
        when (uiTile.naturalId) {
            "electric" -> {
                // Launched on the activity's lifecycleScope, so the open call is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch { activity.openElectricStatistics(house) }
            }

            "consuption" -> {
                activity.lifecycleScope.launch { activity.openConsumptionStatistics(house) }
            }
        }
    }
}
