/*
 * Offers two ways to add a control center: scan a QR code with the zxing integrator using
 * ScannerActivity, or open LocalListCC. The scan button is shown only when the device has a
 * camera. The toolbar back arrow goes through the activity's back dispatcher.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentAddingCcSecondBinding
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.utils.AndroidUtils

class ControlCenterAddingSecondFragment : Fragment(R.layout.fragment_adding_cc_second) {

    private val binding by viewBinding<FragmentAddingCcSecondBinding>(CreateMethod.BIND)

    private fun scanQR() {
        // The integrator is built on the hosting activity, so the scan result is delivered to that
        // activity's onActivityResult, not to this fragment.
        val integrator = IntentIntegrator(activity)
        integrator.setCaptureActivity(ScannerActivity::class.java)
        integrator.setBeepEnabled(false)
        integrator.setPrompt("")
        integrator.initiateScan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnNext.setOnClickListener {
            scanQR()
        }
        // If context is null, the let yields null, which is not true, so the scan button is
        // hidden; it is visible only when hasHardwareCamera returns true.
        binding.btnNext.isVisible = context?.let { ctx -> with(AndroidUtils) { ctx.hasHardwareCamera() } } == true
        binding.btnNoQr.setOnClickListener {
            // This path does not depend on the camera, so it stays available when the scan button
            // is hidden.
            startActivity(Intent(context, LocalListCC::class.java))
        }
    }
}
