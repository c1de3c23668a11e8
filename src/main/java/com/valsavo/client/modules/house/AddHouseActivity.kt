/*
 * Lets the user name and create a house, then either returns the new house id to the caller or
 * switches to a follow-up panel that leads to device setup or the main screen. Two launch extras
 * set the mode: FROM_ICC_LIST_KEY turns success into a result-and-finish, and FIRST_HOUSE_KEY
 * makes back and toolbar navigation offer logout instead of closing. createNewHouse drives the
 * flow. It checks the name, shows a blocking progress dialog while AddHousePresenter.saveHouse
 * runs, and then branches on the response type. After success the top and down buttons are
 * rebound, so the same views lead to different screens before and after creation.
 */
package com.valsavo.client.modules.house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.app.TaskStackBuilder
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAddHouseBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.subscription.ui.utils.KeyboardVisibilityEvent
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.custom.AnimationFinishListener
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AddHouseActivity : BaseActivityMvp(), AddHouseView {

    private val binding: ActivityAddHouseBinding by viewBinding(CreateMethod.INFLATE)
    private val authApiRepository: AuthApiRepository by Di.inject()

    /**
     * Intent extra keys. FIRST_HOUSE_KEY and FROM_ICC_LIST_KEY are read in onCreate, and
     * HOUSE_ID_KEY carries the new house id back in the result intent.
     */
    companion object {
        const val HOUSE_ID_KEY = "houseIdKey"
        const val FIRST_HOUSE_KEY = "firstHouseKey"
        const val FROM_ICC_LIST_KEY = "fromIccListKey"
    }

    private lateinit var addHousePresenter: AddHousePresenter

    /**
     * When true, a successful save returns the house id to the caller and finishes instead of
     * showing the created panel. The down button is also kept hidden.
     */
    private var openedFromIccList = false

    /**
     * When true, back and toolbar navigation ask to log out instead of closing. The value is also
     * forwarded to MainActivity as ADD_INTERNAL_CONTROLLER_KEY.
     */
    private var firstHouse = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // onBackPressedCallback is a property initialised during construction, so it already
        // exists when onCreate registers it here.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.topAction.setOnClickListener {
            createNewHouse()
        }
        // Проверяем, что устройство имеет камеру и приглашения доступны в этой сборке
        val hasCamera = AndroidUtils.hasHardwareCamera(this)
        // The double negation reduces to requiring isInviteAndGuestAvailableForBuild to be true,
        // together with a hardware camera.
        if (hasCamera && !WhiteLabelConfig.isInviteAndGuestAvailableForBuild.not()) {
            binding.downAction.isVisible = true
            binding.downAction.setOnClickListener { openQrScanner() }
        }

        // Скрываем кнопку сканирования QR-кода, если облако не подключено
        if (!authApiRepository.isCloudAuthorized()) {
            binding.downAction.isVisible = false
        }

        // A missing extra or a null intent both fall back to false, so a plain launch gets the
        // standalone, non-first-house behaviour.
        openedFromIccList = intent?.getBooleanExtra(FROM_ICC_LIST_KEY, false) ?: false

        firstHouse = intent?.getBooleanExtra(FIRST_HOUSE_KEY, false) ?: false

        addHousePresenter = AddHousePresenter()

        // This runs after the camera and cloud checks, so opening from the ICC list hides the down
        // button whatever those checks decided.
        if (openedFromIccList) {
            binding.downAction.isVisible = false
        }

        KeyboardVisibilityEvent.setEventListener(this, this) { isOpen ->
            isTablet()
            // Clears focus from the name field when the keyboard closes, so the cursor does not
            // stay in a field the user has left.
            if (isOpen.not()) {
                binding.houseName.clearFocus()
            }
        }

        isTablet()
        binding.toolbar.setNavigationOnClickListener {
            if (firstHouse) {
                showLogoutDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * Launched on lifecycleScope, so the save and the dialogs are cancelled with the activity's
     * lifecycle.
     */
    private fun createNewHouse() = lifecycleScope.launch {
        // Only null or empty text is rejected, so a name of spaces, such as "  ", passes and is
        // sent as is.
        if (binding.houseName.text.isNullOrEmpty()) {
            showError(getString(R.string.house_name_null_alert))
            return@launch
        }
        val houseName = binding.houseName.text.toString()
        // A non-cancelable progress dialog blocks taps and back while the request runs. The .also
        // block runs after .apply, so the dialog is already showing when saveHouse starts.
        MaterialAlertDialogBuilder(
            this@AddHouseActivity,
            com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_NoBackground
        )
                .setView(com.valsavo.client.R.layout.progress_bar_layout).setCancelable(false).create().apply {
                    show()
                    // The card is looked up after show() so the dialog layout is in place. The
                    // safe call skips tinting if the card is not found.
                    findViewById<CardView>(com.valsavo.client.R.id.card)?.setBackgroundColor(
                            ThemeColorsRepository.surfaceColor(this@AddHouseActivity)
                    )
                }.also {
                    val response = addHousePresenter.saveHouse(houseName)
                    // The progress dialog is dismissed before the response is handled, so it does
                    // not sit under any result dialog.
                    it.dismiss()
                    when (response) {
                        is AddHousePresenter.HouseCreatingRequestResponse.Success -> {
                            if (openedFromIccList) {
                                // The caller receives RESULT_OK with the new house id under
                                // HOUSE_ID_KEY.
                                setResult(Activity.RESULT_OK, Intent().putExtra(HOUSE_ID_KEY, response.houseId))
                                finish()
                            } else {
                                // The keyboard is hidden only when a focused view with a window
                                // token exists, which avoids dereferencing a null focus.
                                if (currentFocus?.windowToken != null) {
                                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                        currentFocus!!.windowToken,
                                        InputMethodManager.HIDE_NOT_ALWAYS
                                    )
                                }
                                val slideInAnim =
                                    AnimationUtils.loadAnimation(this@AddHouseActivity, com.valsavo.client.R.anim.register_fragments_fade_in_start)
                                val slideOutAnim =
                                    AnimationUtils.loadAnimation(this@AddHouseActivity, com.valsavo.client.R.anim.register_fragments_fade_out)
                                // The name panel fades out while the created panel fades in on top
                                // of it. The name panel is set to GONE only when its animation
                                // ends.
                                binding.houseNameContainer.startAnimation(slideOutAnim)

                                binding.houseCreatedContainer.startAnimation(slideInAnim)
                                binding.houseCreatedContainer.visibility = View.VISIBLE

                                // These replace the creation listeners, so tapping the top button
                                // again opens device setup instead of saving another house. The
                                // down button's visibility is not changed here, so it stays as
                                // onCreate left it.
                                binding.topAction.setOnClickListener {
                                    gotoDevicesScreen()
                                }
                                binding.downAction.setOnClickListener {
                                    openMainScreen()
                                }

                                // The button labels change only after the fade-out ends, so the
                                // old text stays visible during the transition.
                                slideOutAnim.setAnimationListener(object : AnimationFinishListener() {
                                    override fun onAnimationFinish(animation: Animation?) {
                                        binding.houseNameContainer.visibility = View.GONE
                                        binding.topAction.text = getString(R.string.house_created_install)
                                        binding.downAction.text = getString(R.string.start_next)
                                    }
                                })
                            }
                        }

                        is AddHousePresenter.HouseCreatingRequestResponse.RequestFailError -> {
                            MaterialAlertDialogBuilder(this@AddHouseActivity, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_Primary)
                                    .setTitle(R.string.error)
                                    .setMessage(response.message)
                                    .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
                                    .create().show()
                        }

                        is AddHousePresenter.HouseCreatingRequestResponse.NoInternetConnectionError -> {
                            MaterialAlertDialogBuilder(this@AddHouseActivity, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_Primary)
                                    .setTitle(R.string.no_internet_connection)
                                    .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
                                    .create().show()
                        }

                        is AddHousePresenter.HouseCreatingRequestResponse.UnknownError -> {
                            MaterialAlertDialogBuilder(this@AddHouseActivity, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_Primary)
                                    .setTitle(R.string.network_connection_error)
                                    .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
                                    .create().show()
                        }
                    }
                }
    }

    private fun gotoDevicesScreen() {

        // Builds a back stack of MainActivity under AddNewDeviceActivity, so leaving device setup
        // returns to the main screen.
        val deepIntent = TaskStackBuilder.create(this)
            .addNextIntent(Intent(this, MainActivity::class.java)
                .also { intent ->
                    intent.putExtra("ADD_INTERNAL_CONTROLLER_KEY", firstHouse)
                })
            .addNextIntent(
                    Intent(
                            this,
                            AddNewDeviceActivity::class.java
                    )
            )

        // Starting the stack is passed as a callback to enableWifiOrGPSIfPossible instead of
        // running directly.
        enableWifiOrGPSIfPossible({
            deepIntent.startActivities()
        })
    }

    private fun openMainScreen() {
        Intent(this, MainActivity::class.java)
            .also {
                // NEW_TASK together with CLEAR_TASK removes this activity and everything below it,
                // leaving MainActivity as the task root.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.putExtra("ADD_INTERNAL_CONTROLLER_KEY", firstHouse)
                startActivity(it)
            }
    }

    private fun openQrScanner() {
        Intent(this, SharingActivity::class.java).also {
            // This activity stays on the stack under SharingActivity, and the action string
            // selects the QR scan entry point.
            it.action = "scanQrCode"
            startActivity(it)
        }
    }

    override fun showError(errorTitle: String) {
        MaterialAlertDialogBuilder(
                this@AddHouseActivity,
                com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_Primary
        ).setMessage(errorTitle)
                .setPositiveButton(R.string.common_ok, null)
                .create().show()
    }

    override fun getContext(): Context {
        return this
    }

    override fun attachPresenter() {
        // Reuses a stored presenter for viewId when one of this type exists, otherwise creates a
        // new one. viewId must be non-null, or the !! throws.
        addHousePresenter = (PresentersStorage.getPresenter(viewId!!) as? AddHousePresenter)
            ?: AddHousePresenter()
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return addHousePresenter
    }

    /**
     * firstHouse is read when back is pressed, not when the callback is created, so it reflects
     * the value set in onCreate.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (firstHouse) {
                showLogoutDialog()
            } else if (!firstHouse) { finish() }
        }
    }

    /**
     * Mirrors the callback's rule for code paths that call onBackPressed directly. A first-house
     * screen never closes here.
     */
    override fun onBackPressed() {
        if (firstHouse) {
            showLogoutDialog()
        } else if (!firstHouse) { super.onBackPressed() }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(this, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_Primary)
            .setTitle(R.string.exit)
            .setMessage(R.string.exit_desc)
            .setPositiveButton(
                R.string.common_ok
            ) { dialog,_ ->
                lifecycleScope.launch {
                    logout()
                    dialog.dismiss()
                }
            }
            .setNegativeButton(com.valsavo.client.theme.R.string.cancel_action) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    suspend fun logout() {
        // The analytics event is logged before the session is cleared.
        FirebaseAnalytics.logLogoutFrom("action_logout_addhouseactivity")
        AuthRepository.logout()
        val loginIntent = Intent(this, IntroActivity::class.java)
        // Clears the whole task so IntroActivity becomes the only screen and no signed-in screens
        // stay reachable through back.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
    }
}
