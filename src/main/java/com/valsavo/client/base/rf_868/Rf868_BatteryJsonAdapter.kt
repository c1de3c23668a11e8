/*
 * Converts Rf868.Battery to and from a JSON object whose keys are val for the integer value and
 * low for the low flag. Reading walks the object key by key and ignores unknown keys. Writing
 * emits val, then low.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_BatteryJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Battery>() {
    /**
     * Index 0 is val and index 1 is low, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "val",
        "low"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value"
    )

    private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isLow"
    )

    /**
     * 35 is the exact result length: a 21-character prefix, 13 characters for Rf868.Battery and
     * one parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Rf868.Battery").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Battery {
        reader.beginObject()
        var value: Int? = null
        // Both fields stay null when their keys are absent, so an empty object yields
        // Battery(null, null).
        var isLow: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = intAdapter.fromJson(reader)
                1 -> isLow = boolAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Battery(
            value = value,
            isLow = isLow
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.Battery?
    ) {
        // A null Battery is refused instead of being written as JSON null. Wrapping the adapter
        // with nullSafe() covers that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("val")
        intAdapter.toJson(writer, value_.value)

        writer.name("low")
        boolAdapter.toJson(writer, value_.isLow)

        writer.endObject()
    }
}
