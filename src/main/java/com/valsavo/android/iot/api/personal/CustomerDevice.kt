/*
 * Declares Retrofit calls for two server records: customer devices under the personal API and push
 * settings under the general API. Push settings are created, searched by id, given a new token and
 * deleted by id. Customer devices are looked up by uid, patched and deleted.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CustomerDeviceBody
import com.valsavo.android.iot.api.intercoms.entity.FullCustomerDevice
import com.valsavo.android.iot.api.personal.entity.NewPushSettings
import com.valsavo.android.iot.api.personal.entity.RequestPushSettings
import com.valsavo.android.iot.api.personal.entity.Token
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerDevice {
    @PATCH("api/personal/v1/customer_devices/{id}")
    suspend fun updateCustomerDevice(@Path("id") id: Int, @Body body: CustomerDeviceBody): FullCustomerDevice

    /**
     * Posts a new push-settings record; the reply carries the id that the later token update and
     * delete need.
     */
    @POST("api/general/v1/push_settings")
    suspend fun createCustomerDevice(@Body body: RequestPushSettings): NewPushSettings

    @DELETE("api/general/v1/push_settings/{id}")
    suspend fun removeCutomerDevice(@Path("id") idPushSettings: Int): Response<ResponseBody>

    @PATCH("api/general/v1/push_settings/{id}")
    suspend fun updatePushToken(@Path("id") pushSettingsId: Int, @Body token: Token): NewPushSettings

    /**
     * The id is sent as a q[id_eq] search filter, so the result comes back as a list, not a single
     * record.
     */
    @GET("/api/general/v1/push_settings")
    suspend fun searchPushSettings(@Query("q[id_eq]") id: Int): List<NewPushSettings>

    @GET("api/personal/v1/customer_devices")
    suspend fun searchCustomerDevice(@Query("q[uid_eq]") uid: String): List<FullCustomerDevice>

    @DELETE("api/personal/v1/customer_devices/{id}")
    suspend fun removeCutomerDeviceForce(@Path("id") uid: String): Response<ResponseBody>
}
