/*
 * Bundles an integer command code with an optional JSON payload and optional raw bytes.
 */
package com.valsavo.client.inewcam.model.entities

import org.json.JSONObject

data class CallbackData(
    val cmd: Int,
    val json: JSONObject?,
    val data: ByteArray?
)
