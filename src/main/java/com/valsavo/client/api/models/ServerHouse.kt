/*
 * Holds one house record with sixteen optional fields, each nullable and defaulting to null, so an
 * instance can be built from any subset of keys. Gson reads the snake_case names given in
 * @SerializedName, while Moshi ignores that annotation and matches the camelCase property names.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsavo.client.database.entities.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ServerHouse(
    @SerializedName("devices_count") val devicesCount: Int? = null,
    @SerializedName("access") val access: String? = null,
    @SerializedName("alarmed") val alarmed: Boolean? = null,
    @SerializedName("show_hidden") val showHidden: Boolean? = null,
    @SerializedName("favorites_count") val favoritesCount: Int? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("scripts_count") val scriptsCount: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("iot_locked_id") val iotLockedId: String? = null,
    @SerializedName("devices_auto_update") val devicesAutoUpdate: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("devices_groups_count") val devicesGroupsCount: Int? = null,
    @SerializedName("location") val location: Location? = null,
)
