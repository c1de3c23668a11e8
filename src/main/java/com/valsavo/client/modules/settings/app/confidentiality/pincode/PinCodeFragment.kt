/*
 * Runs a PIN entry screen whose behaviour depends on the PinCodeOperation stored in the fragment
 * arguments. onViewCreated wires the keypad so each finished PIN goes to the view model and the
 * pad is cleared. It then sets the first title and the visibility of the drop link, and starts
 * collecting the view model's state. State changes rewrite the title, finish the hosting activity,
 * or restart at the intro screen. The operation must be in the arguments before the view model or
 * title is first used, because both read it.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.FragmentPinCodeBinding
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeInteractor
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PinCodeFragment : Fragment(R.layout.fragment_pin_code) {

    companion object {
        const val TAG = "pinCodeFragment"

        /**
         * Stores the operation under the same key that the operation property reads back, so the
         * two strings must stay identical.
         */
        fun newBundle(operation: PinCodeOperation): Bundle = bundleOf(
            "pinCodeOperation" to operation
        )
    }

    private val binding: FragmentPinCodeBinding by viewBinding(CreateMethod.BIND)
    /**
     * Read lazily on first use, so the arguments must already be set; a missing or wrongly typed
     * value throws IllegalStateException instead of falling back to a default.
     */
    private val operation by lazy {
        (arguments?.get("pinCodeOperation") as? PinCodeOperation)
            ?: error("Value operation null")
    }
    /**
     * Koin creates the view model with the operation and an interactor from Di as its parameters.
     */
    private val viewModel: PinCodeViewModel by viewModel {
        val interactor: PinCodeInteractor by Di.inject()
        parametersOf(operation, interactor)
    }

    private fun updateTitle() = with(binding) {
        val title = when (operation) {
            PinCodeOperation.Add -> com.valsavo.client.strings.R.string.create_pin_code
            PinCodeOperation.Change -> com.valsavo.client.strings.R.string.enter_old_pin_code
            else -> com.valsavo.client.strings.R.string.enter_pin_code
        }

        PinCodeState.WaitSelect(title)

        // Add hides the drop link, while Change and every other operation show it, each with its
        // own opening prompt.
        when (operation) {
            PinCodeOperation.Add -> {
                droppedPinCode.isVisible = false
                titlePinCode.text = getString(com.valsavo.client.strings.R.string.create_pin_code)
            }

            PinCodeOperation.Change -> {
                droppedPinCode.isVisible = true
                titlePinCode.text = getString(com.valsavo.client.strings.R.string.enter_old_pin_code)
            }

            else -> {
                droppedPinCode.isVisible = true
                titlePinCode.text = getString(com.valsavo.client.strings.R.string.enter_pin_code)
            }
        }
    }

    private fun subscribeToPinCodeState() {
        val pinCodeState: StateFlow<PinCodeState> = viewModel.pinCodeState
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts each time
            // it returns there. Because a StateFlow hands new collectors its current value, the
            // latest state is applied again on each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pinCodeState.collect { state ->
                    when (state) {
                        is PinCodeState.WaitSelect -> {
                            binding.titlePinCode.text = getString(state.message)
                        }

                        is PinCodeState.Fail -> {
                            binding.titlePinCode.text = getString(state.message)
                        }

                        // For Auth, the view model records PIN authorization and the activity
                        // returns RESULT_OK before finishing. Other operations finish without
                        // setting a result.
                        PinCodeState.Completed -> {
                            if (operation is PinCodeOperation.Auth) {
                                viewModel.setAuthorizeByPinCode()
                                requireActivity().setResult(Activity.RESULT_OK)
                            }
                            requireActivity().finish()
                        }

                        // The intro screen is started from the application context, which needs
                        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK removes the activities already in the
                        // task, so back cannot return here.
                        PinCodeState.Drop -> {
                            startActivity(
                                Intent(ValsavoApplication.context, IntroActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Nothing changes until the user confirms. Cancel only dismisses the dialog, and OK hands the
     * drop to the view model, whose resulting state is handled in subscribeToPinCodeState.
     */
    private fun showDropPinCodeDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            com.valsavo.client.design.R.style.ThemeOverlay_Valsavo_MaterialAlertDialog_PinCode
        ).apply {
            setMessage(getString(com.valsavo.client.strings.R.string.authorization_required))
            setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                viewModel.droppedPinCode()
            }
            setNegativeButton(getString(R.string.common_cancel), null)
        }.run {
            create()
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pinCodePad.apply {
            attachPinCodeDots(binding.pinCodeDots)
            setPinCodeListener(object : PinCodeListener {
                // The pad is reset right after the PIN is passed on, so the next attempt starts
                // empty whatever result the view model reaches.
                override fun onComplete(pin: Int) {
                    viewModel.setPinCode(pin)
                    binding.pinCodePad.resetPinCodeView()
                }
            })
        }

        binding.droppedPinCode.setOnClickListener {
            showDropPinCodeDialog()
        }

        // The title is set before collection starts, so a prompt shows at once. The first
        // collected WaitSelect or Fail state then replaces it.
        updateTitle()
        subscribeToPinCodeState()
    }
}
