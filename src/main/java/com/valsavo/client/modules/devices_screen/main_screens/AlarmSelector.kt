/*
 * Predicate that selects a house only when its isAlarmed flag is true.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house.model.House

private object AlarmSelector : (House) -> Boolean {
    override fun invoke(house: House) = house.isAlarmed
}
