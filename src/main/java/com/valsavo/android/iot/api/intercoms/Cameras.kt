/*
 * Camera listing and single-camera lookup, reached through IOTApi extensions that forward to the
 * cameras service.
 */
package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.CameraEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Cameras {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL. The list keeps the Response, so its status and headers stay available to the
     * caller.
     */
    @GET("/api/alfred/v1/personal/cameras")
    suspend fun getCameras(@Query("page") page: Int = 1): Response<List<CameraEntity>>

    @GET("/api/alfred/v1/personal/cameras/{camera_id}")
    suspend fun getCamera(@Path("camera_id") id: Int): CameraEntity
}

suspend fun IOTApi.getCameras(@Query("page") page: Int = 1): Response<List<CameraEntity>> =
    cameras.getCameras(page)

suspend fun IOTApi.getCamera(id: Int): CameraEntity =
    cameras.getCamera(id)
