package com.valsavo.client.modules.house.house

import com.valsavo.client.Di
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.WiFiEntityRepository
import org.koin.core.component.get
import timber.log.Timber

/**
 * A repository error is logged and returned as null, the same as a house with no controller.
 */
suspend fun House.getController(): ControllerEntity? {
    return try {
        ControllerRepository.getFirstHouseController(id)
    } catch (err: Exception) {
        Timber.d(err)
        null
    }
}

suspend fun House.hasControllerOutsideControlCenter(): Boolean {
    val controlCenterManager: ControlCenterManager = Di.get()
    
    // While the controller has had no connection for a long time, this is always false, even for
    // a house that has a controller.
    if (!controlCenterManager.noConnectionLongTime()) {
        return hasController()
    }
    
    return false
}

suspend fun House.hasController(): Boolean {
    return try {
        ControllerRepository.getFirstHouseController(id)
    } catch (err: Exception) {
        Timber.d(err)
        null
    } != null
}

// A master Wi-Fi device is any device whose type is not in the list of plain Wi-Fi devices.
suspend fun House.hasMasterWiFi(): Boolean {
    // Any type not listed, including an unknown one, counts as master; a house with no devices
    // gives false.
    return WiFiEntityRepository.getAllEntities(id, true).any { it: WifiDevicesEntity ->
        it.type !in arrayOf("wifi_striprgb_1_v1", "wifi_lamprgb_1_v1", "wifi_powerstrip_3_v1", "wifi_wallswitch",
                "wifi_wallswitch_1", "wifi_wallswitch_1_v1", "wifi_wallswitch_1_v2", "wifi_wallswitch_2",
                "wifi_wallswitch_2_v1", "wifi_wallswitch_2_v2", "wifi_wallswitch_3_v1")
    }
}

suspend fun House.hasAnyMasterDevice(): Boolean {
    // Checks run in order and stop at the first true, so later lookups are skipped.
    return hasControllerOutsideControlCenter() || hasMasterWiFi() || DeviceManager.getRf868MasterDevice() != null
}
