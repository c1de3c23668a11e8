/*
 * Retrofit declarations for intercom relays. They list a home's relays page by page, unlock a
 * relay, and save a user's settings for a relay. Unlock and settings return a raw ResponseBody and
 * do not parse it.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.intercoms.entity.Relay
import com.valsavo.android.iot.api.intercoms.entity.UserRelay
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Intercoms {

    @GET("/api/personal/v1/homes/{home_id}/relays")
    suspend fun getIntercoms(
        @retrofit2.http.Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): Response<List<Relay>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the paths that begin with /api replace that path.
     */
    @POST("api/personal/v1/relays/{id}/unlock")
    suspend fun unlockRelay(@Path("id") id: Int): Response<ResponseBody>

    /**
     * The UserRelay is serialized as the JSON request body.
     */
    @POST("api/personal/v1/users_relays/{id}/update_or_create")
    suspend fun changeRelayUserSettings(
        @Path("id") id: Int,
        @Body userRelay: UserRelay
    ): Response<ResponseBody>
}
