/*
 * Drives a camera control panel: a pan/tilt pad and a row of toggle buttons (picture, defence,
 * sound, record, microphone, siren). Taps on these go to ControlViewModel, and the view model's
 * flows send back each button's selected, visible and loading state. Each button pairs a touch
 * listener with a click handler. The touch listener gives haptic feedback, mirrors the pressed
 * look and turns a finished touch into performClick; the click handler then makes the view model
 * call. Direction pads start camera motion on press and stop it on release or cancel. Storage and
 * microphone permissions are requested on demand, and all wiring happens in onViewCreated because
 * the binding exists only while the view does.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.FragmentControlCameraBinding
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.recordPermissionNeverAskAgain
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ControlFragment : Fragment(R.layout.fragment_control_camera) {

    companion object {

        /**
         * Bundle keys shared by newInstance and the argNotNull delegates below; the "naturalId"
         * key is a bare literal in both places, so the two must be changed together.
         */
        const val CameraType = "cameraType"
        const val HouseId = "HouseId"

        @JvmStatic
        fun newInstance(cameraType: CameraUIConverter.CameraType, naturalId: String, houseId: Int) = ControlFragment().apply {
            arguments = bundleOf(
                CameraType to cameraType,
                "naturalId" to naturalId,
                HouseId to houseId
            )
        }

        /**
         * Only acts on API 23 and up; older devices get no feedback. FLAG_IGNORE_GLOBAL_SETTING
         * makes the click play even when the user has turned haptics off system-wide.
         */
        fun View.settingPerformHapticFeedback() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }

        /**
         * Same API guard and flag as settingPerformHapticFeedback, but with the long-press
         * pattern.
         */
        fun View.settingPerformHapticLongFeedback() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }
    }

    internal val binding by viewBinding<FragmentControlCameraBinding>()

    private val cameraType by argNotNull<CameraUIConverter.CameraType>(CameraType)

    private val houseId by argNotNull<Int>(HouseId)

    private val naturalId by argNotNull<String>("naturalId")

    /**
     * Arguments are positional, so their order must match the view model's constructor. Cameras
     * other than Fenrofen get four nulls, so the view model has to accept null for all of them.
     */
    private val viewModel by viewModel<ControlViewModel> {
        if (cameraType is CameraUIConverter.CameraType.Fenrofen) {
            // Both lazies are read at once through .value, so the dependencies are resolved when
            // the view model is created, not later.
            val cameraInteractor = Di.inject<FenrofenCameraInteractor>()
            val fenrofenPreferencesRepository = Di.inject<FenrofenPreferencesRepository>()
            parametersOf(cameraInteractor.value, fenrofenPreferencesRepository.value, naturalId, houseId)
        } else {
            parametersOf(null, null, null, null)
        }
    }

    /**
     * Kept so showAudioPermissionDialog can refuse to stack a second dialog while one is showing.
     */
    private var audioPermissionDialog: AlertDialog? = null
    /**
     * Becomes true just before the first system request and is passed to
     * recordPermissionNeverAskAgain on every later check.
     */
    private var audioPermissionRequested = false

    /**
     * The result is ignored, so after the user grants audio the mic must be tapped again before
     * talk starts.
     */
    private val audioPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Launched from the record button when storage permission is missing. On grant it toggles
     * recording from the button's current selection, the same as a tap would.
     */
    private val sensorPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.setRecord(!binding.buttonsLay.layRec.isSelected)
        } else {
            Toast.makeText(requireContext(), com.valsavo.client.strings.R.string.files_permission_required, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Launched from the picture button when storage permission is missing. On grant it takes the
     * screenshot the user asked for.
     */
    private val screenShotStoragePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.getScreenShot()
        } else {
            Toast.makeText(requireContext(), com.valsavo.client.strings.R.string.files_permission_required, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The vertical pad is also the full pad: vertical alone shows it with left/right made
     * invisible (still taking space), full shows all four. With no arguments both pads are hidden;
     * for example, vertical = true gives horizontal hidden, up/down visible, left/right invisible.
     */
    fun setControlsVisibility(horizontal: Boolean = false, vertical: Boolean = false, full: Boolean = false) {
        binding.controlsHorizontal.root.isVisible = horizontal
        binding.controlsHv.root.isVisible = full || vertical
        binding.controlsHv.controlLeft.isInvisible = !full
        binding.controlsHv.controlRight.isInvisible = !full
    }

    /**
     * Stops a running talk session whenever the fragment is hidden, so the microphone does not
     * stay open off screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            viewModel.stopTalk()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Same cleanup as onHiddenChanged, for when the host pauses instead of hiding.
     */
    override fun onPause() {
        viewModel.stopTalk()

        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The horizontal pad has only left and right arrows; up and down exist only on the
        // combined pad.
        with(binding.controlsHorizontal) {
            bindDirectionTouch(controlLeft, MotionCamera.Left)
            bindDirectionTouch(controlRight, MotionCamera.Right)
        }

        with(binding.controlsHv) {
            bindDirectionTouch(controlLeft, MotionCamera.Left)
            bindDirectionTouch(controlRight, MotionCamera.Right)
            bindDirectionTouch(controlUp, MotionCamera.Up)
            bindDirectionTouch(controlDown, MotionCamera.Down)
        }

        subscribeSirenAvailable()
        subscribeAvailableAlarm()
        // Asks for the microphone up front with needSettings = false, so a permanent denial stays
        // silent here and the settings dialog appears only on a mic tap.
        checkAudioPermission(needSettings = false)
        subscribeRecord()
        subscribeToast()
        subscribeTalk()
        subscribeSiren()
        subscribeMute()
        subscribeAlarm()
        subscribeJoystick()
        subscribeVoiceTalk()
        subscribeVoiceMute()
        subscribeVoiceTalkLoading()
        subscribeVoiceMuteLoading()


        with(binding.buttonsLay) {
            // Any exception in the picture handler makes the listener return false. On ACTION_DOWN
            // that leaves the view without the rest of the gesture, instead of crashing.
            layPicture.setOnTouchListener { v: View, event: MotionEvent ->
                runCatching {
                    handlePictureTouch(event, v)
                }.getOrElse {
                    false
                }
            }
            layPicture.clickWithDebounce {
                // runCatching drops any exception, such as requireActivity() throwing once the
                // fragment is detached.
                runCatching {
                    if (requireActivity().hasExternalDirectoryPermission()) {
                        viewModel.getScreenShot()
                    } else {
                        screenShotStoragePermissionRequest.launch(
                            WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            }

            layDefence.setOnTouchListener { v: View, event: MotionEvent ->
                handleDefenceTouch(event, v)
            }
            layDefence.clickWithDebounce {
                runCatching {
                    // The next state is the inverse of the current selection; the selection itself
                    // comes back from subscribeAlarm.
                    viewModel.setDefence(!it.isSelected)
                }
            }

            laySound.setOnTouchListener { v: View, event: MotionEvent ->
                handleSoundTouch(event, v)
            }
            laySound.clickWithDebounce {
                runCatching {
                    // Unlike the other toggles, the current selection is passed as is, without
                    // negation: selected means sound is on, so a tap mutes it.
                    viewModel.setMute(it.isSelected)
                }
            }

            layRec.setOnTouchListener { v: View, event: MotionEvent ->
                handleRecordTouch(event, v)
            }
            layRec.clickWithDebounce {
                runCatching {
                    if (requireActivity().hasExternalDirectoryPermission()) {
                        // The record selection is set only by subscribeRecord, so the button
                        // changes look once the view model reports the new state.
                        viewModel.setRecord(!it.isSelected)
                    } else {
                        sensorPermissionRequest.launch(
                            WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            }

            layMic.setOnTouchListener { v: View, event: MotionEvent ->
                handleMicTouch(event, v)
            }
            layMic.clickWithDebounce {
                runCatching {
                    // Talk is toggled only when permission is already granted. Otherwise
                    // checkAudioPermission has requested it or shown the dialog, and this tap does
                    // nothing more.
                    if (checkAudioPermission(needSettings = true)) {
                        if (it.isSelected) {
                            viewModel.stopTalk()
                        } else {
                            viewModel.startTalk()
                        }
                    }
                }
            }

            laySiren.setOnTouchListener { v: View, event: MotionEvent ->
                handleSirenTouch(event, v)
            }
            laySiren.clickWithDebounce {
                runCatching {
                    viewModel.setSiren(!it.isSelected)
                }
            }

        }
    }

    /**
     * Unlike the other buttons, the mic sends no click when the view is not clickable, so the user
     * still feels the haptic but nothing happens. ACTION_CANCEL is not consumed.
     */
    private fun handleMicTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            true
        }

        MotionEvent.ACTION_UP -> {
            v.settingPerformHapticFeedback()
            if (v.isClickable) {
                v.performClick()
            }
            true
        }

        else -> false
    }

    /**
     * Covers the mic, defence, picture, record and sound buttons and the four arrows of the
     * combined pad; the siren and the horizontal pad's arrows are not touched here.
     */
    fun setEnableButton(enable: Boolean) {
        with(binding) {
            buttonsLay.layMic.isEnabled = enable
            buttonsLay.layDefence.isEnabled = enable
                buttonsLay.layPicture.isEnabled = enable
            buttonsLay.layRec.isEnabled = enable
            buttonsLay.laySound.isEnabled = enable

            controlsHv.controlLeft.isEnabled = enable
            controlsHv.controlRight.isEnabled = enable
            controlsHv.controlUp.isEnabled = enable
            controlsHv.controlDown.isEnabled = enable
        }
    }

    /**
     * The pressed state is mirrored by hand on the container, icon and label, since the consumed
     * touch stream does not update it. Both UP and CANCEL release it, and only UP performs the click.
     */
    private fun handleDefenceTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layDefence.isPressed = true
            binding.buttonsLay.controlDefenceIc.isPressed = true
            binding.buttonsLay.tvDefence.isPressed = true
            true
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layDefence.isPressed = false
            binding.buttonsLay.controlDefenceIc.isPressed = false
            binding.buttonsLay.tvDefence.isPressed = false
            if (event.action == MotionEvent.ACTION_UP) v.performClick()
            true
        }

        else -> false
    }

    /**
     * Press handling for the picture button: the pressed look is mirrored on container, icon and
     * label, and the click is sent from both UP and CANCEL.
     */
    private fun handlePictureTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layPicture.isPressed = true
            binding.buttonsLay.controlPictureIc.isPressed = true
            binding.buttonsLay.tvPicture.isPressed = true
            true
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layPicture.isPressed = false
            binding.buttonsLay.controlPictureIc.isPressed = false
            binding.buttonsLay.tvPicture.isPressed = false
            v.performClick()
            true
        }

        else -> false
    }

    /**
     * Sound shows no pressed state of its own; only haptics and the click on UP are handled, and
     * CANCEL is left unconsumed.
     */
    private fun handleSoundTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            true
        }

        MotionEvent.ACTION_UP -> {
            v.settingPerformHapticFeedback()
            v.performClick()
            true
        }

        else -> false
    }

    /**
     * Mirrors the pressed look on the record container, icon and label, and calls performClick
     * from both UP and CANCEL.
     */
    private fun handleRecordTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layRec.isPressed = true
            binding.buttonsLay.controlRecIc.isPressed = true
            binding.buttonsLay.tvRec.isPressed = true
            true
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.layRec.isPressed = false
            binding.buttonsLay.controlRecIc.isPressed = false
            binding.buttonsLay.tvRec.isPressed = false
            v.performClick()
            true
        }

        else -> false
    }

    /**
     * Same pattern for the siren: pressed look on three views, click from both UP and CANCEL.
     */
    private fun handleSirenTouch(event: MotionEvent, v: View): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.laySiren.isPressed = true
            binding.buttonsLay.controlSirenIc.isPressed = true
            binding.buttonsLay.tvSiren.isPressed = true
            true
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            v.settingPerformHapticFeedback()
            binding.buttonsLay.laySiren.isPressed = false
            binding.buttonsLay.controlSirenIc.isPressed = false
            binding.buttonsLay.tvSiren.isPressed = false
            v.performClick()
            true
        }

        else -> false
    }

    /**
     * Motion runs for as long as the finger is down. CANCEL must also stop it, or the camera would
     * keep moving after the gesture is taken away, for example by a parent view.
     */
    private fun handleDirectionTouch(event: MotionEvent, v: View, motion: MotionCamera): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            v.settingPerformHapticFeedback()
            updateDirectionPressed(motion, true)
            viewModel.startCameraMotion(motion)
            true
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            v.settingPerformHapticFeedback()
            updateDirectionPressed(motion, false)
            viewModel.stopCameraMotion()
            true
        }

        else -> false
    }

    /**
     * Only the visible pad gets the pressed look, and the horizontal pad is checked first. An Up
     * or Down motion while the horizontal pad is showing changes nothing, because its up/down
     * slots are null.
     */
    private fun updateDirectionPressed(motion: MotionCamera, isPressed: Boolean) {
        if (binding.controlsHorizontal.root.isVisible) {
            with(binding.controlsHorizontal) {
                setDirectionPressedState(motion, isPressed, controlLeft, controlRight, null,null)
            }
        } else if (binding.controlsHv.root.isVisible) {
            with(binding.controlsHv) {
                setDirectionPressedState(motion, isPressed, controlLeft, controlRight, controlUp, controlDown)
            }
        }
    }

    /**
     * Null arguments are skipped by the safe calls, which lets a pad without an arrow for the
     * given motion be passed in.
     */
    private fun setDirectionPressedState(
        motion: MotionCamera,
        isPressed: Boolean,
        left: AppCompatImageView?,
        right: AppCompatImageView?,
        top: AppCompatImageView?,
        bottom: AppCompatImageView?
    ) {
        when (motion) {
            MotionCamera.Down -> bottom?.isPressed = isPressed
            MotionCamera.Left -> left?.isPressed = isPressed
            MotionCamera.Right -> right?.isPressed = isPressed
            MotionCamera.Up -> top?.isPressed = isPressed
        }
    }

    private fun bindDirectionTouch(control: View, motion: MotionCamera) {
        control.setOnTouchListener { v: View, event: MotionEvent ->
            handleDirectionTouch(event, v, motion)
        }
    }

    fun setMuteState() {
        viewModel.setFirstMuteState()
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it returns false after one
     * of two actions: showing the settings dialog (permanent denial with needSettings), or
     * launching the system request.
     */
    private fun checkAudioPermission(needSettings: Boolean): Boolean = if (hasPermission(RECORD_AUDIO)) {
        true
    } else {
        // The helper gets audioPermissionRequested so it can take into account whether this
        // fragment has already asked.
        val recordPermissionNeverAskAgain = requireActivity().recordPermissionNeverAskAgain(audioPermissionRequested)

        if (recordPermissionNeverAskAgain) {
            if (needSettings) {
                showAudioPermissionDialog()
            }
            false
        } else {
            if (!hasPermission(RECORD_AUDIO)) {
                audioPermissionRequested = true
                audioPermissionRequest.launch(RECORD_AUDIO)
            } else if (audioPermissionDialog?.isShowing == true) {
                audioPermissionDialog?.dismiss()
            }

            false
        }
    }

    /**
     * The negative button just dismisses; the positive one sends the user to this app's system
     * settings page, the only place a permanently denied permission can be granted.
     */
    private fun showAudioPermissionDialog() {
        if (audioPermissionDialog?.isShowing == true) return

        audioPermissionDialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(com.valsavo.client.strings.R.string.audio_permission_required_cam)
            .setNegativeButton(R.string.common_cancel, ::onPermissionDialogCancel)
            .setPositiveButton(com.valsavo.client.strings.R.string.go_settings, ::onOpenSettingsClick)
            .show()
    }

    private fun onPermissionDialogCancel(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onOpenSettingsClick(di: DialogInterface, i: Int) {
        // The "package" URI with this app's package name makes the details screen open for this
        // app rather than a generic list.
        Intent().apply {
            action = ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }.also { startActivity(it) }
    }

    /**
     * Selection is set on the container, icon and label together so their selected drawables and
     * colours stay consistent.
     */
    private fun subscribeAlarm() = viewModel.alarm.launchAndCollectIn(this) { value ->
        binding.buttonsLay.layDefence.isSelected = value
        binding.buttonsLay.controlDefenceIc.isSelected = value
        binding.buttonsLay.tvDefence.isSelected = value
    }

    /**
     * GONE rather than INVISIBLE, so a camera without alarm support gives the defence button's
     * space back to the rest of the row.
     */
    private fun subscribeAvailableAlarm() = viewModel.availableAlarm.launchAndCollectIn(this) { value ->
        binding.buttonsLay.layDefence.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Maps each joystick type to one layout; for example, Vertical shows only the up/down arrows
     * of the combined pad.
     */
    private fun subscribeJoystick() = viewModel.typeJoystick.launchAndCollectIn(this) { type ->
        when (type) {
            // Unsupported passes no flags, so both pads are hidden.
            TypeJoystick.Unsupported -> setControlsVisibility()
            TypeJoystick.Horizontal -> setControlsVisibility(horizontal = true)
            TypeJoystick.Vertical -> setControlsVisibility(vertical = true)
            TypeJoystick.FullControl -> setControlsVisibility(full = true)
        }
    }

    /**
     * Selection is the inverse of the mute flag. isMuted = false marks sound as selected, so the
     * next tap calls setMute(true).
     */
    private fun subscribeMute() = viewModel.mute.launchAndCollectIn(this) { isMuted ->
        Timber.d("onMuteChanged subscribe $isMuted")
        with(binding.buttonsLay) {
            laySound.isSelected = !isMuted
            controlSoundIc.isSelected = !isMuted
            tvSound.isSelected = !isMuted
        }
    }

    /**
     * Only the container's selection follows the flag; the record icon and label keep their own
     * state.
     */
    private fun subscribeRecord() = viewModel.record.launchAndCollectIn(this) {
        binding.buttonsLay.layRec.isSelected = it
    }

    private fun subscribeSiren() = viewModel.siren.launchAndCollectIn(this) {
        binding.buttonsLay.laySiren.isSelected = it
    }

    private fun subscribeSirenAvailable() = viewModel.sirenAvailable.launchAndCollectIn(this) {

    }

    /**
     * The mic click handler reads this selection to decide between startTalk and stopTalk.
     */
    private fun subscribeTalk() = viewModel.talk.launchAndCollectIn(this) {
        binding.buttonsLay.layMic.isSelected = it
    }

    /**
     * toast is a channel, so each message is consumed by one collector and shown once. Unlike the
     * other subscriptions, it is collected from the CREATED state.
     */
    private fun subscribeToast() = viewModel.toast.receiveAsFlow().launchAndCollectIn(this, Lifecycle.State.CREATED) {
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The voice mute state decides how the sound button is set up through
     * setupClickableLayoutByState, which can affect whether taps reach it.
     */
    private fun subscribeVoiceMute() = viewModel.voiceMute.launchAndCollectIn(this) {
        it.setupClickableLayoutByState(binding.buttonsLay.laySound)
    }

    /**
     * Loading indicator over the sound button, shown while its voice mute state is pending.
     */
    private fun subscribeVoiceMuteLoading() = viewModel.voiceMuteLoading.launchAndCollectIn(this) {
        binding.buttonsLay.laySoundLoading.isVisible = it
    }

    /**
     * Applies the voice talk state to the mic layout. handleMicTouch checks isClickable, so this
     * state can decide whether a mic tap fires at all.
     */
    private fun subscribeVoiceTalk() = viewModel.voiceTalk.launchAndCollectIn(this) {
        it.setupClickableLayoutByState(binding.buttonsLay.layMic)
    }

    /**
     * Loading indicator over the mic button, shown while the voice talk state is pending.
     */
    private fun subscribeVoiceTalkLoading() = viewModel.voiceTalkLoading.launchAndCollectIn(this) {
        binding.buttonsLay.layMicLoading.isVisible = it
    }
}
