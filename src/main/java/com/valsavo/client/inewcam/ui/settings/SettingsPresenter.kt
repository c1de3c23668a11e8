/*
 * Drives the settings screen for one camera of the active house. A BehaviorRelay holds whether the
 * camera is connected: the constructor seeds it from the stored connection value, and connection
 * callbacks update it. bind fills the view with name, room and PTZ availability, shows the enabled
 * state on the main thread, and opens an INewWebSocketManager when an IP address is stored for the
 * id; unbind destroys that manager. Rename and room changes are saved to the repository and then
 * uploaded. Most sub-settings clicks open a screen only while the relay holds true.
 */
package com.valsavo.client.inewcam.ui.settings

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SettingsPresenter(val id: String) : BasePresenter<SettingsView>() {

    private val house = HouseManager.getInstance().onlyActiveHouse()
    /**
     * The !! makes construction throw if the active house has no camera with this id, so every
     * later use of camera can assume it exists.
     */
    private val camera = INewCamRepository.getCamera(house, id)!!
    private val connectionRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private var webSocketManager: INewWebSocketManager? = null
    private var cam: INewCamEntity? = null

    /**
     * The callback stream is subscribed before seeding, and the seed is the relay's first value,
     * so any subscriber added later in bind gets the current state at once.
     */
    init {
        subscribeConnection()
        // Zero or higher counts as connected; a negative value starts the screen disabled.
        connectionRelay.accept(
            INewCamConnectionRepository.getConnection(id) >= 0
        )
    }

    private fun subscribeConnection() {
        INewCamConnectionRepository
            .subscribeCallback(id)
            .subscribeOn(Schedulers.io())
            .subscribe { data ->
                // cmd 61440 marks the camera as disconnected, cmd 68 without an error as connected
                when (data.cmd) {
                    61440 -> {
                        connectionRelay.accept(false)
                    }
                    68 -> {
                        // A reply with no json body leaves the state unchanged.
                        data.json?.let {
                            if (!it.has("error")) {
                                connectionRelay.accept(true)
                            }
                        }
                    }
                }
            }
            .addTo(dataCompositeDisposable)
    }

    override fun bind(view: SettingsView) {
        super.bind(view)
        view.showDeviceName(deviceName)
        // PTZ is disabled only for the two listed models; every other model keeps it.
        view.enablePtz(!arrayOf("RV-3411", "RV-3413").contains(camera.model))
        view.showDeviceRoom(camera.room)

        val activeHouse = HouseManager.getInstance().onlyActiveHouse()
        if (activeHouse.isOwner) {
            view.showTransitionSetting()
        }

        // This subscription goes into viewCompositeDisposable, separate from
        // dataCompositeDisposable, which holds the connection stream.
        subscribeEnabledSettings()

        val ipAddress = IPAddressRepository.getIpAddress(id)
        // With no stored IP, webSocketManager stays null, and renameDevice skips the folder
        // rename.
        if (ipAddress != null) {
            connectToCam(ipAddress)
        }
    }

    override fun unbind() {
        super.unbind()
        // Nulling the field lets the next bind create a fresh manager.
        webSocketManager?.destroy()
        webSocketManager = null
    }

    private fun subscribeEnabledSettings() {
        connectionRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showSettingsEnabled(it)
            }, {
                AndroidUtils.log(it)
            })
            .addTo(viewCompositeDisposable)
    }

    val deviceName: String
        get() = camera.deviceName

    fun deleteCamera() {
        INewCamRepository.markDeleted(camera)
        val instance = HouseManager.getInstance()
        // Uses the manager's activeHouse, while rename and room updates upload with the house read
        // at construction.
        HouseUploader.deleteDevice(false, instance.activeHouse, camera)
    }

    fun renameDevice(deviceNewName: String) {
        // The repository is updated first so that both the upload and the refreshed name see the
        // new value.
        INewCamRepository.renameCamera(deviceNewName, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
        view?.showDeviceName(deviceName)
        webSocketManager?.setFolderName(deviceNewName)
    }

    fun onNameClick() {
        view?.showRenameDeviceDialog()
    }

    fun onRoomClick() {
        view?.startChangeRoom(camera.room)
    }

    fun updateRoom(room: String) {
        INewCamRepository.changeRoom(room, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
        view?.showDeviceRoom(camera.room)
    }

    fun onDeleteClick() {
        view?.showRemoveCameraDialog()
    }

    fun onMotionSenserClick() {
        // A value of false or null blocks the click.
        if (connectionRelay.value == true) {
            view?.showMotionsSenserSettings()
        }
    }

    fun onGeneralClick() {
        if (connectionRelay.value == true) {
            view?.showGeneralSettings()
        }
    }

    fun onRecordClick() {
        if (connectionRelay.value == true) {
            view?.showRecordsSettings()
        }
    }

    fun onVideoClick() {
        if (connectionRelay.value == true) {
            view?.showVideoSettings()
        }
    }

    fun onPtzClick() {
        if (connectionRelay.value == true) {
            view?.showPtzSettings()
        }
    }

    fun onDefenceModeClick() {
        if (connectionRelay.value == true) {
            view?.showDefenceModeSettings()
        }
    }

    fun onUpdateFirmwareClick() {
        if (connectionRelay.value == true) {
            view?.showFirmwareUpdateSettings()
        }
    }

    fun onDeviceTransitionClick() {
        // Unlike the other sub-settings clicks, this ignores connection state.
        view?.showDeviceTransitionScreen()
    }

    private fun connectToCam(ip: String) {
        // This looks up by id alone; the camera field was looked up inside the active house.
        val camera = INewCamRepository.getCamera(id)
        if (camera != null) {
            this.cam = camera
            webSocketManager = INewWebSocketManager(
                ip,
                cam?.password,
                id
            )
        }
    }
}
