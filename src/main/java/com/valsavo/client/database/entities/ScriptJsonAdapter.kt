/*
 * Converts Script objects to and from JSON objects with Moshi, mapping each JSON key to a
 * constructor parameter through a fixed name table and passing values to per-type adapters
 * obtained once from the Moshi instance. Reading walks the object's keys and records which
 * defaultable parameters were seen in a bit mask. It then calls the Script constructor directly,
 * or, when some were absent, invokes a defaults constructor found by reflection and cached in a
 * field. Writing emits every property under the same key names that reading accepts.
 */
package com.valsavo.client.database.entities

import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.Condition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScriptJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Script>() {
    /**
     * The position of a name in this table is the index selectName returns, and the when branches
     * in fromJson depend on it. "house_id" feeds houseIdV5 and "id" feeds serverId, so reordering
     * or inserting names means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dbId", "kind", "junction",
        "houseId", "house_id", "updated_at", "hidden", "name", "icon", "created_at", "id",
        "conditions", "actions", "favorite", "room", "favoritePosition")

    /**
     * Shared by dbId and favoritePosition and typed for primitive int, unlike houseIdAdapter,
     * which is typed for a nullable Integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "dbId")

    private val kindAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "kind")

    /**
     * Shared by every nullable string field: junction, houseIdV5, updatedAt, name, icon,
     * createdAt, serverId and room.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "junction")

    private val houseIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "houseId")

    /**
     * Shared by hidden and favorite, both of which accept null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hidden")

    private val conditionsAdapter: JsonAdapter<List<Condition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Condition::class.java), emptySet(),
            "conditions")

    private val actionsAdapter: JsonAdapter<List<Action>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Action::class.java), emptySet(), "actions")

    /**
     * Holds the defaults constructor after the first fromJson that needs it. Volatile makes a
     * stored value visible to other threads; two threads racing here both look it up and store
     * equivalent results.
     */
    @Volatile
    private var constructorCache: Constructor<Script>? = null

    /**
     * The capacity of 28 matches the built text exactly: 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Script").append(')')
    }

    override fun fromJson(reader: JsonReader): Script {
        // Starts with every bit set, and each branch for a defaultable parameter clears that
        // parameter's bit (1 shifted by its position in the parameter list), so a bit still set
        // after the loop means absent, use the default. Bits 1, 11 and 12 (kind, conditions,
        // actions) are never cleared because those parameters have no default.
        var mask0 = -1
        // Starting at 0 only satisfies the type; if the key is absent, its mask bit stays set and
        // the defaults constructor ignores this value.
        var dbId: Int? = 0
        var kind: String? = null
        var junction: String? = null
        var houseId: Int? = null
        var houseIdV5: String? = null
        var updatedAt: String? = null
        var hidden: Boolean? = null
        var name: String? = null
        var icon: String? = null
        var createdAt: String? = null
        var id: String? = null
        var conditions: List<Condition>? = null
        var actions: List<Action>? = null
        var favorite: Boolean? = null
        var room: String? = null
        var favoritePosition: Int? = 0


        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside the options table, and those entries are
            // skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dbId = intAdapter.fromJson(reader)
                    // dbId may be absent, but an explicit JSON null throws here rather than
                    // falling back to the default.
                    if (dbId == null) {
                        throw Util.unexpectedNull("dbId", "dbId", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // kind is required: an explicit null fails here, and absence fails after the
                    // loop with missingProperty.
                    kind = kindAdapter.fromJson(reader)
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                }
                2 -> {
                    junction = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    houseId = houseIdAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // The key "house_id" is read as a string into houseIdV5, separately from the
                    // numeric "houseId".
                    houseIdV5 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    hidden = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    // The JSON key "id" becomes serverId, not dbId.
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    // Like kind, conditions and actions have no mask bit and must be present and
                    // non-null.
                    conditions = conditionsAdapter.fromJson(reader)
                    if (conditions == null) {
                        throw Util.unexpectedNull("conditions", "conditions", reader)
                    }
                }
                12 -> {
                    actions = actionsAdapter.fromJson(reader)
                    if (actions == null) {
                        throw Util.unexpectedNull("actions", "actions", reader)
                    }
                }
                13 -> {
                    favorite = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8192.inv())
                }
                14 -> {
                    room = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16384.inv())
                }
                15 -> {
                    favoritePosition = intAdapter.fromJson(reader)
                    if (favoritePosition == null) {
                        throw Util.unexpectedNull("favoritePosition", "favoritePosition", reader)
                    }
                    mask0 = mask0 and (32768.inv())
                }
            }
        }
        reader.endObject()
        // -59390 is -1 with bits 0, 2 to 10 and 13 to 15 cleared
        // (1+4+8+16+32+64+128+256+512+1024+8192+16384+32768 = 59389), meaning every defaultable
        // key was present. If only "room" is missing, bit 14 stays set, mask0 is -43006, and the
        // reflective branch runs.
        if (mask0 == -59390) {
            // All parameters with defaults are set, invoke the constructor directly

            return Script(
                dbId = dbId!!,
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                junction = junction,
                houseId = houseId,
                houseIdV5 = houseIdV5,
                updatedAt = updatedAt,
                hidden = hidden,
                name = name,
                icon = icon,
                createdAt = createdAt,
                serverId = id,
                conditions = conditions ?: throw Util.missingProperty("conditions", "conditions",
                    reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                favorite = favorite,
                room = room,
                favoritePosition = favoritePosition!!
            )
        } else {// Reflectively invoke the synthetic defaults constructor, then copy in all fields.
            // These parameter types must match Script's defaults constructor exactly: the 16
            // property types in order (favoritePosition as Integer.TYPE), then an int for the
            // mask, then the marker class. Any change to Script's parameters needs the same change
            // here, or getDeclaredConstructor throws.
            val localConstructor: Constructor<Script> = this.constructorCache
                ?: Script::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java,
                    Integer.TYPE, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it
                }
            // mask0 tells Script to substitute its own defaults for parameters whose bit is still
            // set, and the trailing null fills the marker parameter. Required values are checked
            // with missingProperty here as well.
            return localConstructor.newInstance(
                dbId,
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                junction,
                houseId,
                houseIdV5,
                updatedAt,
                hidden,
                name,
                icon,
                createdAt,
                id,
                conditions ?: throw Util.missingProperty("conditions", "conditions", reader),
                actions ?: throw Util.missingProperty("actions", "actions", reader),
                favorite,
                room,
                favoritePosition,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Script?) {
        // Only non-null values are written; nullable use goes through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same spelling as the options table. Whether null-valued
        // properties appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dbId")
        intAdapter.toJson(writer, value.dbId)
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("junction")
        stringAdapter.toJson(writer, value.junction)
        writer.name("houseId")
        houseIdAdapter.toJson(writer, value.houseId)
        // houseIdV5 is written under "house_id" and serverId under "id", mirroring fromJson.
        writer.name("house_id")
        stringAdapter.toJson(writer, value.houseIdV5)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value.hidden)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value.serverId)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value.conditions)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("room")
        stringAdapter.toJson(writer, value.room)
        writer.name("favoritePosition")
        intAdapter.toJson(writer, value.favoritePosition)
        writer.endObject()
    }
}
