/*
 * Holds the list of electricity tariffs, read from the "electricity_tariffs" key, together with a
 * type string that names the time-range scheme.
 */
package com.valsavo.client.api.models

import com.google.gson.annotations.SerializedName
import com.valsavo.client.database.entities.StatisticTariff

class StatisticTariffsResponseElectricity(
    @SerializedName("electricity_tariffs")
    var electricityTariffs: List<StatisticTariff> = mutableListOf(),
    var type: String = TIME_RANGE_SINGLE,
) {
    /**
     * Holds the four allowed values for type; when the object is built without arguments, type is
     * TIME_RANGE_SINGLE and the list is empty.
     */
    companion object {
        const val TIME_RANGE_SINGLE = "electricity_single"
        const val TIME_RANGE_DOUBLE = "electricity_double"
        const val TIME_RANGE_TRIPLE = "electricity_triple"
        const val TIME_RANGE_CUSTOM = "electricity_custom"
    }
}
