/*
 * Stores one camera of a house as a Room row and converts it to and from the server's JSON through
 * Gson. The deserializer reads top-level fields plus a nested "local_parameters" object, fills in
 * defaults for missing settings, and starts a background save of the preview image. The serializer
 * writes a different shape: the settings go under "LocalSettings", and a fixed "Type" is added.
 * The copy method rebuilds an entity from selected fields. Each serializer instance keeps its own
 * date parser.
 */
package com.valsavo.client.modules.cameras.inewcam.model.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.modules.cameras.CamsPreviewRepository
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.appScope
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Each row's houseId must match an existing House id, and deleting that House deletes its cameras.
 * Indices declared on BaseDeviceEntity are inherited.
 */
@Keep
@Entity(
    tableName = INewCamEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = House::class,
        childColumns = ["houseId"],
        parentColumns = ["id"],
        onDelete = ForeignKey.CASCADE
    )],
    inheritSuperIndices = true
)
class INewCamEntity : BaseDeviceEntity() {
    companion object {
        const val TABLE_NAME = "INewCams"

        /**
         * The notify column holds one of these strings; a new entity starts at "off", while the
         * deserializer falls back to "always".
         */
        const val NOTIFY_TYPE_OFF = "off"
        const val NOTIFY_TYPE_ALWAYS = "always"
        const val NOTIFY_TYPE_ALARM = "alarm"

        const val QUALITY_HD = "hd"
        const val QUALITY_SD = "sd"
        const val QUALITY_LOW = "low"

        const val DEFAULT_PASSWORD = "admin"

        const val COLUMN_MODEL = "model"
        const val COLUMN_CREATED_AT = "created_at"
        const val COLUMN_QUALITY = "quality"
        const val COLUMN_PASSWORD = "password"
        const val COLUMN_NOTIFY = "notify"
        const val COLUMN_ALARM = "alarm"
        const val COLUMN_SIREN = "siren"
        const val COLUMN_RECORD = "record"
    }

    /*
     * LocalSettings
     */
    @ColumnInfo(name = COLUMN_RECORD)
    var record: Boolean = false
    @ColumnInfo(name = COLUMN_ALARM)
    var alarm: Boolean = false
    @ColumnInfo(name = COLUMN_SIREN)
    var siren: Boolean = false
    @ColumnInfo(name = COLUMN_PASSWORD)
    var password: String = DEFAULT_PASSWORD
    @ColumnInfo(name = COLUMN_NOTIFY)
    var notify: String = NOTIFY_TYPE_OFF


    @ColumnInfo(name = COLUMN_QUALITY)
    var quality: String = QUALITY_SD

    @ColumnInfo(name = COLUMN_MODEL)
    var model: String = "model"

    @ColumnInfo(name = COLUMN_CREATED_AT)
    var createdAt: Long = 0L

    // Maps the quality setting to the numeric stream mode: hd -> 1, low -> 3, otherwise 2
    fun qualityMode(): Int {
        return when (quality) {
            QUALITY_HD -> 1
            QUALITY_LOW -> 3
            else -> 2
        }
    }

    /**
     * The result takes its values from the argument only; model, createdAt and any field not
     * assigned here keep the values a new instance starts with.
     */
    fun copy(entity: INewCamEntity): INewCamEntity {
        val copy = INewCamEntity()
        copy.apply {
            id = entity.id
            password = entity.password
            record = entity.record
            alarm = entity.alarm
            siren = entity.siren
            notify = entity.notify
            quality = entity.quality

            houseId = entity.houseId
            name = entity.name
            favorite = entity.favorite
        }
        return copy
    }

    class INewCameraEntitySeDer : JsonSerializer<INewCamEntity>,
        JsonDeserializer<INewCamEntity> {
        /**
         * The pattern matches only second-precision timestamps with a literal Z, for example
         * 2000-01-01T00:00:00Z.
         */
        private val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }

        override fun deserialize(
            json: JsonElement, t: Type, ctx: JsonDeserializationContext
        ): INewCamEntity {
            val j = json.asJsonObject
            // "local_parameters", "natural_id", "house_id" and "updated_at" must be present;
            // calling asJsonObject or asString on a missing key throws, and the whole
            // deserialization fails.
            val localParams = j["local_parameters"].asJsonObject
            val id = j["natural_id"].asString
            val houseId = j["house_id"].asString

            // A missing, unparsable or null "created_at" leaves createdAt at 0. The 'Z' is matched
            // literally, and the time is read as UTC.
            val createdAt = try {
                dateFormat.parse(j["created_at"].asString)?.time
            } catch (e: Exception) {
                0L
            } ?: 0L

            // The save runs in appScope, so deserialize returns before the preview is stored, and
            // the row may exist first.
            j["preview"]?.asString?.let { preview ->
                appScope().launch {
                    CamsPreviewRepository.savePreview(houseId, id, preview)
                }
            }

            val entity = INewCamEntity()
            entity.id = j["natural_id"].asString
            // The entity id comes from the server's "natural_id", while the server's own "id" is
            // kept separately as idInHouse.
            entity.idInHouse = j["id"].asString
            entity.name = localParams["name"]?.asString ?: "Camera"
            // Missing record, alarm and siren flags default to true here, unlike the false
            // defaults of a freshly constructed entity.
            entity.record = localParams["record"]?.asBoolean ?: true
            entity.alarm = localParams["alarm"]?.asBoolean ?: true
            entity.siren = localParams["siren"]?.asBoolean ?: true
            entity.notify = localParams["notify"]?.asString ?: NOTIFY_TYPE_ALWAYS
            entity.password = localParams["password"]?.asString ?: DEFAULT_PASSWORD
            entity.room = Room.getLocalizeName(localParams["room"]?.asString ?: "default_room_name")
            entity.model = localParams["model"]?.asString ?: "RV-3409"
            entity.favorite = j["favorite"]?.asBoolean ?: false
            entity.hidden = j["hidden"]?.asBoolean ?: false
            // parseRfc3339 yields milliseconds, so dividing by 1000 stores seconds, for example
            // 1700000000123 becomes 1700000000.
            entity.syncTime = DateTime.parseRfc3339(j["updated_at"].asString).value / 1000
            // has() is true even when "deleted_at" is present with a JSON null value, so any such
            // key gives sync 3; otherwise sync is 2.
            entity.sync = if (j.has("deleted_at")) {
                3
            } else {
                2
            }
            entity.createdAt = createdAt
            return entity
        }

        /**
         * quality, hidden, createdAt and idInHouse are not written, and "id" carries the natural
         * id taken from entity.id.
         */
        override fun serialize(
            entity: INewCamEntity,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // The settings object is filled inside apply and attached as the last property of the
            // outer object.
            val localParams = JsonObject()

            return JsonObject().apply {
                addProperty("id", entity.id)
                addProperty("Type", "valsavo-inewcam")
                addProperty("favorite", entity.favorite)
                localParams.addProperty("name", entity.name)
                localParams.addProperty("password", entity.password)
                localParams.addProperty("record", entity.record)
                localParams.addProperty("alarm", entity.alarm)
                localParams.addProperty("siren", entity.siren)
                localParams.addProperty("notify", entity.notify)
                localParams.addProperty("model", entity.model)
                localParams.addProperty("room", Room.getLocalizeName(entity.room))
                add("LocalSettings", localParams)
            }
        }
    }
}
