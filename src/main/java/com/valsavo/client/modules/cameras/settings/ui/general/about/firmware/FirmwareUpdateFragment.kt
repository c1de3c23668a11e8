/*
 * Shows the progress of a camera firmware update as one screen driven by a state stream from a
 * view model. The view model is built per camera type with the matching firmware interactor, plus
 * the camera's naturalId and houseId, which are read from the arguments that newInstance stores.
 * Once the view exists, the fragment collects firmwareUpdateState while started and maps each
 * state to one of four screen modes: installing, progress, complete or failed. Installing triggers
 * the first update start, and failure offers a retry button. The parent settings fragment is made
 * non-cancelable while installing and cancelable again on completion or failure.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about.firmware

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.FragmentCameraFirmwareUpdateBinding
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamFirmwareInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenFirmwareInteractor
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeFirmwareInteractor
import com.valsavo.client.utils.animText
import com.valsavo.client.utils.animateTo
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR

class FirmwareUpdateFragment :
    Fragment(R.layout.fragment_camera_firmware_update) {

    /**
     * Binds to the view the Fragment constructor already inflated from the layout instead of
     * inflating a new one.
     */
    private val binding by viewBinding<FragmentCameraFirmwareUpdateBinding>(CreateMethod.BIND)
    /**
     * These delegates read the bundle written by newInstance; the naturalId key is a bare literal
     * in both places, so the two must change together.
     */
    private val cameraType: CameraUIConverter.CameraType by argNotNull(CAMERA_TYPE_KEY)
    private val naturalId: String by argNotNull("naturalId")
    private val houseId: Int by argNotNull(HOUSE_ID_KEY)
    /**
     * Keeps the update from starting twice when Loading is collected again, for example after the
     * fragment drops below STARTED and collection restarts; it lives only in this instance, so a
     * recreated fragment starts at false.
     */
    private var updateStarted = false
    private val viewModel: FirmwareUpdateViewModel by viewModel {
        // Only Fenrofen, Gaozhi and Yoosee cameras are supported; any other type throws when the view
        // model is first accessed.
        when (cameraType) {
            is CameraUIConverter.CameraType.Fenrofen -> parametersOf(naturalId, houseId, Di.inject<FenrofenFirmwareInteractor>().value)
            is CameraUIConverter.CameraType.Gaozhi -> parametersOf(naturalId, houseId, Di.inject<INewCamFirmwareInteractor>().value)
            is CameraUIConverter.CameraType.Yoosee -> parametersOf(naturalId, houseId, Di.inject<YooseeFirmwareInteractor>().value)
            else -> error("Unknown cameraType")
        }
    }

    /**
     * Only entering gets the centered fade-in; for exit, null means no custom animation is
     * supplied from here.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransitionName()
        subscribeToUpdateState()
    }

    private fun applyTransitionName() {
        // Takes the first fragment in the parent's fragment manager and requires its view, so that
        // view must already exist when this one is created.
        val cameraSettingsContent = parentFragmentManager.fragments[0].requireView()
        cameraSettingsContent.transitionName = "settingsCamera"
    }

    /**
     * repeatOnLifecycle cancels collection below STARTED and starts it again on each return, so
     * the same state may be handled more than once; the returned job is not kept by onViewCreated.
     */
    private fun subscribeToUpdateState(): Job {
        val firmwareUpdateState = viewModel.firmwareUpdateState
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                firmwareUpdateState.collect {
                    when (it) {
                        // Every Loading value collected calls showInstalling, which calls
                        // viewModel.startUpdate() only the first time.
                        FirmwareUpdate.Loading -> showInstalling()
                        is FirmwareUpdate.Process -> showProgress(it.percent)
                        FirmwareUpdate.Completed -> showUpdateComplete()
                        is FirmwareUpdate.Error -> showUpdateFailed()
                    }
                }
            }
        }
    }

    /**
     * Wired to the failure screen's button; states produced by the new attempt come back through
     * subscribeToUpdateState.
     */
    private fun retryUpdate(view: View) {
        viewModel.startUpdate()
    }

    private fun beginContainerTransition() {
        // Fades whatever changes are made to binding.container's children right after this call;
        // an exception is only logged, so the state is still shown without the fade.
        try {
            TransitionManager.beginDelayedTransition(binding.container, Fade().setDuration(200))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showAnimatedIcon(icon: Int) {
        // create may return null, in which case Coil gets null data and start is skipped;
        // otherwise the drawable is handed to Coil for binding.image and started directly.
        val drawable = AnimatedVectorDrawableCompat.create(requireContext(), icon)
        binding.image.let {
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(drawable)
                    .target(it)
                    .build()
            )
        }
        drawable?.start()
    }

    private fun showInstalling() {
        (parentFragment as? CameraBaseSettingsFragment)?.isCancelable = false
        showAnimatedIcon(R.drawable.anim_downloading_circle_spinner_bold)
        binding.header.animText(getString(StringsR.string.installing_update))
        binding.description.text = getString(StringsR.string.installing_update_descripyion)
        binding.description.visibility = View.VISIBLE
        binding.actualver.visibility = View.GONE
        binding.curver.visibility = View.GONE
        binding.nextBtn.visibility = View.GONE

        // The flag is set before the call, so a Loading value handled again never starts a second
        // update.
        if (!updateStarted) {
            updateStarted = true
            viewModel.startUpdate()
        }
    }

    private fun showProgress(percent: Int?) {
        beginContainerTransition()
        // The label is shown only when a percent value is known.
        binding.percent.isVisible = percent != null
        // Right-to-left layouts put the percent sign first
        if (ValsavoApplication.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // For 42 this gives "% 42"; in a left-to-right layout it gives "42 %". The direction
            // comes from the application context, not from this fragment.
            binding.percent.text = "% $percent"
        } else
            binding.percent.text = "$percent %"

    }

    private fun showUpdateComplete() {
        beginContainerTransition()
        binding.percent.visibility = View.GONE
        // Swaps the spinner for its spinner-to-check animation; cancellation is unlocked as the
        // last step.
        showAnimatedIcon(R.drawable.anim_downloading_circle_to_check_bold)

        binding.header.animText(getString(StringsR.string.update_camera_latest))
        binding.description.visibility = View.GONE
        binding.actualver.visibility = View.GONE
        binding.nextBtn.visibility = View.GONE
        (parentFragment as? CameraBaseSettingsFragment)?.isCancelable = true
    }

    private fun showUpdateFailed() {
        (parentFragment as? CameraBaseSettingsFragment)?.isCancelable = true
        binding.percent.visibility = View.GONE
        // The error icon goes through animateTo rather than showAnimatedIcon.
        binding.image.animateTo(R.drawable.ic_error_update)
        binding.header.animText(getString(StringsR.string.install_update_fail))

        binding.description.isVisible = true
        binding.description.text = getString(StringsR.string.install_update_fail_descripyion)

        binding.nextBtn.text = getString(StringsR.string.retry_update)
        binding.nextBtn.visibility = View.VISIBLE
        // Set on each failure, replacing any earlier listener, so one click causes one retry.
        binding.nextBtn.setOnClickListener { retryUpdate(it) }
    }

    companion object {
        const val TAG = "FirmwareUpdateFragment"

        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val HOUSE_ID_KEY = "houseId"

        /**
         * cameraType is stored with bundleOf, which throws IllegalArgumentException for a value
         * type it cannot put into a Bundle.
         */
        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraUIConverter.CameraType
        ) = FirmwareUpdateFragment().apply {
            arguments = bundleOf(
                "naturalId" to naturalId,
                HOUSE_ID_KEY to houseId,
                CAMERA_TYPE_KEY to cameraType,
            )
        }

    }
}
