/*
 * Gives a room-count row a display name by localizing its room value.
 */
package com.valsavo.client.base.entities_utils

import com.valsavo.client.database.dao.submodel.DevicesCountInRoom

fun DevicesCountInRoom.getRoomName(): String = room.getLocalizeName()
