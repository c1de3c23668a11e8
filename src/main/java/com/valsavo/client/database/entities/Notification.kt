/*
 * Room entity, Gson and Moshi model and Parcelable for one notification belonging to a house. Each
 * row's houseId points at a House row, and deleting that house deletes its notifications. Device
 * details sit in the nested data object, and the accessors below forward message to text and
 * snapshotUrl into that object.
 */
package com.valsavo.client.database.entities

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.utils.syncTime2
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * The foreign key requires houseId to be null or to match an existing House id_v5, and onDelete
 * CASCADE removes these rows along with the house.
 */
@Keep
@Entity(
        tableName = Notification.TABLE_NAME, primaryKeys = ["id"], indices = [Index(value = ["id", "houseId"])],
        foreignKeys = [ForeignKey(entity = House::class, parentColumns = ["id_v5"],
                                  childColumns = ["houseId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * When JSON or a caller supplies no id, the default is the current epoch milliseconds as text,
 * which also becomes the primary key.
 */
@Parcelize
data class Notification(
        @SerializedName("id") var id: String = System.currentTimeMillis().toString(),
        @SerializedName("created_at") var createdAt: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("house_id")
        @ColumnInfo(name = "houseId", index = true)
        var houseIdV5: String? = null,
        @SerializedName("cc") val cc: Boolean? = null,
        @SerializedName("text") var text: String = "",
        @SerializedName("data") val data: NotificationData = NotificationData(),
        var isLocal: Boolean? = false,
        var isAlreadyRead: Boolean? = false
) : Parcelable {

    companion object {
        const val TABLE_NAME = "Notification"
        /**
         * The pattern quotes T and Z, so Z is matched as literal text rather than parsed as a
         * zone, and Locale.US keeps the digits ASCII.
         */
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    }

    /**
     * Gson accepts either key for aliased fields, so device_name or cc_device_name both fill
     * deviceName.
     */
    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class NotificationData(
            @SerializedName("cc_device_value") var ccDeviceValue: String? = null,
            @SerializedName(value = "device_name", alternate = ["cc_device_name"]) var deviceName: String? = null,
            @SerializedName("device_natural_id") var deviceNaturalId: String? = null,
            @SerializedName(value = "device_room", alternate = ["cc_device_room"]) var deviceRoom: String? = null,
            @SerializedName("house_name") var houseName: String? = null,
            @SerializedName(value = "device_type", alternate = ["cc_device_type"]) var deviceType: String? = null,
            /**** Sensor ****/
            @SerializedName("sensor_state") var sensorState: Int? = null,
            /**** Ends Sensor ****/
            @SerializedName(value = "house_device_id", alternate = ["cc_device_id"]) var deviceIdV5: String? = null,
            @SerializedName("snapshot_url") var snapshotUrl: String? = null,
            @SerializedName("cloud_script_custom_message") var customPushMessage: String? = null
    ) : Parcelable

    /**
     * This is an alias for text, with its type inferred as String.
     */
    var message
        get() = text
        set(value) {
            text = value
        }

    // Falls back to the v5 device id when no natural id is present.
    val deviceNaturalOrV5: String?
        get() = data.deviceNaturalId ?: data.deviceIdV5

    /**
     * Data is a val but its fields are mutable, so this setter changes the nested NotificationData
     * in place.
     */
    var snapshotUrl
        get() = data.snapshotUrl
        set(value) {
            data.snapshotUrl = value
        }

    /**
     * This is recomputed from createdAt on every read and not kept in a field.
     */
    val time: Long
        get() = createdAt.syncTime2()
}
