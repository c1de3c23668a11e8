package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

/**
 * Property names are the JSON keys: the phone and the SMS code sent to it.
 */
@Keep
class CheckCodeRequest(
    val phone: String,
    val code: String
)
