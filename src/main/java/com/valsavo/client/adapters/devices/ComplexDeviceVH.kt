/*
 * Binds one device row for several device kinds: initUi picks a bind method by deviceType, and
 * each calls updateState with a state code, then fills the param text line and, for switchable
 * devices, sets a click handler. updateState is overridden so that every call first hides the
 * battery icon and clears param, so each bind method writes param only after its last updateState
 * call. Warm-floor clicks go to teploluxStateListener, while Wi-Fi stick clicks send a power
 * request through RequestManager. Both are ignored in edit mode or when canUserInteract is false.
 */
package com.valsavo.client.adapters.devices

import android.view.View
import android.widget.ImageView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.devices.HumiditySensor
import com.valsavo.client.devices.LightSensor
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.TemperatureHumiditySensor
import com.valsavo.client.devices.Thermometer
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.services.RequestManager
import kotlin.math.roundToInt

// State codes passed to updateState: -1 offline, 1 off, 2 updating, 3 on.
class ComplexDeviceVH(itemView: View, val isTeploluxAvailable: Boolean, val teploluxStateListener: (RealDevice, Boolean) -> Unit) : BaseDeviceViewHolder(itemView) {

    /**
     * Only ever hidden here, by clearState on each state change.
     */
    private val batteryView: ImageView = itemView.findViewById(R.id.lowCharge)

    /**
     * The casts throw ClassCastException if deviceType disagrees with the runtime class. Types not
     * listed leave the row as it was.
     */
    override fun initUi(realDevice: RealDevice) {
        when (realDevice.deviceType) {
            DeviceType.LightSensor -> bindLightSensor(realDevice as LightSensor)
            DeviceType.HumiditySensor -> bindHumidity(realDevice as HumiditySensor)
            DeviceType.WifiStick -> bindWifiStick()
            DeviceType.Thermometer -> bindThermometer(realDevice as Thermometer)
            DeviceType.TeploluxWarmFloor -> bindTeploluxView(realDevice)
            // Passed without a cast, so unless it is a TemperatureHumiditySensor, bindRfHumidity
            // can show readings only from the house's Wi-Fi RF device lookup.
            DeviceType.WifiRFTempHumiditySensor -> bindRfHumidity(realDevice)
            DeviceType.RFTempHumiditySensor -> bindRfHumidity(realDevice as TemperatureHumiditySensor)
            else -> {

            }
        }
    }

    /**
     * An unavailable warm floor or an inactive device shows offline and gets no click handler.
     */
    private fun bindTeploluxView(realDevice: RealDevice) {
        if (!isTeploluxAvailable || !realDevice.isActive()) {
            updateState(-1, withControll = true)
        } else if (realDevice.isUpdating()) {
            updateState(2, withControll = true)
        } else {
            updateState(if (isTeploluxAvailable && realDevice.isPowerOn()) 3 else 1, withControll = true)
            // The handler updates the view optimistically before flipping isPowerOn. The listener
            // therefore receives the power state as it was before the click; for example, a floor
            // that was on gives state 1 and the listener gets true.
            itemView.setOnClickListener {
                if (!isInEditMode && canUserInteract) {
                    updateState(if (realDevice.isPowerOn()) 1 else 3, withControll = false)
                    realDevice.isPowerOn = !realDevice.isPowerOn
                    teploluxStateListener(realDevice, !realDevice.isPowerOn())
                }
            }
        }
    }

    /**
     * Readings from the house's Wi-Fi RF entity take priority; a local TemperatureHumiditySensor
     * is used only when no such entity exists.
     */
    private fun bindRfHumidity(rf: RealDevice) {
        val wifiRFDevice = HouseManager.getInstance().getActiveHouse().getWifiRFDevice(rf.getDeviceID().toInt())
        val temperatureHumidityRfEntity = wifiRFDevice as? TemperatureHumidityRfEntity
        // Called before param is filled, because updateState clears param.
        updateState(if (temperatureHumidityRfEntity != null) 3 else 1, isRf = true)
        when {
            temperatureHumidityRfEntity != null -> {
                // Values are rounded to whole numbers; for example, 21.6 and 44.4 give "22°C" and
                // "44%" on two lines.
                param.text = "${temperatureHumidityRfEntity.temperature.roundToInt()}°C\n${temperatureHumidityRfEntity.humidity.roundToInt()}%"
                param.visibility = View.VISIBLE
            }
            // Another updateState call here resets the state set above and clears param again.
            rf is TemperatureHumiditySensor -> {
                if (!rf.isActive()) {
                    updateState(-1)
                } else {
                    updateState(3, isRf = true)
                    param.text = "${rf.temperature.roundToInt()}°C\n${rf.humudity.roundToInt()}%"
                    param.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindWifiStick() {
        val wifiDevice: WifiDevice? = device as? WifiDevice
        if (wifiDevice == null) {
            updateState(-1, withControll = true)
        } else {
            val context = ValsavoApplication.getContext()!!
            // A stick that is offline or has no stickType is shown as offline with no click
            // handler.
            if (wifiDevice !is WifiStick || !wifiDevice.isOnline || wifiDevice.stickType == null) {
                updateState(-1, withControll = true)
            } else {
                val powerCommand = wifiDevice.powerCommand
                val isOn = wifiDevice.isPowerOn()
                var status = ""
                var param = ""
                // A stickType outside these cases keeps an empty status and param but still gets
                // the on/off state and the click handler.
                when (wifiDevice.stickType) {
                    "rusklimat" -> if (isOn) {
                        // Mode 3 shows only the antifreeze label, without set or room temperature.
                        if (wifiDevice.rkMode == 3) {
                            status = context.getString(R.string.convector_button_mode_antifreeze)
                        } else {
                            status = context.getString(R.string.transition_temp_string, context.getString(wifiDevice.rusklimatModeRes), wifiDevice.rkSetTemp.roundToInt())
                            param = context.getString(R.string.simple_temp_string, wifiDevice.rkRoomTemp.roundToInt())
                        }
                    } else {
                        status = context.getString(R.string.standby_mode)
                    }
                    "haier", "midea" -> if (isOn) {
                        if (wifiDevice.mode == 5) {
                            status = context.getString(R.string.ac_button_mode_fan)
                        } else {
                            status = context.getString(R.string.transition_temp_string, context.getString(wifiDevice.modeStringRes), wifiDevice.setTemp)
                            // A tempInside of -999 leaves param empty, so the check below keeps
                            // the room-temperature line hidden.
                            if (wifiDevice.tempInside != -999) {
                                param = context.getString(R.string.simple_temp_string, wifiDevice.tempInside)
                            }
                        }
                    } else {
                        status = context.getString(R.string.standby_mode)
                    }
                    "breezer3c" -> if (wifiDevice.isCriticalBreezerError()) {
                        updateState(1, withControll = true)
                        stateView.text = context.getString(R.string.critical_error)
                        itemView.setOnClickListener(null)
                        return
                    } else if (isOn) {
                        status = if (!wifiDevice.breezerHeater) {
                            context.getString(R.string.simple_mode_string, context.getString(wifiDevice.tionModeRes))
                        } else {
                            context.getString(R.string.transition_temp_string, context.getString(wifiDevice.tionModeRes), wifiDevice.breezerSetTemp)
                        }
                        // The shown temperature is the mean of the two outlet readings; for
                        // example, 20 and 24 give 22.
                        val temp = (wifiDevice.breezerTemperatureOut1 + wifiDevice.breezerTemperatureOut2) / 2
                        param = context.getString(R.string.simple_temp_string, temp)
                    } else {
                        status = context.getString(R.string.standby_mode)
                    }
                }
                // Must come before the status and param are written, since updateState clears
                // param.
                updateState(if (wifiDevice.isPowerOn()) 3 else 1, withControll = true)
                stateView.text = status
                if (param.isNotEmpty()) {
                    this.param.visibility = View.VISIBLE
                    this.param.text = param
                }
                // isOn and powerCommand are captured at bind time, so the request sends the
                // opposite of the state shown when the row was bound. Sticks of type "cm" or
                // "none" ignore taps.
                itemView.setOnClickListener {
                    if (!isInEditMode && canUserInteract) {
                        val type = wifiDevice.stickType
                        if (type != "cm" && type != "none") {
                            updateState(if (isOn) 1 else 3, withControll = false)
                            RequestManager.getInstance().sendRequest(wifiDevice.getDeviceId(), powerCommand, !isOn)
                        }
                    }
                }
            }
        }
    }

    private fun bindHumidity(sensor: HumiditySensor) {
        if (!sensor.isActive) {
            updateState(-1)
        } else {
            updateState(3, isRf = true)
            param.text = "${sensor.humudity}%"
            param.visibility = View.VISIBLE
        }
    }

    private fun bindLightSensor(lightSensor: LightSensor) {
        if (!lightSensor.isActive) {
            updateState(-1, isRf = true)
        } else {
            updateState(3, isRf = true)
            // A luminance of zero or less leaves param visible but empty.
            param.text = if (lightSensor.luminance > 0) "${lightSensor.luminance}%" else ""
            param.visibility = View.VISIBLE
        }
    }

    private fun bindThermometer(thermometer: Thermometer) {
        if (!thermometer.isActive) {
            updateState(-1)
        } else {
            updateState(3, isRf = true)
            param.text = ValsavoApplication.getContext()!!.getString(R.string.temp_value, "${thermometer.temperature}")
            param.visibility = View.VISIBLE
        }
    }

    /**
     * clearState runs before the base logic, so every state change starts with the battery hidden
     * and param empty and hidden.
     */
    override fun updateState(state: Int, isRf: Boolean, isDangerous: Boolean, isTwoState: Boolean, withControll: Boolean) {
        clearState()
        super.updateState(state, isRf, isDangerous, isTwoState, withControll)
    }

    private fun clearState() {
        batteryView.visibility = View.GONE
        param.text = ""
        param.visibility = View.GONE
    }
}
