/*
 * Presents a Fenrofen camera's settings as typed properties over the wrapped Device's customData,
 * each stored under a fixed string key. Every getter reads its key and falls back to a default
 * when the key is absent, and every setter writes back under the same key. copy builds a new
 * entity on p.copy() of the source device and then reassigns properties from the source, while
 * isBatteryCameraOrDorbell and qualityAsVideoId derive answers from model and quality.
 */
package com.valsavo.client.base.devices.cam

import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class FenrofenCamEntity(p: Device) : BaseCamEntity(p) {

    // quality - 'hd', 'sd'
    var quality: String
        get() = p.customData.safeGet("quality")?.asString() ?: QUALITY_HD
        set(value) {
            // Any string is stored unchecked; with no stored value quality reads as "hd", and
            // qualityAsVideoId maps every value other than "hd" to 1.
            p.customData.safeAddProperty("quality", value)
        }

    // model
    override var model: String
        get() = p.customData.safeGet("model")?.asString() ?: "RV-Fenrofen"
        set(value) {
            p.customData.safeAddProperty("model", value)
        }

    // status
    var status: String?
        get() = p.customData.safeGet("status")?.asString()
        set(value) {
            p.customData.safeAddProperty("status", value)
        }

    // mute
    var mute: Boolean
        get() = p.customData.safeGet("mute")?.asBoolean() ?: true
        set(value) {
            // With no stored value mute reads as true, so a camera starts muted until false is
            // written.
            p.customData.safeAddProperty("mute", value)
        }

    // isAsFriend
    var isAsFriend: Boolean
        get() = p.customData.safeGet("isAsFriend")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("isAsFriend", value)
        }

    // pushNotifyMotion
    var pushNotifyMotion: Boolean
        get() = p.customData.safeGet("pushNotifyMotion")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("pushNotifyMotion", value)
        }

    // pushNotifyNoise
    var pushNotifyNoise: Boolean
        get() = p.customData.safeGet("pushNotifyNoise")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("pushNotifyNoise", value)
        }

    fun copy(entity: FenrofenCamEntity): FenrofenCamEntity {
        // Values are read through the source's getters, so an absent key arrives here as its
        // default, for example mute as true.
        return FenrofenCamEntity(entity.p.copy()).apply {
            this.id = entity.id
            this.naturalId = entity.naturalId
            this.record = entity.record
            this.alarm = entity.alarm
            this.siren = entity.siren
            this.notify = entity.notify
            this.quality = entity.quality
            this.mute = entity.mute
            this.houseId = entity.houseId
            this.name = entity.name
            this.favorite = entity.favorite
            this.isAsFriend = entity.isAsFriend
            this.status = entity.status
        }
    }

    companion object {
        const val QUALITY_HD = "hd"
        const val QUALITY_SD = "sd"
    }

    fun isBatteryCameraOrDorbell(): Boolean {
        // Because a missing model reads as "RV-Fenrofen", a camera with no stored model is never
        // treated as battery-powered or a doorbell.
        return listOf("RV-3428", "RV-3429", "RV-3440", "RV-3442").contains(this.model)
    }

    fun qualityAsVideoId(): Int {
        // Only the exact string "hd" gives 0; "sd" or any other string gives 1.
        return if (quality == QUALITY_HD) 0 else 1
    }
}
