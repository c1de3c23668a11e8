/*
 * Room row for a named grouping of device channel ids within a house, plus a Gson deserializer
 * that builds it from a server JSON object. The deserializer reads id, house_id, name, hidden and
 * favorite directly. It pulls both channel lists, image, room and type out of a string map under
 * custom_data, using defaults for missing keys. needSync lives outside the constructor, so the
 * deserializer never sets it and equals ignores it.
 */
package com.valsavo.client.base.room.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import java.lang.reflect.Type

@Keep
@Entity(tableName = GroupmentEntity.TABLE_NAME, inheritSuperIndices = true)
data class GroupmentEntity(
    @PrimaryKey var id: String,

    @ColumnInfo(name = "houseId")
    var houseId: String,

    @ColumnInfo(name = COLUMN_NAME)
    var name: String,

    @ColumnInfo(name = COLUMN_IMG)
    var image: String,

    @ColumnInfo(name = COLUMN_ROOM)
    var room: String,

    @ColumnInfo(name = COLUMN_TYPE)
    var type: String,

    @ColumnInfo(name = COLUMN_CHANNEL_1)
    var firstChIds: List<String>,

    @ColumnInfo(name = COLUMN_CHANNEL_2)
    var secondChIds: List<String>,

    @ColumnInfo(name = COLUMN_HIDDEN)
    var hidden: Boolean = false,

    @ColumnInfo(name = COLUMN_FAVORITE)
    var favorite: Boolean = false
) {
    var needSync = false

    /**
     * Omits room, type and both channel lists, so two different entities can print identically.
     */
    override fun toString(): String {
        return "GroupmentEntity(" +
                "houseId=$houseId, " +
                "name='$name', " +
                "image=$image, " +
                "id=$id, " +
                "hidden='$hidden', " +
                "favorite='$favorite'" +
                ")"
    }

    companion object {
        const val TABLE_NAME = "Groupments"

        const val COLUMN_NAME = "name"
        const val COLUMN_IMG = "image"
        const val COLUMN_ROOM = "room"
        const val COLUMN_TYPE = "type"
        const val COLUMN_CHANNEL_1 = "channel_1"
        const val COLUMN_CHANNEL_2 = "channel_2"
        const val COLUMN_HIDDEN = "hidden"
        const val COLUMN_FAVORITE = "favorite"
    }

    class GroupmentDeserializer : JsonDeserializer<GroupmentEntity> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): GroupmentEntity {
            val jsonObject: JsonObject = json.asJsonObject
            val devEntity = jsonObject.run {
                // JsonObject.get returns null for an absent key, so a missing id, house_id, name,
                // hidden or favorite throws here instead of defaulting.
                val id = get("id").asString
                val houseId = get("house_id").asString
                val name = get("name").asString
                val hidden = get("hidden").asBoolean
                val favorite = get("favorite").asBoolean
                // custom_data must be a JSON object whose values read as strings; a new Gson
                // instance is created on every call.
                val customDataMap: Map<String, String> = Gson().fromJson(get("custom_data").asJsonObject, object : TypeToken<Map<String, String>>() {}.type)
                // Ids arrive as one string split on comma plus space, so "a, b" gives [a, b],
                // while "a,b" stays a single element.
                val firstChIds: List<String> = customDataMap["1"]?.split(", ") ?: listOf()
                val secondChIds: List<String> = customDataMap["2"]?.split(", ") ?: listOf()
                // Missing image, room or type keys fall back to the unknown-device image, a fixed
                // room name and the UnknownWifi type name.
                val image: String = customDataMap["image"] ?: DeviceView.UNKNOWN_DEVICE.strPresent
                val room: String = customDataMap["room"] ?: "default_room_name"
                val type: String = customDataMap["type"] ?: DeviceType.UnknownWifi.name

                return@run GroupmentEntity(
                    id = id, houseId = houseId, name = name, image = image,
                    room = room, type = type, firstChIds = firstChIds, secondChIds = secondChIds,
                    hidden = hidden, favorite = favorite
                )
            }
            return devEntity
        }
    }
}
