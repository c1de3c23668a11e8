package com.valsavo.client.modules.house.tariffs

import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.base.utils.asDouble
import com.valsavo.client.database.entities.StatisticTariffWater
import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository
import com.valsavo.client.ui.ComplexItem

/**
 * Persists entered water tariff value to the local database and the server for the active house and hot/cold channel.
 * @param isHot true for hot water, false for cold
 * @param item UI list item to update with the new tariff value text
 * @param tariffValue edit text with the entered tariff value
 */
suspend fun TariffWaterSettingsFragment.saveTariffValue(isHot: Boolean, item: ComplexItem, tariffValue: TextInputEditText) {
    // Throws if there is no active house or it has no houseIdV5, before anything is written.
    val houseId: String = houseManager.getActiveHouse()?.houseIdV5!!
    var tariff = tariffDao.waterTariffByHouseId(houseId)
    // With no stored row, the channel not being edited is saved and sent as 0.0.
    if (tariff == null) {
        if (isHot) {
            item.setThirdText(tariffValue.text?.asDouble().toString())
            // Row and server take prices in the order cold, then hot; unreadable or null text
            // falls back to 0.0.
            tariffDao.insertWaterTariffs(
                StatisticTariffWater(1, houseId, 0.0, tariffValue.text?.asDouble() ?: 0.0)
            )
            StatisticWaterTariffRepository.updateWaterTariffsOnServer(
                "water",
                0.0,
                tariffValue.text?.asDouble() ?: 0.0
            )
            return
        }
        item.setThirdText(tariffValue.text?.asDouble().toString())
        tariffDao.insertWaterTariffs(
            StatisticTariffWater(1, houseId, tariffValue.text?.asDouble() ?: 0.0, 0.0)
        )
        StatisticWaterTariffRepository.updateWaterTariffsOnServer(
            "water",
            tariffValue.text?.asDouble() ?: 0.0,
            0.0
        )
        return
    }
    // An existing row keeps the other channel's stored price and replaces only the edited one.
    if (!isHot) {
        item.setThirdText(tariffValue.text?.asDouble().toString())
        // Re-reads the row; if it has vanished meanwhile, nothing is saved or sent.
        tariff = tariffDao.waterTariffByHouseId(houseId)
        tariff ?: return
        tariffDao.insertWaterTariffs(
            StatisticTariffWater(
                1,
                houseId,
                tariffValue.text?.asDouble() ?: 0.0,
                tariff.hotPrice
            )
        )
        StatisticWaterTariffRepository.updateWaterTariffsOnServer(
            "water",
            tariffValue.text?.asDouble() ?: 0.0,
            tariff.hotPrice
        )
        return
    }
    item.setThirdText(tariffValue.text?.asDouble().toString())
    tariffDao.insertWaterTariffs(
        StatisticTariffWater(
            1,
            houseId,
            tariff.coldPrice,
            tariffValue.text?.asDouble() ?: 0.0
        )
    )
    StatisticWaterTariffRepository.updateWaterTariffsOnServer(
        "water",
        tariff.coldPrice,
        tariffValue.text?.asDouble() ?: 0.0
    )
}
