/*
 * Shows a bottom sheet for one ball valve, identified by naturalId and houseId, that renders the
 * valve's image, name and state from a view model and sends open, close and clean commands back to
 * it. onViewCreated starts four collectors that push image, title, state and settings access into
 * the views. Each numeric state code passes through render into one of three view helpers. Those
 * helpers set the state label, its alarm icon, and the action button's text, enabled flag and
 * click handler. The companion builds instances with the argument keys the delegates read and maps
 * the same codes to labels without needing an instance.
 */
package com.valsavo.client.modules.devices.control.crane

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentCraneHubBinding
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CraneControlFragment : BaseBottomSheetFragment(R.layout.fragment_crane_hub) {

    /**
     * Resolved on first use, so it must only be touched once the view exists, since requireView
     * throws before that.
     */
    private val binding: FragmentCraneHubBinding by lazy {
        // When the base fragment wraps the layout, the binding root is the first child of its container
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // bind is a static method on the generated binding class, which is why the reflective call
        // passes a null receiver.
        FragmentCraneHubBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, root) as FragmentCraneHubBinding
    }

    /**
     * These keys must match the ones newInstance writes into the arguments bundle.
     */
    private val naturalId by argNotNull<String>("naturalId")
    private val houseId by argNotNull<Int>(HOUSE_ID_KEY)

    /**
     * The parameters are built when the view model is first requested, and they are passed by
     * position, so their order must match how the view model is declared for injection.
     */
    private val viewModel: CraneControlViewModel by viewModel {
        val interactor: BallValveStateInteractor by Di.inject()
        parametersOf(naturalId, houseId, interactor)
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels this collection when the fragment drops below STARTED and
        // restarts it on return, so views are not updated while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.image.collect {
                    val craneDeviceIcon = binding.craneDeviceIcon
                    // Every emitted value enqueues a fresh Coil request aimed at the same
                    // ImageView.
                    Coil.imageLoader(craneDeviceIcon.context).enqueue(
                        ImageRequest.Builder(craneDeviceIcon.context)
                            .data(it)
                            .target(craneDeviceIcon)
                            .build()
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.name.collect {
                    binding.craneTitle.text = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    render(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The listener is replaced on every emission, so the latest access flag decides
                // what a tap does; until the first emission this code sets no listener on the
                // button.
                viewModel.accessOpenSetting.collect {
                    if (it) {
                        binding.settings.setOnClickListener { openSettings() }
                    } else {
                        binding.settings.setOnClickListener { showNoAccess() }
                    }
                }
            }
        }
        // Unlike settings, the timers button does not depend on any flow and is wired once.
        binding.timers.setOnClickListener { openTimers() }
    }


    // Ball valve state codes as reported by the view model; unknown codes mean a position error
    private fun render(state: Int) {
        when (state) {
            // Code 0 leaves every view as the previous render or the layout left it.
            DEFAULT -> {
            }
            // Example: state 2 passes isOpen = true, so a tap on the action button calls
            // viewModel.close().
            2 -> {
                showStateWithAction(
                    stateText = getString(StringsR.string.title_crane_opened),
                    openCloseText = getString(StringsR.string.title_crane_pressed_open),
                    isOpen = true
                )
            }
            1 -> {
                showStateWithAction(
                    stateText = getString(StringsR.string.title_crane_closed),
                    openCloseText = getString(StringsR.string.title_crane_pressed_close),
                    isOpen = false
                )
            }
            3 -> {
                showStateLocked(
                    stateText = getString(StringsR.string.title_crane_closing)
                )
            }
            4 -> {
                showStateLocked(
                    stateText = getString(StringsR.string.title_crane_opening)
                )
            }
            5 -> {
                showStateLocked(
                    stateText = getString(StringsR.string.title_crane_cleaning)
                )
            }
            6 -> {
                showStateLocked(
                    stateText = getString(StringsR.string.title_crane_calibrating)
                )
            }
            // A failed close (7) wires the button like state 1, where a tap calls open. A failed
            // open (8) wires it like state 2, where a tap calls close. Both add the alarm icon.
            7 -> showClosingError()
            8 -> showOpeningError()
            else -> showPositionError()
        }
    }

    private fun showClosingError() {
        showStateWithAction(
            stateText = getString(StringsR.string.title_crane_fail_closing),
            leftIconStateText = R.drawable.ic_alarm,
            openCloseText = getString(StringsR.string.title_crane_pressed_close),
            isOpen = false
        )
    }

    private fun showOpeningError() {
        showStateWithAction(
            stateText = getString(StringsR.string.title_crane_fail_opening),
            leftIconStateText = R.drawable.ic_alarm,
            openCloseText = getString(StringsR.string.title_crane_pressed_open),
            isOpen = true
        )
    }

    /**
     * Reached for any code above 8 or below 0. Here the only action offered is a clean command.
     */
    private fun showPositionError() {
        binding.craneState.text = getString(StringsR.string.title_crane_fail_position)
        // compoundDrawablePadding is in pixels, so this is 20 px regardless of screen density.
        binding.craneState.compoundDrawablePadding = 20
        binding.craneState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alarm, 0, 0, 0)

        binding.craneOpenClose.text = getString(StringsR.string.title_crane_cleaning)
        binding.craneOpenClose.isEnabled = true
        binding.craneOpenClose.setOnClickListener {
            // Disabling before calling clean stops repeated taps from sending more commands; only
            // a later render that goes through showStateWithAction turns the button back on.
            binding.craneOpenClose.isEnabled = false
            viewModel.clean()
        }
    }

    /**
     * A leftIconStateText of 0 passes no drawable, which clears any left icon an earlier error
     * state set.
     */
    private fun showStateWithAction(
        stateText: String,
        @DrawableRes leftIconStateText: Int = 0,
        openCloseText: String,
        isOpen: Boolean
    ) {
        binding.craneState.text = stateText
        if (leftIconStateText != 0) {
            binding.craneState.compoundDrawablePadding = 20
        }
        binding.craneState.setCompoundDrawablesWithIntrinsicBounds(leftIconStateText, 0, 0, 0)

        binding.craneOpenClose.text = openCloseText
        binding.craneOpenClose.isEnabled = true
        // The handler captures isOpen, and each render replaces it, so a tap always acts on the
        // most recently rendered state.
        binding.craneOpenClose.setOnClickListener {
            if (isOpen) {
                viewModel.close()
            } else if (!isOpen) {
                viewModel.open()
            }
        }
    }

    /**
     * Used for the moving states 3 to 6. The button mirrors the state text and loses its listener,
     * so no command can be sent until a settled or error state arrives.
     */
    private fun showStateLocked(
        stateText: String
    ) {
        binding.craneState.text = stateText
        binding.craneState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.craneOpenClose.text = stateText
        binding.craneOpenClose.isEnabled = false
        binding.craneOpenClose.setOnClickListener(null)
    }

    private fun showNoAccess() {
        Toast.makeText(context, StringsR.string.common_no_rights, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts device settings for this valve with a mode extra, and requests a result under request
     * code 3.
     */
    internal fun openSettings() {
        startActivityForResult(
            Intent(
                activity,
                DeviceSettingsActivityNew::class.java
            )
                .putExtra("naturalId", naturalId)
                .putExtra("deviceModeKey", "0"),
            3
        )
    }

    private fun openTimers() {
        // Opens the timer screen in ball-valve mode for this device and house.
        startActivity(
            TimersActivity.newIntent(requireContext(), naturalId, houseId, false, TimerMode.BALL_VALVE)
        )
    }

    companion object {
        /**
         * Shared by render, which ignores this code, and mapStateToStr, which turns it into the
         * waiting-for-info label.
         */
        private const val DEFAULT = 0
        const val HOUSE_ID_KEY = "house_id"
        private const val PREFERENCE_NAME = "valsavo_ball_valve"

        /**
         * The arguments are set before the fragment is attached, so the argNotNull delegates can
         * read them when first accessed.
         */
        fun newInstance(naturalId: String, houseId: Int): CraneControlFragment {
            return CraneControlFragment().apply {
                val args = Bundle()
                args.putString("naturalId", naturalId)
                args.putInt(HOUSE_ID_KEY, houseId)
                arguments = args
            }
        }

        /**
         * A null state does not match DEFAULT, so it falls through to the position-failure label.
         * For example, both null and 9 return title_crane_fail_position, while 0 returns
         * connection_state_waiting_info.
         */
        fun mapStateToStr(state: Int?, resources: Resources): String {
            return when (state) {
                1 -> resources.getString(StringsR.string.title_crane_closed)
                2 -> resources.getString(StringsR.string.title_crane_opened)
                3 -> resources.getString(StringsR.string.title_crane_closing)
                4 -> resources.getString(StringsR.string.title_crane_opening)
                5 -> resources.getString(StringsR.string.title_crane_cleaning)
                6 -> {
                    resources.getString(StringsR.string.title_crane_calibrating)
                }
                7 -> resources.getString(StringsR.string.title_crane_fail_closing)
                8 -> resources.getString(StringsR.string.title_crane_fail_opening)
                DEFAULT -> resources.getString(StringsR.string.connection_state_waiting_info)
                else -> resources.getString(StringsR.string.title_crane_fail_position)
            }
        }

        const val TAG = "CraneControlFragment"


    }
}
