/*
 * Shows a screen where the user chooses whether a binary sensor condition should match "on" or
 * "off", then reports that choice to the host activity. The host must implement
 * SelectBinarySensorConditionListener; the device id and list position come from the fragment
 * arguments. Once the view exists, a coroutine loads the active house and resolves the device
 * through ScenarioHolder. It then fills in the toolbar title and icon and wires both buttons to
 * the listener. If the arguments lack the id, or the device can't be resolved, the activity is
 * finished.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.scenarios.ScenarioHolder

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

class AddBinarySensorConditionFragment : Fragment() {

    /**
     * Set in onAttach and null before then, so the button handlers depend on attachment having
     * happened.
     */
    private var listener: SelectBinarySensorConditionListener? = null

    private val houseManager: HouseManager by Di.inject()

    /**
     * Read lazily on first use, and that use throws if the arguments are missing or hold no string
     * under ID.
     */
    private val deviceId by lazy { requireArguments().getString(ID)!!}

    private var deviceView: DeviceView? = null
    private var deviceName: String? = null

    /**
     * Stays -1 when the arguments carry no "Position in list" entry, and is passed to the listener
     * unchanged.
     */
    private var position: Int = -1

    companion object {
        const val ID = "id"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context doesn't implement the listener interface.
        listener = context as SelectBinarySensorConditionListener
    }

    interface SelectBinarySensorConditionListener {
        /** Called with the selected sensor state: "1" for on, "0" for off. */
        fun onBinarySensorConditionSelected(deviceId: String, value: String, position: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_binary_sensor_condition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            Timber.d("AddBinarySensorConditionFragment: ")
            val args = arguments
            if (args != null && args.containsKey(ID)) {
                position = args.getInt("Position in list", -1)
            } else {
                Timber.w("${AddBinarySensorConditionFragment::class.java.simpleName} must have args with ID")
                requireActivity().finish()
            }
            // Without an active house the coroutine ends quietly, leaving both buttons without
            // click handlers.
            val house = houseManager.getActiveHouse() ?: return@launch
            val device = ScenarioHolder.resolveDevice(deviceId, house)

            device?.let {
                deviceView = it.deviceView
                deviceName = it.deviceName

                activity?.findViewById<Toolbar>(R.id.toolbar)?.title = deviceName

                view.findViewById<ImageView>(R.id.icon).setImageResource(deviceView!!.scenarioResActive)
                view.findViewById<TextView>(R.id.name).setText(R.string.if_device_common_description)

                view.findViewById<View>(R.id.button_on).setOnClickListener {
                    // "1" is reported for on and "0" for off, matching the listener's contract.
                    listener!!.onBinarySensorConditionSelected(deviceId, "1", position)
                }

                view.findViewById<View>(R.id.button_off).setOnClickListener {
                    listener!!.onBinarySensorConditionSelected(deviceId, "0", position)
                }
            } ?: run {
                Timber.w("Device is null (id: $deviceId)")
                requireActivity().finish()
            }
        }
    }

}
