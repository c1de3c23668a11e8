/*
 * Room entity for a controller device that belongs to a House row and is deleted with it, plus a
 * Gson serializer and deserializer between server JSON and the entity. Deserializing reads
 * natural_id, id, flags, the update time and the local_parameters object. Serializing writes a
 * differently shaped object with Id, Type and LocalSettings, so the two directions are not
 * inverses of each other.
 */
package com.valsavo.client.modules.house.house.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import java.lang.reflect.Type

@Keep
@Entity(
    inheritSuperIndices = true,
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE
    )]
)
class ControllerEntity : BaseDeviceEntity() {

    /**
     * Reads from deviceID but writes to id, both inherited from BaseDeviceEntity; the deserializer
     * assigns the controller id through this setter.
     */
    var controllerId: String
        get() = deviceID
        set(controllerId) {
            id = controllerId
        }

    @JvmField
    var pin: String? = null

    class ControllerSeDer : JsonSerializer<ControllerEntity>,
        JsonDeserializer<ControllerEntity> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): ControllerEntity {
            val deviceJsonObject = json.asJsonObject
            val controllerId = deviceJsonObject["natural_id"].asString
            val localParameters = deviceJsonObject["local_parameters"].asJsonObject
            val name = localParameters["name"].asString
            val room = localParameters["room"].asString
            val pin = localParameters["pin"].asString

            // pin must be present as a string or parsing fails, but a newPin value in
            // local_parameters takes precedence over it.
            val pin2 = localParameters.asJsonObject[NEW_PIN]?.asString ?: pin

            val entity = ControllerEntity()
            entity.name = name
            entity.room = room
            entity.controllerId = controllerId
            entity.idInHouse = deviceJsonObject["id"].asString
            entity.pin = pin2
            entity.hidden = deviceJsonObject["hidden"].asBoolean
            entity.favorite = deviceJsonObject["favorite"].asBoolean
            // updated_at is RFC 3339 text; its epoch milliseconds are cut down to whole seconds,
            // e.g. 1700000000123 becomes 1700000000.
            entity.syncTime = DateTime.parseRfc3339(
                deviceJsonObject["updated_at"].asString
            ).value / 1000
            // Only the presence of deleted_at matters, not its value: a key holding JSON null
            // still yields 3.
            entity.sync = if (deviceJsonObject.has("deleted_at")) 3 else 2
            entity.localSettings = if (deviceJsonObject.has("local_parameters")) {
                deviceJsonObject["local_parameters"].toString()
            } else {
                null
            }

            return entity
        }

        override fun serialize(
            controller: ControllerEntity, typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            var deviceId = controller.controllerId
            // Adds the CC_ prefix only once: 1234 becomes CC_1234, while CC_1234 is kept as it is.
            if (!deviceId.startsWith("CC_")) {
                deviceId = "CC_$deviceId"
            }
            val deviceJsonObject = JsonObject()
            deviceJsonObject.addProperty("Id", deviceId)
            deviceJsonObject.addProperty("Type", "valsavo-cc")
            deviceJsonObject.addProperty("hidden", controller.hidden)
            deviceJsonObject.addProperty("favorite", controller.favorite)
            val localSettings = JsonObject()
            localSettings.addProperty("name", controller.name)
            localSettings.addProperty("room", controller.room)
            // The pin goes out under the NEW_PIN key, the same key the deserializer prefers when
            // reading local_parameters.
            localSettings.addProperty("newPin", controller.pin)
            deviceJsonObject.add("LocalSettings", localSettings)
            return deviceJsonObject
        }
    }

    companion object {
        const val NEW_PIN = "newPin"
    }
}
