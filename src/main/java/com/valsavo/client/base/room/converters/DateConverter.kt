/*
 * Room type converters that store a Date as epoch milliseconds and rebuild it, with null mapped to
 * null both ways.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timestampToDate(date: Long?): Date? = date?.let { Date(it) }
}
