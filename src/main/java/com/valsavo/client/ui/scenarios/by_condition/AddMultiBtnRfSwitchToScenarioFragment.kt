/*
 * Lets the user pick which button of a one- or two-button switch becomes a scenario condition. The
 * fragment lifecycle runs onAttach first, which takes the host activity as the listener. The base
 * class's onCreate then reads the device id from the arguments and calls getDevice. getDevice
 * resolves the device through the listener, or finishes the activity if it cannot. Once the view
 * exists, initUi shows one or two buttons by device type. Each click sends the device id, a button
 * bit chosen by the listener's isWiFi flag, and the position of this device's existing condition.
 */
package com.valsavo.client.ui.scenarios.by_condition

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType

import valsavo.tag.homebuilder.Condition

class AddMultiBtnRfSwitchToScenarioFragment : BaseScenarioFragment() {

    /**
     * Holds a value only when the host context implements the interface. Otherwise it is null, so
     * getDevice finishes with an error and clicks do nothing.
     */
    private var listener: MultiBtnRfSwitchClickListener? = null

    /**
     * Assigned only by a successful getDevice, so every reader checks isInitialized first.
     */
    private lateinit var device: RealDevice
    override val layoutId = R.layout.fragment_select_multibtn_rf_switch_to_scenario

    override fun initUi() {
        // When the lookup failed the activity is already finishing, and reading device here would
        // throw.
        if (!::device.isInitialized) return
        handleActionsByType()
        view!!.findViewById<TextView>(R.id.device_title).setText(R.string.scripts_select_condition_title)
        // arguments is non-null here, because without it getArgs never assigns device and the
        // guard above returns.
        view!!.findViewById<ImageView>(R.id.icon).setImageResource(arguments!!.getInt(ACTIVE_RES))
    }

    private fun handleActionsByType() {
        // Any other device type gets no visible buttons from this code and no click handlers.
        when (device.getDeviceType()) {
            DeviceType.SingleButtonSwitch -> initSingleBtn()
            DeviceType.DoubleButtonSwitch -> initDoubleBtn()
            else -> {
            }
        }
    }

    private fun initSingleBtn() {
        view!!.findViewById<Button>(R.id.first_btn).visibility = View.VISIBLE
        //Первая кнопка
        view!!.findViewById<Button>(R.id.first_btn).text = getString(R.string.button_press)
        view!!.findViewById<Button>(R.id.first_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // index of the last condition that belongs to this device, -1 if none
                var deviceIndex = -1
                // The scan covers the whole list, so later matches overwrite earlier ones. For
                // example, conditions for devices [A, B, A] with this device A give 2. A null list
                // leaves the index at -1.
                listener?.condition?.forEachIndexed { index, value ->
                    if (value.device.device_id == device.deviceID) {
                        deviceIndex = index
                    }
                }
                // button bit: WiFi device value or RF device value
                val bit = if (listener?.isWiFi == true) 4 else 30
                // Sends -1 when this device has no condition in the list yet.
                listener?.onAddConditionForBtn(device.deviceID, bit, deviceIndex)
            }
        })
    }

    /**
     * Labels the buttons with " 1" and " 2" after the press text. Both handlers repeat the
     * single-button scan and differ only in the bit they send.
     */
    private fun initDoubleBtn() {
        view!!.findViewById<Button>(R.id.first_btn).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.second_btn).visibility = View.VISIBLE

        //Первая кнопка
        view!!.findViewById<Button>(R.id.first_btn).text = getString(R.string.button_press) + " 1"
        view!!.findViewById<Button>(R.id.first_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var deviceIndex = -1
                listener?.condition?.forEachIndexed { index, value ->
                    if (value.device.device_id == device.deviceID) {
                        deviceIndex = index
                    }
                }
                // The first button sends 2 on WiFi or 30 otherwise.
                val bit = if (listener?.isWiFi == true) 2 else 30
                listener?.onAddConditionForBtn(device.deviceID, bit, deviceIndex)
            }
        })

        //Вторая кнопка
        view!!.findViewById<Button>(R.id.second_btn).text = getString(R.string.button_press) + " 2"
        view!!.findViewById<Button>(R.id.second_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var deviceIndex = -1
                listener?.condition?.forEachIndexed { index, value ->
                    if (value.device.device_id == device.deviceID) {
                        deviceIndex = index
                    }
                }
                // The second button sends 8 on WiFi or 31 otherwise.
                val bit = if (listener?.isWiFi == true) 8 else 31
                listener?.onAddConditionForBtn(device.deviceID, bit, deviceIndex)
            }
        })
    }

    private fun initTripleBtn() {
    }

    /**
     * Called from the base class's onCreate, after onAttach has set listener.
     */
    override fun getDevice(deviceId: String) {
        val localDevice = listener?.getConditionDevice(deviceId)
        if (localDevice != null) {
            device = localDevice
            return
        }
        finishWithError()
    }

    override fun onResume() {
        super.onResume()
        // device is assigned in onCreate unless the lookup failed and the screen is finishing.
        if (::device.isInitialized) activity!!.title = device.deviceName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast yields null instead of throwing when the host lacks the interface.
        listener = context as? MultiBtnRfSwitchClickListener
    }

    /**
     * The host supplies the current condition list, the WiFi flag and device lookup, and receives
     * the chosen button.
     */
    interface MultiBtnRfSwitchClickListener {
        val condition: ArrayList<Condition>?
        val isWiFi: Boolean
        fun onAddConditionForBtn(deviceId: String, btnBit: Int, position: Int)
        fun getConditionDevice(id: String): RealDevice?
    }

}
