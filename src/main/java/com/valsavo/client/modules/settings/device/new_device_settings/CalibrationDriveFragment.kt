/*
 * A bottom sheet that lets the user set a ball valve drive's calibration offset with a symmetric
 * seekbar, and shows the valve's icon, name and open/close labels from the view model. A released
 * seekbar value or the reset button stores the value in offsetValue and starts a delayed job that
 * sends it to the view model after 2 seconds. Each new change cancels the job before it. If the
 * sheet pauses while a job is still waiting, the pending value is sent at once. View model flows
 * are collected only while the view is at least STARTED.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.CalibrationDriveFragmentBinding
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CalibrationDriveFragment : BaseBottomSheetFragment(R.layout.calibration_drive_fragment) {

    companion object {
        const val TAG = "CalibrationDriveFragment"
        /**
         * The arguments go under "naturalId" and "house_id", and the delegates below read these
         * same keys, so changing one side alone breaks the lookup.
         */
        fun newInstance(naturalId: String, houseId: Int) =
            CalibrationDriveFragment().apply {
                arguments = Bundle().apply {
                    putString("naturalId", naturalId)
                    putInt("house_id", houseId)
                }
            }
    }
    // With a wrapping base layout the content view is the container's first child
    private val binding by lazy {
        if (layout != null) {
            CalibrationDriveFragmentBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            CalibrationDriveFragmentBinding.bind(requireView())
        }
    }

    private val naturalId by argNotNull<String>("naturalId")

    private val houseId by argNotNull<Int>("house_id")

    /**
     * The view model receives naturalId, houseId and an interactor resolved from Di, as parameters
     * in that order.
     */
    private val viewModel by viewModel<CalibrationDriveViewModel> {
        val interactor: BallValveStateInteractor by Di.inject()
        parametersOf(naturalId, houseId, interactor)
    }

    /**
     * Holds the pending delayed send. It stays null until the first commit or reset.
     */
    private var offsetJob: Job? = null

    /**
     * Last committed signed offset. It changes only on reset or on a user release, never on
     * progress set by code.
     */
    private var offsetValue = 0

    override fun onPause() {
        super.onPause()
        // A job that is still active has not sent offsetValue yet, so it is cancelled and the
        // value is sent now instead of after the delay.
        if (offsetJob?.isActive == true) {
            offsetJob?.cancel()
            viewModel.setOffsetValueCrane(offsetValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar is symmetric around zero, with 45 as the largest absolute value.
        binding.offsetValueSeekbar.setMaxSymmetricProgressAbs(45)
        setCraneInfoUI()
        setListeners()
    }

    private fun setListeners() {
        with(binding) {
            btnReset.setOnClickListener {
                // Reset zeroes both the stored value and the bar, then restarts the delay, so 0 is
                // sent 2 seconds later unless another change comes first.
                this@CalibrationDriveFragment.offsetValue = 0
                offsetValueSeekbar.setProgress(0f)
                offsetJob?.cancel()
                offsetJob = startOffsetPauseJob()
            }

            offsetValueSeekbar.setOnProgressChangeListener { newValue, fromUser, isReleased ->
                offsetValue.setText("${newValue.absoluteValue}°")
                // Progress set by code, such as updates from offsetManualState, only refreshes the
                // label, so those updates never start a new send.
                if (!fromUser) return@setOnProgressChangeListener

                // While dragging, only the label follows the thumb. For example, releasing at -12
                // shows "12°" and commits -12.
                if (isReleased) {
                    this@CalibrationDriveFragment.offsetValue = newValue
                    offsetJob?.cancel()
                    offsetJob = startOffsetPauseJob()
                }
            }
        }
    }

    private fun startOffsetPauseJob(): Job {
        return lifecycleScope.launch {
            // The value is read when the delay ends, so several releases within 2000 ms send only
            // the last one.
            delay(2000L)
            viewModel.setOffsetValueCrane(offsetValue)
        }
    }

    private fun setCraneInfoUI() {
        with(viewModel) {
            // Each flow has its own coroutine because collect does not return. repeatOnLifecycle
            // stops collecting below STARTED and starts again when the view returns to STARTED.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    image.collect { icon ->
                        binding.craneDeviceIcon.load(icon)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    name.collect { craneName ->
                        binding.craneTitle.setText(craneName)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    offsetManualState.collect { offsetManual ->
                        binding.offsetValueSeekbar.setProgress(offsetManual.toFloat())
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // When invert is true the two label texts are swapped, so the open label shows
                    // the close string and the close label shows the open string.
                    invert.collect { invert ->
                        if(invert) {
                            binding.stateCraneOpen.setText(getString(R.string.crane_state_close))
                            binding.stateCraneClose.setText(getString(R.string.crane_state_open))
                        }
                        else{
                            binding.stateCraneOpen.setText(getString(R.string.crane_state_open))
                            binding.stateCraneClose.setText(getString(R.string.crane_state_close))
                        }
                    }
                }
            }
        }
    }
}
