/*
 * Shows the signed-in user's account profile and lets the user edit it, returning any newly chosen
 * avatar URI to the caller when the screen closes. In onCreate the activity binds to an
 * AccountSettingsPresenter and builds a settings card of profile rows whose values come from the
 * presenter. Row clicks go to the presenter, which calls back into view methods such as
 * showEditNameDialog. Those dialogs rewrite the row text, store the value in
 * UserSettingsRepository and push name and surname to the cloud through UserInteractor. The
 * lateinit presenter must be assigned by attachPresenter before onCreate uses it; the row fields
 * exist only after the setup coroutine in onCreate has run.
 */
package com.valsavo.client.modules.settings.app.account

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load
import coil.size.Scale

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.interceptors.UserInteractor
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAccountSettingsBinding
import com.valsavo.client.databinding.DialogUserEditNameLayoutBinding
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItemTitle
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItemTitle
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class AccountSettingsActivity : BaseActivityMvp(), AccountSettingsView {

    private val binding by viewBinding<ActivityAccountSettingsBinding>(CreateMethod.INFLATE)
    private val userInteractor: UserInteractor by Di.inject()

    /**
     * Set only in attachPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AccountSettingsPresenter
    /**
     * Assigned inside the lifecycleScope coroutine in onCreate. The edit dialogs read these rows,
     * so they must not be shown before that setup has run.
     */
    private lateinit var itemNumber: ComplexItemTitle
    private lateinit var itemEmail: ComplexItemTitle
    private lateinit var itemName: ComplexItemTitle
    private lateinit var itemSurname: ComplexItemTitle
    private lateinit var itemDataOfBirth: ComplexItemTitle
    /**
     * Last avatar URI picked in this screen, kept across recreation through the saved-state key
     * "avatarUri". It stays null until a pick arrives, and is then sent back as a null extra.
     */
    private var avatarUri: String? = null

    /**
     * Enabled from the start, so every back press or toolbar close hides the add-image button,
     * posts the result and finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.addUserImage.isVisible = false
            sendResultWithUri()
            finish()
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> = presenter

    /**
     * Reuses the presenter kept in PresentersStorage under viewId when it is an
     * AccountSettingsPresenter, so state survives recreation; otherwise a new one is made. A null
     * viewId throws here.
     */
    override fun attachPresenter() {
        presenter =
            PresentersStorage.getPresenter(viewId!!) as? AccountSettingsPresenter
                ?: AccountSettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any new pick arrives, so a recreated screen still returns an earlier
        // choice on back.
        avatarUri = savedInstanceState?.getString("avatarUri")
        setContentView(binding.root)
        presenter.bind(this)

        setupToolbar()

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        with(binding) {
            addUserImage.isVisible = true

            // Receives picks posted to the fragment manager under "imageUri". A bundle without a
            // "uri" string is ignored, so neither the avatar nor avatarUri changes.
            supportFragmentManager.setFragmentResultListener(
                "imageUri",
                this@AccountSettingsActivity
            ) { _, bundle ->
                bundle.getString("uri")?.let { uri ->
                    avatar.load(uri) {
                        scale(Scale.FIT)
                    }
                    avatarUri = uri
                }
            }

        }

        // The rows and their lateinit fields come into being only when this coroutine runs, and it
        // is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            with(binding) {
                // Settings block holding the profile items
                val childCount = containerInfoProfile.childCount
                val layoutParams = SettingLayout.params
                val settingLayout = SettingLayout(containerInfoProfile.context)
                // Passing the current child count as the index appends the settings layout after
                // the container's existing children.
                containerInfoProfile.addView(settingLayout, childCount, layoutParams)

                val appContext = ValsavoApplication.context
                val cellMarginTop =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_xxl)
                val cellMarginRight =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)
                val cellMarginLeft =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)
                val cellMarginBottom =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_xs)
                val headerPaddingStart =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)
                val headerPaddingEnd =
                    AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)

                // The title is empty, so no header is created and the top-margin branch below
                // picks spacing_xxl rather than spacing_xs.
                val blockTitle = ""
                val header = if (blockTitle.isNotBlank()) {
                    BlockHeaderItem(
                        settingLayout.context, 0, headerPaddingStart, headerPaddingEnd,
                        0, false, false, true
                    ).also {
                        it.setMainText(blockTitle)
                        settingLayout.addView(it, BlockHeaderItem.params)
                    }
                } else {
                    null
                }

                val cell = SettingBlockCell(settingLayout.context, header, false, true)
                val cellParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                cellParams.setMargins(
                    cellMarginLeft,
                    if (blockTitle.isNotEmpty()) {
                        AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        cellMarginTop
                    },
                    cellMarginRight,
                    cellMarginBottom
                )
                // Start and end margins take precedence over left and right once resolved. Both
                // use spacing_md, so the swap of left and right gives the same result.
                cellParams.marginStart = cellMarginRight
                cellParams.marginEnd = cellMarginLeft
                settingLayout.addView(cell, cellParams)

                itemNumber = cell.addComplexItemTitle(
                    cell.context.getString(com.valsavo.client.strings.R.string.sms_number_phone),
                    presenter.getPhoneNumber()
                )
                itemEmail = cell.addComplexItemTitle(
                    cell.context.getString(com.valsavo.client.strings.R.string.email),
                    presenter.getEmail()
                )

                itemName = cell.addComplexItemTitle(
                    cell.context.getString(com.valsavo.client.strings.R.string.name),
                    presenter.getNameUser(),
                    true
                )
                // An empty stored name shows the placeholder in the outline colour. The edit
                // dialogs compare row text with this same placeholder to tell "not set" from a
                // real name.
                if (UserSettingsRepository.userName.isEmpty()) {
                    itemName.setSecondText(itemName.resources.getString(com.valsavo.client.strings.R.string.account_name))
                    itemName.setColorSecondText(ru.cloudpayments.sdk.R.attr.colorOutline)
                } else {
                    itemName.setTextColor(ContextCompat.getColor(itemName.context, R.color.black))
                }
                itemName.setOnClickListener { presenter.nameClicked() }

                itemSurname = cell.addComplexItemTitle(
                    cell.context.getString(com.valsavo.client.strings.R.string.surname),
                    presenter.getSurnameUser(),
                    true
                )
                // Same placeholder handling as the name row, using the surname prompt string.
                if (UserSettingsRepository.userLastName.isEmpty()) {
                    itemSurname.setSecondText(itemSurname.resources.getString(com.valsavo.client.strings.R.string.how_you_surname))
                    itemSurname.setColorSecondText(ru.cloudpayments.sdk.R.attr.colorOutline)
                } else {
                    itemSurname.setTextColor(ContextCompat.getColor(itemSurname.context, R.color.black))
                }
                itemSurname.setOnClickListener { presenter.surnameClicked() }

                itemDataOfBirth = cell.addComplexItemTitle(
                    cell.context.getString(com.valsavo.client.strings.R.string.date_of_birth),
                    presenter.getDataOfBirthUser(),
                    true
                )
                itemDataOfBirth.setOnClickListener { presenter.dateOfBirthClicked() }

                // Put a divider between neighbouring items
                val itemsCount = cell.children.count()
                // The children sequence rereads the child count on each step, so it also visits
                // the inserted dividers; the insert index therefore moves forward by two each
                // time. If the cell holds rows A to E, then itemsCount is 5. Dividers go in at 1,
                // 3, 5 and 7, giving A d B d C d D d E, and adding stops at index 4.
                var insertOffset = 1
                cell.children.forEachIndexed { index, _ ->
                    if (index < itemsCount - 1) {
                        cell.addView(DividerCell(settingLayout.context), index + insertOffset)
                        insertOffset++
                    }
                }

                // Phone and email rows are hidden when the presenter returns empty strings. The
                // birth-date row is always gone, so its click listener cannot fire.
                itemNumber.isVisible = presenter.getPhoneNumber().isNotEmpty()
                itemEmail.isVisible = presenter.getEmail().isNotEmpty()
                itemDataOfBirth.isGone = true

                logOut.setOnClickListener { presenter.logoutClicked() }
                addUserImage.setOnClickListener { presenter.updateImageUser() }
            }
        }
    }

    private fun setupToolbar() {
        with(binding) {
            // Routing the close icon through the dispatcher makes it take the same path as system
            // back, including setting the result.
            toolbar.setNavigationIcon(R.drawable.ic_navigation_close)
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            toolbar.title = getString(com.valsavo.client.strings.R.string.edit_user_profile_title)
        }
    }

    /**
     * Sets RESULT_OK even when no avatar was chosen; the caller then gets a null "imageUriUser"
     * extra.
     */
    private fun sendResultWithUri() {
        val resultIntent = Intent().apply {
            putExtra("imageUriUser", avatarUri)
        }
        setResult(RESULT_OK, resultIntent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("avatarUri", avatarUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbind()
    }

    override fun getContext(): Context = this

    override fun showNoInternet() {
    }

    /**
     * A cached avatar file is decoded and used as both placeholder and error image. createFromPath
     * returns null when decoding fails, and then the bundled ic_user_avatar drawable is used
     * instead.
     */
    override fun initUserAvatar(avatarUrl: String) {
        val cachedAvatar = UserSettingsRepository.cachedAvatar()
        val drawableUserAvatar = cachedAvatar?.run { Drawable.createFromPath(path) }
        val drawableHoldplaceUserAvatar = ContextCompat.getDrawable(this, R.drawable.ic_user_avatar)
        binding.avatar.load(avatarUrl) {
            crossfade(true)
            placeholder(drawableUserAvatar ?: drawableHoldplaceUserAvatar)
            error(drawableUserAvatar ?: drawableHoldplaceUserAvatar)
        }
    }

    /**
     * The OK button launches logoutConfirmed in lifecycleScope, so it is cancelled if the activity
     * is destroyed before it finishes. Cancel only dismisses the dialog.
     */
    override fun showConfirmationDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(com.valsavo.client.strings.R.string.settings_logout)
            .setMessage(com.valsavo.client.strings.R.string.account_exit_alert_title)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                lifecycleScope.launch {
                    presenter.logoutConfirmed()
                }
            }
            .setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, null)
            .create()
            .show()
    }

    /**
     * NEW_TASK with CLEAR_TASK makes IntroActivity the only activity in the task, so back cannot
     * return to account screens.
     */
    override fun logout() {
        val intentActivity = Intent(this, IntroActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intentActivity)
    }

    override fun showAccountDeleteComplete() {
    }

    /**
     * The cloud update runs in applicationScope so it can outlive this screen. The surname is read
     * from its row, and the placeholder text is mapped to an empty string so it is never uploaded
     * as a surname. A cleared name arrives here as "" and is stored as such.
     */
    override fun showEditNameDialog() {
        showEditDialog(
            itemName, com.valsavo.client.strings.R.string.enter_your_name,
            com.valsavo.client.strings.R.string.account_name
        ) { newName ->
            applicationScope.launch {
                val lastName = itemSurname.secondText.toString()
                    .takeIf { it != getString(com.valsavo.client.strings.R.string.how_you_surname) }.orEmpty()

                userInteractor.updateUserProfileToCloud(
                    userName = newName,
                    userSurname = lastName
                )
            }
            // Stored locally without waiting for the cloud call, so the repository holds the new
            // name even if the upload fails.
            UserSettingsRepository.userName = newName
        }
    }

    /**
     * Mirror of the name flow: the name is read from its row, the placeholder is mapped to empty,
     * and the new surname is stored locally at once.
     */
    override fun showEditSurnameDialog() {
        showEditDialog(
            itemSurname, com.valsavo.client.strings.R.string.enter_surname,
            com.valsavo.client.strings.R.string.how_you_surname
        ) { newSurname ->
            applicationScope.launch {
                val name = itemName.secondText.toString()
                    .takeIf { it != getString(com.valsavo.client.strings.R.string.account_name) }.orEmpty()

                userInteractor.updateUserProfileToCloud(
                    userName = name,
                    userSurname = newSurname
                )
            }
            UserSettingsRepository.userLastName = newSurname
        }
    }

    override fun showEditDateOfBirthDialog() {
    }

    /**
     * When the row shows the placeholder, the dialog uses it as the hint and leaves the field
     * empty; otherwise the field is pre-filled with the row's text. On "change", the typed text is
     * trimmed and acted on only if it differs from the row's text. Empty input puts the
     * placeholder back in the outline colour, and other input is shown in black. In both cases the
     * callback receives the trimmed text, so an empty string means "cleared".
     */
    private fun showEditDialog(
        item: ComplexItemTitle,
        title: kotlin.Int,
        message: kotlin.Int,
        onPositiveButtonListener: (String) -> Unit
    ) {
        val bindingEditProfile = DialogUserEditNameLayoutBinding.bind(
            View.inflate(this, R.layout.dialog_user_edit_name_layout, null)
        )
        val editTextProfile = bindingEditProfile.dialogEditText
        val textDialog = bindingEditProfile.dialogText
        val valueText = item.secondText
        valueText.takeIf { it == resources.getString(message) }?.let {
            editTextProfile.hint = it
        } ?: editTextProfile.setText(valueText)
        textDialog.text = resources.getString(title)
        MaterialAlertDialogBuilder(this)
            .setView(bindingEditProfile.root)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_change) { _, _ ->
                val newText = editTextProfile.text.toString().trim()
                if (newText != valueText) {
                    if (newText.isEmpty()) {
                        item.setSecondText(item.resources.getString(message))
                        item.setColorSecondText(ru.cloudpayments.sdk.R.attr.colorOutline)
                    } else {
                        item.setSecondText(newText)
                        item.setTextColor(ContextCompat.getColor(item.context, R.color.black))
                    }
                    onPositiveButtonListener.invoke(newText)
                }
            }
            .setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, null)
            .create()
            .show()
    }

    /**
     * The chooser is shown here, but a pick is applied only if a result reaches the "imageUri"
     * listener registered in onCreate.
     */
    override fun updateImageUser() {
        val fragment = ChooseAvatarStorageFragment.newInstance()
        fragment.show(supportFragmentManager, "ChooseAvatarStorageFragment")
    }

    override fun hasModalWindowMode() = true

    /**
     * Returns the single instance registered in onCreate, so it matches the callback the
     * dispatcher holds.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback
}
