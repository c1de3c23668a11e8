/*
 * Wraps UserSettings under user_relay, the type Relay nests under user_settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class UserRelay(
    @Json(name = "user_relay") val user_relay: UserSettings
)
