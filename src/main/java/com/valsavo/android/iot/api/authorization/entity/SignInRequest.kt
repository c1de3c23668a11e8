package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

/**
 * Body of a sign-in code request by phone.
 */
data class SignInRequest(
    @Json(name = "phone") val phone: String
)
