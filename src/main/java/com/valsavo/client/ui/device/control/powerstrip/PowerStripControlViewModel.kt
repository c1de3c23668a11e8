/*
 * Holds the UI state of a power strip with three numbered outlets and a USB output, and sends
 * switch and rename commands for it. subscribeDevice stores the device id and starts collectors
 * that copy each interactor flow into a public MutableStateFlow. The setters launch one interactor
 * call each in viewModelScope and do not change the local flows themselves. New state reaches the
 * UI only when the matching interactor flow emits again. subscribeDevice must run before any
 * setter, because every setter reads the deviceId it stores.
 */
package com.valsavo.client.ui.device.control.powerstrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel1InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel2InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel3InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannelUsbInfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripMainInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import kotlinx.coroutines.Dispatchers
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
    private val channel1InfoInteractor: PowerStripChannel1InfoInteractor by Di.inject()
    private val channel1WifiInteractor: Channel1WifiInteractor by Di.inject()
    private val channel2InfoInteractor: PowerStripChannel2InfoInteractor by Di.inject()
    private val channel2WifiInteractor: Channel2WifiInteractor by Di.inject()
    private val channel3InfoInteractor: PowerStripChannel3InfoInteractor by Di.inject()
    private val channel3WifiInteractor: Channel3WifiInteractor by Di.inject()
    private val channelUsbInfoInteractor: PowerStripChannelUsbInfoInteractor by Di.inject()
    private val channelUsbWifiInteractor: ChannelUsbWifiInteractor by Di.inject()
    private val mainInfoInteractor: PowerStripMainInfoInteractor by Di.inject()

    /**
     * Read only inside launched coroutines. If a setter runs before subscribeDevice, the launched
     * coroutine throws UninitializedPropertyAccessException instead of the setter call itself.
     */
    private lateinit var deviceId: String

    val channel1On = MutableStateFlow(false)
    /**
     * The start label is the rosette_fmt resource formatted with 1. It stays until the name flow
     * emits a non-empty string.
     */
    val channel1Name = MutableStateFlow(ValsavoApplication.instance.getString(R.string.rosette_fmt, 1))
    /**
     * The returned Job lets a caller wait for the command or cancel it. channel1On changes only
     * when the isOn flow subscribed in subscribeDevice emits.
     */
    fun setChannel1On(isOn: Boolean): Job = viewModelScope.launch { channel1WifiInteractor.setOn(deviceId, isOn) }
    fun setChannel1Name(newName: String): Job = viewModelScope.launch { channel1InfoInteractor.setName(deviceId, newName) }

    val channel2On = MutableStateFlow(false)
    val channel2Name = MutableStateFlow(ValsavoApplication.instance.getString(R.string.rosette_fmt, 2))
    fun setChannel2On(isOn: Boolean): Job = viewModelScope.launch { channel2WifiInteractor.setOn(deviceId, isOn) }
    fun setChannel2Name(newName: String): Job = viewModelScope.launch { channel2InfoInteractor.setName(deviceId, newName) }

    val channel3On = MutableStateFlow(false)
    val channel3Name = MutableStateFlow(ValsavoApplication.instance.getString(R.string.rosette_fmt, 3))
    fun setChannel3On(isOn: Boolean): Job = viewModelScope.launch { channel3WifiInteractor.setOn(deviceId, isOn) }
    fun setChannel3Name(newName: String): Job = viewModelScope.launch { channel3InfoInteractor.setName(deviceId, newName) }

    /**
     * Holds 0 until the device's count flow first emits.
     */
    val channelCount = MutableStateFlow(0)
    val deviceName = MutableStateFlow("")

    /**
     * Written only by the combine in subscribeDevice. It is the OR of the four on flows: with only
     * usbOn true, it becomes true.
     */
    val anyChannelOn = MutableStateFlow(false)
    /**
     * The four calls run one after another in one coroutine. If one throws, the later outputs are
     * not switched and the strip can be left partly on.
     */
    fun setPower(isOn: Boolean): Job = viewModelScope.launch {
        channel1WifiInteractor.setOn(deviceId, isOn)
        channel2WifiInteractor.setOn(deviceId, isOn)
        channel3WifiInteractor.setOn(deviceId, isOn)
        channelUsbWifiInteractor.setOn(deviceId, isOn)
    }

    val usbOn = MutableStateFlow(false)
    fun setUsbOn(isOn: Boolean): Job = viewModelScope.launch { channelUsbWifiInteractor.setOn(deviceId, isOn) }
    /**
     * This fixed default is not a resource, unlike the numbered channel labels.
     */
    val usbName = MutableStateFlow("USB")
    fun setUsbName(newName: String): Job = viewModelScope.launch { channelUsbInfoInteractor.setName(deviceId, newName) }

    /**
     * Each collector runs until viewModelScope is cancelled. A second call starts a new set of
     * collectors for the new id without stopping the earlier ones, so both sets write to the same
     * flows.
     */
    fun subscribeDevice(deviceId: String) {
        this.deviceId = deviceId
        // flowOn moves only the upstream interactor work to Dispatchers.IO. The onEach assignments
        // run on the dispatcher of viewModelScope.
        mainInfoInteractor
            .channelCount(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { channelCount.value = it }
            .launchIn(viewModelScope)
        mainInfoInteractor
            .deviceName(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { deviceName.value = it }
            .launchIn(viewModelScope)

        channel1WifiInteractor
            .isOn(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { channel1On.value = it }
            .launchIn(viewModelScope)
        // Empty names are dropped, so a channel with no stored name keeps its resource label and
        // never shows a blank title.
        channel1InfoInteractor
            .name(deviceId)
            .flowOn(Dispatchers.IO)
            .filter { it.isNotEmpty() }
            .onEach { channel1Name.value = it }
            .launchIn(viewModelScope)

        channel2WifiInteractor
            .isOn(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { channel2On.value = it }
            .launchIn(viewModelScope)
        channel2InfoInteractor
            .name(deviceId)
            .flowOn(Dispatchers.IO)
            .filter { it.isNotEmpty() }
            .onEach { channel2Name.value = it }
            .launchIn(viewModelScope)

        channel3WifiInteractor
            .isOn(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { channel3On.value = it }
            .launchIn(viewModelScope)
        channel3InfoInteractor
            .name(deviceId)
            .flowOn(Dispatchers.IO)
            .filter { it.isNotEmpty() }
            .onEach { channel3Name.value = it }
            .launchIn(viewModelScope)

        channelUsbWifiInteractor
            .isOn(deviceId)
            .flowOn(Dispatchers.IO)
            .onEach { usbOn.value = it }
            .launchIn(viewModelScope)
        // The combine below reads the local state flows rather than the interactor flows.
        // anyChannelOn therefore lags the four outputs by one emission at most, and it starts from
        // their false initial values.
        channelUsbInfoInteractor
            .name(deviceId)
            .flowOn(Dispatchers.IO)
            .filter { it.isNotEmpty() }
            .onEach { usbName.value = it }
            .launchIn(viewModelScope)

        // The strip counts as powered while any of its outputs is on
        combine(
            channel1On,
            channel2On,
            channel3On,
            usbOn
        ) { first, second, third, usb -> first || second || third || usb }
            .flowOn(Dispatchers.IO)
            .onEach { anyChannelOn.value = it }
            .launchIn(viewModelScope)
    }
}
