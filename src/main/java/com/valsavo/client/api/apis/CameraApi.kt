/*
 * Reads camera configuration from the server: cloud account data as an undecoded body, the
 * firmware description for a camera type, and a list decoded straight into a database entity type.
 */
package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.database.entities.INewCamDidEntity
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface CameraApi {
    /**
     * The raw body is left to the caller to parse and close, and a non-2xx status comes back in
     * Response rather than throwing.
     */
    @GET("/v5/config/camera/cloudlinks")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getCameraAccount(): Response<ResponseBody>

    @GET("/v5/config/camera/inew_firmware/{type}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getINewWireframe(
        @Path("type") cameraType: String
    ): INewCamWireframeResponse

    @GET("/v5/config/camera/inew_list")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getINewDidDb(
        @Query("update_time") updateTime: String,
    ): List<INewCamDidEntity>
}
