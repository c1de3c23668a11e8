/*
 * Hides, deletes, edits and creates the device groups of a house on v6 paths. Edit and create send
 * the same GroupmentRequest body; edit addresses an existing group id, while create posts to the
 * collection.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.GroupmentRequest
import com.valsavo.client.api.models.GroupmentResponse
import com.valsavo.client.api.models.HiddenBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface GroupmentApi {
    /**
     * Response<Void> leaves the body null, so the caller judges success by the status code.
     */
    @PUT("/v6/houses/{houseId}/devices_groups/{groupId}/hidden")
    suspend fun visibilityGroupment(
        @Path("houseId") houseIdV5: String,
        @Path("groupId") groupId: String,
        @Body hidden: HiddenBody
    ): Response<Void>

    @DELETE("/v6/houses/{houseId}/devices_groups/{groupId}")
    suspend fun deleteGroupment(
        @Path("houseId") houseIdV5: String,
        @Path("groupId") groupId: String
    ): Response<Void>

    @POST("/v6/houses/{houseId}/devices_groups/{groupId}")
    suspend fun editGroupment(
        @Path("houseId") houseIdV5: String,
        @Path("groupId") groupId: String,
        @Body editGroupRequest: GroupmentRequest
    ): Response<Void>

    /**
     * Unlike the other calls, this returns the decoded model, so an HTTP error is thrown rather
     * than returned.
     */
    @POST("/v6/houses/{houseId}/devices_groups")
    suspend fun createGroupment(
        @Path("houseId") houseIdV5: String,
        @Body createGroupRequest: GroupmentRequest
    ): GroupmentResponse
}
