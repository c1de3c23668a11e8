/*
 * Reads and updates houses, toggles device visibility, uploads a device and fetches a HomeKit QR.
 * Each call returns an RxJava Single rather than being a suspend function. The v5 calls take a
 * string house id; the v2 upload takes a numeric one.
 */
package com.valsavo.client.api

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.modules.house.house.model.House
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface HouseApi {

    /**
     * timezone defaults to "Z" when the caller omits it.
     */
    data class HouseUpdateBody(val name: String, val show_hidden: Boolean, val timezone: String = "Z")

    data class HiddenBody(val hidden: Boolean)

    @GET("/v5/houses/{houseId}")
    fun getHouse(@Path("houseId") houseId: String): Single<House>

    /**
     * The caller passes Authorization explicitly, and the fixed query also returns houses where
     * the user is a guest.
     */
    @GET("/v5/houses?include_where_guest=true")
    fun getHouses(@Header("Authorization") auth: String):
            Single<MutableList<House>>

    @PUT("/v5/houses/{houseId}")
    fun updateHouse(@Path("houseId") houseId: String, @Body body: HouseUpdateBody): Single<House>

    @PUT("v5/houses/{houseId}/devices/{id}/hidden")
    fun setHidden(@Path("houseId") house: String, @Path("id") device: String?,
                      @Body hidden: HiddenBody): Single<Response<BaseResponse>>

    @POST("v2/houses/{id}/devices/")
    fun uploadDevice(@Path("id") id: Long, @Body device: JsonElement):
            Single<Response<BaseResponse>>

    /**
     * The QR arrives as a raw ResponseBody for the caller to read.
     */
    @GET("v5/houses/{houseId}/devices/{id}/homekit_qr")
    fun getHomekit(@Path("houseId") houseId: String, @Path("id") deviceId: String):
            Single<Response<ResponseBody>>

}
