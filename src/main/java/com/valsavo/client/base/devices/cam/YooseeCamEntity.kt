/*
 * Wraps a Device and exposes a Yoosee camera's settings as typed properties stored under keys in
 * its customData, each with a default for a missing key. Quality is kept as an integer rather than
 * a string. copy builds an entity on p.copy() of the source device and reassigns the listed
 * properties, model included.
 */
package com.valsavo.client.base.devices.cam

import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class YooseeCamEntity(p: Device) : BaseCamEntity(p) {

    // password
    var password: String
        get() = p.customData.safeGet("password")?.asString() ?: "123"
        set(value) {
            p.customData.safeAddProperty("password", value)
        }

    // model
    override var model: String
        get() = p.customData.safeGet("model")?.asString() ?: "RV-3407"
        set(value) {
            p.customData.safeAddProperty("model", value)
        }

    // quality, defaults to QUALITY_SD
    var quality: Int
        get() = p.customData.safeGet("quality")?.asInt() ?: QUALITY_SD
        set(value) {
            // quality is read with asInt, so a missing key gives QUALITY_SD, which is 5.
            p.customData.safeAddProperty("quality", value)
        }

    // auto track
    var autoTrack: Boolean
        get() = p.customData.safeGet("auto_track")?.asBoolean() ?: true
        set(value) {
            // The stored key is "auto_track", not the property name; a missing key reads as true.
            p.customData.safeAddProperty("auto_track", value)
        }

    // motion sensor
    var motionSensor: Boolean
        get() = p.customData.safeGet(COLUMN_MOTION_SENSOR)?.asBoolean() ?: true
        set(value) {
            // Getter and setter share COLUMN_MOTION_SENSOR, so the key cannot drift between them;
            // a missing value reads as true.
            p.customData.safeAddProperty(COLUMN_MOTION_SENSOR, value)
        }

    // mute
    var mute: Boolean
        get() = p.customData.safeGet("mute")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("mute", value)
        }

    fun copy(entity: YooseeCamEntity): YooseeCamEntity {
        // Values come through the source's getters, so absent keys arrive as defaults such as
        // password "123" and autoTrack true.
        return YooseeCamEntity(entity.p.copy()).apply {
            this.id = entity.id
            this.naturalId = entity.naturalId
            this.password = entity.password
            this.record = entity.record
            this.alarm = entity.alarm
            this.autoTrack = entity.autoTrack
            this.siren = entity.siren
            this.notify = entity.notify
            this.quality = entity.quality
            this.mute = entity.mute
            this.houseId = entity.houseId
            this.name = entity.name
            this.model = entity.model
        }
    }

    companion object {
        const val COLUMN_MOTION_SENSOR = "motion_sensor"
        const val QUALITY_SD = 5
    }
}
