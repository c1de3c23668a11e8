/*
 * Reads the user's stored RGB colours and sends a partial update, and both calls answer with a
 * ColorResponse.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.ColorRequest
import com.valsavo.client.api.models.ColorResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

@Keep
interface UserSettingsApi {

    @GET("v4/user/settings/rgb_colors")
    suspend fun colors(): Response<ColorResponse>

    @PATCH("/v5/user/settings/rgb_colors")
    suspend fun addColors(@Body body: ColorRequest): Response<ColorResponse>
}
