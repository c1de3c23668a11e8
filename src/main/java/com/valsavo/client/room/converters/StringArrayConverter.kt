/*
 * Lets Room store List<String> columns as Gson JSON text and turn that text back into lists.
 */
package com.valsavo.client.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringArrayConverter {

    private val gson = Gson()

    @TypeConverter
    fun listToString(list: List<String>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String): List<String> {
        // TypeToken keeps the String element type that erasure would drop.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }
}
