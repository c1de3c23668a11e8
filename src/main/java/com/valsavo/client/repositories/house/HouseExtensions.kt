/*
 * Extension functions answer questions about a House's hardware: whether it has a controller, and
 * whether its Wi-Fi devices include master types. The controller checks run
 * ControllerRepository.getFirstHouseController on the IO dispatcher, log any exception and turn it
 * into null or false. hasCC asks the injected control-center manager first and queries the
 * repository only when the connection has not been lost for a long time. The three Wi-Fi checks
 * load every device for the house id and stop at the first matching type.
 */
package com.valsavo.client.repositories.house

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Returns null both when the house has no controller and when the lookup throws, so callers cannot
 * tell the two cases apart.
 */
suspend fun House.getController(): ControllerEntity? {
    return withContext(Dispatchers.dispatcherIO) {
        try {
            ControllerRepository.getFirstHouseController(id)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}

suspend fun House.hasCC(): Boolean {
    // Resolved lazily through a throwaway Koin component
    val ccManager: IControlCenterManager = object : KoinComponent {
        val value: IControlCenterManager by inject()
    }.value
    // A connection lost for a long time returns false at once, without touching the repository.
    return if (ccManager.noConnectionLongTime()) false else this.hasController()
}

suspend fun House.hasController(): Boolean {
    return withContext(Dispatchers.dispatcherIO) {
        try {
            ControllerRepository.getFirstHouseController(id) != null
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}

/**
 * This works by exclusion: a single device whose type is outside the list (lamps, bands, strips,
 * wall switches) makes the result true. An empty device list gives false, and exceptions from
 * getAllDevices are not caught here.
 */
suspend fun House.hasMasterWiFi(): Boolean {
    val all = WiFiEntityRepository.getAllDevices(id)
    val notMaster = listOf(
        Types.TYPE_RGB_BAND,
        Types.TYPE_RGB_LAMP,
        Types.TYPE_POWER_STRIP,
        Types.TYPE_WALL_SWITCH_1,
        Types.TYPE_WALL_SWITCH_2,
        Types.TYPE_WALL_SWITCH_3,
        Types.TYPE_WALL_SWITCH_1_V1,
        Types.TYPE_WALL_SWITCH_2_V1,
        Types.TYPE_WALL_SWITCH_3_V1
    )

    for (it in all) {
        if (!DeviceType.isTypeOfList(it.deviceType, notMaster)) {
            return true
        }
    }
    return false
}

suspend fun House.hasMasterWiFi433(): Boolean {
    val all = WiFiEntityRepository.getAllDevices(id)
    val masterDevices = listOf(
        Types.TYPE_OUTLET,
        Types.TYPE_OUTLET32,
        Types.TYPE_RELAY_1K,
        Types.TYPE_RELAY_2K,
        Types.TYPE_STICK,
    )

    for (it in all) {
        if (DeviceType.isTypeOfList(it.deviceType, masterDevices)) {
            return true
        }
    }
    return false
}

/**
 * TYPE_OUTLET32 is in both this list and the 433 list, so a house with such an outlet returns true
 * from both checks.
 */
suspend fun House.hasMasterWiFi868(): Boolean {
    val all = WiFiEntityRepository.getAllDevices(id)
    val masterDevices = listOf(
        Types.TYPE_OUTLET32,
        Types.TYPE_RELAY_1K32,
        Types.TYPE_RELAY_1K_DRY_32,
        Types.TYPE_RELAY_2K32,
        Types.TYPE_STICK_32,
    )

    for (it in all) {
        if (DeviceType.isTypeOfList(it.deviceType, masterDevices)) {
            return true
        }
    }
    return false
}
