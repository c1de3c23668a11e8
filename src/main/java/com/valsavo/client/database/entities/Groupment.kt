/*
 * Defines the Room row for the Groupments table, which Gson can also read and write through the
 * same field names. Each row belongs to a House through houseId, and deleting that house deletes
 * its rows. The positions and channel ids are not columns of their own: they are read from and
 * written to the custom data map, which is then stored in the customData column.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet

/**
 * The index covers the id and houseId columns together, and the foreign key links houseId to the
 * House id_v5 column.
 */
@Keep
@Entity(
    tableName = Groupment.TABLE_NAME,
    indices = [Index(
        value = [Groupment.COLUMN_ID, Groupment.DEVICE_HOUSEID]
    )],
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id_v5"],
        childColumns = [Groupment.DEVICE_HOUSEID],
        onDelete = ForeignKey.CASCADE
    )],
)
/**
 * The generated equals and hashCode compare only constructor properties, so two groupments with
 * different positions or channel ids differ only through customDataLocal.
 */
data class Groupment(
    @PrimaryKey
    @SerializedName(value = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = DEVICE_HOUSEID)
    @SerializedName(value = DEVICE_HOUSEID)
    var houseIdV5: String? = null,
    @SerializedName(value = "created_at")
    var createdAt: String? = null,
    @SerializedName(value = "updated_at")
    var updatedAt: String? = null,
    @ColumnInfo(name = DEVICE_CLASS)
    @SerializedName(value = DEVICE_CLASS)
    val deviceClass: String? = null,
    @SerializedName(value = "type")
    var type: String? = null,
    @SerializedName(value = "icon")
    var image: String? = null,
    @SerializedName(value = "name")
    var name: String = "",
    @property:GroupmentRoomUsageRestrictions
    @SerializedName(value = "room")
    var room: String? = null,
    @SerializedName(value = "hidden")
    var hidden: Boolean? = null,
    @SerializedName(value = "favorite")
    var favorite: Boolean? = null,
    @ColumnInfo(name = "customData")
    @SerializedName(value = "custom_data")
    var customDataLocal: Map<String, Any>? = null,
) {
    /**
     * On the JVM any Map passes this cast, so a new LinkedHashMap is created only when
     * customDataLocal is null; it is stored back so later writes stay in the entity.
     */
    val customData: MutableMap<String, Any>
        get() = customDataLocal as? MutableMap<String, Any> ?: LinkedHashMap<String, Any>().also { customDataLocal = it }

    // Stored under the "global_position" key of the custom data
    var globalPosition: Int
        get() = customData.safeGet("global_position")?.asInt() ?: Int.MAX_VALUE
        set(value) {
            // A missing value reads as Int.MAX_VALUE, and writing through customData creates the
            // map when it was null.
            customData.safeAddProperty("global_position", value)
        }

    // Stored under the "favorite_position" key of the custom data
    var favoritePosition: Int
        get() = customData.safeGet("favorite_position")?.asInt() ?: Int.MAX_VALUE
        set(value) {
            customData.safeAddProperty("favorite_position", value)
        }

    // Channel ids are kept as a ", "-separated string
    var firstChIds: List<String>
        get() = customData.safeGet(COLUMN_CHANNEL_1)?.asString()?.split(", ") ?: emptyList()
        set(value) {
            // joinToString uses ", " by default, matching the getter's split: ["a","b"] is stored
            // as "a, b" and read back as ["a","b"].
            customData.safeAddProperty(COLUMN_CHANNEL_1, value.joinToString())
        }

    /**
     * Uses the same format under the "2" key.
     */
    var secondChIds: List<String>
        get() = customData.safeGet(COLUMN_CHANNEL_2)?.asString()?.split(", ") ?: emptyList()
        set(value) {
            customData.safeAddProperty(COLUMN_CHANNEL_2, value.joinToString())
        }

    /**
     * COLUMN_CHANNEL_1 and COLUMN_CHANNEL_2 are keys inside the custom data, not table columns.
     */
    companion object {
        const val COLUMN_CHANNEL_1 = "1"
        const val COLUMN_CHANNEL_2 = "2"

        const val TABLE_NAME = "Groupments"
        const val COLUMN_ID = "id"

        const val DEVICE_HOUSEID = "houseId"
        const val DEVICE_CLASS = "class"
    }
}
