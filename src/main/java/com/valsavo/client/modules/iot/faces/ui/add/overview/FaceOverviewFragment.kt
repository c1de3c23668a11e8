/*
 * Lets the user choose a face photo and passes its Uri on to the check screen. The camera button
 * goes through launchCamera, which asks for the camera permission when it is missing and repeats
 * the same launch once it is granted. The gallery button opens the system content picker. Both
 * paths end in onPhotoResult, which navigates on with the Uri. All three launchers are created as
 * property initialisers, because the Activity Result API only accepts registrations made before
 * the fragment is started.
 */
package com.valsavo.client.modules.iot.faces.ui.add.overview

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFaceOverviewBinding
import com.valsavo.client.utils.TakeImageFromCamera
import com.valsavo.client.utils.animatedNavOptions
import com.valsavo.client.utils.hasPermission
import timber.log.Timber

/**
 * First step of adding a face: the photo comes from the camera or the gallery and goes on to the
 * check screen (its "imageUri" argument).
 */
class FaceOverviewFragment : Fragment(R.layout.fragment_face_overview) {

    private val binding by viewBinding<FragmentFaceOverviewBinding>(CreateMethod.BIND)

    /**
     * A refusal only logs a warning and the screen stays as it is. A later tap on the camera
     * button runs the permission check again.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) launchCamera() else Timber.w("Доступ к камере невозможен")
    }

    /**
     * It is launched with null input from launchCamera, and its result takes the same path as a
     * gallery pick.
     */
    private val cameraLauncher = registerForActivityResult(TakeImageFromCamera()) { uri ->
        onPhotoResult(uri)
    }

    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        onPhotoResult(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cameraPhoto.setOnClickListener { launchCamera() }
        binding.galleryPhoto.setOnClickListener { galleryLauncher.launch("image/*") }
    }

    private fun launchCamera() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            // The permission is already held here, so the camera opens at once without a dialog.
            cameraLauncher.launch(null)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * A cancelled camera or picker gives null, and the screen stays.
     */
    private fun onPhotoResult(uri: Uri?) {
        uri ?: return
        // The key "imageUri" must match the one CheckPhotoFragmentArgs.fromBundle reads, or that
        // screen throws when it starts.
        findNavController().navigate(R.id.checkPhotoFragment, bundleOf("imageUri" to uri), animatedNavOptions)
    }
}
