/*
 * A bottom sheet for controlling one relay device or a group of them. `newInstance` packs the id,
 * mode, house id and group flag into arguments, which feed the injected `RelayControlViewModel`.
 * Taps on the power button go to `togglePower`. Name, image, power state, wattage and settings
 * access come back as flows and are drawn while the fragment is at least STARTED. Timers, device
 * settings and group settings open as separate activities. Both settings screens use request code
 * 1, and the sheet closes when that result carries `isDelete` or `dismiss_bottom_sheet`.
 */
package com.valsavo.client.modules.devices.control.relay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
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
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class RelayControlFragment : BaseBottomSheetFragment(R.layout.fragment_base_device_bottom_sheet_control) {
    // When the base layout wraps the content, the binding is taken from the container's first child
    private val binding = lazy {
        // `requireView()` throws when there is no view, so this lazy binding must not be read
        // before `onViewCreated`, and the first read happens in `initUi`.
        if (layout != null) {
            val view = requireView().findViewById<ViewGroup>(R.id.container)
            FragmentBaseDeviceBottomSheetControlBinding.bind(view.getChildAt(0))
        } else {
            FragmentBaseDeviceBottomSheetControlBinding.bind(requireView())
        }
    }

    private val naturalId by argNotNull<String>(NATURAL_ID)
    private val deviceMode by argNotNull<String>(DEVICE_MODE)
    private val houseId by argNotNull<Int>(HOUSE_ID_KEY)
    private val isGroup by argNotNull<Boolean>(IS_GROUP)

    /**
     * The parameters are read from the arguments only on first access to `viewModel`, so the
     * arguments must already be set, as `newInstance` does.
     */
    private val viewModel: RelayControlViewModel by Di.inject { parametersOf(naturalId, deviceMode, isGroup) }

    private val bottomSheetBinding get() = binding.value
    /**
     * This getter and the next create a new binding on every access. `bind` on the root finds the
     * included views by id, so both work only while those ids exist under the sheet's root.
     */
    private val topDeviceInfoBinding get() = BottomSheetTopDeviceInfoBinding.bind(bottomSheetBinding.root)
    private val outletControlBinding get() = IncludeOutletControlBinding.bind(bottomSheetBinding.root)

    companion object {
        private const val NATURAL_ID = "deviceId"
        private const val IS_GROUP = "isGroup"
        private const val DEVICE_MODE = "deviceMode"
        private const val HOUSE_ID_KEY = "house_id"

        // The keys written here are the ones the `argNotNull` delegates above read back. A
        // fragment created without this method has none of them.
        fun newInstance(naturalId: String, group: Boolean, deviceMode: String, houseId: Int): RelayControlFragment {
            return RelayControlFragment().apply {
                this.arguments = Bundle().apply {
                    putString(NATURAL_ID, naturalId)
                    putBoolean(IS_GROUP, group)
                    putString(DEVICE_MODE, deviceMode)
                    putInt(HOUSE_ID_KEY, houseId)
                }
            }
        }

        const val TAG = "RelayControlFragment"
    }

    private fun initUi() {
        outletControlBinding.apply {
            // This hides the brightness slider and its labels from the outlet control layout. Only
            // the power button gets a handler here; the timers button gets one at the end of
            // `onViewCreated`.
            brightSb.isGone = true
            minBright.isGone = true
            maxBright.isGone = true
            backlightBrightnessTv.isGone = true

            ivTurnOn.setOnClickListener(::onPowerClick)
        }
    }

    private fun onPowerClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.togglePower()
    }

    private fun onTimersClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        openTimers()
    }

    private fun openGroupSettings() {
        // Request code 1 is the value `onActivityResult` checks before dismissing the sheet.
        startActivityForResult(
            Intent(requireActivity(), GroupmentSettingsActivity::class.java)
                .putExtra("groupIdKey", naturalId),
            1
        )
    }

    private fun openTimers() {
        Intent(activity, TimersActivity::class.java).apply {
            putExtra("id", naturalId)
            putExtra("HOUSE_ID_KEY", houseId)
            putExtra("isGroupKey", isGroup)
            // The timer screen gets `TWO_CHANNELED` when the view model reports two channels, and
            // `DEFAULT` otherwise.
            putExtra(
                "TIMER_MODE_KEY",
                if (viewModel.isTwoChanneled) TimerMode.TWO_CHANNELED else TimerMode.DEFAULT
            )
            putExtra("INVERT_CHANNELS", viewModel.isNeedToRevertChannels)
        }.also { startActivity(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null `data` makes both safe calls yield null rather than true, so the result falls
        // through to the superclass. Any other request code also falls through.
        if (requestCode == 1 && data?.getBooleanExtra("isDelete", false) == true) {
            dismiss()
        } else if (requestCode == 1 && data?.getBooleanExtra("dismiss_bottom_sheet", false) == true) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back closes the sheet directly instead of any default back handling.
     */
    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()

        val nameFlow = viewModel.name
        // Each flow gets its own coroutine. `repeatOnLifecycle(STARTED)` cancels collection at
        // `onStop` and starts it again at `onStart`.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                nameFlow.collect { name ->
                    topDeviceInfoBinding.deviceTitle.text = name
                }
            }
        }

        val imageFlow = viewModel.image
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                imageFlow.collect { image ->
                    topDeviceInfoBinding.icon.run {
                        load(image)
                    }
                }
            }
        }

        val powerOnFlow = viewModel.powerOn
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When power is true, the button shows the active icon and the subtitle reads
                // "turned on"; when false, the plain icon and "turned off".
                powerOnFlow.collect { power ->
                    if (power) {
                        outletControlBinding.ivTurnOn.run {
                            load(R.drawable.ic_power_active)
                        }
                        topDeviceInfoBinding.deviceSubtitle.text = getString(StringsR.string.turned_on)
                    } else {
                        outletControlBinding.ivTurnOn.run {
                            load(R.drawable.ic_power)
                        }
                        topDeviceInfoBinding.deviceSubtitle.text = getString(StringsR.string.turned_off)
                    }
                }
            }
        }

        // The view updates happen inside the combine transform, so this flow emits only Unit. It
        // draws nothing until the empty collect below runs it. `combine` first emits only once all
        // three flows have produced a value.
        val wattFlow = combine(
            viewModel.powerOn, viewModel.hasPower, viewModel.power
        ) { isPowerOn: Boolean, hasPower: Boolean, power: Float ->
            outletControlBinding.run {
                if (!hasPower) {
                    wattText.isGone = true
                    wattValue.isGone = true
                    // Without a power reading, the watt views are hidden and the guideline moves
                    // to the narrower offset. With one, it moves to the wider offset and the views
                    // are shown.
                    guideline5.setGuidelineBegin(
                        AndroidUtils.px(context, ThemeR.dimen.after_image_size)
                    )
                } else {
                    guideline5.setGuidelineBegin(
                        AndroidUtils.px(context, ThemeR.dimen.scan_summary_peek_large)
                    )

                    wattText.isVisible = true
                    wattValue.isVisible = true

                    if (isPowerOn) {
                        wattText.alpha = 1f
                        wattValue.alpha = 1f
                        // Values strictly between 0.1 and 1 show "<1". Otherwise `toInt`
                        // truncates: 0.5 gives "<1", 0.05 gives "0", 1.0 gives "1", and 23.7 gives
                        // "23". When the device is off, the value is always "0" at half opacity.
                        val isVeryLittlePower = power > 0.1 && power < 1.0f
                        wattValue.text = when (isVeryLittlePower) {
                            true -> "<1"
                            false -> "${power.toInt()}"
                        }
                    } else {
                        wattText.alpha = 0.5F
                        wattValue.alpha = 0.5F
                        wattValue.text = "0"
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The empty collector exists only to drive the side effects inside `wattFlow`'s
                // transform.
                wattFlow.collect { }
            }
        }

        val accessOpenSettingFlow = viewModel.getAccessOpenSetting()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission replaces the settings click listener, so the latest access value
                // decides between opening settings and showing the no-rights toast.
                accessOpenSettingFlow.collect { hasAccess ->
                    if (hasAccess) {
                        outletControlBinding.ivSettings.setOnClickListener { openSettings() }
                    } else {
                        outletControlBinding.ivSettings.setOnClickListener {
                            Toast.makeText(
                                context,
                                StringsR.string.common_no_rights,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        outletControlBinding.ivTimers.setOnClickListener(::onTimersClick)
    }

    /**
     * Groups go to group settings and return early. Single devices open the device settings
     * screen, passing natural id and mode, under the same request code 1 that `onActivityResult`
     * handles.
     */
    fun openSettings() {
        if (isGroup) {
            openGroupSettings()
            return
        }

        lifecycleScope.launch {
            startActivityForResult(
                Intent(activity, DeviceSettingsActivityNew::class.java)
                    .putExtra("naturalId", naturalId)
                    .putExtra("deviceModeKey", deviceMode),
                1
            )
        }
    }
}
