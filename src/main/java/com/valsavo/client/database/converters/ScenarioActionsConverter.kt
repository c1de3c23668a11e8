/*
 * Keeps a scenario's list of Action objects in one Room column as a JSON array, serialized by a
 * Moshi list adapter from Koin.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.valsavo.client.base.scenario.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.lang.reflect.ParameterizedType

class ScenarioActionsConverter : KoinComponent {

    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value
    
    private val listType: ParameterizedType =
        Types.newParameterizedType(List::class.java, Action::class.java)

    /**
     * Resolved once per converter instance from listType, so Moshi must be able to adapt Action by
     * then.
     */
    val adapter: JsonAdapter<List<Action>> = moshi.adapter(listType)

    @TypeConverter
    fun listToString(list: List<Action>): String = adapter.toJson(list)

    @Throws(IOException::class)
    @TypeConverter
    fun stringToList(data: String): List<Action> = adapter.fromJson(data).orEmpty()
}
