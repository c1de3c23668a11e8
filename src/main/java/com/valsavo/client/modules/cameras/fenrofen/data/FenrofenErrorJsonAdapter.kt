/*
 * Reads and writes FenrofenError as a JSON object, passing each field to Moshi's Int or String
 * adapter. Reading collects fields by name in any order and fails when either field is null or
 * absent. Writing emits code, then msg.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FenrofenErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenrofenError>() {
  /**
   * Index order matches the when branches below, so 0 is code and 1 is msg.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FenrofenError").append(')') }

  override fun fromJson(reader: JsonReader): FenrofenError {
    var code: Int? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        -1 -> {
          // An unrecognised key gives -1, so both its name and its value are skipped to keep the
          // reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value, and a missing key throws only after the object is
    // closed.
    return FenrofenError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FenrofenError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }
}
