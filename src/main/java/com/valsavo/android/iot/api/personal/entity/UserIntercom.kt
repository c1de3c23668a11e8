/*
 * Wraps IntercomSettings under user_intercom, the type Relay nests under intercom_settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class UserIntercom(
    @Json(name = "user_intercom") val userIntercom: IntercomSettings
)
