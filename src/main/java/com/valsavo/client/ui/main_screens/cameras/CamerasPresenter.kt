/*
 * Presenter for a camera list screen that turns camera data from CamerasListInteractor into screen
 * states and filtered per-room lists for a CamerasView. Data subscriptions are made once in init
 * and kept in dataCompositeDisposable; they push into BehaviorRelays. View subscriptions are made
 * on each bind and kept in viewCompositeDisposable, so a newly bound view gets the latest value
 * from each relay on the main thread. Selecting a room re-filters the cached data, and collapsed
 * rooms are stored per house through a Room DAO. Deleting a camera starts the delete, shows a
 * progress dialog, and after a fixed timer hides it and broadcasts a list-update action.
 */
package com.valsavo.client.ui.main_screens.cameras

import android.content.Intent
import android.view.View

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.UserConfig
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.interactors.CamerasListInteractor
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager
import com.valsavo.client.repositories.BatterySavingRepository
import com.valsavo.client.repositories.HardwareRepository
import com.valsavo.client.repositories.UserSettingsRepository
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.CamsCollapsedRoomsDao
import com.valsavo.client.room.entities.CamsCollapsedRoomsEntity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.ChinaCameraCloudHack
import com.valsavo.client.video.BaseCamera
import com.valsavo.libnetjv.wrapers.ControllerAvailability

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * roomPosition 0 shows every device merged under one "all_rooms" group; a value above 0 selects
 * the room at index roomPosition - 1 of the interactor's room set.
 */
class CamerasPresenter(
    private var roomPosition: Int
) : BasePresenter<CamerasView>(), DeviceDeleteManager.DeleteCallback, SmartCameraManager.UpdateListener {


    companion object {
        /**
         * Delay before the progress dialog is hidden and the update broadcast is sent after a
         * removal: 2000 ms for IDevice removals, 8000 ms for BaseCamera removals.
         */
        private const val SMART_CAM_DELETE_TIMEOUT = 2000L
        private const val BASE_CAM_DELETE_TIMEOUT = 8000L

        /**
         * Screen states; subscribeState maps each one to a single view call.
         */
        private const val STATE_LOADING = 1
        private const val STATE_CAMERAS = 2
        private const val STATE_EMPTY_PLACEHOLDER = 3
        private const val STATE_EMPTY_SCREEN = 4
    }


    /**
     * Read from a resource on every bind; it gates grid mode, the header, and whether collapsed
     * rooms are loaded, and its negation is the first argument to updateData.
     */
    private var isSplitScreen = false
    private val camerasListInteractor = CamerasListInteractor()


    /**
     * Starts at STATE_EMPTY_SCREEN, so a view bound before any data shows no content until the 500
     * ms timer in subscribeState or real data changes the state.
     */
    private val stateRelay = BehaviorRelay.createDefault(STATE_EMPTY_SCREEN)
    private val fabVisibilityRelay = BehaviorRelay.createDefault(false)
    /**
     * first maps a room name to its devices, second maps a room name to BaseCamera previews; the
     * last pair is kept so headlineSelected can replay it.
     */
    private val dataRelay =
        BehaviorRelay.create<Pair<Map<String, List<HouseManager.IDevice>>, Map<String, List<BaseCamera>>>>()
    private val camerasStateRelay = BehaviorRelay.create<Map<String, CamState>>()
    private val camerasDefenceStateRelay = BehaviorRelay.create<Map<String, CamDefenceState>>()
    /**
     * Captured once at construction; houseChanged does not reassign it, so collapsed-room rows
     * keep using this id.
     */
    private val houseId = HouseManager.getInstance().activeHouseId
    private val dao: CamsCollapsedRoomsDao = Database.roomDatabase.camsCollapsedRoomsDao
    private val mValsavo: ValsavoManager
    private val mConnectionManager: ControllerConnectionManager


    /**
     * Data subscriptions start here, before any view is bound, and fill the relays so the first
     * bind has values to replay.
     */
    init {
        mValsavo = ValsavoManager.getInstance()
        mConnectionManager = mValsavo.controllerConnectionManager
        subscribeData()
    }

    override fun bind(view: CamerasView) {
        super.bind(view)
        // Grid mode is shown only when the layout is split and the user setting asks for a grid.
        isSplitScreen = getView()?.context?.resources?.getBoolean(R.bool.isSplit) ?: false
        getView()?.showGrid(isSplitScreen && UserSettingsRepository.isCamViewGrid)
        getView()?.enableHeader(isSplitScreen)
        // Delete results reach this presenter only while a view is bound, because unbind clears
        // the callback.
        mValsavo.deviceDeleteManager.setCallback(this)
        camerasListInteractor.subscribe(this)
        subscribeView()
    }

    override fun unbind() {
        super.unbind()
        mValsavo.deviceDeleteManager.setCallback(null)
        camerasListInteractor.unsubscribe()
    }

    /**
     * Re-emitting the cached pair makes subscribeCamerasList filter again with the new
     * roomPosition, without fetching data again.
     */
    fun headlineSelected(position: Int) {
        roomPosition = position
        if (dataRelay.hasValue()) {
            dataRelay.accept(dataRelay.value)
        }
    }

    fun houseChanged(headlinePosition: Int) {
        roomPosition = headlinePosition
        camerasListInteractor.houseChanged()
        if (isBatterySaving()) {
            getView()?.showBatterySavingDialog()
        }
    }

    fun btnViewTypeClicked() {
        val isGrid = !UserSettingsRepository.isCamViewGrid
        UserSettingsRepository.isCamViewGrid = isGrid
        getView()?.showGrid(isGrid)
    }

    fun openDoorClicked(camera: HouseManager.IDevice) {
        (camera as? ChinaCameraEntity)?.let { getView()?.openDoor(it) }
    }

    fun ccCameraClicked(camera: BaseCamera) {
        getView()?.openCcCamera(camera)
    }

    fun cameraClicked(camera: HouseManager.IDevice) {
        val view = getView() ?: return

        // Only a camera whose recorded state is STATE_WRONG_PASSWORD gets the password dialog; a
        // missing state or any other state opens the camera.
        if (camerasStateRelay.hasValue() && camerasStateRelay.value.containsKey(camera.deviceID)) {
            val state = camerasStateRelay.value[camera.deviceID]
            if (state == CamState.STATE_WRONG_PASSWORD) {
                view.showIncorrectPasswordDialog(camera.deviceName)
                return
            }
        }

        view.openCamera(camera)
    }

    fun ccCameraLongClicked(v: View, camera: BaseCamera) {
        // With no active house the long click is ignored, and the popup appears only if the house
        // allows device settings.
        val activeHouse = HouseManager.getInstance().activeHouse ?: return
        if (activeHouse.canOpenDeviceSettings()) {
            getView()?.showPopupForCamera(v, camera)
        }
    }

    fun cameraLongClicked(v: View, camera: HouseManager.IDevice) {
        val activeHouse = HouseManager.getInstance().activeHouse ?: return
        // No popup is shown in demo mode.
        if (HouseManager.DEMO) return

        // Intercom settings need the permission, a ChinaCameraEntity and a type equal to 5; all
        // three must hold.
        val showIntercomSettings =
            activeHouse.canOpenIntercom() && camera is ChinaCameraEntity && camera.type == 5

        getView()?.showPopupForCamera(
            v, camera, activeHouse.canRemoveDevices(), camera is ChinaCameraEntity,
            showIntercomSettings
        )
    }

    fun removeCameraClicked(camera: HouseManager.IDevice) {
        getView()?.showRemoveCameraDialog {
            removeCamera(camera)
        }
    }

    fun removeCameraClicked(camera: BaseCamera) {
        getView()?.showRemoveCameraDialog {
            removeCamera(camera)
        }
    }

    fun showSavedVideosClicked(camera: HouseManager.IDevice) {
        getView()?.openSavedVideos(camera)
    }

    fun showSettingsClicked(camera: BaseCamera) {
        getView()?.openCcCameraSettings(camera)
    }

    fun fabClicked() {
        getView()?.openAddingDevices()
    }

    /**
     * Sends the same broadcast as the removal timers, so a list refresh can be triggered both here
     * and when a timer ends.
     */
    override fun deleteSuccess() {
        getView()?.showProgressDialog(false)
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST"))
    }

    override fun deleteError() {
        getView()?.showProgressDialog(false)
        getView()?.showDeleteFailed()
    }

    override fun update(cameras: List<ChinaCameraEntity>) {
        camerasListInteractor.updateFromSmartCamManager(cameras)
    }

    override fun moveComplite() {
        getView()?.showProgressDialog(false)
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST"))
    }

    /**
     * The five streams are subscribed in this order, and each replays its relay's latest value
     * straight away.
     */
    private fun subscribeView() {
        subscribeState()
        subscribeFabVisibility()
        subscribeCamerasList()
        subscribeCamerasStates()
        subscribeCamerasDefenceStates()

        if (isBatterySaving()) {
            getView()?.showBatterySavingDialog()
        }
    }

    /**
     * All three conditions must hold; it is checked on each bind and after a house change.
     */
    private fun isBatterySaving()
        = BatterySavingRepository.isPowerSaveMode() && HardwareRepository.isSamsung()
                && HouseManager.getInstance().activeHouse.hasChinaCameras()

    private fun subscribeState() {
        // If no data has changed the state within 500 ms, the default empty screen is replaced by
        // loading. If data sets STATE_CAMERAS at 300 ms, the timer finds a different state and
        // leaves it alone.
        Single.timer(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                if (stateRelay.value != null && stateRelay.value == STATE_EMPTY_SCREEN) {
                    stateRelay.accept(STATE_LOADING)
                }
            }, { AndroidUtils.log(it) })
            .addTo(viewCompositeDisposable)

        stateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    STATE_EMPTY_SCREEN -> {
                        getView()?.showNoContent()
                    }

                    STATE_LOADING -> {
                        getView()?.showLoading()
                    }

                    STATE_CAMERAS -> {
                        getView()?.showCameras()
                    }

                    STATE_EMPTY_PLACEHOLDER -> {
                        getView()?.showEmptyPlaceholder()
                    }
                }
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeFabVisibility() {
        fabVisibilityRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getView()?.showFab(it)
            }
            .addTo(viewCompositeDisposable)
    }

    /**
     * Collapse state is stored only when roomPosition is 0 or below, that is in the merged
     * all-rooms view; inside a single room nothing is written.
     */
    fun roomCollapsed(roomName: String) {
        if (roomPosition > 0) {
            return
        }

        dao.insert(CamsCollapsedRoomsEntity(houseId, roomName))
    }

    fun roomExpanded(roomName: String) {
        if (roomPosition > 0) {
            return
        }

        dao.removeFromCollapsed(houseId, roomName)
    }

    override fun destroyPresenter() {
        camerasListInteractor.destroyInteractor()
        super.destroyPresenter()
    }

    /**
     * Each new state map replaces the view's camera states on the main thread.
     */
    private fun subscribeCamerasStates() {
        camerasStateRelay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getView()?.updateCamerasStates(it)
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeCamerasDefenceStates() {
        camerasDefenceStateRelay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getView()?.updateCamerasDefenceStates(it)
            }
            .addTo(viewCompositeDisposable)
    }

    /**
     * LATEST backpressure keeps only the newest pair while an earlier one is still being mapped,
     * because the map step blocks on the DAO read.
     */
    private fun subscribeCamerasList() {
        dataRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map { pair ->
                if (isSplitScreen) {
                    // In split screen the collapsed-room query is skipped and an empty list is
                    // passed on, so no room starts collapsed.
                    return@map Pair(pair, emptyList<String>())
                }

                Pair(pair, dao.getCollapsedRooms(houseId).blockingGet().map { it.roomName })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pairs ->
                val pair = pairs.first
                val collapsedRooms = pairs.second.toSet()
                // Computed before the all-rooms merge; when roomPosition is 0 this is false, so
                // the room filter below is skipped for the merged group.
                val isRoomSelected = roomPosition > 0

                var devices = pair.first
                var cameras = pair.second

                var roomNames = camerasListInteractor.getRooms(false, devices, cameras)

                // Merging example: devices {"Hall":[a], "Kitchen":[b,c]} becomes
                // {"all_rooms":[a,b,c]}. With no devices the map is empty, but roomNames is still
                // {"all_rooms"}.
                if (roomPosition == 0) {
                    val allDevices = devices.values.flatten()
                    val allPreviews = cameras.values.flatten()

                    devices = if (allDevices.isNotEmpty()) hashMapOf("all_rooms" to allDevices) else hashMapOf()
                    cameras = if (allPreviews.isNotEmpty()) hashMapOf("all_rooms" to allPreviews) else hashMapOf()
                    roomNames = setOf("all_rooms")
                }

                // Example: roomNames {"Hall","Kitchen"} and roomPosition 2 select "Kitchen". A
                // position past the end gives null, which matches no key, so both maps and
                // roomNames become empty.
                if (isRoomSelected) {
                    val roomNamesArray = roomNames.toList()
                    val selectedRoomName = roomNamesArray.getOrNull(roomPosition - 1)

                    devices = devices.filterKeys { it == selectedRoomName }
                    cameras = cameras.filterKeys { it == selectedRoomName }
                    roomNames = roomNames.filter { it == selectedRoomName }.toSet()
                }

                getView()?.updateData(!isSplitScreen, devices, cameras, roomNames, collapsedRooms, camerasListInteractor.previews)
            }
            .addTo(viewCompositeDisposable)
    }

    /**
     * Only the active house is considered; without one the emission is dropped and no relay
     * changes.
     */
    private fun subscribeData() {
        camerasListInteractor.getCamerasFlow(true)
            .subscribe { pair ->
                val house = HouseManager.getInstance().activeHouse ?: return@subscribe
                // Taken from whether a controller is attached to the house; it is combined with
                // the connection manager's state below.
                val hasChina: Boolean = house.isControllerAttached()

                // Becomes true as soon as one project camera is not matched by
                // ChinaCameraCloudHack.isChina.
                var hasIpc = false
                for (prj in mValsavo.getProject().getCameras()) {
                    if (!ChinaCameraCloudHack.isChina(prj)) {
                        hasIpc = true
                        break
                    }
                }

                // If the controller is attached but not ready, is not reported as NONE, and the
                // device map is empty, the screen stays on loading. The FAB and data are still
                // pushed, so the list fills in once the connection is up.
                if (hasChina && !mConnectionManager.isReady() && (mConnectionManager.getAvailability() != ControllerAvailability.NONE) && pair.first.isEmpty()) {
                    stateRelay.accept(STATE_LOADING)
                    fabVisibilityRelay.accept(house.canAddDevices())
                    dataRelay.accept(pair)
                    return@subscribe
                }

                // The empty placeholder needs both an empty device map and no project cameras that
                // fail isChina; otherwise the cameras state is used even when the device map is
                // empty.
                if ((pair.first.isEmpty()) && !hasIpc) {
                    stateRelay.accept(STATE_EMPTY_PLACEHOLDER)
                } else {
                    stateRelay.accept(STATE_CAMERAS)
                }
                fabVisibilityRelay.accept(house.canAddDevices())
                dataRelay.accept(pair)
            }
            .addTo(dataCompositeDisposable)

        // Forwarded into relays so a view bound later still gets the latest state maps.
        camerasListInteractor.camerasStates
            .subscribe {
                camerasStateRelay.accept(it)
            }
            .addTo(dataCompositeDisposable)

        camerasListInteractor.camerasDefenceStates
            .subscribe {
                camerasDefenceStateRelay.accept(it)
            }
            .addTo(dataCompositeDisposable)
    }


    /**
     * ChinaCameraEntity is deleted through SmartCameraManager, and any linked id from
     * getForChinaId is deleted through deviceDeleteManager as well. INewCamEntity is marked
     * deleted and then removed through HouseUploader.
     */
    private fun removeCamera(camera: HouseManager.IDevice) {
        when (camera) {
            is ChinaCameraEntity -> {
                SmartCameraManager.delete(camera, false)
                val forChinaId = ChinaCameraCloudHack.getForChinaId(camera.deviceID)
                if (forChinaId != null) {
                    ValsavoManager.getInstance().deviceDeleteManager
                        .deleteDevice(
                            forChinaId.deviceID,
                            forChinaId.deviceName,
                            forChinaId.moduleName
                        )
                }
            }

            is INewCamEntity -> {
                INewCamRepository.markDeleted(camera)
                val activeHouse = HouseManager.getInstance().activeHouse
                HouseUploader.deleteDevice(false, activeHouse, camera)
            }
        }

        // The dialog and timer run for every IDevice type, including types that matched neither
        // branch above.
        getView()?.showProgressDialog(true)
        // Kept in dataCompositeDisposable, so the timer still runs after unbind; the broadcast is
        // always sent, while the dialog is hidden only if a view is bound.
        Completable.timer(SMART_CAM_DELETE_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getView()?.showProgressDialog(false)
                ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST"))
            }
            .addTo(dataCompositeDisposable)
    }

    private fun removeCamera(camera: BaseCamera) {
        ValsavoManager.getInstance().deviceDeleteManager
            .deleteDevice(
                camera.deviceID,
                camera.deviceName,
                camera.moduleName
            )
        // The id is also removed from the launched-camera list in UserConfig, so a deleted camera
        // does not stay recorded as launched.
        delCameraFromPreferences(camera.deviceID)
        getView()?.showProgressDialog(true)
        Completable.timer(BASE_CAM_DELETE_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getView()?.showProgressDialog(false)
                ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST"))
            }
            .addTo(dataCompositeDisposable)
    }

    /**
     * A null id does nothing. Every matching entry is removed, and the config is saved after each
     * removal.
     */
    private fun delCameraFromPreferences(cameraId: String?) {
        if (cameraId == null) return
        val launchedCameras = UserConfig.ptsCamerasLaunched
        if (launchedCameras.contains(cameraId)) {
            val iterator = launchedCameras.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == cameraId) {
                    iterator.remove()
                    UserConfig.saveConfig()
                }
            }
        }
    }
}
