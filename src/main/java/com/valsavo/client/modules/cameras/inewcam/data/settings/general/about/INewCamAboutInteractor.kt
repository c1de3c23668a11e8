/*
 * Supplies "about camera" details for one camera type. The id and model come from the camera
 * record in the active house. The MAC address, network name and serial number are requested from
 * the camera and read from its settings callback stream. Each of these three methods sends its
 * request when collection starts and resends it on every callback until the value arrives. The
 * value is then cached in a field of this instance. The IP and network-quality flows emit nothing,
 * and every availability check returns true.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general.about

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IAboutCameraInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

internal class INewCamAboutInteractor(
    private val houseManager: HouseManager,
) : IAboutCameraInteractor {
    /**
     * Cached reply value, set only from a matching callback and never cleared; once non-null,
     * later callbacks emit it without resending the request.
     */
    private var serialNumber: String? = null
    private var networkName: String? = null
    private var macAddress: String? = null

    override suspend fun getId(naturalId: String, houseId: Int): Flow<String> {
        return flow {
            val house = houseManager.requireActiveHouse()
            // If the active house has no camera with this natural id, return@flow completes the
            // flow without emitting anything.
            val id = INewCamRepository.getCameraByNaturalId(house, naturalId)?.naturalId ?: return@flow
            emit(id)
        }
    }

    override suspend fun getIp(naturalId: String, houseId: Int): Flow<String> {
        // Emits nothing
        return flow { }
    }

    override suspend fun getMac(naturalId: String, houseId: Int): Flow<String> {
        // onStart runs again on each collection of the returned flow, so every new collector
        // triggers a fresh Wi-Fi request.
        val callbacks = INewCamConnectionRepository.subscribeSettingsCallback(naturalId).onStart {
            /** Sends cmd to the cam **/
            CmdUtil.CMD_Get_WIFI(getConnectionId(naturalId))
        }

        return callbacks.mapNotNull { data ->
            /** Gets MAC address from the cam **/
            if (data.cmd == 646) {
                if (data.json?.has(MAC_KEY) == true) {
                    macAddress = data.json.getString(MAC_KEY)
                }
            }
            // While nothing is cached, any callback, including unrelated ones, resends the
            // request, and mapNotNull drops the null so nothing is emitted yet.
            if (macAddress == null) {
                CmdUtil.CMD_Get_WIFI(getConnectionId(naturalId))
            }
            // Once cached, every later callback of any cmd re-emits the same value, so collectors
            // can receive it repeatedly.
            macAddress
        }.flowOn(dispatcherIO)
    }

    override suspend fun getModel(naturalId: String, houseId: Int): Flow<String> {
        return flow {
            val house = houseManager.requireActiveHouse()
            val camera = INewCamRepository.getCameraByNaturalId(house, naturalId) ?: return@flow
            emit(camera.model)
        }
    }

    override suspend fun getNetworkName(naturalId: String, houseId: Int): Flow<String> {
        val callbacks = INewCamConnectionRepository.subscribeSettingsCallback(naturalId).onStart {
            /** Sends cmd to the cam **/
            CmdUtil.CMD_Get_WIFI(getConnectionId(naturalId))
        }

        // Same request and cmd 646 reply as getMac, but reads the wifissid key into its own cache,
        // so the two flows parse the reply independently.
        return callbacks.mapNotNull { data ->
            /** Gets network name from the cam **/
            if (data.cmd == 646) {
                if (data.json?.has(WIFI_NAME_KEY) == true) {
                    networkName = data.json.getString(WIFI_NAME_KEY)
                }
            }
            if (networkName == null) {
                CmdUtil.CMD_Get_WIFI(getConnectionId(naturalId))
            }
            networkName
        }.flowOn(dispatcherIO)
    }

    override suspend fun getNetworkQuality(naturalId: String, houseId: Int): Flow<Int> {
        // Emits nothing
        return flow { }
    }

    override suspend fun getSerialNumber(naturalId: String, houseId: Int): Flow<String> {
        val callbacks = INewCamConnectionRepository.subscribeSettingsCallback(naturalId).onStart {
            /** Sends cmd to the cam **/
            CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))
        }

        // Same pattern as getMac, but uses the system-info request and reads only cmd 706 replies.
        return callbacks.mapNotNull { data ->
            /** Gets serial number from the cam **/
            if (data.cmd == 706) {
                if (data.json?.has(SERIAL_NUMBER_KEY) == true) {
                    serialNumber = data.json.getString(SERIAL_NUMBER_KEY)
                }
            }
            if (serialNumber == null) {
                CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))
            }
            serialNumber
        }.flowOn(dispatcherIO)
    }

    /**
     * Availability checks are constant, so callers may show fields like IP whose flows never emit.
     */
    override suspend fun idAvailable(naturalId: String): Boolean = true

    override suspend fun macAvailable(naturalId: String, houseId: Int): Boolean = true

    override suspend fun modelAvailable(naturalId: String): Boolean {
        return true
    }

    override suspend fun networkNameAvailable(naturalId: String): Boolean = true

    override suspend fun serialNumberAvailable(naturalId: String, houseId: Int): Boolean {
        return true
    }

    /**
     * Looks up the connection handle for this camera, which the request commands need as their
     * target; it is looked up again on every send.
     */
    private fun getConnectionId(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)

    /**
     * JSON keys read from the callback payloads.
     */
    companion object {
        private const val SERIAL_NUMBER_KEY = "serialNum"
        private const val WIFI_NAME_KEY = "wifissid"
        private const val MAC_KEY = "wifimac"
    }
}
