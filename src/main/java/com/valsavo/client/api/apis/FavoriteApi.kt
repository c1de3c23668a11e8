/*
 * Sets the favorite flag on single devices, on groups, and on devices or scenarios in bulk.
 * Replies are raw bodies or Void inside Response, so success is read from the status code.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.FavoriteBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface FavoriteApi {
    @PUT("/v5/houses/{house_id}/devices/{device_id}/favorite")
    suspend fun setFavorite(
        @Path("house_id") houseIdV5: String,
        @Path("device_id") deviceIdV5: String,
        @Body body: FavoriteBody
    ): Response<okhttp3.ResponseBody>

    /**
     * Device bulk wraps the items under the devices property, while scenario bulk below sends the
     * bare list.
     */
    @POST("/v5/houses/{house_id}/devices/favorite_bulk")
    suspend fun favoriteDeviceBulk(
        @Path("house_id") houseIdV5: String,
        @Body body: FavoriteApiItems,
    ): Response<okhttp3.ResponseBody>

    @POST("/v5/houses/{house_id}/scripts/favorite_bulk")
    suspend fun favoriteScenarioBulk(
        @Path("house_id") houseIdV5: String,
        @Body body: List<FavoriteApiItem>,
    ): Response<okhttp3.ResponseBody>

    /**
     * With Response<Void> the body is always null, so only the status carries the result.
     */
    @PUT("/v6/houses/{houseId}/devices_groups/{groupId}/favorite")
    suspend fun favoriteGroupment(
        @Path("houseId") houseIdV5: String,
        @Path("groupId") groupId: String,
        @Body favorite: FavoriteBody
    ): Response<Void>

    data class FavoriteApiItems(val devices: List<FavoriteApiItem>)
    data class FavoriteApiItem(val id: String, val favorite: Boolean)
}
