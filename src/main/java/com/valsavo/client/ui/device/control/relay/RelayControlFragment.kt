/*
 * Shows a bottom sheet for controlling one relay device or a group of devices. It reads the device
 * id, group flag and channel from its arguments and subscribes the injected view model to that
 * device. It then mirrors the view model's name, signal icon, relay state and power readings onto
 * a shared control layout. Taps on the power, timers and settings icons either call the view model
 * or launch other screens, passing the same id and channel as intent extras. A settings screen
 * that returns an isDelete result closes the sheet.
 */
package com.valsavo.client.ui.device.control.relay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class RelayControlFragment : BaseBottomSheetFragment(R.layout.fragment_base_device_bottom_sheet_control) {

    companion object {
        const val TAG = "RelayControlFragment"
        const val ID = "id"
        const val IS_GROUP = "is_group"
        const val CHANNEL = "channel"

        /**
         * Create the fragment only through this factory. The lazy properties below read the
         * arguments with requireArguments and non-null assertions, so a fragment built without an
         * id or channel fails the first time either one is read.
         */
        fun newInstance(idKey: String, isGroup: Boolean, channel: String) = RelayControlFragment().apply {
            arguments = bundleOf(ID to idKey, IS_GROUP to isGroup, CHANNEL to channel)
        }
    }

    private val channelArg: String by lazy {
        requireArguments().getString(CHANNEL)!!
    }

    private val idArg: String by lazy {
        requireArguments().getString(ID)!!
    }

    private val isGroupArg: Boolean by lazy {
        // getBoolean returns false when the key is absent, so a missing flag is treated as a
        // single device.
        requireArguments().getBoolean(IS_GROUP)
    }

    private fun onTurnOnClicked(v: View) {
        viewModel.togglePower()
    }

    private fun onTimersClicked(v: View) {
        openTimers()
    }

    private fun onSettingsClicked(v: View) {
        openDeviceSettings()
    }

    private fun isGroup(): Boolean {
        return isGroupArg
    }

    /**
     * Uses request code 1, the same as the device settings launch, so onActivityResult handles
     * results from both screens with one check.
     */
    private fun openGroupSettings() {
        startActivityForResult(
            Intent(requireActivity(), GroupmentSettingsActivity::class.java)
                .putExtra("deviceIdKey", getDeviceId()), 1
        )
    }

    private fun getChannel() = channelArg

    private fun getDeviceId() = idArg

    private val viewModel: RelayControlViewModel by Di.inject()

    private fun setupViews() {
        // The shared layout includes a brightness slider and its two icons, which a relay does not
        // use, so they are hidden.
        requireView().findViewById<SeekBar>(R.id.bright_sb).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.minBright).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.maxBright).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.iv_turn_on).setOnClickListener(this::onTurnOnClicked)
        requireView().findViewById<ImageView>(R.id.iv_timers).setOnClickListener(this::onTimersClicked)
        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener(this::onSettingsClicked)
    }

    fun openDeviceSettings() {
        if (isGroup()) {
            openGroupSettings()
        } else {
            startActivityForResult(
                Intent(activity, WifiDeviceSettingsActivity::class.java)
                    .putExtra("deviceIdKey", getDeviceId())
                    .putExtra("deviceChannelKey", getChannel()), 1
            )
        }
    }

    /**
     * Extras use fixed string keys, which the timers screen must read under the same names.
     * INVERT_CHANNELS is always sent as true from here.
     */
    fun openTimers() {
        val intent = Intent(activity, TimersActivity::class.java)
        intent.putExtra("id", getDeviceId())
        intent.putExtra("isGroupKey", isGroup())
        intent.putExtra("CHANNEL", getChannel())
        intent.putExtra("INVERT_CHANNELS", true)
        startActivity(intent)
    }

    override fun closeSheet() {
        dismiss()
    }

    /**
     * Only a result for request code 1 whose data carries isDelete = true closes the sheet. Any
     * other result, including a null data intent, goes to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && data != null &&
            data.getBooleanExtra("isDelete", false)
        ) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // The channel string becomes a 0/1 index: "0" gives 0, and any other value, such as "1" or
        // "2", gives 1. This subscription is made again on every resume, on top of the one made in
        // onViewCreated.
        viewModel.subscribeDevice(getDeviceId(), if (getChannel() != "0") 1 else 0, isGroup())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        viewModel.subscribeDevice(getDeviceId(), if (getChannel() != "0") 1 else 0, isGroup())

        // The block starts once the fragment reaches the started state. Each flow is then
        // collected in lifecycleScope, so its collector lives as long as that scope.
        lifecycleScope.launchWhenStarted {
            viewModel.getDeviceName().onEach {
                requireView().findViewById<TextView>(R.id.device_title).text = it
            }.launchIn(lifecycleScope)

            viewModel.getSignalLevel().onEach {
                requireView().findViewById<ImageView>(R.id.icon).setImageResource(it)
            }.launchIn(lifecycleScope)

            // Relay state sets the power icon and the subtitle text. The watt display depends on
            // it separately, in the combined flow below.
            viewModel.getRelayState().onEach {
                if (it) {
                    requireView().findViewById<ImageView>(R.id.iv_turn_on)
                        .setImageResource(R.drawable.ic_power_active)
                    requireView().findViewById<TextView>(R.id.device_subtitle).text =
                        getString(R.string.if_binary_switch_state_on)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_turn_on)
                        .setImageResource(R.drawable.ic_power)
                    requireView().findViewById<TextView>(R.id.device_subtitle).text =
                        getString(R.string.if_binary_switch_state_off)
                }
            }.launchIn(lifecycleScope)

            // Runs again whenever any of the three flows emits, using the latest value of each.
            combine(
                viewModel.getRelayState(),
                viewModel.getPowerAvailable(),
                viewModel.getPowerValue()
            ) { relayState, powerAvailable, powerValue ->
                if (!powerAvailable) {
                    // Without a power reading, the watt views are removed and the guideline moves
                    // to 98dp. With a reading, it sits at 198dp to make room. The return skips the
                    // value formatting.
                    requireView().findViewById<TextView>(R.id.watt_value).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.watt_text).visibility = View.GONE
                    requireView().findViewById<Guideline>(R.id.guideline5)
                        .setGuidelineBegin(AndroidUtils.dpToPx(98))
                    return@combine
                } else {
                    requireView().findViewById<Guideline>(R.id.guideline5)
                        .setGuidelineBegin(AndroidUtils.dpToPx(198))
                    requireView().findViewById<TextView>(R.id.watt_text).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.watt_value).visibility = View.VISIBLE
                }

                if (relayState) {
                    requireView().findViewById<TextView>(R.id.watt_text).alpha = 1f
                    requireView().findViewById<TextView>(R.id.watt_value).alpha = 1f

                    // Small non-zero consumption is shown as "<1" rather than truncated to 0
                    if (powerValue > 0.1 && powerValue < 1f) {
                        requireView().findViewById<TextView>(R.id.watt_value).text = "<1"
                    } else {
                        // toInt truncates toward zero, so 12.7 shows "12". Values at or below 0.1,
                        // such as 0.05 or exactly 0.1, show "0" because they fail the check above.
                        requireView().findViewById<TextView>(R.id.watt_value).text = powerValue.toInt().toString()
                    }
                } else {
                    // With the relay off, the watt views are dimmed to half opacity and show "0",
                    // whatever power value was reported.
                    requireView().findViewById<TextView>(R.id.watt_text).alpha = 0.5f
                    requireView().findViewById<TextView>(R.id.watt_value).alpha = 0.5f

                    requireView().findViewById<TextView>(R.id.watt_value).text = "0"
                }
            }.launchIn(lifecycleScope)
        }
    }
}
