/*
 * Converts Rf868.Switch to and from a JSON object where st holds isOn and ch holds isChangedNow,
 * both through one nullable Boolean adapter. Fields absent from the input stay null. Unknown keys
 * are skipped, name and value together, so the reader stays aligned on the next key.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_SwitchJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Switch>() {
    /**
     * Order matters here: selectName maps st to 0 and ch to 1, which are the cases handled in
     * fromJson.
     */
    private val options = JsonReader.Options.of("st", "ch")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isOn")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Rf868.Switch").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Switch {
        var isOn: Boolean? = null
        var isChangedNow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isOn = booleanAdapter.fromJson(reader)
                1 -> isChangedNow = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Switch(
            isOn = isOn,
            isChangedNow = isChangedNow
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rf868.Switch?) {
        // A null Switch throws, so callers that need to write one should wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("st")
        booleanAdapter.toJson(writer, value_.isOn)
        writer.name("ch")
        booleanAdapter.toJson(writer, value_.isChangedNow)
        writer.endObject()
    }
}
