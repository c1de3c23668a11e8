/*
 * Drives a camera settings screen: it keeps a connected/disconnected flag for the camera with this
 * id and lets most menu actions through only while that flag is true. The flag lives in
 * connectionRelay, seeded in init from a status check and then updated from the connection
 * repository's message stream on an IO thread. bind pushes the camera's name, alert visibility and
 * room to the view and starts relaying the flag to it. Every action that needs camera data looks
 * the camera up again in the first active house and does nothing if it is not found. A websocket
 * manager is built once the camera's IP is known and is disconnected in onDestroy.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SettingsPresenter(
    val id: String
) : BasePresenter<SettingsView>() {

    private val houseManager: HouseManager by Di.inject()

    /**
     * Latest known connection state, replayed to each new subscriber, so the view gets the current
     * value as soon as observeConnection subscribes.
     */
    private val connectionRelay = BehaviorRelay.create<Boolean>()
    private var webSocketManager: INewWebSocketManager? = null

    /**
     * The message subscription starts before the seed value is pushed; a status of 0 or above
     * counts as connected, so -1 seeds false.
     */
    init {
        subscribeToCamData()
        connectionRelay.accept(
            INewCamConnectionRepository.checkStatus(id) >= 0
        )
    }

    /**
     * Needs both the IP and the stored camera password; if the camera is missing from the active
     * house, no manager is created and websocket calls become no-ops.
     */
    private suspend fun connectToCam(ip: String) {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return

        webSocketManager = INewWebSocketManager(
            cameraIp = ip,
            cameraPassword = cam.password,
            cameraId = id
        )
    }

    /**
     * observeConnection runs before the IP lookup, so the view still sees connection changes when
     * no IP is stored. The alert row is shown for every model except the two listed.
     */
    fun bind(view: SettingsView) {
        super.onFirstViewAttach(view)

        presenterScope().launch {
            val house = houseManager.firstActiveHouse()

            val cam = INewCamRepository.getCameraByHouse(
                house = house,
                id = id
            ) ?: return@launch

            view.onUpdateTitle(cam.name)

            view.onAlertVisible(
                cam.model !in arrayOf("RV-3411", "RV-3413")
            )

            view.onRoomUpdate(cam.room)

            if (house.isOwner) {
                view.onSetNoBottomNav()
            }

            observeConnection()

            val ip = IPAddressRepository.getIpByCamId(id) ?: return@launch
            connectToCam(ip)
        }
    }

    /**
     * Marks the camera deleted locally first, then removes it from the house's uploaded device
     * list.
     */
    fun deleteCamera() = presenterScope().launch {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return@launch

        INewCamRepository.markDeleted(cam)

        HouseUploader.removeDevice(house, cam)
    }

    /**
     * Runs on an IO thread, so relay values are emitted there; observeConnection moves them to the
     * main thread before touching the view. Other commands are ignored, and a 68 reply that has no
     * JSON body changes nothing.
     */
    private fun subscribeToCamData() {
        INewCamConnectionRepository
            .observable(id)
            .subscribeOn(Schedulers.io())
            .subscribe { data ->
                // Command 68 without an error confirms the connection, 61440 marks it as lost
                when (data.command) {
                    68 -> {
                        val json = data.jsonObject
                        if (json != null && !json.has("error")) {
                            connectionRelay.accept(true)
                        }
                    }

                    61440 -> {
                        connectionRelay.accept(false)
                    }
                }
            }
            .addTo(presenterDisposables())
    }

    /**
     * Tied to the view disposables, so updates stop when the view detaches while the relay and its
     * message subscription live on with the presenter.
     */
    private fun observeConnection() {
        connectionRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                attachedView()?.onConnectionChange(it)
            }, AndroidUtils::log)
            .addTo(viewDisposables())
    }

    /**
     * Comparing with true also treats a relay that has no value yet as disconnected.
     */
    fun refreshIfConnected() {
        if (connectionRelay.value == true) {
            attachedView()?.onRefresh()
        }
    }

    fun onCameraInfoClick() {
        attachedView()?.onOpenCameraInfo()
    }

    fun onSettingsClick() {
        attachedView()?.onOpenCloud150Settings()
    }

    fun onRebootClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenReboot()
        }
    }

    fun onDeleteClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenDelete()
        }
    }

    fun onNameClick() = presenterScope().launch {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return@launch

        attachedView()?.onOpenAddName(cam.name)
    }

    fun onPasswordClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenChangePassword()
        }
    }

    fun onModelClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenModelCam()
        }
    }

    fun onRoomClick() = presenterScope().launch {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return@launch

        attachedView()?.onOpenAddRoom(cam.room)
    }

    fun onStreamClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenStreamLinks()
        }
    }

    fun onAlertClick() {
        if (connectionRelay.value == true) {
            attachedView()?.onOpenAlertSettings()
        }
    }

    /**
     * Drops the manager so a later destroy cannot disconnect it twice.
     */
    override fun onDestroy() {
        super.onDestroy()

        webSocketManager?.disconnect()
        webSocketManager = null
    }

    /**
     * The upload is synchronous, so the title is refreshed only after the server copy is updated;
     * the camera itself is renamed only when a websocket manager exists.
     */
    fun renameDevice(deviceNewName: String) = presenterScope().launch {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return@launch

        INewCamRepository.renameCamera(deviceNewName, cam)

        HouseUploader.uploadDevice(
            async = false,
            house = house,
            cam = cam
        )

        attachedView()?.onUpdateTitle(cam.name)

        webSocketManager?.updateName(deviceNewName)
    }

    /**
     * Same order as renameDevice: assign locally, upload, then show the room read back from cam.
     */
    fun updateRoom(room: String) = presenterScope().launch {
        val house = houseManager.firstActiveHouse()

        val cam = INewCamRepository.getCameraByHouse(
            house = house,
            id = id
        ) ?: return@launch

        INewCamRepository.assignRoom(room, cam)

        HouseUploader.uploadDevice(
            async = false,
            house = house,
            cam = cam
        )

        attachedView()?.onRoomUpdate(cam.room)
    }
}
