/*
 * Builds a demo Wi‑Fi device record from a WifiDevice, saves it and returns it. A Device row is
 * made from fixed demo values and the default name string for its type. It is then wrapped as a
 * power strip or plain Wi‑Fi entity and given its brand and key. It is saved through
 * WiFiEntityRepository and, when the house has a controller, also added to the control center.
 */
package com.valsavo.client.repositories.user

import android.content.Context
import com.valsavo.client.base.devices.base.views.getDefault
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.hasController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal suspend fun saveDemoWifiDevice(wifiDevice: WifiDevice, house: House, room: String?, brand: String): WifiDeviceEntity {
    val deviceType = DeviceType.fromString(wifiDevice.deviceType)
    val stringResource = deviceType.defName
    // The default device name is resolved through a Context taken from Koin
    val name = object : KoinComponent {
        val value: Context by inject()
    }.value.getString(stringResource)
    // name is asserted non-null; a null room saves the device without a room. The two timestamps
    // are millisecond strings.
    val wiFiEntity = Device(
        wifiDevice.naturalId,
        System.currentTimeMillis().toString(),
        null,
        System.currentTimeMillis().toString(),
        "demo1",
        house.id,
        "demo",
        DeviceClass.wifi.type,
        wifiDevice.deviceType,
        "0",
        0,
        getDefault(wifiDevice).toString(),
        name!!,
        room,
        false,
        true
    ).apply { sync = 1 }.also {
        // syncTime is in seconds, while the constructor timestamps are in milliseconds; for
        // example, 1700000000123 ms gives 1700000000.
        it.syncTime = System.currentTimeMillis() / 1000
    }.let {
        // Strip3 types, and types that count as Strip3, get the PowerStripEntity wrapper; every
        // other type gets WifiDeviceEntity.
        if (DeviceType.isTypeOf(deviceType, DeviceType.Strip3)) PowerStripEntity(it) else WifiDeviceEntity(it)
    }
    wiFiEntity.apply {
        this.brandName = brand
        key = wifiDevice.key
        // For an unknown device, the brand passed in is overwritten by onCmd, and the type becomes
        // TYPE_UNKNOWN.
        if (wifiDevice is UnknownWiFiDevice) {
            this.brandName = wifiDevice.onCmd
            this.type = Types.TYPE_UNKNOWN.toString()
        }
    }
    WiFiEntityRepository.saveModification(wiFiEntity, true)

    // The entity is saved and returned either way; only a house with a controller also registers
    // it with controlCenterManager.
    if (house.hasController()) {
        DemoRepository.controlCenterManager.addWiFiDevice(wiFiEntity)
    }
    return wiFiEntity
}
