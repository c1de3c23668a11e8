/*
 * Declares Retrofit calls that read and replace a house's heat, water and electricity tariffs,
 * with the house id placed into the path, plus three holders of per-kind tariff values. Each kind
 * has a GET and PUT pair sharing one model type, so a fetched value can be edited and sent back
 * whole.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.StatisticTariffsResponseElectricity
import com.valsavo.client.api.models.StatisticTariffsResponseHeat
import com.valsavo.client.api.models.StatisticTariffsResponseWater
import com.valsavo.client.database.entities.StatisticTariff
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Code shrinking must keep this interface, because Retrofit reads its annotations and builds the
 * implementation at runtime.
 */
@Keep
interface TariffApi {

    @GET("v5/houses/{id}/tariffs/heat")
    suspend fun getStatisticTariffsHeat(
        @Path("id") houseIdV5: String
    ): Response<StatisticTariffsResponseHeat>

    @GET("v5/houses/{id}/tariffs/water")
    suspend fun getStatisticTariffsWater(
        @Path("id") houseIdV5: String
    ): Response<StatisticTariffsResponseWater>

    @GET("v5/houses/{id}/tariffs/electricity")
    suspend fun getStatisticTariffsElectricity(
        @Path("id") houseIdV5: String
    ): Response<StatisticTariffsResponseElectricity>

    /**
     * Returning Response means a failing HTTP status comes back as an unsuccessful Response, not
     * an exception, and the Boolean is the parsed body, which may be null.
     */
    @PUT("v5/houses/{id}/tariffs/electricity")
    suspend fun updateStatisticTariffsElectricity(
        @Path("id") houseIdV5: String,
        @Body body: StatisticTariffsResponseElectricity
    ): Response<Boolean>

    @PUT("v5/houses/{id}/tariffs/water")
    suspend fun updateStatisticTariffsWater(
        @Path("id") houseIdV5: String,
        @Body body: StatisticTariffsResponseWater
    ): Response<Boolean>

    @PUT("v5/houses/{id}/tariffs/heat")
    suspend fun updateStatisticTariffsHeat(
        @Path("id") houseIdV5: String,
        @Body body: StatisticTariffsResponseHeat
    ): Response<Boolean>

    data class ElectricityStatisticData(
        var type: String,
        var electricityTariffs: List<StatisticTariff>,
    )

    /**
     * Water keeps separate cold and hot prices, while heat has one price and electricity a list of
     * tariff rows.
     */
    data class WaterStatisticData(
        var type: String,
        var cold_price: Double,
        var hot_price: Double,
    )

    data class HeatStatisticData(
        var type: String,
        var price: Double
    )
}
