/*
 * Nests one DeviceOrder under the JSON key "device_order".
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json

data class DeviceOrderRequestBody(
    @Json(name = "device_order")
    val deviceOrder: DeviceOrder
)
