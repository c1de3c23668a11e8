/*
 * Shows press buttons for the radio switch named by the "id" argument and reports each press to
 * the hosting activity. The report carries a numeric code and the index of the scenario condition
 * that uses that device. initViews loads the active house in a coroutine and resolves the device
 * through ScenarioHolder. It then sets the toolbar title and icon and wires one or two buttons by
 * device type. Both the conditions list and the dirty flag are read from ScenarioHolder at press
 * time, not at setup.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.scenarios.BaseScenarioFragment
import com.valsavo.client.modules.scenarios.ScenarioHolder
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AddMultiBtnRfSwitchToScenarioFragment : BaseScenarioFragment() {

    /**
     * Implemented by the host activity, which gets the device id, the press code and the matching
     * condition index, or -1 when no condition uses the device.
     */
    interface MultiBtnRfSwitchClickListener {
        fun onButtonPressed(deviceId: String, code: Int, conditionNumber: Int)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_select_multibtn_rf_switch_to_scenario
    private val houseManager: HouseManager by Di.inject()

    /**
     * Assigned in initViews right after the buttons are wired; the safe call makes a press with no
     * listener do nothing.
     */
    private var clickListener: MultiBtnRfSwitchClickListener? = null

    private fun setupDevice(device: RealDevice) {
        // Only single and double button switches get buttons; any other type shows the id error
        // and leaves the buttons as the layout sets them.
        when (device.getDeviceType()) {
            DeviceType.SingleButtonSwitch -> {
                setupSingleButton(device)
            }
            DeviceType.DoubleButtonSwitch -> {
                setupDoubleButtons(device)
            }
            else -> {
                showDeviceIdError()
            }
        }
    }

    private fun setupDoubleButtons(device: RealDevice) {
        view!!.findViewById<Button>(R.id.first_btn).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.second_btn).visibility = View.VISIBLE

        view!!.findViewById<Button>(R.id.first_btn).text = getString(R.string.button_press) + " 1"
        view!!.findViewById<Button>(R.id.second_btn).text = getString(R.string.button_press) + " 2"

        view!!.findViewById<Button>(R.id.first_btn).setOnClickListener {
            var conditionNumber = -1
            // Scans every condition and keeps the last matching index, so with matches at 0 and 2
            // the result is 2.
            ScenarioHolder.conditions.forEachIndexed { index, condition ->
                if (condition.device?.device_id == device.getDeviceID()) {
                    conditionNumber = index
                }
            }
            // With dirty true this button sends 2, otherwise 30.
            val code = if (ScenarioHolder.dirty) 2 else 30
            clickListener?.onButtonPressed(device.getDeviceID(), code, conditionNumber)
        }
        view!!.findViewById<Button>(R.id.second_btn).setOnClickListener {
            var conditionNumber = -1
            ScenarioHolder.conditions.forEachIndexed { index, condition ->
                if (condition.device?.device_id == device.getDeviceID()) {
                    conditionNumber = index
                }
            }
            // With dirty true this button sends 8, otherwise 31.
            val code = if (ScenarioHolder.dirty) 8 else 31
            clickListener?.onButtonPressed(device.getDeviceID(), code, conditionNumber)
        }
    }

    private fun setupSingleButton(device: RealDevice) {
        view!!.findViewById<Button>(R.id.first_btn).visibility = View.VISIBLE

        view!!.findViewById<Button>(R.id.first_btn).text = getString(R.string.button_press)

        view!!.findViewById<Button>(R.id.first_btn).setOnClickListener {
            var conditionNumber = -1
            ScenarioHolder.conditions.forEachIndexed { index, condition ->
                if (condition.device?.device_id == device.getDeviceID()) {
                    conditionNumber = index
                }
            }
            // With dirty false this sends 30, the same code as the first button of a double
            // switch.
            val code = if (ScenarioHolder.dirty) 4 else 30
            clickListener?.onButtonPressed(device.getDeviceID(), code, conditionNumber)
        }
    }

    override fun initViews() {
        // The lookup runs in lifecycleScope, so it is cancelled together with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse()
            val deviceId = requireArguments().getString("id")
            // A missing house, a missing id or an unresolved device all end in the same id error.
            if (house != null && deviceId != null) {
                val dev = ScenarioHolder.resolveDevice(deviceId, house)
                if (dev != null) {
                    activity?.findViewById<Toolbar>(R.id.toolbar)?.title =
                        dev.getDeviceName()
                    view!!.findViewById<ImageView>(R.id.icon)
                        .setImageResource(requireArguments().getInt("active_res"))
                    setupDevice(dev)
                    // The cast throws ClassCastException if the host activity does not implement
                    // the listener interface.
                    clickListener = requireActivity() as MultiBtnRfSwitchClickListener?
                } else {
                    showDeviceIdError()
                }
            } else {
                showDeviceIdError()
            }
        }
    }
}
