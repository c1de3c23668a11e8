/*
 * Holds the error code and message read from the JSON keys code and msg.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FenrofenError (
    @Json(name = "code")  val code: Int,
    @Json(name = "msg") val msg: String
)
