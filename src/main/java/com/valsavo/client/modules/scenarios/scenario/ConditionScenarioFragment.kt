/*
 * Shows the devices, time entry and security entry that can become conditions of the scenario
 * being edited, and opens the matching condition editor when one is tapped. onCreate reads three
 * flags from the arguments, and onViewCreated later passes them to ScenarioDeviceAdapter.
 * onViewCreated also collects the ids of conditions already in ScenarioHolder.conditions and gives
 * them to the adapter. Its click callbacks replace the fragment in content_frame and push a
 * back-stack entry. Roller panels are the exception: they are handed to the host activity through
 * IRollerPanelAddCondition and push no fragment.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.ListFragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.scenarios.ScenarioDeviceAdapter
import com.valsavo.client.modules.scenarios.ScenarioHolder
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.ConditionType

/**
 * List of possible channels to choose as conditions for scenario
 */
class ConditionScenarioFragment : ListFragment() {
    private val houseManager: HouseManager by Di.inject()
    /**
     * Flags read from the arguments in onCreate and forwarded to the adapter. Each stays false
     * when there is no arguments bundle or the key is missing.
     */
    private var isWifi = false
    private var emptyActionsConditionsAndCC = false
    private var hasNotRoller = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block runs only when arguments exist, so the requireArguments() calls inside it
        // cannot throw.
        arguments?.let {
            isWifi = requireArguments().getBoolean("wifi", false)
            emptyActionsConditionsAndCC =
                requireArguments().getBoolean("EMPTY_ACTIONS_CONDITIONS_AND_CC", false)
            hasNotRoller = requireArguments().getBoolean("hasNotRoller", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_with_shadow, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back when the user presses back from a
        // pushed editor.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.title =
            getString(R.string.scripts_select_condition_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Removes list dividers, and the transparent selector hides the pressed-row highlight.
            listView.dividerHeight = 0
            listView.selector = resources.getDrawable(R.drawable.transparent)
            // Ids of conditions already in the scenario, passed to the adapter as its last
            // argument. A device condition adds an id, and each time or days-of-week condition
            // adds "time", so "time" can appear more than once.
            val itemsWithValue: ArrayList<String> = ArrayList()
            for (scenarioCondition in ScenarioHolder.conditions) {
                if (scenarioCondition.type == ConditionType.ctDevice && scenarioCondition.device != null) {
                    var id = scenarioCondition.device.device_id
                    // For a channel property of a binary switch, the id also encodes the channel.
                    // For example, property_id 28 with device_id "d5" gives "__MULTI__" + 2 + "d5"
                    // = "__MULTI__2d5".
                    if (BinarySwitch.channelProperty(scenarioCondition.device.property_id)) {
                        id =
                            "__MULTI__" + (scenarioCondition.device.property_id - 26) + scenarioCondition.device.device_id
                    }
                    itemsWithValue.add(id)
                } else if (scenarioCondition.type == ConditionType.ctTime || scenarioCondition.type == ConditionType.ctDaysOfWeek) {
                    itemsWithValue.add("time")
                }
            }

            // The seventh argument is 2 when isWifi is set and 0 otherwise. The callback gets a
            // nullable device.
            val adapter1 = ScenarioDeviceAdapter(houseManager.getActiveHouse(),view.context,isWifi, false, hasNotRoller, emptyActionsConditionsAndCC, if(isWifi) 2 else 0, itemsWithValue) { _, device ->
                val is868 = (device?.deviceType?.is868Rf() ?: false) || device?.moduleName == "rf868"
                // Only when both the 868 check and the empty flag hold does this mark
                // ScenarioHolder dirty and loading, before any navigation takes place.
                if (is868 && emptyActionsConditionsAndCC) {
                    ScenarioHolder.dirty = true
                    ScenarioHolder.loading = true
                }
                var fragment: Fragment? = null
                val arguments = Bundle()
                // device is non-null in every branch matched by a device type
                when (device?.deviceType) {
                    DeviceType.GasSensor,
                    DeviceType.SmokeSensor,
                    DeviceType.BreakingGlassSensor,
                    DeviceType.FloodSensorPlus,
                    DeviceType.FloodSensor,
                    DeviceType.PirSensor,
                    DeviceType.WifiRFSmokeSensor,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868SmokeSensorIpd1,
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.WifiRFFloodSensor,
                    DeviceType.WifiRFFloodSensorPlus,
                    DeviceType.WifiRFGasSensor,
                    DeviceType.WifiRFPirSensor -> {
                        arguments.putString("id", device!!.deviceID)
                        fragment = AddConditionAlarmSensor()
                        fragment.arguments = arguments
                    }

                    DeviceType.LightSensor,
                    DeviceType.RFTempHumiditySensor,
                    DeviceType.Rf868TempHumiditySensor_v01,
                    DeviceType.Rf868TempHumiditySensor_v2,
                    DeviceType.HumiditySensor,
                    DeviceType.Thermometer,
                    DeviceType.WifiRFTempHumiditySensor -> {
                        arguments.putString("id", device!!.deviceID)
                        fragment = AddValueConditionFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.BinarySwitch,
                    DeviceType.VirtualRelay,
                    DeviceType.WallSwitch2,
                    DeviceType.WifiRelay2k32,
                    DeviceType.WifiRelay2k,
                    DeviceType.MultiRelay,
                    DeviceType.Strip3,
                    DeviceType.RGBLamp -> {
                        arguments.putString("id", device!!.deviceID)
                        fragment = AddBinarySwitchToScenarioFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.Dimmer,
                    DeviceType.Roller -> {
                        arguments.putString("id", device!!.deviceID)
                        fragment = AddDimmerToScenarioFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.BinarySensor,
                    DeviceType.Rf868OpenSensor_v01,
                    DeviceType.Rf868OpenSensor_v2,
                    DeviceType.WifiRFBinarySensor -> {
                        arguments.putString("id", device!!.deviceID)
                        fragment = AddBinarySensorConditionFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.SingleButtonSwitch,
                    DeviceType.DoubleButtonSwitch -> {
                        arguments.putString("id", device!!.deviceID)
                        // Button switches also pass the active-state resource from deviceView and
                        // an is_action flag set to true.
                        arguments.putInt("active_res", device.deviceView.scenarioResActive)
                        arguments.putBoolean("is_action", true)
                        fragment = AddMultiBtnRfSwitchToScenarioFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.Rf868SingleButtonSwitch_v01,
                    DeviceType.Rf868SingleButtonSwitch_v2,
                    DeviceType.Rf868DoubleButtonSwitch_v01,
                    DeviceType.Rf868DoubleButtonSwitch_v2,
                    DeviceType.Rf868WallSwitch3k_v01,
                    DeviceType.Rf868WallSwitch3k_v2 -> {
                        arguments.putString("id", device!!.deviceID)
                        arguments.putInt("active_res", device.deviceView.scenarioResActive)
                        arguments.putBoolean("is_action", true)
                        fragment = AddMultiBtnRf868SwitchToScenarioFragment()
                        fragment.arguments = arguments
                    }

                    DeviceType.Rf868RollerPanel_v01,
                    DeviceType.Rf868RollerPanel_v2 -> {
                        // channel ends as the index of the last condition whose device_id matches
                        // this panel. If none match, it stays -1. For example, with conditions [A,
                        // panel, panel] the result is 2.
                        var channel = -1
                        for ((i, condition) in ScenarioHolder.conditions.withIndex()) {
                            if (condition.device?.device_id == device!!.deviceID) {
                                channel = i
                            }
                        }
                        // The safe cast gives null when the host activity does not implement the
                        // interface, and then the tap does nothing. fragment stays null, so no
                        // transaction follows.
                        val activity = requireActivity() as? IRollerPanelAddCondition
                        activity?.addRollerCondition(device!!.deviceID, channel)
                        fragment = null
                    }

                    else -> fragment = null
                }
                // Uses replace with an unnamed back-stack entry, so back returns to this list.
                if (fragment != null) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.content_frame, fragment).addToBackStack(null)
                    transaction.commit()
                }
            }

            adapter1.setTimeClickListener {
                val fragment: Fragment = AddConditionTimeFragment()
                val fragmentManager = requireActivity().supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The tag and the back-stack name "add_condition_time" let this entry be found or
                // popped by name.
                transaction.replace(R.id.content_frame, fragment, "add_condition_time")
                    .addToBackStack("add_condition_time")
                transaction.commit()
            }

            adapter1.setSecurityClickListener {
                val arguments = Bundle()
                // The security entry reuses the binary-switch editor. The enum name of
                // VirtualSecurity is passed as the id instead of a device id.
                arguments.putString("id", DeviceType.VirtualSecurity.toString())
                val fragment: Fragment = AddBinarySwitchToScenarioFragment()
                fragment.arguments = arguments
                val fragmentManager = requireActivity().supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.content_frame, fragment).addToBackStack(null)
                transaction.commit()
            }
            // The adapter is attached first, then updateItems() runs, and notifyDataSetChanged()
            // refreshes the list.
            listAdapter = adapter1
            adapter1.updateItems()
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * The host activity implements this to add a roller-panel condition itself. deviceId is the
     * tapped panel's id, and channel is the index of its last matching condition, or -1 if it has
     * none.
     */
    interface IRollerPanelAddCondition {
        fun addRollerCondition(deviceId: String, channel: Int)
    }
}
