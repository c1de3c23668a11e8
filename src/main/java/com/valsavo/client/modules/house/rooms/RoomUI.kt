/*
 * Holds a Room together with whether it is the selected row.
 */
package com.valsavo.client.modules.house.rooms

import com.valsavo.client.database.entities.Room

class RoomUI(var select: Boolean, val room: Room)
