/*
 * Shows the control buttons under a camera or intercom view: a snapshot button, a door lock button
 * for intercom doors, and a mute toggle for other camera types. The arguments set by newInstance
 * choose which door interactor the view model receives and which buttons appear. onViewCreated
 * wires the listeners in initUi and starts collecting the view model's door state. Unless the type
 * is an intercom door, it also collects the mute and sound-visibility flows of the activity-scoped
 * watch view model. Touch handlers set the pressed state themselves and call performClick, so the
 * click listeners run from inside the touch handling.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.databinding.FragmentControlCameraB2bBinding
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.DoorState
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.camera.IOTCameraOpeningDoorInteractor
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.intercom.IntercomOpeningDoorInteractor
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment.Companion.settingPerformHapticFeedback
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchViewModel
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.hasExternalDirectoryPermission
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ControlFragment : Fragment(R.layout.fragment_control_camera_b2b) {

    private val binding: FragmentControlCameraB2bBinding by viewBinding(CreateMethod.BIND)

    /**
     * Throws IllegalStateException when arguments or the key are missing. It is first read when
     * the view model is created or when initUi runs.
     */
    private val cameraType by lazy {
        arguments?.getString(CAMERA_TYPE_KEY) ?: error("Value $CAMERA_TYPE_KEY null")
    }
    /**
     * Read with Bundle.get and cast, so an absent key gives null and a non-String value fails the
     * cast; the same holds for idV5 and naturalId.
     */
    private val houseIdV5 by lazy {
        arguments?.get("houseIdV5") as String?
    }
    private val idV5 by lazy {
        arguments?.get("deviceIdV5") as String?
    }
    private val naturalId by lazy {
        arguments?.get("naturalId") as String?
    }

    /**
     * IOTCloudCamera and IntercomDoor each get the three ids and their own door interactor, in
     * that order. Any other type gets four nulls.
     */
    private val viewModel: ControlViewModel by viewModel {
        when (cameraType) {
            DeviceType.IOTCloudCamera.toString() -> {
                val interactor: IOTCameraOpeningDoorInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    idV5,
                    houseIdV5,
                    interactor,
                )
            }

            DeviceType.IntercomDoor.toString() -> {
                val interactor: IntercomOpeningDoorInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    idV5,
                    houseIdV5,
                    interactor,
                )
            }

            else -> {
                parametersOf(null, null, null, null)
            }
        }
    }

    /**
     * Scoped to the host activity, so the mute and sound-button state come from the instance the
     * activity holds rather than one owned by this fragment.
     */
    private val iotCameraWatchViewModel by activityViewModel<IOTCameraWatchViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the answer is handled in onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun takeSnapshot() {
        // Does nothing if the host activity does not implement TakeSnapshot.
        requireActivity().let { it as? TakeSnapshot }?.snapshot()
    }

    private fun initUi() {
        with(binding.buttonsLay) {
            // Any exception thrown by the handler yields false, so the event falls back to the
            // view's default handling.
            layPicture.setOnTouchListener { v, event ->
                runCatching { handlePictureTouch(event, v) }.getOrDefault(false)
            }
            // Reached through the performClick call in handlePictureTouch, since that handler
            // consumes the event. Exceptions, including a detached fragment, are swallowed.
            layPicture.setOnClickListener {
                runCatching {
                    if (requireActivity().hasExternalDirectoryPermission()) {
                        takeSnapshot()
                    } else {
                        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }

            // The door button is shown and wired only for IntercomDoor; for every other type it
            // stays hidden without a listener.
            layOpenDoor.isVisible = cameraType == DeviceType.IntercomDoor.toString()

            if (layOpenDoor.isVisible) {
                layOpenDoor.setOnClickListener { view ->
                    runCatching { viewModel.openDoor(context) }
                    with(AndroidUtils) { view.hapticFeedback() }
                }
            }
        }
    }

    /**
     * On DOWN it presses the layout, icon and label together. On UP or CANCEL it releases them and
     * clicks, so a cancelled gesture also triggers a snapshot. It returns true for those actions
     * and false for any other, such as MOVE.
     */
    private fun handlePictureTouch(event: MotionEvent, view: View): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.settingPerformHapticFeedback()
                with(binding.buttonsLay) {
                    layPicture.isPressed = true
                    controlPictureIc.isPressed = true
                    tvPicture.isPressed = true
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.settingPerformHapticFeedback()
                with(binding.buttonsLay) {
                    layPicture.isPressed = false
                    controlPictureIc.isPressed = false
                    tvPicture.isPressed = false
                }
                view.performClick()
                return true
            }
        }
        return false
    }

    /**
     * Sets the pressed state the opposite way to handlePictureTouch: DOWN clears it and UP sets it
     * before clicking. CANCEL and other actions return false and leave the pressed state as it
     * was.
     */
    private fun handleSoundTouch(event: MotionEvent, view: View): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.settingPerformHapticFeedback()
                with(binding.buttonsLay) {
                    laySound.isPressed = false
                    controlSoundIc.isPressed = false
                    tvSound.isPressed = false
                }
            }

            MotionEvent.ACTION_UP -> {
                view.settingPerformHapticFeedback()
                with(binding.buttonsLay) {
                    laySound.isPressed = true
                    controlSoundIc.isPressed = true
                    tvSound.isPressed = true
                }
                view.performClick()
            }

            else -> return false
        }
        return true
    }

    /**
     * The Job returned is the one from the last launch, the sound-visibility collector, because it
     * is the final expression of the with block.
     */
    private fun observeSharedUi(): Job = with(binding.buttonsLay) {
        // Hidden until showSoundFlow emits; after that the flow alone decides visibility.
        laySound.isVisible = false

        // The touch handler consumes DOWN and UP, so toggleMute runs only through its performClick
        // call on UP.
        laySound.setOnTouchListener { view, event -> handleSoundTouch(event, view) }
        laySound.setOnClickListener {
            iotCameraWatchViewModel.toggleMute()
        }

        val isMuteFlow = iotCameraWatchViewModel.isMute()
        lifecycleScope.launch {
            // repeatOnLifecycle starts the collection at each STARTED and cancels it at STOPPED,
            // so no view updates arrive while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isMuteFlow.collect { isMute ->
                    binding.buttonsLay.laySound.isSelected = !isMute
                    binding.buttonsLay.controlSoundIc.isSelected = !isMute
                    binding.buttonsLay.tvSound.isSelected = !isMute
                }
            }
        }

        val showSoundFlow = iotCameraWatchViewModel.isShowSoundButton()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                showSoundFlow.collect { showSound ->
                    binding.buttonsLay.laySound.isVisible = showSound

                    // Defence and record buttons stay hidden in both cases
                    if (showSound) {
                        binding.buttonsLay.layDefence.visibility = View.GONE
                        binding.buttonsLay.layRec.visibility = View.GONE
                    } else {
                        binding.buttonsLay.layDefence.isVisible = false
                        binding.buttonsLay.layRec.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * For Open and Close the icon rotates to 90 degrees in 150 ms, which leaves it edge-on. The
     * drawable is then swapped through Coil and the icon rotates out in another 150 ms, to 0
     * degrees for open and 180 for closed. The flow is collected for every camera type, even when
     * the door button is hidden.
     */
    private fun subscribeOpenDoor(): Job {
        val doorStateFlow = viewModel.doorState
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                doorStateFlow.collect { state ->
                    with(binding.buttonsLay) {
                        when (state) {
                            DoorState.Open -> {
                                controlOpenDoorIc.animate().rotationY(90f).setDuration(150)
                                    .withEndAction {
                                        // The swap is queued at the end of the first rotation, so
                                        // the image change happens while the icon is edge-on.
                                        Coil.imageLoader(controlOpenDoorIc.context).enqueue(
                                            ImageRequest.Builder(controlOpenDoorIc.context)
                                                .data(R.drawable.ic_lock_intercom_open)
                                                .target(controlOpenDoorIc)
                                                .build()
                                        )
                                        controlOpenDoorIc.animate().rotationY(0f).setDuration(150)
                                            .start()
                                    }.start()

                                // A toast is shown only when the door opens. The button label then
                                // offers closing.
                                showToast(resources.getString(R.string.intercom_open_mess))
                                tvOpenDoor.text = resources.getString(R.string.close)
                            }

                            DoorState.Close -> {
                                controlOpenDoorIc.animate().rotationY(90f).setDuration(150)
                                    .withEndAction {
                                        Coil.imageLoader(controlOpenDoorIc.context).enqueue(
                                            ImageRequest.Builder(controlOpenDoorIc.context)
                                                .data(R.drawable.ic_lock_intercom_closed)
                                                .target(controlOpenDoorIc)
                                                .build()
                                        )
                                        controlOpenDoorIc.animate().rotationY(180f).setDuration(150)
                                            .start()
                                    }.start()
                                // This label comes from the shared strings module, unlike the
                                // open-state label above.
                                tvOpenDoor.text =
                                    resources.getString(com.valsavo.client.strings.R.string.intercom_open_state)
                            }

                            is DoorState.Error -> {
                                // An error shows its message and leaves the icon and label
                                // unchanged.
                                showToast(state.message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suppressed because the touch listeners set in initUi and observeSharedUi call performClick
     * themselves.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        subscribeOpenDoor()
        // Intercom doors get no mute or sound-visibility collection. Their sound, defence and
        // record buttons are hidden directly instead.
        if (cameraType != DeviceType.IntercomDoor.toString()) {
            observeSharedUi()
        } else {
            with(binding.buttonsLay) {
                laySound.isVisible = false
                layDefence.isVisible = false
                layRec.isVisible = false
            }
        }

    }

    private fun onPermissionResult(isGranted: Boolean) {
        // A granted permission takes the snapshot straight away. A refusal shows a long toast and
        // does not ask again.
        if (isGranted) {
            takeSnapshot()
        } else {
            Toast.makeText(
                requireContext(),
                com.valsavo.client.strings.R.string.files_permission_required,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    companion object {

        private const val CAMERA_TYPE_KEY = "cameraType"

        /**
         * The bundle keys must match the ones the lazy properties read; the cameraType literal
         * equals CAMERA_TYPE_KEY. The values are non-null here, though the readers also accept
         * null.
         */
        @JvmStatic
        fun newInstance(
            naturalId: String,
            idV5: String,
            houseIdV5: String,
            cameraType: String
        ): ControlFragment {
            return ControlFragment().apply {
                arguments = bundleOf(
                    "naturalId" to naturalId,
                    "deviceIdV5" to idV5,
                    "houseIdV5" to houseIdV5,
                    "cameraType" to cameraType
                )
            }
        }
    }
}
