/*
 * Extends the Wi-Fi device model with names for one USB port and three sockets, which travel
 * inside the device's local-parameter JSON. Its Gson adapter first lets the context handle every
 * base field as a WifiDevicesEntity, and only then reads or writes the four name keys on top of
 * that result.
 */
package com.valsavo.client.house.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PowerStripEntity: WifiDevicesEntity {
    companion object {
        const val TABLE_NAME = "PowerStrip"
        /**
         * Keys for the four names inside the local-parameter object, used for both reading and
         * writing.
         */
        const val USB_NAME = "usb_name"
        const val SOCKET1_NAME = "socket1_name"
        const val SOCKET2_NAME = "socket2_name"
        const val SOCKET3_NAME = "socket3_name"
    }

    var usbName: String? = ""
    var socket1Name: String? = ""
    var socket2Name: String? = ""
    var socket3Name: String? = ""

    constructor()

    /**
     * Copies only the base-class fields, so the four names keep their empty defaults until they
     * are set.
     */
    constructor(wifiEntity: WifiDevicesEntity) {
        super.copy(wifiEntity)
    }

    fun copy(entity: PowerStripEntity) {
        super.copy(entity)
        this.usbName = entity.usbName
        this.socket1Name = entity.socket1Name
        this.socket2Name = entity.socket2Name
        this.socket3Name = entity.socket3Name
    }

    class PowerStripEntitySeDer : JsonSerializer<PowerStripEntity>, JsonDeserializer<PowerStripEntity> {

        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): PowerStripEntity {
            val jsonObject = json.asJsonObject
            // Parses the same element as a plain WifiDevicesEntity, then copies it into a new
            // PowerStripEntity through the copy constructor.
            val wifiEntity = ctx.deserialize<WifiDevicesEntity>(json, WifiDevicesEntity::class.java)
            val entity = PowerStripEntity(wifiEntity)
            val localParameters = jsonObject.get("local_parameters")?.asJsonObject
            // A missing block or key leaves that name at its empty-string default.
            localParameters?.get(USB_NAME)?.asString?.let { entity.usbName = it }
            localParameters?.get(SOCKET1_NAME)?.asString?.let { entity.socket1Name = it }
            localParameters?.get(SOCKET2_NAME)?.asString?.let { entity.socket2Name = it }
            localParameters?.get(SOCKET3_NAME)?.asString?.let { entity.socket3Name = it }
            return entity
        }

        override fun serialize(entity: PowerStripEntity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val result = context.serialize(entity, WifiDevicesEntity::class.java)
            // Reads back the base output's localSettings object, while deserialization looks under
            // local_parameters; if the base output has no localSettings, this line throws.
            val localSettings = result.asJsonObject.get("localSettings").asJsonObject
            // A null name is written as a JSON null.
            localSettings.addProperty(USB_NAME, entity.usbName)
            localSettings.addProperty(SOCKET1_NAME, entity.socket1Name)
            localSettings.addProperty(SOCKET2_NAME, entity.socket2Name)
            localSettings.addProperty(SOCKET3_NAME, entity.socket3Name)
            return result
        }
    }
}
