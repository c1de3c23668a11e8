/*
 * Converts JsonRpcCCSyncResponse to and from a JSON object keyed status, natural_id and error.
 * fromJson walks the object's entries, collects each matched value into a nullable local, and
 * checks the required fields only after the object closes. toJson writes the three names in a
 * fixed order.
 */
package com.valsavo.client.modules.devices.command_interactors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonRpcCCSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcCCSyncResponse>() {

    /**
     * Option indices 0, 1 and 2 select the when branches in fromJson, so this key order must match
     * them.
     */
    private val options = JsonReader.Options.of("status", "natural_id", "error")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")
    /**
     * Same String type as stringAdapter, but a JSON null is accepted; it is used only for error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): JsonRpcCCSyncResponse {
        reader.beginObject()
        var status: String? = null
        var ccNaturalId: String? = null
        var error: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status throws at once instead of being stored; natural_id below
                // is treated the same way.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> ccNaturalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ccNaturalId", "natural_id", reader)
                // Here a null value is kept, so "error": null and a missing error key both end as
                // null.
                2 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the object throws missingProperty here, e.g. a reply with
        // only status fails on natural_id.
        return JsonRpcCCSyncResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            ccNaturalId = ccNaturalId ?: throw Util.missingProperty("ccNaturalId", "natural_id", reader),
            error = error
        )
    }

    /**
     * value_ is nullable only to match the JsonAdapter signature; a null throws, so callers that
     * must write nulls wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: JsonRpcCCSyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("natural_id")
        stringAdapter.toJson(writer, value_.ccNaturalId)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the built text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(").append("JsonRpcCCSyncResponse").append(')')
    }
}
