/*
 * Base screen for choosing a device's mode, where each concrete subclass supplies the view model.
 * The factory picks the subclass from the settings type and writes the device id, channel,
 * internal-setting flag and dry-relay flag into its arguments. Once the view exists, the modes are
 * loaded through the view model in a lifecycle coroutine, and a successful load is recorded. When
 * the view is destroyed while the activity finishes, the mode is saved, but only if that earlier
 * load succeeded.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

abstract class AbstractDeviceModeSelectorFragment : Fragment() {

    /**
     * Supplied by each subclass; the base class uses it both to load the modes and to save the
     * chosen mode.
     */
    abstract val viewModel: AbstractDeviceModeSelectorViewModel

    /**
     * newInstance always writes this argument, using 0 when no channel is given.
     */
    val channel by argNotNull(CHANNEL_KEY, 0)
    val deviceNaturalId by argNotNull<String>(DEVICE_NATURAL_ID_KEY)
    val isInternalSetting by argNotNull(IS_INTERNAL_SETTING_KEY, false)

    /**
     * Stays false if loading throws or is cancelled, so onDestroyView never saves a mode that was
     * not loaded.
     */
    private var modesLoaded = false

    override fun onDestroyView() {
        // Saves only when the whole activity is finishing and the modes were loaded, so configuration
        // changes and back-stack navigation that destroy the view do not save the mode.
        if (requireActivity().isFinishing && modesLoaded) {
            viewModel.saveMode()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Only a failure whose message is exactly "DEVICE_OFFLINE_ERROR" shows a toast and
            // closes the activity; any other failure shows its message in a toast.
            runCatching {
                viewModel.getAndHandleDeviceModes()
                // Runs only when the load returned without throwing, because an exception skips
                // this line.
                modesLoaded = true
            }.onFailure { exception ->
                if (exception.message == "DEVICE_OFFLINE_ERROR") {
                    Toast.makeText(
                        requireActivity(),
                        getString(com.valsavo.client.strings.R.string.error_device_offline),
                        Toast.LENGTH_LONG
                    ).show()
                    requireActivity().finish()
                } else if (exception !is CancellationException) {
                    Toast.makeText(
                        requireActivity(),
                        exception.localizedMessage.orEmpty(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {
        const val DEVICE_NATURAL_ID_KEY = "DEVICE_NATURAL_ID_KEY"
        const val IS_INTERNAL_SETTING_KEY = "IS_INTERNAL_SETTING_KEY"
        const val CHANNEL_KEY = "CHANNEL_KEY"
        const val IS_DRY_RELAY_KEY = "IS_DRY_RELAY_KEY"

        fun newInstance(
            devNaturalId: String,
            devModeSettingsType: DeviceModeSettingsType,
            channel: Int = 0,
            isInternalSetting: Boolean = false
        ): AbstractDeviceModeSelectorFragment {
            // Both one-channel relay types build the same fragment class; the dry-relay argument
            // written below is what tells them apart.
            val fragment = when (devModeSettingsType) {
                DeviceModeSettingsType.OneChannelRelayModeSettings -> OneChannelRelayModeSelectorFragment()
                DeviceModeSettingsType.OneChannelDryRelayModeSettings -> OneChannelRelayModeSelectorFragment()
                DeviceModeSettingsType.TwoChannelRelayModeSettings -> TwoChannelRelayModeSelectorFragment()
                DeviceModeSettingsType.RollerAdditionModeSettings -> RollerAdditionModeSelectorFragment()
                DeviceModeSettingsType.SimpleBinarySwitchModeSettings -> SimpleBinarySwitchModeSelectorFragment()
            }
            // IS_DRY_RELAY_KEY is true only for OneChannelDryRelayModeSettings, so
            // OneChannelRelayModeSettings gives the same fragment with this flag set to false.
            fragment.arguments = bundleOf(
                DEVICE_NATURAL_ID_KEY to devNaturalId,
                CHANNEL_KEY to channel,
                IS_INTERNAL_SETTING_KEY to isInternalSetting,
                IS_DRY_RELAY_KEY to (devModeSettingsType == DeviceModeSettingsType.OneChannelDryRelayModeSettings)
            )
            return fragment
        }
    }
}
