/*
 * Backs a dimmer control screen. The three interactors are resolved from Koin with this device's
 * id, mode and house. subscribeDevice collects their flows into the public state flows on
 * viewModelScope, while the command methods launch coroutines that read those flows. Until
 * subscribeDevice has run and the flows have emitted, value stays 0 and powerOn stays false, so
 * up, down and togglePower start from those defaults.
 */
package com.valsavo.client.modules.devices.control.dimmer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerPowerInteractor
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerValueInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

class DimmerControlViewModel(
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int
): ViewModel() {
    private val component: KoinComponent = Di
    /**
     * The scope is the component's own scope if it is a KoinScopeComponent, otherwise the root
     * scope. The instance is looked up by ZWaveDeviceInfoInteractor's class but is held as a
     * DeviceInfoInteractor.
     */
    private val deviceInfoInteractor: DeviceInfoInteractor =
                (if (component is KoinScopeComponent) component.scope
                 else component.getKoin().scopeRegistry.rootScope).get(
                    ZWaveDeviceInfoInteractor::class, null, { parametersOf(naturalId, deviceMode, houseId) })
    /**
     * The type to resolve is inferred from the declared property type, with the same constructor
     * parameters as above.
     */
    private val dimmerPowerInteractor: DimmerPowerInteractor =
                (if (component is KoinScopeComponent) component.scope
                 else component.getKoin().scopeRegistry.rootScope).get(
                    qualifier = null,
                    parameters = { parametersOf(naturalId, deviceMode, houseId) })
    private val dimmerValueInteractor: DimmerValueInteractor =
        (if (component is KoinScopeComponent) component.scope
         else component.getKoin().scopeRegistry.rootScope).get(
            qualifier = null,
            parameters = { parametersOf(naturalId, deviceMode, houseId) })

    // Resolved lazily, like Koin's inject()
    private val houseManager: Lazy<HouseManager> = lazy(KoinPlatformTools.defaultLazyMode()) {
        (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope).get(
            qualifier = null,
            parameters = null)
    }

    /**
     * The up and down flags are derived from value in subscribeDevice and are not set anywhere
     * else.
     */
    val downEnabled = MutableStateFlow(true)
    val image = MutableStateFlow(0)
    val name = MutableStateFlow("")
    val powerOn = MutableStateFlow(false)
    val upEnabled = MutableStateFlow(true)
    val value = MutableStateFlow(0)
    val accessOpenSetting = MutableStateFlow(true)

    private val houseManagerValue: HouseManager
        get() = houseManager.value

    /**
     * The naturalId argument is used only for the icon and name lookups; the power and value
     * interactors were built with the constructor's id. Each call starts new collectors, so
     * calling it twice collects every flow twice.
     */
    fun subscribeDevice(naturalId: String) {
        deviceInfoInteractor.getIcon(naturalId, "")
            .flowOn(dispatcherIO)
            .onEach { image.value = it }
            .launchIn(viewModelScope)
        deviceInfoInteractor.getName(naturalId, "")
            .flowOn(dispatcherIO)
            .onEach { name.value = it }
            .launchIn(viewModelScope)
        dimmerPowerInteractor.isPowerOn()
            .flowOn(dispatcherIO)
            .onEach { powerOn.value = it }
            .launchIn(viewModelScope)
        dimmerValueInteractor.dimmerValue()
            .flowOn(dispatcherIO)
            .onEach {
                value.value = it
                // Value 100 disables up, 0 disables down, and 50 leaves both enabled; values
                // outside 0..100 are not clamped here.
                upEnabled.value = 100 != it
                downEnabled.value = it != 0
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            accessOpenSetting.value = houseManagerValue.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }

    /**
     * Steps by 10 from the last emitted value and floors at 0, so 5 sends 0. At 0 it still sends
     * 0.
     */
    fun down() = viewModelScope.launch {
        dimmerValueInteractor.setValue((value.value - 10).coerceAtLeast(0))
    }

    /**
     * newValue is forwarded without clamping.
     */
    fun setValue(newValue: Int) = viewModelScope.launch {
        dimmerValueInteractor.setValue(newValue)
    }

    fun up() = viewModelScope.launch {
        // 95 sends 100.
        dimmerValueInteractor.setValue((value.value + 10).coerceAtMost(100))
    }

    fun togglePower() = viewModelScope.launch {
        // Sends the opposite of the last observed power state. powerOn itself changes only when
        // isPowerOn emits.
        dimmerPowerInteractor.togglePower(!powerOn.value)
    }
}
