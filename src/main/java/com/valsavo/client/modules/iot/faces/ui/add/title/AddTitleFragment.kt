/*
 * Shows the checked photo from its local file and takes the face's name. Two collectors run only
 * while the view is at least STARTED. One mirrors the view model's enable state onto the add
 * button. The other navigates to the faces list each time the view model reports that saving
 * finished. A tap passes the face id from the arguments and the trimmed name to saveTitle, and
 * what follows is driven by the view model's flows.
 */
package com.valsavo.client.modules.iot.faces.ui.add.title

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFaceAddTitleBinding
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last step of adding a face: the checked photo is shown and the name typed here becomes the
 * face's title; then the faces list opens.
 */
class AddTitleFragment : Fragment(R.layout.fragment_face_add_title) {

    private val viewModel by viewModel<AddTitleViewModel>()
    private val binding by viewBinding<FragmentFaceAddTitleBinding>(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The photo comes over from the check screen as the shared element "face_photo".
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments come from CheckPhotoFragmentDirections, which puts faceId and imagePath in
        // the Bundle.
        val args = AddTitleFragmentArgs.fromBundle(requireArguments())
        // The check screen's photo must use the same name, or the move transition has no pair to
        // animate.
        ViewCompat.setTransitionName(binding.photo, "face_photo")
        binding.photo.load(File(args.imagePath)) {
            // With crossfade off, the image appears at once instead of fading in while the shared
            // element moves.
            crossfade(false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection below STARTED and restarts it on return, so
            // a stopped view is never updated.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getOkButtonEnabled().collect { binding.add.isEnabled = it }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission triggers one navigation to the faces list.
                viewModel.completeFaceAdd.collect {
                    findNavController().navigate(AddTitleFragmentDirections.actionToAllFaces())
                }
            }
        }

        binding.add.setOnClickListener {
            // Spaces around the name are trimmed, so a name of only spaces reaches saveTitle as an
            // empty string.
            viewModel.saveTitle(args.faceId, binding.name.text.toString().trim())
        }
    }
}
