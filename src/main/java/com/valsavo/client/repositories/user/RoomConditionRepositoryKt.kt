/*
 * Reports whether the first room whose trueName matches is collapsed; returns false when no room
 * matches.
 */
@file:JvmName("RoomConditionRepositoryKt")

package com.valsavo.client.repositories.user

import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.Room

fun Collection<Room>.isCollapsed(roomName: String): Boolean {
    return find { it.trueName == roomName }?.isCollapsed ?: false
}
