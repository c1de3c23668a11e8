/*
 * Models one notification entry; every field is required except snapshot_url, which defaults to
 * null.
 */
package com.valsavo.client.api.models.notification.cloud

import androidx.annotation.Keep
import java.sql.Timestamp

@Keep
data class NotificationV5Demo(
    val id: String,
    val created_at: Timestamp,
    val type: String,
    val icon: Int,
    val snapshot_url: String? = null,
    val text: String,
)
