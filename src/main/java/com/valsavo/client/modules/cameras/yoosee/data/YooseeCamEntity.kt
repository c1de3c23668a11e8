/*
 * Maps a Yoosee cloud camera to a row of a Room table and converts it to and from the server's
 * JSON through the nested Gson adapter. Deserializing reads top-level fields plus a
 * local_parameters object and fills gaps with defaults. It also starts an asynchronous preview
 * save. Serializing writes a smaller object with the settings nested under LocalSettings. Rows
 * belong to a House through houseId, and idInHouse must be unique across the table.
 */
package com.valsavo.client.modules.cameras.yoosee.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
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
 * The unique index makes inserting a second row with the same idInHouse fail. The cascade removes
 * a house's cameras when its House row is deleted. inheritSuperIndices keeps indices declared on
 * BaseDeviceEntity.
 */
@Keep
@Entity(
    tableName = YooseeCamEntity.TABLE_NAME,
    indices = [Index(value = ["idInHouse"], unique = true)],
    foreignKeys = [
        ForeignKey(
            entity = House::class,

            childColumns = ["houseId"],
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    inheritSuperIndices = true
)
class YooseeCamEntity: BaseDeviceEntity() {

    companion object {
        const val TABLE_NAME = "YooseeCamEntity"
        const val NOTIFY_TYPE_OFF = "off"
        const val NOTIFY_TYPE_ALWAYS = "always"
        const val QUALITY_SD = 5
        const val DEFAULT_PASSWORD = "admin"
        const val CAM_ID = "id"
        const val CAM_HOUSE_ID = "house_id"
        const val CAM_HOUSE_IDV5 = "house_idv5"
        const val COLUMN_PASSWORD = "password"
        const val COLUMN_RECORD = "record"
        const val COLUMN_ALARM = "alarm"
        const val COLUMN_NOTIFY = "notify"
        const val COLUMN_QUALITY = "quality"
        const val COLUMN_MOTION_SENSOR = "motion_sensor"
        const val COLUMN_MODEL = "model"
        const val COLUMN_SIREN = "siren"
        const val COLUMN_P2P_TYPE = "p2ptype"
        const val COLUMN_CREATED_AT = "created_at"
    }

    @ColumnInfo(name= COLUMN_SIREN)
    var siren: Boolean = false

    /**
     * Defaults depend on the path: a newly constructed entity gets DEFAULT_PASSWORD and
     * NOTIFY_TYPE_OFF, while deserialize falls back to "123" and "always" when the server omits
     * those keys.
     */
    @ColumnInfo (name = COLUMN_PASSWORD)
    var password: String = DEFAULT_PASSWORD

    @ColumnInfo (name = COLUMN_RECORD)
    var record: Boolean = false

    @ColumnInfo (name = COLUMN_ALARM)
    var alarm: Boolean = false

    @ColumnInfo (name = COLUMN_MOTION_SENSOR)
    var motionSensor: Boolean = true

    @ColumnInfo (name = COLUMN_NOTIFY)
    var notify: String = NOTIFY_TYPE_OFF

    @ColumnInfo (name = COLUMN_QUALITY)
    var quality: Int = QUALITY_SD

    @ColumnInfo(name = COLUMN_MODEL)
    var model: String = "model"

    @ColumnInfo(name = COLUMN_P2P_TYPE)
    var p2pType: Int = 7


    @ColumnInfo(name = COLUMN_CREATED_AT)
    var createdAt: Long = 0

    /**
     * Copies from the argument into a new instance. Only id, password, record, alarm, siren,
     * notify, quality, houseId and name carry over, so model, p2pType, motionSensor, room,
     * idInHouse and createdAt keep their defaults.
     */
    fun copy(entity: YooseeCamEntity): YooseeCamEntity{
        val copyCam = YooseeCamEntity()
        copyCam.id = entity.id
        copyCam.password = entity.password
        copyCam.record = entity.record
        copyCam.alarm = entity.alarm
        copyCam.siren = entity.siren
        copyCam.notify = entity.notify
        copyCam.quality = entity.quality
        copyCam.houseId = entity.houseId
        copyCam.name = entity.name
        return copyCam
    }


    /**
     * The two directions use different key names: settings are read from local_parameters and
     * written under LocalSettings.
     */
    class YooseeCameraEntitySeDer: JsonSerializer<YooseeCamEntity>, JsonDeserializer<YooseeCamEntity> {
        /**
         * 'Z' is a quoted literal, so the format's own zone is set to UTC, in which the server writes it.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): YooseeCamEntity {
            val jsonObject = json.asJsonObject
            // natural_id, house_id, local_parameters and updated_at are read without null checks,
            // so a response missing any of them makes deserialize throw instead of returning a
            // camera.
            val id = jsonObject["natural_id"].asString
            val houseId = jsonObject["house_id"].asString // V5
            // A missing created_at, or one not matching dateFormat, throws and is caught as 0L.
            // The null that ?.time allows becomes 0 when createdAt is assigned.
            val added = try{
                dateFormat.parse(jsonObject["created_at"].asString)?.time
            }catch (e: Exception){ 0L}
            // Runs only when preview is present. The save is launched on appScope while parsing
            // continues, so it can finish after the entity is returned.
            jsonObject["preview"]?.asString?.let {
                appScope().launch {
                    CamsPreviewRepository.savePreview(houseId, id, it)
                }
            }
            val parameters = jsonObject["local_parameters"].asJsonObject
            val camera = YooseeCamEntity()
            // id takes natural_id while idInHouse takes the server's id. houseIdV5 is set here,
            // but houseId, the foreign-key column, is not.
            camera.id = id
            camera.idInHouse = jsonObject["id"].asString
            camera.name = (parameters["name"]?.asString) ?: "Camera"
            camera.houseIdV5 = houseId
            camera.password = (parameters["password"]?.asString) ?: "123"
            camera.model = parameters["model"]?.asString ?: "RV-3407"
            camera.p2pType = (parameters["type"]?.asInt) ?: 7
            camera.room = Room.getLocalizeName((parameters["room"]?.asString) ?: "default_room_name")
            camera.record = parameters["record"]?.asBoolean ?:  false
            camera.alarm = parameters["alarm"]?.asBoolean ?: false
            camera.siren = parameters["siren"]?.asBoolean ?: false
            camera.motionSensor = parameters["motion_sensor"]?.asBoolean ?: true
            camera.notify = parameters["notify"]?.asString ?: "always"
            camera.favorite = jsonObject["favorite"]?.asBoolean ?: false
            camera.hidden = jsonObject["hidden"]?.asBoolean ?: false
            // The parsed value is in milliseconds; integer division stores whole seconds, e.g.
            // 5999 ms becomes 5.
            camera.syncTime = DateTime.parseRfc3339(jsonObject["updated_at"].asString).value / 1000
            // 3 when the server reports the camera as deleted, 2 otherwise
            camera.sync = if (!jsonObject.has("deleted_at")) { 2 } else { 3 }
            camera.createdAt = added ?: 0L
            return camera
        }
        /**
         * Sends only id, a fixed Type tag, favorite and LocalSettings; hidden, quality, createdAt
         * and sync are not written. The room name goes through Room.getLocalizeName as it does on
         * input.
         */
        override fun serialize(entity: YooseeCamEntity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val item = JsonObject()
            item.addProperty("id",entity.id)
            item.addProperty("Type", "valsavo-chinacloud-camera")
            item.addProperty("favorite", entity.favorite)
            val localSettings = JsonObject()
            localSettings.addProperty("name", entity.name)
            localSettings.addProperty("password", entity.password)
            localSettings.addProperty("record", entity.record)
            localSettings.addProperty("alarm", entity.alarm)
            localSettings.addProperty("siren", entity.siren)
            localSettings.addProperty("motion_sensor", entity.motionSensor)
            localSettings.addProperty("notify", entity.notify)
            localSettings.addProperty("model", entity.model)
            localSettings.addProperty("room", Room.getLocalizeName(entity.room))
            localSettings.addProperty("type", entity.p2pType)
            item.add("LocalSettings", localSettings)
            return item
        }

    }
}
