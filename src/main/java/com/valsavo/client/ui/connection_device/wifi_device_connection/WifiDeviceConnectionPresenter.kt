/*
 * Drives the screen that finishes setting up a Wi-Fi device. setInitData loads the entity from the
 * active house, applies brand defaults, and decides the channel count and whether config mode is
 * needed; bind then subscribes the view. Room, name and icon edits go to the current channel of a
 * two-channel entity, chosen from the setup counter. Each room choice bumps that counter, and
 * every emission saves and uploads the device, then either completes setup or refreshes the view.
 * setInitData is expected to run before bind, because bind's subscriptions read the lateinit
 * device.
 */
package com.valsavo.client.ui.connection_device.wifi_device_connection

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.model.WifiDevicesEntity2ch
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class WifiDeviceConnectionPresenter : BasePresenter<WifiDeviceConnectionView>() {

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_NORMAL = 2
        const val FIRST_CHANNEL = 0
        const val SECOND_CHANNEL = 1
    }

    private lateinit var device: WifiDevicesEntity
    private var brand: String? = null
    /**
     * Set by handleDeviceType for WifiRele2k devices and cleared once bind starts config mode, so
     * a later rebind does not start it again.
     */
    private var needConfigMode = false
    /**
     * True when setInitData got a null or empty id; device then stays uninitialised, so bind and
     * showKeyboardForDefName return early.
     */
    private var missingDeviceId = false
    private val viewStateSubject = BehaviorRelay.createDefault(STATE_NORMAL)
    /**
     * Counts rooms assigned so far, starting at 0; isSecondChannel treats 1 as editing the second
     * channel. As a BehaviorRelay it replays its current value to each new subscriber.
     */
    private val setupCompletedState = BehaviorRelay.createDefault(0)
    private val errMessagePublisher = PublishRelay.create<Int>()
    /**
     * Either 1 or 2; setup completes when setupCompletedState reaches this value.
     */
    private var channelsCount = 1
    /**
     * Captured when the presenter is constructed and used by updateDevice for the upload.
     */
    private val house: House = HouseManager.getInstance().activeHouse

    override fun bind(view: WifiDeviceConnectionView) {
        super.bind(view)
        // Returns without subscribing, so no setup events are handled for an invalid id.
        if (missingDeviceId) {
            view.wrongDeviceId()
            return
        }
        subscribeView()
        if (needConfigMode) {
            view.startConfigMode(device.wifiDeviceId)
            needConfigMode = false
        }
    }

    fun setInitData(deviceId: String?, brand: String?) {
        // Stored so that a bind happening later can still report the bad id.
        missingDeviceId = deviceId.isNullOrEmpty()
        if (deviceId.isNullOrEmpty()) {
            view?.wrongDeviceId()
            return
        }
        this.device = HouseManager.getInstance().activeHouse.getWifiDevice(deviceId)
        // The first matching substring wins; for example, "conditioner_haier" gets the CONDITIONER
        // icon and the conditioner default name, while unmatched brands keep the entity's values.
        if (brand != null && brand.contains("conditioner")) {
            this.device.img = DeviceView.CONDITIONER.toString()
            this.device.name = ValsavoApplication.getContext().getString(R.string.conditioner_default_name)
        } else if (brand != null && brand.contains("convector")) {
            this.device.img = DeviceView.CONVECTOR.toString()
            this.device.name = ValsavoApplication.getContext().getString(R.string.convector_default_name)
        } else if (brand != null && brand.contains("breezer")) {
            this.device.img = DeviceView.FAN.toString()
            this.device.name = ValsavoApplication.getContext().getString(R.string.breezer_default_name)
        }
        // Kept for updateDevice, which derives the stick type from it.
        this.brand = brand
        handleDeviceType()
    }

    fun updateRoom(roomName: String) {
        val device2Ch = device as? WifiDevicesEntity2ch
        if (device2Ch != null) {
            when {
                // With the counter at 1 on split channels, the room goes to channel 1; combined
                // channels use the combined fields; otherwise it goes to channel 0.
                isSecondChannel(device2Ch) -> device2Ch.room1 = roomName
                device2Ch.isChannelsCombined -> device2Ch.combinedChannelsRoom = roomName
                else -> device2Ch.room0 = roomName
            }
            // The increment triggers the setup subscriber; with two split channels the first call
            // (0→1) refreshes the view for channel 1 and the second (1→2) completes setup.
            setupCompletedState.accept(setupCompletedState.value!! + 1)
        } else {
            device.room = roomName
            setupCompletedState.accept(setupCompletedState.value!! + 1)
        }
    }

    fun updateDeviceName(newName: String) {
        // An empty input is replaced by the type's default name before it is stored on a
        // single-channel entity.
        val mDeviceName = if (newName.isEmpty()) getDeviceDefaultName() else newName
        val device2CH = device as? WifiDevicesEntity2ch
        if (device2CH != null) {
            when {
                isSecondChannel(device2CH) -> device2CH.name1 = newName
                device2CH.isChannelsCombined -> device2CH.combinedChannelsName = newName
                else -> device2CH.name0 = newName
            }
        } else device.name = mDeviceName
    }

    fun updateDeviceIcon(icon: DeviceView) {
        val device2CH = device as? WifiDevicesEntity2ch
        if (device2CH != null) {
            when {
                isSecondChannel(device2CH) -> device2CH.img1 = icon.toString()
                device2CH.isChannelsCombined -> device2CH.combinedChannelsImg = icon.toString()
                else -> device2CH.img0 = icon.toString()
            }
        } else device.img = icon.toString()
        // Passes the counter so the view can show the channel currently being edited.
        view?.updateDeviceContent(device, setupCompletedState.value!!)
    }

    private fun isSecondChannel(device: WifiDevicesEntity): Boolean {
        // Returns true only while the counter is exactly 1 on a two-channel entity with separate
        // channels; at 0 or 2 edits go to the other fields.
        return setupCompletedState.value == 1 && device is WifiDevicesEntity2ch && !device.isChannelsCombined
    }

    private fun updateDevice() {
        // Any exception from sending, saving or uploading becomes a generic error message instead
        // of reaching the Rx subscriber.
        try {
            // Only when a brand is known: the stick type is stored, then sent to the device as a
            // data command before saving; unlisted brands map to "none".
            brand?.let { brandName ->
                // Stick type expected by the device for the chosen brand
                val stikType = when (brandName) {
                    "convector_electrolux" -> "rusklimat"
                    "conditioner_electrolux" -> "midea"
                    "conditioner_haier" -> "haier"
                    "conditioner_midea" -> "midea"
                    "breezer_tion" -> "breezer3c"
                    "convector_ballu" -> "rusklimat"
                    else -> "none"
                }
                device.stickType = stikType
                device.brandName = brandName
                WifiDeviceManager.getInstance().sendCommand(device.wifiDeviceId, LinkedHashMap(hashMapOf(
                        "type" to "data",
                        "stick:type" to stikType
                )))
            }
            // Saved locally first, then the house is refreshed, then the modification is uploaded.
            WiFiEntityRepository.saveModification(device)
            WifiDeviceManager.getInstance().updateHouse()
            HouseUploader.modifyDevice(false, false, house, device)
        } catch (e: Exception) {
            view?.showError(R.string.error)
        }
    }

    fun initIconPicker() {
        val device2Ch = device as? WifiDevicesEntity2ch
        var deviceImg: String? = device.img
        if (device2Ch != null) {
            // Single-channel entities use the device image. The picker opens only if fromString
            // returns a value.
            deviceImg = when {
                isSecondChannel(device2Ch) -> device2Ch.img1
                device2Ch.isChannelsCombined -> device2Ch.combinedChannelsImg
                else -> device2Ch.img0
            }
        }

        val deviceView = DeviceView.fromString(deviceImg)
        if (deviceView != null) view?.showIconPicker(deviceView)
    }

    fun showKeyboardForDefName() {
        if (missingDeviceId) return
        // Prompts for a name only when it is empty or still the type's default.
        if (device.name.isEmpty() || device.name == getDeviceDefaultName()) view?.requestFocusAndShowKeyboard()
    }

    fun initChangingRoom() = view?.startChangeRoom()

    private fun subscribeView() {
        subscribeViewState()
        subscribeSetupCompleted()
        subscribeErrPublisher()
    }

    private fun subscribeViewState() {
        viewStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The loader is hidden on every emission; for STATE_LOADING it is shown again
                    // if the relay still holds that state.
                    view?.showLoading(false)
                    when (it) {
                        STATE_NORMAL -> view?.updateDeviceContent(device, setupCompletedState.value!!)
                        STATE_LOADING -> view?.showLoading(viewStateSubject.value == STATE_LOADING)
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeErrPublisher() {
        errMessagePublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showError(it)
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeSetupCompleted() {
        setupCompletedState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs for every emission, including the value replayed on subscription, so
                    // each bind also saves and uploads the device.
                    updateDevice()
                    // Completes once every channel has a room; for example, count 1 on a
                    // single-channel device finishes after the first room choice.
                    if (it == channelsCount) {
                        view?.deviceSetupCompleted()
                    } else {
                        view?.updateDeviceContent(device, setupCompletedState.value!!)
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun getDeviceDefaultName(): String {
        // The default name comes from the string resource of the device's DeviceType.
        return ValsavoApplication.getContext().getString(DeviceType.fromString(device.type).defName)
    }

    private fun handleDeviceType() {
        // Only WifiRele2k devices open config mode, and the channel count follows the type.
        if (device.type == DeviceType.WifiRele2k.key) needConfigMode = true
        channelsCount = if (DeviceType.is2Channeled(device.type)) 2 else 1
    }

    fun backPressed() {
        // Saves and ends setup whatever number of channels has been configured.
        updateDevice()
        view?.deviceSetupCompleted()
    }

    fun updateDeviceEntity() {
        // Reloads the entity by the same id; channelsCount becomes 2 only for a two-channel entity
        // whose channels are not combined, otherwise 1.
        this.device = HouseManager.getInstance().activeHouse.getWifiDevice(device.wifiDeviceId)
        channelsCount = if ((device as? WifiDevicesEntity2ch)?.isChannelsCombined == false) 2 else 1
    }
}
