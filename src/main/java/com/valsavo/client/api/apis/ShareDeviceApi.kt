/*
 * Requests the device invites from the host root and discards any body.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.GET

@Keep
@Suppress("Unused")
interface ShareDeviceApi {
    @GET("/v6/device_invites")
    suspend fun getShares(): Response<Void>
}
