/*
 * Persists a Notification.NotificationData as JSON text in Room and rebuilds it, via the generated
 * Notification_NotificationDataJsonAdapter on a Koin-supplied Moshi.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.database.entities.Notification_NotificationDataJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

class NotificationDataConverter : KoinComponent {
    private val moshiLazy: Lazy<Moshi> = inject()
    private val moshi: Moshi
        get() = moshiLazy.value
    
    /**
     * Created when the converter is constructed, which reads the lazy Moshi immediately, so Koin
     * must be started first.
     */
    private val adapter: JsonAdapter<Notification.NotificationData> =
        Notification_NotificationDataJsonAdapter(moshi)

    @TypeConverter
    fun fromJsonObject(json: Notification.NotificationData): String = adapter.toJson(json)

    @TypeConverter
    @Throws(IOException::class)
    fun toJsonObject(str: String): Notification.NotificationData =
        adapter.fromJson(str) ?: Notification.NotificationData()
}
