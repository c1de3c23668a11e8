/*
 * Converts Rf868.Leak to and from a JSON object of two Boolean flags, st and ch. Both keys share
 * one Boolean adapter. Unknown keys are skipped while reading, and writing emits st, then ch.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_LeakJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Leak>() {
    /**
     * st maps to index 0 and ch to index 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "st",
        "ch"
    )

    private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isLeak"
    )

    /**
     * 32 is 21 prefix characters plus 10 for Rf868.Leak plus one parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Rf868.Leak").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Leak {
        reader.beginObject()
        var isLeak: Boolean? = null
        // Missing keys leave these null, so an input with only st gives isChangedNow null.
        var isChangedNow: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isLeak = boolAdapter.fromJson(reader)
                1 -> isChangedNow = boolAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Leak(
            isLeak = isLeak,
            isChangedNow = isChangedNow
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.Leak?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output key order is st, then ch, whatever order the input used.
        writer.name("st")
        boolAdapter.toJson(writer, value_.isLeak)

        writer.name("ch")
        boolAdapter.toJson(writer, value_.isChangedNow)

        writer.endObject()
    }
}
