/*
 * Shows the outcome of checking a chosen face photo and lets the user continue or pick another
 * photo. When the view is created, it starts a check in the view model on the image URI from the
 * navigation arguments, unless a face is already set. It then collects two view model flows while
 * the view is started. The photo flow loads the image and records the file, and the state flow
 * drives three renderers: progress, buttons and status text. The success button passes the face id
 * and photo path to the title step, with the photo as a shared element, while the other button
 * returns to the overview.
 */
package com.valsavo.client.modules.iot.faces.ui.add.photo

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFaceCheckPhotoBinding
import com.valsavo.client.strings.R as StringsR

import java.io.File

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

@InternalCoroutinesApi
class CheckPhotoFragment : Fragment(R.layout.fragment_face_check_photo) {

    /**
     * The view model is resolved through Koin and outlives view recreation, so its face, photo and
     * state persist across it.
     */
    private val viewModel by viewModel<CheckPhotoViewModel>()
    /**
     * BIND binds to the view already inflated from the layout given to the Fragment constructor,
     * rather than inflating a new one.
     */
    private val binding by viewBinding<FragmentFaceCheckPhotoBinding>(CreateMethod.BIND)
    /**
     * Set by showPhoto. It stays null until the photo flow emits a non-null file, and while it is
     * null a success click does nothing.
     */
    private var photoFile: File? = null

    private fun onTryOtherPhotoClick(view: View) {
        findNavController().navigate(R.id.faceOverviewFragment)
    }

    private fun onSuccessClick(view: View) {
        // The click is ignored unless the view model has a face and a photo has been shown.
        val face = viewModel.face ?: return
        val photoFile = photoFile ?: return

        // The shared element name matches the transition name set on the photo in onViewCreated.
        val extras = FragmentNavigatorExtras(
            binding.photo to "face_photo"
        )

        // The generated Directions build the argument bundle holding the face id and the photo's
        // absolute path string; no NavOptions are passed.
        findNavController().navigate(
            R.id.addTitleFragment,
            CheckPhotoFragmentDirections.actionAddTitle(face.id, photoFile.absolutePath).arguments,
            null,
            extras
        )
    }

    /**
     * Progress hides both buttons, Success shows only the success button, and Error shows only the
     * try-other-photo button.
     */
    private fun updateButtons(state: CheckPhotoViewModel.State) {
        when (state) {
            CheckPhotoViewModel.State.Progress -> {
                binding.successBtn.isVisible = false
                binding.tryOtherPhotoBtn.isVisible = false
            }
            CheckPhotoViewModel.State.Success -> {
                binding.successBtn.isVisible = true
                binding.tryOtherPhotoBtn.isVisible = false
            }
            is CheckPhotoViewModel.State.Error -> {
                binding.successBtn.isVisible = false
                binding.tryOtherPhotoBtn.isVisible = true
            }
        }
    }

    /**
     * Each branch clears any running rotation before it shows or hides the progress view.
     */
    private fun updateProgress(state: CheckPhotoViewModel.State) {
        when (state) {
            CheckPhotoViewModel.State.Progress -> {
                binding.error.isVisible = false
                binding.progress.clearAnimation()
                binding.progress.isVisible = true
                // The view makes one full turn around its centre, at 0.5 of its width and height,
                // every 900 ms and repeats until a later state clears it.
                val rotateAnim = RotateAnimation(
                    0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnim.duration = 900
                rotateAnim.repeatCount = Animation.INFINITE
                binding.progress.startAnimation(rotateAnim)
                binding.successFrame.isVisible = false
            }
            CheckPhotoViewModel.State.Success -> {
                binding.error.isVisible = false
                binding.progress.clearAnimation()
                binding.progress.isVisible = false
                binding.successFrame.isVisible = true
            }
            is CheckPhotoViewModel.State.Error -> {
                binding.error.isVisible = true
                binding.progress.clearAnimation()
                binding.progress.isVisible = false
                binding.successFrame.isVisible = false
            }
        }
    }

    /**
     * For an error, the message is picked by its FaceError type; Progress hides the text and
     * Success shows the success message.
     */
    private fun updateStatusText(state: CheckPhotoViewModel.State) {
        when (state) {
            is CheckPhotoViewModel.State.Error -> {
                binding.text.isVisible = true
                when (state.type) {
                    CheckPhotoViewModel.FaceError.NoFace ->
                        binding.text.text = getString(StringsR.string.face_detect_desc_1)
                    CheckPhotoViewModel.FaceError.Blured ->
                        binding.text.text = getString(StringsR.string.face_detect_desc_2)
                    CheckPhotoViewModel.FaceError.MultipleFace ->
                        binding.text.text = getString(StringsR.string.face_detect_multiply_face)
                    CheckPhotoViewModel.FaceError.AlreadyExist ->
                        binding.text.text = getString(StringsR.string.face_detect_already_exist)
                }
            }
            CheckPhotoViewModel.State.Progress ->
                binding.text.isVisible = false
            CheckPhotoViewModel.State.Success -> {
                binding.text.isVisible = true
                binding.text.text = getString(StringsR.string.face_photo_check_success)
            }
        }
    }

    private fun showPhoto(photo: File?) {
        // A null emission is ignored, which keeps the previous image and photoFile.
        photo ?: return
        binding.photo.apply {
            load(photo) {
                crossfade(false)
            }
        }
        // The file is recorded so that onSuccessClick can pass its path.
        photoFile = photo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments.
        val args = CheckPhotoFragmentArgs.fromBundle(requireArguments())
        // Runs on view creation until a face has been resolved, so a face already saved is not
        // checked again.
        if (viewModel.face == null) {
            viewModel.checkPhoto(
                args.imageUri,
                getString(StringsR.string.guest)
            )
        }
        ViewCompat.setTransitionName(binding.photo, "face_photo")

        // Collect only while the fragment is at least STARTED
        val photo = viewModel.photo
        // Collection runs in the view lifecycle scope, so it ends with the view, and
        // repeatOnLifecycle restarts it each time the view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                photo.collect { file ->
                    showPhoto(file)
                }
            }
        }

        val state = viewModel.state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { currentState ->
                    updateProgress(currentState)
                    updateButtons(currentState)
                    updateStatusText(currentState)
                }
            }
        }

        // Both handlers take a View, so they can be passed directly as click listeners.
        binding.tryOtherPhotoBtn.setOnClickListener(::onTryOtherPhotoClick)
        binding.successBtn.setOnClickListener(::onSuccessClick)
    }

    companion object {
        const val FACE_ID = "face_id"
    }
}
