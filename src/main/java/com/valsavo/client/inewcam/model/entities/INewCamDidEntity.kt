/*
 * Maps a camera's sticker ID to its natural ID. A Gson deserializer fills a fresh entity from the
 * JSON object one field at a time.
 */
package com.valsavo.client.inewcam.model.entities

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Both IDs start as empty strings, so an entity built without JSON carries blanks.
 */
class INewCamDidEntity() {
    companion object {
        const val TABLE_NAME = "INewCamDidEntity"
        const val STICKER_ID = "camera_sticker_id"
        const val NATURAL_ID = "natural_id"
    }

    @SerializedName(STICKER_ID)
    var stickerId = ""

    @SerializedName(NATURAL_ID)
    var naturalId = ""

    /**
     * Both keys are required: a missing key yields null from the JSON object, and calling asString
     * on it throws instead of keeping the default.
     */
    class INewCameraDidEntityDeser : JsonDeserializer<INewCamDidEntity> {
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): INewCamDidEntity {
            val jsonObject = json.asJsonObject
            val entity = INewCamDidEntity()
            entity.stickerId = jsonObject[STICKER_ID].asString
            entity.naturalId = jsonObject[NATURAL_ID].asString
            return entity
        }
    }
}
