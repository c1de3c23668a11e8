/*
 * Reacts to each emitted meter type by calling the fragment member that handles tariffs for that
 * type.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import com.valsavo.client.base.devices.iot.meter.MeterType
import kotlinx.coroutines.flow.FlowCollector

class TariffsFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<MeterType> {
    override suspend fun emit(value: MeterType) {
        // Water and heat call the fragment's tariff getters, electro initialises the electro
        // tariff layout, and any other type is ignored.
        when(value) {
            MeterType.WATER -> fragment.getStatisticTariffsWater()
            MeterType.HEAT -> fragment.getStatisticTariffsHeat()
            MeterType.ELECTRO -> fragment.initElectroTariffsLayout()
            else -> {}
        }
    }
}
