/*
 * Holds a Wi-Fi device record and converts it to and from server JSON. Reading takes the
 * identifiers, type, group, hidden flag and timestamps from the top level, and the user-facing
 * settings from a local_parameters object, while normalizing unknown types and the default room.
 * Writing builds a flat object with a localSettings block, then merges in extra settings fetched
 * through LocalSettingsIOS. The copy method moves the listed fields between instances, and
 * subclasses build on it; equality and hashing rest on deviceID alone.
 */
package com.valsavo.client.house.model

import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.wifiDevices.localModels.devices.DeviceFactory
import java.lang.reflect.Type

open class WifiDevicesEntity : BaseDeviceEntity() {
    companion object {
        const val TABLE_NAME = "WifiDevices"

        /**
         * The adapter below spells its keys as literals rather than using these constants.
         */
        const val TYPE = "type"
        const val KEY = "key"

        const val BRAND = "brand"
        const val BRAND_BREEZER_TION = "breezer_tion"
        const val BRAND_CONTROL_MODULE = "cm"

        const val BRAND_CONVECTOR_ELECTROLUX = "convector_electrolux"
        const val BRAND_CONVECTOR_BALLU = "convector_ballu"

        const val BRAND_CONDITIONER_ELECTROLUX = "conditioner_electrolux"
        const val BRAND_CONDITIONER_HAIER = "conditioner_haier"
        const val BRAND_CONDITIONER_MIDEA = "conditioner_midea"

        const val IMAGE = "image"
        const val STICK = "stick"

        const val GROUP_ID = "groupId"
    }

    var groupId: String? = null
    var type: String? = null
    /**
     * Challenge key, -1 until set; it is read from hex text and written both as hex text and as a
     * plain number.
     */
    var key: Long = -1L

    var img: String = DeviceView.UNKNOWN_DEVICE.strPresent

    var stickType: String? = null

    var brandName: String? = null

    var onTimers: String = ""

    var offTimers: String = ""

    /**
     * Neither copy nor the adapter below sets this field.
     */
    var jsonObject: JsonObject? = null

    /**
     * Alias for id; the adapter writes this value as the top-level "id".
     */
    var wifiDeviceId: String
        get() = id
        set(wifiDeviceId) {
            this.id = wifiDeviceId
        }

    fun copy(entity: WifiDevicesEntity) {
        super.copy(entity)
        this.groupId = entity.groupId
        this.type = entity.type
        this.key = entity.key
        this.img = entity.img
        this.stickType = entity.stickType
        this.brandName = entity.brandName
        this.onTimers = entity.onTimers
        this.offTimers = entity.offTimers
    }

    /**
     * Two instances are equal whenever deviceID matches, whatever their subclass or other fields,
     * so a PowerStripEntity and a plain WifiDevicesEntity with the same deviceID compare equal;
     * hashCode uses the same value to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WifiDevicesEntity && other.deviceID == this.deviceID) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return deviceID.hashCode()
    }

    class WifiDeviceEntitySeDer : JsonSerializer<WifiDevicesEntity>, JsonDeserializer<WifiDevicesEntity> {
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): WifiDevicesEntity {
            val jsonObject = json.asJsonObject
            val entity = WifiDevicesEntity()
            // The server's natural_id becomes id and its id becomes idInHouse; only id is written
            // back out.
            entity.id = jsonObject["natural_id"].asString
            entity.idInHouse = jsonObject["id"].asString
            entity.type = jsonObject["type"].asString
            val groupId: String? = if (jsonObject.has("group_id") && !jsonObject["group_id"].isJsonNull) {
                jsonObject["group_id"].asString
            } else {
                null
            }
            entity.groupId = groupId

            // This check runs after the type is read, so an unrecognized type is replaced and
            // later written back as unknown_wifi_device.
            if (!DeviceFactory.knownType(entity.type)) {
                entity.type = "unknown_wifi_device"
            }

            val localParameters = jsonObject["local_parameters"]?.asJsonObject
            localParameters?.get("name")?.asString?.let { entity.name = it }
            localParameters?.get("room")?.asString?.let { entity.room = it }
            localParameters?.get("icon")?.asString?.let { entity.img = it }
            // The key arrives as hex text, for example "ff" becomes 255, and serialize turns it
            // back into "ff".
            localParameters?.get("key")?.asString?.let { entity.key = it.toLong(16) }
            // The JSON key is "brend" on both read and write.
            localParameters?.get("brend")?.asString?.let { entity.brandName = it }

            localParameters?.get("stickType")?.asString?.let { entity.stickType = it }

            localParameters?.get("timersOn")?.asString?.let { entity.onTimers = it }
            localParameters?.get("timersOff")?.asString?.let { entity.offTimers = it }


            // Keeps the whole raw block as text, including keys not mapped above such as a power
            // strip's socket names; it is null when the block is absent.
            entity.localSettings = localParameters?.toString()
            // Any room that Room.isDefaultRoom accepts is stored under the single name
            // default_room_name, and serialize applies the same mapping.
            if (Room.isDefaultRoom(entity.room)) {
                entity.room = "default_room_name"
            }
            entity.hidden = jsonObject["hidden"]?.asBoolean ?: false
            val updatedAtDatetime = DateTime.parseRfc3339(jsonObject["updated_at"].asString)
            // DateTime.value is milliseconds since the epoch, so dividing by 1000 keeps whole
            // seconds; for example, 1700000000123 becomes 1700000000.
            entity.syncTime = updatedAtDatetime.value / 1000
            // 3 when the server marks the device as deleted, 2 otherwise
            entity.sync = if (jsonObject.has("deleted_at")) {
                3
            } else {
                2
            }
            return entity
        }

        override fun serialize(entity: WifiDevicesEntity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val result = JsonObject()
            result.addProperty("id", entity.wifiDeviceId)
            result.addProperty("hidden", entity.hidden)
            result.addProperty("type", entity.type)
            // The same key is written twice: here as the decimal number "challenge", and below as
            // hex text under localSettings; the default -1 becomes "-1" in hex.
            result.addProperty("challenge", entity.key)

            val localSettings = JsonObject()

            localSettings.addProperty("name", entity.name)
            localSettings.addProperty("key", entity.key.toString(16))
            if (Room.isDefaultRoom(entity.room)) {
                localSettings.addProperty("room", "default_room_name")
            } else {
                localSettings.addProperty("room", entity.room)
            }
            // brend and stickType are left out when null, while the other settings are always
            // written.
            if (entity.brandName != null) {
                localSettings.addProperty("brend", entity.brandName)
            }
            if (entity.stickType != null) {
                localSettings.addProperty("stickType", entity.stickType)
            }
            localSettings.addProperty("timersOn", entity.onTimers)
            localSettings.addProperty("timersOff", entity.offTimers)
            localSettings.addProperty("icon", entity.img)

            // merge stored local settings without overwriting the fields set above
            val ios = LocalSettingsIOS.getFor(entity.houseIdWhenUpload(), entity.deviceID)
            if (ios.settings != null) {
                // The stored text must parse to a JSON object, or the asJsonObject call below
                // throws.
                val element = JsonParser().parse(ios.settings)
                for (entry in element.asJsonObject.entrySet()) {
                    val key = entry.key
                    val value = entry.value
                    if (!localSettings.has(key)) {
                        localSettings.add(key, value)
                    }
                }
            }

            // Written under localSettings, while deserialize looks for local_parameters.
            result.add("localSettings", localSettings)
            return result
        }
    }
}
