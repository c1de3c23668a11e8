/*
 * Serializes Rf868.Dimmer as a JSON object of four Boolean flags, on, err_t, off_t and off_p, and
 * one integer, uout. fromJson fills one nullable local per key, using the index from options, and
 * builds the Dimmer from them at the end. toJson writes the five keys back in the same order.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_DimmerJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Dimmer>() {
    /**
     * Indices 0 to 3 are the Boolean keys and 4 is uout. Inserting a key here shifts every index
     * that the when in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "on",
        "err_t",
        "off_t",
        "off_p",
        "uout"
    )

    /**
     * This single Boolean adapter handles all four flags.
     */
    private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "on"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "uout"
    )

    /**
     * 34 is 21 for the prefix, 12 for Rf868.Dimmer and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Rf868.Dimmer").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Dimmer {
        reader.beginObject()
        var on: Boolean? = null
        var err_t: Boolean? = null
        var off_t: Boolean? = null
        var off_p: Boolean? = null
        // A key that is absent leaves its field null, and a key that appears twice keeps its last
        // value.
        var uout: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> on = boolAdapter.fromJson(reader)
                1 -> err_t = boolAdapter.fromJson(reader)
                2 -> off_t = boolAdapter.fromJson(reader)
                3 -> off_p = boolAdapter.fromJson(reader)
                4 -> uout = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key's name is still pending after selectName returns -1, so
                    // skipName must run before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Dimmer(
            on = on,
            err_t = err_t,
            off_t = off_t,
            off_p = off_p,
            uout = uout
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.Dimmer?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("on")
        boolAdapter.toJson(writer, value_.on)

        writer.name("err_t")
        boolAdapter.toJson(writer, value_.err_t)

        writer.name("off_t")
        boolAdapter.toJson(writer, value_.off_t)

        writer.name("off_p")
        boolAdapter.toJson(writer, value_.off_p)

        writer.name("uout")
        intAdapter.toJson(writer, value_.uout)

        writer.endObject()
    }
}
