/*
 * Gson-mapped server error code and description that can be thrown as a RuntimeException.
 */
package com.valsavo.client.model.entity

import com.google.gson.annotations.SerializedName

data class BaseServerError(
        @SerializedName("error")
        val error: String,
        @SerializedName("error_description")
        val error_description: String
) : RuntimeException()
