package com.valsavo.client.notifications

/**
 * The events table that NotificationDao's queries join by name. No schema in the tree declares
 * it; only its name is used, in query text that NotificationDao_Impl does not run.
 */
object EventEntity {
    const val TABLE_NAME = "Event"
}
