/*
 * Gives one place to build camera, controller and IoT entities. Each method hands its arguments
 * unchanged to the matching entity's create function and returns what it builds. The methods share
 * no state and can be called in any order. The three IoT methods each take an API-side object plus
 * both a numeric house id and a string house id.
 */
package com.valsavo.client.base.devices

import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.IOTIntercomEntity

/**
 * Thin wrappers that pass their arguments on to the entities' create factories.
 */
object Creater {
    fun createCameraIp(
        houseId: Int,
        naturalId: String,
        deviceName: String?,
        modelName: String?
    ): CameraIP {
        return CameraIP.create(
            houseId = houseId,
            naturalId = naturalId,
            deviceName = deviceName,
            modelName = modelName
        )
    }

    /**
     * When room is omitted, the literal "default_room_name" is what reaches
     * ControllerEntity.create.
     */
    fun createControllerEntity(
        houseId: Int,
        ccid: String,
        deviceName: String?,
        pin: String?,
        room: String = "default_room_name"
    ): ControllerEntity {
        return ControllerEntity.create(
            houseId = houseId,
            ccid = ccid,
            deviceName = deviceName,
            pin = pin,
            room = room
        )
    }

    /**
     * The cameras parameter is the API package's IOTCameraEntity, a different type from the local
     * IOTCameraEntity returned, hence the fully qualified name.
     */
    fun createIOTCameraEntity(
        cameras: com.valsavo.android.iot.api.personal.entity.IOTCameraEntity,
        houseId: Int,
        houseIdV5: String
    ): IOTCameraEntity {
        return IOTCameraEntity.create(cameras, houseId, houseIdV5)
    }

    fun createIOTDeviceEntity(
        device: IotDevice,
        houseId: Int,
        houseIdV5: String
    ): IOTDeviceEntity {
        return IOTDeviceEntity.create(device, houseId, houseIdV5)
    }

    fun createIOTIntercomEntity(
        relay: Relay,
        houseId: Int,
        houseIdV5: String
    ): IOTIntercomEntity {
        return IOTIntercomEntity.create(relay, houseId, houseIdV5)
    }


}
