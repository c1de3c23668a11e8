/*
 * Shows a bottom sheet for controlling one dimmer: a power toggle, up and down steps, and a seek
 * bar for the level. Arguments set by newInstance supply the id, mode and house id that
 * parameterise the injected DimmerControlViewModel. User actions go one way into the view model,
 * and its flows come back through collectors that run only while the view is at least STARTED.
 * These collectors redraw the title, icon, power state, button states, level and settings access.
 */
package com.valsavo.client.modules.devices.control.dimmer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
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
import com.valsavo.client.databinding.FragmentDimmerDeviceBottomSheetControlBinding
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DimmerControlFragment : BaseBottomSheetFragment(R.layout.fragment_dimmer_device_bottom_sheet_control) {

    /**
     * Resolved on first use, so it needs the view to exist, because requireView throws before
     * onCreateView. The generated static bind(View) method is called by reflection on whichever
     * root applies.
     */
    private val binding: FragmentDimmerDeviceBottomSheetControlBinding by lazy {
        // with a base layout the content is the first child of the container
        val bindingRoot = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        FragmentDimmerDeviceBottomSheetControlBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, bindingRoot) as FragmentDimmerDeviceBottomSheetControlBinding
    }
    /**
     * Builds a new binding on every access by binding the included top-info layout found under the
     * content root.
     */
    private val topInfoBinding get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)

    /**
     * A missing argument falls back to an empty string rather than failing.
     */
    private val naturalId: String by lazy { requireArguments().getString(NATURAL_ID) ?: "" }
    private val deviceMode: String by lazy { requireArguments().getString(DEVICE_MODE_KEY) ?: "" }
    /**
     * getInt returns 0 when the key is absent.
     */
    private val houseId: Int by lazy { requireArguments().getInt(HOUSE_ID) }

    /**
     * The parameter lambda reads the argument-backed properties, so arguments must already be set,
     * as newInstance does.
     */
    private val viewModel: DimmerControlViewModel by Di.inject {
        parametersOf(naturalId, deviceMode, houseId)
    }

    override fun onBackPressed() {
        dismiss()
    }

    private fun initUi() {
        binding.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags update the label here, giving a live preview while dragging.
            // Programmatic progress set by the value collector arrives with fromUser false and is
            // skipped.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.tvValue.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The level is sent once per drag, when the finger lifts, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return
                viewModel.setValue(seekBar.progress)
            }
        })
        binding.ivPower.setOnClickListener { onPowerClicked(it) }
        binding.ivUp.setOnClickListener { onUpClicked(it) }
        binding.ivDown.setOnClickListener { onDownClicked(it) }
    }

    private fun onPowerClicked(view: View) {
        viewModel.togglePower()
    }

    private fun onUpClicked(view: View) {
        viewModel.up()
    }

    private fun onDownClicked(view: View) {
        viewModel.down()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before collection starts, so the first emitted values land on
        // views that are already wired.
        initUi()

        // Starts device updates for this id before the flows below are collected.
        viewModel.subscribeDevice(naturalId)

        // подписка на вью модель
        lifecycleScope.launch {
            // Each collector is cancelled when the lifecycle drops below STARTED and restarted on
            // return, so views are only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.name.collect {
                    topInfoBinding.deviceTitle.text = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Coil loads the image asynchronously into the icon view, and each new emission
                // enqueues a new request.
                viewModel.image.collect { image ->
                    val icon = topInfoBinding.icon
                    Coil.imageLoader(icon.context)
                        .enqueue(ImageRequest.Builder(icon.context).data(image).target(icon).build())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The power state drives both the button drawable and the subtitle text, so the
                // two always switch together.
                viewModel.powerOn.collect { on ->
                    if (on) {
                        val ivPower = binding.ivPower
                        Coil.imageLoader(ivPower.context).enqueue(
                            ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power_active).target(ivPower).build()
                        )
                        topInfoBinding.deviceSubtitle.text = getString(R.string.control_dimmer_power_on)
                    } else {
                        val ivPower = binding.ivPower
                        Coil.imageLoader(ivPower.context).enqueue(
                            ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power).target(ivPower).build()
                        )
                        topInfoBinding.deviceSubtitle.text = getString(R.string.control_dimmer_power_off)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downEnabled.collect { enabled ->
                    binding.ivDown.isEnabled = enabled
                    // A disabled step button is dimmed to 40% opacity. For example, when the level
                    // cannot go lower, ivDown is unclickable and faded.
                    binding.ivDown.alpha = if (enabled) 1f else 0.4f
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.upEnabled.collect { enabled ->
                    binding.ivUp.isEnabled = enabled
                    binding.ivUp.alpha = if (enabled) 1f else 0.4f
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Sets both the seek bar and the label, because the seek bar's own listener skips
                // label updates that do not come from the user.
                viewModel.value.collect { value ->
                    binding.progressSb.progress = value
                    binding.tvValue.text = value.toString()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission replaces the settings click listener, so the latest access value
                // decides what a tap does.
                viewModel.accessOpenSetting.collect { hasAccess ->
                    if (hasAccess) {
                        binding.ivSettings.setOnClickListener {
                            // The settings screen receives the id and mode under the string keys
                            // "naturalId" and "deviceModeKey".
                            startActivity(
                                Intent(activity, DeviceSettingsActivityNew::class.java)
                                    .putExtra("naturalId", naturalId)
                                    .putExtra("deviceModeKey", deviceMode)
                            )
                        }
                    } else {
                        binding.ivSettings.setOnClickListener {
                            Toast.makeText(
                                context,
                                com.valsavo.client.strings.R.string.common_no_rights,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Public, unlike the other keys, so code outside the class can read the same argument key.
         */
        const val NATURAL_ID = "id"
        private const val DEVICE_MODE_KEY = "deviceModeKey"
        private const val HOUSE_ID = "houseId"

        const val TAG = "DimmerControlFragment"

        /**
         * Builds the fragment with its argument bundle. Creating it any other way leaves the id
         * and mode empty and the house id at 0.
         */
        fun newInstance(naturalId: String, deviceMode: String, houseId: Int): DimmerControlFragment {
            return DimmerControlFragment().apply {
                arguments = bundleOf(
                    NATURAL_ID to naturalId,
                    DEVICE_MODE_KEY to deviceMode,
                    HOUSE_ID to houseId,
                )
            }
        }
    }
}
