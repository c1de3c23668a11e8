/*
 * Runs a bottom-sheet control panel for one device or group, with a power toggle, a brightness
 * seekbar, a wattage readout and buttons for settings and timers. The identifiers passed to
 * newInstance are read back from the arguments lazily. onResume asks OutletControlViewModel to
 * subscribe to the device, and onViewCreated wires clicks and collects the view model's flows into
 * the views. Brightness and power go back to the view model only through setBrightness and
 * togglePower. A settings screen that returns with isDelete set closes the sheet.
 */
package com.valsavo.client.modules.devices.control.outlet

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.FragmentBaseDeviceBottomSheetControlBinding
import com.valsavo.client.databinding.IncludeOutletControlBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

class OutletControlFragment : BaseBottomSheetFragment(R.layout.fragment_base_device_bottom_sheet_control) {

    companion object {
        const val TAG = "OutletControlFragment"
        private const val HOUSE_ID_KEY = "house_id"
        const val IS_GROUP = "is_group"
        const val DEVICEMODE = "deviceMode"

        /**
         * Packs the four values into the arguments bundle under the same keys the lazy properties
         * below read, so a fragment made this way survives recreation with its arguments.
         */
        fun newInstance(
            naturalId: String,
            deviceMode: String,
            houseId: Int,
            isGroup: Boolean
        ): OutletControlFragment {

            val myFragment = OutletControlFragment()
            myFragment.arguments = bundleOf(
                "naturalId" to naturalId,
                DEVICEMODE to deviceMode,
                HOUSE_ID_KEY to houseId,
                IS_GROUP to isGroup,
            )
            return myFragment
        }
    }

    // When the base fragment wraps the content in a container, the binding root is its first child
    private val binding by lazy {
        if (layout != null) {
            FragmentBaseDeviceBottomSheetControlBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            FragmentBaseDeviceBottomSheetControlBinding.bind(requireView())
        }
    }
    /**
     * Each access calls bind again instead of caching, so every use wraps the same views under
     * binding.root in a fresh binding object.
     */
    internal val deviceInfoBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)
    internal val outletBinding: IncludeOutletControlBinding
        get() = IncludeOutletControlBinding.bind(binding.root)

    /**
     * A missing naturalId throws on first access; the other arguments fall back to "0", false and
     * -1.
     */
    private val naturalId: String by lazy { requireArguments().getString("naturalId")!! }
    private val isGroup: Boolean by lazy { requireArguments().getBoolean(IS_GROUP, false) }
    private val deviceMode: String by lazy { requireArguments().getString(DEVICEMODE) ?: "0" }
    private val houseId: Int by lazy { requireArguments().getInt(HOUSE_ID_KEY, -1) }

    private val viewModel: OutletControlViewModel by Di.inject()

    /**
     * Only onStopTrackingTouch reports to the view model, so a drag sends one setBrightness call
     * with the final position instead of one call per step.
     */
    private fun initUi() {
        outletBinding.brightSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                return
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                return
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let {
                    viewModel.setBrightness(it)
                }
            }
        })
        outletBinding.ivTurnOn.setOnClickListener { viewModel.togglePower() }
    }

    /**
     * Sets the color of the seekbar according to the current wattage
     */
    private fun applyBrightnessColor(mainColor: Int, powerOn: Boolean) {

        // Assumes the seekbar's progress drawable is a LayerDrawable with layers tagged progress
        // and background; otherwise the cast or the following setColorFilter calls throw.
        val progressDrawable = (outletBinding.brightSb.progressDrawable as LayerDrawable)
        val progressPart = progressDrawable.findDrawableByLayerId(android.R.id.progress)
        val backgroundPart = progressDrawable.findDrawableByLayerId(android.R.id.background)

        // When the power is off, the theme color black_8 is composited over mainColor, so the off
        // state is drawn in a different tone from the on state.
        val adjustedMainColor =
            if (powerOn) mainColor else ColorUtils.compositeColors(
                ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.black_8),
                mainColor
            )
        progressPart.setColorFilter(adjustedMainColor, PorterDuff.Mode.SRC)
        // The track behind the progress keeps mainColor at alpha 85 out of 255, whatever the power
        // state.
        backgroundPart.setColorFilter(ColorUtils.setAlphaComponent(mainColor, 85), PorterDuff.Mode.SRC)
        progressDrawable.setDrawableByLayerId(android.R.id.progress, progressPart)
        progressDrawable.setDrawableByLayerId(android.R.id.background, backgroundPart)
    }

    /**
     * Passes the identifiers under literal string keys and always opens timers in
     * TimerMode.DEFAULT.
     */
    private fun openTimers() {
        val intent = Intent(activity, TimersActivity::class.java)
        intent.putExtra("id", naturalId)
        intent.putExtra("HOUSE_ID_KEY", houseId)
        intent.putExtra("isGroupKey", isGroup)
        intent.putExtra("TIMER_MODE_KEY", TimerMode.DEFAULT)
        startActivity(intent)
    }

    /**
     * Maps the current power draw to an indicator color
     */
    private fun powerColor(power: Float): Int = when {
        // The checks run in order and the first match wins. For example, a power of 300 fails the
        // first three checks and passes power < 500, giving device_green, while 2500 or more falls
        // through to the error background color.
        power < 0.1 -> ThemeColorsRepository.primaryColor(activity)
        power < 150.toFloat() -> ThemeColorsRepository.primaryDarkColor(activity)
        power < 250.toFloat() -> ContextCompat.getColor(requireActivity(), R.color.device_greener)
        power < 500.toFloat() -> ContextCompat.getColor(requireActivity(), com.valsavo.client.theme.R.color.device_green)
        power < 1000.toFloat() -> ContextCompat.getColor(requireActivity(), com.valsavo.client.theme.R.color.device_yellow)
        power < 2000.toFloat() -> ContextCompat.getColor(requireActivity(), com.valsavo.client.theme.R.color.device_orange)
        power < 2500.toFloat() -> ContextCompat.getColor(requireActivity(), com.valsavo.client.theme.R.color.device_red)
        else -> ContextCompat.getColor(requireActivity(), com.valsavo.client.theme.R.color.snackbarErrorBackground)
    }

    /**
     * Holds the pending delayed progress update, so a newer update can cancel it before it fires.
     */
    private var job: Job? = null
    /**
     * Waits 1000 ms before moving the seekbar. Values that arrive faster than that replace one
     * another, and only the last is shown.
     */
    private val setUiProgressJob = { powerOn: Boolean, onBrightness: Int, offBrightness: Int ->
        lifecycleScope.launch {
            delay(1000)
            outletBinding.brightSb.progress = if (powerOn) onBrightness else offBrightness
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the code openSettings uses for both settings screens.
        if (requestCode == 1 && data?.getBooleanExtra("isDelete", false) == true) {
            dismiss()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() = dismiss()

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume, not only the first time.
        viewModel.subscribeDevice(naturalId, deviceMode, isGroup)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        lifecycleScope.launch {
            // Collection pauses when the fragment drops below STARTED and restarts from the flow's
            // current state when it is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.name.collect {
                    deviceInfoBinding.deviceTitle.text = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.image.collect {
                    val icon = deviceInfoBinding.icon
                    Coil.imageLoader(icon.context)
                        .enqueue(ImageRequest.Builder(icon.context).data(it).target(icon).build())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped, so the button and subtitle stay as they are until the
                // power state is known.
                viewModel.powerOn
                    .filterNotNull()
                    .collect {
                        val ivTurnOn = outletBinding.ivTurnOn
                        if (it) {
                            Coil.imageLoader(ivTurnOn.context).enqueue(
                                ImageRequest.Builder(ivTurnOn.context).data(R.drawable.ic_power_active)
                                    .target(ivTurnOn).build()
                            )
                            deviceInfoBinding.deviceSubtitle.text = getString(R.string.turn_off_label)
                        } else {
                            Coil.imageLoader(ivTurnOn.context).enqueue(
                                ImageRequest.Builder(ivTurnOn.context).data(R.drawable.ic_power)
                                    .target(ivTurnOn).build()
                            )
                            deviceInfoBinding.deviceSubtitle.text = getString(R.string.light_switch_turnon_title)
                        }
                    }
            }
        }

        // combine emits only after each of the three flows has produced a non-null value, and
        // after that on any change. This chain runs in lifecycleScope without repeatOnLifecycle,
        // so it keeps running while the fragment is stopped.
        combine(
            viewModel.powerOn.filterNotNull(),
            viewModel.onBrightness.filterNotNull(),
            viewModel.offBrightness.filterNotNull()
        ) { powerOn, onBrightness, offBrightness ->
            job?.cancel()
            job = setUiProgressJob(powerOn, onBrightness, offBrightness)
        }
            .onStart {
                // onStart runs before combine collects its sources. It waits for the first
                // non-null value of each flow and sets the progress at once, without the
                // one-second delay. The first combined emission then schedules the same value
                // again.
                val powerOn = viewModel.powerOn.filterNotNull().first()
                val onBrightness = viewModel.onBrightness.filterNotNull().first()
                val offBrightness = viewModel.offBrightness.filterNotNull().first()
                outletBinding.brightSb.progress =
                    if (!powerOn) offBrightness else onBrightness
            }.launchIn(lifecycleScope)

        // Unlike the flows above, hasPower and power are not filtered, so this combine fires as
        // soon as all three have emitted once.
        combine(viewModel.powerOn.filterNotNull(), viewModel.hasPower, viewModel.power) { powerOn, hasPower, power ->
            if (!hasPower) {
                // Without a power reading, the wattage views are hidden and the seekbar color is
                // left unchanged.
                outletBinding.wattValue.visibility = View.GONE
                outletBinding.wattText.visibility = View.GONE
            } else {
                outletBinding.wattText.visibility = View.VISIBLE
                outletBinding.wattValue.visibility = View.VISIBLE
                if (powerOn) {
                    outletBinding.wattText.alpha = 1f
                    outletBinding.wattValue.alpha = 1f
                    // A reading of 0.5 shows "<1". Readings of 0.1 or less, such as 0.05, fall to
                    // toInt and show "0", and 12.7 shows "12".
                    if (power > 0.1 && power < 1) {
                        outletBinding.wattValue.text = "<1"
                    } else outletBinding.wattValue.text = power.toInt().toString()
                } else {
                    outletBinding.wattText.alpha = 0.5f
                    outletBinding.wattValue.alpha = 0.5f
                    // While the power is off, the text shows "0", but the color below is still
                    // derived from the reported power.
                    outletBinding.wattValue.text = "0"
                }
                // The seekbar color follows the wattage band from powerColor, and is toned by
                // applyBrightnessColor when the power is off.
                applyBrightnessColor(powerColor(power), powerOn)
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the click listener, so the most recent access value
                // decides whether the settings icon opens settings or shows the no-rights toast.
                viewModel.accessOpenSetting.collect {
                    if (it) {
                        outletBinding.ivSettings.setOnClickListener {
                            openSettings()
                        }
                    } else {
                        outletBinding.ivSettings.setOnClickListener {
                            Toast.makeText(
                                context,
                                com.valsavo.client.strings.R.string.common_no_rights,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        outletBinding.ivTimers.setOnClickListener { openTimers() }
    }

    fun openSettings() {
        // Groups and single devices open different settings screens with different extra keys.
        // Both use request code 1, which onActivityResult checks for the delete result.
        if (isGroup) {
            val intent = Intent(requireActivity(), GroupmentSettingsActivity::class.java)
                .putExtra("groupIdKey", naturalId)
            startActivityForResult(intent, 1)
        } else {
            lifecycleScope.launch {
                val intent = Intent(this@OutletControlFragment.activity, DeviceSettingsActivityNew::class.java)
                    .putExtra("naturalId", naturalId)
                    .putExtra("deviceModeKey", deviceMode)
                startActivityForResult(intent, 1)
            }
        }
    }
}
