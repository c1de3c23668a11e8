/*
 * Shows and controls one device whose id comes from the fragment arguments. When the view is
 * created, the settings and timers buttons are wired up, the view model is initialized for the
 * device, and three view model flows are collected into the views: icon resource, name and an
 * integer state. applyState turns each state code into a label and sets whether the single
 * open/close button is enabled and which view model call it makes. The companion object builds
 * instances carrying the id and maps the same codes to labels for callers that only have
 * Resources.
 */
package com.valsavo.client.ui.device.control.crane

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.ui.settings.device.sensor.CCDeviceSettingsActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Bottom sheet controlling a ball valve ([DeviceType.Rf868BallValve_v2]):
 * shows its icon, name and state, and opens its settings and timers.
 */
class CraneControlFragment : BaseBottomSheetFragment(R.layout.fragment_crane_hub) {

    /**
     * Implements the base sheet's close hook by dismissing this dialog fragment.
     */
    override fun dismissSheet() {
        dismiss()
    }

    /**
     * Passes the device id and the Wi-Fi/RF type derived from the ball valve device type, then
     * starts the settings screen for a result with request code 3.
     */
    private fun startSettingsActivity() {
        startActivityForResult(
            Intent(activity, CCDeviceSettingsActivity::class.java)
                .putExtra(
                    "deviceIdKey",
                    deviceId,
                )
                .putExtra(
                    "deviceWifiRfKey",
                    DeviceType.getWifiRfType(DeviceType.Rf868BallValve_v2),
                ),
            3,
        )
    }

    /**
     * Opens timers for this single device, with the group flag false and the CRANE flag true.
     */
    fun openTimers() {
        val intent = Intent(activity, TimersActivity::class.java)
        intent.putExtra("id", deviceId)
        intent.putExtra("isGroupKey", false)
        intent.putExtra("CRANE", true)
        startActivity(intent)
    }

    private val viewModel: CraneControlViewModel by viewModel()

    /**
     * Codes 1 and 2 are the settled states, so only they enable the button, and the button offers
     * the opposite action. For example, 2 shows the opened label and a close button that calls
     * closeCrane. Codes 3 to 6 are in-progress states: the label changes, but the button is
     * disabled and its listener is removed.
     */
    private fun applyState(state: Int) {
        when (state) {
            1 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text = getString(R.string.title_crane_closed)

                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.text = getString(R.string.title_crane_open)
                action.isEnabled = true
                action.setOnClickListener { viewModel.openCrane() }
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text = getString(R.string.title_crane_opened)
                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.text = getString(R.string.title_crane_close)
                action.isEnabled = true
                action.setOnClickListener { viewModel.closeCrane() }
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text = getString(R.string.title_crane_closing)
                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.isEnabled = false
                action.setOnClickListener(null)
            }

            4 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text = getString(R.string.title_crane_opening)

                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.isEnabled = false
                action.setOnClickListener(null)
            }

            5 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text = getString(R.string.title_crane_cleaning)

                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.isEnabled = false
                action.setOnClickListener(null)
            }

            6 -> {
                requireView().findViewById<TextView>(R.id.crane_state).text =
                    getString(R.string.title_crane_calibrating)

                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.isEnabled = false
                action.setOnClickListener(null)
            }

            else -> {
                // Unknown codes only disable the button, so the state label keeps whatever text it
                // showed before.
                val action = requireView().findViewById<MaterialButton>(R.id.crane_open_close)
                action.isEnabled = false
                action.setOnClickListener(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settingsButton = requireView().findViewById<ImageView>(R.id.settings)
        settingsButton.setOnClickListener { startSettingsActivity() }

        // initCrane runs before any flow is subscribed, so the flows start after the view model
        // knows the device. Each launchIn starts its own coroutine in lifecycleScope. A failure in
        // one flow is logged by its catch, which ends only that flow and leaves the other two
        // running.
        lifecycleScope.launchWhenCreated {
            viewModel.initCrane(deviceId)

            viewModel
                .valueFlow
                .onEach {
                    // Each emitted value is used as a drawable resource id for the device icon.
                    requireView().findViewById<ImageView>(com.valsavo.client.R.id.crane_device_icon).setImageResource(it)
                }
                .catch { error ->
                    Timber.Forest.e(error)
                }.launchIn(lifecycleScope)

            viewModel
                .nameFlow
                .onEach {
                    requireView().findViewById<TextView>(com.valsavo.client.R.id.crane_title).text = it
                }
                .catch { error ->
                    Timber.Forest.e(error)
                }.launchIn(lifecycleScope)

            // Every emission sets the label and the whole button configuration again, so the UI
            // always shows the latest state code.
            viewModel
                .stateFlow
                .onEach { applyState(it) }
                .catch { error ->
                    Timber.Forest.e(error)
                }.launchIn(lifecycleScope)
        }


        val timersButton = requireView().findViewById<ImageView>(R.id.timers)
        timersButton.setOnClickListener { openTimers() }
    }

    /**
     * Read lazily on first use. It requires the "id" argument that newInstance sets, and the !!
     * throws if that argument is absent.
     */
    private val deviceId: String by lazy { requireArguments().getString(ID)!! }

    companion object {
        const val TAG = "CraneControlFragment"

        private const val ID = "id"

        /**
         * The only path in this class that sets the id argument that deviceId reads.
         */
        fun newInstance(id: String): CraneControlFragment {
            return CraneControlFragment().apply {
                arguments = Bundle().apply { putString(ID, id) }
            }
        }

        /**
         * Uses the same code-to-label table as applyState. For example, 4 returns the opening
         * label, while null or any code outside 1 to 6 returns an empty string.
         */
        fun getStateTitle(
            integer: Int?,
            resources: Resources,
        ): String {
            return when (integer) {
                1 -> {
                    resources.getString(R.string.title_crane_closed)
                }

                2 -> {
                    resources.getString(R.string.title_crane_opened)
                }

                3 -> {
                    resources.getString(R.string.title_crane_closing)
                }

                4 -> {
                    resources.getString(R.string.title_crane_opening)
                }

                5 -> {
                    resources.getString(R.string.title_crane_cleaning)
                }

                6 -> {
                    resources.getString(R.string.title_crane_calibrating)
                }

                else -> {
                    ""
                }
            }
        }
    }
}
