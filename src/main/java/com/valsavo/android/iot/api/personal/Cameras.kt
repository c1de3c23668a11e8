/*
 * Declares Retrofit calls that fetch one camera by id and a paged camera list.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CameraEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Cameras {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, not below a
     * base-URL path.
     */
    @GET("/api/alfred/v1/personal/cameras/{camera_id}")
    suspend fun getCamera(@Path("camera_id") id: Int): CameraEntity

    @GET("/api/alfred/v1/personal/cameras")
    suspend fun getCameras(@Query("page") page: Int = 1): Response<List<CameraEntity>>

}
