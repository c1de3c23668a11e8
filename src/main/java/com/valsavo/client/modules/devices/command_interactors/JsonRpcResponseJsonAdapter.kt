/*
 * Reads and writes JSON-RPC replies with Moshi. fromJson scans the object once, skips unknown keys
 * and requires only id. result and error stay null when they are absent or null in the JSON.
 * result is read with the adapter for Any, so its runtime type follows the JSON value, and error
 * is handed to the JsonRpcError adapter.
 */
package com.valsavo.client.modules.devices.command_interactors

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class JsonRpcResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonRpcResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "result", "error")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  private val resultAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "result")

  private val errorAdapter: JsonAdapter<JsonRpcError?> = moshi.adapter<JsonRpcError?>(JsonRpcError::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JsonRpcResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonRpcResponse {
    var id: Long? = null
    var result: Any? = null
    var error: JsonRpcError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id fails here, and a missing id fails after the loop.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // There is no null check here, so an explicit null or a missing key both leave result
        // null.
        1 -> result = resultAdapter.fromJson(reader)
        2 -> error = errorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return JsonRpcResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        result = result,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonRpcResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order id, result, error, whichever of them hold null.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
