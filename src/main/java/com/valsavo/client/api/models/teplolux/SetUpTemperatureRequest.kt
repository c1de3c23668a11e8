/*
 * Request body for temperature settings, with each nullable field under a colon-separated key. The
 * factories fill either the two chart temperatures or the manual one and leave the rest null, so
 * Gson omits them by default.
 */
package com.valsavo.client.api.models.teplolux

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SetUpTemperatureRequest(
        @SerializedName("air:temperature_correction")
        val airTempCorrection: Int? = null,
        @SerializedName("air:temperature_limit")
        val airTempLimit: Int? = null,
        @SerializedName("chart:temperature_comfort")
        val chartTempComfort: Int? = null,
        @SerializedName("chart:temperature_economical")
        val chartTempEconomical: Int? = null,
        @SerializedName("manual:temperature")
        val manualTemperature: Int? = null
) {
    inner class Response {}

    companion object {
        /**
         * airTempCorrection is passed as null, the same as its default, so only the comfort and
         * economical values are set; for example, (21, 16) sends just those two keys.
         */
        fun createAutoRequest(tempComfort: Int, tempEconom: Int): SetUpTemperatureRequest {
            return SetUpTemperatureRequest(
                    airTempCorrection = null,
                    chartTempComfort = tempComfort,
                    chartTempEconomical = tempEconom)
        }

        fun createManualRequest(temperature: Int): SetUpTemperatureRequest {
            return SetUpTemperatureRequest(
                    manualTemperature = temperature)
        }
    }
}
