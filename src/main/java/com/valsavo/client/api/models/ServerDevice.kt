/*
 * Maps a device record from JSON onto a Kotlin data class, with field names set by Gson
 * annotations. Its nested deserializer parses through a shared lenient Gson instance, then puts
 * "0" in place of a device mode that arrives missing. Both of its entry points give the same
 * result for the same input.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.valsavo.client.database.entities.BaseSyncEntity
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.database.entities.NotifyTypesEntity
import java.lang.reflect.Type

/**
 * The class is read and filled by reflection on its serialized field names, so the annotation
 * keeps code shrinking from stripping or renaming it.
 */
@Keep
data class ServerDevice(
    @SerializedName("natural_id")
    var naturalId: String,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("ccid")
    var ccid: String? = null,
    var houseId: Int,
    var houseIdV5: String? = null,
    @SerializedName("class")
    var deviceClass: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName(value = "child_mode", alternate = ["device_mode", "channel"])
    var deviceMode: String = "0",
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("room")
    var room: String? = null,
    @SerializedName("hidden")
    var hidden: Boolean? = null,
    @SerializedName("favorite")
    var favorite: Boolean? = null,
    @SerializedName("disabled")
    var disabled: Boolean? = null,
    @SerializedName("online")
    var online: Boolean? = null,
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("custom_data")
    var customDataLocal: Map<String, Any>? = null,

    @SerializedName("state")
    var state: Map<String, Any>? = null,

    @SerializedName("notify_type")
    var notifyTypes: NotifyTypesEntity? = null,

    @SerializedName("cc_synced")
    val ccSynced: Boolean? = null,

    @SerializedName("parent_id")
    val parentId: String? = null,

    @SerializedName("local_cc_id")
    val localCCId: String? = null

) : BaseSyncEntity(){

    // Parses with its own companion Gson rather than the incoming context, and applies the same
    // device-mode fallback in both entry points.
    class ServerDeviceDeser : JsonDeserializer<ServerDevice> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): ServerDevice {
            // The requested type and the context are ignored, so this always yields a
            // ServerDevice. The companion Gson has no adapter registered for this deserializer, so
            // delegating to it does not call back into this method.
            val device = gson.fromJson<ServerDevice>(json, type)
            // Gson bypasses Kotlin defaults, so a missing mode arrives as null
            device.deviceMode = device.deviceMode ?: "0"
            return device
        }
        /**
         * Lets code that already holds a parsed JsonObject get the same result without a Type or
         * context.
         */
        @Throws(JsonParseException::class)
        fun deserialize(
            json: JsonObject
        ): ServerDevice {
            val device = gson.fromJson<ServerDevice>(json, type)
            device.deviceMode = device.deviceMode ?: "0"
            return device
        }


        companion object {
            /**
             * Lenient parsing accepts JSON that strict mode rejects, such as unquoted names or
             * single-quoted strings.
             */
            val gson: Gson = GsonBuilder()
                .setLenient().create()
            /**
             * The TypeToken captures the ServerDevice type once, and both deserialize methods
             * reuse it.
             */
            private val type = object : TypeToken<ServerDevice>() {}.type
            /**
             * Public, so other code can use this shared Gson to parse Groupment values.
             */
            val typeGroup = object : TypeToken<Groupment>() {}.type

        }
    }
}
