/*
 * Routes taps on bottom-sheet tiles either to a statistics screen or dialog, or to the supplied
 * toast when the activity has no meter of the matching type. The class is itself a function of a
 * tile, so it can be passed wherever a tile callback is expected, and invoke forwards to
 * onTileClicked.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.widget.Toast
import com.valsavo.client.modules.navigation.StatisticsScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.main_screens.UIBottomSheetTile
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

class BottomTileClickListener(val availableTariffs: MainActivity.AvailableMeters, val notificationToast: Toast, val activity: MainActivity) : (UIBottomSheetTile) -> Unit {
    fun onTileClicked(tile: UIBottomSheetTile) {
        // Tile ids other than the two below fall through silently, with no navigation and no
        // toast.
        when (tile.id) {
            "electric" -> {
                if (availableTariffs.hasElectric()) {
                    Navigator.openScreen(StatisticsScreen())
                } else {
                    notificationToast.show()
                }
            }
            "consuption" -> {
                // Any one of heat, water or gas meters is enough to open the consumption dialog.
                if (availableTariffs.hasHeat() || availableTariffs.hasWater() ||  availableTariffs.hasGas()) {
                    MeterStatisticsFragment.newInstance().show(activity.supportFragmentManager, "FavoritesEditorFragment")
                } else {
                    notificationToast.show()
                }

            }
        }
    }

    override fun invoke(tile: UIBottomSheetTile) {
     onTileClicked(tile)
    }

}
