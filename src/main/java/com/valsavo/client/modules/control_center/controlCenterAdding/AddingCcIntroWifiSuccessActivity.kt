/*
 * Screen for the control-center adding flow that offers to retry the Wi-Fi setup or leave the
 * flow. The QR string read from the launching intent in onCreate is kept in qrString and passed on
 * only by the retry path. Retry opens ValsavoSettingsWiFi if the current Wi-Fi name matches a
 * fixed pattern, and otherwise shows a hint dialog. The AP-mode row goes straight to MainActivity.
 * The toolbar close item and the back gesture both open one confirmation dialog, which deletes the
 * active house's controller and then restarts MainActivity on a cleared task.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.AddingCcIntroWifiSuccessBinding
import com.valsavo.client.databinding.RateDialogSuggestBinding
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository

import kotlin.text.Regex

import kotlinx.coroutines.launch

class AddingCcIntroWifiSuccessActivity : BaseActivity(), View.OnClickListener {
    private val binding: AddingCcIntroWifiSuccessBinding by viewBinding(CreateMethod.INFLATE)
    private var qrString: String? = null

    private fun setupToolbar() = with(binding.toolbarInclude.toolbar) {
        setTitle(R.string.connection)
        inflateMenu(R.menu.menu_close_action)
        setOnMenuItemClickListener { onMenuItemClicked(it) }
    }

    /**
     * Returns true only for the close item, so any other menu item is reported as not handled.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_close_action -> showExitDialog()
            else -> return false
        }
        return true
    }

    /**
     * Returns the same instance that onCreate registers, so both paths see one callback.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Created enabled, so every back press is intercepted and opens the exit dialog instead of
     * finishing the activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()

        // Bound to this activity's lifecycle, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.btnRetry.setOnClickListener(this)

        binding.imCcConnectionDone.load(
            ThemeColorsRepository.changeDrawableColor(
                this,
                R.drawable.ic_cc_connection_done
            )
        )

        binding.cntApmode.setOnClickListener(this)

        // May be null. It is only stored here and passed on when retry opens ValsavoSettingsWiFi.
        qrString = intent.getStringExtra("QR_STRING")
    }

    private fun showExitDialog() {
        val builder =
            MaterialAlertDialogBuilder(this, R.style.DeleteAlertDialogStyle)
        val bindingRateDialogSuggestBinding =
            RateDialogSuggestBinding.bind(View.inflate(this, R.layout.rate_dialog_suggest, null))

        bindingRateDialogSuggestBinding.imPlaceholderLikes.isVisible = false

        bindingRateDialogSuggestBinding.imPlaceholderLikes.load(
            ThemeColorsRepository.changeDrawableColor(
                this,
                R.drawable.ic_placeholder_likes
            )
        )

        bindingRateDialogSuggestBinding.title.setText(StringsR.string.cc_manual_cancel_header)
        // trimIndent drops the blank first and last lines, so "\nA\n\nB\n" becomes "A\n\nB": the
        // two messages separated by one empty line.
        bindingRateDialogSuggestBinding.text2.text =
            "\n${getString(StringsR.string.cc_manual_cancel_1)}\n\n${getString(StringsR.string.cc_manual_cancel_2)}\n".trimIndent()
        // The positive button runs onExitConfirmed, and the negative button has no listener, so it
        // only closes the dialog.
        builder.setView(bindingRateDialogSuggestBinding.root)
            .setPositiveButton(StringsR.string.abort, ::onExitConfirmed)
            .setNegativeButton(R.string.cancel, null)
            .create()
        builder.show()
    }

    private fun onExitConfirmed(dialog: DialogInterface, btn_type: Int) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            // Remove the controller of the active house before returning to the main screen
            val house = houseManager.getActiveHouse() ?: return@launch
            // With no active house or no controller, the coroutine returns before deleting
            // anything or navigating.
            val controlCenter = house.getController() ?: return@launch
            controlCenter.delete()

            // Navigation starts only after delete() has returned.
            val intent = Intent(this@AddingCcIntroWifiSuccessActivity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from MainActivity cannot
            // return to this flow.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            dialog.dismiss()
            dialog.cancel()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cnt_apmode -> {

                // Leaves the flow the same way as a confirmed exit, but keeps the controller.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }

            // matches() needs the whole name to fit: the fixed prefix plus exactly two digits,
            // with optional double quotes around it. So the prefix plus "07" matches, and the
            // prefix plus "7" or "123" does not.
            R.id.btn_retry -> {
                // A null SSID counts as not connected. For example "Valsavo07" and "\"Valsavo07\""
                // match, while "Valsavo7" does not.
                val curr_ssid = WifiUtils.getInstance().connectWifiName
                // Connected Wi-Fi must be named like Valsavo01, optionally quoted
                if (curr_ssid != null && curr_ssid.matches(Regex("\"?Rubetek\\d{2}\"?"))) {
                    val intent = Intent(this, ValsavoSettingsWiFi::class.java)
                    // Tells ValsavoSettingsWiFi that it was opened from this adding flow.
                    intent.putExtra("fromAddingKey", true)
                    intent.putExtra("QR_STRING", qrString)
                    startActivity(intent)
                } else {
                    // Shown on any non-matching or missing network name, and its OK button only
                    // closes the dialog.
                    MaterialAlertDialogBuilder(this, R.style.DeleteAlertDialogStyle)
                        .setMessage(StringsR.string.install_set_settings_wifi)
                        .setPositiveButton(StringsR.string.common_ok, null)
                        .create()
                        .show()
                }
            }
        }
    }
}
