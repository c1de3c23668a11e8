/*
 * Manages the device's push registration on the server and a local copy of the customer device.
 * Push settings are created, searched by id, given a new token and deleted under api/general.
 * Customer devices are found by uid and patched under api/personal. fullCustomerDevice keeps the
 * last FullCustomerDevice as JSON in the IOTApi preferences under one key, so reading it needs no
 * network call.
 */
package com.valsavo.android.iot.api.intercoms

import com.fasterxml.jackson.databind.DeserializationFeature
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.CustomerDeviceBody
import com.valsavo.android.iot.api.intercoms.entity.FullCustomerDevice
import com.valsavo.android.iot.api.intercoms.entity.NewPushSettings
import com.valsavo.android.iot.api.intercoms.entity.RequestPushSettings
import com.valsavo.android.iot.api.intercoms.entity.Token
import com.valsavo.android.iot.api.intercoms.utils.mapper
import com.valsavo.android.iot.api.intercoms.utils.toJson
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
    /**
     * Создание PushSettings
     */
    @POST("api/general/v1/push_settings")
    suspend fun createCustomerDevice(@Body body: RequestPushSettings): NewPushSettings

    /**
     * pushSettingsId Получить push settings.Id
     */
    @GET("/api/general/v1/push_settings")
    suspend fun searchPushSettings(@Query("q[id_eq]") id: Int): List<NewPushSettings>

    /**
     * Удаление PushSettings
     * idPushSettings - push_settings.id
     */
    @DELETE("api/general/v1/push_settings/{id}")
    suspend fun removeCutomerDevice(@Path("id") idPushSettings: Int): Response<ResponseBody>

    @GET("api/personal/v1/customer_devices")
    suspend fun searchCustomerDevice(
        @Query("q[uid_eq]") uid: String
    ): List<FullCustomerDevice>

    @PATCH("api/personal/v1/customer_devices/{id}")
    suspend fun updateCustomerDevice(
        @Path("id") id: Int,
        @Body body: CustomerDeviceBody
    ): FullCustomerDevice

    @PATCH("api/general/v1/push_settings/{id}")
    suspend fun updatePushToken(
        @Path("id") pushSettingsId: Int,
        @Body token: Token
    ): NewPushSettings
}

suspend fun IOTApi.findCustomerDevice(uid: String): List<FullCustomerDevice> =
    customerDevice.searchCustomerDevice(uid)

suspend fun IOTApi.updateCustomerDevice(
    id: Int,
    body: CustomerDeviceBody
): FullCustomerDevice = customerDevice.updateCustomerDevice(id, body)

private const val KEY_IOT_CUSTOMER_DEVICE = "iot_user_device"

/**
 * Returns null when nothing is stored. Unknown-property failures are disabled before reading, so
 * stored JSON with fields that FullCustomerDevice lacks still decodes.
 */
var IOTApi.fullCustomerDevice: FullCustomerDevice?
    get() = preferences.getString(KEY_IOT_CUSTOMER_DEVICE, null)?.let { json ->
        mapper
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .readValue(json, FullCustomerDevice::class.java)
    }
    set(value) {
        // Assigning null writes a null string, which SharedPreferences treats as removing the key.
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later get in the same process already sees the new value.
        preferences
                .edit()
                .putString(KEY_IOT_CUSTOMER_DEVICE, value?.toJson())
                .apply()
    }

suspend fun IOTApi.createPushSettings(body: RequestPushSettings): NewPushSettings =
    customerDevice.createCustomerDevice(body)

suspend fun IOTApi.searchPushSettings(id: Int): List<NewPushSettings> =
    customerDevice.searchPushSettings(id)

/**
 * Wraps the raw token string in Token so it is sent as the PATCH body.
 */
suspend fun IOTApi.updatePushToken(pushSettingsId: Int, token: String): NewPushSettings =
    customerDevice.updatePushToken(pushSettingsId, Token(token))

/**
 * Both this and removeCutomerDevice call the same push_settings delete, so the id passed must be a
 * push_settings id.
 */
suspend fun IOTApi.removeCustomerDevice(id: Int): Response<ResponseBody> =
    customerDevice.removeCutomerDevice(id)

suspend fun IOTApi.removeCutomerDevice(idPushSettings: Int): Response<ResponseBody> =
    customerDevice.removeCutomerDevice(idPushSettings)
