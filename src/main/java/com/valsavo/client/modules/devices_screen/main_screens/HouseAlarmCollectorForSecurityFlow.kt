/*
 * Collector that forwards each received house's isAlarmed value into the fragment's security flow,
 * one emission per house.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.flow.FlowCollector

private class HouseAlarmCollector(
    private val f: ScenariosMainFragment
) : FlowCollector<House> {
    override suspend fun emit(value: House) {
        f.securityFlowOf().emit(value.isAlarmed)
    }
}
