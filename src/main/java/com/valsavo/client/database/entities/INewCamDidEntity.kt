/*
 * Maps a camera sticker id to a natural id, stored as a Room row keyed by the sticker id. The Gson
 * field names and the nested deserializer both read the same JSON keys as the column constants.
 */
package com.valsavo.client.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

@Entity
class INewCamDidEntity {

    @SerializedName("camera_sticker_id")
    @ColumnInfo(name = STICKER_ID)
    @PrimaryKey
    var stickerId: String = ""

    @SerializedName("natural_id")
    @ColumnInfo(name = NATURAL_ID)
    var naturalId: String = ""

    class INewCameraDidEntityDeser : JsonDeserializer<INewCamDidEntity> {
        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): INewCamDidEntity {
            val result = INewCamDidEntity()
            val jsonObject = json.asJsonObject
            result.apply {
                // Expects both keys with string values, since a missing key gives null here and
                // the call on it throws instead of keeping the empty default.
                stickerId = jsonObject[STICKER_ID].asString
                naturalId = jsonObject[NATURAL_ID].asString
            }
            return result
        }
    }


    companion object{
        const val TABLE_NAME = "INewCamDidEntity"
        const val STICKER_ID = "camera_sticker_id"
        const val NATURAL_ID = "natural_id"
    }
}
