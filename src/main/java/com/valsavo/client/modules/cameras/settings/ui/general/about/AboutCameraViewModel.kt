/*
 * Exposes a camera's descriptive details (model, id, serial number, network, battery, time zone,
 * firmware) to a screen as read-only state flows, and lets the screen start a reboot. Most details
 * come as a pair: a value flow that starts as Loading and an availability flag that starts as
 * false. Construction launches one IO coroutine per detail in viewModelScope, so they run at the
 * same time and are cancelled when the ViewModel is cleared. Each coroutine first asks an
 * interactor whether the detail applies to this camera, publishes that answer, and only then
 * collects the value stream. A reboot's outcome is reported through a one-slot channel rather than
 * a state flow.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IAboutCameraInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareVersionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IRebootInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * naturalId goes to every interactor call. houseId is also passed to every value fetch, but only
 * to some availability checks, such as those for ip, mac, network quality and serial number.
 */
class AboutCameraViewModel(
    private val aboutCameraInteractor: IAboutCameraInteractor,
    private val naturalId: String,
    private val firmwareVersionInteractor: IFirmwareVersionInteractor,
    private val houseId: Int,
    private val rebootInteractor: IRebootInteractor
) : ViewModel() {

    /**
     * Only Success is ever assigned here, so an unavailable detail, or one whose stream has not
     * emitted yet, stays Loading for good.
     */
    private val mutableChargeBattery = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val chargeBattery = mutableChargeBattery.asStateFlow()

    /**
     * Because every flag starts false, a detail reads as unavailable until its check finishes,
     * even if the check later returns true.
     */
    private val mutableChargeBatteryAvailable = MutableStateFlow(false)
    val chargeBatteryAvailable = mutableChargeBatteryAvailable.asStateFlow()

    /**
     * This is typed as a plain Flow even though a StateFlow backs it. Firmware has no availability
     * flag, so its collection starts without a check.
     */
    private val mutableFirmwareVersion = MutableStateFlow<FirmwareInfo>(FirmwareInfo.Loading)
    val firmwareVersion: Flow<FirmwareInfo> = mutableFirmwareVersion.asStateFlow()

    private val mutableId = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val id = mutableId.asStateFlow()

    private val mutableIdAvailable = MutableStateFlow(false)
    val idAvailable = mutableIdAvailable.asStateFlow()

    private val mutableIp = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val ip = mutableIp.asStateFlow()

    private val mutableIpAvailable = MutableStateFlow(false)
    val ipAvailable = mutableIpAvailable.asStateFlow()

    private val mutableMac = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val mac = mutableMac.asStateFlow()

    private val mutableMacAvailable = MutableStateFlow(false)
    val macAvailable = mutableMacAvailable.asStateFlow()

    private val mutableModel = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val model = mutableModel.asStateFlow()

    private val mutableModelAvailable = MutableStateFlow(false)
    val modelAvailable = mutableModelAvailable.asStateFlow()

    private val mutableNetworkName = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val networkName = mutableNetworkName.asStateFlow()

    private val mutableNetworkNameAvailable = MutableStateFlow(false)
    val networkNameAvailable = mutableNetworkNameAvailable.asStateFlow()

    /**
     * Network quality is the only detail carried as an Int rather than a String.
     */
    private val mutableNetworkQuality = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    val networkQuality = mutableNetworkQuality.asStateFlow()

    private val mutableNetworkQualityAvailable = MutableStateFlow(false)
    val networkQualityAvailable = mutableNetworkQualityAvailable.asStateFlow()

    /**
     * Reboot has a flag but no value flow; the flag comes from a single check and is not
     * refreshed.
     */
    private val mutableRebootAvailable = MutableStateFlow(false)
    val rebootAvailable = mutableRebootAvailable.asStateFlow()

    private val mutableSerialNumber = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val serialNumber = mutableSerialNumber.asStateFlow()

    private val mutableSerialNumberAvailable = MutableStateFlow(false)
    val serialNumberAvailable = mutableSerialNumberAvailable.asStateFlow()

    private val mutableTimeZone = MutableStateFlow<UiSettingState<String>>(UiSettingState.Loading)
    val timeZone = mutableTimeZone.asStateFlow()

    private val mutableTimeZoneAvailable = MutableStateFlow(false)
    val timeZoneAvailable = mutableTimeZoneAvailable.asStateFlow()

    /**
     * The buffer holds one result, and the sender uses trySend, which never suspends. If a result
     * is still unread when another arrives, the second send fails and that result is lost.
     */
    val _reboot: Channel<Boolean> = Channel(1)

    /**
     * Each call below only launches a coroutine and returns, so this order fixes launch order, not
     * completion order.
     */
    init {
        subscribeModel()
        subscribeId()
        subscribeSerialNumber()
        subscribeNetworkName()
        subscribeChargeBatter()
        subscribeNetworkQuality()
        subscribeIp()
        subscribeMac()
        subscribeTimeZone()
        subscribeFirmwareVersion()
        subscribeReboot()
    }

    /**
     * Every plain detail follows this pattern. The availability call runs first, and the flag is
     * written before the early return, so an unavailable detail still gets its flag set to false.
     * Collection then runs until the stream completes or the scope is cancelled, and each emission
     * replaces the previous value.
     */
    private fun subscribeChargeBatter() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.chargeBatterAvailable(naturalId)
        mutableChargeBatteryAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getChargeBatter(naturalId).collect {
            mutableChargeBattery.value = UiSettingState.Success(it)
        }
    }

    /**
     * combine waits until both flows have emitted once, then re-emits whenever either one changes,
     * pairing the latest values. The second flow picks the variant and the first supplies the
     * version. For example, if the latest update check is an UpdateAvailable, the result is an
     * UpdateAvailable carrying the latest version from the first flow. Loading, or any other
     * variant, passes through unchanged, and its version is ignored.
     */
    private fun subscribeFirmwareVersion() = viewModelScope.launch(getDispatcherIO()) {
        combine(
            firmwareVersionInteractor.getFirmwareVersion(naturalId, houseId),
            firmwareVersionInteractor.updateAvailable(naturalId, houseId)
        ) { version, firmware ->
            when (firmware) {
                is FirmwareInfo.FirmwareVersion -> FirmwareInfo.FirmwareVersion(version)
                is FirmwareInfo.UpdateAvailable -> FirmwareInfo.UpdateAvailable(version)
                else -> firmware
            }
        }.collect {
            mutableFirmwareVersion.value = it
        }
    }

    private fun subscribeId() = viewModelScope.launch(getDispatcherIO()) {
        // The id check takes only naturalId, while the fetch below also needs houseId.
        val isAvailable = aboutCameraInteractor.idAvailable(naturalId)
        mutableIdAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getId(naturalId, houseId).collect {
            mutableId.value = UiSettingState.Success(it)
        }
    }

    private fun subscribeIp() = viewModelScope.launch(getDispatcherIO()) {
        // Unlike the id and model checks, this check also depends on houseId.
        val isAvailable = aboutCameraInteractor.ipAvailable(naturalId, houseId)
        mutableIpAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getIp(naturalId, houseId).collect {
            mutableIp.value = UiSettingState.Success(it)
        }
    }

    private fun subscribeMac() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.macAvailable(naturalId, houseId)
        mutableMacAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getMac(naturalId, houseId).collect {
            mutableMac.value = UiSettingState.Success(it)
        }
    }

    private fun subscribeModel() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.modelAvailable(naturalId)
        mutableModelAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getModel(naturalId, houseId).collect {
            mutableModel.value = UiSettingState.Success(it)
        }
    }

    private fun subscribeNetworkName() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.networkNameAvailable(naturalId)
        mutableNetworkNameAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getNetworkName(naturalId, houseId).collect {
            mutableNetworkName.value = UiSettingState.Success(it)
        }
    }


    private fun subscribeNetworkQuality() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.networkQualityAvailable(naturalId, houseId)
        mutableNetworkQualityAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getNetworkQuality(naturalId, houseId).collect {
            mutableNetworkQuality.value = UiSettingState.Success(it)
        }
    }

    /**
     * This is a one-shot check with no stream. rebootCamera below does not consult this flag, so
     * gating the action is left to the caller.
     */
    private fun subscribeReboot() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = rebootInteractor.rebootAvailable(naturalId)
        mutableRebootAvailable.value = isAvailable
    }

    private fun subscribeSerialNumber() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.serialNumberAvailable(naturalId, houseId)
        mutableSerialNumberAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getSerialNumber(naturalId, houseId).collect {
            mutableSerialNumber.value = UiSettingState.Success(it)
        }
    }

    private fun subscribeTimeZone() = viewModelScope.launch(getDispatcherIO()) {
        val isAvailable = aboutCameraInteractor.timeZoneAvailable(naturalId)
        mutableTimeZoneAvailable.value = isAvailable
        if (!isAvailable) return@launch

        aboutCameraInteractor.getTimeZone(naturalId, houseId).collect {
            mutableTimeZone.value = UiSettingState.Success(it)
        }
    }

    /**
     * Each call launches a new coroutine, so repeated taps issue repeated reboot requests. The
     * result arrives through a callback rather than a return value, which is why a non-suspending
     * trySend is used. Both branches send isSuccess itself: true means the request succeeded and
     * false means it failed.
     */
    fun rebootCamera() = viewModelScope.launch(getDispatcherIO()) {
        rebootInteractor.reboot(naturalId, houseId) { isSuccess ->
            if (isSuccess) {
                _reboot.trySend(true)
            } else {
                _reboot.trySend(false)
            }
        }
    }
}
