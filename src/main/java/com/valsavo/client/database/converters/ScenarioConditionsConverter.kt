/*
 * Stores a list of Condition objects in a single Room column as a JSON array and parses it back
 * with a Moshi list adapter obtained through Koin.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.valsavo.client.base.scenario.Condition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.lang.reflect.ParameterizedType

class ScenarioConditionsConverter : KoinComponent {

    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value
    
    private val listType: ParameterizedType =
        Types.newParameterizedType(List::class.java, Condition::class.java)

    /**
     * Built eagerly on construction, which forces the lazy Moshi lookup right away.
     */
    val adapter: JsonAdapter<List<Condition>> = moshi.adapter(listType)

    @TypeConverter
    fun listToString(list: List<Condition>): String = adapter.toJson(list)

    @Throws(IOException::class)
    @TypeConverter
    fun stringToList(data: String): List<Condition> = adapter.fromJson(data).orEmpty()
}
