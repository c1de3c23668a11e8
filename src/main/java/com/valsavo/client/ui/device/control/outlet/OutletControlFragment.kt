/*
 * Shows a bottom sheet that controls one outlet or outlet group, which is identified by an id and
 * a group flag passed through the newInstance arguments. Taps and seek bar releases are passed to
 * OutletControlViewModel. Its flows for name, icon, relay state, brightness and power are
 * collected in the fragment's lifecycleScope to redraw the sheet. The view model is bound to the
 * device in onResume, after onViewCreated has already started collecting. Timers and settings open
 * as separate activities, and a settings result marked as a deletion closes the sheet.
 */
package com.valsavo.client.ui.device.control.outlet

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import kotlinx.android.synthetic.main.fragment_base_device_bottom_sheet_control.*
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class OutletControlFragment :
    BaseBottomSheetFragment(R.layout.fragment_base_device_bottom_sheet_control) {

    private val viewModel: OutletControlViewModel by Di.inject()

    /**
     * Read on first use, and the !! throws if the fragment was created without an ID string, so
     * build it through newInstance.
     */
    private val deviceId by lazy {
        requireArguments().getString(ID)!!
    }

    /**
     * Defaults to false, so if the flag is missing the device is treated as a single outlet.
     */
    private val isGroup by lazy {
        requireArguments().getBoolean(IS_GROUP, false)
    }

    override fun dismissSheet() {
        dismiss()
    }

    private fun setUpListeners() {
        bright_sb.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // Brightness is sent only when the finger is lifted, so a drag produces one request
            // rather than one per step. Intermediate progress changes are ignored.
            override fun onStopTrackingTouch(bar: SeekBar?) {
                bar?.apply { viewModel.setBrightness(bar.progress) }
            }

            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar?) {}
        })
        iv_turn_on.setOnClickListener { viewModel.togglePower() }
        iv_timers.setOnClickListener { openTimers() }
        iv_settings.setOnClickListener { openSettings() }
    }

    /**
     * Recolors the seek bar's layered drawable. The progress layer gets the full color, and the
     * background layer gets the same color with alpha 85 out of 255, about a third opaque. SRC
     * mode replaces the layer's pixels with the filter color. For example, a tint of 0xFF00A0E4
     * gives a background of 0x5500A0E4.
     */
    fun tintBrightnessBar(@ColorInt tintColor: Int) {
        val mode = PorterDuff.Mode.SRC
        val layerDrawable = bright_sb.progressDrawable as LayerDrawable

        val progressDrawable =
            layerDrawable.findDrawableByLayerId(android.R.id.progress)
        val backGroundDrawable =
            layerDrawable.findDrawableByLayerId(android.R.id.background)

        progressDrawable.setColorFilter(tintColor, mode)
        backGroundDrawable.setColorFilter(
            ColorUtils.setAlphaComponent(tintColor, 85),
            mode
        )

        layerDrawable.setDrawableByLayerId(
            android.R.id.progress,
            progressDrawable
        )

        layerDrawable.setDrawableByLayerId(
            android.R.id.background,
            backGroundDrawable
        )
    }

    /**
     * The timers screen is given the id under "id" and the group flag under "isGroupKey".
     */
    fun openTimers() {
        val intent = Intent(activity, TimersActivity::class.java).apply {
            putExtra("id", deviceId)
            putExtra("isGroupKey", isGroup)
        }
        startActivity(intent)
    }

    fun openSettings() {
        // Groups and single devices open different settings screens. Both receive the id under
        // "deviceIdKey" and use request code 1, which onActivityResult checks for.
        if (isGroup)
            startActivityForResult(Intent(requireActivity(), GroupmentSettingsActivity::class.java)
                .putExtra("deviceIdKey", deviceId), 1)
        else
            startActivityForResult(Intent(requireActivity(), WifiDeviceSettingsActivity::class.java)
                .putExtra("deviceIdKey", deviceId), 1)

    }

    companion object {

        const val ID = "id"
        const val IS_GROUP = "is_group"
        const val TAG = "OutletControlFragment"

        /**
         * Stores the id and group flag under ID and IS_GROUP, the same keys that the lazy
         * properties read back.
         */
        fun newInstance(idKey: String, isGroup: Boolean): OutletControlFragment {
            val fragment = OutletControlFragment()
            fragment.arguments = bundleOf(ID to idKey, IS_GROUP to isGroup)
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()

        // Each collection runs in the fragment's lifecycleScope, so it lasts until the fragment is
        // destroyed.
        viewModel.deviceName
            .onEach { device_title.text = it }
            .launchIn(lifecycleScope)

        viewModel.brightnessState
            .onEach { icon.setImageResource(it) }
            .launchIn(lifecycleScope)

        viewModel.relayState
            .onEach {
                if (it) {
                    iv_turn_on.setImageResource(R.drawable.ic_power_active)
                    device_subtitle.text = getString(R.string.if_binary_switch_state_on)
                } else {
                    iv_turn_on.setImageResource(R.drawable.ic_power)
                    device_subtitle.text = getString(R.string.if_binary_switch_state_off)
                }
            }
            .launchIn(lifecycleScope)

        // combine emits only after all three flows have produced a value, then re-runs whenever
        // any of them changes. With the relay off, the bar shows the value from
        // offBrightnessState, here named powerState; otherwise it shows onBrightnessState.
        combine(
            viewModel.relayState,
            viewModel.onBrightnessState,
            viewModel.offBrightnessState
        ) { relays, brightness, powerState ->
            bright_sb.progress = if (relays.not()) powerState else brightness
        }.launchIn(lifecycleScope)

        // If power is not supported, both watt views are hidden. With the relay on, values
        // strictly between 0.1 and 1 read "<1" and all others are truncated. For example, 0.05
        // shows "0", 0.5 shows "<1" and 1.9 shows "1".
        combine(
            viewModel.relayState,
            viewModel.powerState,
            viewModel.powerValue
        ) { relaysEnabled, powerIsSupported, wattValue ->
            if (powerIsSupported.not()) {
                watt_value.visibility = View.GONE
                watt_text.visibility = View.GONE
            } else {
                watt_text.visibility = View.VISIBLE
                watt_value.visibility = View.VISIBLE
                if (relaysEnabled) {
                    watt_text.alpha = 1f
                    watt_value.alpha = 1f
                    watt_value.text =
                        if (wattValue > 0.1 && wattValue < 1) "<1" else wattValue.toInt().toString()
                    // The bar tint follows the wattage through getPowerColor, so 300 W gives
                    // device_green. With the relay off, the texts are dimmed to half, show "0",
                    // and the bar keeps its last tint.
                    tintBrightnessBar(if(relaysEnabled) wattValue.getPowerColor() else 0xFF00A0E4.toInt())
                } else {
                    watt_text.alpha = .5f
                    watt_value.alpha = .5f
                    watt_value.text = "0"
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Binds the view model to the device on every resume, including after returning from the
        // timers or settings screen.
        viewModel.bindDevice(deviceId, isGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a request code 1 result with isDelete set to true closes the sheet; any other
        // result goes to the default handling.
        if (requestCode == 1 && data?.getBooleanExtra("isDelete", false) == true)
            dismiss()
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    // Maps the consumed power in watts to the tint color of the brightness bar
    private fun Float.getPowerColor(): Int = when {
        // The bands are tested top down, so each branch covers values from the previous bound up
        // to its own. Anything below 150 W gives device_active. For example, 1200 W fails the 1000
        // check and matches 2000, giving device_orange. Values of 2500 W and above fall through to
        // device_cherry.
        this < 0.1 -> ContextCompat.getColor(requireActivity(), R.color.device_active)
        this < 150f -> ContextCompat.getColor(requireActivity(), R.color.device_active)
        this < 250f -> ContextCompat.getColor(requireActivity(), R.color.device_light_blue)
        this < 500f -> ContextCompat.getColor(requireActivity(), R.color.device_green)
        this < 1000f -> ContextCompat.getColor(requireActivity(), R.color.device_yellow)
        this < 2000f -> ContextCompat.getColor(requireActivity(), R.color.device_orange)
        this < 2500f -> ContextCompat.getColor(requireActivity(), R.color.device_red)
        else -> ContextCompat.getColor(requireActivity(), R.color.device_cherry)
    }

}
