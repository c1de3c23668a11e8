/*
 * Hosts a camera control panel whose buttons (screenshot, alarm, mute, record and push-to-talk)
 * send requests to the injected view model. Each button's selected or pressed look is set from the
 * view model's state flows, so a tap changes it only once the matching flow emits. Screenshot and
 * record first check storage permission and request it if missing. Talk checks microphone
 * permission on each press. If that permission is permanently denied, a dialog offers the app's
 * system settings page. Toast messages from the view model are shown for as long as the view
 * exists.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.control

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFenrofenControlBinding
import com.valsavo.client.utils.isPermanentlyDenied
import com.valsavo.client.utils.isPermissionGranted
import com.valsavo.client.utils.requestRecordStoragePermission
import com.valsavo.client.utils.requestWriteStorage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenControlFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFenrofenControlBinding
    private val viewModel: FenrofenControlViewModel by Di.inject()
    /**
     * Keeps the last permission dialog so a second one is not stacked on top and so
     * checkAudioPermission can close it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Becomes true the first time the microphone request is sent and is passed to
     * isPermanentlyDenied; it is not saved, so a new fragment instance starts again at false.
     */
    private var audioPermissionRequested = false

    companion object {
        @JvmStatic
        fun newInstance(): FenrofenControlFragment {
            return FenrofenControlFragment()
        }
        /**
         * These codes tell the callbacks apart in onRequestPermissionsResult, so each must stay
         * distinct.
         */
        private const val PERMISSION_REQUEST_SCREENSHOT = 3
        private const val PERMISSION_REQUEST_RECORD = 2
        private const val PERMISSION_REQUEST_MICROPHONE = 1
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFenrofenControlBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFenrofenPhoto.setOnClickListener(::onScreenshotClick)
        binding.btnFenrofenAlert.setOnClickListener(::onAlarmClick)
        binding.btnFenrofenMute.setOnClickListener(::onMuteClick)
        binding.btnFenrofenRecord.setOnClickListener(::onRecordClick)
        binding.btnFenrofenTalk.setOnTouchListener(::onTalkTouch)
        // With false, the microphone permission is requested up front, but no settings dialog
        // appears if it is already permanently denied.
        checkAudioPermission(false)

        subscribeRecord()
        subscribeToast()
        subscribeTalk()
        subscribeMute()
        subscribeAlarm()

        viewModel.setMuteState()
    }

    private fun onScreenshotClick(v: View) {
        // When permission is missing, onRequestPermissionsResult takes the screenshot once it is
        // granted, so one tap is enough.
        if (isPermissionGranted(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            viewModel.getScreenShot()
        } else {
            requestWriteStorage(requireActivity(), PERMISSION_REQUEST_SCREENSHOT)
        }
    }

    private fun onAlarmClick(v: View) {
        // The view model gets the opposite of the current look; for a selected button it gets
        // onAlarmChanged(false), and the button flips only when alarmState emits.
        viewModel.onAlarmChanged(!v.isSelected)
    }

    private fun onMuteClick(v: View) {
        viewModel.setMute(!v.isSelected)
    }

    private fun onRecordClick(v: View) {
        // Unlike the screenshot, a granted storage request does not start recording by itself, so
        // the user taps again.
        if (isPermissionGranted(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            viewModel.setRecord(!v.isSelected)
        } else {
            requestRecordStoragePermission(requireActivity(), PERMISSION_REQUEST_RECORD)
        }
    }

    private fun onTalkTouch(v: View, event: MotionEvent): Boolean {
        return handleTalkEvent(event, v)
    }

    private fun subscribeAlarm() {
        // launchWhenStarted pauses the collector while the view is below STARTED, and the view
        // lifecycle scope cancels it when the view is destroyed, so binding is only touched while
        // it is valid.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.alarmState.collect {
                binding.btnFenrofenAlert.isSelected = it
            }
        }
    }

    private fun subscribeMute() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.muteState.collect {
                Timber.d("onMuteChanged subscribe $it")
                binding.btnFenrofenMute.isSelected = it
            }
        }
    }

    private fun subscribeRecord() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.recordState.collect {
                binding.btnFenrofenRecord.isSelected = it
            }
        }
    }

    private fun subscribeTalk() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.talkState.collect {
                // Talk uses isPressed rather than isSelected, so the button looks held down while
                // the flow reports true.
                binding.btnFenrofenTalk.isPressed = it
            }
        }
    }

    private fun subscribeToast() {
        // Plain launch collects messages for the whole life of the fragment view's scope, not only
        // while it is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messages.collect {
                Toast.makeText(this@FenrofenControlFragment.context, it, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_RECORD -> {
                if (grantResults.isNotEmpty()) {
                    val recordAccepted = grantResults[0]
                }
            }
            PERMISSION_REQUEST_MICROPHONE -> {
                if (grantResults.isNotEmpty()) {
                    val microphoneAccepted = grantResults[0]
                }
            }
            PERMISSION_REQUEST_SCREENSHOT -> {
                // An empty grantResults means the request was interrupted, and it is handled as
                // not granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.getScreenShot()
                }
            }
        }
    }

    private fun handleTalkEvent(event: MotionEvent, view: View): Boolean {
        // Returning true for ACTION_DOWN claims the gesture, so its UP or CANCEL reaches this
        // listener. Other actions, such as moves, return false and go to the view's own handling.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Talk starts only if the permission is already granted. Otherwise a request or
                // the settings dialog is shown, and the user must press again after granting.
                if (checkAudioPermission(true)) {
                    viewModel.startTalk() // start talk
                }
                // The touch listener consumes the event, so performClick is called by hand to keep
                // click and accessibility behaviour.
                view.performClick()
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // stopTalk runs on every release or cancel, even when the press did not start
                // talking.
                viewModel.stopTalk()
                view.performClick()
                true
            }
            else -> false
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is granted. Otherwise it returns false after showing the
     * dialog (if permanently denied and showDialogIfDenied), sending a request, or closing an open
     * dialog.
     */
    private fun checkAudioPermission(showDialogIfDenied: Boolean): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            // When permanently denied, no request is sent, because the system would not show its
            // prompt again.
            if (isPermanentlyDenied(requireActivity(), audioPermissionRequested)) {
                if (showDialogIfDenied) {
                    showAudioPermissionDialog()
                }
                return false
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                audioPermissionRequested = true
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    PERMISSION_REQUEST_MICROPHONE
                )
            } else {
                // Reached only if the permission became granted between the two checks, so any
                // open settings dialog is closed.
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
            }
            false
        }
    }

    private fun showAudioPermissionDialog() {
        // Repeated talk presses while the dialog is open do not build another one.
        if (dialog?.isShowing == true) return
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.audio_permission_required_cam)
            .setNegativeButton(R.string.common_cancel) { dialog, which ->
                onDialogCancel(dialog, which)
            }
            .setPositiveButton(R.string.go_settings) { dialog, which ->
                openAppSettings(dialog, which)
            }
            .show()
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's package name makes the settings intent open this
        // app's details page.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
