/*
 * Walks a camera through setup: it finds the camera's Wi-Fi access point, joins it, logs in to the
 * camera, sends it the home network details, then switches the phone back. After bind,
 * endPreparations starts a scan loop every 5 s and a 120 s timeout; scan results come in through
 * onFoundNetworks, which joins an access point whose name matches DID_REG, and each tick checks
 * whether the phone is now on it. Assigning valsavoId resolves did in the background, and
 * connectToCamRelay turning true starts connectToCamera. stateRelay carries the current stage to
 * the view.
 */
package com.valsavo.client.inewcam.ui.search

import android.annotation.SuppressLint
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.pulsing_add.PulsingAddingPresenter
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamDidRepository
import com.valsavo.client.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.add.ReturnToAppInteractor
import com.valsavo.client.modules.add_device.cam.utils.WifiSupport
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdCallBack
import com.utils.CmdUtil
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * choosedSSID, password and type are sent to the camera by CMD_Set_WIFI, and choosedSSID is joined
 * again afterwards; model goes only to the superclass.
 */
class SearchINewCamPresenter(
    val choosedSSID: String,
    val password: String,
    val type: Int,
    model: String
) : PulsingAddingPresenter<SearchINewCamView>(model) {

    /**
     * Started by onWiFiSettingClick and cleared once the phone is found on a camera network.
     */
    private val returnInteractor = ReturnToAppInteractor(ValsavoApplication.mContext)

    /**
     * A BehaviorRelay replays its latest value, so a view bound later still gets the current
     * stage; endPreparations and onFoundNetworks also read it as a guard.
     */
    private val stateRelay = BehaviorRelay.createDefault(SearchINewCamView.State.Preparation)

    /**
     * Set true by onConnectToNetwork; because the relay replays, any bind made after that point
     * calls connectToCamera again as soon as it subscribes.
     */
    private val connectToCamRelay = BehaviorRelay.createDefault(false)

    /**
     * Holds only the scan loop and the timeout, so the timeout, the failure path and
     * destroyPresenter can stop both without touching view subscriptions.
     */
    private var searchDisposable = CompositeDisposable()

    /**
     * Last scan result keyed by network name; while null, connectAP returns at once.
     */
    private var networks: MutableMap<String, Network>? = null

    /**
     * Filled from valsavoId on an io thread; connectToCamera reports failure if it is still null
     * when the login step runs.
     */
    var did: String? = null

    /**
     * Login handle returned by CMD_LoginAndConnect; it stays -1 until a login succeeds and is
     * passed to stopAddingNewCam on destroy.
     */
    var id = -1

    private var connected = false

    /**
     * Together with the next two flags, this lets a retried setup skip any setting step that
     * already succeeded.
     */
    private var ptzSetCompleted = false

    private var recDisableCompleted = false

    private var timeSetCompleted = false

    /**
     * Assigned in onConnectToNetwork before the connection starts, so reconnectToHomeWifi can read
     * it.
     */
    private lateinit var cameraSsid: String

    private var retryIfLoginError = true

    init {
        // Paired with stopAddingNewCam in destroyPresenter.
        INewCamConnectionRepository.startAddingNewCam()
    }

    private var valsavoId: String? = null
        set(value) {
            // Every assignment, null included, triggers a new did lookup.
            field = value
            updateDid(value)
        }

    override fun bind(view: SearchINewCamView) {
        super.bind(view)
        btnEnableLogic()

        stateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView()?.showState(it) }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)

        connectToCamRelay.filter { it }
            .subscribe { connectToCamera() }
            .addTo(viewCompositeDisposable)

        // If the phone is already on a camera network, for example an SSID of XY0A-1234567, group
        // 1 gives 1234567 and the search can pick up from there.
        view.wifiManager()?.connectionInfo?.ssid?.also {
            val match = DID_REG.matchEntire(it)
            val netId = match?.groups?.get(1)?.value
            if (!netId.isNullOrEmpty()) {
                valsavoId = netId
                returnInteractor.clearState()
            }
        }
    }

    fun endPreparations() {
        // Only the first call has an effect; later calls find a state other than Preparation.
        if (stateRelay.value != SearchINewCamView.State.Preparation) {
            return
        }
        stateRelay.accept(SearchINewCamView.State.Search)
        startSearchAp()
    }

    private fun startSearchAp() {
        // Clearing first keeps a second start from running two loops at once.
        searchDisposable.clear()

        Flowable.interval(SCAN_AP_PERIOD, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                getView()?.wifiManager()?.startScan()

                // A negative id means no camera login yet, so until a connection has been started
                // each 5 s tick checks whether the phone has joined the camera network.
                if (id < 0 && connectToCamRelay.value != true) {
                    onConnectToNetwork()
                }
            }, AndroidUtils::log)
            .addTo(searchDisposable)

        // Fires unless searchDisposable was cleared earlier, then resets the ids and shows
        // FoundAP.
        Single.timer(ADD_TIMEOUT, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                onError(SearchINewCamView.State.FoundAP)
                searchDisposable.clear()
            }.subscribe({}, AndroidUtils::log)
            .addTo(searchDisposable)
    }

    private fun onError(state: SearchINewCamView.State) {
        // did is cleared first so that valsavoId receives null too.
        did = null
        valsavoId = did
        stateRelay.accept(state)
    }

    fun onConnectToNetwork() {
        val netId = getView()?.wifiManager()?.connectionInfo?.ssid

        // Example: valsavoId 1234567 passes for an SSID of XY0A-1234567, and fails while no access
        // point has been chosen.
        if (netId == null || valsavoId == null || !netId.contains(valsavoId!!)) {
            return
        }

        cameraSsid = netId
        returnInteractor.clearState()

        connectToCamRelay.accept(true)
    }

    fun onFoundNetworks(networks: MutableMap<String, Network>) {
        // After a timeout or failure, later scan results are ignored.
        if (stateRelay.value == SearchINewCamView.State.FoundAP) {
            return
        }

        this.networks = networks

        val nets = networks.keys.filter {
            DID_REG.containsMatchIn(it)
        }

        // Exactly one camera network is joined automatically, several are listed for the user, who
        // then calls connectAP, and none leaves the scan running.
        if (nets.size == 1) {
            connectAP(nets.first())
        } else if (nets.size > 1) {
            stateRelay.accept(SearchINewCamView.State.MultipleAP)
            getView()?.setAp(nets)
        }
    }

    fun connectAP(item: String) {
        // Only names from the last scan can be joined.
        val network = networks?.get(item) ?: return
        val match = DID_REG.matchEntire(item)
        val netId = match?.groups?.get(1)?.value

        if (!netId.isNullOrEmpty()) {
            valsavoId = netId

            // valsavoId is still set when the phone is already on this network, so the next tick
            // can start the connection.
            if (getView()?.wifiManager()?.connectionInfo?.ssid?.contains(network.ssid) == true) return

            wifiConnect(network.ssid)
        }
    }

    private fun updateDid(netId: String?) {
        // did is written from an io thread.
        Single.fromCallable { INewCamDidRepository.getNaturalId(netId!!) }
            .subscribeOn(Schedulers.io())
            .subscribe({ did = it }, AndroidUtils::log)
            .addTo(dataCompositeDisposable)
    }

    private fun wifiConnect(wifiname: String) {
        // The camera network is treated as open, and a saved configuration is reused when one
        // exists.
        val wifiCip: WifiSupport.WifiCipherType = WifiSupport.WifiCipherType.WIFICIPHER_NOPASS
        val currentInfo = WifiSupport.isExsits(wifiname, ValsavoApplication.getContext())
        if (currentInfo == null) {
            val configInfo = WifiSupport.createWifiConfig(wifiname, null, wifiCip)
            WifiSupport.addNetWork(configInfo, ValsavoApplication.getContext())
        } else {
            WifiSupport.addNetWork(currentInfo, ValsavoApplication.getContext())
        }
    }

    /**
     * Mirrors wifiConnect, removing the open network configuration instead of adding it.
     */
    private fun wifiDisConnect(wifiname: String) {
        val wifiCip: WifiSupport.WifiCipherType = WifiSupport.WifiCipherType.WIFICIPHER_NOPASS
        val currentInfo = WifiSupport.isExsits(wifiname, ValsavoApplication.getContext())
        if (currentInfo == null) {
            val configInfo = WifiSupport.createWifiConfig(wifiname, null, wifiCip)
            WifiSupport.removeNetWork(configInfo, ValsavoApplication.getContext())
        } else {
            WifiSupport.removeNetWork(currentInfo, ValsavoApplication.getContext())
        }
    }

    fun onWiFiSettingClick() {
        // The view must be a BaseActivity, since it is cast to one here.
        returnInteractor.startListeningWiFiChange(DID_REG, (getView() as BaseActivity).javaClass)
        getView()?.openWiFiSettings()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        searchDisposable.clear()
        // id may still be -1 if no login succeeded.
        INewCamConnectionRepository.stopAddingNewCam(id)

        retryIfLoginError = false
    }

    @SuppressLint("CheckResult")
    private fun connectToCamera() {
        stateRelay.accept(SearchINewCamView.State.Connecting)

        // Waits 2 s before each attempt; if did is null, the chain completes empty and the
        // completion handler below reports the failure.
        Single.timer(2, TimeUnit.SECONDS)
            .filter { did != null }
            .map {
                // The callback reads id only when it runs, not when it is created.
                CmdUtil.CMD_LoginAndConnect(did!!, "admin", ConnectCallback(did!!) {
                    CmdUtil.CMD_Get_CurrentPicture(id, 90)
                }).also {
                    // A handle of 0 or less throws, and the retry operator resubscribes from the
                    // timer; any CamConnectionException, including those from the setting steps,
                    // triggers a retry with no attempt limit.
                    if (it <= 0) {
                        throw CamConnectionException()
                    }
                }
            }
            .filter { it > 0 && !connected }
            .doOnSuccess { this.id = it }
            .flatMapCompletable {
                onCameraConnected()
            }.retry { it is CamConnectionException }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( {
                // Runs on both outcomes, so the phone leaves the camera network either way.
                reconnectToHomeWifi()

                if (did == null) {
                    getView()?.showErrorMsg()
                    onError(SearchINewCamView.State.FoundAP)
                    searchDisposable.clear()
                } else {
                    getView()?.initCamera(did!!)
                    connected = true
                }
            }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)
    }

    private fun reconnectToHomeWifi() {
        wifiDisConnect(cameraSsid)
        wifiConnect(choosedSSID)
    }

    /**
     * Steps run in order with 300 ms gaps; a failed step throws and restarts the whole login, and
     * the Wi-Fi step has no flag, so it is resent on every attempt.
     */
    private fun onCameraConnected() : Completable {
        return Completable.complete()
            .doOnComplete {
                if (!timeSetCompleted) {
                    // Local time in the pattern of timeFormatter, plus a zone name from
                    // getValidTimeZone.
                    timeSetCompleted = CmdUtil.CMD_Set_DateTime(id, timeFormatter.format(Date()), getValidTimeZone())
                    if (!timeSetCompleted) {
                        //Should try again
                        throw CamConnectionException()
                    }
                }
            }.delay(300, TimeUnit.MILLISECONDS)
            .doOnComplete {
                if (!recDisableCompleted) {
                    recDisableCompleted = CmdUtil.CMD_Set_Record_Plan(id, 3, "00:00:00", "00:00:00", 0)
                    if (!recDisableCompleted) {
                        //Should try again
                        throw CamConnectionException()
                    }
                }
            }.delay(300, TimeUnit.MILLISECONDS)
            .doOnComplete {
                if (!ptzSetCompleted) {
                    ptzSetCompleted = CmdUtil.CMD_Set_PTZ_Info(id, false, 0, false, false)
                    if (!ptzSetCompleted) {
                        //Should try again
                        throw CamConnectionException()
                    }
                }
            }.delay(300, TimeUnit.MILLISECONDS)
            .doOnComplete {
                if (!CmdUtil.CMD_Set_WIFI(id, choosedSSID, password, type)) {
                    throw CamConnectionException()
                }
            }
    }

    private fun getValidTimeZone(): String {
        val tz = TimeZone.getDefault()
        val id = tz.id

        // Falls back to a fixed zone when the system zone id is empty or contains "current".
        return if (id.contains("current") || id.isEmpty()) {
            "Europe/Moscow"
        } else {
            id
        }
    }

    private fun btnEnableLogic() {
        // The button stays disabled for 3 s after each bind.
        Flowable.timer(DISABLE_BUTTON_TIME, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { getView()?.btnEnable(false) }
            .subscribe({ getView()?.btnEnable(true) }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)
    }

    /**
     * The callback requests another picture, so each picture response leads to the next request.
     */
    class ConnectCallback(private val did: String, val callback: () -> Unit) : CmdCallBack() {

        override fun CmdResponse(cmd: Int, json: JSONObject?, bytes: ByteArray?) {
            // Response carrying the current picture of the camera
            if (cmd == 2434) {
                // bytes must be non-null for this response.
                INewCamSnapshotRepository.saveSnapshot(did, bytes!!)
                callback()
            }
        }
    }

    companion object {

        private const val AP_CONNECT_TIMEOUT = 2L

        private const val DISABLE_BUTTON_TIME = 3L

        private const val SCAN_AP_PERIOD = 5L

        private const val ADD_TIMEOUT = 120L

        /**
         * Group 1 takes the 5 to 10 digits after 0A-; for example, XY0A-1234567 gives 1234567.
         */
        private val DID_REG: Regex = """.*0A-(\d{5,10}).*""".toRegex()

        /**
         * Locale.US keeps the digits ASCII whatever the device language.
         */
        private val timeFormatter = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.US)
    }
}
