/*
 * Notification record with house, type, payload and nullable creation time; @Keep stops code
 * shrinking from removing it, and only text is mutable.
 */
package com.valsavo.client.api.models.notification.cloud

import androidx.annotation.Keep
import java.sql.Timestamp

@Keep
data class NotificationCloud(
        val id: String,
        val created_at: Timestamp?,
        val type : String,
        val house_id : String,
        val data : NotificationCloudData,
        var text: String? = "",
        val cc : Boolean = false
)
