/*
 * Starts loading the devices not yet added as soon as it is built, and keeps the screen state, the
 * list, the selection and the Next flag in relays. Because each view subscription is rebuilt on
 * bind and BehaviorRelays replay their latest value, a view bound later redraws the current screen
 * at once. The load is held in dataCompositeDisposable and the view streams in
 * viewCompositeDisposable. Next adds the first selected device to the active house, uploads it and
 * configures it as a warm-floor device.
 */
package com.valsavo.client.ui.teplolux

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.exceptions.TeploluxUnauthorizedException
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.AddDeviceInteractor
import com.valsavo.client.interactors.teplolux.TeploluxInteractor
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class TeploluxDevicesPresenter : BasePresenter<TeploluxDevicesView>() {

    companion object {
        /**
         * Delay in milliseconds, so a failing load is retried about once a second.
         */
        private const val RETRY_WHEN_ERROR_DELAY: Long = 1000

        private const val STATE_LOADING = 1
        private const val STATE_NO_DEVICE = 2
        private const val STATE_LIST = 3
        private const val STATE_ERROR = 4
    }

    /**
     * The load started in init subscribes at once, and its doOnSubscribe replaces this default
     * with STATE_LOADING.
     */
    private val stateSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault<Int>(STATE_LIST)
    private val errorMessageSubject: PublishRelay<Int> = PublishRelay.create<Int>()
    /**
     * The empty default keeps the `!!` in the STATE_LIST branch from failing before any list
     * arrives.
     */
    private val devicesListSubject: BehaviorRelay<List<TeploluxDevice>> = BehaviorRelay.createDefault(ArrayList<TeploluxDevice>())
    private val selectedDevicesListSubject: BehaviorRelay<List<TeploluxDevice>> = BehaviorRelay.createDefault(ArrayList<TeploluxDevice>())
    private val nextButtonStateSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    private val teploluxInteractor = TeploluxInteractor()
    private val addDeviceInteractor = AddDeviceInteractor()
    /**
     * Set when sign-in is needed but no view is bound. bind acts on it once and then resets it.
     */
    @Volatile
    private var authorizationPending = false

    init {
        subscribeData()
    }

    fun authorized() {
        subscribeTeploluxDevicesList()
    }

    fun nextClicked() {
        // first() throws on an empty list. It is safe here only because Next is enabled just when
        // the selection is non-empty.
        val device = selectedDevicesListSubject.value!!.first()
        HouseManager.getInstance().getActiveHouse().addTeploluxDevice(device)
        addDeviceInteractor.uploadDevice(device as HouseManager.IDevice)
        addDeviceInteractor.configureDevice(context(), device.getDeviceID(), DeviceType.TeploluxWarmFloor.getKey())
    }

    fun selectedDevicesChanged(devices: List<TeploluxDevice>) {
        selectedDevicesListSubject.accept(devices)
        // Any non-empty selection enables Next. For example, picking one device sends true, and
        // clearing the pick sends false.
        nextButtonStateSubject.accept(devices.isNotEmpty())
    }

    private fun subscribeData() {
        subscribeTeploluxDevicesList()
    }

    private fun subscribeView() {
        subscribeStateSubject()
        subscribeErrorMessage()
        subscribeNextButtonState()
    }

    override fun bind(view: TeploluxDevicesView) {
        super.bind(view)
        // View streams are attached before any pending sign-in, so the replayed state is drawn
        // before authorize opens the next screen.
        subscribeView()
        if (authorizationPending) {
            authorizationPending = false
            view.authorize()
        }
    }

    private fun subscribeTeploluxDevicesList() {
        // Clearing first drops a load still in flight, so a call from authorized() never leaves
        // two loads feeding the relays.
        dataCompositeDisposable.clear()

        // Unauthorized errors stop retrying and ask the bound view to sign in. If none is bound,
        // sign-in is asked of the next view bound. Any other error shows STATE_ERROR, sleeps 1 s
        // on the io thread and resubscribes, with no retry limit. doOnSubscribe sits below retry,
        // so it fires once: the error state stays until a list arrives.
        teploluxInteractor.getNotAddedDevices()
                .subscribeOn(Schedulers.io())
                .retry { error ->
                    AndroidUtils.log(error)

                    if (error is TeploluxUnauthorizedException) {
                        AndroidSchedulers.mainThread().scheduleDirect {
                            // Checked on the main thread, where bind also runs, so a request made
                            // while no view is bound is kept for the next bind.
                            authorizationPending = getView() == null
                            getView()?.authorize()
                        }
                        return@retry false
                    }

                    stateSubject.accept(STATE_ERROR)
                    Thread.sleep(RETRY_WHEN_ERROR_DELAY)
                    return@retry true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
                .subscribe({ list ->
                    devicesListSubject.accept(list)

                    // The list is stored before this check, so an empty result still replaces the
                    // old items and shows the empty placeholder.
                    if (list.isEmpty()) {
                        stateSubject.accept(STATE_NO_DEVICE)
                        return@subscribe
                    }

                    stateSubject.accept(STATE_LIST)
                }, { error ->
                    AndroidUtils.log(error)
                })
                .addTo(dataCompositeDisposable)
    }

    private fun subscribeStateSubject() {
        stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    view?.apply {
                        // Every area is hidden and the title cleared before the when shows one.
                        // For example, STATE_ERROR shows only the error placeholder with an empty
                        // title.
                        showLoading(false)
                        showEmptyPlaceholder(false)
                        showContent(false)
                        showErrorPlaceholder(false)
                        setTitle("")

                        when (integer) {
                            STATE_LOADING -> showLoading(true)
                            STATE_NO_DEVICE -> showEmptyPlaceholder(true)
                            STATE_LIST -> {
                                showContent(true)
                                setTitle(ValsavoApplication.getContext().getString(R.string.choose_device_header))
                                // The list is pushed again on each STATE_LIST, including the value
                                // replayed on a new bind, so a recreated view gets its items.
                                setList(devicesListSubject.value!!)
                            }
                            STATE_ERROR -> showErrorPlaceholder(true)
                        }
                    }
                })
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeNextButtonState() {
        nextButtonStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The flag starts false, so Next stays disabled until the first selection
                    // change.
                    view?.enableNextButton(it)
                })
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeErrorMessage() {
        errorMessageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showError(it)
                })
                .addTo(viewCompositeDisposable)
    }
}
