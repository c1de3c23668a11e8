/*
 * Wraps the customer-device and push-settings endpoints as IOTApi extensions and keeps a local
 * copy of the full customer device in preferences. Most wrappers forward unchanged;
 * updatePushToken builds the Token body from a plain string. The stored device goes through one
 * shared Moshi adapter in both directions.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.CustomerDeviceBody
import com.valsavo.android.iot.api.intercoms.entity.FullCustomerDevice
import com.valsavo.android.iot.api.personal.entity.NewPushSettings
import com.valsavo.android.iot.api.personal.entity.RequestPushSettings
import com.valsavo.android.iot.api.personal.entity.Token
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.updateCustomerDevice(id: Int, body: CustomerDeviceBody): FullCustomerDevice =
    customerDevice.updateCustomerDevice(id, body)

suspend fun IOTApi.createPushSettings(body: RequestPushSettings): NewPushSettings =
    customerDevice.createCustomerDevice(body)


suspend fun IOTApi.removeCutomerDevice(idPushSettings: Int): Response<ResponseBody> =
    customerDevice.removeCutomerDevice(idPushSettings)

suspend fun IOTApi.updatePushToken(pushSettingsId: Int, token: String): NewPushSettings =
    customerDevice.updatePushToken(pushSettingsId, Token(token))


suspend fun IOTApi.searchPushSettings(id: Int): List<NewPushSettings> =
    customerDevice.searchPushSettings(id)


suspend fun IOTApi.findCustomerDevice(uid: String): List<FullCustomerDevice> =
    customerDevice.searchCustomerDevice(uid)


/**
 * Sends the same push-settings DELETE as removeCutomerDevice.
 */
suspend fun IOTApi.removeCustomerDevice(id: Int): Response<ResponseBody> =
    customerDevice.removeCutomerDevice(id)

suspend fun IOTApi.removeCustomerDeviceForce(id: String): Response<ResponseBody> =
    customerDevice.removeCutomerDeviceForce(id)


private const val KEY_IOT_CUSTOMER_DEVICE = "iot_user_device"

/**
 * Created once and shared by the property's getter and setter.
 */
val jsonAdapter = moshi.adapter(FullCustomerDevice::class.java)

// Stored as JSON in preferences; null when absent or unreadable.
var IOTApi.fullCustomerDevice: FullCustomerDevice?
    get() = try {
        // A stored value that is not valid JSON for FullCustomerDevice makes fromJson throw, which
        // the catch below handles.
        jsonAdapter.fromJson(preferences.getString(KEY_IOT_CUSTOMER_DEVICE, null))
    } catch (e: Throwable) {
        // Every failure maps to null, so a null result does not tell an absent value from an
        // unreadable one.
        null
    }
    set(value) = preferences.edit()
        .putString(KEY_IOT_CUSTOMER_DEVICE, jsonAdapter.toJson(value))
        .apply()
