/*
 * Turns a device type string plus a state map into a concrete Wi-Fi device model.
 * createDeviceForType parses the string with DeviceType, walks an ordered list of type families
 * and instantiates the matching WifiDevice subclass, falling back to UnknownWiFiDevice. create
 * then loads the state map into that instance and finally stamps the caller's raw type string onto
 * it. The object holds no state, so each call is independent.
 */
package com.valsavo.client.base.devices.wifi.model.factory

import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WallSwitch2
import com.valsavo.client.base.devices.wifi.model.WallSwitch3
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiHub
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiLightBand
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick

object LocalDeviceFactory {

    /**
     * The first matching branch wins, so the order decides the class when a type passes several
     * checks. Outlet, base-relay and single-gang wall switch types all become WifiRele, while two-
     * and three-gang switches become WallSwitch2 and WallSwitch3. Every branch sets deviceType to
     * the parsed type's toString, which create later replaces.
     */
    private fun createDeviceForType(type: String): WifiDevice {
        val deviceType = DeviceType.deviceTypeFromString(type)
        return when {
            DeviceType.isTypeOf(deviceType, Types.TYPE_OUTLET_V1) -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_OUTLET) -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_OUTLET32) -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            // Checked through the isBaseRelay extension rather than isTypeOf, and only after the
            // outlet families; it yields WifiRele like its neighbours.
            deviceType.isBaseRelay() -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_1_V1) -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_1) -> WifiRele().also { relay -> relay.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_2_V1) -> WallSwitch2().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_2) -> WallSwitch2().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_3_V1) -> WallSwitch3().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WALL_SWITCH_3) -> WallSwitch3().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_STICK) -> WifiStick().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_STICK_32) -> WifiStick().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_STICK_32_V3) -> WifiStick().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_POWER_STRIP) -> PowerStrip().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_RGB_LAMP) -> WifiLamp().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_RGB_BAND) -> WifiLightBand().also { it.deviceType = deviceType.toString() }
            DeviceType.isTypeOf(deviceType, Types.TYPE_WIFI_HUB) -> WifiHub().also { it.deviceType = deviceType.toString() }
            else -> UnknownWiFiDevice().also { it.deviceType = deviceType.toString() }
        }
    }

    fun create(type: String, data: Map<String, Any>): WifiDevice {
        val device = createDeviceForType(type)
        // State is applied while deviceType still holds the parsed form, so updateCurrentState
        // sees that value and not the raw input.
        device.updateCurrentState(data)
        // Assigned last, so the returned device reports the exact string passed in rather than the
        // parsed form.
        device.deviceType = type
        return device
    }
}
