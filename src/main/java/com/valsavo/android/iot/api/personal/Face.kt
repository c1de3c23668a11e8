/*
 * Retrofit interface for listing, uploading, editing and deleting faces under
 * api/personal/v1/faces, with paths written relative to the base URL.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.FaceModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface Face {

    /**
     * Returns the list directly rather than a Response, so a non-2xx reply surfaces as an
     * exception instead of a status to check.
     */
    @GET("api/personal/v1/faces")
    suspend fun faces(
        @Query("page") page: Int
    ): List<FaceModel>

    /**
     * Retrofit leaves out any null part, so title or photo can be omitted from the multipart body.
     */
    @Multipart
    @POST("api/personal/v1/faces")
    suspend fun addFace(
        @Part title: MultipartBody.Part?,
        @Part photo: MultipartBody.Part?
    ): Response<FaceModel>

    @Multipart
    @PATCH("api/personal/v1/faces/{id}")
    suspend fun editFace(
        @Path("id") id: Int,
        @Part title: MultipartBody.Part?,
        @Part photo: MultipartBody.Part?
    ): Response<FaceModel>

    @DELETE("api/personal/v1/faces/{id}")
    suspend fun deleteFace(
        @Path("id") id: Int
    ): Response<ResponseBody>

}
