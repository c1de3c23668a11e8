/*
 * Shows the active house's stored hot and cold water prices.
 */
package com.valsavo.client.modules.house.tariffs

suspend fun TariffWaterSettingsFragment.showWaterPrices() {
    val houseId = houseManager.getActiveHouse()?.houseIdV5
    // No active house throws; no stored tariff leaves both fields unchanged.
    tariffDao.waterTariffByHouseId(houseId!!)?.let {
        itemPriceHotWater.setThirdText(it.hotPrice.toString())
        itemPriceColdWater.setThirdText(it.coldPrice.toString())
    }
}
