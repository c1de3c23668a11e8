/*
 * Lists, creates and deletes a house's invites through relative paths under v5. Each call returns
 * a Response, so callers check the status code themselves.
 */
package com.valsavo.client.api.apis

import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.CreateInviteBody
import com.valsavo.client.api.models.Invite
import com.valsavo.client.api.models.InviteBodyDelete
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface InviteApi {
    @GET("v5/houses/{houseId}/invites/")
    suspend fun invites(@Path("houseId") houseIdV5: String): Response<List<Invite>>

    @POST("v5/houses/{houseId}/invites/")
    suspend fun inviteCreate(
        @Path("houseId") houseIdV5: String,
        @Body data: CreateInviteBody
    ): Response<Invite>

    @HTTP(method = "DELETE", hasBody = true, path = "v5/houses/{house_id}/invites/{id}")
    suspend fun inviteDelete(
        @Path("house_id") houseIdV5: String,
        @Path("id") id: String,
        @Body data: InviteBodyDelete
    ): Response<BaseResponse>
}
