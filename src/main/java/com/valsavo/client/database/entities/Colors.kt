/*
 * Room entity that stores one color's r, g, b, w and br values, inherited from RGBColor, together
 * with an id key and a date stamp in milliseconds.
 */
package com.valsavo.client.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class Colors : RGBColor {


    @PrimaryKey
    var id: Long? = null
    var date: Long = 0L

    constructor()

    constructor(red: Int, green: Int, blue: Int, white: Int, brightness: Int) {
        r = red
        g = green
        b = blue
        w = white
        br = brightness

        // Milliseconds here, unlike the seconds used by BaseSyncEntity.
        date = System.currentTimeMillis()

    }

    /**
     * Copies only the five channel values, so id stays null and date stays 0.
     */
    constructor(color: RGBColor) {
        r = color.r
        g = color.g
        b = color.b
        w = color.w
        br = color.br

    }

    constructor(color: RGBColor, date: Date) {
        r = color.r
        g = color.g
        b = color.b
        w = color.w
        br = color.br

        // Date.time gives epoch milliseconds, which matches the unit used by the five-value
        // constructor.
        this.date = date.time
    }

    companion object {
        const val TABLE_NAME = "Color"

    }
}
