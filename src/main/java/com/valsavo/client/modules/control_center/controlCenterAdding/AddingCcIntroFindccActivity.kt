/*
 * Guides the user through joining a control center's own Wi-Fi network while adding it to the
 * active house. Each time the screen resumes, it checks the current Wi-Fi name against a fixed
 * pattern. On a match, it decodes the QR string passed in the launching intent, reconnects the
 * control center connector with the decoded id and password, and shows the connection view.
 * Otherwise it shows a layout whose retry button opens the system Wi-Fi settings. Between
 * onPostResume and onPause the activity is the connection manager's ready listener, and onReady
 * saves the controller and opens the success screen.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.AddingCcIntroFindccBinding
import com.valsavo.client.databinding.RateDialogSuggestBinding
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.inject

import timber.log.Timber

class AddingCcIntroFindccActivity : BaseActivity(), ControllerConnectionManager.IOnReady {
    private val binding: AddingCcIntroFindccBinding by viewBinding(CreateMethod.INFLATE)
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val qrDecoder: QrDecoder by inject()
    /**
     * Back pops the fragment back stack while it has entries and finishes the activity only when
     * it is empty. The toolbar navigation icon goes through the same dispatcher, so both behave
     * the same way.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }
    /**
     * Read once from the "QR_STRING" extra in onCreate, which runs before the first onPostResume.
     * It is decoded on each matching resume and passed unchanged to the success screen.
     */
    private var qrString: String? = null
    /**
     * Set only in onPostResume when the Wi-Fi name matches. While it is null, saveController
     * returns without adding anything.
     */
    var result: QrDecoder.DecodeResult? = null
    var cc: Intent? = null
    var menuItem: MenuItem? = null

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarInclude.toolbar

        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_navigation_toolbar)
        toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)

        toolbar.setTitle(R.string.control_center)
        toolbar.inflateMenu(R.menu.menu_close_action)
        toolbar.setOnMenuItemClickListener(::onToolbarMenuItemClick)
    }

    private fun onToolbarNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_close_action -> {
                showExitDialog()
                true
            }
            else -> false
        }
    }

    private fun onRetryClick(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun saveController() {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. It stops
        // without saving when there is no active house or no decoded id. Cloud devices are
        // attached only after the controller has been added to the same house.
        lifecycleScope.launch {
            val activeHouse = getHouseManager().getActiveHouse() ?: return@launch
            ControllerRepository.addControllerToHouse(
                houseId = activeHouse.id,
                ccId = result?.id ?: return@launch,
                name = getString(R.string.control_center),
                pin = result!!.password
            )
            ControllerRepository.addCloudDevicesToController(activeHouse.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(getOnBackPressedCallback())

        binding.imPlaceholderCcPassword.load(
            ThemeColorsRepository.changeDrawableColor(
                this,
                R.drawable.ic_placeholder_cc_password
            )
        )

        setupToolbar()

        binding.btnRetry.setOnClickListener(::onRetryClick)
        qrString = intent.getStringExtra("QR_STRING")
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onPostResume, so onReady is delivered only while this
        // screen is resumed.
        controlCenterManager.controllerConnectionManager.unregisterOnReadyListener(this)
    }

    override fun onPostResume() {
        super.onPostResume()
        controlCenterManager.controllerConnectionManager.registerOnReadyListener(this)
        val connectWifiName = WifiUtils.getInstance().connectWifiName
        // Accepts names like Valsavo07, with or without the surrounding quotes Android may add to
        // an SSID; exactly two digits must follow "Valsavo".
        if (connectWifiName != null && connectWifiName.matches("\"?Rubetek\\d{2}\"?".toRegex())) {
            Timber.d("Wifi c\u0435\u0442\u044c \u0445\u0445 \u043e\u0431\u043d\u0430\u0440\u0443\u0436\u0435\u043d\u0430")
            // Decoded again on every matching resume, so the connect call below always uses the
            // current extra.
            result = qrDecoder.decodeCC(qrString)
            lifecycleScope.launch {
                try {
                    // The old connection is closed, and the code waits 200 ms before connecting
                    // with the decoded credentials. An exception from any of these calls is only
                    // logged, and the connection view stays visible.
                    controlCenterManager.connector.disconnect()

                    delay(200)

                    controlCenterManager.connector
                        .connect(result?.id, result?.password)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            binding.connectionLayout.visibility = View.VISIBLE
            binding.layout.visibility = View.GONE
        } else {
            binding.connectionLayout.visibility = View.GONE
            binding.layout.visibility = View.VISIBLE
        }
    }

    /**
     * The first flag is not used. Every ready event saves the controller and starts the success
     * screen. The save runs in its own coroutine, so the new screen starts without waiting for it
     * to finish.
     */
    override fun onReady(first: Boolean) {
        saveController()
        cc = Intent(this, AddingCcIntroWifiSuccessActivity::class.java)
            .putExtra("QR_STRING", qrString)
        startActivity(cc)
    }

    private fun onExitDialogConfirmed(dialogInterface: DialogInterface, i: Int) {
        lifecycleScope.launch {
            val activeHouse = getHouseManager().getActiveHouse() ?: return@launch
            val controller = activeHouse.getController() ?: return@launch
            // Nothing is deleted, and the main screen is not opened, when there is no active house
            // or it has no controller. In that case the dialog also stays open.
            controller.delete()
            val mainScreenActivity = Intent(this@AddingCcIntroFindccActivity, MainActivity::class.java)
            // Clearing the task means that pressing back on the main screen cannot return to this
            // adding flow.
            mainScreenActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mainScreenActivity)

            dialogInterface.dismiss()
            dialogInterface.cancel()
        }
    }

    private fun showExitDialog() {
        val builder = MaterialAlertDialogBuilder(this@AddingCcIntroFindccActivity, R.style.Theme_Valsavo_AlertDialog)

        val bindingDialog: RateDialogSuggestBinding =
            RateDialogSuggestBinding.bind(View.inflate(this, R.layout.rate_dialog_suggest, null))

        // The dialog reuses the rate-suggestion layout. Its image is hidden but still loaded with
        // the theme-colored drawable.
        bindingDialog.imPlaceholderLikes.visibility = View.GONE
        bindingDialog.imPlaceholderLikes.load(
            ThemeColorsRepository.changeDrawableColor(
                this,
                R.drawable.ic_placeholder_likes
            )
        )
        bindingDialog.title.setText(StringsR.string.cc_manual_cancel_header)
        // trimIndent drops the first and last blank lines, which leaves the two messages separated
        // by one empty line.
        bindingDialog.text2.text = """
${getString(StringsR.string.cc_manual_cancel_1)}

${getString(StringsR.string.cc_manual_cancel_2)}
""".trimIndent()

        builder.setView(bindingDialog.root)
            .setPositiveButton(StringsR.string.abort) { dialogInterface, i ->
                onExitDialogConfirmed(
                    dialogInterface,
                    i
                )
            }
            .setNegativeButton(R.string.alert_simple_back, null)
            .create()
        builder.show()
    }
}
