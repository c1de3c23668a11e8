/*
 * Holds one RF device from the active house and walks it through setup as a numbered step in
 * setupCompleted. The step is -1 before start, 0 for the room picker, 1 to possibleScenariousCount
 * for one scenario screen per button, and possibleScenariousCount + 1 for completion. Each
 * completeClicked, updateRoom or completeSetupScenarios call adds one, and the subscriber in
 * subscribeSetupCompleted saves the device and shows the screen for the new step. setInitData must
 * load the device before bind, because the view-state subscriber reads it at once. Subscriptions
 * live in viewCompositeDisposable between bind and unbind, and the relays replay their latest
 * value on each bind.
 */
package com.valsavo.client.ui.connection_device.rf_devices

import android.content.Context

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.WifiDevicesRfEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.repositories.RfEntityRepository
import com.valsavo.client.wifiDevices.services.WifiDeviceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class RfDeviceConnectionPresenter : BasePresenter<RfDeviceConnectionView>() {

    private lateinit var device: WifiDevicesRfEntity
    /**
     * Starts as STATE_NORMAL and nothing here changes it, so every bind replays NORMAL and
     * refreshes the device fields on screen.
     */
    private val viewStateSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(STATE_NORMAL)
    /**
     * Current setup step, -1 until the first increment; a BehaviorRelay, so value!! can be read
     * synchronously to compute the next step.
     */
    private val setupCompleted: BehaviorRelay<Int> = BehaviorRelay.createDefault(-1)
    private val errorSubject: PublishRelay<Int> = PublishRelay.create()
    private val house: House = HouseManager.getInstance().activeHouse
    private var isAvailableBothScenarious = true
    /**
     * These defaults give one scenario step; handleDeviceType raises the count only for a
     * two-button switch.
     */
    private var possibleScenariousCount = 1
    /**
     * Keeps the room picker from opening again when step 0 is replayed on a later bind.
     */
    private var roomPickerShown = false
    private var missingDeviceId = false

    override fun bind(view: RfDeviceConnectionView) {
        super.bind(view)
        // With no device loaded, the subscriptions would read the uninitialized device, so the
        // view is only told about the bad id.
        if (missingDeviceId) {
            view.wrongDeviceId()
            return
        }
        subscribeView()
    }

    private fun subscribeView() {
        subscribeViewState()
        subscribeSetupCompleted()
        subscribeErrors()
    }

    private fun subscribeViewState() {
        viewStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    view?.showLoading(state == STATE_LOADING)

                    if (state == STATE_NORMAL) {
                        view?.updateDeviceContent(device)
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeSetupCompleted() {
        setupCompleted
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs for every emitted step, including the replayed value on each bind (e.g.
                    // -1 on the first), so the device is saved each time the view binds.
                    updateDevice()
                    if (it == 0) {
                        if (!roomPickerShown) {
                            roomPickerShown = true
                            view?.startChangeRoom()
                        }
                    } else if (it in 1..possibleScenariousCount) {
                        // Example for a two-button switch: step 1 opens button 1 with isFinal
                        // false, step 2 opens button 2 with isFinal true, and step 3 finishes
                        // setup.
                        view?.showAddRfSwitchScenario(device.type, handleScenarioType(), it, device.deviceID, it == possibleScenariousCount)
                    } else if (it == possibleScenariousCount + 1) {
                        view?.deviceSetupCompleted()
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeErrors() {
        errorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    view?.showError(message)
                }
                .addTo(viewCompositeDisposable)
    }

    /**
     * Обработка передаваемых данных
     */
    fun setInitData(deviceId: String?) {
        // Kept as a flag so a later bind can report the bad id again, since the view may not be
        // bound when this runs.
        missingDeviceId = deviceId.isNullOrEmpty()
        if (deviceId.isNullOrEmpty()) {
            view?.wrongDeviceId()
            return
        }
        // A non-numeric id makes toInt throw here.
        device = HouseManager.getInstance().activeHouse.getWifiRFDevice(deviceId.toInt())
        handleDeviceType()
    }

    fun updateDeviceName(newName: String) {
        // An empty field stores the type's default name, so typing never leaves the device with an
        // empty name.
        device.name = if (newName.isEmpty()) getDeviceDefaultName() else newName

    }

    fun updateRoom(roomName: String) {
        device.room = roomName
        // Advances the step, normally from 0 (room picker) to 1, the first scenario step.
        setupCompleted.accept(setupCompleted.value!! + 1)
    }

    fun backPressed() {
        // Back saves whatever has been entered and ends setup, whatever the current step is.
        updateDevice()
        view?.deviceSetupCompleted()
    }

    private fun updateDevice() {
        // Saving runs in the local repository, then through WifiDeviceManager, then to
        // HouseUploader; an exception in any stage skips the later ones and shows the generic
        // error string.
        try {
            RfEntityRepository.saveModification(device)
            WifiDeviceManager
                    .getInstance()
                    .updateHouse()
            HouseUploader.modifyDevice(false, false, house, device)
        } catch (e: Exception) {
            errorSubject.accept(R.string.error)
        }
    }

    fun completeClicked() {
        // At step 0 no room is picked yet (the picker was left), so the button opens it again.
        if (setupCompleted.value == 0) view?.startChangeRoom() else setupCompleted.accept(setupCompleted.value!! + 1)
    }

    fun initIconPicker() {
        // Only an icon that maps to a DeviceView opens the picker; otherwise the tap does nothing.
        val type = DeviceView.fromString(device.img)
        type?.let {
            view?.showIconPicker(it)
        }
    }

    fun updateDeviceIcon(icon: DeviceView) {
        device.img = icon.toString()
        // Redraws the screen at once so the chosen icon replaces the previous one.
        view?.updateDeviceContent(device)
    }

    fun showKeyboardForDefName() {
        // Without a loaded device, reading its name would fail, so nothing happens.
        if (missingDeviceId) return
        if (device.name.isEmpty() || device.name == getDeviceDefaultName()) view?.requestFocusAndShowKeyboard()
    }

    private fun getDeviceDefaultName(): String {
        // The default name is the string resource named by the type's defName, read from the
        // application context.
        val deviceType = DeviceType.fromString(device.type)
        val context: Context = ValsavoApplication.getContext()
        return context.getString(deviceType.defName)
    }

    /**
     * В зависимости от полученного типа устройства определяем, для какой кнопки показывать настройку сценариев и их количество.
     */
    private fun handleDeviceType() {
        // Unknown types keep the defaults, which give one scenario step.
        val type = DeviceType.fromString(device.type) ?: return
        when (type) {
            DeviceType.SingleButtonSwitch -> {
                isAvailableBothScenarious = false
                possibleScenariousCount = 1
            }
            DeviceType.DoubleButtonSwitch -> {
                isAvailableBothScenarious = false
                possibleScenariousCount = 2
            }
            else -> return
        }
    }

    fun completeSetupScenarios() {
        // Called after each scenario screen returns; for a single-button switch, step 1 becomes 2,
        // which equals possibleScenariousCount + 1 and completes setup.
        setupCompleted.accept(setupCompleted.value!! + 1)
    }

    private fun handleScenarioType(): Boolean {
        // Only the two switch types get condition scenarios; every other type gets false.
        return when (DeviceType.fromString(device.type)) {
            DeviceType.SingleButtonSwitch,
            DeviceType.DoubleButtonSwitch  -> {
                true
            }
            else                           -> {
                false
            }
        }
    }

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_NORMAL = 2
    }
}
