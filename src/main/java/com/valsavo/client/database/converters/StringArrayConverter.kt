/*
 * Room type converter that stores a List<String> as JSON text in a single column and reads it
 * back, using a Moshi adapter built once per converter instance.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

class StringArrayConverter : KoinComponent {

    private val moshi by inject<Moshi>()

    private val listType = Types.newParameterizedType(List::class.java, String::class.java)
    /**
     * Building the adapter at construction resolves the injected Moshi at once, so Koin must
     * already provide Moshi when Room creates this converter.
     */
    val adapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(listType)

    @TypeConverter
    fun listToString(list: List<String>): String = adapter.toJson(list)

    /**
     * A stored JSON null decodes to an empty list, while malformed text throws instead.
     */
    @TypeConverter
    @Throws(IOException::class)
    fun stringToList(data: String): List<String> = adapter.fromJson(data) ?: listOf()

}
