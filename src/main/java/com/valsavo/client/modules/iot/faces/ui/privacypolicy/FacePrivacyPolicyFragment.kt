/*
 * Shows the face privacy-policy screen with two actions. One opens the policy page in an external
 * viewer. The other records acceptance and then navigates to the all-faces screen. Acceptance runs
 * in the fragment's lifecycle scope, so navigation happens only after the preference write has
 * returned.
 */
package com.valsavo.client.modules.iot.faces.ui.privacypolicy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.databinding.FragmentFacePrivacyPolicyBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FacePrivacyPolicyFragment : Fragment(R.layout.fragment_face_privacy_policy) {

    private val viewModel: FacePrivacyPolicyViewModel by viewModel()

    private val binding: FragmentFacePrivacyPolicyBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPrivacyPolicyLink()
        initAcceptButton()
    }

    private fun initAcceptButton() {
        binding.accept.setOnClickListener(::onAcceptClicked)
    }

    private fun onAcceptClicked(view: View) {
        // Navigation waits for the suspend write to finish, and if the fragment is destroyed first
        // the coroutine is cancelled and no navigation occurs.
        lifecycleScope.launch {
            viewModel.acceptPrivacyPolicy()
            findNavController().navigate(R.id.allFaceFragment)
        }
    }

    private fun initPrivacyPolicyLink() {
        binding.privacyPolicy.setOnClickListener(::openPrivacyPolicyLink)
    }

    private fun openPrivacyPolicyLink(view: View) {
        // The URL comes from `WhiteLabelConfig` and depends on the build.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(WhiteLabelConfig.privacyPolicyForBuild))
        // Starts the viewer in its own task rather than on top of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }
}
