/*
 * Reads and writes Rf868.BallValveState as a JSON object with the short keys st, err and leak.
 * fromJson matches each key to an index in options and reads its value with the adapter for its
 * type. toJson writes the same three keys in the same order, so both directions share one key set.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_BallValveStateJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.BallValveState>() {
    /**
     * This order fixes the indices that selectName returns in fromJson: 0 is st, 1 is err and 2 is
     * leak.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "st",
        "err",
        "leak"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "state"
    )

    /**
     * This one Boolean adapter serves both err and leak.
     */
    private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isError"
    )

    /**
     * The capacity 42 is the exact length of the result: 21 characters of prefix, 20 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Rf868.BallValveState").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.BallValveState {
        reader.beginObject()
        var state: Int? = null
        var isError: Boolean? = null
        // A key missing from the input leaves its variable null. A repeated key overwrites the
        // earlier value, so the last one wins.
        var isLeak: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = intAdapter.fromJson(reader)
                1 -> isError = boolAdapter.fromJson(reader)
                2 -> isLeak = boolAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, whatever nested shape that value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.BallValveState(
            state = state,
            isError = isError,
            isLeak = isLeak
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.BallValveState?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written even when a value is null. Whether the null pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("st")
        intAdapter.toJson(writer, value_.state)

        writer.name("err")
        boolAdapter.toJson(writer, value_.isError)

        writer.name("leak")
        boolAdapter.toJson(writer, value_.isLeak)

        writer.endObject()
    }
}
