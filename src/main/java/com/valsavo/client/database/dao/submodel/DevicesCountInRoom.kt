/*
 * Pairs a possibly null room name with the number of its devices.
 */
package com.valsavo.client.database.dao.submodel

data class DevicesCountInRoom(
    val room: String?, val count: Int
)
