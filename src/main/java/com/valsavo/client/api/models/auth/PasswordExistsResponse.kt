/*
 * Reads the boolean JSON key "password_exists" into passwordExists, a single non-null flag.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PasswordExistsResponse(
    @SerializedName("password_exists") var passwordExists: Boolean,
)
