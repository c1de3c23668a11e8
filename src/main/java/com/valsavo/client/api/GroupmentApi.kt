/*
 * Manages device groups in a house through the v5 endpoints. Creation returns the new group as a
 * GroupmentResponse. Edits, deletion, visibility and favorite changes return only the HTTP status,
 * in a Response with a Void body.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import com.valsavo.client.api.models.GroupmentRequest
import com.valsavo.client.api.models.GroupmentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface GroupmentApi {

    @POST("/v5/houses/{id}/devices_groups")
    suspend fun createGroupment(@Path("id") houseIdV5: String, @Body createGroupRequest: GroupmentRequest): GroupmentResponse

    /**
     * Editing uses POST on the group's own path, while the hidden and favorite calls use PUT on
     * sub-paths.
     */
    @POST("/v5/houses/{id}/devices_groups/{groupId}")
    suspend fun editGroupment(@Path("id") houseIdV5: String, @Path("groupId") groupId: String,
                              @Body editGroupRequest: GroupmentRequest): Response<Void>

    @DELETE("/v5/houses/{id}/devices_groups/{groupId}")
    suspend fun deleteGroupment(@Path("id") houseIdV5: String, @Path("groupId") groupId: String): Response<Void>

    /**
     * Reuses HouseApi.HiddenBody here and FavoriteApi.FavoriteApiBody below, so group bodies share
     * the hidden and favorite shapes of the device endpoints.
     */
    @PUT("/v5/houses/{id}/devices_groups/{groupId}/hidden")
    suspend fun visibilityGroupment(@Path("id") houseIdV5: String, @Path("groupId") groupId: String,
                                    @Body hidden: HouseApi.HiddenBody): Response<Void>

    @PUT("/v5/houses/{id}/devices_groups/{groupId}/favorite")
    suspend fun favoriteGroupment(@Path("id") houseIdV5: String, @Path("groupId") groupId: String,
                                  @Body favorite: FavoriteApi.FavoriteApiBody): Response<Void>

}
