/*
 * Runs the control screen for one Teplolux device: it loads the device by ID, shows it in the
 * view, and sends power, mode and temperature commands through interactors. While a command runs,
 * the state relay is set to loading. The device that comes back goes into the device relay, and
 * the view subscription draws it unless change mode is on. A repeating server poll also feeds the
 * device relay; it restarts when power turns on and stops when it turns off. Errors become string
 * resources on a publish relay, so any error sent before bind is lost.
 */
package com.valsavo.client.ui.teplolux_device_control

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.exceptions.TeploluxDeviceOfflineError
import com.valsavo.client.exceptions.TeploluxUnauthorizedException
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.interactors.teplolux.TeploluxInteractor
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.pojo.SetUpTemperatureRequest
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TeploluxDeviceControlPresenter : BasePresenter<TeploluxDeviceControlView>() {

    private val teploluxInteractor = TeploluxInteractor()

    private val teploluxControlInteractor = TeploluxDeviceControlInteractor()

    private val colorsInteractor = WiFiDeviceColorInteractor()

    //behavior relay for saving state - loading or processed
    private val stateSubject = BehaviorRelay.createDefault(STATE_NORMAL)

    /**
     * Holds no value, so only current subscribers get a message; there is no replay.
     */
    private val errMessage = PublishRelay.create<Int>()

    /**
     * Keeps the latest device, so a new subscriber right after bind gets the last known state at
     * once.
     */
    private val deviceSubject = BehaviorRelay.create<TeploluxDevice>()

    /**
     * Holds only the polling subscription, so power-off can stop polling without ending the view
     * subscriptions.
     */
    private val dataChangesCompositeDisposable = CompositeDisposable()

    /**
     * The manual, comfort and economy targets are staged by the update methods and read by
     * createTempRequest; each is 0 until the view sets it.
     */
    private var manualTemp: Int = 0

    private var comfortTemp: Int = 0

    private var economTemp: Int =0

    /**
     * While true, incoming devices are still stored but not drawn, so polling does not overwrite
     * values the user is editing.
     */
    private var isChangedMode = false

    /**
     * The setter reads the device on the calling thread and draws it at once; a null ID leaves the
     * relay's last device in place and does not start polling.
     */
    var deviceID: String? = null
        set(value) {
            field = value
            field?.let {
                val device =  teploluxInteractor.getTeploluxDevice(it)
                if (!isChangedMode) {
                    view?.updateContent(device)
                }
                deviceSubject.accept(device)
            }
        }

    override fun bind(view: TeploluxDeviceControlView) {
        super.bind(view)
        subscribeView()
    }

    /**
     * Method to init subscribes Flow
     */
    private fun subscribeView() {
        subscribeViewState()
        subscribeOnError()
        subscribeDeviceData()
        // Polling starts here only if deviceID is already set, because the setter never calls
        // initListeningServer.
        initListeningServer()
    }

    private fun subscribeDeviceData() {
        deviceSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !isChangedMode }
                .subscribe ( { device ->
                    view?.updateContent(device)
                }, { AndroidUtils.log(it) }
                ).addTo(viewCompositeDisposable)
    }

    fun getColors(isOnline: Boolean): Map<String, Int> {
        return colorsInteractor.getTwoStateDeviceColor(view?.context, isOnline)
    }

    fun openScheduleClicked() {
        deviceID?.let {
            view?.openSchedule(it)
        }
    }

    private fun subscribeViewState() {
        stateSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Hides the spinner on every state change; the loading branch shows it again.
                    view?.showLoading(false)
                    // Marks the device as updating in the active house only while the state is
                    // loading.
                    HouseManager.getInstance().activeHouse.setTeploluxDeviceUpdating(
                            deviceID,
                            it == STATE_LOADING
                    )
                    when(it) {
                        STATE_NORMAL -> {
                            view?.switchViewState(true)
                            // When a command finishes, the latest device is drawn again unless the
                            // user is editing.
                            if (!isChangedMode && deviceSubject.hasValue()) {
                                view?.updateContent(deviceSubject.value)
                            }
                        }
                        STATE_LOADING -> {
                            view?.switchViewState(false)
                            // The relay holds LOADING in this branch, so this shows the spinner.
                            view?.showLoading(stateSubject.value == STATE_LOADING)
                        }
                    }
                }.addTo(viewCompositeDisposable)
    }

    fun switchPower() {
        deviceID ?: kotlin.run{
            return
        }
        // Flips the cached power flag; deviceSubject must already hold a device, or the !! throws.
        teploluxControlInteractor.switchDeviceState(deviceID!!, !deviceSubject.value!!.power)
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .doFinally { stateSubject.accept(STATE_NORMAL) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ device ->
                    deviceSubject.accept(device)
                    // Powering on restarts the poll; powering off clears only the polling
                    // subscription.
                    if (device.power) {
                        initListeningServer()
                    } else  {
                        dataChangesCompositeDisposable.clear()
                    }
                }, {
                    AndroidUtils.log(it)
                    // An offline device maps to the connection error string; any other failure
                    // maps to no internet.
                    if (it is TeploluxDeviceOfflineError) {
                        errMessage.accept(R.string.camera_smart_connection_error)
                    } else {
                        errMessage.accept(R.string.no_internet_connection)
                    }
                }).addTo(dataCompositeDisposable)
    }

    fun switchMode(isManual: Boolean) {
        deviceID ?: kotlin.run{
            return
        }
        // The boolean from the view maps to the MANUAL or AUTO mode.
        teploluxControlInteractor.switchDeviceMode(deviceID!!, if (isManual) TeploluxDevice.Mode.MANUAL else TeploluxDevice.Mode.AUTO)
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .doFinally { stateSubject.accept(STATE_NORMAL) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ device ->
                    deviceSubject.accept(device)
                }, {
                    AndroidUtils.log(it)
                    if (it is TeploluxDeviceOfflineError) {
                        errMessage.accept(R.string.camera_smart_connection_error)
                    } else {
                        errMessage.accept(R.string.no_internet_connection)
                    }
                }).addTo(dataCompositeDisposable)
    }

    private fun createTempRequest(isManual: Boolean): SetUpTemperatureRequest {
        // For example, after updateAutoTemp(22, 16), setUpTemperature(false) sends an auto request
        // with comfort 22 and economy 16, and manualTemp is ignored.
        return if (isManual) SetUpTemperatureRequest.createManualRequest(manualTemp) else SetUpTemperatureRequest.createAutoRequest(comfortTemp, economTemp)
    }

    fun setUpTemperature(isManual: Boolean) {
        deviceID ?: kotlin.run {
            return
        }
        teploluxControlInteractor.setUpTemperature(deviceID!!, createTempRequest(isManual))
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .doFinally { stateSubject.accept(STATE_NORMAL) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ device ->
                    deviceSubject.accept(device)
                }, {
                    AndroidUtils.log(it)
                    if (it is TeploluxDeviceOfflineError) {
                        errMessage.accept(R.string.camera_smart_connection_error)
                    } else {
                        errMessage.accept(R.string.no_internet_connection)
                    }
                }).addTo(dataCompositeDisposable)
    }

    fun updateManualTemp(value: Int) {
        manualTemp = value
    }

    /**
     * Only stores the two values; nothing is sent until setUpTemperature is called.
     */
    fun updateAutoTemp( cTemp: Int, eTemp: Int) {
        comfortTemp = cTemp
        economTemp = eTemp
    }

    fun switchChangeViewMode(isChangeMode: Boolean) {
        isChangedMode = isChangeMode
    }

    /**
     * Polls the device state periodically; failures other than authorization are retried after a delay
     */
    private fun initListeningServer() {
        deviceID ?: return
        // Clears first so that calling this again never leaves two polls running.
        dataChangesCompositeDisposable.clear()
        teploluxInteractor.getAddedDevices(deviceID!!)
                .subscribeOn(Schedulers.io())
                .repeatWhen { it.delay(UPDATE_TEPLOLUX_DELAY, TimeUnit.MILLISECONDS) }
                .retry { it: Throwable ->
                    when(it) {
                        is TeploluxUnauthorizedException -> {
                            // Returning false ends the poll and passes the error to onError, which
                            // opens the auth screen.
                            false
                        }
                        else -> {
                            AndroidUtils.log(it)
                            // Blocks the io thread for 15000 ms before it subscribes again.
                            Thread.sleep(RETRY_DELAY)
                            true
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (result.isNotEmpty()) {
                                // Only the first device of the result is used, and an empty result
                                // is ignored.
                                deviceSubject.accept(result[0])
                            }
                        }, {
                    when(it) {
                        is TeploluxUnauthorizedException -> {
                            view?.openAuthScreen()
                        }
                    }
                    AndroidUtils.log(it)
                }).addTo(dataChangesCompositeDisposable).addTo(viewCompositeDisposable)
    }

    /**
     * Method for additional subscription on error messages
     */
    private fun subscribeOnError() {
        errMessage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    view?.showError(it)
                }).addTo(viewCompositeDisposable)
    }

    companion object {
        /**
         * These states are carried by stateSubject; the STATE_LOADING value also drives the
         * house's updating flag.
         */
        private const val STATE_NORMAL = 1
        private const val STATE_LOADING = 2

        private const val LOADING_WITHOUT_PROGRESS_TIME = 600L

        /**
         * These are in milliseconds: 50 s between polls and 15 s before a retry.
         */
        private const val UPDATE_TEPLOLUX_DELAY = 50000L
        private const val RETRY_DELAY = 15000L
    }

}
