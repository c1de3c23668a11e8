/*
 * Runs the Wi-Fi device pairing screen. A button press broadcasts the network credentials with an
 * ESPTouch task on a background thread. On success the presenter connects to the reported IP
 * through WifiDeviceManager, which later calls back through WifiKeyCallback. When the key is
 * resolved, the device is added to the active house, configured, uploaded, and its ID is pushed to
 * a relay that the view observes. A state relay decides whether the view shows search, error or
 * duplicate alerts. The companion functions map a device type and brand to drawable and string
 * resources.
 */
package com.valsavo.client.ui.search_device

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.pulsing_add.MultiPulsingAddingPresenter
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.services.FirmwareDownloadService
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.services.RFService
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements WifiKeyCallback so WifiDeviceManager can report handshake and key resolution while
 * pairing runs. ssid and password go into the ESPTouch task; brand picks the stick type and the
 * images.
 */
class SearchWifiDevicePresenter(deviceTypeKey: String,
                                val ssid: String,
                                val password: String,
                                val brand: String?) : MultiPulsingAddingPresenter<SearchWifiDeviceView>(deviceTypeKey), WifiDeviceManager.WifiKeyCallback {

    /**
     * Created inside the background callable and kept so stopConfig can interrupt it; null until
     * the first startConfig.
     */
    private var esptouchTask: EsptouchTask? = null
    /**
     * A BehaviorRelay replays the last device ID to a new subscriber, so rebinding after a
     * successful add shows the added state again.
     */
    private val addedDeviceIdSubject = BehaviorRelay.create<String>()
    /**
     * Starts at STATE_STOPPED, which the state subscriber's when ignores, so a fresh bind changes
     * nothing on the view until another state arrives.
     */
    private val smartConfigProcessingSubject = BehaviorRelay.createDefault(STATE_STOPPED)

    /**
     * All three subscriptions go into viewCompositeDisposable, and the button starts disabled for
     * DISABLE_BUTTON_TIME seconds.
     */
    override fun bind(view: SearchWifiDeviceView) {
        super.bind(view)
        btnEnableLogic()
        subscribeDeviceAddedState()
        subscribeSmartConfigProcessingState()
    }

    /**
     * The callback is registered before the search starts, so a key resolved early still reaches
     * this presenter; the STATE_SEARCHING branch registers it again on the main thread.
     */
    fun btnClick() {
        WifiDeviceManager.getInstance().setWifiKeyCallback(this)
        smartConfigProcessingSubject.accept(STATE_SEARCHING)
        startConfig()
    }

    /**
     * debugMessageRelay lives in the companion and replays its last value, so it is reset to an
     * empty string, which the debug filter drops; stopConfig interrupts the task and detaches both
     * manager callbacks.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        debugMessageRelay.accept("")
        stopConfig()
    }

    /**
     * Compares against the companion ip saved from the last successful ESPTouch result; it is ""
     * before any success, so a null device or null IP never matches.
     */
    override fun onHandshakeDeviceInHouse(device: WifiDevice?) {
        if (device?.deviceIp == ip) {
            debugMessageRelay.accept("smartConfig: такой id есть уже в доме")
            smartConfigProcessingSubject.accept(STATE_ID_DOUBLE)
        }
    }

    /**
     * Only logs; the house is not touched until onKeyResolved.
     */
    override fun onHandhake(device: WifiDevice?) {
        AndroidUtils.log(TAG, "wifiDevice: handshaked")
        debugMessageRelay.accept("wifiDevice: handshaked")
    }

    /**
     * Called once the device key is known; activeHouse!! throws if no house is active.
     */
    override fun onKeyResolved(wifiDevice: WifiDevice) {
        AndroidUtils.log(TAG, "wifiDevice: keyResolved")
        debugMessageRelay.accept("wifiDevice: keyResolved")
        // The elapsed time is measured from startConfig and truncated by integer division, e.g.
        // 95400 ms logs 95.
        AndroidUtils.log(TAG,  "smartConfig time, seconds: " + (System.currentTimeMillis() - smartConfigStartTime) / 1000)
        val activeHouse = HouseManager.getInstance().activeHouse!!
        val savedDevice = activeHouse.addWifiDeviceBy(wifiDevice)
        // Only sticks receive the brand; a brand not listed below leaves stickType as
        // addWifiDeviceBy set it, and only this branch saves the modification.
        if (DeviceType.fromString(wifiDevice.deviceType) == DeviceType.WifiStick) {
            savedDevice.brandName = brand
            // Stick protocol type is derived from the selected brand
            when (brand) {
                "breezer_tion" -> savedDevice.stickType = "breezer3c"
                "cm" -> savedDevice.stickType = "cm"
                "conditioner_haier" -> savedDevice.stickType = "haier"
                "conditioner_midea" -> savedDevice.stickType = "midea"
                "conditioner_electrolux" -> savedDevice.stickType = "midea"
                "convector_ballu" -> savedDevice.stickType = "rusklimat"
                "convector_electrolux" -> savedDevice.stickType = "rusklimat"
            }
            WiFiEntityRepository.saveModification(savedDevice)
        }
        // timer emits once after 500 ms and repeat(3) subscribes three times in total, so
        // clearDevice runs three times, about 500 ms apart, each on a new thread.
        if (wifiDevice.getRFversion() != 0) {
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).repeat(3).subscribe { RFService.clearDevice(savedDevice.id) }
        }
        // The firmware service is only started when the user setting is on.
        if (UserSettingsHolder.isAutoUpdateWhenAddedEnabled) {
            startDeviceFirmwareUpdating(wifiDevice)
        }
        // The device is uploaded before its ID is published. stopConfig then detaches the
        // callbacks so the same device is not added twice.
        HouseUploader.uploadDevice(false, activeHouse, savedDevice)
        addedDeviceIdSubject.accept(savedDevice.deviceID)
        stopConfig()
    }

    /**
     * The relay value is handled on the main thread, and the empty debug message clears the status
     * text before the view shows the added device.
     */
    private fun subscribeDeviceAddedState() {
        addedDeviceIdSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { deviceId ->
                    getView()?.showDeviceAdded(deviceId)
                    debugMessageRelay.accept("")
                }
                .addTo(viewCompositeDisposable)
    }

    /**
     * STATE_STOPPED has no branch, so it produces no view call.
     */
    private fun subscribeSmartConfigProcessingState() {
        smartConfigProcessingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        STATE_SEARCHING -> {
                            WifiDeviceManager.getInstance().setWifiKeyCallback(this@SearchWifiDevicePresenter)
                            getView()?.showSearch()
                        }
                        STATE_FAILED -> getView()?.showError()
                        STATE_ID_DOUBLE -> getView()?.showAlertFoundDoubleDevice()
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    /**
     * Empty strings are filtered out, because they are pushed only to reset the shared relay.
     */
    private fun subscribeDebugMessages() {
        debugMessageRelay
                .observeOn(AndroidSchedulers.mainThread())
                .filter { text -> text.isNotEmpty() }
                .subscribe({ text -> getView()?.showDebugDescription(text) }
                ) { throwable -> AndroidUtils.log(throwable) }
                .addTo(viewCompositeDisposable)
    }

    /**
     * Returns without starting the service when the device has no IP; otherwise it passes the
     * device ID and the download action to FirmwareDownloadService.
     */
    private fun startDeviceFirmwareUpdating(wifiDevice: WifiDevice) {
        if (wifiDevice.deviceIp == null) {
            return
        }
        val intent = Intent(ValsavoApplication.getContext(), FirmwareDownloadService::class.java)
        intent.putExtra("KEY_DEVICE_ID_TO_UPDATE", wifiDevice.deviceId)
        intent.action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
        ValsavoApplication.getContext().startService(intent)
    }

    /**
     * The task is built on a new thread and blocks in executeForResult; its result is delivered on
     * the main thread. If no result arrives within SEARCHING_TIMEOUT_MS, the error branch runs.
     * Any other error thrown in the callable also lands in the error branch.
     */
    private fun startConfig() {
        smartConfigStartTime = System.currentTimeMillis()
        Observable.fromCallable<IEsptouchResult> {
            esptouchTask = EsptouchTask(ssid, wifiConnectedBssid(), password, context()!!)
            esptouchTask!!.executeForResult()
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(SEARCHING_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe({ result ->
                    when (result.isSuc) {
                        // The host address is stored in the companion ip so that
                        // onHandshakeDeviceInHouse can detect a duplicate once the manager
                        // connects.
                        true -> {
                            ip = result.inetAddress.hostAddress
                            WifiDeviceManager.getInstance().connectByIp(ip, false)
                            AndroidUtils.log(TAG, "smartConfig: success, $ip")
                            debugMessageRelay.accept("smartConfig: success, $ip")
                        }
                        // A finished but unsuccessful broadcast only sets STATE_FAILED, which
                        // shows the error view.
                        false -> {
                            AndroidUtils.log(TAG, "smartConfig: failed")
                            debugMessageRelay.accept("smartConfig: failed")
                            smartConfigProcessingSubject.accept(STATE_FAILED)
                        }
                    }
                }
                ) { throwable ->
                    AndroidUtils.log(TAG, "smartConfig: timeout")
                    AndroidUtils.log(throwable)
                    debugMessageRelay.accept("smartConfig: timeout")
                    smartConfigProcessingSubject.accept(STATE_FAILED)
                    stopConfig()
                }
                .addTo(dataCompositeDisposable)
    }

    /**
     * Safe to call when no task exists, because of the null-safe interrupt, and it clears both
     * manager callbacks.
     */
    private fun stopConfig() {
        esptouchTask?.interrupt()
        WifiDeviceManager.getInstance().setWifiDiscoverCallback(null)
        WifiDeviceManager.getInstance().setWifiKeyCallback(null)
    }

    /**
     * Gives the BSSID of the current Wi-Fi connection for the ESPTouch task, or null when the
     * manager or its connection info is missing.
     */
    private fun wifiConnectedBssid(): String? {
        val context = ValsavoApplication.getContext()
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = wifiManager?.connectionInfo
        return if (wifiManager != null && info != null) info.bssid else null
    }

    /**
     * doOnSubscribe disables the button at once, and the timer re-enables it on the main thread
     * after the delay.
     */
    private fun btnEnableLogic() {
        Flowable.timer(DISABLE_BUTTON_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { getView()?.btnEnable(false) }
                .subscribe({ getView()?.btnEnable(true) }
                ) { throwable -> AndroidUtils.log(throwable) }
                .addTo(viewCompositeDisposable)
    }

    /**
     * These fields sit in the companion, so every presenter instance shares ip, the start time and
     * the debug relay.
     */
    companion object {
        private const val DISABLE_BUTTON_TIME = 3L // seconds
        private const val TAG = "SCActivity"
        const val STATE_STOPPED = 1
        const val STATE_SEARCHING = 2
        const val STATE_FAILED = 3
        const val STATE_ID_DOUBLE = 4
        /**
         * Two minutes, i.e. 120000 ms.
         */
        private val SEARCHING_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2)
        private var debugMessageRelay = BehaviorRelay.create<String>()
        private var ip = ""
        private var smartConfigStartTime: Long = 0

        /**
         * A key that does not parse, or an unmatched type, falls through to the connecting image;
         * a WifiStick with brand breezer_tion gets the breezer image instead of the stick image.
         */
        fun getImageResourceOfDevice(deviceTypeKey: String, brand: String?): Int {
            val deviceType = DeviceType.fromString(deviceTypeKey)
            if (deviceType != null) {
                when (deviceType) {
                    DeviceType.WallSwitch2 -> return R.drawable.device_wall
                    DeviceType.WallSwitch1 -> return R.drawable.device_wall
                    DeviceType.WifiRele2k -> return R.drawable.device_wi_fi_rele_2
                    DeviceType.WifiRele1k -> return R.drawable.device_wi_fi_rele_1
                    DeviceType.WifiOutlet -> return R.drawable.device_socket
                    DeviceType.WifiLightBand -> return R.drawable.device_rgb_strip
                    DeviceType.Strip3 -> return R.drawable.device_strip3
                    DeviceType.WifiStick -> {
                        if (brand == "breezer_tion") {
                            return R.drawable.device_breezer
                        }
                        return R.drawable.device_stick
                    }
                    DeviceType.WifiLamp -> return R.drawable.device_wifi_lamp
                    else -> {}
                }
            }
            return R.drawable.body_image_wifi_device_connecting
        }

        /**
         * Gives the string resource for the add action, with the same fallback pattern as the
         * image lookup; an unknown type yields add_device_change_mode.
         */
        fun getDeviceAddOperation(deviceTypeKey: String, brand: String?): Int {
            val deviceType = DeviceType.fromString(deviceTypeKey)
            if (deviceType != null) {
                when (deviceType) {
                    DeviceType.WallSwitch2 -> return R.string.add_action_wallswitch
                    DeviceType.WallSwitch1 -> return R.string.add_action_simple_wallswitch
                    DeviceType.WifiRele2k -> return R.string.add_action_relay
                    DeviceType.WifiRele1k -> return R.string.add_action_relay
                    DeviceType.WifiOutlet -> return R.string.add_action_socket
                    DeviceType.WifiLightBand -> return R.string.add_action_striprgb
                    DeviceType.Strip3 -> return R.string.add_action_strip
                    DeviceType.WifiStick -> {
                        if (brand == "breezer_tion") {
                            return R.string.add_action_breezer
                        }
                        return R.string.add_action_stick
                    }
                    DeviceType.WifiLamp -> return R.string.clicliclick
                    else -> {}
                }
            }
            return R.string.add_device_change_mode
        }

        /**
         * Both wall switches share one signal string, and so do both relays. Unknown types fall
         * back to add_relay_signal, the same string the relays use.
         */
        fun getDeviceAddSignal(deviceTypeKey: String, brand: String?): Int {
            val deviceType = DeviceType.fromString(deviceTypeKey)
            if (deviceType != null) {
                when (deviceType) {
                    DeviceType.WallSwitch2, DeviceType.WallSwitch1 -> return R.string.add_red_blue_signal
                    DeviceType.WifiRele2k, DeviceType.WifiRele1k -> return R.string.add_relay_signal
                    DeviceType.WifiOutlet -> return R.string.add_socket_signal
                    DeviceType.WifiLightBand -> return R.string.add_signal_striprgb
                    DeviceType.Strip3 -> return R.string.add_green_signal
                    DeviceType.WifiStick -> {
                        if (brand == "breezer_tion") {
                            return R.string.add_breezer_signal
                        }
                        return R.string.add_stick_signal
                    }
                    DeviceType.WifiLamp -> return R.string.wifi_device_smartconfig_add_mode_rgblamp_note
                    else -> {}
                }
            }
            return R.string.add_relay_signal
        }
    }
}
