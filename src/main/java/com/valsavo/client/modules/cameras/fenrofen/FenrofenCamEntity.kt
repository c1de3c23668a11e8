/*
 * Defines the Room row for one camera of a house and the Gson adapter that converts it to and from
 * JSON. The houseId column references House.id with cascade delete, so deleting a house deletes
 * its cameras. deserialize fills an entity from a server object, supplies its own defaults for
 * missing settings and hands any preview image to CamsPreviewRepository in the background. copy
 * and the adapter each carry their own set of fields, so a new column has to be added to each by
 * hand.
 */
package com.valsavo.client.modules.cameras.fenrofen

import androidx.annotation.Keep
import androidx.room.ColumnInfo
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

@Keep
@Entity (
    tableName = FenrofenCamEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = House::class,
            parentColumns = ["id"],
            childColumns = ["houseId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    inheritSuperIndices = true
)
class FenrofenCamEntity: BaseDeviceEntity() {

    @ColumnInfo(name = COLUMN_ALARM)
    var alarm = false

    @ColumnInfo(name = COLUMN_RECORD)
    var record = false

    @ColumnInfo(name = COLUMN_SIREN)
    var siren = false

    @ColumnInfo(name = COLUMN_NOTIFY)
    var notify = NOTIFY_TYPE_OFF

    @ColumnInfo(name = COLUMN_QUALITY)
    var quality = QUALITY_SD

    @ColumnInfo(name = COLUMN_MODEL)
    var model = "model"

    // Milliseconds since the epoch parsed from created_at, or 0 when that value is missing or
    // cannot be parsed.
    @ColumnInfo(name = COLUMN_CREATED_AT)
    var createdAt: Long = 0

    @ColumnInfo(name = COLUMN_MUTE)
    var mute = false

    companion object {
        /**
         * Changing this name changes the table Room creates and the table every query in
         * FenrofenCamDao uses.
         */
        const val TABLE_NAME = "MiariCams"

        const val NOTIFY_TYPE_ALWAYS = "always"
        const val NOTIFY_TYPE_ALARM = "alarm"
        const val NOTIFY_TYPE_OFF = "off"

        const val QUALITY_HD = "hd"
        const val QUALITY_SD = "sd"

        const val COLUMN_MODEL = "model"
        const val COLUMN_ALARM = "alarm"
        const val COLUMN_RECORD = "record"
        const val COLUMN_SIREN = "siren"
        const val COLUMN_NOTIFY = "notify"
        const val COLUMN_QUALITY = "quality"
        const val COLUMN_CREATED_AT = "created_at"
        const val COLUMN_MUTE = "mute"
    }

    // Builds a new entity from the argument, not from this instance. Only id, record, alarm,
    // siren, notify, quality, mute, houseId, name and favorite are carried over. Fields such as
    // room, model, createdAt, hidden, sync and syncTime keep whatever a fresh entity starts with.
    fun copy(entity: FenrofenCamEntity) : FenrofenCamEntity {
        val new = FenrofenCamEntity()
        new.id = entity.id
        new.record = entity.record
        new.alarm = entity.alarm
        new.siren = entity.siren
        new.notify = entity.notify
        new.quality = entity.quality
        new.mute = entity.mute
        new.houseId = entity.houseId
        new.name = entity.name
        new.favorite = entity.favorite
        return new
    }

    internal class MiariCameraEntitySeDer: JsonSerializer<FenrofenCamEntity>,
        JsonDeserializer<FenrofenCamEntity> {

            /**
             * Reads created_at as UTC with a literal Z suffix; a string in another shape makes
             * parse throw, and deserialize turns that into 0.
             */
            private val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            @Throws(JsonParseException::class)
            override fun deserialize(
                json: JsonElement,
                t: Type,
                ctx: JsonDeserializationContext
            ): FenrofenCamEntity {
                val obj = json.asJsonObject
                // local_parameters must be present, because the !! throws when it is absent; each
                // key inside it is optional.
                val localSettings = obj["local_parameters"]!!.asJsonObject

                val additional = obj["natural_id"].asString
                val houseId = obj["house_id"].asString

                var createdAt: Long
                try {
                    createdAt= inputFormat.parse(obj["created_at"].asString)?.time ?: 0
                } catch (e: Exception) {
                    createdAt = 0

                }
                // The preview is saved in a coroutine on appScope, so deserialize returns before
                // the preview is stored and is not affected if saving it fails.
                obj["preview"]?.asString?.let { preview ->
                    appScope().launch {
                        CamsPreviewRepository.savePreview(houseId, additional, preview)
                    }
                }

                val entity = FenrofenCamEntity()
                // id takes the server natural_id and idInHouse takes the server id;
                // CamsPreviewRepository receives the same natural_id along with house_id as a
                // string.
                entity.id = obj["natural_id"].asString
                entity.idInHouse = obj["id"].asString
                entity.name = localSettings["name"]?.asString ?: "Camera"
                // Missing settings default to record, alarm and siren on, HD quality and
                // always-notify. A constructed entity instead starts with these off, at SD quality
                // and with notify off.
                entity.record = localSettings["record"]?.asBoolean ?: true
                entity.alarm = localSettings["alarm"]?.asBoolean ?: true
                entity.mute = localSettings["mute"]?.asBoolean ?: false
                entity.siren = localSettings["siren"]?.asBoolean ?: true
                entity.quality = localSettings["quality"]?.asString ?: QUALITY_HD
                entity.notify = localSettings["notify"]?.asString ?: NOTIFY_TYPE_ALWAYS
                entity.room = Room.getLocalizeName(localSettings["room"]?.asString ?: Room.DEFAULT)
                entity.model = localSettings["model"]?.asString ?: "RV-Miari"
                entity.favorite = obj["favorite"]?.asBoolean ?: false
                entity.hidden = obj["hidden"]?.asBoolean ?: false
                // updated_at is parsed as RFC 3339 and divided by 1000, so syncTime is in whole
                // seconds; for example, a value of 12,345 ms gives 12.
                entity.syncTime = DateTime.parseRfc3339(obj["updated_at"].asString).value / 1000
                // Any deleted_at key, even one holding JSON null, makes the row sync 3, which the
                // DAO's active queries leave out; otherwise sync is 2.
                entity.sync = if (obj.has("deleted_at")) 3 else 2
                entity.createdAt = createdAt

                return entity
            }

            /**
             * Writes a different shape from the one deserialize reads. id carries the natural id,
             * settings go under LocalSettings rather than local_parameters, and a fixed Type is
             * added. hidden, createdAt, syncTime and sync are not written.
             */
            override fun serialize(
                entity: FenrofenCamEntity,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement {
                val obj = JsonObject()
                obj.addProperty("id", entity.id)
                obj.addProperty("Type", "valsavo-fenrofen")
                obj.addProperty("favorite", entity.favorite)

                val localSettings = JsonObject()
                localSettings.addProperty("name", entity.name)
                localSettings.addProperty("record",entity.record)
                localSettings.addProperty("alarm", entity.alarm)
                localSettings.addProperty("siren", entity.siren)
                localSettings.addProperty("mute", entity.mute)
                localSettings.addProperty("quality", entity.quality)
                localSettings.addProperty("notify", entity.notify)
                localSettings.addProperty("model", entity.model)
                // room passes through Room.getLocalizeName here as well as when it is read.
                localSettings.addProperty("room", Room.getLocalizeName(entity.room))
                obj.add("LocalSettings", localSettings)

                return obj
            }

        }
}
