/*
 * Shared reply fields: success stays false unless the parsed reply sets it.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import kotlin.jvm.JvmField

@Keep
open class BaseResponse {
    @JvmField
    var success: Boolean = false

    @JvmField
    var error: ServerError? = null
}
