/*
 * Wraps UserSettings under the key user_relay; the property keeps that snake_case name.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class UserRelay(@Json(name = "user_relay") val user_relay: UserSettings)
