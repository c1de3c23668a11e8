/*
 * Backs a power strip control screen by mirroring the device's state into public MutableStateFlows
 * and sending user actions back through the interactors. subscribeDevice stores the device id and
 * starts one collector per flow: icon, name, each channel's on/off state and label, and the USB
 * output. The setter methods launch coroutines that call the interactors with the stored id. They
 * never write the state flows themselves, so the screen only changes when a subscribed flow emits.
 * subscribeDevice must run before any setter, and powerOn is derived from the four output flows
 * rather than read from the device.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel1InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel2InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel3InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannelUsbInfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripMainInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PowerStripControlViewModel : ViewModel() {

    private val houseManager: HouseManager by Di.inject()
    private val channel1InfoInteractor: PowerStripChannel1InfoInteractor by Di.inject()
    private val channel1WifiInteractor: Channel1WifiInteractor by Di.inject()
    private val channel2InfoInteractor: PowerStripChannel2InfoInteractor by Di.inject()
    private val channel2WifiInteractor: Channel2WifiInteractor by Di.inject()
    private val channel3InfoInteractor: PowerStripChannel3InfoInteractor by Di.inject()
    private val channel3WifiInteractor: Channel3WifiInteractor by Di.inject()
    private val usbInfoInteractor: PowerStripChannelUsbInfoInteractor by Di.inject()
    private val usbWifiInteractor: ChannelUsbWifiInteractor by Di.inject()
    private val mainInfoInteractor: PowerStripMainInfoInteractor by Di.inject()

    /**
     * Set only by subscribeDevice; a setter called before it fails inside its launched coroutine
     * with UninitializedPropertyAccessException because this lateinit property is still unset.
     */
    private lateinit var naturalId: String
    val ch1 = MutableStateFlow(false)
    /**
     * Default label built by formatting the relay_channel_general_name resource with the channel
     * number, here 1. Locale.US keeps the digit formatting fixed, and only a non-empty name from
     * channel1InfoInteractor replaces it.
     */
    val ch1Name = MutableStateFlow(String.format(
        Locale.US,
        ValsavoApplication.context.getString(R.string.relay_channel_general_name),
        1
    ))
    val ch2 = MutableStateFlow(false)
    val ch2Name = MutableStateFlow(String.format(
        Locale.US,
        ValsavoApplication.context.getString(R.string.relay_channel_general_name),
        2
    ))
    val ch3 = MutableStateFlow(false)
    val ch3Name = MutableStateFlow(String.format(
        Locale.US,
        ValsavoApplication.context.getString(R.string.relay_channel_general_name),
        3
    ))
    /**
     * Holds whatever value getIcon emits and stays 0 until the first emission.
     */
    val image = MutableStateFlow(0)
    val name = MutableStateFlow("")
    val powerOn = MutableStateFlow(false)
    val usb = MutableStateFlow(false)
    val usbName = MutableStateFlow("USB")
    /**
     * Starts as true and is overwritten once the active house's role check in subscribeDevice
     * completes.
     */
    val accessOpenSetting = MutableStateFlow(true)

    /**
     * Does not update ch1 directly; ch1 only changes when channel1WifiInteractor.isPowerOn emits
     * the new state.
     */
    fun set1Channel(isOn: Boolean) = viewModelScope.launch {
        channel1WifiInteractor.togglePower(naturalId, isOn)
    }

    fun set1ChannelName(newName: String) = viewModelScope.launch {
        channel1InfoInteractor.setName(naturalId, newName)
    }

    fun set2Channel(isOn: Boolean) = viewModelScope.launch {
        channel2WifiInteractor.togglePower(naturalId, isOn)
    }

    fun set2ChannelName(newName: String) = viewModelScope.launch {
        channel2InfoInteractor.setName(naturalId, newName)
    }

    fun set3Channel(isOn: Boolean) = viewModelScope.launch {
        channel3WifiInteractor.togglePower(naturalId, isOn)
    }

    fun set3ChannelName(newName: String) = viewModelScope.launch {
        channel3InfoInteractor.setName(naturalId, newName)
    }

    /**
     * Switches all four outputs in sequence inside one coroutine, each call starting after the
     * previous one returns, so an exception stops the remaining ones. powerOn is not set here; it
     * is recomputed by the combine in subscribeDevice once the channel flows report.
     */
    fun setPower(isOn: Boolean) = viewModelScope.launch {
        channel1WifiInteractor.togglePower(naturalId, isOn)
        channel2WifiInteractor.togglePower(naturalId, isOn)
        channel3WifiInteractor.togglePower(naturalId, isOn)
        usbWifiInteractor.togglePower(naturalId, isOn)
    }

    fun setUsbChannel(isOn: Boolean) = viewModelScope.launch {
        usbWifiInteractor.togglePower(naturalId, isOn)
    }

    fun setUsbName(newName: String) = viewModelScope.launch {
        usbInfoInteractor.setName(naturalId, newName)
    }

    /**
     * Every collector started here is launched in viewModelScope and keeps running until the
     * ViewModel is cleared.
     */
    fun subscribeDevice(naturalId: String) {
        this.naturalId = naturalId

        // flowOn(dispatcherIO) moves only the upstream interactor work to that dispatcher; the
        // onEach write to the state flow runs in viewModelScope's context.
        mainInfoInteractor.getIcon(naturalId, "")
            .flowOn(dispatcherIO)
            .onEach { image.value = it }
            .launchIn(viewModelScope)

        mainInfoInteractor.getName(naturalId, "")
            .flowOn(dispatcherIO)
            .onEach { name.value = it }
            .launchIn(viewModelScope)

        channel1WifiInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach { ch1.value = it }
            .launchIn(viewModelScope)

        // Empty names are filtered out so the formatted default label stays visible instead of a
        // blank one; the same rule applies to channels 2 and 3 and the USB label.
        channel1InfoInteractor.getName(naturalId)
            .flowOn(dispatcherIO)
            .filter { it.isNotEmpty() }
            .onEach { ch1Name.value = it }
            .launchIn(viewModelScope)

        channel2WifiInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach { ch2.value = it }
            .launchIn(viewModelScope)

        channel2InfoInteractor.getName(naturalId)
            .flowOn(dispatcherIO)
            .filter { it.isNotEmpty() }
            .onEach { ch2Name.value = it }
            .launchIn(viewModelScope)

        channel3WifiInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach { ch3.value = it }
            .launchIn(viewModelScope)

        channel3InfoInteractor.getName(naturalId)
            .flowOn(dispatcherIO)
            .filter { it.isNotEmpty() }
            .onEach { ch3Name.value = it }
            .launchIn(viewModelScope)

        usbWifiInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach { usb.value = it }
            .launchIn(viewModelScope)

        usbInfoInteractor.getName(naturalId)
            .flowOn(dispatcherIO)
            .filter { it.isNotEmpty() }
            .onEach { usbName.value = it }
            .launchIn(viewModelScope)

        // Every input is a StateFlow that already holds a value, so this emits immediately. For
        // example, ch1=false, ch2=true, ch3=false, usb=false gives powerOn=true. It becomes false
        // only when all four outputs are off.
        combine(ch1, ch2, ch3, usb) { ch1V, ch2V, ch3V, usbV ->
            ch1V || ch2V || ch3V || usbV
        }
            .flowOn(dispatcherIO)
            .onEach { powerOn.value = it }
            .launchIn(viewModelScope)

        // Until this coroutine finishes, accessOpenSetting keeps its default of true. The active
        // house's isExtendedGuestOrOwner result then replaces it.
        viewModelScope.launch {
            accessOpenSetting.value = houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }
}
