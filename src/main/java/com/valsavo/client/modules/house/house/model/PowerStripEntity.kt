/*
 * Room entity for a Wi-Fi power strip, kept in its own table and deleted with its House, that adds
 * a name for the USB port and for each of three sockets to the shared Wi-Fi device fields. Its
 * Gson adapter hands the shared fields to the context's WifiDevicesEntity handling and deals only
 * with the four names itself, reading them from local_parameters and writing them into
 * localSettings.
 */
package com.valsavo.client.modules.house.house.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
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
    tableName = PowerStripEntity.TABLE_NAME,
    inheritSuperIndices = true,
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE
    )]
)
class PowerStripEntity: WifiDevicesEntity {

    /**
     * The names start empty on a new strip, but deserialization may leave them null.
     */
    @ColumnInfo(name = USB_NAME) var usbName: String? = ""
    @ColumnInfo(name = SOCKET1_NAME) var socket1Name: String? = ""
    @ColumnInfo(name = SOCKET2_NAME) var socket2Name: String? = ""
    @ColumnInfo(name = SOCKET3_NAME) var socket3Name: String? = ""

    constructor() : super()

    /**
     * Copies only the shared Wi-Fi fields; the four names keep their empty defaults.
     */
    constructor(wifiEntity: WifiDevicesEntity) : super() {
        super.copy(wifiEntity)
    }

    /**
     * Copies the shared fields and then all four names, so this strip takes on every value the
     * other one holds here.
     */
    fun copy(entity: PowerStripEntity) {
        super.copy(entity)
        usbName = entity.usbName
        socket1Name = entity.socket1Name
        socket2Name = entity.socket2Name
        socket3Name = entity.socket3Name
    }

    class PowerStripEntitySeDer : JsonSerializer<PowerStripEntity>,
            JsonDeserializer<PowerStripEntity> {
        private fun nameOf(element: JsonElement?): String? =
            if (element != null && element.isJsonPrimitive) element.asString
            else element?.toString()?.replace("\"", "")?.replace("\\", "")

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): PowerStripEntity {
            // The shared fields are parsed through the context as a WifiDevicesEntity and copied
            // into a new strip before the names are filled in.
            val wifiEntity = ctx.deserialize<WifiDevicesEntity>(json, WifiDevicesEntity::class.java)
            val strip = PowerStripEntity(wifiEntity)
            val localParameters = json.asJsonObject["local_parameters"]
            // A string value is read as its decoded content: "Lamp" becomes Lamp, and quotes,
            // backslashes and control characters inside a name are kept. A non-string value keeps
            // its text (5 becomes "5"). A missing key or missing local_parameters gives null.
            strip.usbName = nameOf(localParameters?.asJsonObject?.get(USB_NAME))
            strip.socket1Name = nameOf(localParameters?.asJsonObject?.get(SOCKET1_NAME))
            strip.socket2Name = nameOf(localParameters?.asJsonObject?.get(SOCKET2_NAME))
            strip.socket3Name = nameOf(localParameters?.asJsonObject?.get(SOCKET3_NAME))
            return strip
        }

        override fun serialize(
            entity: PowerStripEntity,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // The base result is expected to hold a localSettings object; the names are added
            // inside it, next to whatever the base serializer wrote there, and a null name is
            // written as JSON null.
            val wifiEntity = context.serialize(entity, WifiDevicesEntity::class.java)
            val localParameters = wifiEntity.asJsonObject["localSettings"].asJsonObject
            localParameters.addProperty(USB_NAME, entity.usbName)
            localParameters.addProperty(SOCKET1_NAME, entity.socket1Name)
            localParameters.addProperty(SOCKET2_NAME, entity.socket2Name)
            localParameters.addProperty(SOCKET3_NAME, entity.socket3Name)
            return wifiEntity
        }
    }

    companion object {
        const val TABLE_NAME = "PowerStrip"
        const val USB_NAME = "usb_name"
        const val SOCKET1_NAME = "socket1_name"
        const val SOCKET2_NAME = "socket2_name"
        const val SOCKET3_NAME = "socket3_name"
    }
}
