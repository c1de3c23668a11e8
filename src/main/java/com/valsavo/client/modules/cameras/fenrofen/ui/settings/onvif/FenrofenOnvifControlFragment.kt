package com.valsavo.client.modules.cameras.fenrofen.ui.settings.onvif

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.databinding.FragmentVideoControlOnvifBinding
import com.valsavo.client.strings.R
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ONVIF settings of a Fenrofen camera, opened from the video settings: the ONVIF switch, the
 * camera's IP address and the ONVIF password, which a click on its row changes.
 */
class FenrofenOnvifControlFragment : Fragment(com.valsavo.client.R.layout.fragment_video_control_onvif) {

    private val naturalId: String by argNotNull<String>(NATURAL_ID_KEY)
    private val houseId: Int by argNotNull<Int>(HOUSE_ID_KEY)

    private val viewModel: FenrofenOnvifControlViewModel by viewModel()

    private lateinit var onvifSwitch: SwitchItem
    private lateinit var ipItem: ComplexItem
    private lateinit var passwordItem: ComplexItem

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, com.valsavo.client.R.anim.fade_in_center)
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoControlOnvifBinding.bind(view)
        binding.header.text = getString(R.string.onvif_settings)

        val container = SettingBlockCell(view.context, null, false, true)
        binding.rootLn.addView(container)
        onvifSwitch = container.addSwitchItem(
            getString(R.string.onvif_settings),
            secondText = getString(R.string.turn_on_onvif_hint),
        ) { button, checked ->
            // Only a change made by the user is sent; values set from the camera are not.
            if (button.isPressed) viewModel.setOnvifEnabled(naturalId, houseId, checked)
        }
        ipItem = container.addComplexItem(getString(R.string.ip_address))
        passwordItem = container.addComplexItem(getString(R.string.account_password))
        passwordItem.setOnClickListener { showPasswordDialog() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.onvifEnabled.collect { onvifSwitch.checked = it } }
                launch { viewModel.ip.collect { ipItem.setSecondText(it) } }
                launch { viewModel.password.collect { passwordItem.setSecondText(it) } }
            }
        }
    }

    private fun showPasswordDialog() {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.enter_password)
            .setView(input)
            .setPositiveButton(R.string.save) { dialog, _ ->
                val newPassword = input.text.toString()
                if (newPassword.isNotEmpty()) viewModel.changePassword(newPassword)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        private const val NATURAL_ID_KEY = "naturalId"
        private const val HOUSE_ID_KEY = "houseId"

        fun withIdentifier(naturalId: String, houseId: Int) = FenrofenOnvifControlFragment().apply {
            arguments = bundleOf(NATURAL_ID_KEY to naturalId, HOUSE_ID_KEY to houseId)
        }
    }
}
