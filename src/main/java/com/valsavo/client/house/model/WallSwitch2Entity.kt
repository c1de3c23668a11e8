/*
 * Gives the two-channel Wi-Fi device model its own type without adding any fields. Its Gson
 * adapter passes both directions to whatever the context uses for WifiDevicesEntity2ch, and when
 * reading it copies that result into a new WallSwitch2Entity.
 */
package com.valsavo.client.house.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class WallSwitch2Entity: WifiDevicesEntity2ch {
    companion object {
        const val TABLE_NAME = "WallSwitch2"
    }

    constructor()

    constructor(wifiDeviceEntity2ch: WifiDevicesEntity2ch) {
        super.copy(wifiDeviceEntity2ch)
    }

    class WallSwitch2SeDer : JsonSerializer<WallSwitch2Entity>, JsonDeserializer<WallSwitch2Entity> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WallSwitch2Entity {
            val entity2ch = context.deserialize<WifiDevicesEntity2ch>(json, WifiDevicesEntity2ch::class.java)
            return WallSwitch2Entity(entity2ch)
        }

        override fun serialize(wallSwitch2Entity: WallSwitch2Entity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Serializing as the parent type gives this entity the same JSON shape as a plain
            // two-channel device.
            return context.serialize(wallSwitch2Entity, WifiDevicesEntity2ch::class.java)
        }
    }
}
