/*
 * Converts Rf868.StFlags to and from a JSON object with keys id and flags, read into a nullable
 * Int and a nullable Boolean. Parsing accepts the keys in any order and skips any others, and
 * serializing always writes id and then flags.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_StFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.StFlags>() {
    /**
     * Position in this list is the index selectName returns, matching branch 0 for id and branch 1
     * for flags.
     */
    private val options = JsonReader.Options.of("id",
        "flags")

    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "id")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "flags")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Rf868.StFlags").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.StFlags {
        var id: Int? = null
        var flags: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> flags = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.StFlags(
            id = id,
            flags = flags
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.StFlags?) {
        // Only the StFlags object itself must be non-null. Null id or flags values are handed to
        // the inner adapters, and whether those keys appear depends on the writer's serializeNulls
        // setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("flags")
        booleanAdapter.toJson(writer, value_.flags)
        writer.endObject()
    }
}
