/*
 * Converts TimeItem to and from a JSON object keyed start_time, stop_time, enable and repeat,
 * handing each value to an adapter taken from the supplied Moshi instance. fromJson collects
 * fields into locals plus a bitmask of the keys that appeared. It then builds the object through
 * the plain constructor, or through the cached reflective defaults constructor when a key was
 * missing. toJson writes the four keys back in a fixed order.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeItemJsonAdapter(moshi: Moshi) : JsonAdapter<TimeItem>() {

    /**
     * Positions in this list are the indexes selectName returns in fromJson, so reordering it
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_time", "stop_time",
            "enable", "repeat")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "startTime")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "enable")

    private val repeatAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), kotlin.collections.emptySet(), "repeat")

    @Volatile
    private var constructorRef: Constructor<TimeItem>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TimeItem").append(')') }

    override fun fromJson(reader: JsonReader): TimeItem {
        var startTime: String? = null
        var stopTime: String? = null
        var enable: Boolean? = null
        var repeat: List<Int>? = null
        // All bits start set, and each key read clears its own bit (bit 0 for start_time through
        // bit 3 for repeat); bits left set tell the defaults constructor which parameters take
        // their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    stopTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    enable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    repeat = repeatAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so "repeat": null gives null
                    // rather than the empty-list default.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all four low bits are cleared; e.g. JSON without repeat leaves mask0
        // at 0xfffffff8 and takes the reflective path, so repeat becomes an empty list.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TimeItem(
                startTime = startTime,
                stopTime = stopTime,
                enable = enable,
                repeat = repeat
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<TimeItem> = this.constructorRef ?:
                TimeItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which arguments to replace with defaults, and
            // the trailing null fills its marker parameter.
            localConstructor.newInstance(
                /* startTime = */ startTime,
                /* stopTime = */ stopTime,
                /* enable = */ enable,
                /* repeat = */ repeat,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimeItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("stop_time")
        stringAdapter.toJson(writer, value_.stopTime)
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.name("repeat")
        repeatAdapter.toJson(writer, value_.repeat)
        writer.endObject()
    }
}
