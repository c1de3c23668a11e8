/*
 * Fetches camera configuration from the cloud: the device list since an update time and firmware
 * data by camera type as RxJava Singles, and camera account links as a raw response.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.database.entities.INewCamDidEntity

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface CameraApi {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/v5/config/camera/inew_list")
    fun getINewDidDb(@Query("update_time") updateTime: String): Single<List<INewCamDidEntity>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/v5/config/camera/inew_firmware/{type}")
    fun getINewWireframe(@Path("type") cameraType: String): Single<INewCamWireframeResponse>

    /**
     * Returns the raw body, so the caller parses it, checks isSuccessful and must close the
     * ResponseBody.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/v5/config/camera/cloudlinks")
    suspend fun getCameraAccount(): Response<ResponseBody>

}
