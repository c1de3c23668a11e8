/*
 * Moves or copies one device, named by deviceId, from the active house into a house the user
 * picks. On bind it streams the houses that can take the device and don't already hold it to the
 * view. On confirm, the device kind is checked in a fixed order and the matching routine adds it
 * to the target house and uploads it. For a move, the routine also removes the original. Each
 * routine that runs switches houseManager.activeHouse to the target before notifying the view.
 */
package com.valsavo.client.ui.transition_device

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.interactors.InternalControllerInteractor
import com.valsavo.client.repositories.ControllerRepository
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class DeviceTransitionPresenter(var deviceId: String) : BasePresenter<DeviceTransitionActivity>() {
    private val controllerInteractor = InternalControllerInteractor()
    private val houseManager = HouseManager.getInstance()
    /**
     * This snapshot is taken once, at construction. The controller routine still reads it after
     * activeHouse has been switched to the target.
     */
    private val currentHouse = houseManager.onlyActiveHouse()

    init {
        currentHouse.loadAllDevices(false)
    }

    override fun bind(view: DeviceTransitionActivity) {
        super.bind(view)
        subscribeHouses()
    }

    /**
     * Emissions with no qualifying house are dropped, so the view never receives an empty list.
     * Errors go to AndroidUtils.log.
     */
    private fun subscribeHouses() = houseManager.housesFlowable
            .map { list -> list.filter { isNeedToShow(it) } }
            .filter { list -> list.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                view?.showHousesList(it)
            }, AndroidUtils::log).addTo(viewCompositeDisposable)

    /**
     * A house qualifies only if it accepts devices, is not the active house, and holds this device
     * in none of its three forms. Controller IDs are compared through getCleanId on both sides.
     */
    private fun isNeedToShow(house: House): Boolean = house.canAddDevices()
            && !SmartCameraManager.getInstance().hasCameraInHouse(deviceId, house.id)
            && !house.hasChinaCamera(deviceId)
            && !(house.controller != null && controllerInteractor.getCleanId(house.controller!!.deviceID) == controllerInteractor.getCleanId(deviceId))
            && INewCamRepository.getCamera(house, deviceId) == null
            && house.id != houseManager.activeHouseId

    fun transitDeviceToHouse(toHouse: House, type: TransitionDeviceView.Type) {
        val move = type == TransitionDeviceView.Type.MOVE
        // Only the first matching kind runs. If none matches, the view gets no callback. Any type
        // other than MOVE is handled as a copy.
        when {
            isInewCam() -> transitInewCam(toHouse, move)
            isChinaCam() -> transitChinaCam(toHouse, move)
            isController() -> transitController(toHouse, move)
        }
    }

    private fun transitChinaCam(toHouse: House, move: Boolean) {
        val house = houseManager.onlyActiveHouse()
        // first throws if no contact with this ID is stored under the active house's key, which is
        // the house id prefixed with 0. For example, house 12 gives "012".
        val contact = SmartCameraManager.getInstance().list().first { it.contactId == deviceId && it.activeUser == "0${house.id}" }

        val snackText: String
        if (move) {
            // delete from current house
            SmartCameraManager.getInstance().delete(contact, "0${house.id}", false)
            houseManager.deleteCamera(contact.toEntity(), false)
            snackText = ValsavoApplication.getContext().getString(R.string.move_success)
        } else snackText = ValsavoApplication.getContext().getString(R.string.copy_success)

        // add to another house
        houseManager.activeHouse = toHouse
        // The camera list is reloaded under the target key before the same contact object is
        // re-keyed, reset to default_room_name, stamped with Unix seconds and inserted.
        SmartCameraManager.reload("0${toHouse.id}")
        contact.activeUser = "0${toHouse.id}"
        contact.syncState = 1
        contact.syncTime = System.currentTimeMillis() / 1000
        contact.room = "default_room_name"
        SmartCameraManager.getInstance().insert(contact)
        SmartCameraManager.updateLocalDeviceWithLocalFriends()

        HouseUploader.uploadDevice(true, toHouse, contact.toEntity())
        // The view opens the tab with this index: 4 after camera transitions, 0 after controllers.
        view?.transitionFinished(snackText, 4)
    }

    private fun transitInewCam(toHouse: House, move: Boolean) {
        // The camera is looked up again here. If it is null, the whole body is skipped and the
        // view is never told.
        val inewCam = INewCamRepository.getCamera(deviceId)
        inewCam?.let {
            val snackText: String
            if (move) {
                INewCamRepository.markDeleted(it)
                HouseUploader.deleteDevice(false, houseManager.onlyActiveHouse(), it)
                snackText = ValsavoApplication.getContext().getString(R.string.move_success)
            } else snackText = ValsavoApplication.getContext().getString(R.string.copy_success)

            houseManager.activeHouse = toHouse
            val newCamera = it.copy(it)
            newCamera.houseId = toHouse.id
            newCamera.sync = 1
            newCamera.syncTime = System.currentTimeMillis() / 1000
            newCamera.room = "default_room_name"
            INewCamRepository.addCamera(newCamera)
            HouseUploader.uploadDevice(true, toHouse, newCamera)
            view?.transitionFinished(snackText, 4)
        }
    }

    private fun transitController(toHouse: House, move: Boolean) {
        // The controller is added to the target first, with the name and pin from the snapshot.
        // The !! relies on isController having found a controller there.
        ControllerRepository.addControllerToHouse(toHouse.id, deviceId, currentHouse.controller!!.name, currentHouse.controller!!.pin)
        val snackText: String
        if (move) {
            val controller = currentHouse.controller!!
            currentHouse.markRemovedController()
            HouseUploader.deleteDevice(false, currentHouse, controller)
            snackText = ValsavoApplication.getContext().getString(R.string.move_success)
        } else snackText = ValsavoApplication.getContext().getString(R.string.copy_success)

        houseManager.activeHouse = toHouse
        view?.transitionFinished(snackText, 0)
    }

    private fun isInewCam(): Boolean = INewCamRepository.getCamera(deviceId) != null

    private fun isChinaCam(): Boolean =
            SmartCameraManager.getInstance().list().any { it.contactId == deviceId }

    /**
     * This checks controllerId, while isNeedToShow checks deviceID.
     */
    private fun isController(): Boolean = currentHouse.controller != null
            && controllerInteractor.getCleanId(currentHouse.controller!!.controllerId) == controllerInteractor.getCleanId(deviceId)
}
