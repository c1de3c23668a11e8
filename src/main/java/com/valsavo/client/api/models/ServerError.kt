package com.valsavo.client.api.models

import androidx.annotation.Keep

/**
 * The error part of a BaseResponse: a numeric code and a message.
 */
@Keep
class ServerError {
    @JvmField
    var code: Int = 0

    @JvmField
    var message: String? = null
}
