/*
 * Converts a roller-switch JSON object with keys st and ch to and from Rf868.RollerSwitch using
 * Moshi. Both values are optional: fromJson leaves a property null when its key is absent, and
 * toJson always writes both names.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Rf868_RollerSwitchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rf868.RollerSwitch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("st", "ch")

  private val stateAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "state")

  private val isChangedNowAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChangedNow")

  /**
   * Capacity 40 is the exact length: 21 + 18 + 1.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Rf868.RollerSwitch").append(')')
  }

  /**
   * Unknown keys are skipped, and a repeated st or ch overwrites the earlier value. An empty
   * object gives both state and isChangedNow as null.
   */
  public override fun fromJson(reader: JsonReader): Rf868.RollerSwitch {
    var state: Int? = null
    var isChangedNow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = stateAdapter.fromJson(reader)
        1 -> isChangedNow = isChangedNowAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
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

  /**
   * A null root throws; wrap the adapter in nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: Rf868.RollerSwitch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("st")
    stateAdapter.toJson(writer, value_.state)
    writer.name("ch")
    isChangedNowAdapter.toJson(writer, value_.isChangedNow)
    writer.endObject()
  }
}
