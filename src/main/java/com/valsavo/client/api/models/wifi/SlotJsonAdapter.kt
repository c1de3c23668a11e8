/*
 * Moshi adapter that reads and writes Slot as a JSON object with two string fields, device_id and
 * slot. fromJson loops over the keys and maps each known key by its index in options. It skips
 * unknown keys along with their values. It builds Slot only after endObject and throws if either
 * field is missing or null.
 */
package com.valsavo.client.api.models.wifi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlotJsonAdapter(moshi: Moshi) : JsonAdapter<Slot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "slot")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceCloudId")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Slot").append(')') }

  override fun fromJson(reader: JsonReader): Slot {
    var deviceCloudId: String? = null
    var slot: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            deviceCloudId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCloudId",
                "device_id", reader)
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        1 -> {
            slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"slot":"a"} with no device_id throws a missing-property error that names
    // deviceCloudId and device_id.
    return Slot(
        deviceCloudId = deviceCloudId ?: throw Util.missingProperty("deviceCloudId", "device_id",
            reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Slot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceCloudId)
    writer.name("slot")
    stringAdapter.toJson(writer, value_.slot)
    writer.endObject()
  }
}
