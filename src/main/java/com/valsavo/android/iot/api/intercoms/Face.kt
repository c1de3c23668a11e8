/*
 * Retrofit endpoints for face records: a paged list, multipart create and edit, and delete by id.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.intercoms.entity.FaceModel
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
    @GET("api/personal/v1/faces")
    suspend fun faces(@Query("page") page: Int): List<FaceModel>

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
    suspend fun deleteFace(@Path("id") id: Int): Response<ResponseBody>
}
