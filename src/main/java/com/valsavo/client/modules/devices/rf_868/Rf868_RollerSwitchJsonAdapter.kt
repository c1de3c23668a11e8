/*
 * Converts between a two-key JSON object and Rf868.RollerSwitch using Moshi. "st" carries an
 * optional integer state and "ch" an optional Boolean flag. Both may be null or absent, so reading
 * never fails for a missing key.
 */
package com.valsavo.client.modules.devices.rf_868


import com.valsavo.client.base.rf_868.Rf868
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_RollerSwitchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rf868.RollerSwitch>() {

    /**
     * fromJson's branches 0 and 1 depend on this order: "st" must stay first and "ch" second.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("st", "ch")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "state")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChangedNow")

    override fun toString(): String {
        // The capacity of 40 is the exact length of the result: 21 characters for the prefix, 18
        // for the type name and 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("Rf868.RollerSwitch").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Rf868.RollerSwitch {
        var state: Int? = null
        var isChangedNow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither key is required, so an empty object yields a RollerSwitch with both
                // values null.
                0 -> state = nullableIntAdapter.fromJson(reader)
                1 -> isChangedNow = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and value are both skipped, which keeps the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.RollerSwitch(
            state = state,
            isChangedNow = isChangedNow
        )
    }

    override fun toJson(writer: JsonWriter, rs: Rf868.RollerSwitch?) {
        if (rs == null) {
            // A null RollerSwitch is rejected. Writing one requires wrapping this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("st")
            nullableIntAdapter.toJson(writer, rs.state)
            writer.name("ch")
            nullableBooleanAdapter.toJson(writer, rs.isChangedNow)
            writer.endObject()
        }
    }
}
