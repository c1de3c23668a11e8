/*
 * Tracks a device's firmware status and when that status was last set.
 */
package com.valsavo.client.model.entity

class DeviceFirmwareStatus {
    var lastUpdatedTime: Long = 0
    var status: Int = 0
        set(value) {
            field = value
            // Every assignment, constructor included, restamps lastUpdatedTime, even when the
            // value is unchanged.
            lastUpdatedTime = System.currentTimeMillis()
        }
    var deviceId: String = ""
    var deviceType: String = ""

    constructor()
    constructor(deviceId: String, deviceType: String, status: Int) : this() {
        this.deviceId = deviceId
        this.deviceType = deviceType
        this.status = status
    }
}
