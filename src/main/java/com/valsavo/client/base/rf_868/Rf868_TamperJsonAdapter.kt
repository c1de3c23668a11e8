/*
 * Converts Rf868.Tamper to and from a JSON object using the same st and ch keys as the switch
 * adapter, here meaning isTamper and isChangedNow. Both values pass through one nullable Boolean
 * adapter, so a missing key yields a null property. Unknown keys are skipped.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_TamperJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Tamper>() {
    /**
     * selectName returns 0 for st and 1 for ch. Any other name returns -1 and falls to the skip
     * branch.
     */
    private val options = JsonReader.Options.of("st", "ch")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isTamper")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Rf868.Tamper").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Tamper {
        var isTamper: Boolean? = null
        var isChangedNow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isTamper = booleanAdapter.fromJson(reader)
                1 -> isChangedNow = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Tamper(
            isTamper = isTamper,
            isChangedNow = isChangedNow
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.Tamper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order st then ch, whatever order they were read in.
        writer.beginObject()
        writer.name("st")
        booleanAdapter.toJson(writer, value_.isTamper)
        writer.name("ch")
        booleanAdapter.toJson(writer, value_.isChangedNow)
        writer.endObject()
    }
}
