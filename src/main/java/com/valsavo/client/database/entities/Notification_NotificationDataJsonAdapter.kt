/*
 * Converts JSON objects to and from Notification.NotificationData with Moshi, using one shared
 * nullable String adapter for nine fields and a nullable Int adapter for sensorState. While
 * reading, a bit mask records which of the ten known keys were seen. When all ten arrive, the
 * primary constructor is called directly. Otherwise Kotlin's defaults-aware constructor is used,
 * looked up by reflection once and then cached, so any missing key takes the class's declared
 * default. Writing emits the same ten names in a fixed order.
 */
package com.valsavo.client.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Notification_NotificationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Notification.NotificationData>() {

    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns 0 for
     * ccDeviceValue through 9 for customPushMessage, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ccDeviceValue",
        "deviceName", "deviceNaturalId", "deviceRoom", "houseName", "deviceType", "sensorState",
        "deviceIdV5", "snapshotUrl", "customPushMessage")

    /**
     * Nullable, so a JSON null is accepted and stored as null rather than rejected; the same
     * instance is reused for every String field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ccDeviceValue")

    /**
     * Boxed Int type, so sensorState can be read as null as well as a number.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sensorState")


    override fun fromJson(reader: JsonReader): Notification.NotificationData {
        var ccDeviceValue: String? = null
        var deviceName: String? = null
        var deviceNaturalId: String? = null
        var deviceRoom: String? = null
        var houseName: String? = null
        var deviceType: String? = null
        var sensorState: Int? = null
        var deviceIdV5: String? = null
        var snapshotUrl: String? = null
        var customPushMessage: String? = null
        // Starts with all bits set; bit i is cleared once the key at options index i is read, even
        // when its value is null, so an explicit null is kept while an absent key falls back to
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    ccDeviceValue = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    deviceName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    deviceNaturalId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    deviceRoom = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    houseName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    deviceType = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    sensorState = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    deviceIdV5 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    snapshotUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    customPushMessage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, which happens only when every one of the ten
        // keys was present.
        if (mask0 == -1024) {
            return Notification.NotificationData(
                ccDeviceValue = ccDeviceValue,
                deviceName = deviceName,
                deviceNaturalId = deviceNaturalId,
                deviceRoom = deviceRoom,
                houseName = houseName,
                deviceType = deviceType,
                sensorState = sensorState,
                deviceIdV5 = deviceIdV5,
                snapshotUrl = snapshotUrl,
                customPushMessage = customPushMessage
            )
        } else {
            val localConstructor: Constructor<Notification.NotificationData>? =
                this.constructorCache
            // Kotlin's synthetic constructor takes the ten values, then an int mask where each set
            // bit means use that parameter's default, then a marker; for example, input with only
            // ccDeviceValue and deviceName gives mask -4, so the other eight parameters take their
            // defaults.
            val localConstructorFinal: Constructor<Notification.NotificationData> =
                localConstructor ?: Notification.NotificationData::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorCache = it }

            // The marker argument is passed as null; only its declared type matters for matching
            // this constructor.
            return localConstructorFinal.newInstance(
                ccDeviceValue,
                deviceName,
                deviceNaturalId,
                deviceRoom,
                houseName,
                deviceType,
                sensorState,
                deviceIdV5,
                snapshotUrl,
                customPushMessage,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Notification.NotificationData?) {
        // Null values are rejected here; wrapping with nullSafe() handles them before this adapter
        // is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written even when null; with Moshi's default writer settings a null value
        // drops its pending name, so the key appears only when serializeNulls is on.
        writer.name("ccDeviceValue")
        this.stringAdapter.toJson(writer, value_.ccDeviceValue)
        writer.name("deviceName")
        this.stringAdapter.toJson(writer, value_.deviceName)
        writer.name("deviceNaturalId")
        this.stringAdapter.toJson(writer, value_.deviceNaturalId)
        writer.name("deviceRoom")
        this.stringAdapter.toJson(writer, value_.deviceRoom)
        writer.name("houseName")
        this.stringAdapter.toJson(writer, value_.houseName)
        writer.name("deviceType")
        this.stringAdapter.toJson(writer, value_.deviceType)
        writer.name("sensorState")
        this.integerAdapter.toJson(writer, value_.sensorState)
        writer.name("deviceIdV5")
        this.stringAdapter.toJson(writer, value_.deviceIdV5)
        writer.name("snapshotUrl")
        this.stringAdapter.toJson(writer, value_.snapshotUrl)
        writer.name("customPushMessage")
        this.stringAdapter.toJson(writer, value_.customPushMessage)
        writer.endObject()
    }

    /**
     * Filled lazily by fromJson on the first object that lacks some key; volatile so a constructor
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<Notification.NotificationData>? = null

    override fun toString(): String {
        // 51 is the exact length of the result: 21 characters for the prefix, 29 for the type name
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("Notification.NotificationData").append(')')
        return sb.toString()
    }
}
