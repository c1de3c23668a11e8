/*
 * Room type converters that store a list of strings as a JSON array string, using a Gson instance
 * this class creates itself.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class StringArrayConverter {

	private val gson = Gson()

	@TypeConverter
	fun listToString(list: List<String>): String = gson.toJson(list)

	@TypeConverter
	fun stringToList(data: String): List<String> {
		// The anonymous TypeToken subclass keeps List<String>, so Gson parses each element as a
		// string.
		val listType = object : TypeToken<List<String>>() {

        }.type

		return gson.fromJson(data, listType)
	}
}
