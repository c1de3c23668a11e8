/*
 * Holds one red, green, blue and white channel value, stored in JSON under the keys R, G, B and W.
 */
package com.valsavo.client.modules.settings.device.notification

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RGBW(
    @Json(name = "R") val r: Int,
    @Json(name = "G") val g: Int,
    @Json(name = "B") val b: Int,
    @Json(name = "W") val w: Int
) {

}
