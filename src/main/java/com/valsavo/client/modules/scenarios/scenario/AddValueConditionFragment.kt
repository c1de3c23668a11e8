/*
 * Lets the user pick a whole number for one device on a wheel picker and, when used as a scenario
 * condition, a less, equal or greater comparison, then hands the result to the host activity.
 * onAttach stores the host as the listener, and onViewCreated loads the device in a coroutine.
 * Only after that load does it bind every view, set the picker's range from the device type and
 * select "greater" by default. Picker scrolls and the three toggle buttons keep the condition
 * title in sync through updateConditionTitle. The toolbar menu item calls submitValue, which
 * reports the picked number either as an action value or as a condition with its operator and list
 * position.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.aigestudio.wheelpicker.WheelPicker
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.findDevice
import com.valsavo.client.modules.scenarios.loadDevice
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.OperationType

/**
 * Fragment для указания значения события
 */
class AddValueConditionFragment : Fragment() {

    companion object {
        /**
         * Argument keys: ID carries the device id string, and IS_ACTION switches between action
         * mode (value only) and condition mode (value plus operator).
         */
        const val ID = "id"
        const val IS_ACTION = "is_action"

        /**
         * Key under which onSaveInstanceState writes selectedValue.
         */
        private const val DEFAULT_SELECTED_BTN = "selected"

    }
    
    /**
     * The host activity must implement this. submitValue calls onValueChanged in action mode and
     * onConditionChanged in condition mode.
     */
    interface ScenarioWithNumParamsListener {
        fun onValueChanged(deviceId: String?, value: Float)
        fun onConditionChanged(deviceId: String?, value: Float, operationType: OperationType?, positionInList: Int)
    }

    private val houseManager: HouseManager by Di.inject()
    /**
     * Resolved on first use. Throws IllegalStateException if the ID argument is missing or is not
     * a String.
     */
    private val deviceId: String by lazy {
        arguments?.get(ID) as? String ?: error("Value id null")
    }
    /**
     * A missing or non-Boolean argument means condition mode.
     */
    private val isAction: Boolean by lazy {
        arguments?.get(IS_ACTION) as? Boolean ?: false
    }
    private var listener: ScenarioWithNumParamsListener? = null

    private lateinit var deviceType: com.valsavo.client.modules.devices.DeviceType
    private lateinit var deviceView: com.valsavo.client.modules.devices.DeviceView
    /**
     * Read from the "Position in list" argument, -1 when absent, and passed through unchanged to
     * onConditionChanged.
     */
    private val positionInList: Int by lazy { requireArguments().getInt("Position in list", -1) }
    /**
     * False when the device came from loadDevice rather than findDevice; the equal button is then
     * hidden.
     */
    private var equalVisible: Boolean = true

    private lateinit var conditionLayout: LinearLayout
    private lateinit var previewLayout: LinearLayout

    private lateinit var conditionTitle: TextView
    private lateinit var deviceTitle: TextView

    private lateinit var lessBtn: ToggleButton
    private lateinit var equalBtn: ToggleButton
    private lateinit var greatBtn: ToggleButton

    private lateinit var deviceImage: ImageView
    private lateinit var numberPicker: WheelPicker

    /**
     * Lowest number in the picker range, set per device type in onViewCreated: -10 for temperature
     * views, 0 otherwise.
     */
    private var valueOffset = 0

    /**
     * Stays null until onViewCreated defaults it to otGreater or a toggle is pressed. While it is
     * null, submitValue sends nothing in condition mode.
     */
    private var operationType: OperationType? = null
    private var deviceName: String? = null
    private var formatter: NumberPicker.Formatter? = null

    private val selectedValue = -1

    /**
     * Rebuilds the condition text from the phrase for the device, the sign of the checked toggle
     * and the picked number.
     */
    private fun updateConditionTitle() {
        val data = numberPicker.data
        data.let {
            // Leaves the title unchanged if the position is outside the list or the item is not an
            // Int.
            val selectedData = it.getOrNull(numberPicker.currentItemPosition) as? Int ?: return
            selectedData.let { value ->
                if (equalBtn.isChecked || greatBtn.isChecked || lessBtn.isChecked) {
                    // Greater is tested first, then less, then equal. The click handlers keep only
                    // one toggle checked, so the order only matters if that rule is broken.
                    val sign = when {
                        greatBtn.isChecked -> getString(R.string.larger_key)
                        lessBtn.isChecked -> getString(R.string.less_key)
                        equalBtn.isChecked -> getString(R.string.equal_key)
                        else -> null
                    }
                    // For a thermometer with greater checked and 25 picked, the text is the
                    // thermometer phrase, the larger_key sign and "25", joined by spaces.
                    conditionTitle.text = "${getString(getConditionPhraseRes())} $sign $value"
                } else {
                    conditionTitle.text = ""
                }
            }
        }
    }

    /**
     * Chooses the opening phrase of the condition from deviceType. Because deviceType is lateinit,
     * it must be called only after onViewCreated has assigned it.
     */
    private fun getConditionPhraseRes(): Int {
        return when {
            deviceType == DeviceType.Thermometer -> R.string.if_device_therm_phrase_1
            deviceType == DeviceType.HumiditySensor -> R.string.if_device_humidity_phrase_1
            deviceType in listOf(
                DeviceType.WifiRFTempHumiditySensor,
                DeviceType.RFTempHumiditySensor,
                DeviceType.Rf868TempHumiditySensor_v2,
                DeviceType.Rf868TempHumiditySensor_v01
            ) -> {
                // Combined temperature/humidity sensors expose one id per reading, so the id's
                // marker decides between the temperature and humidity phrases. "__TEMP_C_" wins if
                // both are present.
                when {
                    deviceId.contains("__TEMP_C_") -> R.string.if_device_therm_phrase_1
                    deviceId.contains("__HUMID__") -> R.string.if_device_humidity_phrase_1
                    else -> R.string.if_device_lightsensor_phrase_1
                }
            }
            else -> R.string.if_device_lightsensor_phrase_1
        }
    }

    /**
     * Reads the number at the picker's current position and sends it to the listener as a Float.
     * In condition mode it also sends the operator and positionInList.
     */
    private fun submitValue() {
        // The views are bound only when the coroutine in onViewCreated completes. Without this
        // guard, pressing the menu item before then, or after an early return, would throw.
        if (!::numberPicker.isInitialized) return
        val data = numberPicker.data
        data.let {
            val selectedData = it.getOrNull(numberPicker.currentItemPosition) as? Int
            selectedData?.let { value ->

                if (isAction) {
                    listener?.onValueChanged(deviceId, value.toFloat())
                }
                else {
                    operationType?.let {
                        listener?.onConditionChanged(deviceId, value.toFloat(), it, positionInList)
                    }
                }
            }
        }
    }

    private fun formatRfHumidity(it: Int): String {
        return "${it + valueOffset}%"
    }

    private fun formatRfTemperature(it: Int): String {
        return "${it + valueOffset}°"
    }

    private fun formatHumidity(it: Int): String {
        return "${it + valueOffset}%"
    }

    private fun formatLight(it: Int): String {
        return "${it + valueOffset}%"
    }

    private fun formatThermometer(it: Int): String {
        return "${it + valueOffset}°"
    }

    private fun formatRawValue(it: Int): String {
        return (it + valueOffset).toString()
    }

    private fun onPickerChanged(picker: WheelPicker?, data: Any?, position: Int) {
        updateConditionTitle()
    }

    /**
     * The three toggle handlers act like a radio group: they clear the other two buttons, check
     * their own, record the matching operator and refresh the title.
     */
    private fun onLessClicked(view: View) {
        equalBtn.isChecked = false
        greatBtn.isChecked = false
        lessBtn.isChecked = true
        operationType = OperationType.otLess
        updateConditionTitle()
    }

    private fun onEqualClicked(view: View) {
        greatBtn.isChecked = false
        lessBtn.isChecked = false
        equalBtn.isChecked = true
        operationType = OperationType.otEqual
        updateConditionTitle()
    }

    private fun onGreatClicked(view: View) {
        equalBtn.isChecked = false
        lessBtn.isChecked = false
        greatBtn.isChecked = true
        operationType = OperationType.otGreater
        updateConditionTitle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement
        // ScenarioWithNumParamsListener.
        listener = context as ScenarioWithNumParamsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_action, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_condition_with_equal_params, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The add item submits the current choice and consumes the event. Other items go to
            // the default handling.
            R.id.menu_item_add_action -> {
                submitValue()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(DEFAULT_SELECTED_BTN, selectedValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All view lookups and setup run inside this coroutine after suspending calls. If there is
        // no active house or the device cannot be found, nothing is bound and the screen stays
        // unconfigured.
        lifecycleScope.launch {

            val activeHouse: House = houseManager.getActiveHouse() ?: return@launch

            val device = findDevice(deviceId)
            // The device is first looked up with findDevice. Only when that yields null is it
            // loaded for the active house.
            val loadedDevice = device ?: loadDevice(deviceId, activeHouse) ?: return@launch
            equalVisible = device != null

            val deviceId = deviceId
            deviceType = loadedDevice.deviceType
            deviceView = loadedDevice.deviceView
            deviceName = loadedDevice.deviceName

            // Ids with these markers force the temperature or humidity view, whatever view the
            // loaded device reported. That choice decides the range and labels below.
            if (deviceId.contains("__TEMP_C_")) {
                deviceView = com.valsavo.client.modules.devices.DeviceView.TEMP
            }

            else if (deviceId.contains("__HUMID__")) {
                deviceView = com.valsavo.client.modules.devices.DeviceView.HUMIDITY_SENSOR
            }

            conditionLayout = view.findViewById(R.id.condition_layout)
            previewLayout = view.findViewById(R.id.header)

            // The interval info block is always hidden on this screen.
            view.findViewById<View>(R.id.interval_info).visibility = View.GONE

            // Action mode shows only the picker, without the condition controls or the device
            // header.
            if (isAction) {
                conditionLayout.visibility = View.GONE
                previewLayout.visibility = View.GONE
            }

            conditionTitle = view.findViewById(R.id.condition_title)
            deviceTitle = view.findViewById(R.id.device_title)
            deviceImage = view.findViewById(R.id.icon)

            numberPicker = view.findViewById(R.id.numberPicker)
            val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.title = deviceName
            // Used as the upper bound unless a branch below changes it.
            var maxValue = 100

            // For combined sensors, the view chosen above decides the range: humidity gives
            // 0..100, anything else gives the temperature range -10..100.
            if (deviceType == com.valsavo.client.modules.devices.DeviceType.WifiRFTempHumiditySensor
                || deviceType == com.valsavo.client.modules.devices.DeviceType.Rf868TempHumiditySensor_v2
                || deviceType == com.valsavo.client.modules.devices.DeviceType.Rf868TempHumiditySensor_v01){
                deviceImage.setImageResource(deviceView.scenarioResActive)
                if (deviceView == com.valsavo.client.modules.devices.DeviceView.HUMIDITY_SENSOR) {
                    // offsets
                    // | <- 0 --- 100 -> |
                    valueOffset = 0
                    maxValue = 100
                    deviceTitle.text = getString(R.string.if_device_humidity_description)
                    formatter = NumberPicker.Formatter { formatRfHumidity(it) }
                } else {
                    // offsets
                    // | <- -10 --- 100 -> |
                    valueOffset = -10
                    maxValue = 100
                    deviceTitle.text = getString(R.string.if_device_therm_description)
                    formatter = NumberPicker.Formatter { formatRfTemperature(it) }
                }
            } else if (deviceType == com.valsavo.client.modules.devices.DeviceType.RFTempHumiditySensor){
                deviceImage.setImageResource(deviceView.scenarioResActive)

                if (deviceView == com.valsavo.client.modules.devices.DeviceView.HUMIDITY_SENSOR) {
                    // offsets
                    // | <- 0 --- 100 -> |
                    valueOffset = 0
                    maxValue = 100
                    deviceTitle.text = getString(R.string.if_device_humidity_description)
                    formatter = NumberPicker.Formatter { formatRfHumidity(it) }
                } else {
                    // offsets
                    // | <- -10 --- 100 -> |
                    valueOffset = -10
                    maxValue = 100
                    deviceTitle.text = getString(R.string.if_device_therm_description)
                    formatter = NumberPicker.Formatter { formatRfTemperature(it) }
                }
            }
            else {
                when (deviceType) {
                    com.valsavo.client.modules.devices.DeviceType.HumiditySensor -> {
                        valueOffset = 0
                        maxValue = 100
                        deviceImage.setImageResource(deviceView.scenarioResActive)
                        deviceTitle.text = getString(R.string.if_device_humidity_description)
                        formatter = NumberPicker.Formatter { formatHumidity(it) }
                    }

                    com.valsavo.client.modules.devices.DeviceType.LightSensor -> {
                        valueOffset = 0
                        maxValue = 100
                        deviceImage.setImageResource(deviceView.scenarioResActive)
                        deviceTitle.text = getString(R.string.if_device_lightsensor_description)
                        formatter = NumberPicker.Formatter { formatLight(it) }
                    }

                    com.valsavo.client.modules.devices.DeviceType.Thermometer -> {
                        // The thermometer range is -10..50, narrower than the combined sensors'
                        // -10..100.
                        valueOffset = -10
                        maxValue = 50
                        deviceImage.setImageResource(deviceView.scenarioResActive)
                        deviceTitle.text = getString(R.string.if_device_therm_description)
                        formatter = NumberPicker.Formatter { formatThermometer(it) }
                    }

                    // Roller and dimmer values are plain 0..100 numbers, so the device header is
                    // hidden.
                    com.valsavo.client.modules.devices.DeviceType.Roller, com.valsavo.client.modules.devices.DeviceType.Dimmer -> {
                        valueOffset = 0
                        maxValue = 100
                        previewLayout.visibility = View.GONE
                        formatter = NumberPicker.Formatter { formatRawValue(it) }
                    }
                    else -> {}
                }
            }

            // The picker items are the actual values. For example, -10..50 gives 61 items, with
            // position 0 holding -10, so submitValue reads the value directly, not the index.
            numberPicker.setData((valueOffset..maxValue).toList())
            numberPicker.setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.circe_regular))
            numberPicker.setItemTextSize(AndroidUtils.dpToPx(14))
            numberPicker.k(30, false)
            numberPicker.setCurved(true)
            numberPicker.setAtmospheric(true)

            numberPicker.setCurtain(false)
            // Each scroll to a new item refreshes the condition title.
            numberPicker.setOnItemSelectedListener { picker, data, position -> onPickerChanged(picker, data, position) }

            lessBtn = view.findViewById(R.id.lessBtn)
            lessBtn.setOnClickListener { onLessClicked(it) }
            equalBtn = view.findViewById(R.id.equalBtn)
            equalBtn.setOnClickListener { onEqualClicked(it) }
            greatBtn = view.findViewById(R.id.greatBtn)
            greatBtn.setOnClickListener { onGreatClicked(it) }
            // Equal comparison is offered only for devices found through findDevice.
            if (!equalVisible)
                equalBtn.visibility = View.GONE
            // "Greater" is preselected so that condition mode always has an operator before the
            // first submit. The title is then drawn once for the initial picker position.
            operationType = OperationType.otGreater
            greatBtn.isChecked = true
            updateConditionTitle()
        }
    }
}
