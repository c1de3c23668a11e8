/*
 * Request body for temperature settings in which every field is optional, so one class serves
 * several modes.
 */
package com.valsavo.client.model.pojo

import com.google.gson.annotations.SerializedName

class SetUpTemperatureRequest(
        @field:SerializedName("manual:temperature") val manualTemperature: Int? = null,
        @field:SerializedName("chart:temperature_comfort") val chartTempComfort: Int? = null,
        @field:SerializedName("chart:temperature_economical") val chartTempEconomical: Int? = null,
        @field:SerializedName("air:temperature_limit") val airTempLimit: Int? = null,
        @field:SerializedName("air:temperature_correction") val airTempCorrection: Int? = null) {
    /**
     * Response is an inner class, so it can only be created from an existing request.
     */
    inner class Response

    companion object {
        /**
         * Sets only the comfort and economical chart temperatures; the manual, air limit and
         * correction fields stay null.
         */
        fun createAutoRequest(tempComfort: Int, tempEconom: Int): SetUpTemperatureRequest {
            return SetUpTemperatureRequest(
                    null,
                    tempComfort,
                    tempEconom,
                    null,
                    null
            )
        }

        /**
         * Sets only the manual temperature, leaving every chart and air field null.
         */
        fun createManualRequest(temperature: Int): SetUpTemperatureRequest {
            return SetUpTemperatureRequest(
                    temperature,
                    null,
                    null,
                    null,
                    null
            )
        }
    }

}
