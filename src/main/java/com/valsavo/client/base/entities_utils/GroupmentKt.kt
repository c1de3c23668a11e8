/*
 * Exposes a group's room as a localized name. A null room, or any default room, is stored as the
 * fixed key "default_room_name".
 */
package com.valsavo.client.base.entities_utils

import com.valsavo.client.database.entities.Groupment

var Groupment.roomName: String
    get() = (this.room ?: "default_room_name").getLocalizeName()
    set(value) {
        this.room = if (value.isDefaultRoom) "default_room_name" else value
    }
