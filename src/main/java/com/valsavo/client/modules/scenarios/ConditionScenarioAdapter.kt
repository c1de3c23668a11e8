/*
 * Binds scenario cards, each with an "if" row of condition icons and a "then" row of action icons.
 * Regular scenarios take the first positions and Wi-Fi scenarios follow. onBindViewHolder splits
 * positions at data.size and picks a binder, and both fill the same holder layout. Toggles and
 * long presses go to the callback: regular rows send their device id, Wi-Fi rows send their
 * scenario model. The shared compactMode flag drops the Wi-Fi rows and hides the action and
 * condition sections.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import valsavo.tag.homebuilder.ConditionType

class ConditionScenarioAdapter(private val context: Context,
                               house: House,
                               private val data: List<UiScenario>,
                               private val wifiData: List<UiWifiScenario>,
                               private val conditionScenariosCallback: ConditionScenariosCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val ifTitle: TextView = itemView.findViewById(R.id.if_title)
        val ifTable: GridView = itemView.findViewById(R.id.scenario_if_table)
        val thenTable: GridView = itemView.findViewById(R.id.scenario_then_table)
        val toggle: SwitchCompat = itemView.findViewById(R.id.toggle)
        val container: LinearLayout = itemView.findViewById(R.id.condition_condition_layout_container)
    }

    private fun bindScenario(position: Int, holder: ConditionViewHolder) {
        val scenario = data[position]
        val scenarioModel = scenario.scenario
        holder.title.text = scenarioModel.deviceName
        // The holder may last have shown a Wi-Fi row, which hides the toggle, so it is made
        // visible again.
        holder.toggle.visibility = View.VISIBLE
        // The checked state is set before the new listener is attached, and onBindViewHolder has
        // already cleared the old one, so restoring state reports no change.
        holder.toggle.isChecked = scenarioModel.isStatus
        holder.toggle.setOnCheckedChangeListener { _, isChecked ->
            conditionScenariosCallback.onCheckedChange(scenarioModel.deviceID, isChecked)
        }
        holder.itemView.setOnLongClickListener {
            conditionScenariosCallback.onLongClick(scenarioModel.deviceID, null)
            true
        }

        val ifBitmaps = mutableListOf<ImageView>()
        // Counts time and day-of-week conditions so that only the first one adds a clock icon. For
        // conditions [time, daysOfWeek, device], the count goes 1 (added), then 2 (skipped), and
        // the device is added, giving two icons.
        var timesCount = 0

        scenario.conditions.forEach { uiId ->
            val conditionModel = uiId.condition
            val imageView = ImageView(context)
            if (conditionModel.conditionType() != null) {
                when (conditionModel.conditionType()) {
                    ConditionType.ctDevice -> {
                        var imageId = R.drawable.delete_device
                        try {
                            var isSensorIcon = false
                            // Channel properties use the row's resolved channel and other
                            // properties use its device. If either is null, the !! throws and the
                            // outer catch shows the delete icon.
                            val realDevice = if (BinarySwitch.channelProperty(conditionModel.device.property_id)) {
                                uiId.channel!!
                            } else {
                                val device = uiId.device!!
                                if (device.deviceType == DeviceType.RFTempHumiditySensor ||
                                    device.deviceType == DeviceType.WifiRFTempHumiditySensor) {
                                    device.setDeviceID(conditionModel.device.device_id)
                                    // Temperature and humidity conditions get their own icons and a prefixed device id
                                    conditionModel.device.apply {
                                        // Property 1 gives the temperature icon and property 2 the
                                        // humidity icon, and the condition's device_id is
                                        // rewritten with a prefix on every bind. Any other
                                        // property leaves the delete icon, because isSensorIcon
                                        // skips the on/off choice below.
                                        when (property_id.toInt()) {
                                            1 -> {
                                                device_id = "__TEMP_C_${device_id.toBaseDeviceId()}"
                                                imageId = DeviceView.TEMP.scenarioResActive
                                            }
                                            2 -> {
                                                device_id = "__HUMID__${device_id.toBaseDeviceId()}"
                                                imageId = DeviceView.HUMIDITY_SENSOR.scenarioResActive
                                            }
                                        }
                                    }
                                    isSensorIcon = true
                                }
                                device
                            }

                            // If reading the value or the device view fails, imageId keeps its
                            // earlier value, which is the delete icon for non-sensor devices.
                            try {
                                val value: String = conditionModel.device.value
                                if (!isSensorIcon) {
                                    // "0" or a value starting with "off" counts as inactive. For
                                    // example, "255" gives the active icon and "off" gives the
                                    // inactive one.
                                    imageId = if (value != "0" && !value.startsWith("off"))
                                        realDevice.deviceView.scenarioResActive
                                    else realDevice.deviceView.scenarioResNoActive
                                }
                            }
                            catch (e: Exception) {}
                        } catch (e: java.lang.Exception) {
                            imageId = R.drawable.delete_device
                        }
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, imageId))
                    }
                    ConditionType.ctTime,
                    ConditionType.ctDaysOfWeek -> {
                        timesCount++
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_clock_active))
                    }
                }
                // Device conditions are always added, but other types are added only while at most
                // one time-type condition has been seen.
                if (conditionModel.type != ConditionType.ctDevice && timesCount <= 1 ||
                    conditionModel.type == ConditionType.ctDevice) {
                    ifBitmaps.add(imageView)
                }
            }
        }
        holder.ifTable.adapter = ScenarioTabAdapter.ActionImageAdapter(context, ifBitmaps)

        // The same list object is emptied and refilled with the scenario's prebuilt action images
        // for the "then" table.
        ifBitmaps.clear()
        ifBitmaps.addAll(scenario.actionsImages)
        holder.thenTable.adapter = ScenarioTabAdapter.ActionImageAdapter(context, ifBitmaps)
        // Compact mode hides the action row's parent, the "if" title and the condition container.
        if (compactMode) {
            (holder.thenTable.parent as View).visibility = View.GONE
            holder.ifTitle.visibility = View.GONE
            holder.container.visibility = View.GONE
        }
    }

    private fun bindWifiScenario(holder: ConditionViewHolder, position: Int) {
        val wifiScenario = wifiData[position]
        holder.title.text = wifiScenario.scenario.name
        holder.itemView.setOnLongClickListener {
            conditionScenariosCallback.onLongClick(null, wifiScenario.scenario)
            true
        }
        holder.toggle.visibility = View.INVISIBLE
        // Only the first condition is shown, and an empty conditions list throws here.
        val cu = wifiScenario.conditions[0]

        if (cu.condition is RFScenarioCondition) {
            val imageView = ImageView(context)
            val uid = cu.device
            // With a resolved device, the active icon is used, except that value 7 on a
            // WifiRFBinarySensor uses the inactive one. With no device and rfId 0, the condition's
            // value is used directly as the drawable id. Anything else shows the delete icon.
            val imageId = if (uid != null) {
                var imageId = uid.deviceView.scenarioResActive
                if ((cu.condition as RFScenarioCondition).value == 7 && uid.deviceType == DeviceType.WifiRFBinarySensor) {
                    imageId = uid.deviceView.scenarioResNoActive
                }
                imageId
            } else if ((cu.condition as RFScenarioCondition).rfId == 0) {
                (cu.condition as RFScenarioCondition).value
            }
            else R.drawable.delete_device
            imageView.setImageDrawable(ContextCompat.getDrawable(context, imageId))
            val ifImages = mutableListOf<ImageView>()
            ifImages.add(imageView)
            holder.ifTable.adapter = ScenarioTabAdapter.ActionImageAdapter(context, ifImages)
        } else {
            // Conditions that are not RF leave the "if" table empty.
            holder.ifTable.adapter = ScenarioTabAdapter.ActionImageAdapter(context, mutableListOf<ImageView>())
        }

        val actionsList = wifiScenario.actionsImages
        holder.thenTable.adapter = ScenarioTabAdapter.ActionImageAdapter(context, actionsList)
    }

    override fun getItemCount(): Int {
        // In compact mode the Wi-Fi rows past data.size are not counted, so they are never bound.
        return if (compactMode) data.size else data.size + wifiData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cHolder = holder as ConditionViewHolder
        // Clearing the listener before binding keeps the isChecked change on a recycled holder
        // from firing the previous row's callback.
        cHolder.toggle.setOnCheckedChangeListener(null)
        // With 3 regular and 2 Wi-Fi scenarios, positions 0–2 bind data[0..2], and positions 3 and
        // 4 bind wifiData[0] and wifiData[1].
        if (position >= data.size)
            bindWifiScenario(cHolder, position - data.size)
        else bindScenario(position, cHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = ConditionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.condition_scenario_item, parent, false))
        return viewHolder
    }

    interface ConditionScenariosCallback {
        fun onCheckedChange(deviceID: String, checked: Boolean)
        fun onLongClick(deviceID: String?, wifiScenario: WifiScenarioModel?)
    }

    companion object {
        /**
         * A single flag shared by every adapter instance. Changing it does not notify the adapter,
         * so it takes effect only on later counts and binds.
         */
        var compactMode = false
        set(value) { field = value }
    }

}
