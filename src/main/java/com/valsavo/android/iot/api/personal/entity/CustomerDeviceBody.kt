/*
 * Nests a CustomerDevice under the "customer_device" key as one JSON object.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class CustomerDeviceBody(
    @Json(name = "customer_device") val customerDevice: CustomerDevice
)
