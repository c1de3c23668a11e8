/*
 * Shows a bottom sheet for controlling a roller device over either Wi-Fi or Z-Wave, chosen by the
 * isWifi argument. The arguments bundle built by newInstance feeds delegated properties, and those
 * build the view model with transport-specific value, info and calibration interactors. In
 * onViewCreated the view model's flows are collected at the STARTED state and pushed into the seek
 * bar, buttons, title and calibration views. Clicks and seek-bar releases go back to the view
 * model as commands. Closing always goes through dismiss, which leaves calibration before the
 * sheet is removed, and the offline dialog and the settings result both end there.
 */
package com.valsavo.client.modules.devices.control.roller

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.FragmentRollerDeviceBottomSheetControlBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerCalibrationInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerInfoInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerValueInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerCalibrationInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerValueInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.launchAndRepeatWithViewLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class RollerControlFragment :
    BaseBottomSheetFragment(R.layout.fragment_roller_device_bottom_sheet_control) {
    companion object {
        /**
         * Argument keys used by newInstance and read back by the argNotNull delegates below; the
         * house id key is the literal "houseId" in both places.
         */
        const val NATURAL_ID = "id"
        const val DEVICE_MODE = "deviceMode"
        const val IS_WIFI = "is_wifi"

        fun newInstance(
            naturalId: String,
            deviceMode: String,
            houseId: Int,
            isWifi: Boolean,
        ): RollerControlFragment {
            return RollerControlFragment().apply {
                arguments = bundleOf(
                    NATURAL_ID to naturalId,
                    DEVICE_MODE to deviceMode,
                    "houseId" to houseId,
                    IS_WIFI to isWifi
                )
            }
        }

        const val TAG = "RollerControlFragment"
    }

    // With a base layout the sheet content is the first child of its container
    internal val binding: FragmentRollerDeviceBottomSheetControlBinding by lazy {
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // Calls the generated static bind(View) reflectively; being lazy, it first runs on the
        // first access after the view exists, and the result is cached from then on.
        FragmentRollerDeviceBottomSheetControlBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, root) as FragmentRollerDeviceBottomSheetControlBinding
    }

    /**
     * Used only by openTimers, which takes the active house id from here rather than the houseId
     * argument.
     */
    val houseManager: HouseManager by Di.inject()

    internal val naturalId: String by argNotNull(NATURAL_ID)
    private val deviceMode: String by argNotNull(DEVICE_MODE)
    internal val houseId by argNotNull<Int>("houseId")
    /**
     * Falls back to false when the argument is absent, which selects the Z-Wave branch of the view
     * model.
     */
    private val isWifi by argNotNull(IS_WIFI, false)

    /**
     * Both branches pass the same six values in the same positional order, so the view model
     * receives an equivalent argument list whichever transport is used. The Z-Wave interactors
     * take the device's naturalId, deviceMode and houseId.
     */
    val viewModel: RollerControlViewModel by viewModel {
        if (isWifi) {
            // Only the Wi-Fi value interactor is parameterised, with naturalId alone; the info and
            // calibration interactors are injected without parameters.
            val valueInteractor: WifiRollerValueInteractor by Di.inject { parametersOf(naturalId) }
            val infoInteractor: WifiRollerInfoInteractor by Di.inject()
            val calibrationInteractor: WifiRollerCalibrationInteractor by Di.inject()
            parametersOf(
                naturalId,
                isWifi,
                deviceMode,
                valueInteractor,
                infoInteractor,
                calibrationInteractor
            )
        } else {
            val valueInteractor: ZWaveRollerValueInteractor by Di.inject { parametersOf(naturalId, deviceMode, houseId) }
            val infoInteractor: ZWaveDeviceInfoInteractor by Di.inject { parametersOf(naturalId, deviceMode, houseId) }
            val calibrationInteractor: ZWaveRollerCalibrationInteractor by Di.inject { parametersOf(naturalId, deviceMode, houseId) }
            parametersOf(
                naturalId,
                isWifi,
                deviceMode,
                valueInteractor,
                infoInteractor,
                calibrationInteractor
            )
        }
    }

    /**
     * Holds the coroutine that cycles the calibration progress texts; replaced by
     * startCalibrationAnimation and cancelled by stopCalibrationAnimation.
     */
    internal var job: Job? = null
    /**
     * Kept so showUnavailableDialog can skip creating a second dialog while one is still showing.
     */
    private var dialog: AlertDialog? = null


    /**
     * super.dismiss runs inside the launched coroutine after viewModel.exitCalibration returns, so
     * the sheet is removed only once calibration has been left.
     */
    override fun dismiss() {
        lifecycleScope.launch {
            viewModel.exitCalibration()
            super.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one openSettings uses; a true "isDelete" or "dismiss_bottom_sheet"
        // extra closes the sheet, and every other result goes to the superclass.
        if (requestCode ==1
            && data != null
            && data.getBooleanExtra("isDelete",false)
        ){
            dismiss()
        }
        else if (requestCode == 1 &&
            data != null &&
            data.getBooleanExtra("dismiss_bottom_sheet", false)
        ) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Routes back presses through dismiss so calibration is exited before closing.
     */
    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are installed before any flow is collected, so the views are wired when the
        // first values arrive.
        initUi()

        with(viewModel) {
            joystickType.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) {
                onJoystickTypeChanged(it)
            }

            name.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) {
                bottomSheetBinding.deviceTitle.text = it
            }

            image.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) {
                bottomSheetBinding.icon.setImageResource(it)
            }

            // The pair carries the position and whether to animate; the label shows the same
            // number, for example 40 gives progress 40 and text "40".
            value.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { (position, animate) ->
                binding.progressSb.setProgress(position, animate)
                binding.tvValue.text = position.toString()
            }

            pauseButton.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { state ->
                binding.ivPause.isSelected = state == RollerValueInteractor.Companion.ButtonState.ACTIVE
            }

            online.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { isOnline ->
                if (!isOnline) {
                    // Uses the current name value, so the dialog title shows whatever name has
                    // been received by then.
                    showUnavailableDialog(name.value)
                }
            }

            stateProgress.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { status ->
                when (status) {
                    RollerControlViewModel.STATE_NEED_CALIBRATION -> showCalibrationNeeded()
                    RollerControlViewModel.STATE_CALIBRATION_START -> startCalibrationAnimation()
                    // The loop is cancelled before the finished text is written; otherwise the
                    // next 800 ms tick would overwrite it with a progress message.
                    RollerControlViewModel.STATE_CALIBRATION_END -> {
                        stopCalibrationAnimation()
                        showCalibrationFinished()
                    }

                    else -> hideCalibrationNeeded()
                }
            }

            downButton.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { state ->
                binding.ivDown.isSelected = state == RollerValueInteractor.Companion.ButtonState.ACTIVE
            }

            upButton.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { state ->
                binding.ivUp.isSelected = state == RollerValueInteractor.Companion.ButtonState.ACTIVE
            }

            // The secondary progress shows the reported position alongside the primary position set
            // from value.
            value.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) { (progress, _) ->
                binding.progressSb.secondaryProgress = progress
            }

            accessOpenSetting.launchAndCollectIn(this@RollerControlFragment, Lifecycle.State.STARTED) {
                binding.ivSettings.isVisible = it
            }
        }
        // A second consumer of accessOpenSetting, run through the view lifecycle helper alongside
        // the visibility toggle above.
        launchAndRepeatWithViewLifecycle { collectSettingsVisible(viewModel.accessOpenSetting) }

        // Only the timers button is wired here; the other buttons are wired in initUi.
        binding.ivTimers.setOnClickListener(::onTimersClick)
    }

    /**
     * Started with request code 1 so that onActivityResult can recognise the settings screen's
     * result.
     */
    fun openSettings() {
        lifecycleScope.launch {
            startActivityForResult(
                Intent(activity, DeviceSettingsActivityNew::class.java)
                    .putExtra("naturalId", this@RollerControlFragment.naturalId)
                    .putExtra("deviceModeKey", deviceMode),1
            )
        }
    }

    /**
     * Binds a new BottomSheetTopDeviceInfoBinding on each access, looking up the header views from
     * the sheet binding's root.
     */
    val bottomSheetBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)


    private fun initUi() {
        // Timers are offered only for Wi-Fi rollers; for Z-Wave the button stays hidden.
        if (isWifi) {
            binding.ivTimers.isVisible = true
        } else {
            binding.ivTimers.isVisible = false
        }
        binding.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Only the release of a drag sends a value, so intermediate positions while dragging
            // are never sent; the label is updated at once rather than waiting for the value flow.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return

                binding.tvValue.text = seekBar.progress.toString()
                viewModel.setValue(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }
        })

        with(binding) {
            ivUp.setOnClickListener(::onUpClick)
            ivDown.setOnClickListener(::onDownClick)
            ivPause.setOnClickListener(::onPauseClick)
            viewMessageWarning.warningButton.setOnClickListener(::onCalibrateClick)

            // Fade animations applied whenever the calibration text switcher changes its shown
            // view.
            val animIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            val animOut = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            tvCalibrationSwitcher.inAnimation = animIn
            tvCalibrationSwitcher.outAnimation = animOut
        }
    }

    /**
     * Method-reference target for the timers button; the view argument is ignored.
     */
    private fun onTimersClick(v: View) {
        openTimers()
    }

    private fun openTimers() {
        lifecycleScope.launch {
            // The false flag and TimerMode.ROLLER are passed straight to TimersActivity.newIntent
            // along with the active house id.
            startActivity(
                TimersActivity.newIntent(
                    requireContext(),
                    naturalId,
                    houseManager.requireActiveHouse().id,
                    false,
                    TimerMode.ROLLER
                )
            )
        }
    }

    private fun onUpClick(view: View) {
        viewModel.up()
    }

    private fun onDownClick(view: View) {
        viewModel.down()
    }

    private fun onPauseClick(view: View) {
        viewModel.pause()
    }

    private fun onCalibrateClick(view: View) {
        viewModel.calibrate()
    }

    /**
     * Applies the same enabled flag and alpha to all six controls, so their disabled look stays
     * consistent.
     */
    private fun setControlsEnabled(isEnabled: Boolean, alpha: Float) {
        with(binding) {
            progressSb.isEnabled = isEnabled
            progressSb.alpha = alpha
            ivUp.isEnabled = isEnabled
            ivUp.alpha = alpha
            ivDown.isEnabled = isEnabled
            ivDown.alpha = alpha
            ivPause.isEnabled = isEnabled
            ivPause.alpha = alpha
            ivTimers.isEnabled = isEnabled
            ivTimers.alpha = alpha
            ivSettings.isEnabled = isEnabled
            ivSettings.alpha = alpha
        }

    }

    private fun disableControls() {
        // 0.2 alpha dims the controls while calibration runs.
        setControlsEnabled(false, 0.2f)
    }

    fun enableControls() {
        setControlsEnabled(true, 1.0f)
    }

    /**
     * Rotates only the up and down arrow images; the pause and other buttons keep their rotation.
     */
    private fun setArrowRotation(rotationDownArrow: Float, rotationUpArrow: Float) {
        with(binding) {
            ivDown.rotation = rotationDownArrow
            ivUp.rotation = rotationUpArrow
        }
    }

    /**
     * Called after stopCalibrationAnimation, so the loop can no longer replace this text.
     */
    fun showCalibrationFinished() {
        binding.calibrationProgressText.text =
            getString(com.valsavo.client.strings.R.string.calibrate_finished)
    }

    fun showUnavailableDialog(deviceName: String) {
        // Builds a new dialog only when none exists or the previous one is no longer showing, so
        // repeated offline values do not stack dialogs.
        if (dialog?.isShowing != true || dialog == null) {
            val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
            val binding = ValsavoInfoDialogBinding.bind(
                View.inflate(
                    requireActivity(),
                    R.layout.valsavo_info_dialog,
                    null
                )
            )
            binding.message.setText(com.valsavo.client.strings.R.string.dialog_unavailable_device_message)
            // Formats the header with Locale.US, inserting deviceName into the string resource's
            // placeholder.
            binding.title.text = String.format(
                Locale.US,
                getString(com.valsavo.client.strings.R.string.dialog_unavailable_device_header),
                deviceName
            )
            // Both the OK button and any dismissal of the dialog call onBackPressed, so closing
            // the dialog in any way also dismisses the sheet.
            dialog = dialogBuilder.setView(binding.root)
                .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                    onBackPressed()
                }.setOnDismissListener {
                    onBackPressed()
                }.create()
            dialog?.show()
        }
    }

    fun showCalibrationNeeded() {
        updateCalibrationViews(true)
    }

    fun hideCalibrationNeeded() {
        updateCalibrationViews(false)
    }

    /**
     * With needCalibration true, the warning is shown and the value label, text and seek bar are
     * hidden; false reverses that. The progress switcher is hidden in both cases.
     */
    private fun updateCalibrationViews(needCalibration: Boolean) {
        with(binding) {
            viewMessageWarning.warningMessage.isVisible = needCalibration
            tvValue.isVisible = !needCalibration
            tvText.isVisible = !needCalibration
            progressSb.isVisible = !needCalibration
            tvCalibrationSwitcher.isVisible = false
        }
    }

    fun startCalibrationAnimation() {
        // Controls stay disabled until stopCalibrationAnimation re-enables them.
        disableControls()
        binding.tvCalibrationSwitcher.isVisible = true
        binding.viewMessageWarning.warningMessage.isVisible = false
        // Shows the seek bar again, which showCalibrationNeeded had hidden.
        binding.progressSb.isVisible = true

        val messages = resources.getStringArray(
            com.valsavo.client.strings.R.array.title_calibration_progress
        )

        // Cancelling first ensures only one text loop runs if calibration start is emitted again.
        job?.cancel()
        // Cycles through the progress texts until cancelled
        job = lifecycleScope.launch {
            var i = 0
            while (true) {
                binding.calibrationProgressText.text = messages[i]
                // The index wraps modulo 4, so only the first four entries are used: at 0, 800,
                // 1600 and 2400 ms entries 0 to 3 are shown, and at 3200 ms entry 0 returns.
                i = (i + 1) % 4
                delay(800L)
            }
        }
    }

    /**
     * Reverses startCalibrationAnimation: controls back to full alpha, loop stopped and switcher
     * hidden.
     */
    fun stopCalibrationAnimation() {
        enableControls()
        job?.cancel()
        binding.tvCalibrationSwitcher.isVisible = false
    }

    fun onJoystickTypeChanged(joystickType: RollerControlViewModel.JoystickType?) {
        // Horizontal OUTSIDE turns both arrows to 90 degrees and INSIDE to 270; any other
        // direction, or a null type, leaves the rotation unchanged. Vertical resets both to 0.
        if (joystickType is RollerControlViewModel.JoystickType.Horizontal) {
            when (joystickType.directionArrow) {
                RollerControlViewModel.Direction.OUTSIDE -> {
                    setArrowRotation(90f, 90f)
                }

                RollerControlViewModel.Direction.INSIDE -> {
                    setArrowRotation(270f, 270f)
                }

                else -> Unit
            }
        } else if (joystickType == RollerControlViewModel.JoystickType.Vertical) {
            setArrowRotation(0f, 0f)
        }
    }

    /**
     * True only for a Wi-Fi device whose current joystick type is Horizontal; Z-Wave always gives
     * false.
     */
    fun isHorizontalJoystick(): Boolean =
        viewModel.joystickType.value is RollerControlViewModel.JoystickType.Horizontal && isWifi

}
