/*
 * Drives the control screen for a single relay, or for a group, identified by naturalId. On
 * construction it picks channel-1 or channel-2 interactors from deviceMode, or group interactors
 * when isGroup is set. It then subscribes to icon, name, on/off and power flows, collecting each
 * on dispatcherIO and copying every value into a private MutableStateFlow. The UI observes
 * read-only views of those states and calls togglePower, which requests the opposite of the last
 * observed on/off value.
 */
package com.valsavo.client.modules.devices.control.relay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInfoInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayInteractor
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayPowerInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel2WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RelayControlViewModel(
    private val naturalId: String,
    deviceMode: String,
    isGroup: Boolean,
) : ViewModel() {

    private val houseManager: HouseManager by Di.inject()

    /**
     * Starts true, so power is treated as available until the hasPower flow emits.
     */
    private val hasPowerState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val imageState: MutableStateFlow<Int> = MutableStateFlow(0)
    private val nameState: MutableStateFlow<String> = MutableStateFlow("")
    private val powerState: MutableStateFlow<Float> = MutableStateFlow(0f)
    /**
     * Starts false, so a togglePower call before the first isPowerOn emission requests switching
     * on.
     */
    private val powerOnState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Stays true until the coroutine launched at the end of init reads the active house.
     */
    private val accessOpenState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    private val hasPowerFlow: Flow<Boolean> = hasPowerState.asStateFlow()
    private val imageFlow: Flow<Int> = imageState.asStateFlow()
    private val nameFlow: Flow<String> = nameState.asStateFlow()
    private val powerFlow: Flow<Float> = powerState.asStateFlow()
    private val powerOnFlow: Flow<Boolean> = powerOnState.asStateFlow()
    private val accessOpenSettingFlow: StateFlow<Boolean> = accessOpenState.asStateFlow()

    /**
     * Assigned unconditionally in init, before any method can run, so togglePower always finds it
     * set.
     */
    private lateinit var relayInteractor: RelayInteractor

    init {
        // Mode "0" or an empty mode selects the first channel
        val isChannelOne = deviceMode == "0" || deviceMode == ""
        val relayInteractorLazy = if (isChannelOne) Di.inject<Channel1WifiInteractor>() else Di.inject<Channel2WifiInteractor>()
        // In group mode the channel interactor chosen from deviceMode is wrapped by
        // GroupmentRelayInteractor, so group commands still depend on the channel choice.
        relayInteractor = if (isGroup) GroupmentRelayInteractor(relayInteractorLazy.resolveRelayInteractor()) else relayInteractorLazy.resolveRelayInteractor()

        // The group info interactor ignores the channel, but getIcon and getName still receive
        // deviceMode.
        val relayInfoInteractorLazy =
            if (isGroup) Di.inject<GroupmentInfoInteractor>()
            else
                if (isChannelOne)
                    Di.inject<Channel1WifiInfoInteractor>()
                else
                    Di.inject<Channel2WifiInfoInteractor>()
        // The power interactor depends only on isGroup, never on the channel.
        val relayPowerInteractorLazy =
            if (isGroup) Di.inject<GroupmentRelayPowerInteractor>()
            else Di.inject<RelayPowerInteractor>()
        // Each subscription lives until viewModelScope is cancelled when the ViewModel is cleared;
        // flowOn moves only the upstream work to dispatcherIO, while onEach writes state in the
        // scope's own context.
        relayInfoInteractorLazy.resolveDeviceInfoInteractor().getIcon(naturalId, deviceMode)
            .flowOn(dispatcherIO)
            .onEach {
                imageState.value = it
            }
            .launchIn(viewModelScope)

        relayInfoInteractorLazy.resolveDeviceInfoInteractor().getName(naturalId, deviceMode)
            .flowOn(dispatcherIO)
            .onEach {
                nameState.value = it
            }
            .launchIn(viewModelScope)

        // The value collected here is the one togglePower inverts.
        relayInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach {
                powerOnState.value = it
            }
            .launchIn(viewModelScope)

        relayPowerInteractorLazy.resolveDevicePowerValueInteractor().getPower(naturalId)
            .flowOn(dispatcherIO)
            .onEach {
                powerState.value = it
            }
            .launchIn(viewModelScope)

        relayPowerInteractorLazy.resolveDevicePowerValueInteractor().hasPower(naturalId)
            .flowOn(dispatcherIO)
            .onEach {
                hasPowerState.value = it
            }
            .launchIn(viewModelScope)

        // Runs once, so the setting is not refreshed if the active house changes later.
        viewModelScope.launch {
            accessOpenState.value = houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }

    fun togglePower() =
        viewModelScope.launch {
            // Example: if the last emitted powerOn was true, this sends false. The returned Job
            // lets callers wait for or cancel the request.
            relayInteractor.togglePower(naturalId, powerOnState.value.not())
        }

    fun getAccessOpenSetting() = accessOpenSettingFlow

    /**
     * Looks the device up on every read; the result is true unless the type is WallSwitch1. A
     * missing or non-WifiRele device passes null to deviceTypeFromString.
     */
    val isNeedToRevertChannels get() = !DeviceType.isTypeOf(DeviceType.deviceTypeFromString((DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele)?.deviceType), DeviceType.WallSwitch1)
    /**
     * Also recomputed on every read from the device's current type string.
     */
    val isTwoChanneled get() = DeviceType.deviceTypeFromString((DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele)?.deviceType).is2Channeled()
    /**
     * Typed as Flow but backed by a StateFlow, so a new collector receives the current value at
     * once.
     */
    val hasPower: Flow<Boolean> get() = hasPowerFlow
    val image: Flow<Int> get() = imageFlow
    val name: Flow<String> get() = nameFlow
    val power: Flow<Float> get() = powerFlow
    val powerOn: Flow<Boolean> get() = powerOnFlow

    private companion object {
        /**
         * Reading value triggers the injection, and the cast throws ClassCastException if the
         * resolved object is not a RelayInteractor.
         */
        @Suppress("UNCHECKED_CAST")
        private fun Lazy<*>.resolveRelayInteractor(): RelayInteractor = (value as RelayInteractor)

        @Suppress("UNCHECKED_CAST")
        private fun Lazy<*>.resolveDeviceInfoInteractor(): DeviceInfoInteractor = (value as DeviceInfoInteractor)

        @Suppress("UNCHECKED_CAST")
        private fun Lazy<*>.resolveDevicePowerValueInteractor(): DevicePowerValueInteractor = (value as DevicePowerValueInteractor)
    }
}
