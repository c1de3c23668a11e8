/*
 * Maps Rf868.Firmware to a JSON object where ver carries the version string and build the build
 * number. Reading fills each field from its key and skips unknown keys. Writing emits ver, then
 * build.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rf868_FirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Firmware>() {
    /**
     * Index 0 is ver and 1 is build, and the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ver",
        "build"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "version"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "build"
    )

    /**
     * 36 is 21 prefix characters, 14 for Rf868.Firmware and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Rf868.Firmware").append(')')
    }

    override fun fromJson(reader: JsonReader): Rf868.Firmware {
        reader.beginObject()
        var version: String? = null
        // If the ver or build key is absent, that field of the result holds null.
        var build: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = stringAdapter.fromJson(reader)
                1 -> build = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rf868.Firmware(
            version = version,
            build = build
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Rf868.Firmware?
    ) {
        // A null Firmware is rejected here; only a nullSafe() wrapper turns it into JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null fields. The writer's serializeNulls setting decides
        // whether such pairs reach the output.
        writer.name("ver")
        stringAdapter.toJson(writer, value_.version)

        writer.name("build")
        intAdapter.toJson(writer, value_.build)

        writer.endObject()
    }
}
