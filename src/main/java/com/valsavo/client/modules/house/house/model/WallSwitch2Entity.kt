/*
 * Room entity for a two-channel wall switch, kept in the WallSwitch2 table and deleted along with
 * its House; it adds no fields to WifiDevicesEntity2ch. Its Gson adapter hands both directions to
 * the context's handling of WifiDevicesEntity2ch, so the JSON shape is exactly that of the base
 * type.
 */
package com.valsavo.client.modules.house.house.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

@Keep
@Entity(
    tableName = WallSwitch2Entity.TABLE_NAME,
    inheritSuperIndices = true,
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE
    )]
)
class WallSwitch2Entity : WifiDevicesEntity2ch {

    constructor() : super()

    /**
     * Starts from an empty base entity and takes the values of the parsed one through the base
     * type's copy.
     */
    constructor(wifiDeviceEntity2ch: WifiDevicesEntity2ch) : super() {
        this.copy(wifiDeviceEntity2ch)
    }

    class WallSwitch2SeDer : JsonSerializer<WallSwitch2Entity>, JsonDeserializer<WallSwitch2Entity> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): WallSwitch2Entity {
            val wifiEntity2ch = context.deserialize<WifiDevicesEntity2ch>(json, WifiDevicesEntity2ch::class.java)
            return WallSwitch2Entity(wifiEntity2ch)
        }

        override fun serialize(
            wallSwitch2Entity: WallSwitch2Entity,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Asking for the base type rather than WallSwitch2Entity keeps Gson from routing the
            // same object back into this adapter.
            return context.serialize(wallSwitch2Entity, WifiDevicesEntity2ch::class.java)
        }
    }

    companion object {
        const val TABLE_NAME = "WallSwitch2"
    }
}
