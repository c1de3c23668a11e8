/*
 * Step in the control-center adding flow where the user either moves on to the Wi-Fi search screen
 * or retries the connection. Both choices pass on the QR string that came with the launching
 * intent. While the screen is resumed, it answers the connector's password requests. An internal
 * controller gets its pin automatically, and a rejected password opens or updates a PinFragment,
 * whose pin comes back through onComplite. Back press, toolbar navigation and the close menu item
 * all open the same cancel dialog.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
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
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.AddingCcIntroChooseBinding
import com.valsavo.client.databinding.RateDialogSuggestBinding
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.theme.ThemeColorsRepository

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class IntroAddingCCChoose : BaseActivity(), IConnector.PasswordRequestListener, PinFragment.IComplite {

    private val binding by viewBinding<AddingCcIntroChooseBinding>(CreateMethod.INFLATE)
    private val connector by Di.inject<Connector>()
    private val controlCenterManager by Di.inject<ControlCenterManager>()
    /**
     * Set only in onCreate from the launching intent. It stays null if the extra is missing, and
     * is then forwarded as a null extra to the next screens.
     */
    private var qrString: String? = null
    private val internalControllerInteractor: InternalControllerInteractor = InternalControllerInteractor()
    /**
     * Enabled from construction, so every back press shows the cancel dialog instead of finishing
     * the screen. It is handed to BaseActivity through getOnBackPressedCallback and also
     * registered with the dispatcher in onCreate.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showCancelDialog()
        }
    }


    //region OVERRIDE____________________________________________________________________________________
    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // Passing this as lifecycle owner ties the callback's registration to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.imCcConnectionSplit.load(ThemeColorsRepository.changeDrawableColor(this, R.drawable.ic_cc_connection_split))
        binding.btnNextWifi.setOnClickListener { onNextWifiClick(it) }
        binding.btnRetry.setOnClickListener { onRetryClick(it) }

        qrString = intent.getStringExtra(QR_STRING_KEY)
    }

    override fun onPasswordRequest() {
        // Posting to the manager's handler runs the reply on that handler's thread rather than
        // inside the connector's callback.
        controlCenterManager.handler.post {
            sendInternalPassword()
        }

    }

    override fun onIncorrectPassword() {
        // The tag matches the one used in showPinFragment, so a repeated wrong password marks the
        // existing fragment as wrong instead of adding another one.
        val pinFragment = supportFragmentManager.findFragmentByTag("pin")
        if (pinFragment != null) {
            pinFragment as PinFragment
            pinFragment.wrongPin()
        } else {
            showPinFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing here and setting again in onResume means this screen receives password
        // callbacks only while it is resumed.
        connector.setPasswordRequestListener(null)
    }

    override fun onResume() {
        super.onResume()
        connector.setPasswordRequestListener(this)
    }

    //endregion OVERRIDE_________________________________________________________________________________

    //region PRIVATE FUN_________________________________________________________________________________
    private fun setupToolbar() {
        val toolbar = binding.toolbarInclude.toolbar
        toolbar.setNavigationIcon(R.drawable.ios_back_dark)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        toolbar.setTitle(com.valsavo.client.strings.R.string.im_valsavo_control_center)
        toolbar.inflateMenu(R.menu.menu_close_action)
        toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
    }

    private fun onNavigationClick(view: View) {
        showCancelDialog()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false for any other item reports it as not handled.
        if (item.itemId == R.id.menu_item_close_action) {
            showCancelDialog()
            return true
        }
        return false
    }


    private fun onNextWifiClick(view: View) {
        startActivity(Intent(this, AddingCcIntroFindccActivity::class.java).putExtra(QR_STRING_KEY, qrString))
    }

    private fun onRetryClick(view: View) {
        // Runs in lifecycleScope, so the work is cancelled with the activity. If there is no
        // active house, the click does nothing.
        lifecycleScope.launch {
            val activeHouse = houseManager.getActiveHouse()
            if (activeHouse != null) {
                val houseId = activeHouse.id
                startActivity(Intent(this@IntroAddingCCChoose, CCConnectActivity::class.java).putExtra(QR_STRING_KEY, qrString).putExtra("HOUSE_ID", houseId))
            }
        }
    }


    private fun sendInternalPassword() {
        val connectingId = controlCenterManager.connector.connectingId
        // Only an internal controller gets a password sent from here. For any other connecting id
        // nothing is sent by this method.
        if (internalControllerInteractor.isInternalController(connectingId)) {
            val password = internalControllerInteractor.getInternalControllerPin()
            controlCenterManager.connector.sendPassword(password)
        }
    }

    private fun showCancelDialog() {
        val cancelDialog = MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialDialogTheme)
        val binding = RateDialogSuggestBinding.bind(View.inflate(this, R.layout.rate_dialog_suggest, null))
        // Reuses the rating-suggestion dialog layout with its placeholder image hidden.
        with(binding) {
            //PlaceholderLikes
            imPlaceholderLikes.visibility = View.GONE
            imPlaceholderLikes.load(ThemeColorsRepository.changeDrawableColor(this@IntroAddingCCChoose, R.drawable.ic_placeholder_likes))
            title.setText(com.valsavo.client.strings.R.string.cc_manual_cancel_header)
            // trimIndent drops the blank first and last lines. For example, with texts A and B,
            // "\nA\n\nB\n" becomes "A\n\nB", two messages separated by one blank line.
            text2.setText(
                    ("\n${getString(com.valsavo.client.strings.R.string.cc_manual_cancel_1)}\n" +
                            "\n${getString(com.valsavo.client.strings.R.string.cc_manual_cancel_2)}\n").trimIndent()
            )
        }

        cancelDialog.setView(binding.root)
                .setPositiveButton(com.valsavo.client.strings.R.string.abort) { dialog, which -> onCancelConfirmed(dialog, which) }
                .setNegativeButton(com.valsavo.client.strings.R.string.continue_text, null)
                .create()
        cancelDialog.show()
    }

    private fun onCancelConfirmed(dialog: DialogInterface, which: Int) {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from
        // MainActivity cannot return into the adding flow.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        dialog.dismiss()
        dialog.cancel()
    }

    private fun showPinFragment() {
        // Added to the back stack with the tag "pin", which onIncorrectPassword looks up.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, PinFragment(), "pin")
                .addToBackStack(null)
                .commit()
    }

    companion object {
        /**
         * Extra key shared with AddingCcIntroFindccActivity and CCConnectActivity, which receive
         * the QR string under it.
         */
        const val QR_STRING_KEY = "QR_STRING"
    }
    //endregion PRIVATE FUN______________________________________________________________________________

    override fun onComplite(pin: String?) {
        // The pin entered in PinFragment is forwarded unchanged, including null. A wrong value
        // leads back to onIncorrectPassword.
        controlCenterManager.connector.sendPassword(pin)
    }

}
