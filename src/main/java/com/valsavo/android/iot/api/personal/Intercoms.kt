/*
 * Retrofit interface for the relays of a home: paged listing, a WebRTC token per relay, unlocking
 * a relay, adding an apartment by key, and saving per-user intercom and relay settings. Calls that
 * yield no parsed model return Response<ResponseBody>, so their body must be read by hand if it is
 * needed.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.KeyParams
import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.entity.UserIntercom
import com.valsavo.android.iot.api.personal.entity.UserRelay
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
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
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): Response<List<Relay>>

    /**
     * Relays are addressed by an Int id here, while the listing addresses homes by a String id.
     */
    @GET("/api/personal/v1/relays/{id}/webrtc_token")
    suspend fun getRelayWebRtcToken(
        @Path("id") id: Int
    ): Response<WebRtcToken>

    @POST("/api/personal/v1/geo_units_users/add_key")
    suspend fun addApartmentByKey(
        @Body bodyKeyParams: KeyParams
    ): Response<ResponseBody>

    @POST("api/personal/v1/relays/{id}/unlock")
    suspend fun unlockRelay(
        @Path("id") id: Int
    ): Response<ResponseBody>


    /**
     * The path holds the intercom id, while changeRelayUserSettings below takes a plain id. Both
     * post their settings object as the request body.
     */
    @POST("api/personal/v1/users_intercoms/{intercom_id}/update_or_create")
    suspend fun changeRelayIntercomSettings(
        @Path("intercom_id") intercomId: Int,
        @Body userIntercom: UserIntercom
    ): Response<ResponseBody>

    @POST("api/personal/v1/users_relays/{id}/update_or_create")
    suspend fun changeRelayUserSettings(
        @Path("id") id: Int,
        @Body userRelay: UserRelay
    ): Response<ResponseBody>
}
