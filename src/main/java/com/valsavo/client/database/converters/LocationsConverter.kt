/*
 * Serializes a Location to JSON for a Room column and back, through the generated
 * LocationJsonAdapter built with a Koin-injected Moshi.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.valsavo.client.database.entities.Location
import com.valsavo.client.database.entities.LocationJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

class LocationsConverter : KoinComponent {

    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value
    
    /**
     * Built at construction, so Moshi must already be registered in Koin when Room creates this
     * converter.
     */
    val adapter: JsonAdapter<Location> = LocationJsonAdapter(moshi)

    @TypeConverter
    fun locationToString(location: Location): String = adapter.toJson(location)

    @Throws(IOException::class)
    @TypeConverter
    fun stringToLocation(stringLocation: String): Location =
        adapter.fromJson(stringLocation) ?: Location()
}
