/*
 * Converts the MiariError type to and from a JSON object with an integer "code" and a string "msg"
 * field, using Moshi. Reading walks the object's names through a prebuilt options table, hands
 * each value to a per-type adapter and skips unknown names. The result is built only after the
 * object closes, so both fields must be present and non-null. Writing emits the same two names in
 * a fixed order.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FenrofenCameraInteractor_MiariErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FenrofenCameraInteractor.MiariError>() {
    /**
     * selectName returns the index into this list: 0 for "code", 1 for "msg", -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    public override fun fromJson(reader: JsonReader): FenrofenCameraInteractor.MiariError {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                // The Kotlin property is message but the JSON key is "msg", so the error names
                // both.
                1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "msg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the whole object fails here, e.g. {"code":5} throws missingProperty
        // for message.
        return FenrofenCameraInteractor.MiariError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "msg", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FenrofenCameraInteractor.MiariError?) {
        // Null is never written as JSON null; callers needing that must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        this.stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(54){
            append("GeneratedJsonAdapter(")
            append("FenrofenCameraInteractor.MiariError")
            append(')')
        }
    }
}
