/*
 * Adds a Yoosee camera to the home Wi-Fi by one of two paths, chosen by
 * AddDeviceRepository.getAP(). Smart config broadcasts the credentials and reports the camera
 * through onCamFound. AP mode waits until the phone joins the camera's own access point and then
 * finds the camera with YooseeLocalManager. Both paths meet in a password check that tries the
 * default passwords in order, gets its answers as local broadcasts, and replaces the working
 * password with a generated one. Once the camera confirms, AP mode sends the home Wi-Fi data over
 * UDP with a periodic resend as fallback, and both paths end in startSetWifiTimeout, which
 * registers the device and opens its settings. Progress is published as integer states on
 * stateRelay, and each job kept in a field is cancelled by the step that supersedes it.
 */
package com.valsavo.client.modules.add_device.cam.yoosee

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddView
import com.valsavo.client.modules.add_device.BaseAddPresenter
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.modules.add_device.ScanWifiInteractor.Companion.clearSSID
import com.valsavo.client.modules.add_device.ScanWifiInteractor.Companion.isAP
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.modules.add_device.cam.utils.RouteRequestsInteractor
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.modules.add_device.cam.utils.WifiSupport
import com.valsavo.client.modules.add_device.cam.yoosee.ap_add.APDeviceConfig
import com.valsavo.client.modules.add_device.cam.yoosee.ap_add.MUtils
import com.valsavo.client.modules.add_device.cam.yoosee.ap_add.ResultCallback
import com.valsavo.client.modules.add_device.cam.yoosee.ap_add.SSIDType
import com.valsavo.client.modules.add_device.cam.yoosee.ap_add.UDPHanderUtils
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.add_device.cam.yoosee.smart.YooseeSmartConfigInteractor
import com.valsavo.client.modules.add_device.cam.yoosee.smart.YooseeSmartConfigSearchResult
import com.valsavo.client.modules.cameras.inewcam.PasswordGenerator
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.activity.GeneralYooseeSettingsFragment
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import java.net.InetAddress
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * wifiSsid and wifiPassword are the home network credentials; they go to smart config at
 * construction and, in AP mode, to the camera through APDeviceConfig and setApStaWifiInfo.
 */
@ExperimentalTime
class AddYooseePresenter(
    mContext: Context, deviceTypeKey: String, private val wifiSsid: String, private val wifiPassword: String
) : BaseAddPresenter(deviceTypeKey = deviceTypeKey), YooseeSmartConfigSearchResult {
    companion object {
        /**
         * Factory passwords, tried in this order; startPasswordCheck refills the working queue
         * from here, and a match here is what triggers generating a new password.
         */
        val DEFAULT_PASSWORDS = listOf("123", "123456")
        /**
         * In seconds; used as the smart config duration, as timeoutSec for the countdown, and as
         * the retry timer period.
         */
        private const val ADD_TIMEOUT = 120L
        private const val RESEND_SET_WIFI_COMMAND_PERIOD = 5L
        private const val DELAY_TO_RECONNECT_TO_HOME_WIFI = 20L
    }

    private val localManager: YooseeLocalManager by Di.inject()
    private val wifiManager: WifiManager by Di.inject()
    /**
     * Minute precision for setDeviceTime; Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    /**
     * Set once the phone is on the camera's access point; openSave reads it to choose the UDP and
     * resend finish over the smart config finish.
     */
    private var apConnected = false
    /**
     * Coroutine started by the UDP callbacks; keeping it lets onStateChange skip duplicates and
     * onConfigPwdSuccess replace it.
     */
    private var listenerJob: Job? = null
    /**
     * Receives UDPHanderUtils answers after the AP config is sent; the cameraAnswered flag it sets
     * is read by the 15 s fallback in startPeriodicSendingSetWifiCommand.
     */
    private val listener = object : ResultCallback {

        override fun onError(throwable: Throwable?) {
            timber.log.Timber.tag("[Yoosee]").e("onError")
            // Clearing the flag lets the fallback resend run when its 15 s wait ends.
            cameraAnswered = false
        }

        override fun onStart() {
            timber.log.Timber.tag("[Yoosee]").e("onStart")
        }

        override fun onStateChange(naturalId: String?, stateCode: Int) {
            timber.log.Timber.tag("[Yoosee]").e("onStateChange")
            cameraAnswered = true
            // State reports can repeat; returning while a job is active keeps one 22 s wait
            // running instead of starting another on every report.
            if (listenerJob != null && listenerJob!!.isActive) return

            listenerJob = presenterScope.launch {
                listenerOnStateChange( this@AddYooseePresenter)
            }
        }

        override fun onConfigPwdSuccess(naturalId: String?, stateCode: Int) {
            timber.log.Timber.tag("[Yoosee]").e("onConfigPwdSuccess")
            cameraAnswered = true
            // Cancels any pending 22 s wait so the shorter 6 s confirmation wait replaces it.
            if (listenerJob != null) listenerJob!!.cancel()
            listenerJob = presenterScope.launch {
                listenerOnConfigPwdSuccess( this@AddYooseePresenter)
            }
        }

    }
    /**
     * Collection of localManager.localDevicesFlow started in bind; startPasswordCheck cancels it,
     * so later scan results no longer reach handleLocalCamFound.
     */
    private var localDevicesJob: Job? = null
    /**
     * Set together with contactIp by onCamFound or handleLocalCamFound; every P2P command
     * addresses the camera with both, the IP converted by Utils.ipToIntValue.
     */
    private lateinit var naturaId: String
    /**
     * Password currently tried; after a successful default-password check it becomes the generated
     * encrypted value used by every later command.
     */
    private lateinit var contactPassword: String

    /**
     * Queue consumed from the front: the first check takes "123" and leaves ["123456"]; a wrong
     * answer then tries "123456", and a second wrong answer with the queue empty ends in state 8.
     */
    private val passwords = mutableListOf("123", "123456")
    private lateinit var contactIp: InetAddress
    /**
     * True from startPasswordCheck until onFailSave; while set, startPasswordCheck returns at once
     * and checkCurrentNetwork no longer restarts the AP setup.
     */
    private var passwordCheckInProgress = false
    /**
     * Set by the UDP listener callbacks and cleared by openSave and onError; the 15 s fallback
     * resends only while it is false.
     */
    var cameraAnswered = false
    /**
     * Gets the P2P acknowledgements as local broadcasts; other actions fall through the when and
     * are ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.ACK_RET_CHECK_PASSWORD" -> {
                    timber.log.Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_CHECK_PASSWORD")
                    handleCheckPasswordResponse(intent)
                }
                "com.valsavo.client.ACK_RET_SET_DEVICE_PASSWORD" -> {
                    timber.log.Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_SET_DEVICE_PASSWORD")
                    handleSetPasswordResult(intent)
                }
            }
        }
    }
    /**
     * Both callbacks forward to presenter methods that move to the main dispatcher; subscribed in
     * bind and unsubscribed in unbind.
     */
    private val scanWifiInteractor: ScanWifiInteractor =
        ScanWifiInteractor(object : ScanWifiInteractor.ScanWifiResultListener {

            override fun onNetworkConnected(network: android.net.Network) {
                this@AddYooseePresenter.onNetworkConnected()
            }

            override fun onNetworkReceived(networks: Map<String, Network>) {
                this@AddYooseePresenter.onNetworkReceived(networks)
            }

            override fun onNeedCreateLocationRequest() {
            }

        })
    /**
     * Reports the camera back through this presenter's onCamFound; it is stopped whenever either
     * path has found the camera.
     */
    private val smartConfigInteractor: YooseeSmartConfigInteractor =
        YooseeSmartConfigInteractor(wifiSsid, wifiPassword, this, mContext)
    /**
     * SSID of the joined camera access point; while non-null, checkNetworks switches no networks
     * and handleLocalCamFound proceeds, and APDeviceConfig derives the natural id from it.
     */
    private var apSsid: String? = null
    private var retryTimerJob: Job? = null
    /**
     * Holds the delayed fallback and is also the parent of the resend ticker launched by
     * oldAddApYoosee, so cancelling it stops both.
     */
    private var periodicCommandJob: Job? = null
    /**
     * Scan results merged by key and never cleared, so an access point seen in an earlier scan can
     * still be picked.
     */
    private val networks = HashMap<String, Network>()

    /**
     * Runs the AP setup only while no password check is running, so network events after the check
     * starts change nothing; destroyPresenter unregisters the routing callback set up here.
     */
    private fun checkCurrentNetwork() = presenterScope.launch {
        val ssid = clearSSID(wifiManager.connectionInfo.ssid)


        if (isAP(ssid) && !passwordCheckInProgress) {
            timber.log.Timber.tag("[Yoosee]").i("checkCurrentNetwork isAP(ssid) ${isAP(ssid)}")
            apConnected = true
            apSsid = ssid

            stateRelay.tryEmit(3)
            doneConnectingState(0)
            startCountdown()
            RouteRequestsInteractor.routeNetworkRequestsThroughWifi(RouteRequestsInteractor.networkSsid)
            startScanForCameraIp()
        }
    }

    /**
     * Picks the first camera access point the map yields that is not the current connection and
     * asks the system to join it; the result comes back through onNetworkConnected.
     */
    private fun checkNetworks() {
        timber.log.Timber.tag("[Yoosee]").i("checkNetworks")

        if (apSsid != null) return
        networks.values.find {
            isAP(it.ssid) && scanWifiInteractor.getConnectionInfo().ssid != it.ssid
        }
            ?.also { connectToWifi(it.ssid) }
    }

    /**
     * Needs a non-empty queue; handleWrongPassword calls it only in that case.
     */
    private fun tryNextPassword() {
        contactPassword = passwords.removeAt(0)
        checkPassword()
    }

    /**
     * The answer arrives asynchronously as ACK_RET_CHECK_PASSWORD and continues in
     * handleCheckPasswordResponse; contactIp is not checked because both callers set it with
     * naturaId.
     */
    private fun checkPassword() {
        if (!::contactPassword.isInitialized || !::naturaId.isInitialized) {
            timber.log.Timber.tag("[Yoosee]")
                .d("Попытка проверки пароля при не инициализированном пароле контакта")
        } else {
            Timber.tag("[Yoosee]").w(
                "Проверка пароля " +
                        "P2PHandler.getInstance().checkPassword ${naturaId}, ${
                            Utils.ipToIntValue(contactIp)
                        }"
            )
            P2PHandler.getInstance().checkPassword(
                naturaId,
                contactPassword,
                Utils.ipToIntValue(contactIp)
            )
        }
    }

    /**
     * Reuses a saved configuration for the SSID if one exists, otherwise adds one without a
     * password.
     */
    private fun connectToWifi(networkSsid: String) {
        timber.log.Timber.tag("[Yoosee]").i("connectToWifi $networkSsid")

        val config: WifiConfiguration

        val existing = WifiSupport.isExsits(networkSsid, ValsavoApplication.context)
        if (existing == null) {
            config = WifiSupport.createWifiConfig(
                networkSsid,
                null,
                WifiSupport.WifiCipherType.WIFICIPHER_NOPASS
            )
            WifiSupport.addNetWork(config, ValsavoApplication.context)
        } else {
            WifiSupport.addNetWork(existing, ValsavoApplication.context)
        }
    }

    /**
     * A missing result extra reads as -1 and falls to the else branch, which ends the attempt with
     * state 8, as does any other unlisted code; 9995 and 9996 are only logged and leave the state
     * as it is.
     */
    private fun handleCheckPasswordResponse(intent: Intent) {
        when (intent.getIntExtra("result", -1)) {
            9997 -> {
                timber.log.Timber.tag("[Yoosee]").w("Constants.P2P_SET.ACK_RESULT.ACK_SUCCESS")
                handleSuccessCheckPasswordResponse()
            }

            9995 -> {
                timber.log.Timber.tag("[Yoosee]").w("Constants.P2P_SET.ACK_RESULT.ACK_DEVICE_OFFLINE")
            }

            9996 -> {
                timber.log.Timber.tag("[Yoosee]")
                    .w("Constants.P2P_SET.ACK_RESULT.ACK_INSUFFICIENT_PERMISSIONS")
            }

            9999 -> {
                timber.log.Timber.tag("[Yoosee]").w("Constants.P2P_SET.ACK_RESULT.ACK_PWD_ERROR")
                handleWrongPassword()
            }

            9998 -> {
                timber.log.Timber.tag("[Yoosee]").w("Constants.P2P_SET.ACK_RESULT.ACK_NET_ERROR")
                // Pushes the current time in three forms: the formatted string, the time zone
                // index after a one-second pause, and a packed time record; the state and the
                // password queue stay unchanged.
                presenterScope.launch {
                    val time = df.format(Calendar.getInstance(Locale.getDefault()).time)
                    Timber.tag("[Yoosee]").w(
                        "P2PHandler.getInstance().setDeviceTime " +
                                "$naturaId $time"
                    )
                    P2PHandler.getInstance().setDeviceTime(
                        naturaId, contactPassword, time, Utils.ipToIntValue(contactIp)
                    )
                    delay(1000)
                    Timber.tag("[Yoosee]").w(
                        "P2PHandler.getInstance().setTimeZone " +
                                "$naturaId ${GeneralYooseeSettingsFragment.getCurrentTimezoneIndexForChinaCamera()}"
                    )
                    P2PHandler.getInstance().setTimeZone(
                        naturaId,
                        contactPassword,
                        GeneralYooseeSettingsFragment.getCurrentTimezoneIndexForChinaCamera(),
                        Utils.ipToIntValue(contactIp)
                    )
                    try {
                        val calendar =
                            Calendar.getInstance(Locale.getDefault())
                        // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH (zero-based, hence +
                        // 1), DAY_OF_MONTH, HOUR_OF_DAY and MINUTE; in the record, minute takes
                        // bits 0–5, hour 6–11, day 12–17, month 18–23 and years since 2000 start
                        // at bit 24, so 10:30 alone adds (10 shl 6) or 30 = 670.
                        val year = calendar[1]
                        val month = calendar[2] + 1
                        val date = calendar[5]
                        val hour = calendar[11]
                        val minute = calendar[12]
                        // year, month, day, hour and minute packed into one int
                        val timeRecord =
                            (year - 2000 shl 24) or (month shl 18) or (date shl 12) or (hour shl 6) or minute
                        timber.log.Timber.tag("[Yoosee]").d("YooSee setTimeRecord $naturaId $timeRecord")
                        // parseInt throws on a non-numeric id or password; the catch prints the
                        // trace and skips only this record, since the two earlier commands are
                        // already sent.
                        MediaPlayer.iSetNPCDateTime(
                            Integer.parseInt(naturaId),
                            Integer.parseInt(contactPassword),
                            0,
                            timeRecord,
                            Utils.ipToIntValue(contactIp)
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                timber.log.Timber.tag("[Yoosee]").w("Constants.P2P_SET.ACK_RESULT else")
                finishMsg = R.string.inewcam_start_adding_failed
                stateRelay.tryEmit(8)
            }
        }
    }

    /**
     * Acts only after the phone has joined a camera access point; local search results that arrive
     * earlier are dropped. The caller passes the first entry of a non-empty list.
     */
    private fun handleLocalCamFound(localDevice: YooseeLocalManager.YooseeLocalDevice) {
        timber.log.Timber.tag("[Yoosee]").w("handleLocalCamSearchEnd")
        if (apSsid == null){ return
        }
        smartConfigInteractor.stopSmartConfig()
        naturaId = localDevice.naturalId
        contactIp = localDevice.address
        timber.log.Timber.tag("[Yoosee]").d("Найдена камера в локальной сети")
        timber.log.Timber.tag("[Yoosee]").d("Начинается проверка паролей")
        startPasswordCheck()
    }

    /**
     * Failure is reported only after every queued password has been tried.
     */
    private fun handleWrongPassword() {
        timber.log.Timber.tag("[Yoosee]").d("Пароль камеры не подошел")
        if (passwords.isEmpty()) {
            timber.log.Timber.tag("[Yoosee]").d("Ни один пароль не подошел, завершение")
            finishMsg = R.string.inewcam_start_adding_failed
            stateRelay.tryEmit(8)
        } else {
            tryNextPassword()
        }
    }

    /**
     * Only 9997 continues, by marking step 1 done and starting openSave; any other result stops
     * the flow here with the state unchanged.
     */
    private fun handleSetPasswordResult(intent: Intent) {
        val result = intent.getIntExtra("result", -1)
        timber.log.Timber.tag("[Yoosee]").d("handleSetPasswordResult $result")
        when (result) {
            9997 -> {
                doneConnectingState(1)
                openSave()
            }
        }
    }

    private fun handleSuccessCheckPasswordResponse() {
        timber.log.Timber.tag("[Yoosee]").d("Установлено подключение к камере")
        if (DEFAULT_PASSWORDS.contains(contactPassword)) {
            val genPass = PasswordGenerator(10).getPassword()
            timber.log.Timber.tag("[Yoosee]").d("Сгенерирован пароль")
            var gen = YooseeManager.generateEncryptedPassword(genPass)
            // substring(0, 9) keeps nine characters, so a 12-character value becomes its first 9,
            // while shorter values stay whole.
            if (gen.length >= 10) gen = gen.substring(0, 9)
            timber.log.Timber.tag("[Yoosee]").d("Зашифрованый пароль")

            // Only carries the natural id and password to the camera; the device saved in the house
            // is built later by AddDeviceRepository.startedAddingYoosee.
            val _device = Device(
                naturalId = naturaId,
                createdAt = System.currentTimeMillis().toString(),
                id = System.currentTimeMillis().toString(),
                houseId = 0,
                type = DeviceType.ChinaCloudCamera.toString(),
                name = ValsavoApplication.context.getString(DeviceType.ChinaCloudCamera.defName),
                deviceClass = DeviceClass.cam.type,
                icon = (DeviceType.ChinaCloudCamera.viewList.first() as DeviceView).strPresent,
                room = "default_room_name",
                favorite = false,
                hidden = false,
            )
            _device.sync = 1
            _device.syncTime = System.currentTimeMillis() / 1000
            // The entity keeps the password that just passed the check, while contactPassword
            // switches to gen, which the UDP config, setApStaWifiInfo and startedAddingYoosee all
            // use afterwards.
            val contact = YooseeCamEntity(_device)
            contact.password = contactPassword
            timber.log.Timber.tag("[Yoosee]")
                .i("=== " + "contact.password")
            contactPassword = gen
            timber.log.Timber.tag("[Yoosee]")
                .i("=== " + "contact.password")
            // Runs on the IO dispatcher; the camera's reply comes back through the receiver as
            // ACK_RET_SET_DEVICE_PASSWORD.
            presenterScope.launch(dispatcherIO) {
                applyGeneratedPassword(
                    contact = contact,
                    genPass = genPass,
                    contactPassword = gen,
                    presenter = this@AddYooseePresenter
                )
            }
        }
        // Smart config is stopped on every successful check.
        smartConfigInteractor.stopSmartConfig()
    }

    private fun oldAddApYoosee() {
        // Resends the Wi-Fi credentials every RESEND_SET_WIFI_COMMAND_PERIOD seconds until
        // periodicCommandJob or presenterScope is cancelled. Errors end the loop after being logged.
        tickerFlow(RESEND_SET_WIFI_COMMAND_PERIOD.seconds)
            .onEach {
                timber.log.Timber.tag("[Yoosee]").d("Отправка данных текущей сети")
                Timber.tag("[Yoosee]").w(
                    "P2PHandler.getInstance().setApStaWifiInfo " +
                            "$naturaId ${wifiSsid}"
                )

                P2PHandler.getInstance().setApStaWifiInfo(
                    naturaId,
                    P2PHandler.getInstance().EntryPassword(contactPassword),
                    wifiSsid,
                    wifiPassword,
                    2,
                    Utils.ipToIntValue(contactIp)
                )
            }
            .catch { Timber.tag("[Yoosee]").e(it) }
            .launchIn(presenterScope + (periodicCommandJob ?: presenterScope.coroutineContext))
    }

    /**
     * Smart config finishes after 6 s; AP mode clears cameraAnswered first so only answers to the
     * new UDP config count.
     */
    private fun openSave(): Job = presenterScope.launch {
        if (apConnected) {
            cameraAnswered = false
            startPeriodicSendingSetWifiCommand()
        } else {
            timber.log.Timber.tag("[Yoosee]")
                .d("Добавление произошло по смартконфигу, открытие экрана первоначальных настроек")
            startSetWifiTimeout(6.seconds)
        }
    }

    /**
     * Unregistering before registering keeps one registration when bind runs again.
     */
    private fun registerAckReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.LOCAL_CHINA_CAMS_SEARCH_END")
        filter.addAction("com.valsavo.client.ACK_RET_CHECK_PASSWORD")
        filter.addAction("com.valsavo.client.ACK_RET_SET_DEVICE_PASSWORD")
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .registerReceiver(receiver, filter)
    }

    /**
     * Does nothing without an active account or with an empty three_number; otherwise binds the
     * camera's alarms to that three_number.
     */
    private fun setPushEmail() {
        Timber.tag("[Yoosee]").w("setPushEmail")

        val account =
            AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.context)
        if (account != null) {
            val three_number = account.three_number
            val alarmId = if (three_number == null || three_number.isEmpty()) {
                return
            } else {
                arrayOf(three_number)
            }

            timber.log.Timber.tag("[Yoosee]").w(
                "P2PHandler.getInstance().setBindAlarmId " +
                        "$naturaId"
            )
            P2PHandler.getInstance().setBindAlarmId(
                naturaId,
                contactPassword,
                1,
                alarmId,
                Utils.ipToIntValue(contactIp)
            )
        }
    }

    /**
     * The lock and the flag together let only one of the concurrent finders (smart config's
     * onCamFound or the local device flow) start a check.
     */
    @Synchronized
    private fun startPasswordCheck() {
        if (passwordCheckInProgress) return
        localDevicesJob?.cancel()
        passwordCheckInProgress = true
        // Refills the queue if an earlier run emptied it, so a new attempt after onFailSave starts
        // from "123" again.
        if (passwords.isEmpty()) passwords.addAll(DEFAULT_PASSWORDS)
        contactPassword = passwords.removeAt(0)
        checkPassword()
    }

    private fun startPeriodicSendingSetWifiCommand() {
        // RV-3403 uses only the resend loop, starting after 2 s, and opens settings 25 s after
        // that; other models get the UDP config first and the resend only as fallback.
        if (deviceTypeKey == "RV-3403") {
            periodicCommandJob = presenterScope.launch(dispatcherIO) {
                delay(2.seconds)
                oldAddApYoosee()
                startSetWifiTimeout(25.seconds)
            }
        } else {
            val apdc = APDeviceConfig(
                MUtils.getAPNaturalId(apSsid),
                wifiSsid,
                wifiPassword,
                SSIDType.PSK,
                contactPassword
            )
            apdc.setApWifiSSID(apSsid ?: "")
            try {
                val udpHanderUtils = UDPHanderUtils.getInstance(ValsavoApplication.context)
                udpHanderUtils!!.setResultCallback(listener)
                // Listens and sends on port 8899; answers reach listener.
                UDPHanderUtils.getInstance(ValsavoApplication.context)!!.startListner(8899)
                UDPHanderUtils.getInstance(ValsavoApplication.context)!!
                    .send(apdc.sendData, 8899, apdc.naturalId)
            } catch (e: Exception) {
                timber.log.Timber.tag("[Yoosee]").e(e)
            }

            // Replaces any earlier delayed fallback so only one is pending.
            periodicCommandJob?.cancel()
            periodicCommandJob = presenterScope.launch(dispatcherIO) {
                delay(15.seconds)
                // Runs only if no callback reported the camera within 15 s; an onStateChange
                // before then cancels this whole job.
                if (!cameraAnswered) {
                    oldAddApYoosee()
                    startSetWifiTimeout(22.seconds)
                }
            }
        }
    }

    /**
     * Found devices arrive on localDevicesFlow, which bind collects into handleLocalCamFound.
     */
    private fun startScanForCameraIp() {
        timber.log.Timber.tag("[Yoosee]").i("startScanForFindCameraIp")
        localManager.restartSearch()
    }

    /**
     * Final step of both paths: waits, registers the camera through the repository, binds push
     * alarms, then opens settings on the main thread; if the calling job is cancelled during the
     * delay, none of this happens.
     */
    private suspend fun startSetWifiTimeout(timeout: Duration) {
        delay(timeout)
        timber.log.Timber.tag("[Yoosee]")
            .d("Открытие экрана первоначальных настроек по таймауту")
        AddDeviceRepository.startedAddingYoosee(naturaId, contactPassword, deviceTypeKey)
        setPushEmail()
        withContext(Dispatchers.Main) {
            startSetWifiTimeoutBlock(this@AddYooseePresenter)
        }
    }

    /**
     * The camera took the Wi-Fi data sent over UDP and now joins the home network, so the
     * resend fallback is not needed; settings open after the same wait as that fallback.
     */
    private suspend fun listenerOnStateChange(presenter: AddYooseePresenter) {
        presenter.periodicCommandJob?.cancel()
        presenter.startSetWifiTimeout(22.seconds)
    }

    /**
     * The camera confirmed the configuration, so settings open after the short smart-config wait.
     */
    private suspend fun listenerOnConfigPwdSuccess(presenter: AddYooseePresenter) {
        presenter.periodicCommandJob?.cancel()
        presenter.startSetWifiTimeout(6.seconds)
    }

    /**
     * Sends the generated password to the camera; its answer comes back as
     * ACK_RET_SET_DEVICE_PASSWORD and continues in handleSetPasswordResult.
     */
    private fun applyGeneratedPassword(
        contact: YooseeCamEntity,
        genPass: String,
        contactPassword: String,
        presenter: AddYooseePresenter,
    ) {
        YooseeManager.setPassword(contact, genPass, contactPassword, presenter.contactIp)
    }

    /**
     * Stops the pending jobs and opens the initial settings of the added camera.
     */
    private fun startSetWifiTimeoutBlock(presenter: AddYooseePresenter) {
        presenter.periodicCommandJob?.cancel()
        presenter.retryTimerJob?.cancel()
        presenter.view?.openProperties(presenter.naturaId, presenter.deviceTypeKey)
    }

    /**
     * Smart config runs for ADD_TIMEOUT seconds, with the retry timer covering the same span.
     */
    private fun startSmartConfigFlow() {
        startCountdown()
        smartConfigInteractor.startSmartConfig(ADD_TIMEOUT)
        stateRelay.tryEmit(3)
        startTimerToRetry()
    }

    /**
     * Acts once: on the first tick it moves state 3 to 4 so the user can retry, leaves any other
     * state alone, and cancels itself; runCatching keeps a failed emit from ending the flow with
     * an error.
     */
    private fun startTimerToRetry() {
        retryTimerJob?.cancel()
        retryTimerJob = tickerFlow(
            ADD_TIMEOUT.seconds,
            ADD_TIMEOUT.seconds
        )
            .onEach {
                kotlin.runCatching {
                    if (stateRelay.value == 3) {
                        stateRelay.emit(4)
                    }
                    retryTimerJob?.cancel()
                }
            }
            .catch { Timber.tag("[Yoosee]").e(it) }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    /**
     * Local device collection is cancelled only in AP mode, the mode that searched the local
     * network.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .unregisterReceiver(receiver)
        RouteRequestsInteractor.unregisterNetworkCallback()
        if (AddDeviceRepository.getAP())
            localDevicesJob?.cancel()
    }

    /**
     * States 1 and 4 start or retry: AP mode asks the user to join the camera network (state 7)
     * and arms the retry timer, other modes start smart config; in state 7 the button opens Wi-Fi
     * settings; any other state ignores the click.
     */
    override fun nextBtnClicked() {
        when (stateRelay.value) {
            1, 4 -> {
                if (AddDeviceRepository.getAP()) {
                    stateRelay.tryEmit(7)
                    startTimerToRetry()
                } else {
                    startSmartConfigFlow()
                }
            }

            7 -> {
                view?.openWifiSettings()
            }
        }
    }

    override val timeoutSec: Long
        get() = ADD_TIMEOUT

    /**
     * Smart config result; unlike handleLocalCamFound it needs no apSsid.
     */
    override fun onCamFound(naturaId: String, ip: InetAddress) {
        timber.log.Timber.tag("[Yoosee]").i("onCamFound $naturaId")
        this.naturaId = naturaId
        this.contactIp = ip
        doneConnectingState(0)
        startPasswordCheck()

    }

    override fun onCamNotFound(error: Boolean) {
    }

    /**
     * Clearing the flag lets startPasswordCheck run again, and state 4 re-enables the retry
     * button.
     */
    fun onFailSave() {
        passwordCheckInProgress = false
        stateRelay.tryEmit(4)
    }

    fun onNetworkConnected() = presenterScope.launch(Dispatchers.Main) {
        checkCurrentNetwork()
    }

    /**
     * The current connection is checked before the merge, and checkNetworks then reads the merged
     * map.
     */
    fun onNetworkReceived(networks: Map<String, Network>) = presenterScope.launch(Dispatchers.Main) {
        checkCurrentNetwork()

        this@AddYooseePresenter.networks.putAll(networks)

        checkNetworks()
    }

    /**
     * Stops the UDP sender and smart config along with the view binding, so nothing keeps
     * broadcasting credentials without a view.
     */
    override fun unbind() {
        super.unbind()
        UDPHanderUtils.getInstance(ValsavoApplication.context)?.stopSend()
        smartConfigInteractor.stopSmartConfig()
        scanWifiInteractor.unsubscribe(view?.context)
        if (AddDeviceRepository.getAP())
            localDevicesJob?.cancel()
    }

    /**
     * Restarts the countdown when a view rebinds during connecting (state 3), and restarts the
     * local device collection for the new binding.
     */
    override fun bind(view: AddView) {
        super.bind(view)
        scanWifiInteractor.subscribe(this.view?.context)
        if (stateRelay.value == 3) {
            startCountdown()
        }
        registerAckReceiver()

        localDevicesJob = localManager.localDevicesFlow
            .filter { it.isNotEmpty() }
            .onEach {
                // камера нашлась в локальной сети
                Timber.tag("[Yoosee]").d("Yoosee device HANDLING...")
                handleLocalCamFound(it.first())
            }
            .launchIn(presenterScope)
    }

}
