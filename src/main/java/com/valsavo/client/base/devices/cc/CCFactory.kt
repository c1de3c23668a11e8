/*
 * Turns any device wrapper into a cc-class object. toCC extracts the Device record, and
 * createCCDevice picks a concrete class from the record's class and type, building a fresh
 * instance around that record. Only records whose deviceClass equals the cc_sub type get an
 * object.
 */
package com.valsavo.client.base.devices.cc

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isUnknown
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.cc.devices.Dimmer
import com.valsavo.client.base.devices.cc.devices.Roller
import com.valsavo.client.base.devices.cc.devices.Unknown
import com.valsavo.client.base.devices.cc.devices.ZWaveController
import com.valsavo.client.base.devices.cc.sensors.HumiditySensor
import com.valsavo.client.base.devices.cc.sensors.LightSensor
import com.valsavo.client.base.devices.cc.sensors.OpenSensor
import com.valsavo.client.base.devices.cc.sensors.Thermometer
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.entities.Device

/**
 * Returns null, with nothing built, whenever getDevice yields no record.
 */
fun IBaseDevice?.toCC(): IBaseDevice? {
    val device = this.getDevice()
    return device?.createCCDevice()
}

// Devices that are not cc_sub, or whose type matches none of the branches, yield null
private fun Device.createCCDevice(): IBaseDevice? {
    // Stays null unless a branch below assigns it.
    var ccDevice: IBaseDevice? = null
    if (deviceClass == DeviceClass.cc_sub.type) {
        val deviceType = getDeviceType()
        // Branches are tested top to bottom and the first match wins, so the isUnknown check
        // shadows the ZwaveController and HumiditySensor branches for any type it accepts.
        when {
            DeviceType.isTypeOf(deviceType, DeviceType.BinarySwitch) -> ccDevice = BinarySwitch(this)
            // RGB lamps and multi-relays reuse the binary-switch class. This is the only branch
            // that sets a field after construction, giving moduleName the Wi-Fi module type.
            DeviceType.isTypeOf(deviceType, listOf(DeviceType.RGBLamp, DeviceType.MultiRelay)) -> {
                ccDevice = BinarySwitch(this).apply {
                    moduleName = DeviceModule.MODULE_TYPE_WIFI.type
                }
            }
            DeviceType.isTypeOf(deviceType, DeviceType.BinarySensor) -> ccDevice = OpenSensor(this)
            DeviceType.isTypeOf(deviceType, DeviceType.Dimmer) -> ccDevice = Dimmer(this)
            DeviceType.isTypeOf(deviceType, DeviceType.Thermometer) -> ccDevice = Thermometer(this)
            DeviceType.isTypeOf(deviceType, DeviceType.LightSensor) -> ccDevice = LightSensor(this)
            DeviceType.isTypeOf(deviceType, DeviceType.Roller) -> ccDevice = Roller(this)
            // Intercoms and auto cameras both map to the single CameraIP class.
            DeviceType.isTypeOf(deviceType, Types.TYPE_IP_INTERCOM)
                    || DeviceType.isTypeOf(deviceType, Types.TYPE_IP_AUTO_CAMERA) -> ccDevice = CameraIP(this)
            deviceType.isUnknown() -> ccDevice = Unknown(this)
            DeviceType.isTypeOf(deviceType, DeviceType.ZwaveController) -> ccDevice = ZWaveController(this)
            DeviceType.isTypeOf(deviceType, DeviceType.HumiditySensor) -> ccDevice = HumiditySensor(this)
        }
    }
    return ccDevice
}
