/*
 * Supplies the about-camera details for a Fenrofen camera as flows. Every availability check
 * returns true, except battery charge, which asks the SDK whether the connected camera's info
 * supports power management. Device ID, serial number and time zone are read from the shared
 * ConnectionManager controller when their flows are collected. MAC, IP, Wi-Fi name, Wi-Fi strength
 * and battery come from the shared lastDeviceParamsState, with null states skipped. The model
 * comes from the repository's camera record, and getModel is the only method that uses naturalId
 * and houseId.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about

import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IAboutCameraInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FenrofenAboutInteractor(private val repository: FenrofenCamRepository) : IAboutCameraInteractor {

    override suspend fun idAvailable(naturalId: String) =
        true

    override suspend fun getId(naturalId: String, houseId: Int) =
        flow {
            // The controller is read when the flow is collected, not when getId is called. If
            // there is no controller, no camera info or no device ID, nothing is emitted and the
            // flow completes empty.
            ConnectionManager.cameraController?.cameraInfo?.deviceID?.let { emit(it) }
        }

    override suspend fun macAvailable(naturalId: String, houseId: Int) =
        true

    /**
     * Null parameter states are dropped by filterNotNull, so a MAC is emitted only for each
     * non-null state.
     */
    override suspend fun getMac(
        naturalId: String,
        houseId: Int,
    ) = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
        .map { it.mac }

    override suspend fun ipAvailable(naturalId: String, houseId: Int) =
        true

    override suspend fun getIp(naturalId: String, houseId: Int) =
        GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
            .map { it.ip }

    override suspend fun networkNameAvailable(naturalId: String) =
        true

    override suspend fun getNetworkName(
        naturalId: String,
        houseId: Int,
    ) = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
        .map { it.wifiName }

    override suspend fun networkQualityAvailable(naturalId: String, houseId: Int) =
        true

    override suspend fun getNetworkQuality(
        naturalId: String,
        houseId: Int,
    ) = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
        .map { it.wifiStrength }

    override suspend fun modelAvailable(naturalId: String) =
        true

    override suspend fun getModel(
        naturalId: String,
        houseId: Int,
    ) = repository.getCameraByNaturalIdFlow(naturalId, houseId)
        .filterNotNull()
        .map { it.model }

    override suspend fun serialNumberAvailable(naturalId: String, houseId: Int) =
        true

    override suspend fun getSerialNumber(naturalId: String, houseId: Int) =
        flow {
            // This follows the same read-at-collection rule as getId and completes empty without a
            // serial number.
            ConnectionManager.cameraController?.cameraInfo?.snNum?.let {
                emit(it)
            }
        }

    override suspend fun timeZoneAvailable(naturalId: String) =
        true

    override suspend fun getTimeZone(naturalId: String, houseId: Int) =
        flow {
            ConnectionManager.cameraController?.cameraInfo?.timeZone?.let {
                emit(it)
            }
        }

    override suspend fun chargeBatterAvailable(naturalId: String) =
        FenrofenDeviceUtil.isSupportPowerManagement(ConnectionManager.cameraController?.cameraInfo)

    override suspend fun getChargeBatter(naturalId: String) =
        GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull()
            .map { it.batteryPercent.toString() }
}
