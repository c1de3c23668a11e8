/*
 * Converts Rf868.Move to and from a JSON object where key "st" holds isMove and key "ch" holds
 * isChangedNow, with both read and written through one nullable Boolean adapter from Moshi.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Rf868_MoveJsonAdapter(moshi: Moshi) : JsonAdapter<Rf868.Move>() {
  /**
   * selectName matches keys against this list by position, so 0 means "st", 1 means "ch", and -1
   * means any other key.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("st", "ch")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMove")

  public override fun toString(): String {
    val __sb = StringBuilder(32) .append("GeneratedJsonAdapter(") .append("Rf868.Move") .append(')')
    return __sb.toString()
  }

  public override fun fromJson(reader: JsonReader): Rf868.Move {
    var isMove: Boolean? = null
    var isChangedNow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside the list are skipped along with their values. A missing key leaves its field
      // null, and a repeated key keeps the last value read.
      when (reader.selectName(nameOptions)) {
        0 -> isMove = booleanAdapter.fromJson(reader)
        1 -> isChangedNow = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Rf868.Move(
        isMove = isMove,
        isChangedNow = isChangedNow,
        )
  }

  public override fun toJson(writer: JsonWriter, value_: Rf868.Move?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
    // Both keys are written on every call, even when a field is null; in that case the Boolean
    // adapter emits JSON null.
    writer.beginObject()
    writer.name("st")
    booleanAdapter.toJson(writer, value_.isMove)
    writer.name("ch")
    booleanAdapter.toJson(writer, value_.isChangedNow)
    writer.endObject()
  }
}
