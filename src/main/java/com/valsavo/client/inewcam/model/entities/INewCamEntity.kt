/*
 * Describes a camera device and its password, recording, alarm, siren, notification, quality and
 * model settings, built on the shared device base. A nested Gson adapter builds an entity from a
 * server object, taking the settings from a nested local_parameters object. It also writes an
 * entity back, with the settings under LocalSettings. Helper methods turn the quality string into
 * a label resource or a numeric mode. copy builds a fresh entity from another one.
 */
package com.valsavo.client.inewcam.model.entities

import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.R
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import java.lang.reflect.Type

class INewCamEntity() : BaseDeviceEntity() {

    companion object {
        const val TABLE_NAME = "INewCams"
        const val COLUMN_PASSWORD = "password"
        const val COLUMN_RECORD = "record"
        const val COLUMN_ALARM = "alarm"
        const val COLUMN_SIREN = "siren"
        const val COLUMN_NOTIFY = "notify"
        const val COLUMN_QUALITY = "quality"
        const val COLUMN_MODEL = "model"
        const val QUALITY_SD = "sd"
        const val QUALITY_HD = "hd"
        const val QUALITY_LOW = "low"
        const val DEFAULT_PASSWORD = "admin"
        const val NOTIFY_TYPE_OFF = "off"
        const val NOTIFY_TYPE_ALWAYS = "always"
        const val NOTIFY_TYPE_ALARM = "alarm"
    }

    /**
     * These field defaults apply only to entities built directly. When the server omits a setting,
     * the deserializer uses its own fallbacks: record, alarm and siren become true, and notify
     * becomes always.
     */
    var password = DEFAULT_PASSWORD
    var record = false
    var alarm = false
    var siren = false
    var notify = NOTIFY_TYPE_OFF
    var quality = QUALITY_SD
    var model = "model"

    class INewCameraEntitySeDer : JsonSerializer<INewCamEntity>, JsonDeserializer<INewCamEntity> {
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): INewCamEntity {
            val jsonObject = json.asJsonObject
            // local_parameters must be present and be an object; otherwise asJsonObject fails and
            // the whole parse throws.
            val localSettings = jsonObject["local_parameters"].asJsonObject
            val entity = INewCamEntity()
            // The server's natural_id becomes the entity id, while the server's id is kept as
            // idInHouse.
            entity.id = jsonObject["natural_id"].asString
            entity.idInHouse = jsonObject["id"].asString
            // missing local settings fall back to defaults
            entity.name = if (localSettings.has("name"))
                localSettings["name"].asString else "Camera"
            entity.record = if (localSettings.has(COLUMN_RECORD))
                localSettings[COLUMN_RECORD].asBoolean else true
            entity.alarm = if (localSettings.has(COLUMN_ALARM))
                localSettings[COLUMN_ALARM].asBoolean else true
            entity.siren = if (localSettings.has(COLUMN_SIREN))
                localSettings[COLUMN_SIREN].asBoolean else true
            entity.notify = if (localSettings.has(COLUMN_NOTIFY)) localSettings[COLUMN_NOTIFY].asString else NOTIFY_TYPE_ALWAYS
            entity.password = if (localSettings.has(COLUMN_PASSWORD)) localSettings[COLUMN_PASSWORD].asString else DEFAULT_PASSWORD
            entity.room = if (localSettings.has("room")) localSettings["room"].asString else "default_room_name"
            entity.model = if (localSettings.has(COLUMN_MODEL)) localSettings[COLUMN_MODEL].asString else "RV-3409"
            // updated_at is parsed as RFC 3339 into epoch milliseconds, then divided down to whole
            // seconds. For example, 1700000000123 ms gives 1700000000.
            val dateTime = DateTime.parseRfc3339(jsonObject["updated_at"].asString)
            entity.syncTime = dateTime.value / 1000
            // sync is 3 whenever the deleted_at key exists, even if its value is JSON null, and 2
            // otherwise.
            entity.sync = if (jsonObject.has("deleted_at")) 3 else 2
            return entity
        }

        /**
         * Writes id, a fixed Type tag and the settings object. quality, houseId, syncTime and sync
         * are not written. The settings go under LocalSettings rather than local_parameters, so
         * deserialize cannot read this output back.
         */
        override fun serialize(entity: INewCamEntity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", entity.id)
            jsonObject.addProperty("Type", "valsavo-inewcam")
            val lsObj = JsonObject()
            lsObj.addProperty("name", entity.name)
            lsObj.addProperty(COLUMN_PASSWORD, entity.password)
            lsObj.addProperty(COLUMN_RECORD, entity.record)
            lsObj.addProperty(COLUMN_ALARM, entity.alarm)
            lsObj.addProperty(COLUMN_SIREN, entity.siren)
            lsObj.addProperty(COLUMN_NOTIFY, entity.notify)
            lsObj.addProperty(COLUMN_MODEL, entity.model)
            lsObj.addProperty("room", entity.room)
            jsonObject.add("LocalSettings", lsObj)
            return jsonObject
        }
    }

    /**
     * Unknown quality strings fall back to the 360p label, the same as sd.
     */
    fun qualityRes() = when(quality) {
        QUALITY_SD -> R.string.medium_quality_360p
        QUALITY_HD -> R.string.high_quality_1080p
        QUALITY_LOW -> R.string.low_quality_160p
        else -> R.string.medium_quality_360p
    }

    /**
     * Maps hd to 1, sd to 2 and low to 3; any other value gives 2, like sd.
     */
    fun qualityMode() = when(quality) {
        QUALITY_SD -> 2
        QUALITY_HD -> 1
        QUALITY_LOW -> 3
        else -> 2
    }

    /**
     * Ignores the receiver and builds a new entity from the argument. idInHouse is not carried
     * over, so the copy keeps the base class default.
     */
    fun copy(entity: INewCamEntity): INewCamEntity {
        val result = INewCamEntity()
        result.id = entity.id
        result.password = entity.password
        result.record = entity.record
        result.alarm = entity.alarm
        result.siren = entity.siren
        result.notify = entity.notify
        result.quality = entity.quality
        result.houseId = entity.houseId
        result.name = entity.name
        result.room = entity.room
        result.model = entity.model
        result.syncTime = entity.syncTime
        result.sync = entity.sync
        return result
    }
}
