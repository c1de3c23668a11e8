/*
 * Retrofit declaration for GET /api/v1/me, parsed into InfoPersonal and returned wrapped in a
 * Response.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.InfoPersonal
import retrofit2.Response
import retrofit2.http.GET

interface Personal {

    @GET("/api/v1/me")
    suspend fun info(): Response<InfoPersonal>

}
