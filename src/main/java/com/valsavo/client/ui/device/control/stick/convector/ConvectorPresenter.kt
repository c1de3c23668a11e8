/*
 * Presents one stick-type convector, looked up by id, and keeps its control view in step with it.
 * On construction it registers with DeviceManager as a text message listener and picks power and
 * mode interactors by the device's stickType. bind attaches the view, loads the stored name and
 * image, starts collecting the power-level, eco-mode and mode flows, and pushes the device's
 * cached fields. Later state maps from onMessage are applied on the application handler,
 * refreshing only the parts whose keys arrived. User actions become RequestManager writes or
 * interactor calls, and onDestroy unregisters the listener.
 */
package com.valsavo.client.ui.device.control.stick.convector

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.control.BaseControlPresenter
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.modules.devices.interactor.ConvectorModeInteractor
import com.valsavo.client.modules.devices.interactor.ConvectorPowerInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV1ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV2ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV1PowerInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV2PowerInteractor
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.get
import timber.log.Timber
import kotlin.math.roundToInt

class ConvectorPresenter(private val id: String) : BaseControlPresenter<ConvectorControlView>(), ITextMessageListener {
    /**
     * The cast throws at construction if the id does not resolve to a WifiStick.
     */
    private val device: WifiStick = DeviceManager.getDevice(id) as WifiStick
    /**
     * Assigned only when stickType is "rusklimat" or "rusklimat2"; for any other value bind throws
     * UninitializedPropertyAccessException on first use.
     */
    private lateinit var powerInteractor: ConvectorPowerInteractor
    private lateinit var modeInteractor: ConvectorModeInteractor

    init {
        // Registration is what routes device updates to onMessage; it stays in place until
        // onDestroy unregisters.
        DeviceManager.register(this)

        if(device.stickType == "rusklimat") {
            powerInteractor = Di.get<RkV1PowerInteractor>()
            modeInteractor = Di.get<RkV1ModeInteractor>()
        }

        if(device.stickType == "rusklimat2") {
            powerInteractor = Di.get<RkV2PowerInteractor>()
            modeInteractor = Di.get<RkV2ModeInteractor>()
        }
    }

    override fun bind(viewIn: ConvectorControlView) {
        super.bind(viewIn)
        loadDeviceInfo()

        // Each flow logs its error in catch, after which that flow's collection ends and no
        // further values reach the view.
        powerInteractor.observePowerLevel(id)
            .onEach { powerLevel ->
                view()?.setHeatLevel(powerLevel)
            }
            .catch {
                Timber.e(it)
            }
            .launchIn(lifecycleScope())

        powerInteractor.observeEcoMode(id)
            .onEach { powerLevel ->
                view()?.setEcoMode(powerLevel)
            }
            .catch {
                Timber.e(it)
            }
            .launchIn(lifecycleScope())

        modeInteractor.observeMode(id)
            .onEach { mode ->
                applyMode(mode)
            }
            .catch {
                Timber.e(it)
            }
            .launchIn(lifecycleScope())

        // Seeds the view from the device's cached fields; later flow emissions and onMessage
        // updates overwrite these values.
        view()?.apply {
            setChildLock(!device.displayOff)
            setHeating(device.childLock)
            setPower(device.power)
            setPowerLevel(device.getThermostatTemp().toInt())
        }
    }

    /**
     * Derives the displayed temperature for a mode and, for "rusklimat" sticks, also writes it
     * back as rusKlimat:SetTemp; a mode other than 0, 1 or 2 skips every branch and only reaches
     * setTemperature.
     */
    private fun applyMode(mode: Int) {
        when (mode) {
            0 -> {
                // Rounds rather than truncates, so a comfortTemp of 22.6 gives 23, shown with a
                // mode value of 18.
                val comfortTemp: Int = device.comfortTemp.roundToInt()
                view()?.setMinTemperature(30)
                view()?.setFanSpeed(comfortTemp)
                view()?.setMode(comfortTemp - 5)
                view()?.setWindowMode(true)
                if(device.stickType == "rusklimat") {
                    appScope().launch {
                        RequestManager.setIntValue(id, "rusKlimat:SetTemp", comfortTemp)
                    }
                }
            }
            1 -> {
                // Example: comfortTemp 22 with the fixed 4 gives 18, minimum 13 and mode 13;
                // comfortTemp 8 gives 4, raised to 5, minimum 0.
                val ecoTemp: Float = if (device.stickType == "rusklimat2") device.ecoTemp else 4f
                var ecoTempInt: Int = (device.comfortTemp - ecoTemp).roundToInt()
                if (ecoTempInt < 5) ecoTempInt = 5

                view()?.setMinTemperature(ecoTempInt - 5)
                view()?.setFanSpeed(ecoTempInt)
                view()?.setMode(ecoTempInt - 5)
                view()?.setWindowMode(true)
                if(device.stickType == "rusklimat") {
                    appScope().launch {
                        RequestManager.setIntValue(id, "rusKlimat:SetTemp", ecoTempInt)
                    }
                }
            }
            // Fixed values, and the window mode is switched off only here.
            2 -> {
                view()?.setMinTemperature(5)
                view()?.setFanSpeed(5)
                view()?.setMode(5)
                view()?.setWindowMode(false)
            }
        }

        view()?.setTemperature(mode)
    }

    private fun loadDeviceInfo(): Job {
        return scope().launch {
            val wiFiEntity = WiFiEntityRepository.getDevice(id)
            // A missing entity or name falls back to an empty string; the image is shown only when
            // present.
            view()?.showWarning(wiFiEntity?.name ?: "")
            wiFiEntity?.img?.let { view()?.showMessage(it) }
        }
    }

    /**
     * The map only decides which parts refresh; the shown values are read from the device's
     * fields, not from the map.
     */
    private fun applyDeviceState(currentS: Map<String, *>) {
        if (currentS.containsKey("rusKlimat:ChildLock")) {
            view()?.setHeating(device.childLock)
        }

        if (currentS.containsKey("rusKlimat:DisplayOff")) {
            view()?.setChildLock(!device.displayOff)
        }

        if (currentS.containsKey("thermostat:temp")) {
            view()?.setPowerLevel(device.getThermostatTemp().toInt())
        }

        // Runs after the thermostat:temp check, so when both keys arrive the room temperature is
        // the value left on the view.
        if (currentS.containsKey("rusKlimat:RoomTemp")) {
            view()?.setPowerLevel(device.rusRoomTemp.toInt())
        }

        if (currentS.containsKey("rusKlimat:SetTemp")) {

            view()?.setFanSpeed(device.rusSetTemp.toInt())
            view()?.setMode(device.rusSetTemp.toInt() - 5)
        }

        if (currentS.containsKey("rusKlimat:SetTempComfortable")) {
            // In rusMode 1 the shown value is comfort minus eco, such as 22 - 4 = 18 with mode 13;
            // toInt truncates each value first.
            if(device.rusMode == 1) {
                view()?.setFanSpeed(device.comfortTemp.toInt() - device.ecoTemp.toInt())
                view()?.setMode(device.comfortTemp.toInt() - device.ecoTemp.toInt() - 5)
            } else {
                view()?.setFanSpeed(device.comfortTemp.toInt())
                view()?.setMode(device.comfortTemp.toInt() - 5)
            }
        }

        if (currentS.containsKey("rusKlimat:Power")) {
            view()?.setPower(device.power)
        }

        if (currentS.containsKey("rusKlimat:SetPower")) {
            // A setPower of 6 is shown as heat level 5, so the view never receives 6.
            if(device.setPower == 6) {
                view()?.setHeatLevel(5)
            } else {
                view()?.setHeatLevel(device.setPower)
            }

        }
    }

    fun changeFeature(command: String, turnOn: Boolean) {
        // DisplayOff is sent inverted, matching the inverted setChildLock(!device.displayOff) used
        // when displaying it.
        if (command == "rusKlimat:DisplayOff") {
            appScope().launch {
                RequestManager.setBoolValue(id, command, !turnOn)
            }
        } else {
            appScope().launch {
                RequestManager.setBoolValue(id, command, turnOn)
            }
        }
    }


    /**
     * Runs in scope() and returns the Job so the caller can track or cancel it.
     */
    fun setAuto(isOn: Boolean): Job {
        return scope().launch {
            powerInteractor.setAuto(id, isOn)
        }
    }

    fun mainModeChanged(mode: Int): Job {
        return scope().launch {
            modeInteractor.setMode(id, mode)
        }
    }


    fun setConverterPower(power: Int): Job {
        return scope().launch {
            powerInteractor.setPowerLevel(id, power)
        }
    }

    override fun onMessage(deviceId: String, currentState: Map<String, Any>) {
        if (deviceId != id) return
        Timber.d(currentState.toString())
        // Posting moves the view updates onto the handler's thread instead of the caller's.
        ValsavoApplication.handler.post {
            applyDeviceState(currentState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.unregister(this)
    }

    fun tempProgressChanged(progress: Int, fromUser: Boolean) {
        // The view follows every progress change, but only changes made by the user are sent to
        // the device.
        view()?.setFanSpeed(progress)
        if (fromUser) {
            appScope().launch {
                if (device.stickType == "rusklimat") {
                    RequestManager.setIntValue(id, "rusKlimat:SetTemp", progress)
                } else if (device.stickType == "rusklimat2") {
                    if(device.rusMode == 1) {
                        // Inverse of the rusMode 1 display: a progress of 18 with ecoTemp 4 sends
                        // 22. Stick types other than the two named send nothing.
                        RequestManager.setIntValue(id, "rusKlimat:SetTempComfortable", progress + device.ecoTemp.toInt())
                    } else {
                        RequestManager.setIntValue(id, "rusKlimat:SetTempComfortable", progress)
                    }

                }
            }
        }
    }

    fun togglePower() {
        appScope().launch {
            // Sends the negation of the cached power; the view changes only when a rusKlimat:Power
            // update reaches applyDeviceState.
            RequestManager.setBoolValue(id, "rusKlimat:Power", !device.power)
        }
    }
}
