/*
 * Room entity that records one firmware status per device id, along with the device type and the
 * time in milliseconds when the status was last assigned.
 */
package com.valsavo.client.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class DeviceFirmwareStatus {

    constructor()

    @Ignore
    constructor(naturalId: String, deviceType: String, status: Int) {
        this.deviceId = naturalId
        this.deviceType = deviceType
        this.status = status

    }


    @PrimaryKey
    var deviceId: String = ""


    var deviceType: String = ""

    var status: Int = 0
        set(value) {
            field = value
            lastUpdatedTime = System.currentTimeMillis()

        }

    var lastUpdatedTime: Long = 0


    companion object {
        const val TABLE_NAME = "DeviceFirmwareStatus"
    }
}
