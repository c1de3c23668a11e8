/*
 * Uploads a camera preview image as a multipart part for one house device; the path has no leading
 * slash, so it resolves relative to the base URL.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

@Keep
interface CameraPreviewApi {
    @Multipart
    @POST("v5/houses/{house_id}/devices/{camera_id}/preview")
    suspend fun savePreview(
        @Path("house_id") houseId: String,
        @Path("camera_id") cameraId: String,
        @Part file: MultipartBody.Part,
    )
}
