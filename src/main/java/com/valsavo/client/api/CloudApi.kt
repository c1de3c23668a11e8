/*
 * Declares the Retrofit endpoints for the cloud backend covering houses, devices, scripts,
 * tariffs, RGB colors, house phones, guests and invites, plus IoT token exchange. It mixes v2, v4
 * and v5 paths: v5 paths take the house id as a String, while v2 and v4 take it as a Long, so
 * callers convert between the two. Most methods return Response, which leaves HTTP errors to the
 * caller to check; getHouseBody, getHouse and getHouseList return a bare body and throw on a
 * non-2xx status. Paths without a leading slash resolve relative to the base URL.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.ColorRequest
import com.valsavo.client.api.models.ColorResponse
import com.valsavo.client.api.models.HouseListRequest
import com.valsavo.client.api.models.HousePostListResponse
import com.valsavo.client.api.models.JoinRequest
import com.valsavo.client.api.models.Parameters
import com.valsavo.client.api.models.PhoneActivateRequest
import com.valsavo.client.api.models.PhoneAddRequest
import com.valsavo.client.api.models.PhoneRequest
import com.valsavo.client.api.models.ScriptResponse
import com.valsavo.client.api.models.StatisticTariffsResponseElectricity
import com.valsavo.client.api.models.StatisticTariffsResponseHeat
import com.valsavo.client.api.models.StatisticTariffsResponseWater
import com.valsavo.client.api.models.auth.CloudToIotAuthRequest
import com.valsavo.client.api.models.invite.InviteResponse
import com.valsavo.client.api.models.invite.InvitesResponse
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.modules.statistics.StatisticTariff

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The class provides a public API to the cloud client backend
 */
@Keep
interface CloudApi {
    /**
     * Same endpoint as getHouse, but hands back the unparsed body so the caller can read the JSON
     * itself and must close it.
     */
    @GET("v5/houses/{id}")
    suspend fun getHouseBody(@Path("id") id: String): ResponseBody

    @GET("v5/houses/{id}")
    suspend fun getHouse(@Path("id") id: String): House

    /**
     * Retrofit appends include_deleted and deleted_at.gt to the query already fixed in the path,
     * giving for example
     * /v5/houses?include_where_guest=true&per_page=1000&include_deleted=true&deleted_at.gt=<value>;
     * the leading slash resolves it from the host root.
     */
    @GET("/v5/houses?include_where_guest=true&per_page=1000")
    suspend fun getHouseList(
        @Query("include_deleted") includeDeleted: Boolean,
        @Query("deleted_at.gt") deletedAt: String
    ): ResponseBody

    @POST("v5/iot/auth_token")
    suspend fun getIotTokens(@Body client_id: CloudToIotAuthRequest): Response<AuthorizationResponse>

    @GET("v4/houses/getPhone")
    suspend fun getPhones(@Query("house_id") house_id: Long): Response<List<String>>

    @GET("v4/scripts/house/{house_id}")
    suspend fun scripts(@Path("house_id") house_id: Long): Response<ScriptResponse>

    @DELETE("v4/scripts/{id}")
    suspend fun scriptDelete(@Path("id") scriptId: String): Response<BaseResponse>

    /**
     * The reply is kept as a raw JsonElement rather than a typed model, leaving its shape to the
     * caller.
     */
    @POST("v4/scripts/house/{house_id}")
    suspend fun scriptCreate(
        @Path("house_id") house_id: Long,
        @Body script: WifiScenarioModel
    ): Response<JsonElement>

    @PATCH("v4/scripts/{id}")
    suspend fun scriptModify(
        @Path("id") scriptId: String,
        @Body script: WifiScenarioModel
    ): Response<BaseResponse>

    /**
     * The three tariff types each have a GET and a PUT that use the same model for the reply and
     * the request body, so a fetched object can be edited and sent back.
     */
    @GET("v5/houses/{id}/tariffs/electricity")
    suspend fun getStatisticTariffsElectricity(@Path("id") houseId: String): Response<StatisticTariffsResponseElectricity>

    @GET("v5/houses/{id}/tariffs/water")
    suspend fun getStatisticTariffsWater(@Path("id") houseId: String): Response<StatisticTariffsResponseWater>

    @GET("v5/houses/{id}/tariffs/heat")
    suspend fun getStatisticTariffsHeat(@Path("id") houseId: String): Response<StatisticTariffsResponseHeat>

    @PUT("v5/houses/{id}/tariffs/electricity")
    suspend fun updateStatisticTariffsElectricity(
        @Path("id") houseId: String, @Body body: StatisticTariffsResponseElectricity
    ): Response<Boolean>

    @PUT("v5/houses/{id}/tariffs/heat")
    suspend fun updateStatisticTariffsHeat(
        @Path("id") houseId: String, @Body body: StatisticTariffsResponseHeat
    ): Response<Boolean>

    @PUT("v5/houses/{id}/tariffs/water")
    suspend fun updateStatisticTariffsWater(
        @Path("id") houseId: String, @Body body: StatisticTariffsResponseWater
    ): Response<Boolean>

    /**
     * Same v4 path and HTTP method as modifyDevice; this one sends a typed Parameters body and no
     * updatedAt header.
     */
    @PUT("v4/houses/{id}/devices/{device_id}")
    suspend fun sendCommands(
        @Path("id") id: Long,
        @Path("device_id") device_id: String,
        @Body parameters: Parameters
    ): Response<BaseResponse>

    /**
     * The v2 variant of modifyDevice, sent without the updatedAt header.
     */
    @PUT("v2/houses/{id}/devices/{device_id}")
    suspend fun modifyDeviceV2(
        @Path("id") id: Long,
        @Path("device_id") device_id: String,
        @Body device: JsonElement
    ): Response<BaseResponse>

    /**
     * The Long passed as the updatedAt header is sent as its decimal string.
     */
    @PUT("v4/houses/{id}/devices/{device_id}")
    suspend fun modifyDevice(
        @Header("updatedAt") time: Long,
        @Path("id") id: Long,
        @Path("device_id") device_id: String,
        @Body device: JsonElement
    ): Response<BaseResponse>

    @DELETE("v4/houses/{id}/devices/{device_id}")
    suspend fun deleteDevice(
        @Header("updatedAt") time: Long,
        @Path("id") id: Long,
        @Path("device_id") device_id: String
    ): Response<BaseResponse>

    /**
     * The v2 variant of deleteDevice, sent without the updatedAt header.
     */
    @DELETE("v2/houses/{id}/devices/{device_id}")
    suspend fun deleteDeviceV2(
        @Path("id") id: Long,
        @Path("device_id") device_id: String
    ): Response<BaseResponse>

    @GET("v4/user/settings/rgb_colors")
    suspend fun colors(): Response<ColorResponse>

    @PATCH("v4/user/settings/rgb_colors")
    suspend fun addColors(@Body body: ColorRequest): Response<ColorResponse>

    @POST("v2/houses/{id}/devices/")
    suspend fun uploadDevice(
        @Path("id") id: Long,
        @Body device: JsonElement
    ): Response<BaseResponse>

    /**
     * The three phone endpoints take no path or query parameters, so everything they send is in
     * the request body.
     */
    @POST("v4/houses/activatePhone")
    suspend fun activatePhone(@Body body: PhoneActivateRequest): Response<BaseResponse>

    @POST("v4/houses/addPhone")
    suspend fun addPhone(@Body body: PhoneAddRequest): Response<BaseResponse>

    @POST("v4/houses/delPhone")
    suspend fun delPhone(@Body body: PhoneRequest): Response<BaseResponse>

    @POST("v2/houses/{id}/join")
    suspend fun joinHouse(
        @Path("id") id: Long,
        @Body token: JoinRequest
    ): Response<BaseResponse>

    @POST("v2/houses/{id}/invites/")
    suspend fun inviteCreate(
        @Path("id") id: Long,
        @Body data: JsonObject
    ): Response<InviteResponse>

    /**
     * The phone value is percent-encoded by Retrofit as a path segment, since encoded is not set.
     */
    @DELETE("v2/houses/{id}/guests/{phone}")
    suspend fun deleteHouseGuest(
        @Path("id") id: Long,
        @Path("phone") phone: String
    ): Response<BaseResponse>

    /**
     * deleteGuests goes out as a true or false query parameter.
     */
    @DELETE("v2/houses/{house_id}/invites/{id}")
    suspend fun inviteDelete(
        @Path("house_id") houseId: Long,
        @Path("id") id: Long,
        @Query("deleteGuests") deleteGuests: Boolean,
    ): Response<BaseResponse>

    @GET("v2/houses/{id}/invites/")
    suspend fun invites(
        @Path("id") id: Long,
    ): Response<InvitesResponse>

    @DELETE("v2/houses/{id}")
    suspend fun deleteHouseV2(@Path("id") id: Long): Response<BaseResponse>

    /**
     * Sends the alarm state as raw JSON and parses the reply with the same model as postHouseList.
     */
    @PUT("v5/houses/{id}/alarm")
    suspend fun alarmHouse(
        @Path("id") id: String,
        @Body alarm: JsonElement
    ): Response<HousePostListResponse>

    @POST("v4/houses/")
    suspend fun postHouseList(@Body houses: HouseListRequest): Response<HousePostListResponse>

    /**
     * The map becomes the request body through the configured converter, each entry a
     * string-valued field.
     */
    @PATCH("v2/houses/{id}")
    suspend fun updateHouseV2(
        @Path("id") id: Long,
        @Body params: Map<String, String>
    ): Response<BaseResponse>

    /**
     * Nested in the interface, so it is referenced as CloudApi.ElectricityStatisticData; all
     * fields are mutable and must be given to the constructor.
     */
    data class ElectricityStatisticData(
        var type: String, var electricityTariffs: List<StatisticTariff>
    )

    /**
     * Holds separate cold and hot water prices as Doubles alongside a type string.
     */
    data class WaterStatisticData(
        var type: String, var cold_price: Double, var hot_price: Double
    )

    data class HeatStatisticData(
        var type: String, var price: Double
    )
}
