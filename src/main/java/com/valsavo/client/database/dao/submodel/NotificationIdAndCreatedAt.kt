/*
 * Pairs a notification id with its createdAt value, both kept as strings.
 */
package com.valsavo.client.database.dao.submodel

data class NotificationIdAndCreatedAt(
    val id: String,
    val createdAt: String
)
