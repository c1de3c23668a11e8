/*
 * Shows and controls one dimmable device in a bottom sheet. The device id comes from the arguments
 * set by newInstance. onViewCreated wires the controls to the view model, subscribes it to that
 * id, then collects its flows to update the title, icon, power state, step buttons and brightness.
 * Buttons and the seek bar only call view model methods; apart from the label while dragging, the
 * screen changes only when those flows emit back. The settings button opens a separate activity
 * for the same id.
 */
package com.valsavo.client.ui.device.control.dimmer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.ui.settings.device.sensor.CCDeviceSettingsActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class DimmerControlFragment : BaseBottomSheetFragment(R.layout.fragment_dimmer_device_bottom_sheet_control) {

    override fun onDismissRequested() {
        dismiss()
    }

    /**
     * Lazy so the arguments are read only once the fragment exists; a missing id becomes an empty
     * string, but requireArguments still throws if no bundle was set.
     */
    private val deviceId: String by lazy { requireArguments().getString(ID) ?: "" }
    private val viewModel: DimmerControlViewModel by Di.inject()


    private fun bindViews() {
        requireView().findViewById<SeekBar>(R.id.progress_sb).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here, because programmatic changes from the
                // brightness flow write the label themselves.
                if (fromUser) {
                    requireView().findViewById<TextView>(R.id.tv_value).text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Brightness is sent once, when the thumb is released: dragging from 10 to 80 issues a
            // single setBrightness(80) rather than one call per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { viewModel.setBrightness(it) }
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_power).setOnClickListener(::onPowerClick)

        requireView().findViewById<ImageView>(R.id.iv_up).setOnClickListener(::onUpClick)

        requireView().findViewById<ImageView>(R.id.iv_down).setOnClickListener(::onDownClick)

        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener(::openSettings)
    }

    private fun onDownClick(view: View) {
        viewModel.dimDown()
    }

    private fun onUpClick(view: View) {
        viewModel.dimUp()
    }

    private fun onPowerClick(view: View) {
        viewModel.togglePower()
    }

    private fun openSettings(view: View) {
        // The id travels under the extra key "deviceIdKey".
        startActivity(
            Intent(activity, CCDeviceSettingsActivity::class.java)
                .putExtra("deviceIdKey", deviceId),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Listeners are bound first, then the subscription starts, so the controls exist before
        // the first emissions arrive.
        viewModel.subscribeDevice(deviceId)
        // The block runs once the fragment first reaches STARTED; each launchIn starts its
        // collector in lifecycleScope, so the collectors run until that scope is cancelled.
        lifecycleScope.launchWhenStarted {
            viewModel.deviceName.onEach {
                requireView().findViewById<TextView>(R.id.device_title).text = it
            }.launchIn(lifecycleScope)
            viewModel.deviceValue.onEach {
                // deviceValue emits a drawable resource id, which is shown as the device icon.
                requireView().findViewById<ImageView>(R.id.icon).setImageResource(it)
            }.launchIn(lifecycleScope)
            viewModel.powerState.onEach { isPowerOn ->
                if (isPowerOn) {
                    requireView().findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power_active)
                    requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.if_binary_switch_state_on)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power)
                    requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.if_binary_switch_state_off)
                }
            }.launchIn(lifecycleScope)
            viewModel.canDecrease.onEach {
                requireView().findViewById<ImageView>(R.id.iv_down).isEnabled = it
                // A disabled step button is shown at 40% opacity and ignores clicks.
                requireView().findViewById<ImageView>(R.id.iv_down).alpha = if (it) 1f else 0.4f
            }.launchIn(lifecycleScope)
            viewModel.canIncrease.onEach {
                requireView().findViewById<ImageView>(R.id.iv_up).isEnabled = it
                requireView().findViewById<ImageView>(R.id.iv_up).alpha = if (it) 1f else 0.4f
            }.launchIn(lifecycleScope)
            viewModel.brightness.onEach {
                // Setting progress here fires onProgressChanged with fromUser false, so the next
                // line sets the label.
                requireView().findViewById<SeekBar>(R.id.progress_sb).progress = it
                requireView().findViewById<TextView>(R.id.tv_value).text = it.toString()
            }.launchIn(lifecycleScope)

        }
    }

    companion object {
        const val ID = "id"
        const val TAG = "DimmerControlFragment"

        /**
         * The id is stored under ID, where deviceId reads it back.
         */
        fun newInstance(id: String) = DimmerControlFragment().apply {
            arguments = bundleOf(ID to id)
        }
    }
}
