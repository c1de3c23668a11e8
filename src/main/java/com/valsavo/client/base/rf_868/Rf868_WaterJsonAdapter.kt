/*
 * Converts Rf868.Water to and from a JSON object with integer keys volume and flow. A single
 * nullable Int adapter reads and writes both values. Input keys may appear in any order and
 * unknown ones are skipped, while output always lists volume then flow.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_WaterJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Water>() {
    /**
     * selectName yields 0 for volume and 1 for flow; other names yield -1.
     */
    private val options = JsonReader.Options.of("volume", "flow")

    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "volume")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Rf868.Water").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Water {
        var volume: Int? = null
        var flow: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> volume = integerAdapter.fromJson(reader)
                1 -> flow = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Water(
            volume = volume,
            flow = flow
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.Water?) {
        // Only the Water object must be non-null; its null fields are passed on to the Int
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("volume")
        integerAdapter.toJson(writer, value_.volume)
        writer.name("flow")
        integerAdapter.toJson(writer, value_.flow)
        writer.endObject()
    }
}
