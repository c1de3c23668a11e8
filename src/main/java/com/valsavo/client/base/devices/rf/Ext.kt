/*
 * Extension helpers that read RF and Wi-Fi devices. One derives an integer power reading, one
 * folds sensor, switch, roller and button flags into a single active state, and one packs an RF
 * entity's id, type and value type into an RfDevice code. getPower tries the Wi-Fi relay reading
 * before the generic toCC() conversion. toRfDevice relies on RfDevice's bit layout, where the id
 * sits above the low four bits and the type in the top byte.
 */
package com.valsavo.client.base.devices.rf

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IRollerSwitchProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISwitchProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.getWiFiRFtype
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiRele

/**
 * Returns null for Wi-Fi wall switches. Otherwise it yields the first positive reading truncated
 * toward zero, so 12.9 gives 12, and a zero or negative reading counts as no reading.
 */
fun IBaseDevice.getPower(): Int? {
    if (this is WifiDeviceEntity) {
        if (DeviceType.isTypeOf(deviceType, arrayListOf(DeviceType.WallSwitch1, DeviceType.WallSwitch2))) {
            return null
        }

        wifiDevice.let { rub ->
            if (rub is WifiRele && (rub.isPowerRelay || rub.isPowerRelay1)) {
                val power = rub.pact
                if (power > 0) {
                    return power.toInt()
                }
            }
        }
    }

    // Reached for non-Wi-Fi devices, and for Wi-Fi ones whose relay reading is absent or not
    // positive; any converted type other than BinarySwitch gives null.
    when (val cc = toCC()) {
        is BinarySwitch -> {
            if (cc.power > 0f) {
                return cc.power.toInt()
            }
        }
    }
    return null
}

/**
 * Null means the device carries none of the checked property interfaces. Otherwise the result is
 * true when any carried flag reports leakage, gas, glass, movement, an open contact, smoke, a
 * switch channel on, a roller state or a pressed button.
 */
fun IBaseDevice.rfIsActive(): Boolean? {
    val leakage = this as? ILeakageProperty<*>
    val gas = this as? IGasProperty<*>
    val glass = this as? IGlassProperty<*>
    val motion = this as? IMotionProperty<*>
    val open = this as? IOpenProperty<*>
    val smoke = this as? ISmokeProperty<*>
    val relay = this as? ISwitchProperty<*>
    val roller = this as? IRollerSwitchProperty<*>
    val buttons = this as? IButtonsProperty<*>
    val active = this as? IActiveProperty<*>

    if (leakage == null && gas == null && glass == null && motion == null && open == null && smoke == null && relay == null && roller == null && buttons == null && active == null) {
        return null
    }

    // The == true tests treat a null channel or button as off; roller status 1 or 2 both count as
    // active, and any other status counts as idle.
    return (leakage != null && leakage.leakage) || (gas != null && gas.gas) || (glass != null && glass.glass) || (motion != null && motion.isMove) || (open != null && open.open) || (smoke != null && smoke.smoke) || (relay != null && relay.sw1 == true) || (relay != null && relay.sw2 == true) || (relay != null && relay.sw3 == true) || (relay != null && relay.sw4 == true) || (roller != null && roller.statusRollerSwitch == 1) || (roller != null && roller.statusRollerSwitch == 2) || (buttons != null && buttons.btn1 == true) || (buttons != null && buttons.btn2 == true) || (buttons != null && buttons.btn3 == true)
}

/**
 * Example: naturalId 0x123 gives rf 0x1230, then setType writes the type code into bits 24-31 and
 * keeps the id bits.
 */
fun RfDeviceEntity.toRfDevice(): RfDevice {
    val id = p.naturalId.toInt()
    var rf = RfDevice(id shl 4)

    val type = DeviceType.wifiRFFromString(p.type)
    rf.setType(type.getWiFiRFtype(), true)

    // Gas and PIR sensors get value types 14 and 10 in the low four bits, keeping the id and type
    // byte; other types keep value type 0.
    when (type) {
        DeviceType.WifiRFGasSensor -> {
            rf = RfDevice(rf.forValueType(14, true))
        }
        DeviceType.WifiRFPirSensor -> {
            rf = RfDevice(rf.forValueType(10, true))
        }
        else -> {

        }
    }

    return rf
}
