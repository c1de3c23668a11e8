/*
 * Lists the actions a scenario can take in the active house and, on a tap, either opens the
 * matching editor fragment in content_frame or passes the choice straight to the host activity.
 * onViewCreated reads flags from the fragment arguments and collects the actions already held in
 * ScenarioHolder. It then builds a ScenarioDeviceAdapter with a device-click callback plus
 * notification, security and snapshot listeners, and fills the list. Each editor is pushed with
 * addToBackStack, so pressing back returns to this list.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.ListFragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.scenarios.ScenarioDeviceAdapter
import com.valsavo.client.modules.scenarios.ScenarioHolder
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.ActionType

class ActionScenarioFragment : ListFragment() {

    private val houseManager: HouseManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * These flags are copied from the arguments in onViewCreated, and each one is false when its
     * key is absent.
     */
    private var valueCondition: Boolean = false
    private var hasRollerPanel = false
    private var macros = false
    private var wifi = false
    private var emptyActionsConditionsAndCc = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_with_shadow, container, false)
    }

    override fun onResume() {
        // This runs on every resume, so the title is set again when the user comes back here from
        // an editor on the back stack.
        super.onResume()
        (activity?.findViewById<Toolbar>(R.id.toolbar))?.title = getString(R.string.scripts_select_action_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Removes the dividers and the pressed highlight from the list rows.
            listView.dividerHeight = 0
            listView.selector = resources.getDrawable(R.drawable.transparent)

            valueCondition = requireArguments().getBoolean("value_condition", false)
            hasRollerPanel = requireArguments().getBoolean("hasRollerPanel", false)
            macros = requireArguments().getBoolean("macros", false)
            wifi = requireArguments().getBoolean("wifi", false)
            emptyActionsConditionsAndCc =
                requireArguments().getBoolean("EMPTY_ACTIONS_CONDITIONS_AND_CC", false)

            val actions = ArrayList<String>()

            // A device action's id is recorded only in wifi mode, and a notify action always adds
            // the same marker. Two notify actions therefore add "notify" twice.
            ScenarioHolder.actions.forEach { action ->
                if (action.actionType == ActionType.atDevice && action.device != null && wifi) {
                    actions.add(action.device.id)
                } else if (action.actionType == ActionType.atNotify) {
                    actions.add("notify")
                }
            }
            // The macros argument is always false here, whatever the macros field holds. listType
            // is 3 only when wifi is true and macros is false. For example, wifi=true with
            // macros=true gives 1.
            val adapter = ScenarioDeviceAdapter(
                houseManager.getActiveHouse(),
                view.context,
                wifi,
                hasRollerPanel,
                macros = false,
                emptyActionsConditionsCC = emptyActionsConditionsAndCc,
                listType = if (wifi && !macros) 3 else 1,
                actionsDevices = actions
            ) { _, device ->
                if (device == null)
                    // A null device ends the tap with no effect.
                    return@ScenarioDeviceAdapter
                // An 868 device is checked only when the empty-actions-and-CC flag is set. If
                // fetching the control center throws, or the device id is not in its devices,
                // ScenarioHolder is marked dirty and loading. The editor still opens afterwards.
                if (device.deviceType?.is868Device() == true && emptyActionsConditionsAndCc) {
                    if (runCatching {
                            controlCenterManager.fetchActualControlCenter().devices[device.deviceID]
                        }.getOrNull() == null) {
                        // Device is missing from the actual control center
                        ScenarioHolder.dirty = true
                        ScenarioHolder.loading = true
                    }
                }

                val bundle = Bundle()

                bundle.putBoolean("is_action", true)
                bundle.putString("id", device.deviceID)
                // LAST_EX is -1 in macros mode and 0 otherwise, and all four click paths use this
                // same rule.
                bundle.putInt("LAST_EX", if (macros) -1 else 0)

                // Any branch that yields null ends the tap through the elvis return below, so no
                // transaction runs. Only the side effects inside that branch take place.
                val newFragment = when (device.deviceType) {
                    DeviceType.RGBLamp, DeviceType.VirtualRelay, DeviceType.BinarySwitch -> AddBinarySwitchToScenarioFragment()
                    DeviceType.Roller, DeviceType.Dimmer -> AddDimmerToScenarioFragment()
                    // A ball valve never opens an editor. With a roller panel, the activity is
                    // told through a safe cast with timeout -1. Without a roller panel, or if the
                    // activity lacks the interface, nothing happens.
                    DeviceType.Rf868BallValve_v2, DeviceType.Rf868BallValve_v13 -> {
                        if (hasRollerPanel) {
                            (activity as? AddActionBallValveListener?)?.onBallValveSelected(
                                device.deviceID,
                                -1
                            )
                        }
                        null
                    }
                    DeviceType.Strip3,
                    DeviceType.WifiStick,
                    DeviceType.WifiStick32,
                    DeviceType.WallSwitch1,
                    DeviceType.WallSwitch2,
                    DeviceType.WifiLamp,
                    DeviceType.WifiLightBand,
                    DeviceType.WifiRelay1k,
                    DeviceType.WifiRelay1k32,
                    DeviceType.WifiRelay1kDry32,
                    DeviceType.WifiRelay2k,
                    DeviceType.WifiRelay2k32,
                    DeviceType.WifiOutlet32,
                    DeviceType.WifiOutlet,
                    DeviceType.WifiOutletV2 -> {
                        // A two-channel relay that is also a Roller goes to the roller path. Every
                        // other listed wifi type goes to the binary switch editor.
                        if (device.deviceType in listOf(
                                DeviceType.WifiRelay2k,
                                DeviceType.WifiRelay2k32
                            ) && device is Roller
                        ) {
                            // Only a WifiRelay2k32 with a roller panel reports the Auto action
                            // directly. A WifiRelay2k always opens AddActionRollerFragment.
                            if (hasRollerPanel && device.deviceType == DeviceType.WifiRelay2k32) {
                                // This cast is unchecked, so the host activity must implement
                                // AddActionRollerListener whenever this path can run, or the tap
                                // throws ClassCastException.
                                val listener = (activity as AddActionRollerFragment.AddActionRollerListener)
                                listener.onRollerActionSelected(
                                    device.deviceID,
                                    -1,
                                    AddActionRollerFragment.RollerAction.Auto
                                )
                                null
                            } else {
                                // Besides the id set earlier, the roller editor also gets the
                                // device's view string and the same id under device_id.
                                bundle.putString("device_view", device.deviceView.strPresent)
                                bundle.putString("device_id", device.deviceID)
                                (AddActionRollerFragment())
                            }
                        } else {
                            // value_condition is forwarded only on this branch. WIFI_TYPE carries
                            // the enum's name.
                            bundle.putBoolean("value_condition", valueCondition)
                            bundle.putString(
                                "WIFI_TYPE",
                                device.deviceType.toString()
                            )
                            AddBinarySwitchToScenarioFragment()
                        }
                    }
                    else -> null
                } ?: return@ScenarioDeviceAdapter

                newFragment.arguments = bundle
                val transaction = requireActivity().supportFragmentManager.beginTransaction()

                // Because the transaction is added to the back stack, back pops the editor and
                // shows this list again.
                transaction.replace(R.id.content_frame, newFragment).addToBackStack(null)


                transaction.commit()
            }
            // The notification editor gets no device id, only the LAST_EX marker.
            adapter.setNotificationClickListener {
                val notification = AddActionNotificationFragment()
                val args = Bundle()
                args.putInt("LAST_EX", if (macros) -1 else 0)

                notification.arguments = args
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content_frame, notification)
                    .addToBackStack(null)
                transaction.commit()
            }
            // The security action passes the enum name of VirtualSecurity in place of a device id.
            // WIFI_TYPE is added only in wifi mode.
            adapter.setSecurityClickListener {
                val newFragment = AddBinarySwitchToScenarioFragment()

                val bundle = Bundle()
                bundle.putBoolean("is_action", true)
                bundle.putString("id", DeviceType.VirtualSecurity.toString())
                if (wifi) {
                    bundle.putString("WIFI_TYPE", DeviceType.VirtualSecurity.toString())
                }
                bundle.putInt("LAST_EX", if (macros) -1 else 0)

                newFragment.arguments = bundle
                val transaction = requireActivity().supportFragmentManager.beginTransaction()

                transaction.replace(R.id.content_frame, newFragment).addToBackStack(null)
                    .commit()
            }

            // The snapshot editor, like the notification editor, receives only LAST_EX.
            adapter.setSnapshotClickListener {
                val newFragment = AddActionSnapshotFragment()

                val bundle = Bundle()
                bundle.putInt("LAST_EX", if (macros) -1 else 0)

                newFragment.arguments = bundle
                val transaction = requireActivity().supportFragmentManager.beginTransaction()

                transaction.replace(R.id.content_frame, newFragment).addToBackStack(null)
                    .commit()
            }
            // The adapter is attached first, and the list is then refreshed from its updated
            // items.
            listAdapter = adapter
            adapter.updateItems()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The host activity implements this to receive a chosen ball valve. This fragment always
     * passes -1 as the timeout.
     */
    interface AddActionBallValveListener {
        fun onBallValveSelected(deviceId: String, timeout: Int)
    }
}
