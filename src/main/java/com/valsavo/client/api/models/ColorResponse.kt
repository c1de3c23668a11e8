/*
 * Adds a colour list to BaseResponse; the list stays null when the reply has none.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.valsavo.client.database.entities.RGBColor

import kotlin.jvm.JvmField

@Keep
class ColorResponse: BaseResponse() {
    @JvmField
    var rgb_colors: List<RGBColor>? = null
}
