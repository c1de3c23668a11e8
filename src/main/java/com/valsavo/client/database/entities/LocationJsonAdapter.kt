/*
 * Reads and writes Location JSON through Moshi. fromJson records in a bit mask which of the three
 * fields appeared, then calls the constructor directly when all were present. Otherwise it calls
 * Kotlin's synthetic defaults constructor, so absent fields keep their declared defaults.
 */
package com.valsavo.client.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
        /**
         * selectName returns an index into this list, so the order must match the cases in
         * fromJson.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("address", "lng", "lat")

        private val addressAdapter: JsonAdapter<Address?> =
            moshi.adapter(Address::class.java, emptySet(), "address")

        private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "lng")

        @Volatile
        private var constructorCache: Constructor<Location>? = null

        override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Location").append(')')
        }

        override fun fromJson(reader: JsonReader): Location {
            var address: Address? = null
            var lng: Double? = null
            var lat: Double? = null
            // Starts with all bits set; bits 0, 1 and 2 are cleared when address, lng and lat are
            // read, and any bit still set asks the defaults constructor for that default.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext())  {
                when (reader.selectName(options)) {
                    -1 ->  {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 ->  {
                        address = addressAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 ->  {
                        lng  = doubleAdapter.fromJson(reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 ->  {
                        lat  = doubleAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                }
            }
            reader.endObject()
            // Equals -1 with the three low bits cleared, meaning all fields appeared. Example:
            // JSON with only lat leaves 0xFFFFFFFB, so the reflective path runs and address
            // becomes Address().
            if (mask0 == 0xFFFFFFF8.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly
                return Location(
                    address = address,
                    lng = lng,
                    lat = lat
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<Location> = this.constructorCache ?:
                Location::class.java.getDeclaredConstructor(Address::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
                // Passes the three values, the mask and a null marker; where a bit is set, the
                // passed value is ignored.
                return localConstructor.newInstance(
                    address,
                    lng,
                    lat,
                    mask0,
                    null
                )
            }
        }

        override fun toJson(writer: JsonWriter, `value`: Location?) {
            if (`value` == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Always writes all three names and hands null values to the nested adapters.
            writer.beginObject()
            writer.name("address")
            addressAdapter.toJson(writer, `value`.address)
            writer.name("lng")
            doubleAdapter.toJson(writer, `value`.lng)
            writer.name("lat")
            doubleAdapter.toJson(writer, `value`.lat)
            writer.endObject()
        }
    }
