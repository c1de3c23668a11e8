/*
 * Room type converters that store a list of floats as a JSON array string, using a Gson instance
 * injected through Koin.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.valsavo.client.Di

import org.koin.core.component.inject

class FloatArrayConverter {

	private val gson: Gson by Di.inject()

    @TypeConverter
	fun listToString(list: List<Float>): String {
        return gson.toJson(list)
	}

    @TypeConverter
	fun stringToList(data: String): List<Float> {
        // The TypeToken subclass keeps the generic List<Float> type, so Gson knows the element
        // type when parsing.
        val listType = object : TypeToken<List<Float>>() {}.type
        return gson.fromJson(data, listType)
	}
}
