/*
 * Wraps a stored Device record as an IoT intercom. The intercom-only values live as named keys in
 * the record's customData, and the generic device members are delegated to an IDevice built from
 * the same record. Each getter reads its key with safeGet and converts it, falling back to a fixed
 * default when the key is missing. Each setter writes back with safeAddProperty, so the wrapper
 * keeps none of these values apart from p. The companion create builds a fresh Device from a
 * Relay, marks it synced, then fills every custom key; equality and hashing look only at the
 * wrapped Device.
 */
package com.valsavo.client.base.devices.iot

import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

/**
 * By default the delegate wraps the same p, so delegated members and the properties below act on
 * one record.
 */
class IOTIntercomEntity(val p: Device, val idevice: IDevice = IDeviceRealiz(p)) :
    IBaseIOTDevice,
    IDevice by idevice {

    // The intercom-specific fields are stored in the custom data of the underlying device entity
    var intercomId: Int?
        get() = p.customData.safeGet("intercomId")?.asInt() ?: 0
        set(value) {
            // Although the type is Int?, reading a missing key gives 0, never null.
            p.customData.safeAddProperty("intercomId", value)
        }
    var status: String?
        get() = p.customData.safeGet("status")?.asString()
        set(value) {
            p.customData.safeAddProperty("status", value)
        }
    var live_snapshot_url: String?
        get() = p.customData.safeGet("live_snapshot_url")?.asString()
        set(value) {
            p.customData.safeAddProperty("live_snapshot_url", value)
        }
    var rtsp_url: String?
        get() = p.customData.safeGet("rtsp_url")?.asString()
        set(value) {
            p.customData.safeAddProperty("rtsp_url", value)
        }
    var sipAccountProxy: String?
        get() = p.customData.safeGet("sipAccountProxy")?.asString()
        set(value) {
            p.customData.safeAddProperty("sipAccountProxy", value)
        }
    var sipAccountExUser: String?
        get() = p.customData.safeGet("sipAccountExUser")?.asString()
        set(value) {
            p.customData.safeAddProperty("sipAccountExUser", value)
        }
    var geoUnitId: Int
        get() = p.customData.safeGet("geoUnitId")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("geoUnitId", value)
        }
    /**
     * A missing key reads as true, so an intercom with no stored flag counts as notifying.
     */
    var notify: Boolean?
        get() = p.customData.safeGet("notify")?.asBoolean() ?: true
        set(value) {
            p.customData.safeAddProperty("notify", value)
        }
    /**
     * A missing key falls back to "iot_relay", matching the type key that create sets.
     */
    var model: String
        get() = p.customData.safeGet("model")?.asString() ?: "iot_relay"
        set(value) {
            p.customData.safeAddProperty("model", value)
        }
    var geoUnitShortName: String
        get() = p.customData.safeGet("geoUnitShortName")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("geoUnitShortName", value)
        }
    var isFaceDetection: Boolean
        get() = p.customData.safeGet("isFaceDetection")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("isFaceDetection", value)
        }
    /**
     * The property name and the stored key "webrtcSupported" differ; renaming either must keep
     * that key so existing records still read.
     */
    var isWebRtcSupported: Boolean
        get() = p.customData.safeGet("webrtcSupported")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("webrtcSupported", value)
        }
    /**
     * Any IBaseDevice that wraps an equal Device counts as equal; for other objects the safe cast
     * yields null, so the result is false.
     */
    override fun equals(other: Any?): Boolean {
        return this.p == (other as? IBaseDevice)?.getDevice()
    }

    /**
     * Hashing p alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = p.hashCode()

    companion object {
        fun create(relay: Relay, houseId: Int, houseIdV5: String): IOTIntercomEntity {

            // The id and naturalId both come from the relay id, and both timestamps are
            // milliseconds stored as strings. The name is the custom name when it is non-empty,
            // otherwise the relay name.
            val d = Device(
                id = relay.id.toString(),
                createdAt = System.currentTimeMillis().toString(),
                updatedAt = System.currentTimeMillis().toString(),
                naturalId = relay.id.toString(),
                houseId = houseId,
                houseIdV5 = houseIdV5,
                deviceClass = DeviceClass.iot.type,
                type = Types.TYPE_IOT_RELAY.key,
                deviceMode = Types.TYPE_IOT_RELAY.key,
                name = if (!relay.userSettings.customName.isNullOrEmpty()) relay.userSettings.customName
                    ?: relay.name else relay.name,
                room = "default_room_name",
                hidden = relay.userSettings.isHidden ?: false,
                favorite = relay.userSettings.isFavorite ?: false,
            )
            d.sync = 1
            // syncTime is in seconds, unlike the millisecond createdAt and updatedAt strings.
            d.syncTime = System.currentTimeMillis() / 1000
            // The wrapper is built only after d exists, so each setter below writes into
            // d.customData.
            val intercom = IOTIntercomEntity(d)
            intercom.intercomId = relay.intercomId
            intercom.status = relay.status
            intercom.live_snapshot_url = relay.liveSnapshotUrl
            intercom.rtsp_url = relay.rtspUrl
            intercom.isFaceDetection = relay.isFaceDetection
            // A null webrtcSupported is stored as false.
            intercom.isWebRtcSupported = relay.webrtcSupported == true
            intercom.geoUnitId = relay.geoUnitId
            intercom.sipAccountProxy = relay.sipAccountProxy
            intercom.sipAccountExUser = relay.sipAccountExUser
            intercom.geoUnitShortName = relay.geoUnitShortName
            intercom.notify = relay.intercomSettings.notify
            // When no order is set, Int.MAX_VALUE is used, which places such entries after any
            // ordered one in an ascending sort.
            intercom.globalPosition = relay.userSettings.roomOrder ?: Int.MAX_VALUE
            intercom.favoritePosition = relay.userSettings.favoriteOrder ?: Int.MAX_VALUE
            return intercom
        }
    }
}
