/*
 * Serializes Rf868.Light as a JSON object whose val key holds an integer and err an error flag.
 * fromJson reads the keys in whatever order they arrive and skips unknown ones. toJson writes val,
 * then err.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_LightJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Light>() {
    /**
     * The indices from selectName are 0 for val and 1 for err.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "val",
        "err"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value"
    )

    private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isError"
    )

    /**
     * 33 is 21 prefix characters, 11 for Rf868.Light and the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Rf868.Light").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Light {
        reader.beginObject()
        var value: Int? = null
        // Absent keys keep their null start value, so an empty object produces Light(null, null).
        var isError: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = intAdapter.fromJson(reader)
                1 -> isError = boolAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName runs before
                    // skipValue, and skipValue also drops any nested value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Light(
            value = value,
            isError = isError
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.Light?
    ) {
        // The adapter does not accept null itself; callers that need JSON null wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("val")
        intAdapter.toJson(writer, value_.value)

        writer.name("err")
        boolAdapter.toJson(writer, value_.isError)

        writer.endObject()
    }
}
