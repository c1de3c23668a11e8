/*
 * A single shared converter that writes a string-keyed map of arbitrary values as a JSON object
 * and reads it back for Room.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.ParameterizedType

object MutableMapConverter : KoinComponent {
    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value

    var type: ParameterizedType =
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    /**
     * Created once from the first value of type. Values come back as Moshi's generic types, so
     * {"a":1} returns 1.0 as a Double.
     */
    var adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(type)

    @TypeConverter
    fun fromMapToString(map: Map<String, Any>): String = adapter.toJson(map)

    @TypeConverter
    fun fromStringToMap(str: String): Map<String, Any> = adapter.fromJson(str) ?: mutableMapOf()
}
