/*
 * Holds one device as both a Room table row and a Gson JSON object, so the same fields carry the
 * server payload and the local database row. Each row is keyed by natural id, house id and device
 * mode together, so one natural id may appear once per house and mode. Extra attributes such as
 * positions, module and model names, rating and the click lock live in a free-form custom data
 * map, which the typed properties below read and write through customData.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import java.io.Serializable

/**
 * Unique device driver, scenario driver and so on
 */

@Keep
@Entity(
    tableName = "Device",
    indices = [Index("houseId", "houseIdV5", Device.COLUMN_GROUP_ID)],
    primaryKeys = [Device.DEVICE_NATURAL_ID, "houseId", Device.DEVICE_MODE],
    foreignKeys = [
        ForeignKey(
            entity = House::class,
            parentColumns = ["id"],
            childColumns = ["houseId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = House::class,
            parentColumns = ["id_v5"],
            childColumns = ["houseIdV5"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Groupment::class,
            parentColumns = ["id"],
            childColumns = [Device.COLUMN_GROUP_ID],
            onDelete = ForeignKey.SET_NULL
        )
    ]
)
/**
 * Foreign keys link houseId to House.id and houseIdV5 to House.id_v5, both with CASCADE, so
 * deleting a house row removes its devices. group_id points at Groupment.id with SET_NULL, so
 * deleting a group leaves the device ungrouped. The JSON keys channel, device_mode and child_mode
 * all fill deviceMode, which is "0" when none is present.
 */
data class Device(
    @SerializedName("natural_id")
    @ColumnInfo(name = DEVICE_NATURAL_ID)
    var naturalId: String,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("deleted_at")
    var deletedAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("id")
    @ColumnInfo(name = DEVICE_ID)
    var id: String? = null,

    @ColumnInfo(index = true)
    var houseId: Int,

    @ColumnInfo(index = true)
    var houseIdV5: String? = null,

    @SerializedName("class")
    @ColumnInfo(name = DEVICE_CLASS)
    var deviceClass: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName(value = "channel", alternate = ["device_mode", "child_mode"])
    @ColumnInfo(name = DEVICE_MODE)
    var deviceMode: String = "0",

    @SerializedName("last_activity")
    var lastActivity: Int = 0,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("room")
    @property:DeviceRoomUsageRestrictions
    var room: String? = null,

    @SerializedName("hidden")
    var hidden: Boolean? = null,

    @SerializedName("favorite")
    var favorite: Boolean? = null,

    @SerializedName("disabled")
    var disabled: Boolean? = null,

    @SerializedName("online")
    var online: Boolean? = null,

    @SerializedName(value = COLUMN_GROUP_ID)
    @ColumnInfo(index = true, name = COLUMN_GROUP_ID)
    var groupId: String? = null,

    @SerializedName(value = "custom_data")
    @ColumnInfo(name = "customData")
    var customDataLocal: Map<String, Any>? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("cc_synced")
    @ColumnInfo(name = DEVICE_CC_SYNCED)
    val ccSynced: Boolean? = null,

    @SerializedName("parent_id")
    @ColumnInfo(name = DEVICE_PARENT_ID)
    var ccIdDeviceAttachedTo: String? = null,

    @SerializedName("local_cc_id")
    @ColumnInfo(name = LOCAL_CC_ID)
    var localCCId: String? = null,

    @SerializedName("notify_type")
    @Embedded
    var notifyTypes: NotifyTypesEntity? = null

) : BaseSyncEntity(), IBaseDevice, Serializable {

    // Lazily creates the custom data map when it is missing
    val customData: MutableMap<String, Any> get() = customDataLocal as? MutableMap<String, Any> ?: LinkedHashMap<String, Any>().also { customDataLocal = it }

    // Some constants share a value: DEVICE_NATURAL_ID and DEVICE_NATURAL_ID_KEY are both
    // naturalId, and DEVICE_HOUSE_ID_V5_KEY and COLUMN_HOUSE_ID_V5 are both houseIdV5. Renaming
    // one does not rename the other.
    companion object {
        const val TABLE_NAME = "Device"

        const val DEVICE_CLASS = "class"

        /**
         * Column name of deviceMode and one of the three primary key columns, so changing it also
         * changes the key definition.
         */
        const val DEVICE_MODE = "device_mode"

        const val DEVICE_ID = "id"

        const val DEVICE_PARENT_ID = "parent_id"

        const val DEVICE_HOUSE_ID_V5_KEY = "houseIdV5"

        const val DEVICE_NATURAL_ID = "naturalId"

        const val DEVICE_NATURAL_ID_KEY = "naturalId"

        const val DEVICE_ID_V5_KEY = "deviceIdV5"

        const val DEVICE_IS_DELETE_KEY = "isDelete"

        /**
         * Column name for ccSynced, the only constructor value declared val, so it can be set only
         * at construction.
         */
        const val DEVICE_CC_SYNCED = "cc_synced"

        const val ICON_EMOJI = "icon_emoji"

        const val EMOJI_PREFIX = "emoji_"

        const val RATING = "rating"

        const val LOCAL_CC_ID = "local_cc_id"

        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"

        /**
         * Serves as the JSON key, column name, index column and foreign key child column for
         * groupId, so all four follow any change.
         */
        const val COLUMN_GROUP_ID = "group_id"

        const val CLICK_LOCKED = "click_locked"
    }

    // region Favorite position
    var favoritePosition: Int
        // Значения формата int почему-то могут быть преобразованы в double. Превращаем обратно
        get() = customData.safeGet("favorite_position")?.asInt() ?: Int.MAX_VALUE
        set(value) {
            // Writes into the map returned by customData. When customDataLocal was null, that map
            // is created and stored first, so the value stays with the entity.
            customData.safeAddProperty("favorite_position", value)
        }
    // endregion

    // region Global position
    var globalPosition: Int
        // Значения формата int почему-то могут быть преобразованы в double. Превращаем обратно
        get() = customData.safeGet("global_position")?.asInt() ?: Int.MAX_VALUE
        // Until this is set the getter returns Int.MAX_VALUE, so an unset position compares above
        // every stored one.
        set(value) {
            // Explicitly storing Int.MAX_VALUE reads back the same as never setting a position.
            customData.safeAddProperty("global_position", value)
        }
    // endregion

    // region Module name
    // An unset module name reads back as an empty string.
    var moduleName: String
        get() = customData.safeGet("moduleName")?.asString() ?: ""
        set(value) {
            // Storing an empty string reads back the same as storing nothing.
            customData.safeAddProperty("moduleName", value)
        }
    // endregion

    // region Model name
    var modelName: String
        get() = customData.safeGet("modelName")?.asString() ?: ""
        set(value) {
            // An absent entry reads as an empty string, so a blank model name and a missing one
            // look the same.
            customData.safeAddProperty("modelName", value)
        }
    // endregion

    // region Rating
    /**
     * Recommend using @link[localRating]
     */
    var rating: Int
        get() = customData.safeGet(RATING)?.asInt() ?: 0
        set(value) {
            // Uses the RATING constant, so the getter and setter share one key.
            customData.safeAddProperty(RATING, value)
        }

    // Returns the same value as rating, which is 0 when no rating is stored.
    val localRating get() = rating
    // endregion

    // region Notify Type
    var notifyTypeBackup: String?
        get() = customData.safeGet("notifyTypeBackup")?.asString()
        set(value) {
            // Kept in custom data, separate from the embedded notifyTypes columns. The getter
            // returns null when the key is absent.
            customData.safeAddProperty("notifyTypeBackup", value)
        }
    // endregion

    // region Click Locked
    // An unset flag reads as false, so only an explicit true locks clicks.
    var isClickLocked: Boolean
        get() = customData.safeGet(CLICK_LOCKED)?.asBoolean() ?: false
        set(value) {
            // Uses the same CLICK_LOCKED key as the getter, so storing false reads back the same
            // as having no entry.
            customData.safeAddProperty(CLICK_LOCKED, value)
        }
    // endregion

}
