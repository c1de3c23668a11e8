/*
 * Holds an address with optional coordinates. Room embeds the address columns into the owning row,
 * and Moshi generates a JSON adapter.
 */
package com.valsavo.client.database.entities

import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @SerializedName("address") @Embedded var address: Address? = Address(),
    @SerializedName("lng") var lng: Double? = null,
    @SerializedName("lat") var lat: Double? = null
)
