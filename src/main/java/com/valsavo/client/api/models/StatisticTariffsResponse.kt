/*
 * Gson-mapped tariff statistics: a list of tariffs read from the JSON key electricity_tariffs, and
 * a type string.
 */
package com.valsavo.client.api.models

import com.google.gson.annotations.SerializedName
import com.valsavo.client.model.entity.StatisticTariff
import java.util.ArrayList

class StatisticTariffsResponse {

    @SerializedName("electricity_tariffs")
    var electricityTariffs: List<StatisticTariff> = ArrayList()

    /**
     * Stays "electricity_single" whenever the JSON has no type field.
     */
    var type: String = "electricity_single"

    constructor()

    constructor(electricityTariffs: List<StatisticTariff>, type: String) {
        this.electricityTariffs = electricityTariffs
        this.type = type
    }
}
