/*
 * Shows a bottom sheet that lets the user pick an avatar from the camera or the gallery, and then
 * hands the chosen image on. Both buttons start activity-result launchers, and the camera path
 * first checks the camera permission. Either result, when it is not null, goes to
 * handleSelectedImage. That method posts the image URI string as a fragment result, starts the
 * avatar processing and upload, and closes the sheet.
 */
package com.valsavo.client.modules.settings.app.account

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.interceptors.UserInteractor
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentChooseStorageBinding
import com.valsavo.client.modules.iot.faces.ui.add.photo.PreparePhotoInteractor
import com.valsavo.client.utils.TakeImageFromCamera
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.hasPermission
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class ChooseAvatarStorageFragment : BaseBottomSheetFragment(R.layout.fragment_choose_storage) {

    /**
     * Lazy, so requireView() runs only on first use in initUi from onViewCreated. When the base
     * class's layout is non-null, the binding targets the first child of R.id.container rather
     * than the root view.
     */
    private val binding by lazy {
        if (layout != null) FragmentChooseStorageBinding.bind(
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        )
        else FragmentChooseStorageBinding.bind(requireView())
    }

    private val userInteractor: UserInteractor by Di.inject()

    companion object {

        const val TAG = "ChooseAvatarStorageFragment"

        fun newInstance() =
            ChooseAvatarStorageFragment()
    }

    /**
     * All three launchers are registered as field initializers, because registerForActivityResult
     * has to be called before the fragment reaches the started state.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handleCameraPermissionResult(isGranted)
    }

    private val cameraLauncher = registerForActivityResult(
        TakeImageFromCamera()
    ) { uri ->
        onCameraResult(uri)
    }

    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        onGalleryResult(uri)
    }

    private fun initUi() {
        binding.galleryPhoto.isVisible = true
        binding.cameraPhoto.setOnClickListener(::onCameraClicked)
        binding.galleryPhoto.setOnClickListener(::onGalleryClicked)
    }

    /**
     * A grant calls launchCamera again, which now passes the permission check and opens the
     * camera. A refusal only logs a warning, with one message for each rationale state, and the
     * sheet stays open.
     */
    private fun handleCameraPermissionResult(isGranted: Boolean) {
        when {
            isGranted -> launchCamera()
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                Timber.w("Пользователь запретил доступ к камере")
            }

            else -> {
                Timber.w("Доступ к камере невозможен")
            }
        }
    }

    /**
     * The URI is sent to listeners under the key "imageUri" before the upload starts. The upload
     * runs in applicationScope, not in a scope owned by this fragment, and dismiss() does not wait
     * for it.
     */
    private fun handleSelectedImage(uri: Uri) {
        setFragmentResult("imageUri", bundleOf("uri" to uri.toString()))
        applicationScope.launch {
            val file = PreparePhotoInteractor(ValsavoApplication.context).proceedImage(uri, true)
            userInteractor.updateUserAvatarToCloud(file)
        }
        dismiss()
    }

    private fun onCameraClicked(view: View) {
        launchCamera()
    }

    private fun onGalleryClicked(view: View) {
        launchGalleryPicker()
    }

    /**
     * The camera button also comes here, so both taps and permission grants pass the same check.
     */
    private fun launchCamera() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            cameraLauncher.launch(null)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun launchGalleryPicker() {
        galleryLauncher.launch("image/*")
    }

    /**
     * A null URI means nothing came back, for example on cancel, so the sheet stays open and
     * nothing is posted.
     */
    private fun onGalleryResult(uri: Uri?) {
        if (uri != null) {
            handleSelectedImage(uri)
        }
    }

    private fun onCameraResult(uri: Uri?) {
        if (uri != null) {
            handleSelectedImage(uri)
        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }
}
