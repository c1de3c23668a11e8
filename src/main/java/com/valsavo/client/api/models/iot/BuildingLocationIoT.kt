/*
 * Gson maps the JSON key post_name to address.
 */
package com.valsavo.client.api.models.iot

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce non-null types, so a missing key can still leave null here.
 */
data class BuildingLocationIoT(
    @SerializedName("uid")
    val uid: String,

    @SerializedName("post_name")
    val address: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,
)
