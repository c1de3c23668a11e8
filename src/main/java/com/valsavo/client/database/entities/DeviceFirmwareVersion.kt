/*
 * Room entity that keeps one firmware version per device type and records when that version last
 * changed.
 */
package com.valsavo.client.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DeviceFirmwareVersion {

    @PrimaryKey
    var deviceType: String = ""
    var firmwareVersion: String = ""
        set(value) {

            // Setting the current value again returns early, so releasedTime moves only on a real
            // change.
            if (value==field){
                return
            }

            field = value

            releasedTime = System.currentTimeMillis()
        }
    var releasedTime: Long = System.currentTimeMillis()
    companion object {
        const val TABLE_NAME = "DeviceFirmwareVersion"
    }
}
