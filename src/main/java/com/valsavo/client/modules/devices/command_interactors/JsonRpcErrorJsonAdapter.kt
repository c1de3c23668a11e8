/*
 * Converts JsonRpcError to and from a JSON object whose code and message keys are both required.
 * fromJson gathers values by option index and skips unknown keys. It throws if either field is
 * null or still absent once the object ends. toJson writes both keys in that order.
 */
package com.valsavo.client.modules.devices.command_interactors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonRpcErrorJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcError>() {

    private val options = JsonReader.Options.of("code", "message")

    /**
     * Uses the primitive short type, so a code outside the Short range, such as 40000, fails in
     * Moshi's adapter instead of being cut down.
     */
    private val shortAdapter = moshi.adapter<Short>(Short::class.javaPrimitiveType!!, emptySet(), "code")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): JsonRpcError {
        reader.beginObject()
        var code: Short? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = shortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping the name and then its value lets the reader move past an extra key
                    // such as data without failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonRpcError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonRpcError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        shortAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(").append("JsonRpcError").append(')')
    }
}
