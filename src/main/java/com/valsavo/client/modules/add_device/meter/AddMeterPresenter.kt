/*
 * Adds an RF868 water meter through a Wi-Fi master device. The serial number is checked with the
 * server and hashed into an RF id, then discovery and add commands go to the master. Two state
 * flows work together: stateFlow tracks pairing progress from master property updates received in
 * onChange, while viewStateFlow picks the screen the view shows, with fade animations between
 * screens. When stateFlow reaches STATE_ADDED, a WaterMeterSensor is built from the status values
 * gathered so far, then stored, uploaded and shown. A countdown during connecting switches to the
 * error screen after timeoutSec.
 */
package com.valsavo.client.modules.add_device.meter

import android.content.pm.PackageManager
import android.os.Build
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.checkSerial
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.devices.rf_868.getRf868DeviceSlot
import com.valsavo.client.modules.devices.rf_868.service.Rf868Service
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.client.utils.hexStringToByteArray
import java.nio.ByteBuffer
import java.util.Locale
import java.util.zip.CRC32
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Listens to master property changes through ITextMessageListener; both flows are collected only
 * from onFirstViewBind, and being StateFlows they deliver just the latest value to those
 * collectors.
 */
class AddMeterPresenter(val deviceTypeKey: String) : BasePresenter<AddMeterView>(), ITextMessageListener {

    /**
     * The pairing states are compared by numeric order (for example `< STATE_DISCOVERY` or `>=
     * STATE_FINISHING`), so their values must stay ascending along the pairing path; STATE_ERROR
     * at -1 sorts below all of them.
     */
    companion object {
        const val STATE_ERROR = -1
        const val STATE_PREPARE = 0
        const val STATE_DISCOVERY = 1
        const val STATE_JOINING = 2
        const val STATE_JOINED = 3
        const val STATE_FINISHING = 4
        const val STATE_ADDED = 5
        const val STATE_ALREADY_ADDED = 6
        private const val FADE_DURATION_MS = 500L
        const val VIEW_STATE_PREVIEW = 0
        const val VIEW_STATE_SCANQR = 1
        const val VIEW_STATE_CONNECTING = 2
        const val VIEW_STATE_ADDED = 3
        const val VIEW_STATE_PROPERTY = 4
        const val VIEW_STATE_ERROR = 5
        const val VIEW_STATE_ALREADY_ADDED = 6
        const val VIEW_STATE_SHOW_ENTER_SN = 7
    }

    private val paramsInteractor = AddDeviceParamsInteractor()
    /**
     * Pairing progress; as a StateFlow it drops a value equal to the current one, so setting
     * STATE_ADDED again while already there does not run addHouseDevice a second time.
     */
    private val stateFlow = MutableStateFlow(STATE_PREPARE)

    /**
     * Selects the screen; each new value is rendered by the collector in onFirstViewBind.
     */
    private val viewStateFlow = MutableStateFlow(VIEW_STATE_PREVIEW)

    private val titleRes = paramsInteractor.getTitleRes(deviceTypeKey)
    private val descriptionRes = paramsInteractor.getDescriptionRes(deviceTypeKey, null).first

    private var countdownJob: Job? = null

    /**
     * Filled by putStatus from the master's status records and copied into the sensor by
     * addHouseDevice; if no record of a kind arrives, the sensor gets these zero/false defaults.
     */
    private var volume: Int = 0
    private var primaryBatteryCharge = 0
    private var primaryBatteryIsLow = false
    private var secondaryBatteryCharge = 0
    private var secondaryBatteryIsLow = false
    private var tamper = false
    private var errorMessage: String? = null

    /**
     * RF id derived from the serial number; -1 means none, which makes sendAddCommands do nothing,
     * and it is set back to -1 once the properties screen is opened.
     */
    private var rfSlotId = -1
    /**
     * While true the fade-out is skipped and the fade delay is 0; the view-state collector clears
     * it and unbind sets it again.
     */
    private var unbound = true // need to skip fade out animation when view open

    /**
     * Only set from SN status records, not from the serial number the user entered.
     */
    private var serialNumber: String = ""

    /**
     * Countdown length in seconds, used both for the displayed time and for the error threshold.
     */
    internal val timeoutSec: Long
        get() = 60


    /**
     * The subscription is dropped in cancelAdding.
     */
    init {
        DeviceManager.subscribeTextMessage(this)
        viewStateFlow.tryEmit(VIEW_STATE_PREVIEW)
    }

    private fun sendAddCommands(masterDevice: WifiDevice) {

        // First tells the master which id to accept, then starts adding; the linked map keeps
        // add_start before add_mode in one request.
        if (rfSlotId != -1) {
            RequestManager.sendRequest(
                masterDevice.naturalId,
                "child:rf868:add_id",
                rfSlotId
            )

            val map = linkedMapOf<String, Any>(
                "child:rf868:add_start" to true,
                "child:rf868:add_mode" to 1
            )
            RequestManager.sendRequest(masterDevice.naturalId, map)
        }
    }

    /**
     * Returns without doing anything when there is no active house. The device's naturalId is the
     * RF id as text, and kindMeter is always "cold".
     */
    private suspend fun addHouseDevice() {
        val house = houseManager.getActiveHouse() ?: return
        val type = DeviceType.fromString(deviceTypeKey)

        val device = Device(
            naturalId = rfSlotId.toString(),
            createdAt = System.currentTimeMillis().toString(),
            updatedAt = System.currentTimeMillis().toString(),
            type = type.toString(),
            name = ValsavoApplication.context.getString(type.defName),
            houseId = house.id,
            houseIdV5 = house.houseIdV5,
            deviceClass = DeviceClass.rf868.type,
            icon = (type.viewList.first() as DeviceView).strPresent,
            room = "default_room_name",
            favorite = false,
            hidden = false
        )
        // syncTime is in seconds, while createdAt and updatedAt above hold milliseconds.
        device.sync = 1
        device.syncTime = System.currentTimeMillis() / 1000

        val sensor = WaterMeterSensor(device).also {
            it.volume = volume
            it.tamper = tamper
            it.sn = serialNumber
            it.kindMeter = "cold"
            it.primaryBatteryCharge = primaryBatteryCharge
            it.primaryBatteryIsLow = primaryBatteryIsLow
            it.secondaryBatteryCharge = secondaryBatteryCharge
            it.secondaryBatteryIsLow = secondaryBatteryIsLow
            it.lastActivity = (System.currentTimeMillis() / 1000).toInt()
        }

        RfEntityRepository.addDevice(sensor)
        HouseUploader.uploadDevice(
            house.houseIdV5, sensor.toDeviceAddBody()
        )
        AddDeviceRepository.startedAdding868SensorWifi(sensor)
        // Stops the countdown so a later timeout cannot replace the added screen with the error
        // screen.
        countdownJob?.cancel()
        viewStateFlow.emit(VIEW_STATE_ADDED)
    }

    /**
     * Turns discovery and adding off on the master. The commands run in RequestManager's scope, so
     * they are not cancelled together with the presenter scope during destroyPresenter.
     */
    private fun cancelAdding() {
        stateFlow.value = STATE_PREPARE

        RequestManager.requestManagerScope.launch {
            val master = DeviceManager.getRf868MasterDevice() ?: return@launch
            RequestManager.send(master.naturalId, "child:rf868:discovery", false)
            RequestManager.send(master.naturalId, "child:rf868:add_start", false)
        }

        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * ByteBuffer is big-endian by default, so 1L becomes 00 00 00 00 00 00 00 01; both branches
     * allocate 8 bytes.
     */
    private fun longToBytes(x: Long): ByteArray {
        val buffer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ByteBuffer.allocate(java.lang.Long.BYTES)
        } else {
            ByteBuffer.allocate(8)
        }
        buffer.putLong(x)
        return buffer.array()
    }

    /**
     * Only fields whose record kind is present are changed; a later record of the same kind
     * overwrites an earlier one, and unknown kinds are ignored.
     */
    private suspend fun putStatus(status: List<Rf868Update>) {

        withContext(Dispatchers.Default) {
            status.forEach {
                when (it) {
                    is Rf868Update.WaterVolume -> {
                        volume = it.volume
                    }

                    is Rf868Update.SN -> {
                        serialNumber = it.sn
                    }

                    is Rf868Update.PrimaryBattery -> {
                        primaryBatteryCharge = it.charge
                        primaryBatteryIsLow = it.isLow
                    }

                    is Rf868Update.SecondaryBattery -> {
                        secondaryBatteryCharge = it.charge
                        secondaryBatteryIsLow = it.isLow
                    }

                    is Rf868Update.Tamper -> {
                        tamper = it.tamper
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Checks every online master. If one already lists rfId in any dev_id entry, STATE_ADDED is
     * emitted. Otherwise rfId is written into that master's free slot, for example slot 3 gives
     * key "rf868:dev:tab:dev_id[3]".
     */
    private suspend fun sendRequestToAddRfToObserveSlot(rfId: Int) {
        withContext(dispatcherIO) {

            var isAdded = false

            DeviceManager.getAllOnlineRf868MasterDevices().forEach { device ->

                val currentState = device.currentState

                // get all keys start with "rf868:dev:tab:dev_id" from device properties
                // and check if values equal to rfId
                val hasRfId = currentState.any {
                    // Reads the property snapshot taken before any write here, so a write made in
                    // this call does not count; that case is found by the dev_id check in a later
                    // onChange.
                    it.key.startsWith("rf868:dev:tab:dev_id") && (it.value as? Number)?.toInt() == rfId
                }
                if (hasRfId) {
                    isAdded = true
                }

                // free slot
                val slot = device.getRf868DeviceSlot()

                // send command to set rfId on free slot
                if (slot != -1 && !hasRfId) {
                    // Nothing is written when getRf868DeviceSlot returns -1, meaning the master
                    // has no free slot.
                    RequestManager.sendRequest(
                        device.naturalId,
                        String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", slot),
                        rfId
                    )
                }
            }

            if (isAdded) {
                stateFlow.emit(STATE_ADDED)
            }
        }

    }

    /**
     * Shows the full timeout before the first tick arrives.
     */
    private fun updateTimeLeft(presenter: AddMeterPresenter) {
        presenter.view?.showTimeLeft(timeoutSec)
    }

    /**
     * Elapsed seconds are counted in `time`. The map step emits the error screen and cancels the
     * job, and the onEach step shows the remaining time and increments the counter.
     */
    private fun startCountdown() {
        countdownJob?.cancel()

        ValsavoApplication.mainHandler.post { updateTimeLeft(this) }

        var time = 0
        val counter = tickerFlow(1.seconds).flowOn(dispatcherIO).map {
            // Trace: at time 0 the view shows 60, and at time 60 it shows 0 and time becomes 61;
            // on the next tick 61 > 60, so the error screen is emitted.
            if (time > timeoutSec) {
                viewStateFlow.emit(VIEW_STATE_ERROR)
                runCatching { countdownJob?.cancel() }
            }

            time
        }

        countdownJob = counter
            .onEach { elapsed ->
                val remaining = timeoutSec - elapsed
                // Keeps a negative remaining time from being shown on the tick that also triggers
                // the error.
                if (remaining >= 0) {
                    view?.showTimeLeft(remaining)
                }
                time++
            }
            .catch { Timber.e(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * The countdown is cancelled first so it cannot emit the error state while adding is being
     * cancelled.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        countdownJob?.cancel()
        cancelAdding()
    }

    fun faqClicked() {
        view?.openFaq(deviceTypeKey)
    }

    fun nextBtnClicked() {
        stateFlow.value = STATE_PREPARE

        // A device with any camera scans a QR code; otherwise the serial number is typed in.
        if (context()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true) {
            viewStateFlow.tryEmit(VIEW_STATE_SCANQR)
        } else {
            viewStateFlow.tryEmit(VIEW_STATE_SHOW_ENTER_SN)
        }
    }

    /**
     * Returns false only while the added screen is shown.
     */
    fun onBackPressed(): Boolean = viewStateFlow.value != VIEW_STATE_ADDED

    /**
     * Handles updates only once discovery has started and only from the current RF868 master. The
     * handler parses status records, then add_status codes, then whether the RF id already appears
     * in a dev_id slot.
     */
    override fun onChange(naturalId: String, currentState: Map<String, Any>) {

        presenterScope.launch {

            // Returns for both STATE_PREPARE and STATE_ERROR.
            if (stateFlow.value < STATE_DISCOVERY) return@launch

            val master = DeviceManager.getRf868MasterDevice() ?: return@launch

            if (naturalId != master.naturalId) return@launch

            // pick all records with status
            val deviceStatuses = currentState.entries.asSequence().filter {
                it.key.startsWith("rf868:dev:tab:status")
            }

            // Values are hex strings; one that fails to parse is logged and skipped without
            // stopping the others.
            deviceStatuses.forEach { entry ->
                (entry.value as? String)?.uppercase(
                    Locale.US
                )?.hexStringToByteArray()?.also { status ->
                    try {
                        val values = Rf868Service.parseStatus(status, 0)
                        putStatus(values)
                    } catch (e: Exception) {
                        Timber.e("Error while parsing 868 status: %s", e)
                    }
                }
            }

            // pick discovery status (if any)
            (currentState["child:rf868:discovery"] as? Boolean)?.also { isPress ->
                if (stateFlow.value < STATE_DISCOVERY) {
                    stateFlow.value = if (isPress) STATE_DISCOVERY else STATE_PREPARE
                }
            }

            //  change states
            (currentState["child:rf868:add_status"] as? Number)?.toInt()?.also { status ->

                if (stateFlow.value >= STATE_FINISHING) return@launch

                // Code 1 means joining, 2 means joined (the id is then written into a free slot)
                // and 3 means failure; any other code is ignored.
                when (status) {
                    1 -> stateFlow.value = STATE_JOINING

                    2 -> {
                        stateFlow.value = STATE_JOINED
                        sendRequestToAddRfToObserveSlot(rfSlotId)
                    }

                    3 -> {
                        // A code 3 received while still in discovery leaves the state unchanged.
                        if (stateFlow.value != STATE_DISCOVERY)
                            stateFlow.value = STATE_ERROR
                    }
                }
            }

            // if property dev_id contains necessary id, device is joined already
            if (stateFlow.value >= STATE_JOINING) {
                val hasProperty =
                    currentState.entries.filter { it.key.startsWith("rf868:dev:tab:dev_id") }
                        .any {
                            (it.value as? Number)?.toInt() == rfSlotId
                        }

                if (hasProperty) {
                    stateFlow.emit(STATE_ADDED)
                }
            }
        }
    }

    fun openProperties() {
        viewStateFlow.tryEmit(VIEW_STATE_PROPERTY)
    }

    fun resetState() {
        viewStateFlow.tryEmit(VIEW_STATE_PREVIEW)
    }

    fun scanQRFailed() {
        view?.showToast(R.string.home_guest_check_incorrect)
        viewStateFlow.tryEmit(VIEW_STATE_SCANQR)
    }

    fun showCallConfirmation() {
        if (viewStateFlow.value == VIEW_STATE_ERROR) {
            view?.showCallConfirmation()
        }
    }

    /**
     * Verifies the serial with the server, derives the RF id, starts discovery and sends the add
     * commands. serial_number.toLong() throws for non-numeric or overflowing input.
     */
    fun startConnectionWithSerialNumber(serial_number: String) {
        presenterScope.launch {
            viewStateFlow.emit(VIEW_STATE_CONNECTING)
            val serialResponse = IOTApi.checkSerial(serial_number)
            val meterModel = serialResponse.body()

            if (serialResponse.isSuccessful && meterModel?.errors == null) {
                val crcValue = CRC32()
                // Reversing the big-endian bytes gives little-endian order, so serial 1 becomes 01
                // 00 00 00 00 00 00 00.
                val byteArray = longToBytes(serial_number.toLong()).apply { reverse() }

                crcValue.update(byteArray)
                // Keeps the low 24 bits of the CRC and fixes the top byte at 0x19. A CRC of
                // 0xABCDEF12 gives 0x19CDEF12, which is still positive after toInt because 0x19 is
                // below 0x80.
                rfSlotId = (0x19000000L or (crcValue.value and 0x00FFFFFFL)).toInt()
                stateFlow.value = STATE_PREPARE
                // Without a master the error screen is shown and no discovery is started.
                val master = DeviceManager.getRf868MasterDevice() ?: return@launch run {
                    viewStateFlow.emit(VIEW_STATE_ERROR)
                }

                // start discovery
                RequestManager.sendRequest(master.naturalId, "child:rf868:discovery", true)
                stateFlow.emit(STATE_DISCOVERY)
                // Gives the discovery request a 100 ms head start before the add commands.
                delay(100)
                sendAddCommands(master)
            } else {
                // The server's error text is kept only from a successful response; otherwise the
                // generic meter error description is shown.
                if (serialResponse.isSuccessful) {
                    errorMessage = meterModel?.errors
                }
                viewStateFlow.emit(VIEW_STATE_ERROR)
            }
        }
    }

    fun stopSearch() {
        cancelAdding()
    }

    /**
     * Marks the view as newly bound so the next screen appears without a fade-out.
     */
    override fun unbind() {
        super.unbind()
        unbound = true
    }

    /**
     * Shows the error screen at once if no RF868 master exists, then starts both collectors.
     */
    override fun onFirstViewBind(view: AddMeterView) {
        presenterScope.launch {
            if (DeviceManager.getRf868MasterDevice() == null) {
                viewStateFlow.emit(VIEW_STATE_ERROR)
            }
        }

        // STATE_ERROR closes the view and STATE_ADDED creates the house device; exceptions end
        // this collector after being logged.
        stateFlow.onEach {
            Timber.d("State $it")

            if (it == STATE_ERROR) {
                this.view?.finish()
                return@onEach
            }

            if (it == STATE_ADDED) {
                addHouseDevice()
            }
        }.catch {
            Timber.w(it)
        }.launchIn(presenterScope)

        // The fade-out starts before distinctUntilChanged, on every value that reaches it.
        viewStateFlow.onEach {
            if (!unbound) this.view?.showFadeout(FADE_DURATION_MS)
        }.distinctUntilChanged().onEach {
            // wait for fadeout animation
            delay(if (unbound) 0 else FADE_DURATION_MS)
            unbound = false

            // Hides the shared widgets so each screen shows only what its branch enables again.
            this.view?.apply {
                showProgressAndTime(false)
                showStateImage(false)
                showButton(false)
                showSecButton(false)
            }

            when (it) {
                VIEW_STATE_PREVIEW -> {
                    this.view?.showPreviewState()

                }

                VIEW_STATE_SCANQR -> {
                    errorMessage = null
                    this.view?.apply {
                        showActionTitleAndDescription(titleRes, descriptionRes)
                        scanQR()
                    }
                }

                VIEW_STATE_CONNECTING -> {
                    this.view?.apply {
                        showActionTitleAndDescription(
                            paramsInteractor.getProgressTitleRes(deviceTypeKey), R.string.empty_string
                        )
                        showProgressAndTime(true)
                    }
                    startCountdown()
                }

                VIEW_STATE_ADDED -> {
                    this.view?.showHWS(rfSlotId)
                }

                // The id is cleared after being handed over, so the added screen shown after this
                // would display -1.
                VIEW_STATE_PROPERTY -> {
                    this.view?.openProperties(rfSlotId.toString(), deviceTypeKey)
                    rfSlotId = -1
                }

                VIEW_STATE_ERROR -> {

                    // A server message adds a call-to-tech secondary button; showCallConfirmation
                    // acts only on this screen.
                    if (!errorMessage.isNullOrBlank()) {
                        this.view?.apply {
                            showActionTitleAndDescription(R.string.add_device_action_title_error, errorMessage!!)
                            showSecButton(true)
                            setSecButtonText(R.string.call_to_tech)
                        }
                    } else {
                        this.view?.showActionTitleAndDescription(
                            R.string.add_device_action_title_error, R.string.add_device_descr_error_meter
                        )
                    }

                    this.view?.apply {
                        showButton(true)
                        showButtonTitle(paramsInteractor.getNextButtonRetryText())
                        setStateImage(com.valsavo.client.R.drawable.ic_error_face)
                        showStateImage(true)
                    }
                }

                VIEW_STATE_ALREADY_ADDED -> {
                    this.view?.showDeviceAlreadyAdded()
                }


                VIEW_STATE_SHOW_ENTER_SN -> {
                    this.view?.showPreviewState()
                    errorMessage = null
                    this.view?.showEnterQr()
                }
            }

            // Every screen change ends with a fade-in, paired with the fade-out started above.
            this.view?.showFadein(FADE_DURATION_MS)
        }.launchIn(presenterScope)
    }
}
