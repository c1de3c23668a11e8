/*
 * Maps an INew camera's password, model, quality and mute settings onto keys in the wrapped
 * Device's customData, with each getter supplying a default when its key is absent. qualityMode
 * turns the quality string into a numeric mode, and copy rebuilds an entity on p.copy() of the
 * source device before reassigning properties from the source.
 */
package com.valsavo.client.base.devices.cam

import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class INewCamEntity(p: Device) : BaseCamEntity(p) {

    // password
    var password: String
        get() = p.customData.safeGet("password")?.asString() ?: DEFAULT_PASSWORD
        set(value) {
            // With no stored password the getter returns DEFAULT_PASSWORD, so callers never
            // receive null.
            p.customData.safeAddProperty("password", value)
        }

    // model
    override var model: String
        get() = p.customData.safeGet("model")?.asString() ?: "RV-3409"
        set(value) {
            p.customData.safeAddProperty("model", value)
        }

    // quality - 'hd', 'sd', 'low'
    var quality: String
        get() = p.customData.safeGet("quality")?.asString() ?: QUALITY_SD
        set(value) {
            // A missing quality reads as "sd", which qualityMode turns into 2.
            p.customData.safeAddProperty("quality", value)
        }

    // hd -> 1, low -> 3, anything else -> 2
    fun qualityMode(): Int {
        return when (quality) {
            QUALITY_HD -> 1
            QUALITY_LOW -> 3
            else -> 2
        }
    }

    // mute
    var mute: Boolean
        get() = p.customData.safeGet("mute")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("mute", value)
        }

    fun copy(entity: INewCamEntity): INewCamEntity {
        // Reading through the source's getters means a missing password arrives here as "admin"
        // and a missing quality as "sd".
        return INewCamEntity(entity.p.copy()).apply {
            this.id = entity.id
            this.naturalId = entity.naturalId
            this.password = entity.password
            this.record = entity.record
            this.alarm = entity.alarm
            this.siren = entity.siren
            this.notify = entity.notify
            this.quality = entity.quality
            this.mute = entity.mute
            this.houseId = entity.houseId
            this.name = entity.name
            this.favorite = entity.favorite
        }
    }

    companion object {
        const val DEFAULT_PASSWORD = "admin"
        const val QUALITY_HD = "hd"
        const val QUALITY_SD = "sd"
        const val QUALITY_LOW = "low"
    }
}
