/*
 * Converts JSON-RPC request objects to and from JSON with Moshi, using the wire names id, method,
 * params and jsonrpc. Reading walks the object once, keeps each recognised value and clears a bit
 * in a mask whenever a defaulted argument appears. After the loop, the mask chooses between the
 * plain constructor and a reflectively found constructor that fills in the missing defaults.
 * Writing emits all four names in a fixed order.
 */
package com.valsavo.client.modules.devices.command_interactors

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class JsonRpcRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonRpcRequest>() {
  /**
   * The index order here matches the case order in fromJson: 0 is id, 1 is method, 2 is params and
   * 3 is jsonrpc.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "method", "params",
      "jsonrpc")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  /**
   * This adapter is used for both method and jsonrpc.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "method")

  private val paramsAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Any::class.java), emptySet(), "params")

  /**
   * This is filled the first time a read lacks a defaulted field. It is volatile so other threads
   * see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<JsonRpcRequest>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JsonRpcRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonRpcRequest {
    // The mask starts with every bit set. Bits 2 and 3 stand for params and version and are
    // cleared when those keys are read, and the bits for id and method are never touched.
    var mask0 = -1
    var id: Long? = null
    var method: String? = null
    var params: Map<String, Any?>? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          method = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("method", "method", reader)
        }
        2 -> {
          params = paramsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("params", "params", reader)
          // Marks the defaulted "params" argument as given
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          version = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("version", "jsonrpc", reader)
          // Marks the defaulted "version" argument as given
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, which means both params and version were read,
    // so the casts below cannot meet null.
    if (mask0 == 0xfffffff3.toInt()) {
      return JsonRpcRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        params = params as Map<String, Any?>,
        version = version as String
      )
    }
    // Kotlin's default-argument constructor takes the four values, the mask and a marker, and a
    // set bit makes it use the default for that argument. For example, if only params is present
    // the mask is 0xfffffffb, so version gets its default and the null passed for it is ignored.
    val constructor = constructorCache ?: JsonRpcRequest::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, String::class.java, Map::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorCache = it
    }
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        method ?: throw Util.missingProperty("method", "method", reader),
        params,
        version,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonRpcRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
