/*
 * Drives a device list screen by loading the active house's devices grouped by room, publishing
 * them through relays to the bound view, and polling Teplolux heating devices to keep their state
 * current. dataHasChanged is the central refresh step; it runs at construction, on bind and on
 * each interactor update notification, reloading the list and restarting polling when the house
 * has Teplolux devices. Results flow into devicesSubject and stateSubject, whose view
 * subscriptions are created in bind and tied to viewCompositeDisposable. A power toggle applies an
 * optimistic local change first, then sends the command and reverts it on failure.
 */
package com.valsavo.client.ui.legacy

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.DeviceListInteractor
import com.valsavo.client.interactors.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.interactors.teplolux.TeploluxInteractor
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeviceListPresenter : BasePresenter<DeviceListView>() {

    companion object {
        /**
         * The three screen states read by subscribeState, each mapping to one visible area: the
         * list, the error placeholder or the empty placeholder.
         */
        private const val STATE_LIST = 1
        private const val STATE_NO_DEVICES = 2
        private const val STATE_NO_CONNECTION = 3

        /**
         * Ten seconds in milliseconds, applied before each Teplolux poll result is emitted, so a
         * cycle repeats about every ten seconds plus request time.
         */
        const val UPDATE_TEPLOLUX_DELAY = 10 * 1000L
    }

    // Skips the first polled Teplolux result while a device change is still pending
    private var skipFirst = false

    private val teploluxInteractor = TeploluxInteractor()
    private val deviceListInteractor = DeviceListInteractor()
    private val teploluxDeviceControlInteractor = TeploluxDeviceControlInteractor()

    /**
     * Starts true, so Teplolux devices stay enabled until a poll or a power command fails; as a
     * BehaviorRelay it hands the latest value to a view bound later.
     */
    private val teploluxAvailability: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)

    /**
     * Holds only the in-flight power command; it is cleared before each new command, so a newer
     * toggle cancels the older request's callbacks.
     */
    private val clickDataCompositeDisposable = CompositeDisposable()

    /**
     * Holds the single device list load; updateList clears it so only the latest request can
     * publish.
     */
    private val devicesDataCompositeDisposable = CompositeDisposable()

    /**
     * The default means the empty placeholder shows until the first device list arrives.
     */
    private val stateSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(STATE_NO_DEVICES)

    /**
     * Pairs the room-to-devices map with the connection manager it was loaded with; it has no
     * default, so nothing is drawn before the first load.
     */
    private val devicesSubject: BehaviorRelay<Pair<HashMap<String, List<RealDevice>>, ControllerConnectionManager>> = BehaviorRelay.create()


    init {
        // Runs before any view is bound, so the relays already hold data when bind subscribes to
        // them.
        dataHasChanged()
    }

    override fun bind(view: DeviceListView) {
        super.bind(view)
        // View subscriptions are made before the reload, and the behavior relays also replay their
        // last value to them.
        subscribeView()
        deviceListInteractor.subscribeUpdates(object : DeviceListInteractor.IDeviceListUpdatesListener {
            override fun update() {
                dataHasChanged()
            }
        })
        dataHasChanged()
    }

    override fun unbind() {
        super.unbind()
        // Only the update listener is dropped here; list loads and polling keep running until
        // destroyPresenter.
        deviceListInteractor.unsubscribeUpdates()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        devicesDataCompositeDisposable.clear()
        clickDataCompositeDisposable.clear()
    }

    private fun subscribeView() {
        subscribeTeploluxAvailability()

        subscribeState()

        subscribeDevices()
    }

    private fun dataHasChanged() {
        HouseManager.getInstance().activeHouse?.let { house ->
            updateList()

            if (house.teploluxDevices.isEmpty()) {
                return
            }

            // When a device is mid-change, skipFirst drops the first poll result so a response
            // from before the change finishes does not overwrite the pending state.
            if (house.isAnyTeploluxDeviceUpdating()) {
                skipFirst = true
            }

            // IDs are sent as one comma-separated string; for example, IDs a and b become "a,b".
            subscribeTeploluxData(house.teploluxDevicesIds().joinToString(","))
        }
    }

    fun devicePowerChanged(device: RealDevice, power: Boolean) {
        when (device.deviceType) {
            DeviceType.TeploluxWarmFloor -> {
                // Set before dataHasChanged below, so the restarted poll skips its first result.
                skipFirst = true
                val house = HouseManager.getInstance().activeHouse
                val teploluxDevice = house.getTeploluxDevice(device.deviceID)
                teploluxDevice?.let {
                    // The device shows the new power and an updating flag before the server
                    // answers.
                    teploluxDevice.power = power
                    teploluxDevice.updating = true

                    house.updateTeploluxDevice(teploluxDevice)
                    dataHasChanged()

                    clickDataCompositeDisposable.clear()
                    teploluxDeviceControlInteractor.switchDeviceState(teploluxDevice.deviceId, power)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { teploluxDeviceUpdated ->
                                house.updateTeploluxDevice(teploluxDeviceUpdated)
                                updateList()
                            },
                            { error ->
                                AndroidUtils.log(error)
                                // On failure every optimistic change is reverted on both the
                                // Teplolux record and the RealDevice, and Teplolux controls are
                                // disabled.
                                teploluxDevice.power = !power
                                teploluxDevice.updating = false
                                house.updateTeploluxDevice(teploluxDevice)
                                device.isPowerOn = !power
                                teploluxAvailability.accept(false)
                                updateList()
                            }).addTo(clickDataCompositeDisposable)
                }
            }
            else -> {
            }
        }
    }

    private fun updateList() {
        devicesDataCompositeDisposable.clear()
        deviceListInteractor.getDevicesWithRooms(HouseManager.getInstance().activeHouseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                devicesSubject.accept(Pair(it as HashMap<String, List<RealDevice>>, deviceListInteractor.connectionManager))
            }, {
                // Any load failure switches to the error placeholder, even if data was shown
                // before.
                stateSubject.accept(STATE_NO_CONNECTION)
            }).addTo(devicesDataCompositeDisposable)
    }

    private fun subscribeTeploluxAvailability() {
        teploluxAvailability.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enable -> view?.enableTeploluxDevices(enable) }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeState() {
        stateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // All three areas are hidden first so only the one matching the state becomes
                // visible; an unknown value leaves all of them hidden.
                view?.showEmptyPlaceholder(false)
                view?.showList(false)
                view?.showErrorPlaceholder(false)

                when (it) {
                    STATE_LIST -> view?.showList(true)
                    STATE_NO_CONNECTION -> view?.showErrorPlaceholder(true)
                    STATE_NO_DEVICES -> view?.showEmptyPlaceholder(true)
                }
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeDevices() {
        devicesSubject
            .subscribeOn(Schedulers.io())
            .throttleWithTimeout(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With no active house the FAB is hidden.
                val canAddDevices = HouseManager.getInstance().activeHouse?.let { house -> house.canAddDevices() } ?: false
                view?.showFab(canAddDevices)

                // Rooms may have no devices; the empty placeholder appears only when every room
                // list is empty, which includes an empty map.
                val allEmpty = it.first.values.all { list -> list.isEmpty() }
                if (allEmpty) {
                    stateSubject.accept(STATE_NO_DEVICES)
                } else {
                    stateSubject.accept(STATE_LIST)
                    view?.updateList(it.first, it.second)
                }
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeTeploluxData(ids: String) {
        // Clearing first keeps one polling chain under this disposable, so repeated dataHasChanged
        // calls restart polling rather than stack it.
        dataCompositeDisposable.clear()

        // Polls the Teplolux devices repeatedly with a delay between requests
        teploluxInteractor.getAddedDevices(ids)
            .subscribeOn(Schedulers.io())
            .delay(UPDATE_TEPLOLUX_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .repeat()
            .skip(if (skipFirst) 1 else 0)
            .subscribe(
                { response ->
                    skipFirst = false
                    // A successful poll re-enables Teplolux controls after an earlier failure.
                    teploluxAvailability.accept(true)
                    HouseManager.getInstance().activeHouse.updateTeploluxDevices(response as List<TeploluxDevice>)
                    updateList()
                },
                { error ->
                    AndroidUtils.log(error)
                    // An error ends the chain because repeat resubscribes only on completion;
                    // polling resumes only when dataHasChanged runs again.
                    teploluxAvailability.accept(false)
                    updateList()
                }).addTo(dataCompositeDisposable)
    }
}
