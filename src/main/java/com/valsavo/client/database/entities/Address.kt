/*
 * Holds an optional street, city and house, each read from and written to the JSON key of the same
 * name through Gson.
 */
package com.valsavo.client.database.entities

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("street") var street: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("house") var house: String? = null
)
