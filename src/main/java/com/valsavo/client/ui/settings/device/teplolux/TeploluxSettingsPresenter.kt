/*
 * Runs the settings screen for one Teplolux device, found by deviceId in the active house. Every
 * action loads the device again from the repository, so a missing house or device makes it do
 * nothing. Icon edits live in deviceIconSubject as a pair of chosen and stored icon strings until
 * save writes the chosen one into the device. Room changes and save both go through updateDevice,
 * which stores and uploads the device and then refreshes the view.
 */
package com.valsavo.client.ui.settings.device.teplolux

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.ui.settings.device.base.BaseDeviceSettingsPresenter
import com.valsavo.client.ui.settings.device.base.BaseDeviceSettingsView
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TeploluxSettingsPresenter(
    private val deviceId: String
) : BaseDeviceSettingsPresenter<BaseDeviceSettingsView>() {

    private val controlCenter: ControlCenterManager by Di.inject()

    private val houseManager: HouseManager by Di.inject()

    private val interactor = TeploluxInteractor()

    override fun onViewAttached(view: BaseDeviceSettingsView) {
        super.onViewAttached(view)
        scope.launch {
            val device = fetchDevice() ?: return@launch
            // Assumes the base class has already given the subject a pair. An empty first half
            // means no icon has been chosen yet, so both halves take the stored image. Otherwise
            // the pending choice is kept and only the stored half is updated.
            val previousIcon = deviceIconSubject.value!!.first
            if (previousIcon.isEmpty()) {
                deviceIconSubject.accept(device.img to device.img)
            } else {
                deviceIconSubject.accept(previousIcon to device.img)
            }
        }
    }

    override fun onNameChanged(name: String) {
        // Intentionally does nothing.
    }

    override fun onIconChanged(icon: Int) {
        view?.showDeviceIcon(icon)
        // Replaces only the chosen half with the icon's string form and keeps the stored half, so
        // refreshing or reattaching does not lose an unsaved pick.
        deviceIconSubject.accept(DeviceView.fromInt(icon).strPresent to deviceIconSubject.value!!.second)
    }

    override fun onRoomChanged(room: String) {
        scope.launch {
            val device = fetchDevice() ?: return@launch
            device.room = room
            updateDevice(device)
        }
    }

    override fun onSaveClicked() {
        scope.launch {
            val device = fetchDevice() ?: return@launch
            // Writes the chosen icon into the device, then sets both halves to it, which marks the
            // choice as saved.
            device.img = deviceIconSubject.value!!.first
            deviceIconSubject.accept(deviceIconSubject.value!!.first to deviceIconSubject.value!!.first)
            updateDevice(device)
        }

    }

    override fun refreshState() {
        scope.launch {
            val device = fetchDevice() ?: return@launch
            view?.setDeviceName(device.name)
            view?.setRoom(Room(device.room).localizeName)
            // An image string that DeviceView cannot parse is shown as the unknown-device icon.
            view?.showDeviceIcon(
                DeviceView.fromString(device.img)?.value ?: DeviceView.UNKNOWN_DEVICE.value
            )
        }
    }

    private suspend fun fetchDevice(): TeploluxDevice? {
        val house = houseManager.getActiveHouse() ?: return null
        return TeploluxRepository.findDevice(deviceId, house.id)
    }

    private fun updateDevice(device: TeploluxDevice) {
        // Runs in its own coroutine, so callers return before the device is stored or uploaded.
        scope.launch {
            val room = Room.makeRoom(device.room)
            // Adds the device's room to the control-center configuration and saves it before the
            // device itself is written.
            val rooms = controlCenter.currentConfig().rooms()
            rooms.add(room)
            controlCenter.saveConfig()


            val house = houseManager.getActiveHouse()
            // The sync time is in whole seconds since the epoch.
            device.syncTime = System.currentTimeMillis() / 1000
            device.sync = 2
            TeploluxRepository.updateDevices(device)

            HouseUploader.uploadDevice(false, house, device)

            // Reloads the device from the repository, so the view shows what was stored.
            refreshState()
        }
    }

    override fun deleteDevice() {
        scope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            val device = TeploluxRepository.findDevice(deviceId, house.id) ?: return@launch
            HouseUploader.removeDevice(house, device)
            TeploluxRepository.markDeviceRemoved(house.id, deviceId)
            // The interactor is stopped only when the repository reports no Teplolux devices after
            // this one is marked removed.
            if (!TeploluxRepository.hasTeplolux()) {
                interactor.stop()
            }

            view?.onDeviceDeleted()
        }
    }

    override fun showRemoveNotification() {
        view?.let {
            val message = ValsavoApplication.mContext.getString(R.string.remove_device_notification_message)
            it.showError(message)
        }
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun showLimitedAccessUi() {
        scope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            val isLong = house.hasLimitedAccess()
            // With limited access the progress view is always hidden. Otherwise it is shown only
            // for extended guests.
            if (isLong) {
                view?.setProgressVisible(false)
            } else {
                view?.setProgressVisible(house.isExtendedGuest())
            }
        }
    }
}
