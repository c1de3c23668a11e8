/*
 * Lists cameras found on the local network for one manufacturer during add-device and turns the
 * user's choice into the next add step. The constructor's family picks the manufacturer once, and
 * search() starts the matching discovery from init. Each search writes its result into a state
 * flow, and bind() maps those flows and a loading/placeholder/list state onto the view. A
 * StateFlow keeps its latest value, so results found before bind() are still shown when the view
 * attaches. Button and item clicks route to view methods chosen by the manufacturer, and
 * camClicked reads the latest Yoosee result.
 */
package com.valsavo.client.modules.add_device.cam.local_cams

import android.content.Intent
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import java.util.Collections
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The model string drives the FAQ button, the FAQ screen and the Gaozhi add step.
 */
class LocalCamsPresenter(
        val intent: Intent,
        val model: String,
        family: DeviceTypeFamily
): BasePresenter<LocalCamsView>() {

    /**
     * Used only for Yoosee, from init, to register cameras when they are not yet registered.
     */
    private val cameraRegistrationInteractor: CameraRegistrationInteractor by Di.inject()

    private val wifiDeviceManager: WifiDeviceManager by Di.inject()
    private val yooseeLocalManager: YooseeLocalManager by Di.inject()

    /**
     * Decides from the model whether the FAQ button is shown, checked again on each view state.
     */
    private val addDeviceParamsInteractor = AddDeviceParamsInteractor()

    private enum class Manufacturer {
        Gaozhi, Yoosee, Fenrofen
    }
    /**
     * Any family other than iNew or Fenrofen is handled as Yoosee.
     */
    private val manufacturer = when (family) {
        DeviceTypeFamily.INEW_CAMERA -> Manufacturer.Gaozhi
        DeviceTypeFamily.FENROFEN_CAMERA -> Manufacturer.Fenrofen
        else -> Manufacturer.Yoosee
    }

    private val isSpecialType = SmartCameraManager.deviceType(model) == 5

    // Yoosee local manager
    private val yooseeDevicesFlow = MutableStateFlow<List<YooseeLocalManager.YooseeLocalDevice>?>(null)

    // Gaozhi iNewCam devices
    private val foundDevices = arrayListOf<WifiDevice>()
    /**
     * Generation counter: each Gaozhi search takes the next number, so a search that finishes
     * after being replaced can tell it is no longer the latest.
     */
    private var inewSearchId = 0
    /**
     * Null means no finished Gaozhi search yet; bind() skips null, so an empty list means a search
     * ended with nothing found.
     */
    private val wifiDevicesFlow = MutableStateFlow<List<WifiDevice>?>(null)

    // UI
    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_PLACEHOLDER = 2
        private const val STATE_LIST = 3
    }
    /**
     * Holds one of the three STATE_ constants; as a StateFlow it drops a state equal to the
     * current one and always accepts tryEmit.
     */
    private val viewStateFlow = MutableStateFlow(STATE_LOADING)

    init {
        if (manufacturer == Manufacturer.Yoosee) {
            // Launched in applicationScope, so the registration is not cancelled when the
            // presenter is destroyed.
            applicationScope.launch {
                if (!cameraRegistrationInteractor.isRegistered()) {
                    cameraRegistrationInteractor.registerCameras()
                }
            }
        }

        // Runs before any view is bound; the results wait in the state flows until bind() collects
        // them.
        search()
    }

    /**
     * Public so the view can run a search again; it first puts the screen back into the loading
     * state.
     */
    fun search() {
        viewStateFlow.tryEmit(STATE_LOADING)
        when (manufacturer) {
            Manufacturer.Yoosee -> startSearchingYooseeCam()
            Manufacturer.Gaozhi -> startSearchingINewCam()
            Manufacturer.Fenrofen -> startSearchingFenrofen()
        }
    }

    /**
     * Shared by both search types; starting either one cancels the job held here.
     */
    private var searchJob: Job? = null

    private fun startSearchingFenrofen() {
        viewStateFlow.tryEmit(STATE_PLACEHOLDER)
    }

    private fun startSearchingYooseeCam() {
        searchJob?.cancel()
        // Cleared so that camClicked finds nothing from an earlier search while this one runs.
        yooseeDevicesFlow.value = null
        // The job cancels itself in its first onEach, so each search emits at most one snapshot,
        // taken at the first tick.
        searchJob = tickerFlow(period = 5.seconds, initialDelay = 5.seconds)
                .flowOn(dispatcherIO)
                .onStart {
                    // Starts the manager before the first tick so it can gather devices during the
                    // wait.
                    yooseeLocalManager.init()
                }
                .onEach {
                    try {
                        // The map's values are copied into a new list; if reading them throws, the
                        // error is logged and the job is still cancelled below.
                        yooseeDevicesFlow.emit(Collections.synchronizedList(yooseeLocalManager.localDevices.values.toList()))
                    } catch (t: Throwable) {
                        Timber.w(t)
                    }
                    // Cancels the very job this collector runs in, ending the search after one
                    // tick.
                    runCatching { searchJob?.cancel() }
                }
                .catch { Timber.w(it) }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
    }

    /**
     * Start to search for a new iNewCam
     */
    private fun startSearchingINewCam() {
        // Taken before the old job is cancelled, so the old job's onCompletion sees a newer id and
        // skips finishINewCamSearch.
        val searchId = ++inewSearchId
        searchJob?.cancel()
        wifiDevicesFlow.value = null
        searchJob = tickerFlow(period = 5.seconds, initialDelay = 5.seconds)
            .flowOn(dispatcherIO)
            .onStart {
                try {
                    // Each search starts from an empty list, filled only by the callback set next.
                    synchronized(foundDevices) { foundDevices.clear() }
                    wifiDeviceManager.setUnknownINewCamDiscoverCallback(object : WifiDeviceManager.INewCamDiscoverCallback {
                        override fun onINewDiscovered(camera: WifiDevice) {
                            // A camera beacons again and again; it is listed once.
                            synchronized(foundDevices) { if (foundDevices.none { it.naturalId == camera.naturalId }) foundDevices.add(camera) }
                        }
                    })
                } catch (t: Throwable) {
                    Timber.w(t)
                }
            }
            .onEach {
                // The first tick ends the discovery window; onCompletion then publishes what the
                // callback gathered.
                runCatching { searchJob?.cancel() }
            }
            .onCompletion {
                // This runs on every end of the flow, including cancellation from
                // destroyPresenter, so the discover callback is always removed; a search that a
                // newer one replaced leaves the callback and the list to that one.
                if (searchId == inewSearchId) finishINewCamSearch()
            }
            .catch { Timber.w(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Finish search for a new iNewCam
     */
    private fun finishINewCamSearch() {
        // Cleared first so no late discovery changes the list while it is copied.
        wifiDeviceManager.setUnknownINewCamDiscoverCallback(null)
        // A copy is emitted, so each search's list reaches the state flow as a new value.
        wifiDevicesFlow.tryEmit(synchronized(foundDevices) { foundDevices.toList() })
    }

    /**
     * Only Gaozhi has a callback to remove; Yoosee searches are ended by cancelling searchJob
     * alone.
     */
    private fun stopSearch() {
        when (manufacturer) {
            Manufacturer.Gaozhi -> finishINewCamSearch()
            else -> {}
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // With stopSearch, finishINewCamSearch can run twice on destroy; the second run clears the
        // callback again and emits an equal list, which the StateFlow drops as a duplicate.
        searchJob?.cancel()
        stopSearch()
    }

    override fun bind(view: LocalCamsView) {
        super.bind(view)

        // Smart config button is shown for Yoosee only
        this.view?.showSmartConfigBtn(manufacturer == Manufacturer.Yoosee)

        // Each state turns on exactly one of loading, list and placeholder, and turns off the
        // other two.
        viewStateFlow
                .onEach { state ->
                    this.view?.showLoading(state == STATE_LOADING)
                    this.view?.showCams(state == STATE_LIST)
                    this.view?.showEmptyPlaceholder(state == STATE_PLACEHOLDER)

                    this.view?.showFaqButton(addDeviceParamsInteractor.faqAvailable(model))
                }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)

        when (manufacturer) {
            Manufacturer.Yoosee -> {
                // An empty snapshot shows the placeholder and a non-empty one shows the list,
                // before the items are set on the main thread.
                yooseeDevicesFlow.filterNotNull()
                        .onEach { devices ->
                            viewStateFlow.emit(if (devices.isEmpty()) STATE_PLACEHOLDER else STATE_LIST)
                        }
                        .flowOn(dispatcherIO)
                        .onEach { devices ->
                            this.view?.setCams(devices.map {
                                // The device's address is asserted to have a host string; a null
                                // one throws inside this collector.
                                CamItem(it.naturalId, it.address.hostAddress!!)
                            })
                        }
                        .flowOn(Dispatchers.Main)
                        .launchIn(presenterScope)
            }
            Manufacturer.Gaozhi -> {
                // A copy is taken before the state and the items are derived from it.
                wifiDevicesFlow.filterNotNull()
                    .map { it.toList() }
                    .onEach { devices ->
                        viewStateFlow.emit(if (devices.isEmpty()) STATE_PLACEHOLDER else STATE_LIST)
                    }
                    .flowOn(dispatcherIO)
                    .onEach { devices ->
                        this.view?.setCams(devices.map {
                            // A camera with no known IP is listed with an empty address.
                            CamItem(it.naturalId, it.deviceIp ?: "")
                        })
                    }
                    .flowOn(Dispatchers.Main)
                    .launchIn(presenterScope)
            }
            Manufacturer.Fenrofen -> {
                // Fenrofen has no local search, so this replaces the loading state set by search()
                // and shows the placeholder right away.
                viewStateFlow.tryEmit(STATE_PLACEHOLDER)
                // Fenrofen's wireless button is relabelled, as btnWirelessClicked starts the
                // Fenrofen flow.
                this.view?.renameWirelessConnection(R.string.btn_connect_via_qr)
            }
        }
    }

    fun btnWirelessClicked() {
        when (manufacturer) {
            // Yoosee passes false here and true from btnApClicked.
            Manufacturer.Yoosee -> view?.startAddingYoosee(false)
            Manufacturer.Gaozhi -> view?.startAddingGaozhi()
            Manufacturer.Fenrofen -> view?.startAddingFenrofen()
        }
    }

    /**
     * Only Yoosee tells AP mode from wireless mode through the flag; Gaozhi and Fenrofen start the
     * same flow from both buttons.
     */
    fun btnApClicked() {
        when (manufacturer) {
            Manufacturer.Yoosee -> view?.startAddingYoosee(true)
            Manufacturer.Gaozhi -> view?.startAddingGaozhi()
            Manufacturer.Fenrofen -> view?.startAddingFenrofen()
        }
    }

    /**
     * Start manual adding process for the clicked camera
     */
    fun camClicked(naturalId: String) = presenterScope.launch {
        // With no active house the click does nothing; houseManager comes from the base presenter.
        val house = houseManager.getActiveHouse() ?: return@launch

        when (manufacturer) {
            Manufacturer.Yoosee -> {
                // Looks the id up in the latest Yoosee snapshot; if a new search cleared it or the
                // id is absent, nothing opens.
                yooseeDevicesFlow.value?.find { it.naturalId == naturalId }?.let {
                    // createdAt and updatedAt hold milliseconds as strings, while syncTime below
                    // is in seconds, so one click writes both units.
                    val device = Device(
                            naturalId = it.naturalId,
                            createdAt = System.currentTimeMillis().toString(),
                            updatedAt = System.currentTimeMillis().toString(),
                            houseId = house.id,
                            type = DeviceType.ChinaCloudCamera.toString(),
                            deviceClass = DeviceClass.cam.type,
                            icon = DeviceType.ChinaCloudCamera.viewList.first().strPresent,
                            name = it.name,
                            favorite = false,
                            hidden = false,
                    ).apply {
                        sync = 1
                        syncTime = System.currentTimeMillis() / 1000
                    }

                    val deviceEntity = YooseeCamEntity(device).apply {
                        // A found device of type 5 gets a fixed model string; other types keep the
                        // entity's default.
                        if (it.type == 5) {
                            model = "RV-3430"
                        }
                    }

                    view?.openSearchResultYoosee(deviceEntity, it.flag)
                }
                // Returns here so the Yoosee path never reaches the Gaozhi screen below.
                return@launch
            }
            Manufacturer.Gaozhi -> {
                // Both repositories record the start before the Gaozhi result screen opens for
                // this id.
                INewCamConnectionRepository.startAddingNewCam()
                AddDeviceRepository.startedAddingINewCam(naturalId, this@LocalCamsPresenter.model)
            }
            else -> return@launch
        }

        view?.openSearchResultGaozhi(naturalId)
    }

    /**
     * Opens the FAQ for the model the presenter was built with.
     */
    fun faqClicked() {
        view?.openFaq(model)
    }
}
