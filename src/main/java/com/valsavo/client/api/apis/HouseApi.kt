/*
 * Declares the house endpoints as Retrofit suspend calls. Every path starts with a slash, so each
 * resolves from the host root rather than from the base URL's path. Methods that return a plain
 * model hand back only the parsed body, while those wrapped in Response let the caller read the
 * status code.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.AlarmBody
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.DevicesAutoUpdate
import com.valsavo.client.api.models.HouseEditBody
import com.valsavo.client.api.models.ServerHouse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
@Suppress("Unused")
interface HouseApi {

    @GET("/v6/houses/{houseId}")
    suspend fun getHouse(@Path("houseId") houseIdV5: String): ServerHouse

    /**
     * The query string is fixed in the path, so this asks for up to 1000 houses in a single page
     * and includes deleted ones, which callers must filter out themselves.
     */
    @GET("/v6/houses?per_page=1000&include_deleted=true")
    suspend fun getHouses(): List<ServerHouse>

    @POST("/v6/houses")
    suspend fun addHouse(@Body house: HouseEditBody): Response<ServerHouse>

    @PUT("/v6/houses/{houseId}")
    suspend fun editHouse(
        @Path("houseId") houseIdV5: String,
        @Body house: HouseEditBody
    ): Response<BaseResponse>

    /**
     * This sends exactly the same request as editHouse.
     */
    @PUT("/v6/houses/{houseId}")
    suspend fun editHouseRx(
        @Path("houseId") houseIdV5: String,
        @Body house: HouseEditBody
    ): Response<BaseResponse>

    @PUT("/v6/houses/{houseId}/alarm")
    suspend fun defenceHouse(
        @Path("houseId") houseIdV5: String,
        @Body alarmBody: AlarmBody
    ): Response<BaseResponse>

    @DELETE("/v6/houses/{houseId}")
    suspend fun deleteHouse(@Path("houseId") houseIdV5: String): Response<BaseResponse>

    /**
     * Unlike the other house calls, this one is under v5.
     */
    @PUT("/v5/houses/{houseId}/devices_auto_update")
    suspend fun editDevicesAutoUpdate(
        @Path("houseId") houseIdV5: String,
        @Body devicesAutoUpdate: DevicesAutoUpdate
    ): Response<BaseResponse>
}
