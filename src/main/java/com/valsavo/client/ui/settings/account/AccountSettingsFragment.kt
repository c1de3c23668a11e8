/*
 * Shows a bottom sheet with the user's avatar, name and phone number, and lets the user change the
 * avatar, edit the name or log out. Clicks go to the presenter, which calls back the show methods
 * to fill views or open dialogs. The presenter is taken from PresentersStorage when one is stored,
 * attached once the views exist and detached in onDestroy. Avatar and name changes are also
 * reported to the host through the two constructor callbacks.
 */
package com.valsavo.client.ui.settings.account

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.api.models.user.UserInteractor
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.house.house.HousesDownloader
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import kotlinx.android.synthetic.main.fragment_account_settings_new.*
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Both callbacks default to no-ops, so a sheet built without them still works but reports nothing
 * to its host.
 */
class AccountSettingsFragment(
    private val imageUri: (uri: Uri) -> Unit = {},
    private val changedName: (name: String) -> Unit = {}
) : BaseBottomSheetFragmentMvp(R.layout.fragment_account_settings_new), AccountSettingsView {

    private lateinit var presenter: AccountSettingsPresenter
    private val housesDownloader: HousesDownloader by Di.inject()

    // Reuses the stored presenter for this view when one exists
    override fun initPresenter() {
        // getPresenterKey() must not return null here, or the !! throws before any presenter is
        // made.
        presenter = PresentersStorage.get(getPresenterKey()!!) as AccountSettingsPresenter?
            ?: AccountSettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its host's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private fun initUi() {
        avatarImage.setOnClickListener(::onAvatarClick)
        logOut.setOnClickListener(::onLogOutClick)
        nameLayout.setOnClickListener(::onNameLayoutClick)
    }

    private fun onAvatarClick(view: View) {
        // The picked Uri is shown at once and passed to the host; the presenter is not involved.
        ChooseAvatarStorageFragment.newInstance { result ->
            avatarImage.setImageURI(result)
            imageUri.invoke(result)
        }.show(requireActivity().supportFragmentManager, "ChooseAvatarStorageFragment")
    }

    private fun onLogOutClick(view: View) {
        presenter.onLogoutClick()
    }

    private fun onNameLayoutClick(view: View) {
        presenter.onEditNameClick()
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, i: Int) {
        // performLogout runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            presenter.performLogout()
        }
    }

    private fun onNameEdited(
        editText: EditText,
        titleCurrentUserName: CharSequence,
        dialog: DialogInterface,
        i: Int
    ) {
        val newUserName = editText.text.toString().trim()
        // titleCurrentUserName is the text shown when the dialog opened, so input such as "  Ann "
        // trims to "Ann" and, matching a shown "Ann", changes nothing.
        if (newUserName != titleCurrentUserName) {
            // A blank name shows the default label, yet the empty string is still sent to the host
            // and the cloud.
            userNameText.text = if (newUserName.isEmpty()) resources.getString(R.string.account_name)
            else newUserName
            changedName.invoke(newUserName)
            lifecycleScope.launch {
                // Houses are downloaded only after the name update returns; a throw from the
                // update skips the download.
                UserInteractor().updateUserNameToCloud(newUserName)
                syncHouses()
            }
        }
    }

    // Failures are only logged
    suspend fun syncHouses() {
        try {
            housesDownloader.downloadHouses(false)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    override fun showEditNameDialog() {
        val view = View.inflate(requireContext(), R.layout.dialog_user_edit_name_layout, null)
        val editText = view.findViewById<EditText>(R.id.dialog_editText)
        val textView = view.findViewById<TextView>(R.id.dialog_text)
        // Captured before the dialog opens, so onNameEdited compares against this value even if
        // the view changes meanwhile.
        val titleCurrentUserName = userNameText.text
        editText.setText(titleCurrentUserName)
        textView.text = getString(R.string.add_user_name_dialog_title)

        MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .setPositiveButton(R.string.save) { dialog, i ->
                onNameEdited(editText, titleCurrentUserName, dialog, i)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
            .show()
    }

    override fun showPhoneNumber(phoneNumber: String) {
        userPhoneText.text = phoneNumber
    }

    override fun providePresenter(): AccountSettingsPresenter = presenter

    override fun showUserName(userName: String) {
        // Empty names are ignored, leaving whatever text the view already shows.
        if (userName.isNotEmpty()) {
            userNameText.text = userName
        }
    }

    override fun dismissView() {
        dismiss()
    }

    override fun showLogoutDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.settings_logout)
            .setMessage(R.string.account_exit_alert_title)
            .setPositiveButton(R.string.all_yes) { dialog, i ->
                onLogoutConfirmed(dialog, i)
            }
            .setNegativeButton(R.string.all_no, null)
            .create()
            .show()
    }

    override fun logout() {
        val intent = Intent(context, IntroActivity::class.java).apply {
            // Clearing the task makes IntroActivity the only screen left, so Back cannot return to
            // the signed-in screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onViewCreated.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Listeners and views are ready before the presenter is attached, since it may call the
        // show methods right away.
        presenter.attachView(this)
    }

    override fun showAvatar(avatarUrl: String) {
        // A locally saved avatar, when present and decodable, serves as the placeholder while
        // avatarUrl loads; otherwise the default avatar drawable is used.
        val file = UserSettingsHolder.findAvatarFile()

        val drawable = file?.run {
            BitmapDrawable.createFromPath(path)
        }

        avatarImage.load(avatarUrl) {
            crossfade(true)
            placeholder(
                drawable
                    ?: AppCompatResources.getDrawable(requireContext(), R.drawable.default_user_avatar)
            )
        }
    }

    companion object {

        const val TAG = "AccountSettingsFragment"

        /**
         * Passes the host callbacks straight to the constructor.
         */
        fun newInstance(
            imageUri: (uri: Uri) -> Unit,
            changedName: (name: String) -> Unit
        ): AccountSettingsFragment {
            return AccountSettingsFragment(imageUri, changedName)
        }
    }
}
