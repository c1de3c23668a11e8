/*
 * Builds a settings screen in code, with a PIN block (set or change, and remove) and a block of
 * document links, and wires a button that deletes the account. The PIN rows are stored in lateinit
 * fields during onCreate, and only afterwards does subscribePinCodState collect the view model's
 * PIN flag, which picks what the PIN row's click does and whether the remove row shows. Deleting
 * the account goes through a red-styled confirmation, then userApi; on success it logs out locally
 * and shows a non-cancellable dialog whose OK restarts the app at IntroActivity with a cleared
 * task. A failed request shows a no-internet dialog instead.
 */
package com.valsavo.client.modules.settings.app.confidentiality

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityCondifentialityBinding
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeInteractor
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.strings.R.string as RString
import com.valsavo.client.theme.R as RTheme

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class ConfidentialityActivity : BaseActivity() {

    /**
     * The view model is built with a PinCodeInteractor resolved from Di and handed over as a
     * construction parameter.
     */
    private val viewModel by viewModel<ConfidentialityViewModel> {
        val pinCodeInteractor: PinCodeInteractor by Di.inject()
        parametersOf(pinCodeInteractor)
    }

    private val binding: ActivityCondifentialityBinding by viewBinding(CreateMethod.INFLATE)

    private val userApi: UserApi by Di.inject()

    /**
     * Both rows are assigned in onCreate before subscribePinCodState runs; reading them earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var pinCodeItem: SingleArrowItem
    private lateinit var removePinCodeItem: SingleArrowItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()

        // The callback property is initialised at construction, so it already exists here; a
        // system back press ends in back(), which only finishes the activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val fragment = binding.fragment
        val childCount = fragment.childCount
        val paramsWithoutTopPadding = SettingLayout.paramsWithoutTopPadding
        val layout = SettingLayout(fragment.context)
        // Inserting at index childCount places the settings layout after every view already inside
        // binding.fragment.
        fragment.addView(layout, childCount, paramsWithoutTopPadding)

        val loginHeader = layout.context.getString(RString.application_Login_header)
        val pinBlockTopMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xxl)
        val pinBlockStartMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val pinBlockEndMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val pinBlockBottomMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xs)
        val pinHeaderStartPadding = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val pinHeaderEndPadding = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        // A header view is created and added only for a non-blank string; otherwise null goes to
        // SettingBlockCell.
        val pinHeaderItem = if (loginHeader.isNotBlank()) {
            BlockHeaderItem(
                layout.context,
                tLeft = pinHeaderStartPadding,
                tRight = pinHeaderEndPadding
            ).also {
                it.setMainText(loginHeader)
                layout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val pinBlock = SettingBlockCell(layout.context, pinHeaderItem, false, true)
        val pinBlockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The top margin is the small spacing_xs when a header sits above the block, and
        // spacing_xxl when there is none. The left and right values are both spacing_md.
        pinBlockParams.setMargins(
            pinBlockEndMargin,
            if (loginHeader.isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xs)
            } else {
                pinBlockTopMargin
            },
            pinBlockStartMargin,
            pinBlockBottomMargin
        )
        // The start and end margins are set after setMargins so the block also carries
        // layout-direction-aware margins.
        pinBlockParams.marginStart = pinBlockStartMargin
        pinBlockParams.marginEnd = pinBlockEndMargin
        layout.addView(pinBlock, pinBlockParams)

        // No click listener is set here; subscribePinCodState assigns one each time the PIN flag
        // emits.
        pinCodeItem = pinBlock.addSingleArrowItem(pinBlock.resources.getString(RString.pin_code))

        val removeItem = pinBlock.addSingleArrowItem(pinBlock.resources.getString(RString.pin_code_remove))
        // Removing the PIN first asks for confirmation; only the dialog's positive button opens
        // PinCodeActivity.
        removeItem.setOnClickListener { showRemovePinCodeDialog() }
        removePinCodeItem = removeItem

        // Insert a divider after every item except the last one
        val pinBlockCount = pinBlock.children.count()
        // The children sequence reads childCount live, so the inserted dividers are also visited.
        // With two items A and B, index 0 inserts a divider at 1, giving A, D, B. The visited
        // divider and B then fail the index < 1 test. The offset grows with each insertion so the
        // next divider lands after the next original item.
        var pinDividerOffset = 1
        pinBlock.children.forEachIndexed { index, _ ->
            if (index < pinBlockCount - 1) {
                pinBlock.addView(DividerCell(layout.context), index + pinDividerOffset)
                pinDividerOffset++
            }
        }

        // The second block repeats the PIN block's layout rules: an optional header, then an xs or
        // xxl top margin, with md margins on the sides.
        val userHeader = layout.context.getString(RString.for_user_header)
        val userBlockTopMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xxl)
        val userBlockStartMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val userBlockEndMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val userBlockBottomMargin = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xs)
        val userHeaderStartPadding = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val userHeaderEndPadding = AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_md)
        val userHeaderItem = if (userHeader.isNotBlank()) {
            BlockHeaderItem(
                layout.context,
                tLeft = userHeaderStartPadding,
                tRight = userHeaderEndPadding
            ).also {
                it.setMainText(userHeader)
                layout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val userBlock = SettingBlockCell(layout.context, userHeaderItem, false, true)
        val userBlockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        userBlockParams.setMargins(
            userBlockEndMargin,
            if (userHeader.isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, RTheme.dimen.spacing_xs)
            } else {
                userBlockTopMargin
            },
            userBlockStartMargin,
            userBlockBottomMargin
        )
        userBlockParams.marginStart = userBlockStartMargin
        userBlockParams.marginEnd = userBlockEndMargin
        layout.addView(userBlock, userBlockParams)

        userBlock.addSingleArrowItem(userBlock.context.getString(RString.privacy_policy))
            .setOnClickListener {
                // Opens the build's privacy-policy URL with ACTION_VIEW in a new task.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(WhiteLabelConfig.privacyPolicyForBuild))
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                )
            }

        userBlock.addSingleArrowItem(userBlock.context.getString(RString.terms_of_use))
            .setOnClickListener {
                // The same pattern is used for the terms-of-use URL.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(WhiteLabelConfig.termsOfUseForBuild))
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                )
            }

        // Insert a divider after every item except the last one
        val userBlockCount = userBlock.children.count()
        // The divider pass matches the PIN block's; its two links end up as link, divider, link.
        var userDividerOffset = 1
        userBlock.children.forEachIndexed { index, _ ->
            if (index < userBlockCount - 1) {
                userBlock.addView(DividerCell(layout.context), index + userDividerOffset)
                userDividerOffset++
            }
        }

        // The account is never deleted directly from this button; it only opens the confirmation
        // dialog.
        binding.removeAcc.setOnClickListener {
            showDeleteAccountDialog()
        }

        // This must run after pinCodeItem and removePinCodeItem are assigned above, because the
        // collector writes to both.
        subscribePinCodState()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(RTheme.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.title = getString(RString.settings_item_confidentiality)
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    private fun removeAccount() {
        lifecycleScope.launch {
            // Any failure of the request other than cancellation, not only a network error, ends
            // in the no-internet dialog.
            runCatching { userApi.deleteAccount() }
                .onSuccess {
                    // On success, the order is: log the analytics event, clear local auth state,
                    // then show the completion dialog, whose OK button leads to the restart.
                    FirebaseAnalytics.logLogoutFrom("action_logout_remove_account2")
                    AuthRepository.logout()
                    showAccountDeleteComplete()
                }
                .onFailure {
                    // runCatching also catches CancellationException; rethrowing it keeps a
                    // cancelled request from showing the no-internet dialog.
                    if (it is CancellationException) throw it
                    showNoInternet()
                    Timber.w(it)
                }
        }
    }

    private fun back() {
        finish()
    }

    private fun showAccountDeleteComplete() {
        // The dialog is posted to the main handler, so it is built on the main thread on a later
        // loop turn.
        ValsavoApplication.mainHandler.post {
            // setCancelable(false) leaves OK as the only way out of this dialog, and OK calls
            // logout().
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(RString.remove_acc))
                .setMessage(getString(RString.acc_remove_complete))
                .setCancelable(false)
                .setPositiveButton(RString.common_ok) { _, _ -> logout() }
                .create()
                .show()
        }
    }

    /**
     * Used by all three PIN prompts: remove, set and change. Each one passes its own title,
     * message and action for the positive button.
     */
    private fun showPinCodeConfirmDialog(title: String, message: String, onPositiveClick: () -> Unit) {
        // The style is chosen by matching the message text. Only the remove prompt passes this
        // string, so it alone gets the red-button theme and a delete label; the set and change
        // prompts get OK.
        if (message == getString(RString.pin_code_remove_question)) {
            MaterialAlertDialogBuilder(this, RTheme.style.AppTheme_MaterialDialogTheme_PositiveButtonRed).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(getString(RString.main_delete)) { _, _ -> onPositiveClick() }
                // A null listener makes Cancel just dismiss the dialog.
                setNegativeButton(getString(RString.common_cancel), null)
                create()
                show()
            }
        } else {
            MaterialAlertDialogBuilder(this, RTheme.style.AppTheme_MaterialDialogTheme).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(RString.common_ok) { _, _ -> onPositiveClick() }
                setNegativeButton(getString(RString.common_cancel), null)
                create()
                show()
            }
        }
    }

    private fun showDeleteAccountDialog() {
        val dialog = MaterialAlertDialogBuilder(this, RTheme.style.AppTheme_MaterialDialogTheme_PositiveButtonRed)
            .setTitle(getString(RString.account_delete_alert))
            .setMessage(getString(RString.account_delete_question))
            .setPositiveButton(RString.common_delete_action) { _, _ -> removeAccount() }
            .setNegativeButton(RString.common_cancel, null)
            .create()

        // AlertDialog buttons exist only once the dialog is shown, so the red text colour is
        // applied in the show listener.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, RTheme.color.red)
            )
        }

        dialog.show()
    }

    /**
     * Shown when the delete request fails; its OK button only dismisses the dialog.
     */
    private fun showNoInternet() {
        ValsavoApplication.mainHandler.post {
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(RString.no_internet))
                .setPositiveButton(RString.common_ok) { _, _ -> }
                .create()
                .show()
        }
    }

    private fun showRemovePinCodeDialog() {
        showPinCodeConfirmDialog(
            title = resources.getString(RString.pin_code_remove),
            message = resources.getString(RString.pin_code_remove_question)
        ) {
            // The PIN screen is opened with the Remove operation; the Add and Change prompts below
            // follow the same pattern.
            startActivity(PinCodeActivity.newIntent(this@ConfidentialityActivity, PinCodeOperation.Remove))
        }
    }

    fun showSetPinCodDialog() {
        showPinCodeConfirmDialog(
            title = resources.getString(RString.pin_code),
            message = resources.getString(RString.pin_code_setup_question)
        ) {
            startActivity(PinCodeActivity.newIntent(this@ConfidentialityActivity, PinCodeOperation.Add))
        }
    }

    fun showChangingPinCodDialog() {
        showPinCodeConfirmDialog(
            title = resources.getString(RString.changing_pin),
            message = resources.getString(RString.pin_code_changing_question)
        ) {
            startActivity(PinCodeActivity.newIntent(this, PinCodeOperation.Change))
        }
    }

    private fun subscribePinCodState() {
        // StateFlow always holds a current value, so the collector runs at once with the present
        // flag. It runs again on each change, and again each time the activity returns to STARTED,
        // because repeatOnLifecycle cancels and restarts the collection.
        val hasPinCode: StateFlow<Boolean> = viewModel.getHasPinCode()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasPinCode.collect { hasPinCode ->
                    pinCodeItem.setOnClickListener {
                        if (hasPinCode) {
                            showChangingPinCodDialog()
                        } else {
                            showSetPinCodDialog()
                        }
                    }

                    // The remove row is shown only while a PIN exists.
                    removePinCodeItem.isVisible = hasPinCode
                }
            }
        }
    }

    fun logout() {
        val restartIntent = Intent(this, IntroActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included, so
        // IntroActivity becomes the only screen.
        restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(restartIntent)
    }

    /**
     * Hands BaseActivity the same callback instance that onCreate registers with the dispatcher.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * The callback is created enabled, so it always takes over the back press.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    override fun hasFlatModalWindowMode(): Boolean = true

    override fun hasModalWindowMode(): Boolean = true
}
