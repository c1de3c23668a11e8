/*
 * Request body holding a first and last name, which Gson writes under the keys first_name and
 * last_name.
 */
package com.valsavo.client.api.models.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SetUserNameRequest(
    @SerializedName("first_name") val first_name: String,
    @SerializedName("last_name") val last_name: String,
)
