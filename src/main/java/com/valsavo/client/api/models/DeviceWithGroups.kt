/*
 * Pairs server devices with Groupment entries in one Gson-mapped payload under the "devices" and
 * "groups" keys.
 */
package com.valsavo.client.api.models

import com.google.gson.annotations.SerializedName
import com.valsavo.client.database.entities.Groupment

/**
 * Both lists default to null, so callers must handle either key being absent.
 */
data class DeviceWithGroups(
    @SerializedName("devices")
    val devices: List<ServerDevice>? = null,
    @SerializedName("groups")
    val groups: List<Groupment>? = null,
)
