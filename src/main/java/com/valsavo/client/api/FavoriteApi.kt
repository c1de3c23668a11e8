/*
 * Marks devices and scenarios as favorites within a house. A single item is set with PUT and a
 * one-flag body; many items are set at once with POST and a list of id and flag pairs.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface FavoriteApi {

    /**
     * Holds one id with its favorite flag; both bulk calls carry lists of these.
     */
    data class FavoriteApiItem(val id: String, val favorite: Boolean)

    /**
     * The device bulk body wraps the list in a devices field, so the JSON sent is an object.
     */
    data class FavoriteApiItems(val devices: List<FavoriteApiItem>)

    data class FavoriteApiBody(val favorite: Boolean)

    @PUT("/v5/houses/{house_id}/devices/{device_id}/favorite")
    suspend fun favoriteDevice(@Path("house_id") houseId: String, @Path("device_id") deviceId: String,
                               @Body body: FavoriteApiBody): Response<ResponseBody>

    @POST("/v5/houses/{house_id}/devices/favorite_bulk")
    suspend fun favoriteDeviceBulk(@Path("house_id") houseId: String,
                                   @Body body: FavoriteApiItems): Response<ResponseBody>

    @PUT("/v5/houses/{house_id}/scripts/{script_id}/favorite")
    suspend fun favoriteScenario(@Path("house_id") houseId: String, @Path("script_id") scriptId: String,
                                 @Body body: FavoriteApiBody): Response<ResponseBody>

    /**
     * Unlike the device bulk call, the scenario bulk body is a bare list, so the JSON sent is a
     * top-level array.
     */
    @POST("/v5/houses/{house_id}/scripts/favorite_bulk")
    suspend fun favoriteScenarioBulk(@Path("house_id") houseId: String,
                                     @Body body: List<FavoriteApiItem>): Response<ResponseBody>

}
