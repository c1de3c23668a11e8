/*
 * Builds reactive flows of camera and intercom lists for one house or for whichever house is
 * currently active, plus flows that tell whether any visible device exists. Each list flow
 * combines device sources with preview and subscription-state flows, so a change in any of them
 * rebuilds the list. Sampling every 200 ms and dropping equal consecutive lists limit how often
 * collectors see updates. Devices of model "RV-3430" are left out of the camera lists and added to
 * the intercom lists, and CameraIP instances are left out of cameras.
 */
package com.valsavo.client.modules.house

import com.valsavo.client.Di
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.IntercomUIConverter
import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.helper.hidden
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.getCameras
import com.valsavo.client.repositories.devices.camera.LocalCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.*
import org.koin.core.component.inject

object AllHouseEntitiesSubscription {

    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val houseManager by Di.inject<HouseManager>()
    private val syncSubscriptionRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()

    /**
     * Runs once, on first access to the object, and keeps collecting in applicationScope for the
     * app's lifetime. Each time a non-null house becomes active, download tasks are queued for
     * that house's local cameras, on dispatcherIO.
     */
    init {
        houseManager
            .activeHouseChanges()
            .filterNotNull()
            .onEach { house ->
                LocalCamRepository.getCamsFromHouse(house.id).apply {
                    PreviewRepository.createDownloadTasks(this)
                }
            }
            .flowOn(dispatcherIO)
            .launchIn(applicationScope)
    }

    /**
     * Emits true when at least one camera passes the same filters as subscribeAllCameras and is
     * visible. Nothing is emitted until both sources have emitted once. Without flowOn, the check
     * runs in the collector's context.
     */
    fun hasVisibleCameraByHouse(house: House) = combine(
        LocalCamRepository.allHouseCamerasWithIOT(houseId = house.id),
        controlCenterManager.getCameras(house)
    ) { b20Cams, ipCams ->
        b20Cams
            .plus(ipCams)
            .filterNot { it.model == "RV-3430" }
            .filterNot { it is CameraIP }
            .any { it.isCameraVisible(house) }
    }

    /**
     * The || short-circuits, so the Yoosee list is only scanned when no relay is visible. For
     * example, with one visible relay the result is true whatever the cameras are.
     */
    fun hasVisibleIntercomByHouse(house: House) = combine(
        IntercomRelaysRepository.getHouseRelaysFlow(houseIdV5 = house.houseIdV5),
        YooseeRepository.allHouseCameras(houseId = house.id)
    ) { intercoms, yooseeCams ->
        intercoms
            .any { it.isIntercomVisible(house) } || yooseeCams
            .filter { it.model == "RV-3430" }
            .any { it.isYooseeCamVisible(house) }
    }.flowOn(dispatcherIO)

    /**
     * The device is visible when the house shows hidden devices or the device is not hidden. For
     * example, showHidden = false and hidden = true gives false, and showHidden = true gives true
     * regardless of hidden.
     */
    internal fun IBaseCamera.isCameraVisible(house: House): Boolean {
        return house.showHidden || !this.hidden
    }

    /**
     * Applies the same visibility rule as isCameraVisible to Yoosee camera entities.
     */
    private fun com.valsavo.client.base.devices.cam.YooseeCamEntity.isYooseeCamVisible(house: House): Boolean {
        return house.showHidden || !this.hidden
    }

    /**
     * Applies the same visibility rule to intercom entities.
     */
    private fun IOTIntercomEntity.isIntercomVisible(house: House): Boolean {
        return house.showHidden || !this.hidden
    }

    /**
     * For each active house, emits null first and then its camera lists. transformLatest cancels
     * the previous house's combine when the house changes, so lists for the old house stop
     * arriving after the switch. The preview and subscription values are ignored; they only force
     * the list to be rebuilt.
     */
    fun subscribeAllCameras(): Flow<List<CameraUiDevice>?> {
        return houseManager
            .activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                val localCamsFlow = LocalCamRepository.allHouseCamerasWithIOT(houseId = house.id)

                val ipCamsFlow = controlCenterManager.getCameras(house)

                emitAll(
                    combine(
                        localCamsFlow,
                        ipCamsFlow,
                        PreviewRepository.isLoadedState(),
                        PreviewRepository.flowPreviewCache(),
                        syncSubscriptionRepository.hasSubscriptionSync()
                    ) { b20Cams, ipCams, _, _, _ ->
                        b20Cams
                            .plus(ipCams)
                            // Отфильтровать Юсис (юсис считаются домофонами)
                            .filterNot { it.model == "RV-3430" }
                            // отфильтровать все ip камеры
                            .filterNot { it is CameraIP }
                            .mapNotNull {
                                // The converter can return null, and such devices are dropped from
                                // the list.
                                CameraUIConverter.toCameraUiDevice(it, house)
                            }
                    }
                        .sample(200)
                        .distinctUntilChanged()
                        .onStart<List<CameraUiDevice>?> { emit(null) }
                )
            }
            .flowOn(dispatcherIO)
    }

    /**
     * Follows the same pipeline as subscribeAllCameras, but for a fixed house. It has no leading
     * null, so the first emission waits until all five sources have emitted.
     */
    fun subscribeAllCamerasByHouse(house: House): Flow<List<CameraUiDevice>> {
        val localCamsFlow = LocalCamRepository.allHouseCamerasWithIOT(houseId = house.id)

        val ipCamsFlow = controlCenterManager.getCameras(house)

        return combine(
            localCamsFlow,
            ipCamsFlow,
            PreviewRepository.isLoadedState(),
            PreviewRepository.flowPreviewCache(),
            syncSubscriptionRepository.hasSubscriptionSync()
        ) { b20Cams, ipCams, _, _, _ ->
            b20Cams
                .plus(ipCams)
                // Отфильтровать Юсис (юсис считаются домофонами)
                .filterNot { it.model == "RV-3430" }
                // отфильтровать все ip камеры
                .filterNot { it is CameraIP }
                .mapNotNull {
                    CameraUIConverter.toCameraUiDevice(it, house)
                }
        }.sample(200)
            .distinctUntilChanged()
            .flowOn(dispatcherIO)
    }

    /**
     * Relay intercoms come first in each list, followed by the RV-3430 Yoosee cameras. Like
     * subscribeAllCameras, it emits null on every house switch until the new house's sources have
     * produced a list.
     */
    fun subscribeAllIntercoms(): Flow<List<BaseUIListViewDevice>?> {
        return houseManager
            .activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                emitAll(
                    combine(
                        IntercomRelaysRepository.getHouseRelaysFlow(houseIdV5 = house.houseIdV5),
                        PreviewRepository.isLoadedState(),
                        PreviewRepository.flowPreviewCache(),
                        YooseeRepository.allHouseCameras(houseId = house.id),
                        syncSubscriptionRepository.hasSubscriptionSync()
                    ) { intercoms, _, _, yooseeCams, _ ->
                        intercoms.map { IntercomUIConverter.convertIntercomToUI(it, house) } +
                        yooseeCams
                            .filter { it.model == "RV-3430" }
                            .map { CameraUIConverter.toCameraUiDevice(it, house) }
                    }.sample(200)
                        .distinctUntilChanged()
                        .onStart<List<BaseUIListViewDevice>?> { emit(null) }
                )
            }
            .flowOn(dispatcherIO)
    }

    /**
     * A fixed-house version of subscribeAllIntercoms, without the leading null. Unlike the camera
     * path, no converter result is dropped here, because map is used instead of mapNotNull.
     */
    fun subscribeAllIntercomsByHouse(house: House): Flow<List<BaseUIListViewDevice>> {
        return combine(
            IntercomRelaysRepository.getHouseRelaysFlow(houseIdV5 = house.houseIdV5),
            PreviewRepository.isLoadedState(),
            PreviewRepository.flowPreviewCache(),
            YooseeRepository.allHouseCameras(houseId = house.id),
            syncSubscriptionRepository.hasSubscriptionSync()
        ) { intercoms, _, _, yooseeCams, _ ->
            intercoms.map {
                IntercomUIConverter.convertIntercomToUI(
                    intercom = it,
                    house = house
                )
            } + yooseeCams
                .filter { it.model == "RV-3430" }
                .map { CameraUIConverter.toCameraUiDevice(it, house) }
        }.sample(200)
            .distinctUntilChanged()
            .flowOn(dispatcherIO)
    }
}
