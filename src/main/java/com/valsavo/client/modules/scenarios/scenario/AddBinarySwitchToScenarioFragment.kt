/*
 * A fragment screen for choosing an on, off or toggle state for a binary switch device in a
 * scenario, optionally with a delay timer, and passing that choice to the host activity. onAttach
 * casts the context to the listener, and onViewCreated reads the arguments and resolves the device
 * from the active house. It then binds the views and sets labels and visibility from actionMode,
 * wifiType and the device type. Picker changes flow through readTimerPickers into delay and the
 * header text. Button clicks call saveAction, which checks for duplicate actions before notifying
 * the listener.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.scenarios.ScenarioActivity
import com.valsavo.client.modules.scenarios.ScenarioHolder
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

import timber.log.Timber

class AddBinarySwitchToScenarioFragment : Fragment() {
    /**
     * Resolved only on the first getHouseManager call.
     */
    private val lazyHouseManager: Lazy<HouseManager> = Di.inject<HouseManager>()
    /**
     * Set in onAttach; saveAction dereferences it with !!, so a click after detach throws.
     */
    private var listener: BinarySwitchScenarioListener? = null
    /**
     * Read from the ID argument; a "__MULTI__" prefix marks a channel of a multi-channel device,
     * with the channel digit at index 9.
     */
    private var deviceId: String? = null
    private var deviceName: String? = null
    private lateinit var buttonOn: Button
    private lateinit var buttonOff: Button
    private lateinit var header: LinearLayout
    private lateinit var timerPickerLayout: View
    private lateinit var timerLayout: View
    private lateinit var timeHeader: TextView
    private lateinit var timerLayoutClickable: View
    private lateinit var timerTypeSwitch: SwitchCompat

    private lateinit var hoursPicker: NumberPickerView
    private lateinit var minutesPicker: NumberPickerView
    private lateinit var secondsPicker: NumberPickerView

    private lateinit var buttonSwitch: Button
    private var wifiType: String? = null
    /**
     * True when WIFI_TYPE was supplied, but forced false for "__MULTI__" ids; it is sent to the
     * listener as the alert flag.
     */
    private var wifiTypePresent: Boolean = false
    private var actionMode: Boolean = false
    /**
     * Copied from ScenarioHolder.dirty and passed to getActionDevice when the device is looked up.
     */
    private var scenarioHolderReady: Boolean = false
    /**
     * A snapshot of ScenarioHolder's actions, loaded only when actionMode or wifiTypePresent is
     * set; otherwise it stays empty and saveAction finds no duplicates.
     */
    private var actions: ArrayList<Action> = ArrayList()
    /**
     * Delay in seconds, starting from the DELAY argument (default -1) and replaced by the pickers'
     * total whenever they change; any value of zero or below counts as no timer in saveAction.
     */
    private var delay: Int = 0
    /**
     * -1 keeps the timer-type switch hidden; 1 pre-checks it.
     */
    private var lastExecution: Int = -1
    /**
     * Index of the action being edited, or -1 for a new one; saveAction skips this index in its
     * duplicate check.
     */
    private var positionInList = -1
    private var valueCondition = false

    private fun getHouseManager(): HouseManager {
        return lazyHouseManager.value
    }

    /**
     * Implemented by the host activity; state is "1", "0" or "2" as in the companion constants.
     */
    interface BinarySwitchScenarioListener {
        fun onScenarioActionChanged(
            deviceId: String?,
            state: String?,
            actionMode: Boolean,
            alert: Boolean,
            time: Time?,
            positionInList: Int
        )
    }

    /**
     * For "__MULTI__3…", substring(9, 10) gives "3", so deviceIndex is 3, and an action matches if
     * its device_id is contained in deviceId and its property_id is 29; a non-digit there throws
     * NumberFormatException.
     */
    private fun saveAction(state: String) {
        var deviceIndex = -1

        // Многоканальное устройство: номер канала берётся из id
        if (deviceId!!.startsWith("__MULTI__")) deviceIndex = deviceId!!.substring(9, 10).toInt()

        // ПРОВЕРКА на дубли
        if (actions.size - 1 >= 0) {
            // Two actions on the same device clash if both have timers of equal seconds, for
            // example 90 and 90, or if neither has a timer; a timed and an untimed action, or
            // different delays, are allowed.
            for (i in 0..actions.size - 1) {
                var action = actions[i]
                if (action.device != null && i != positionInList) {
                    var actionId = action.device!!.device_id
                    if (actionId == deviceId || (deviceIndex >= 0 && deviceId!!.contains(actionId) && action.device!!.property_id == deviceIndex + 26)) {
                        if (delay > 0 && action.has_timer && delay == ScenariosManager.timeToSeconds(
                                action.timer
                            )
                        ) {
                            Toast.makeText(context, R.string.scenario_timer_double, Toast.LENGTH_SHORT)
                                .show()
                            return
                        }

                        if (delay <= 0 && !action.has_timer) {
                            Toast.makeText(
                                context,
                                R.string.scenario_timer_alert,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }
                    }
                }
            }

        }

        // A checked switch selects last-execution timer logic; otherwise strict timing is used.
        var tlpType = if (timerTypeSwitch.isChecked)
            TimerLogic.tlLastExecution
        else TimerLogic.tlStrict


        var timer = ScenariosManager.secondsToTime(
            delay,
            tlpType
        )
        // The Time is built even when delay is zero or -1, so the listener always receives a
        // non-null timer from this call.
        listener!!.onScenarioActionChanged(
            deviceId,
            state,
            actionMode,
            wifiTypePresent,
            timer,
            positionInList
        )
    }

    /**
     * Picker values are indexes into the string arrays, and readTimerPickers passes each index
     * straight to hmsToSeconds as a count of hours, minutes or seconds. This must run after the
     * pickers are bound in onViewCreated.
     */
    private fun initTimerPickers() {
        val hoursValues = resources.getStringArray(R.array.hours_picker)
        val minutesValues = resources.getStringArray(R.array.minutes_picker)
        val secondsValues = resources.getStringArray(R.array.seconds_picker)

        hoursPicker.minValue = 0
        minutesPicker.minValue = 0
        secondsPicker.minValue = 0

        hoursPicker.maxValue = hoursValues.size - 1
        minutesPicker.maxValue = minutesValues.size - 1
        secondsPicker.maxValue = secondsValues.size - 1
        hoursPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            readTimerPickers()
        }

        minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            readTimerPickers()
        }

        secondsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            readTimerPickers()
        }
    }

    /**
     * Arguments are picker indexes, so they must be within the array bounds. Only non-zero parts
     * are shown: 0 h, 5 min, 30 s joins minutesValues[5] and secondsValues[30] with a space, and
     * all zeros shows the literal "Выкл".
     */
    private fun updateTimeText(hours: Int, minutes: Int, seconds: Int) {
        val textParts = ArrayList<String>()
        val hoursValues = resources.getStringArray(R.array.hours_picker)
        val minutesValues = resources.getStringArray(R.array.minutes_picker)
        val secondsValues = resources.getStringArray(R.array.seconds_picker)

        val hourStr = hoursValues[hours]
        val minStr = minutesValues[minutes]
        val secStr = secondsValues[seconds]

        if (hours > 0) textParts.add(hourStr)
        if (minutes > 0) textParts.add(minStr)
        if (seconds > 0) textParts.add(secStr)

        if (textParts.isNotEmpty()) {
            timeHeader.text = textParts.joinToString(" ")
        } else {
            timeHeader.text = "Выкл"
        }

        // Hidden while there is no last-execution setting or no delay, because the timer type only
        // matters for a timed action.
        timerTypeSwitch.visibility =
            if (lastExecution == -1 || delay == 0) View.INVISIBLE
            else View.VISIBLE
    }

    /**
     * Runs on every picker change, keeping delay and the header text in step with the pickers.
     */
    private fun readTimerPickers() {
        val hours = hoursPicker.value
        val minutes = minutesPicker.value
        val seconds = secondsPicker.value

        delay = ScenariosManager.hmsToSeconds(hours, minutes, seconds)
        updateTimeText(hours, minutes, seconds)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement BinarySwitchScenarioListener.
        listener = context as BinarySwitchScenarioListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_select_binary_switch_condition_new,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Without an ID argument the screen cannot find a device, so the host activity is
            // closed.
            if (arguments == null || !arguments!!.containsKey(ID)) {
                Timber.e(AddBinarySensorConditionFragment::class.java.simpleName + " must have args ID")
                requireActivity().finish()
                return@launch
            } else {
                // This key is a literal string, not one of the companion constants, so callers
                // must use the same text.
                positionInList = arguments!!.getInt("Position in list", -1)
                lastExecution = arguments!!.getInt(LAST_EX, -1)
                deviceId = arguments!!.getString(ID)
                wifiType = arguments!!.getString(WIFI_TYPE)
                actionMode = arguments!!.getBoolean(IS_ACTION, false)
                delay = arguments!!.getInt(DELAY, -1)
                valueCondition = arguments!!.getBoolean("value_condition", false)

            }
            scenarioHolderReady = ScenarioHolder.dirty

            wifiTypePresent = wifiType != null
            val house = getHouseManager().activeHouse()
            var device: RealDevice? =
                ScenarioActivity.getActionDevice(deviceId!!, false, house!!, scenarioHolderReady)


            // A multi-channel id replaces the device with its channel device and clears
            // wifiTypePresent, so it is handled like a non-Wi-Fi device.
            if (deviceId!!.startsWith("__MULTI__") && house != null) {
                device = ScenarioActivity.getChannelDevice(house, deviceId!!)
                wifiTypePresent = false
            }
            if (device != null) {
                var deviceView = device.deviceView
                deviceName = device.deviceName
                // Used only for the initial visibility of the timer-type switch below; later
                // updates test delay itself.
                var delayIndex = ScenariosManager.findNearestPickerIndex(delay)

                activity?.findViewById<Toolbar?>(R.id.toolbar)
                    ?.setTitle(deviceName)
                // The lateinit views are bound only on this branch, so saveAction and the timer
                // code rely on a device having been found.
                buttonOn = view.findViewById<Button>(R.id.button_on)
                buttonOff = view.findViewById<Button>(R.id.button_off)

                buttonSwitch = view.findViewById(R.id.button_switch)
                header = view.findViewById(R.id.header)

                timerPickerLayout = view.findViewById(R.id.timer_picker_layout)
                timerLayout = view.findViewById(R.id.timer_layout)
                timeHeader = view.findViewById(R.id.tv_time_header)
                timerTypeSwitch = view.findViewById(R.id.switch_last_execution)

                hoursPicker = view.findViewById(R.id.hoursPicker)
                minutesPicker = view.findViewById(R.id.minutesPicker)
                secondsPicker = view.findViewById(R.id.secondsPicker)

                // Must follow the picker lookups above, because it sets their ranges and
                // listeners.
                initTimerPickers()

                buttonOn.setOnClickListener { this@AddBinarySwitchToScenarioFragment.saveAction("1") }
                buttonOff.setOnClickListener { this@AddBinarySwitchToScenarioFragment.saveAction("0") }
                // The toggle state "2" is offered only in action mode, and valueCondition hides it
                // in either case.
                if (actionMode) buttonSwitch.setOnClickListener { this@AddBinarySwitchToScenarioFragment.saveAction("2") }
                else buttonSwitch.visibility = View.GONE
                if (valueCondition)
                    buttonSwitch.visibility = View.GONE
                timerTypeSwitch.visibility = if (lastExecution == -1 || delayIndex == 0)
                    View.INVISIBLE
                else
                    View.VISIBLE
                timerTypeSwitch.isChecked = (lastExecution == 1)

                timerLayoutClickable = view.findViewById(R.id.timer_layout_clickable)
                val descriptionText: TextView = view.findViewById(R.id.textView8)

                // Stays true for security devices so that yes/no labels replace the on/off ones
                // below; non-security branches set it to false.
                var type = true
                // Without a Wi-Fi type the description depends on the resolved device's type;
                // otherwise it depends on the wifiType string. In the Wi-Fi security case with
                // wifiTypePresent cleared, no text is set.
                if (wifiType == null) {
                    if (DeviceType.VirtualSecurity == device.deviceType) {
                        if (actionMode
                        ) {
                            descriptionText.setText(R.string.scripts_by_funger_security)
                        } else {
                            descriptionText.setText(getString(R.string.if_device_security_description))
                        }

                    } else {
                        if (actionMode)

                            descriptionText.text = getString(
                                R.string.scenario_action_note
                            )
                        else
                            descriptionText.text = getString(
                                R.string.if_device_common_description
                            )

                        type = false
                    }

                } else {
                    if (wifiType == DeviceType.VirtualSecurity.toString()) {
                        if (wifiTypePresent)
                            descriptionText.text = getString(
                                R.string.scripts_by_funger_security
                            )


                    } else {
                        descriptionText.text = getString(
                            R.string.scenario_action_note
                        )
                        type = false
                    }
                }

                val imageView = view.findViewById<ImageView>(R.id.icon)
                imageView.setImageResource(deviceView.scenarioResActive)

                timerLayout.visibility = if (actionMode) View.VISIBLE else View.GONE

                // For actions and Wi-Fi alerts the buttons read on/off, and the scenario's actions
                // are copied for the duplicate check.
                if (actionMode || wifiTypePresent) {
                    buttonOff.setText(R.string.then_binary_switch_state_off)
                    buttonOn.setText(R.string.then_binary_switch_state_on)

                    actions = ArrayList(ScenarioHolder.getActions())

                    // When editing a timed action, the pickers and header are pre-filled from the
                    // delay argument split into hours, minutes and seconds.
                    if (positionInList != -1) {
                        val action = actions[positionInList]
                        if (action.has_timer) {
                            val (hours, minutes, seconds) = ScenariosManager.secondsToHms(delay)
                            hoursPicker.value = hours
                            minutesPicker.value = minutes
                            secondsPicker.value = seconds
                            updateTimeText(hours, minutes, seconds)
                        }
                    }

                    // Wi-Fi alert types never show the timer, even in action mode.
                    if (wifiType != null && wifiTypePresent)
                        timerLayout.visibility = View.GONE
                }
                // Runs after the on/off labels, so security devices always end with yes/no text.
                if (type) {
                    buttonOff.setText(R.string.scenario_creation_security_no)
                    buttonOn.setText(R.string.scenario_creation_security_yes)
                }

                // Toggles between the header and the picker, so exactly one of them is visible.
                timerLayoutClickable.setOnClickListener { v: View? ->
                    if (timerPickerLayout.visibility == View.GONE) {
                        header.visibility = View.GONE
                        timerPickerLayout.visibility = View.VISIBLE
                    } else {
                        header.visibility = View.VISIBLE
                        timerPickerLayout.visibility = View.GONE
                    }
                }

                timerPickerLayout.visibility = View.GONE

            } else {
                // With no resolvable device there is nothing to configure, so the host activity is
                // closed.
                Timber.e("Device is null (id: " + deviceId + ")")
                requireActivity().finish()
            }
        }
    }

    /**
     * Argument keys read in onViewCreated, plus the state values that the buttons send to the
     * listener.
     */
    companion object {
        const val ID: String = "id"
        const val STATE_TURN_ON: String = "1"
        const val STATE_TURN_OFF: String = "0"
        const val SWITCH_STATE: String = "2"
        const val IS_ACTION: String = "is_action"
        const val WIFI_TYPE: String = "WIFI_TYPE"
        const val LAST_EX: String = "LAST_EX"
        const val DELAY: String = "DELAY"
    }
}
