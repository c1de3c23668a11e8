package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.devices.helper.isAutoOffFeatureSupportByDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.autoOffFeatureNoSupportByDevicesVersion
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.helper.getDeviceType as getBaseDeviceType
import com.valsavo.client.base.devices.helper.isLampAutoOffAvailable
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.OneChannelRelayMode
import com.valsavo.client.modules.settings.device.mode.domain.SimpleBinarySwitchMode
import com.valsavo.client.modules.settings.device.mode.domain.TwoChannelRelayMode
import com.valsavo.client.modules.settings.device.wifi.HomeKitInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.showDebugToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DeviceSettingsViewModel(
    private val deviceMode: String,
    internal val firmwareInteractor: FirmwareInteractor,
    internal val deviceModeInteractor: DeviceModeInteractor,
    private val deviceFlow: Flow<Device>,
) : ViewModel() {

    lateinit var device: Device
    private var deviceImageView: Bitmap? = null
    internal lateinit var viewState: DeviceSettingsViewState
    private var modeValue: Int = -1
    internal val houseManager: HouseManager by Di.inject()
    private var wifiDevice: WifiDevice? = null
    internal val mutableViewState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Buffered, so sending events does not suspend until the buffer fills.
     */
    internal val eventChannel = Channel<SettingsBinarySwitch2ChannelEvents>(Channel.BUFFERED)

    internal suspend fun getDeviceModeName(): String {

        return if (device.getDeviceType().isBaseRelay() || device.getDeviceType() == DeviceType.BinarySwitch) {
            // Any failure while resolving a relay or switch mode name gives "" instead of
            // throwing.
            runCatching {
                when {
                    // Checked before the one-channel branch, whose condition excludes only
                    // BinarySwitch and MultiRelay. A non-numeric deviceMode is passed as 0.
                    device.getDeviceType().isBaseRelay2() && device.isRoller() -> {
                        val getTwoChannelRelayUseCase = Di.inject<GetTwoChannelRelayDeviceModeUseCase>().value
                        val mode = getTwoChannelRelayUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        // Uses the first mode of the expected type. An empty list or a missing
                        // name resource gives "".
                        mode.filterIsInstance<TwoChannelRelayMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""
                    }
                    device.getDeviceType() != DeviceType.BinarySwitch && device.getDeviceType() != DeviceType.MultiRelay -> {
                        val getOneChannelRelayUseCase = Di.inject<GetOneChannelRelayDeviceModeUseCase>().value
                        val mode = getOneChannelRelayUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        mode.filterIsInstance<OneChannelRelayMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""
                    }
                    else -> {
                        val getBinarySwitchUseCase = Di.inject<GetSimpleBinarySwitchDeviceModeUseCase>().value
                        val mode = getBinarySwitchUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        mode.filterIsInstance<SimpleBinarySwitchMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""

                    }
                }
            }.getOrDefault("")
        } else {
            // Non-relay devices are not wrapped in runCatching, so errors from the interactor
            // reach the caller.
            deviceModeInteractor.getModeNameOfWifiDevice(device.toClassWifiDevice(), deviceMode.toIntOrNull() ?: 0)
        }
    }

    internal fun getLastActivityText(device: Device): String {
        // lastActivity is in seconds and is multiplied as a Long, so 60 becomes 60000 ms.
        // Locale.US keeps the digits ASCII. The time zone is the device default.
        return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(Date(device.lastActivity * 1000L))
    }

    internal fun getLightUnitText(device: Device): String {
        // Devices without a light property give "". Any unit other than "percent" is shown as lux.
        return (device.toDev() as? ILightProperty)?.let {
            when (it.lightUnit) {
                "percent" -> ValsavoApplication.getContext().getString(R.string.unit_percent)
                "lux" -> ValsavoApplication.getContext().getString(R.string.unit_lux_united)
                else -> ValsavoApplication.getContext().getString(R.string.unit_lux_united)
            }
        }.orEmpty()
    }

    internal fun getPowerElement(it: Device): String {
        return DeviceType.getPowerElementOrEmpty(it.getDeviceType())
    }

    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    /**
     * && binds tighter than ||. Base relays need only to be online. BinarySwitch and MultiRelay
     * need switchTypeSupport but are not checked for online.
     */
    internal fun canSetSwitchType() =
        device.getDeviceType().isBaseRelay() && device.online == true ||
            (device.getDeviceType() == DeviceType.BinarySwitch ||
                device.getDeviceType() == DeviceType.MultiRelay) &&
            (device.toDev() as? BinarySwitch)?.switchTypeSupport == true

    /**
     * Auto-off needs a supported type (not a roller) or lamp support. The device must also be
     * online and not excluded by version.
     */
    internal fun isAutoOffAvailable() =
        ((device.getDeviceType().isAutoOffFeatureSupportByDevicesTypes() && !device.toClassWifiDevice().isRoller()) || device.isLampAutoOffAvailable()) &&
            device.online == true &&
            !device.getDeviceType().autoOffFeatureNoSupportByDevicesVersion()

    private fun subscribeFirmwareUpdateStatus(device: Device) {
        // Wi-Fi devices without a Wi-Fi entity or without devVersion get no firmware status.
        if (device.getBaseDeviceType().isWifi()) {
            val wifiDevice = device.toDev() as? WifiDeviceEntity
            val deviceV5 = wifiDevice?.wifiDevice ?: return
            if (deviceV5.devVersion == null) return
            firmwareInteractor.getFirmwareStatus(deviceV5).onEach {
                // Only status 2 marks an update as in progress. Unknown codes show a debug toast
                // and count as not updating.
                mutableViewState.value = when (it.first) {
                    1 -> false
                    2 -> true
                    3 -> false
                    else -> {
                        showDebugToast(it.first.toString())
                        false
                    }
                }
            }.catch { Timber.e(it) }.launchIn(viewModelScope)
        } else if (device.getBaseDeviceType().is868Rf()) {
            // Runs in viewModelScope, so it stops when the view model is cleared.
            viewModelScope.launch {
                device.subscribeFirmwareUpdate868()
            }
        }
    }

    private fun subscribeHomeKitImage(id: String?) {
        viewModelScope.launch {
            // Without an active house, or with a null id, no image is requested.
            val house = houseManager.getActiveHouse() ?: return@launch
            try {
                id?.let {
                    // A failed download keeps the previously loaded image
                    runCatching {
                        deviceImageView = HomeKitInteractor().downloadHomeKitImage(house.houseIdV5, it)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
