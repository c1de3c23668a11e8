/*
 * Converts ServerHouse to and from JSON with Moshi, keyed by the Kotlin property names rather than
 * the snake_case Gson names. Construction resolves one delegate adapter per property type, and all
 * properties of that type share it. fromJson fills sixteen locals while a bitmask records which
 * keys appeared. It then builds the object through the primary constructor, or, when any key was
 * missing, through the defaults constructor found by reflection and cached in constructorRef.
 * toJson writes all sixteen names in declaration order.
 */
package com.valsavo.client.api.models

import com.valsavo.client.database.entities.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up delegate adapters during construction and is not kept
 * as a field.
 */
class ServerHouseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServerHouse>() {

    /**
     * Each key's position is the index selectName returns in fromJson, and index i pairs with mask
     * bit 1 shl i, so reordering this list means reordering both the when branches and the bit
     * values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("devicesCount", "access",
        "alarmed", "showHidden", "favoritesCount", "timezone", "createdAt", "updatedAt", "deletedAt",
        "scriptsCount", "name", "iotLockedId", "devicesAutoUpdate", "id", "devicesGroupsCount",
        "location")

    /**
     * Uses the boxed Integer type so a JSON null can come back as null. All four Int? properties
     * share this adapter, and the trailing name refers only to the first of them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "devicesCount")

    /**
     * Shared by all eight String? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "access")

    /**
     * Shared by the three Boolean? properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "alarmed")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, emptySet(),
        "location")

    @Volatile
    private var constructorRef: Constructor<ServerHouse>? = null

    /**
     * Capacity 33 matches the text exactly: 21 characters for the prefix, 11 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ServerHouse").append(')')
    }

    override fun fromJson(reader: JsonReader): ServerHouse {
        var localDevicesCount: Int? = null
        var localAccess: String? = null
        var localAlarmed: Boolean? = null
        var localShowHidden: Boolean? = null
        var localFavoritesCount: Int? = null
        var localTimezone: String? = null
        var localCreatedAt: String? = null
        var localUpdatedAt: String? = null
        var localDeletedAt: String? = null
        var localScriptsCount: Int? = null
        var localName: String? = null
        var localIotLockedId: String? = null
        var localDevicesAutoUpdate: Boolean? = null
        var localId: String? = null
        var localDevicesGroupsCount: Int? = null
        var localLocation: Location? = null

        // Starts with every bit set, and each property read clears its bit, so a low bit still set
        // means that key never appeared and its default should be used. A key present with JSON
        // null still clears its bit and passes null explicitly.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any name not listed, including
            // snake_case keys such as devices_count. If a key repeats, the later value wins and
            // its bit is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    localDevicesCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    localAccess = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    localAlarmed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    localShowHidden = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    localFavoritesCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    localTimezone = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    localCreatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    localUpdatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    localDeletedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    localScriptsCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }
                10 -> {
                    localName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1024.inv())
                }
                11 -> {
                    localIotLockedId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }
                12 -> {
                    localDevicesAutoUpdate = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }
                13 -> {
                    localId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8192.inv())
                }
                14 -> {
                    localDevicesGroupsCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (16384.inv())
                }
                15 -> {
                    localLocation = nullableLocationAdapter.fromJson(reader)
                    mask = mask and (32768.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would meet the value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 16 properties were read: use the primary constructor directly
        return if (mask == -65536) {
            ServerHouse(
                localDevicesCount,
                localAccess,
                localAlarmed,
                localShowHidden,
                localFavoritesCount,
                localTimezone,
                localCreatedAt,
                localUpdatedAt,
                localDeletedAt,
                localScriptsCount,
                localName,
                localIotLockedId,
                localDevicesAutoUpdate,
                localId,
                localDevicesGroupsCount,
                localLocation,
            )
        } else {
            // The Kotlin compiler's synthetic defaults constructor takes the sixteen properties,
            // then an Int bitmask of parameters to default, then a DefaultConstructorMarker. These
            // types must match that signature exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = constructorRef ?: ServerHouse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Location::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Passes mask as the defaults bitmask and null as the marker, so in the name and id
            // example every other property gets its default of null. Reflection wraps any
            // exception the constructor throws in an InvocationTargetException.
            localConstructor.newInstance(
                localDevicesCount,
                localAccess,
                localAlarmed,
                localShowHidden,
                localFavoritesCount,
                localTimezone,
                localCreatedAt,
                localUpdatedAt,
                localDeletedAt,
                localScriptsCount,
                localName,
                localIotLockedId,
                localDevicesAutoUpdate,
                localId,
                localDevicesGroupsCount,
                localLocation,
                mask,
                null,
            )
        }
    }

    /**
     * Writes camelCase keys, so its output reads back through fromJson, and Gson's snake_case
     * names never appear here.
     */
    override fun toJson(writer: JsonWriter, value_: ServerHouse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written even when null. Whether a null name-value pair reaches the
        // output depends on the writer's serializeNulls setting, which drops it when off.
        writer.beginObject()
        writer.name("devicesCount")
        nullableIntAdapter.toJson(writer, value_.devicesCount)

        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)

        writer.name("alarmed")
        nullableBooleanAdapter.toJson(writer, value_.alarmed)

        writer.name("showHidden")
        nullableBooleanAdapter.toJson(writer, value_.showHidden)

        writer.name("favoritesCount")
        nullableIntAdapter.toJson(writer, value_.favoritesCount)

        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)

        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)

        writer.name("scriptsCount")
        nullableIntAdapter.toJson(writer, value_.scriptsCount)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("iotLockedId")
        nullableStringAdapter.toJson(writer, value_.iotLockedId)

        writer.name("devicesAutoUpdate")
        nullableBooleanAdapter.toJson(writer, value_.devicesAutoUpdate)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("devicesGroupsCount")
        nullableIntAdapter.toJson(writer, value_.devicesGroupsCount)

        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)

        writer.endObject()
    }
}
