/*
 * Moshi adapter that turns a JSON object holding a slots array into ConfigSlots and back. Each
 * list element is handled by the Slot adapter that the Moshi instance supplies. Reading walks the
 * object's keys once and keeps the last slots value seen. It throws if slots is null or absent.
 */
package com.valsavo.client.api.models.wifi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigSlotsJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigSlots>() {
  /**
   * selectName returns 0 for "slots". Any other key returns -1 and is skipped together with its
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slots")

  private val listOfSlotAdapter: JsonAdapter<List<Slot>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Slot::class.java), emptySet(),
      "slots")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConfigSlots").append(')') }

  override fun fromJson(reader: JsonReader): ConfigSlots {
    var slots: List<Slot>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            slots = listOfSlotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots",
                "slots", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing slots key fails here instead of defaulting to an empty list.
    return ConfigSlots(
        slots = slots ?: throw Util.missingProperty("slots", "slots", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigSlots?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slots")
    listOfSlotAdapter.toJson(writer, value_.slots)
    writer.endObject()
  }
}
