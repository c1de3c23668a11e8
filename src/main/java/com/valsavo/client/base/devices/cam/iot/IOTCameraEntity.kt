/*
 * Wraps a stored Device as an IoT camera and forwards IDevice members to a delegate built from the
 * same record. Camera-specific state such as status, snapshot and stream URLs, model and WebRTC
 * support lives in the record's customData under fixed keys, so it persists with the Device. The
 * companion factory turns an API camera entity into a new record marked for sync addition. It then
 * writes state through these properties.
 */
package com.valsavo.client.base.devices.cam.iot

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DOOR_SENSOR
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.entities.Device

/**
 * By default the delegate wraps the same Device, so delegated members and the properties below act
 * on one record.
 */
class IOTCameraEntity(p: Device, val idevice: IDevice = IDeviceRealiz(p)) :
    IBaseIOTCamera(p), IDevice by idevice {

    override fun equals(other: Any?): Boolean {
        // Two cameras are equal when the Device behind each is equal, as reported by getDevice.
        return p == (other as IBaseDevice).getDevice()
    }

    /**
     * None of these properties has a backing field: each read and write goes straight to
     * customData.
     */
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

    /**
     * A record without a stored model reports "iot".
     */
    override var model: String
        get() = p.customData.safeGet("model")?.asString() ?: "iot"
        set(value) {
            p.customData.safeAddProperty("model", value)
        }

    var rtsp_url: String?
        get() = p.customData.safeGet("rtsp_url")?.asString()
        set(value) {
            p.customData.safeAddProperty("rtsp_url", value)
        }

    /**
     * A missing or absent flag reads as false.
     */
    var isWebRtcSupported: Boolean
        get() = p.customData.safeGet("webrtcSupported")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("webrtcSupported", value)
        }

    companion object {
        fun create(
            camera: com.valsavo.android.iot.api.personal.entity.IOTCameraEntity,
            houseId: Int,
            houseIdV5: String
        ): IOTCameraEntity {
            // Optional API parameters fall back to defaults, for example an empty name, the
            // door-sensor icon and a default room key, with hidden and favorite set to false.
            val entity = IOTCameraEntity(
                Device(
                    camera.natural_id.toString(),
                    camera.created_at,
                    updatedAt = camera.updated_at,
                    id = camera.id,
                    houseId = houseId,
                    houseIdV5 = houseIdV5,
                    deviceClass = DeviceClass.iot.type,
                    type = Types.TYPE_VALSAVO_IOT_CAMERA.key,
                    deviceMode = Types.TYPE_VALSAVO_IOT_CAMERA.key,
                    icon = camera.parameters?.icon ?: DOOR_SENSOR.strPresent,
                    name = camera.parameters?.name ?: "",
                    room = camera.parameters?.room ?: "default_room_name",
                    hidden = camera.parameters?.isHidden() ?: false,
                    favorite = camera.parameters?.isFavorite() ?: false,
                ).apply {
                    // New records are flagged for addition, and syncTime is in seconds, for
                    // example 1700000000123 ms gives 1700000000.
                    sync = Sync.SYNC_ADD
                    syncTime = System.currentTimeMillis() / 1000
                }
            )
            // These writes need the constructed entity, because each setter stores into the
            // wrapped Device's customData.
            entity.status = camera.state?.status
            entity.live_snapshot_url = camera.state?.live_snapshot_url
            entity.rtsp_url = camera.state?.rtsp_url
            // A null flag from the API becomes false.
            entity.isWebRtcSupported = camera.webrtcSupported == true
            // A missing order becomes Int.MAX_VALUE, so the camera comes after every explicit
            // position when sorted in ascending order.
            entity.globalPosition = camera.parameters?.deviceOrder?.roomOrder ?: Int.MAX_VALUE
            entity.favoritePosition = camera.parameters?.deviceOrder?.favoriteOrder ?: Int.MAX_VALUE
            return entity
        }
    }
}
