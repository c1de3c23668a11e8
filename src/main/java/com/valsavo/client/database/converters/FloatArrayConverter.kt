/*
 * Stores a list of floats in one Room column as a JSON array and parses it back, using a Moshi
 * instance obtained from Koin.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.lang.reflect.ParameterizedType

class FloatArrayConverter : KoinComponent {

    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value
    
    /**
     * The boxed java.lang.Float is used because a generic List can only hold object types.
     */
    private val listType: ParameterizedType =
        Types.newParameterizedType(List::class.java, Float::class.javaObjectType)

    val adapter: JsonAdapter<List<Float>> = moshi.adapter(listType)

    @TypeConverter
    fun listToString(list: List<Float>): String = adapter.toJson(list)

    @Throws(IOException::class)
    @TypeConverter
    fun stringToList(data: String): List<Float> = adapter.fromJson(data).orEmpty()
}
