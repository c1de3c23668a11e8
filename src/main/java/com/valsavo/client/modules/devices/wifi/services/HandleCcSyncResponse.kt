/*
 * Reacts to a controller sync reply. On "OK" it cancels the session and sync jobs, clears
 * skipDeviceCreate and force-syncs every house holding a controller with that natural id;
 * otherwise it may reload device states for the active house's first controller.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.Di
import com.valsavo.client.modules.devices.command_interactors.JsonRpcCCSyncResponse
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.sync.HousesDownloader
import org.koin.core.component.get

internal suspend fun handleCcSyncResponse(
    response: JsonRpcCCSyncResponse, client: WebSocketCloudClient
) {


    if (response.status == "OK") {
        client.sessionJob?.cancel()
        client.skipDeviceCreate = false
        ControllerRepository.getAllHousesWithControllerByNaturalId(response.ccNaturalId).forEach { id ->
            Di.get<HousesDownloader>().forceSyncHouse(id)
        }
        client.ccSyncJob?.cancel()
    } else {
        val house = client.getHouseManager().requireActiveHouse()
        // A "device already synced" error ends handling with no reload.
        if (response.error == "device already synced") return

        val controller = ControllerRepository.getFirstHouseController(house.id) ?: return

        // Only an explicit false triggers the reload, so a null ccSynced is skipped.
        if (controller.p.ccSynced == false) {

            val contHouse = client.getHouseManager().getHouseById(controller.houseId) ?: return

            client.
            loadDeviceStates(contHouse)

        }


    }
}
