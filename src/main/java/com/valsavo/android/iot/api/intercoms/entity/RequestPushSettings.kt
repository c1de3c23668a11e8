/*
 * Bundles uid, name, service and token; with no @Json annotations, the property names themselves
 * serve as keys.
 */
package com.valsavo.android.iot.api.intercoms.entity

data class RequestPushSettings(
    val uid: String,
    val name: String,
    val service: String,
    val token: String
)
