/*
 * Converts Rf868.Temperature to and from a JSON object in which val carries a nullable Float
 * reading and err a nullable Boolean error flag. Reading walks the object key by key, skipping
 * names it does not know, and constructs the result only after endObject. Writing always emits val
 * before err.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_TemperatureJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Temperature>() {
    /**
     * Index 0 is val and index 1 is err, as matched by the when in fromJson.
     */
    private val options = JsonReader.Options.of("val",
        "err")

    private val floatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "value")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isError")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Rf868.Temperature").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Temperature {
        // Both start null, so an empty object {} yields a Temperature with value and isError both
        // null.
        var value: Float? = null
        var isError: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = floatAdapter.fromJson(reader)
                1 -> isError = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Temperature(
            value = value,
            isError = isError
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.Temperature?) {
        // Throws on a null Temperature; wrap with nullSafe() to allow writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("val")
        floatAdapter.toJson(writer, value_.value)
        writer.name("err")
        booleanAdapter.toJson(writer, value_.isError)
        writer.endObject()
    }
}
