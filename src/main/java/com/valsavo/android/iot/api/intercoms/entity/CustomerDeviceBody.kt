package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Wraps a device as `{ "customer_device": { ... } }`.
 */
data class CustomerDeviceBody(
  @param:Json(name = "customer_device")
  val customerDevice: CustomerDevice,
)
