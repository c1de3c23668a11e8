/*
 * Shows a camera's ONVIF value, IP, ID, MAC and firmware version in a bottom sheet and lets the
 * user copy any of them to the system clipboard. The values come from flows on a Koin-injected
 * view model. onViewCreated starts one coroutine per value on the fragment's lifecycleScope. Each
 * coroutine writes every emitted value into its text view and wires that row's click to
 * copyToClipboard. copyToClipboard puts the text on the clipboard as plain text and confirms with
 * a short toast.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseBottomSheetFragmentBinding
import com.valsavo.client.databinding.FragmentAboutCameraMiariBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenrofenAboutCameraFragment : BaseBottomSheetFragmentBinding<FragmentAboutCameraMiariBinding>() {

    private val viewModel by viewModel<FenrofenAboutCameraViewModel>()

    /**
     * Fetched from the application context when the fragment is constructed, so it does not depend
     * on the fragment being attached.
     */
    private val clipboardManager =
        ValsavoApplication.app.appContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun subscribeOnvif(): Job {
        // launchWhenStarted pauses collection while the lifecycle is below STARTED and cancels it
        // when the lifecycle is destroyed.
        return lifecycleScope.launchWhenStarted {
            viewModel.onvif
                .collect {
                    binding.onvifValue.text = it
                    // The listener is re-set on every emission. It reads the text view when
                    // clicked, so it copies the latest value shown, not the one captured here.
                    binding.onvifItem.setOnClickListener { copyToClipboard(binding.onvifValue.text.toString()) }
                }
        }
    }

    private fun subscribeIp(): Job {
        return lifecycleScope.launchWhenStarted {
            viewModel.ip
                .collect {
                    binding.ipValue.text = it
                    binding.ipItem.setOnClickListener { copyToClipboard(binding.ipValue.text.toString()) }
                }
        }
    }

    private fun subscribeId(): Job {
        return lifecycleScope.launchWhenStarted {
            viewModel.id
                .collect {
                    binding.idValue.text = it
                    binding.idItem.setOnClickListener { copyToClipboard(binding.idValue.text.toString()) }
                }
        }
    }

    private fun subscribeMac(): Job {
        return lifecycleScope.launchWhenStarted {
            viewModel.mac
                .collect {
                    binding.macValue.text = it
                    binding.macItem.setOnClickListener { copyToClipboard(binding.macValue.text.toString()) }
                }
        }
    }

    private fun copyToClipboard(text: String) {
        // The clip label comes from a string resource, and the copied text is passed through
        // unchanged.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(getString(R.string.copy_to_clipboard), text)
        )
        Toast.makeText(requireContext(), R.string.common_copy_to_buffer, Toast.LENGTH_SHORT).show()
    }

    private fun subscribeFirmwareVersion(): Job {
        return lifecycleScope.launchWhenStarted {
            viewModel.firmwareVersion
                .collect {
                    binding.firmwareVersionValue.text = it
                    binding.firmwareVersionItem.setOnClickListener { copyToClipboard(binding.firmwareVersionValue.text.toString()) }
                }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAboutCameraMiariBinding.inflate(inflater, container, false)

    /**
     * The sheet closes by dismissing the dialog fragment itself.
     */
    override fun closeSheet() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each call launches an independent coroutine, so a flow that has not yet emitted does not
        // delay the other rows.
        subscribeOnvif()
        subscribeIp()
        subscribeId()
        subscribeMac()
        subscribeFirmwareVersion()
    }

    companion object {

        const val TAG: String = "AboutMiariCameraFragment"

        private const val IDENTIFIER = "identifier"

        fun newInstance(camInfo: CameraInfo) =
            FenrofenAboutCameraFragment()
    }
}
