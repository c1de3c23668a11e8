/*
 * A group is stored as one Room row and built from server JSON by the nested Gson deserializer.
 * That deserializer reads id, house_id and name from the top level, and fills every other field
 * from the custom_data object, using defaults for absent keys.
 */
package com.valsavo.client.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import java.lang.reflect.Type

@Entity(tableName = GroupmentEntity.TABLE_NAME)
data class GroupmentEntity (

    @PrimaryKey
    var id: String,
    var houseId: String,
    var name: String,
    var image: String,
    var room: String,
    var type: String,
    var firstChIds: List<String>,
    var secondChIds: List<String>,
) {
    /**
     * Declared in the body, so it stays out of the constructor, equals, hashCode and copy, and
     * each deserialized group starts with it false.
     */
    var needSync = false

    /**
     * Leaves out room, type and both channel lists.
     */
    override fun toString(): String {
        return "GroupmentEntity(houseId=$houseId, name='$name', image=$image, id=$id)"
    }

    class GroupmentDeserializer : JsonDeserializer<GroupmentEntity> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?
        ): GroupmentEntity {
            val jsonObject = json.asJsonObject

            // All three keys are required: if one is missing, get returns null, and asString then
            // throws instead of falling back to a default.
            val id = jsonObject.get("id").asString
            val houseId = jsonObject.get("house_id").asString
            val name = jsonObject.get("name").asString

            val customData = jsonObject["custom_data"]
            val gson = Gson()
            val typeToken = object : TypeToken<Map<String, String>>() {}
            // custom_data must be a JSON object whose values read as strings.
            val customMap = gson.fromJson<Map<String, String>>(customData.asJsonObject, typeToken.type)

            // Channel ids are stored in custom_data as ", "-separated strings under keys "1" and "2"
            val ch1 = customMap["1"]?.split(", ") ?: emptyList()
            // For example, "a1, b2" gives [a1, b2]; a string without ", " gives one element, and
            // an empty string gives a list holding one empty string.
            val ch2 = customMap["2"]?.split(", ") ?: emptyList()
            val image = customMap["image"] ?: DeviceView.UNKNOWN_DEVICE.strPresent

            // A literal placeholder room name is used when custom_data has no room.
            val room = customMap["room"] ?: "default_room_name"
            val type = customMap["type"] ?: DeviceType.UnknownWifi.name

            return GroupmentEntity(id, houseId, name, image, room, type, ch1, ch2)
        }
    }

    companion object {
        const val TABLE_NAME = "Groupments"
        const val COLUMN_ROOM = "room"
        const val COLUMN_NAME = "name"
        const val COLUMN_TYPE = "type"
        const val COLUMN_IMG = "image"
        const val COLUMN_CHANNEL_1 = "channel_1"
        const val COLUMN_CHANNEL_2 = "channel_2"
    }
}
