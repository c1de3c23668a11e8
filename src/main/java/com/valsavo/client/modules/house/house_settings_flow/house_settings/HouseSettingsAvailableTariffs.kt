package com.valsavo.client.modules.house.house_settings_flow.house_settings

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Checks the three device kinds in parallel, then awaits them in order.
internal suspend fun HouseSettingsActivity.availableTariffs(houseIdV5: String) = coroutineScope {
    val hasElectro = async { hasElectroDevices(houseIdV5) }
    val hasHeat = async { hasHeatDevices(houseIdV5) }
    val hasWater = async { hasWaterDevices(houseIdV5) }
    // If any check throws, coroutineScope cancels the other two and rethrows. Awaiting in order
    // still takes only as long as the slowest check.
    HouseSettingsActivity.AvailableTariffs(hasElectro.await(), hasHeat.await(), hasWater.await())
}
