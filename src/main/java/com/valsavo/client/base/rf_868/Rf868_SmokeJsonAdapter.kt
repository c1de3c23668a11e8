/*
 * Converts Rf868.Smoke to and from a JSON object whose short keys st, ch, err and val carry
 * isSmoke, isChangedNow, isError and value. One nullable Boolean adapter taken from the Moshi
 * instance serves all three flag keys, and a nullable Int adapter serves val. Reading gathers each
 * key into a local variable and builds the object after the closing brace, while writing emits all
 * four keys in that same fixed order.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_SmokeJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Smoke>() {
    /**
     * selectName returns the position of a matched name in this list, so this order fixes the when
     * branches below: st is 0 and val is 3.
     */
    private val options = JsonReader.Options.of("st", "ch", "err",
        "val")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isSmoke")

    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "value")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Rf868.Smoke").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Smoke {
        var isSmoke: Boolean? = null
        var isChangedNow: Boolean? = null
        var isError: Boolean? = null
        var value: Int? = null
        reader.beginObject()
        // Keys may come in any order. A missing key leaves its property null, and a repeated key
        // keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isSmoke = booleanAdapter.fromJson(reader)
                1 -> isChangedNow = booleanAdapter.fromJson(reader)
                2 -> isError = booleanAdapter.fromJson(reader)
                3 -> value = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Smoke(
            isSmoke = isSmoke,
            isChangedNow = isChangedNow,
            isError = isError,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.Smoke?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("st")
        booleanAdapter.toJson(writer, value_.isSmoke)
        writer.name("ch")
        booleanAdapter.toJson(writer, value_.isChangedNow)
        writer.name("err")
        booleanAdapter.toJson(writer, value_.isError)
        writer.name("val")
        integerAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
