/*
 * Shows or hides the tariff rows for the active house: it loads the house on dispatcherIO, asks
 * getAvailableTariffs which meter kinds it has, then sets each kind's row and the parent tariffs
 * row.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.view.View
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

internal suspend fun HouseSettingsActivity.updateTariffsVisibility(layout: SettingLayout) {
    // The views below are touched only after withContext returns to the caller's context.
    val house = withContext(dispatcherIO) {
        houseManager.requireActiveHouse()
    }
    val availableTariffs = getAvailableTariffs(house.houseIdV5)

    itemElectricityTariffs.visibility = if (availableTariffs.hasElectroDevices) View.VISIBLE else View.GONE
    itemHeatTariffs.visibility = if (availableTariffs.hasHeatDevices) View.VISIBLE else View.GONE
    itemWaterTariffs.visibility = if (availableTariffs.hasWaterDevices) View.VISIBLE else View.GONE

    // The parent row is hidden without full access even if meters exist; for example, electricity
    // meters alone without full access still give GONE.
    itemTariffs.visibility = if (!house.hasFullAccess() || (!availableTariffs.hasElectroDevices &&
            !availableTariffs.hasHeatDevices && !availableTariffs.hasWaterDevices)) {
        View.GONE
    } else {
        View.VISIBLE
    }

    // Requests the relayout through delayOnLifeCycle(100), after all four visibilities are set.
    layout.delayOnLifeCycle(100) {
        layout.requestLayout()
    }
}
