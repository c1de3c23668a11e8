/*
 * Shows the result of opening a house invite link in a single screen that starts out as a spinner.
 * The host supplies a HouseShareManager through setHouseShareManager, then calls joinHouse for a
 * signed-in user or showNotAuthorizedView otherwise. joinHouse asks the manager to join the house
 * and sends the returned state to showSuccess or showFailure. Those methods fill one shared image,
 * title, description and button, and swap the spinner for the content. The link is kept in
 * inviteUrl so the auth button can forward it.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens.enter_invite

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentEnterInviteBinding
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.sync.HouseShareManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Has no arguments in its constructor, so the manager and the link arrive later through the public
 * methods.
 */
class EnterInviteFragment : Fragment(R.layout.fragment_enter_invite) {
    /**
     * CreateMethod.BIND binds to the view that the layout in the Fragment constructor inflates, so
     * binding is only valid while that view exists.
     */
    private val binding: FragmentEnterInviteBinding by viewBinding(CreateMethod.BIND)
    /**
     * Set by both joinHouse and showNotAuthorizedView; openAuthScreen reads it when the user taps
     * the auth button.
     */
    private var inviteUrl: String? = null

    /**
     * Stays null until setHouseShareManager is called; joinHouse quietly does nothing with a
     * non-null link while it is null.
     */
    private var houseShareManager: HouseShareManager? = null

    /**
     * Puts the stored link under the key exactly as spelled, so whatever reads it must use the
     * same key. Then it closes the current activity.
     */
    private fun openAuthScreen() {
        startActivity(Intent(context, AuthActivity::class.java).also { it.putExtra("hous_invite_url", inviteUrl) })
        requireActivity().finish()
    }

    private fun openMainScreen() {
        startActivity(Intent(context, MainActivity::class.java).also {
            // Together these flags make MainActivity the root of a fresh task and drop the
            // existing back stack.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            it.putExtra("tab", true)
        })
        requireActivity().finish()
    }

    /**
     * A null argument shows the same generic invalid-invite text as Unsuccessful. Any other
     * Failure state keeps the text already on screen and only updates the button.
     */
    fun showFailure(inviteState: HouseShareManager.Failure? = null) = with(binding) {
        showContent(true)
        with(inviteState) {
            when (this) {
                null,
                HouseShareManager.EnterInviteState.Unsuccessful -> {
                    image.setImageResource(R.drawable.ic_progress_wrong)
                    title.text = getString(com.valsavo.client.strings.R.string.home_guest_check_notvalid)
                    description.text = getString(com.valsavo.client.strings.R.string.home_share_timer_subtitle)
                }
                HouseShareManager.EnterInviteState.AlreadyAccepted -> {
                    image.setImageResource(R.drawable.ic_progress_wrong)
                    title.text = getString(com.valsavo.client.strings.R.string.home_guest_check_notvalid)
                    description.text = getString(com.valsavo.client.strings.R.string.home_guest_already_accepted_subtitle)
                }
                HouseShareManager.EnterInviteState.Deleted -> {
                    image.setImageResource(R.drawable.ic_progress_wrong)
                    title.text = getString(com.valsavo.client.strings.R.string.home_guest_deleted)
                    description.text = getString(com.valsavo.client.strings.R.string.home_guest_deleted_subtitle)
                }
                HouseShareManager.EnterInviteState.Expired -> {
                    image.setImageResource(R.drawable.ic_progress_wrong)
                    title.text = getString(com.valsavo.client.strings.R.string.home_guest_expired)
                    description.text = getString(com.valsavo.client.strings.R.string.home_guest_expired_subtitle)
                }
                else -> Unit
            }
        }
        button.text = getString(com.valsavo.client.strings.R.string.understand_btn)
        // Tapping the button only closes the host activity; nothing else follows.
        button.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun showLoading() {
        showContent(false)
    }

    private fun onAuthClick(view: View) = openAuthScreen()
    /**
     * Whichever state arrives, the button leads to MainActivity in a new task.
     */
    fun showSuccess(inviteState: HouseShareManager.Success) = with(binding) {
        showContent(true)
        when (inviteState) {
            HouseShareManager.EnterInviteState.Successful -> {
                image.setImageResource(R.drawable.ic_placeholder_my_house)
                title.text = getString(com.valsavo.client.strings.R.string.home_guest_enter_successfully)
                description.text = getString(com.valsavo.client.strings.R.string.home_guest_enter_successfully_subtitle)
            }
            HouseShareManager.EnterInviteState.GuestAlreadyExists -> {
                image.setImageResource(R.drawable.ic_placeholder_my_house)
                title.text = getString(com.valsavo.client.strings.R.string.home_guest_already_exists)
                description.text = getString(com.valsavo.client.strings.R.string.home_guest_already_exists_subtitle)
            }
        }
        button.text = getString(com.valsavo.client.strings.R.string.home_add_device_end)
        button.setOnClickListener(::onMainClick)
    }

    private fun onMainClick(view: View) = openMainScreen()

    /**
     * Content and spinner are always opposite, so exactly one of them is visible.
     */
    private fun showContent(isVisible: Boolean) = with(binding) {
        content.visibility = if (isVisible) View.VISIBLE else View.GONE
        loading.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The screen stays on the spinner until the coroutine ends. lifecycleScope cancels that
     * coroutine when the fragment is destroyed.
     */
    fun joinHouse(link: String?) {
        inviteUrl = link
        showLoading()
        lifecycleScope.launch {
            try {
                // A null link skips the manager and fails straight away with Unsuccessful.
                val inviteState: HouseShareManager.EnterInviteState? = if (link == null) {
                    HouseShareManager.EnterInviteState.Unsuccessful
                } else {
                    // With no manager, the coroutine ends and the spinner stays on screen.
                    val manager = houseShareManager ?: return@launch
                    manager.joinHouse(requireActivity(), link)
                }
                // A null result from the manager also leaves the spinner showing.
                if (inviteState == null) return@launch
                when (inviteState) {
                    HouseShareManager.EnterInviteState.Successful,
                    HouseShareManager.EnterInviteState.GuestAlreadyExists,
                    -> {
                        // A when branch on equality cannot smart-cast, so an explicit cast is
                        // needed. If the state is not a Success, the ClassCastException falls into
                        // the catch below and shows the generic failure.
                        showSuccess(inviteState as HouseShareManager.Success)
                    }
                    HouseShareManager.EnterInviteState.Unsuccessful,
                    HouseShareManager.EnterInviteState.AlreadyAccepted,
                    HouseShareManager.EnterInviteState.Deleted,
                    HouseShareManager.EnterInviteState.Expired,
                    -> {
                        showFailure(inviteState as HouseShareManager.Failure)
                    }
                    else -> Unit
                }
            } catch (t: Exception) {
                // showFailure uses the binding and getString, which need an attached fragment. A
                // failure that arrives after detaching is only logged.
                if (isAdded) {
                    showFailure()
                }
                Timber.e(t)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Before the host calls one of the public entry points, only the spinner is visible.
        showLoading()
    }

    /**
     * Unlike the other screens, this one leaves the button text as the layout sets it.
     */
    fun showNotAuthorizedView(link: String?) = with(binding) {
        inviteUrl = link
        showContent(true)
        image.setImageResource(R.drawable.placeholder_enter_without_auth)
        title.text = getString(com.valsavo.client.strings.R.string.home_guest_entry_by_invite)
        description.text = getString(com.valsavo.client.strings.R.string.home_guest_no_login_alert)
        button.setOnClickListener(::onAuthClick)
    }

    fun setHouseShareManager(houseShareManager: HouseShareManager?) {
        this.houseShareManager = houseShareManager
    }
}
