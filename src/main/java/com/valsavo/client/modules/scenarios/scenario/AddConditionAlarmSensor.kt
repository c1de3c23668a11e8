/*
 * Shows a screen where the user picks the alarm state of one sensor device as a scenario
 * condition, and reports the choice to the host activity. The device id and list position come
 * from the fragment arguments. The device is then resolved in the active house through
 * ScenarioHolder, and its type decides the button labels and whether the second button is shown.
 * Button clicks call back through AddConditionAlarmSensorListener, which onAttach takes from the
 * host context.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.scenarios.ScenarioHolder
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class AddConditionAlarmSensor : Fragment() {

    private val houseManager by Di.inject<HouseManager>()

    private var deviceId: String? = null
    private var realDevice: RealDevice? = null
    /**
     * Stays -1 when the arguments carry no position, and is passed back to the listener unchanged
     * either way.
     */
    private var position: Int = -1
    private var deviceName: String? = null
    private var deviceView: DeviceView? = null
    private var listener: AddConditionAlarmSensorListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement the listener
        // interface, so every host must implement it.
        listener = context as AddConditionAlarmSensorListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_condition_alarm_sensor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {

            val arguments = arguments
            if (arguments != null && arguments.containsKey(ID)) {
                // The position is read under a literal key, not a constant, so the caller must use
                // exactly this string or the value stays -1.
                position = arguments.getInt("Position in list", -1)
                deviceId = arguments.getString(ID)
            } else {
                Timber.w(AddConditionAlarmSensor::class.java.simpleName + " must have args with ID")
                // finish() does not stop this coroutine. With no arguments deviceId stays null, so
                // the return at the next null check ends it.
                requireActivity().finish()
            }

            // With no active house the coroutine returns silently, leaving the buttons unlabelled
            // and without click listeners.
            val house = houseManager.getActiveHouse() ?: return@launch
            val id = deviceId ?: return@launch
            realDevice = ScenarioHolder.resolveDevice(id, house)
            if (realDevice != null) {
                deviceView = realDevice!!.deviceView
                deviceName = realDevice!!.deviceName
            } else {
                Timber.w("Device is null (id: $deviceId)")
                requireActivity().finish()
                return@launch
            }

            val icon = view.findViewById<ImageView>(R.id.icon)
            // deviceView is non-null here because the else branch above returns whenever
            // realDevice could not be resolved.
            icon.setImageResource(deviceView!!.scenarioResActive)
            view.findViewById<TextView>(R.id.title).setText(R.string.if_device_common_description)

            val buttonAlarm = view.findViewById<Button>(R.id.alarm_button)
            val buttonNoAlarm = view.findViewById<Button>(R.id.not_alarm_button)

            // Device types not listed keep the labels and visibility from the inflated layout.
            when (realDevice?.deviceType) {
                DeviceType.WifiRFPirSensor, DeviceType.PirSensor -> {
                    buttonAlarm.setText(getString(R.string.pir_sensor_on))
                    // Only PirSensor shows the "no movement" button, and WifiRFPirSensor hides it.
                    // This matches the no-alarm click handler, which reacts only to PirSensor.
                    buttonNoAlarm.setVisibility(if (realDevice?.deviceType == DeviceType.PirSensor) View.VISIBLE else View.GONE)
                    buttonNoAlarm.setText(R.string.scenario_desc_movement_no)
                }

                DeviceType.FloodSensor,
                DeviceType.FloodSensorPlus,
                DeviceType.WifiRFFloodSensor,
                DeviceType.WifiRFFloodSensorPlus,
                DeviceType.Rf868FloodSensor_v01,
                DeviceType.Rf868FloodSensor_v2 -> {
                    buttonAlarm.setText(getString(R.string.flood_sensor_on))
                    buttonNoAlarm.setVisibility(View.GONE)
                }

                DeviceType.WifiRFSmokeSensor,
                DeviceType.SmokeSensor,
                DeviceType.Rf868SmokeSensorIpd1,
                DeviceType.Rf868SmokeSensor_v2,
                DeviceType.Rf868SmokeSensor_v01 -> {
                    buttonAlarm.setText(getString(R.string.smoke_sensor_on))
                    buttonNoAlarm.setVisibility(View.GONE)
                }

                DeviceType.GasSensor,
                DeviceType.WifiRFGasSensor -> {
                    buttonAlarm.setText(getString(R.string.gas_sensor_on))
                    buttonNoAlarm.setVisibility(View.GONE)
                }

                DeviceType.BreakingGlassSensor -> {
                    buttonAlarm.setText(R.string.breaking_glass)
                    buttonNoAlarm.setVisibility(View.GONE)
                }

                else -> {}
            }

            val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setTitle(deviceName)

            // PIR types report through the alarm-flag callback with true, so the scenario can tell
            // movement from no movement. Every other type uses the plain callback with no flag.
            buttonAlarm.setOnClickListener { view ->
                when (realDevice?.deviceType) {
                    DeviceType.WifiRFPirSensor, DeviceType.PirSensor -> {
                        listener?.run {
                            onConditionSensorPickedWithAlarm(deviceId, position, true)
                        }
                    }

                    else -> {
                        listener?.run {
                            onConditionSensorPicked(deviceId, position)
                        }
                    }
                }
            }

            // Only PirSensor produces a callback, which sends alarm = false, so a click for any
            // other type does nothing.
            buttonNoAlarm.setOnClickListener { view ->
                when (realDevice?.deviceType) {
                    DeviceType.PirSensor -> {
                        listener?.run {
                            onConditionSensorPickedWithAlarm(deviceId, position, false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key for the device id. The setup in onViewCreated runs only when this key is
         * present.
         */
        const val ID = "id"
    }

    /**
     * Implemented by the host activity. The id may be null and pos may be -1, as described above.
     */
    interface AddConditionAlarmSensorListener {
        fun onConditionSensorPicked(id: String?, pos: Int)
        fun onConditionSensorPickedWithAlarm(id: String?, pos: Int, alarm: Boolean)
    }
}
