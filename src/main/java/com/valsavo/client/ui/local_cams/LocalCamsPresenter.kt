/*
 * Searches the local network for cameras of one of two makers, chosen from the device family, and
 * shows what it finds. The constructor starts a search at once. For Yoosee, results come from an
 * end-of-search broadcast; for Gaozhi, devices are collected for five seconds. bind turns each
 * result list into a loading, empty or list state and into view items. Because the relays are
 * BehaviorRelays, a view bound after results arrive still gets the latest list and state. Clicks
 * look up the chosen camera and open the next screen for that maker, and destroyPresenter stops
 * whichever search is running.
 */
package com.valsavo.client.ui.local_cams

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.repositories.YooseeConnectionRepository
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.entity.LocalChinaCam
import com.valsavo.client.smart_camera.global.AccountPersist
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.services.WifiDeviceManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.concurrent.TimeUnit

class LocalCamsPresenter(
    val intent: Intent,
    model: String,
    family: DeviceTypeFamily
) : BasePresenter<LocalCamsView>() {
    /**
     * Any family other than INEW_CAMERA falls back to Yoosee, so every two-way branch below covers
     * all cases.
     */
    private val manufacturer: Manufacturer = if (family == DeviceTypeFamily.INEW_CAMERA) Manufacturer.Gaozhi else Manufacturer.Yoosee
    //  инфа по гаозхи
    internal val inewCams = mutableListOf<WifiDevice>()
    /**
     * Incremented by each Gaozhi search so that a timer from an earlier search can tell it has
     * been superseded.
     */
    private var inewSearchId = 0
    private val yooseeDoorbell = SmartCameraManager.deviceType(model) == 5

    //  инфа по гаозхи
    private val inewCamsRelay = BehaviorRelay.create<List<WifiDevice>>()
    // инфа по китайским камерам
    private val chinaCamsRelay = BehaviorRelay.create<List<LocalChinaCam>>()
    //  1 - поиск, 2 - камеры не найдены, 3 - камеры найдены
    private val stateRelay = BehaviorRelay.createDefault(STATE_LOADING)
    // publishes the found china cams when the local search ends
    private val chinaCamSearchReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.valsavo.client.LOCAL_CHINA_CAMS_SEARCH_END") {
                // Each end-of-search broadcast replaces the previous list with the manager's whole
                // current local list.
                chinaCamsRelay.accept(SmartCameraManager.getInstance().localDevicesNoAP)
            }
        }
    }

    init {
        if (manufacturer == Manufacturer.Yoosee) {
            YooseeConnectionRepository.registerCameras()
            // The receiver is registered only for Yoosee, matching stopSearchChinaCam, which
            // unregisters it.
            LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).registerReceiver(chinaCamSearchReceiver, IntentFilter("com.valsavo.client.LOCAL_CHINA_CAMS_SEARCH_END"))
        }
        // Searching starts before any view is bound; the relays replay their latest value when
        // bind subscribes later.
        search()
    }

    override fun bind(view: LocalCamsView) {
        super.bind(view)
        stateRelay.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each state value sets exactly one of the three flags to true, so only one of
                    // loading, list or placeholder is visible.
                    this.view?.showLoading(it == STATE_LOADING)
                    this.view?.showCams(it == STATE_LIST)
                    this.view?.showEmptyPlaceholder(it == STATE_PLACEHOLDER)
                }
                .addTo(viewCompositeDisposable)
        // Only the relay of this presenter's maker is observed; the other one never receives
        // values.
        when (manufacturer) {
            Manufacturer.Yoosee -> {
                chinaCamsRelay.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // State is switched before setCams runs: an empty list shows the
                            // placeholder, and any other list shows the list.
                            when (it.isEmpty()) {
                                true -> stateRelay.accept(STATE_PLACEHOLDER)
                                else -> stateRelay.accept(STATE_LIST)
                            }
                        }
                        .subscribe { cams ->
                            this.view?.let { v ->
                                v.setCams(cams.map {
                                    CamItem(it.contactId, it.address.hostAddress)
                                })
                            }
                        }
                        .addTo(viewCompositeDisposable)
            }
            Manufacturer.Gaozhi -> {
                inewCamsRelay.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            it.filter { it.deviceId.startsWith("INEW") }
                                    .distinctBy { it.deviceIp }
                        }
                        .doOnNext {
                            when (it.isEmpty()) {
                                true -> stateRelay.accept(STATE_PLACEHOLDER)
                                else -> stateRelay.accept(STATE_LIST)
                            }
                        }
                        .subscribe { cams ->
                            this.view?.let { v ->
                                v.setCams(cams.map {
                                    CamItem(it.deviceId, it.deviceIp)
                                })
                            }
                        }
                        .addTo(viewCompositeDisposable)
            }
        }
    }


    fun camClicked(id: String) {
        when (manufacturer) {
            Manufacturer.Yoosee -> {
                // The id is matched against the latest published list; an id that is not found
                // does nothing.
                val camFound = chinaCamsRelay.value.firstOrNull { it.contactId == id }
                camFound?.also {
                    val contact = Contact()
                    contact.contactId = it.contactId
                    contact.contactName = it.name
                    contact.contactType = it.type
                    contact.contactFlag = it.flag
                    // Builds a fresh contact with no messages, attached to the current account
                    // number, from the found camera's fields.
                    contact.messageCount = 0
                    contact.activeUser = AccountPersist.mThree_number
                    contact.rtspflag = it.rtspFrag
                    contact.subType = it.subType
                    contact.ipadressAddress = it.address
                    view?.openSearchResultYoosee(contact, it.flag)
                }
            }
            Manufacturer.Gaozhi -> {
                // Gaozhi passes only the id onward; the adding flow is started first.
                INewCamConnectionRepository.startAddingNewCam()
                view?.openSearchResultGaozhi(id)
            }
        }
    }

    fun search() {
        // Every new search resets the screen to loading until the next result list arrives.
        stateRelay.accept(STATE_LOADING)
        when (manufacturer) {
            Manufacturer.Yoosee -> SmartCameraManager.getInstance().searchLocalDevice()
            Manufacturer.Gaozhi ->
                startSearchingINewCam()
        }
    }

    fun btnWirelessClicked() {
        when (manufacturer) {
            Manufacturer.Yoosee -> view?.wirelessYoosee()
            Manufacturer.Gaozhi -> view?.wirelessGaozhi()
        }
    }

    ///  Инфа по гаозхи
    private fun startSearchingINewCam() {
        // If search 2 starts before search 1's five seconds end, search 1's doFinally sees
        // inewSearchId = 2 and skips stopping, so only search 2 publishes a list.
        val searchId = ++inewSearchId
        Single.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The list is cleared and the callback registered at subscription, so the
                    // collection window is exactly the timer's five seconds. Every access to
                    // inewCams here holds its monitor.
                    synchronized(inewCams) { inewCams.clear() }
                    WifiDeviceManager.getInstance()
                            .setUnknownINewCamDiscoverCallback(object : WifiDeviceManager.INewCamDiscoverCallback {
                                override fun onINewDiscovered(newWifiDevice: WifiDevice) {
                                    synchronized(inewCams) { inewCams.add(newWifiDevice) }
                                }
                            })
                }
                .doFinally {
                    // doFinally runs on completion, error or disposal, so the latest search still
                    // publishes whatever it collected if it ends early.
                    if (searchId == inewSearchId) stopSearchingINewCam()
                }
                .subscribe({}, {
                    Timber.e(it)
                }).addTo(dataCompositeDisposable)
    }

    private fun stopSearchChinaCam() {
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(chinaCamSearchReceiver)
        SmartCameraManager.getInstance().stopSearchLocalDevice()
    }

    //  инфа по гаозхи
    private fun stopSearchingINewCam() {
        WifiDeviceManager.getInstance()
                .setUnknownINewCamDiscoverCallback(null)
        // A copy is published so that later additions cannot change a list already handed to
        // subscribers.
        inewCamsRelay.accept(synchronized(inewCams) { inewCams.toList() })
    }

    private fun stopSearch() {
        when (manufacturer) {
            Manufacturer.Yoosee -> stopSearchChinaCam()
            Manufacturer.Gaozhi -> stopSearchingINewCam()
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // For Gaozhi, stopping also publishes the devices collected so far.
        stopSearch()
    }

    private enum class Manufacturer{
        Gaozhi,
        Yoosee
    }

    companion object {
        /**
         * Values pushed through stateRelay; bind compares against them.
         */
        private const val STATE_LOADING = 1
        private const val STATE_PLACEHOLDER = 2
        private const val STATE_LIST = 3
    }

}
