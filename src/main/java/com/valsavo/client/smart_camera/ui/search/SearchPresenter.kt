/*
 * Drives the camera-adding screen. It starts smart config and, at the same time, watches Wi-Fi
 * scans for camera access points; it then checks the camera's password over P2P and hands a
 * Contact to the save screen. Scan results come in through onNetworkReceived and
 * onNetworkConnected, which rebuild wifis and apList and let checkAP either join a single access
 * point on its own or ask the user to pick one. Once the phone is on a camera access point, a
 * local device search runs. Its end broadcast, or a smart-config success, leads to
 * startCheckingPassword, whose result arrives as a local broadcast and works through the default
 * passwords. viewState is the shared state machine: returning it to Preparation resets the search
 * fields, and requestAdding keeps a second check from starting while one is running.
 */
package com.valsavo.client.smart_camera.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.p2p.core.P2PHandler
import com.p2p.shake.ShakeManager
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.pulsing_add.PulsingAddingPresenter
import com.valsavo.client.smart_camera.add.BaseNetworkChooserActivity
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.entity.LocalChinaCam
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SearchPresenter(intent: Intent) : PulsingAddingPresenter<SearchView>(intent.getStringExtra("type_camera")),
                                        OnResultCameraSearch {
    /**
     * Read from the same extra that is passed to the superclass constructor, so both see the same
     * camera type.
     */
    val typeCamera = intent.getStringExtra("type_camera")
    private val choosedSSID = intent.getStringExtra("SSID")
    private val password = intent.getStringExtra("PASSWORD")
    private var type: Int = intent.getIntExtra("TYPE", 2)
    /**
     * Built with this presenter as the callback, so smart-config results come back through
     * onSuccessCameraAdd and onFailCameraAdd.
     */
    private val smartConfigInteractor: SmartConfigInteractor = SmartConfigInteractor(choosedSSID, password, type, typeCamera, this)
    /**
     * Keyed by SSID. setCurrentNetwork clears it on every refresh, so it holds only the current
     * network plus the latest scan batch.
     */
    private val wifis: MutableMap<String, Network> = hashMapOf()
    /**
     * Camera ids taken from access-point SSIDs in wifis. updateData rebuilds it, and
     * connectAP(position) indexes into it by list position.
     */
    private val apList: MutableList<String> = mutableListOf()
    /**
     * Makes the mobile-data warning show only once, so the second prepare click goes ahead.
     */
    private var mobileWarning: Boolean = false
    /**
     * SSID of the camera access point being joined. It is non-null only between picking an access
     * point and the start of the password check.
     */
    private var cameraSSID: String? = null
    /**
     * Starts disabled and turns true a few seconds after bind; because it is a BehaviorRelay, a
     * later bind replays the last value at once.
     */
    private val btnEnabled: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val viewState: BehaviorRelay<SearchView.State> = BehaviorRelay.createDefault(SearchView.State.Preparation)
    /**
     * True while access points should be joined automatically; checkAP and setCurrentNetwork act
     * only while it is set.
     */
    private var searchAP: Boolean = false
    /**
     * Latches true once any access point has been listed, so checkAP can tell a list that emptied
     * from one that was never filled.
     */
    private var foundAP: Boolean = false
    private var contact: Contact? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered in init rather than in bind, so search and password results still arrive
            // while no view is bound.
            when (intent.action) {
                "com.valsavo.client.LOCAL_CHINA_CAMS_SEARCH_END" -> {
                    // Runs the access-point path only when exactly one local device answered and
                    // an access point was chosen, because fillContactDataAndCheckPassword takes
                    // the first device as the camera.
                    if (SmartCameraManager.getInstance().localDevices.size == 1 && cameraSSID != null) {
                        fillContactDataAndCheckPassword()
                    }
                }
                "com.valsavo.client.ACK_RET_CHECK_PASSWORD" -> {
                    val result = intent.getIntExtra("result", -1)
                    val contactId = intent.getStringExtra("deviceId")
                    // Results for any other device id are ignored, so a stale or foreign broadcast
                    // cannot move this flow on.
                    if (contactId != contact?.ipContactId) {
                        return
                    }
                    when (result) {
                        // These codes retry the same password on the same contact without using up
                        // another default.
                        9998, 9995 -> checkPassword(contact, contactPassword)
                        // Stores the tried password on the contact, stops smart config so it
                        // cannot start a second add, and opens the save screen.
                        9997 -> {
                            contact?.contactPassword = contactPassword
                            smartConfigInteractor.stopSmartConfig()
                            openSave()}
                        else -> {
                            // Any other code moves on to the next default. Example: the first
                            // default was taken by startCheckingPassword, one other code takes the
                            // second, and a further one finds the list empty and opens save.
                            if (defaultPasswords.isEmpty()) {
                                openSave()
                            } else {
                                checkNextDefaultPassword(contact)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Set by startCheckingPassword and cleared by onFailSave. While true it blocks new checks,
     * auto-connects and the access-point timeout notice.
     */
    private var requestAdding = false
    /**
     * Set by checkCamera once the phone is seen on the camera access point; it chooses the save
     * path in openSave.
     */
    private var fromAP: Boolean = false
    /**
     * Defaults are consumed from the front, one per attempt, and refilled whenever the state
     * returns to Preparation or a save fails.
     */
    private var defaultPasswords: MutableList<String> = mutableListOf("123", "123456")
    /**
     * The password most recently sent for checking. It is read again when a retry code comes back.
     */
    private lateinit var contactPassword: String

    private fun checkNextDefaultPassword(contact: Contact?) {
        // Takes the next default from the front, so each attempt uses a different one.
        contactPassword = defaultPasswords.removeAt(0)
        checkPassword(contact,contactPassword)
    }

    private fun checkPassword(contact: Contact?, password: String) {
        P2PHandler.getInstance().checkPassword(contact?.ipContactId, password, Utils.ipToIntValue(contact?.ipadressAddress))
        P2PHandler.getInstance().p2PLinkOK
    }

    /**
     * Runs after the property initializers above it, so receiver and defaultPasswords already
     * exist here. The relay's default value makes this reset run once at construction as well.
     */
    init {
        registerCheckPasswordReceiver()
        viewState.filter {
            it == SearchView.State.Preparation
        }
                .subscribe({
                    cameraSSID = null
                    searchAP = false
                    foundAP = false
                    contact = null
                    defaultPasswords = mutableListOf("123", "123456")
                },{
                    AndroidUtils.log(it)
                })
                .addTo(dataCompositeDisposable)
    }

    private fun registerCheckPasswordReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.LOCAL_CHINA_CAMS_SEARCH_END")
        filter.addAction("com.valsavo.client.ACK_RET_CHECK_PASSWORD")
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).registerReceiver(receiver, filter)
    }

    /**
     * The smart-config path has a contact ready, so it goes straight to the password check with no
     * access point.
     */
    override fun onSuccessCameraAdd(contactToSave: Contact) {
        startCheckingPassword(contactToSave)
    }

    override fun onFailCameraAdd(error: Boolean) {
        viewState.accept(SearchView.State.Retry)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(receiver)
    }

    /**
     * Refreshes network data before deciding. A contact already checked while unbound goes
     * straight to save; a flow already past Preparation resumes smart config with access-point
     * joining enabled.
     */
    override fun bind(view: SearchView) {
        super.bind(view)
        subscribeView()
        setCurrentNetwork()
        updateData()
        if (contact != null) {
            openSave()
        } else if (viewState.value != SearchView.State.Preparation) {
            searchAP = true
            smartConfigInteractor.startSmartConfig(ADD_TIMEOUT)
        }
    }

    /**
     * Every subscription goes into viewCompositeDisposable, so it belongs to the bound view. The
     * relays replay their current value at once on bind.
     */
    private fun subscribeView() {
        viewState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.show(it)
                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
        btnEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.enableBtn(it)
                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
        // With a single period argument, the first scan request comes one period after bind and
        // then repeats at that rate.
        Flowable.interval(REFRESH_AP_PERIOD, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    view?.startScan()
                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
        Single.timer(BTN_ENABLE_DELAY, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    btnEnabled.accept(true)
                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
    }

    /**
     * Stops both discovery mechanisms, so they do not keep running with no view; bind starts smart
     * config again if the flow is under way.
     */
    override fun unbind() {
        super.unbind()
        smartConfigInteractor.stopSmartConfig()
        SmartCameraManager.getInstance().stopSearchLocalDevice()
    }

    fun onPrepareClick() {
        // If the phone also has mobile internet, the first click only warns; the flag lets the
        // next click proceed.
        if (view?.hasMobileInternet() == true && !mobileWarning) {
            view?.showMobileWarning()
            mobileWarning = true
            return
        }
        viewState.accept(SearchView.State.Connection)
        startAddingThroughAP()
        smartConfigInteractor.startSmartConfig(ADD_TIMEOUT)
    }

    /**
     * Enables automatic access-point joining and arms a timeout. The filter is checked when the
     * timer fires, so the notice appears only if nothing has moved the state on and no check is
     * running.
     */
    private fun startAddingThroughAP() {
        searchAP = true
        Single.timer(ADD_TIMEOUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .filter {
                    viewState.value == SearchView.State.Connection && !requestAdding
                }
                .subscribe({
                    viewState.accept(SearchView.State.ApNotification)
                }, {
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
    }

    /**
     * Clears requestAdding and refills the defaults, so that a later retry can start a fresh
     * password check.
     */
    fun onFailSave() {
        requestAdding = false
        defaultPasswords = mutableListOf("123", "123456")
        viewState.accept(SearchView.State.Retry)
    }

    /**
     * Maps a list position to a scanned network whose SSID contains that camera id. An unknown id
     * returns quietly, and a bad position is caught and logged.
     */
    fun connectAP(position: Int) {
        try {
            val ap = apList[position]
            val key = wifis.keys.find { it.contains(ap) } ?: return
            val network = wifis[key]
            network?.let {
                connectAP(it)
            }
        } catch(e: Exception) {
            AndroidUtils.log(e)
        }
    }

    private fun connectAP(network: Network) {
        cameraSSID = network.ssid
        connectToWifi(network.ssid)
        viewState.accept(SearchView.State.Connection)
    }

    /**
     * Reuses a saved configuration for the SSID if one exists; otherwise it adds an open network
     * with no password.
     */
    private fun connectToWifi(networkssid: String) {
        val exsits = WifiSupport.isExsits(networkssid, ValsavoApplication.mContext)
        if (exsits == null) {
            val wifiConfig = WifiSupport.createWifiConfig(networkssid, null, WifiSupport.WifiCipherType.WIFICIPHER_NOPASS)
            WifiSupport.addNetWork(wifiConfig, ValsavoApplication.mContext)
        } else {
            WifiSupport.addNetWork(exsits,ValsavoApplication.mContext)
        }
    }

    /**
     * Presenter state is updated on the main thread through addMain, whatever thread the scan
     * result came from.
     */
    fun onNetworkReceived(networks: Map<String, Network>) {
        addMain {
            setCurrentNetwork()
            wifis.putAll(networks)
            updateData()
        }
    }

    fun onNetworkConnected() {
        addMain {
            setCurrentNetwork()
            updateData()
        }
    }

    /**
     * subscribeOn(mainThread) makes the action itself run on the main thread; any error is logged
     * instead of thrown.
     */
    private fun addMain(action: () -> Unit) {
        Completable
                .fromAction {
                    action.invoke()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
    }

    /**
     * With no access point chosen and joining on, a single one is joined directly and several send
     * the user to the list. With one chosen, the notice appears when the phone's current SSID no
     * longer contains it.
     */
    private fun checkAP() {
        if (cameraSSID == null && searchAP) {
            if (apList.size == 1) {
                wifis.values.find{ BaseNetworkChooserActivity.isAP(it.ssid) && it.ssid.contains(apList.first()) }?.let{connectAP(it)}
            } else if (apList.size > 1) {
                viewState.accept(SearchView.State.ApList)
            }
        } else {
            if (apList.size == 1 && cameraSSID?.contains(apList.first()) == true) {
                cameraSSID?.let {
                    view?.currentWiFiInfo()?.ssid?.takeIf { ssid -> !ssid.contains(it) }?.let {
                        viewState.accept(SearchView.State.ApNotification)
                    }
                }
            }
        }
        // foundAP is updated only after this call in updateData, so this sees whether access
        // points had been found before this round.
        if (foundAP && apList.isEmpty()) {
            if (viewState.value == SearchView.State.ApList) {
                viewState.accept(SearchView.State.ApNotification)
            }
        }
    }

    /**
     * The local cameraSSID hides the field; the field is set only when the current network is an
     * access point and neither shaking nor a password check is in progress.
     */
    private fun setCurrentNetwork() {
        wifis.clear()
        var cameraSSID: String? = null
        view?.currentWiFiInfo()?.takeIf { it.ssid != null }?.let {
            cameraSSID = BaseNetworkChooserActivity.clearSSID(it.ssid)
            wifis[cameraSSID!!] = Network(cameraSSID!!, 2)
            // Networks above 2.5 GHz are dropped unless they are a camera access point
            if (Build.VERSION.SDK_INT >= 21) {
                if (it.frequency > 2500 && !BaseNetworkChooserActivity.isAP(cameraSSID)) {
                   wifis.remove(cameraSSID)
                    cameraSSID = null
                }
            }
        }
        if (BaseNetworkChooserActivity.isAP(cameraSSID) && searchAP && !ShakeManager.getInstance().isShaking && !requestAdding) {
            this@SearchPresenter.cameraSSID = cameraSSID
            lookForCamera()
            viewState.accept(SearchView.State.Connection)
        }
    }

    /**
     * Known devices are skipped unless their syncState is 3, so cameras that are already set up do
     * not show up as new access points.
     */
    private fun updateData() {
        apList.clear()
        wifis.forEach { (_, network) ->
            val ssid = network.ssid
            if (BaseNetworkChooserActivity.isAP(ssid)) {
                val cameraSSID = BaseNetworkChooserActivity.clearId(ssid)
                val isContact = SmartCameraManager.isContact(cameraSSID)
                if (isContact == null || isContact.syncState == 3) {
                    val clearId = BaseNetworkChooserActivity.clearId(cameraSSID)
                    apList.add(clearId)
                }
            }
        }
        checkAP()
        // Updated after checkAP on purpose; see the check at the end of checkAP.
        foundAP = foundAP || !apList.isEmpty()
        view?.updateApList(apList)
    }

    /**
     * Only ever sets fromAP; once set, nothing in this class clears it.
     */
    private fun checkCamera() {
        if (currentWifiIsCameraAP()) {
            fromAP = true
        } else {
            return
        }
    }

    /**
     * Builds the contact from the chosen access point's id and the first local device's address.
     * Any exception while building it is logged and no check starts.
     */
    private fun fillContactDataAndCheckPassword() {
        try {
            val contact = Contact()
            contact.contactId = BaseNetworkChooserActivity.clearId(cameraSSID)
            contact.contactName = smartConfigInteractor.getDefaultName(BaseNetworkChooserActivity.clearId(cameraSSID))
            contact.activeUser = SmartCameraManager.getHouse()
            contact.model = typeCamera
            contact.contactType = 7
            val devices: MutableList<LocalChinaCam> = SmartCameraManager.getInstance().localDevices
            val localChinaCam= devices.first()
            contact.ipadressAddress = localChinaCam.address
            startCheckingPassword(contact)
        } catch (e: Exception) {
            AndroidUtils.log(e)
        }
    }
    
    /**
     * Returns true when the view or the current SSID is unavailable; it returns false only when a
     * known SSID does not contain the chosen one.
     */
    private fun currentWifiIsCameraAP(): Boolean {
        view?.currentWiFiInfo()?.ssid?.takeIf { !it.contains(cameraSSID.toString()) }?.let { return false}
        return true
    }

    /**
     * Synchronized because the smart-config callback and the search-end broadcast can both reach
     * here; requestAdding lets only the first one through.
     */
    @Synchronized
    private fun startCheckingPassword(contact: Contact) {
        if (requestAdding) {
            return
        }
        SmartCameraManager.getInstance().stopSearchLocalDevice()
        requestAdding = true
        // Clearing cameraSSID stops later search-end broadcasts from building a second contact.
        cameraSSID = null
        this.contact = contact
        contactPassword = defaultPasswords.removeAt(0)
        P2PHandler.getInstance().checkPassword(contact.ipContactId, contactPassword, Utils.ipToIntValue(contact.ipadressAddress))
    }

    /**
     * On the access-point path, the set-Wi-Fi command is sent again and again, and the save screen
     * opens after a delay with the home network details; otherwise save opens at once.
     */
    private fun openSave() {
                addMain {
            if (fromAP) {
                startPeriodicSendingSetWifiCommand()
                openSaveScreenFromAp()
            } else {
                view?.openSave(contact!!)
            }
        }

    }

    private fun openSaveScreenFromAp() {
        Single.timer(DELAY_TO_RECONNECT_TO_HOME_WIFI, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                view?.openSave(contact!!, choosedSSID, password, type)
            },{
                AndroidUtils.log(it)
            })
            .addTo(viewCompositeDisposable)
    }

    private fun startPeriodicSendingSetWifiCommand() {
        // Fires immediately and then every period until viewCompositeDisposable is disposed.
        Flowable.interval(0, RESEND_SET_WIFI_COMMAND_PERIOD, TimeUnit.SECONDS)
            .subscribe({
                sendCameraCommandSetWifi()
            },{
                AndroidUtils.log(it)
            })
            .addTo(viewCompositeDisposable)
    }

    private fun sendCameraCommandSetWifi() {
        // Uses the contact's password if one was stored; otherwise it falls back to the first
        // default.
        P2PHandler.getInstance().setApStaWifiInfo(contact?.ipContactId, contact?.contactPassword ?: "123", choosedSSID, password, type, Utils.ipToIntValue(contact?.ipadressAddress))
    }

    /**
     * Starts the local device search and polls checkCamera from time zero, so fromAP can be set
     * before the search ends.
     */
    private fun lookForCamera() {
        startScanForFindCameraIp()
        Flowable.interval(0, CHECK_CONNECT_TO_AP_PERIOD, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    checkCamera()
                },{
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
    }

    private fun startScanForFindCameraIp() {
        // Stopping first means a search already running is restarted instead of doubled.
        SmartCameraManager.getInstance().stopSearchLocalDevice()
        SmartCameraManager.getInstance().searchLocalDevice()
    }

    companion object {
        /**
         * All values are seconds. For example, ADD_TIMEOUT of 120 gives smart config and the
         * access-point notice a two-minute window.
         */
        private const val CHECK_CONNECT_TO_AP_PERIOD: Long = 5
        private const val REFRESH_AP_PERIOD: Long = 5
        private const val ADD_TIMEOUT: Long = 120
        private const val BTN_ENABLE_DELAY: Long = 3
        private const val DELAY_TO_RECONNECT_TO_HOME_WIFI: Long = 20
        private const val RESEND_SET_WIFI_COMMAND_PERIOD: Long = 2
    }
}
