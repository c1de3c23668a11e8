/*
 * Converts RGBW to and from a JSON object with keys R, G, B and W, using one shared Int adapter
 * for all four values. Reading walks the object once. It matches each name against a fixed option
 * list, keeps values in nullable locals and skips unknown names. The object is built only after
 * endObject, so a missing key throws instead of taking a default. Writing emits the four keys in a
 * fixed order and rejects a null value.
 */
package com.valsavo.client.modules.settings.device.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RGBWJsonAdapter(moshi: Moshi
) : JsonAdapter<RGBW>() {
    /**
     * The index order here must match the 0 to 3 branches in fromJson, or values would land in the
     * wrong channels.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("R","G","B","W")
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,emptySet(),"r")
    override fun toString(): String = "GeneratedJsonAdapter(RGBW)"
    override fun fromJson(reader: JsonReader): RGBW {
        var r: Int? = null
        var g: Int? = null
        var b: Int? = null
        var w: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one read wins.
            when (reader.selectName(nameOptions)) {
                    0 -> r = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "R", reader)
                1 -> g = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("g", "G", reader)
                2 -> b = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("b", "B", reader)
                3 -> w = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("w", "W", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RGBW(
              r = r ?: throw Util.missingProperty("r", "R", reader),
            g = g ?: throw Util.missingProperty("g", "G", reader),
            b = b ?: throw Util.missingProperty("b", "B", reader),
            w = w ?: throw Util.missingProperty("w", "W", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RGBW?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("R")
        intAdapter.toJson(writer, value_.r)
                 writer.name("G")
        intAdapter.toJson(writer, value_.g)
                 writer.name("B")
        intAdapter.toJson(writer, value_.b)
                 writer.name("W")
        intAdapter.toJson(writer, value_.w)
                 writer.endObject()
    }
}
