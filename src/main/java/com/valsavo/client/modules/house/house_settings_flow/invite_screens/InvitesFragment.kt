/*
 * Shows a house's invitations and reacts to a view-model state flow that is collected while the
 * fragment is at least started. Each emitted state first toggles the loading views, then switches
 * the screen to an empty placeholder, an error toast that finishes the activity, or a list drawn
 * by a diffing delegation adapter. Tapping a row opens a share bottom sheet whose delete callback
 * asks the view model to reload. When built with the create flag, the first empty state opens the
 * create screen once.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.base.utils.timeParser
import com.valsavo.client.databinding.FragmentInvitesBinding
import com.valsavo.client.databinding.ItemInviteBinding
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.create_invite.CreateInviteFragment
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.data.model.UIInvite
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.share.ShareHouseBottomSheetFragment
import com.valsavo.client.ui.divider.SimpleDividerItemDecoration
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone
import com.valsavo.client.utils.clickWithDebounce

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class InvitesFragment : Fragment(R.layout.fragment_invites) {

    companion object {
        /**
         * Bundle key for the flag that createOpenIfEmpty reads back.
         */
        const val CREATE_OPEN_IF_EMPTY = "createOpen"

        /**
         * A single formatter in the companion is shared by every instance and row; it prints a
         * dot-separated two-digit day and month and a four-digit year.
         */
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

        /**
         * With the default false, an empty list never opens the create screen by itself.
         */
        fun newInstance(createOpenIfEmpty: Boolean = false): InvitesFragment {
            val fragment = InvitesFragment()
            val arguments = Bundle()
            arguments.putBoolean(CREATE_OPEN_IF_EMPTY, createOpenIfEmpty)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Stays null until onViewCreated, so a showInvites call before that drops the items through
     * the safe call.
     */
    private var adapter: AsyncListDifferDelegationAdapter<UIInvite>? = null

    private val binding by viewBinding<FragmentInvitesBinding>()

    /**
     * Rows are matched by id, and a matched row is rebound when any of the eight compared fields
     * differs.
     */
    private val diffUtilCallback by lazy {
        object : DiffUtil.ItemCallback<UIInvite>() {

            override fun areContentsTheSame(oldItem: UIInvite, newItem: UIInvite): Boolean {
                return oldItem.id == newItem.id &&
                    oldItem.name == newItem.name &&
                    oldItem.houseIdV5 == newItem.houseIdV5 &&
                    oldItem.expiresAt == newItem.expiresAt &&
                    oldItem.link == newItem.link &&
                    oldItem.cntUsers == newItem.cntUsers &&
                    oldItem.isManyUse == newItem.isManyUse &&
                    oldItem.extended == newItem.extended
            }

            override fun areItemsTheSame(oldItem: UIInvite, newItem: UIInvite): Boolean =
                oldItem.id == newItem.id
        }
    }

    private val viewModel: InvitesViewModel by viewModel()

    private val createOpenIfEmpty: Boolean by lazy {
        // A missing arguments bundle, a missing key or a non-Boolean value all fall back to false.
        arguments?.get(CREATE_OPEN_IF_EMPTY) as? Boolean ?: false
    }

    // The create screen is opened automatically only once for an empty list
    private var createPending = true

    /**
     * The reload result arrives later through the state flow, not as a return value.
     */
    fun updateListInvites() {
        viewModel.getInvitations(false)
    }

    /**
     * Only the true case hides the content; false just hides the spinner and leaves the other
     * views to the state handler that runs right after it.
     */
    fun showLoading(loading: Boolean) = with(binding) {
        loadingProgress.isVisible = loading
        if (loading) {
            invitesContainer.isVisible = false
            createInviteLin.isVisible = false
            subtext.isVisible = false
            infoText.isVisible = false
            imInvitation.isVisible = false
            loadingContainer.isVisible = true
            infoText.setText(com.valsavo.client.strings.R.string.home_share_link_load)
        }
    }

    /**
     * Each row click opens the share sheet for that row's invite.
     */
    private fun createInviteAdapter() = AsyncListDifferDelegationAdapter(
        diffUtilCallback,
        createInviteDelegate { invite ->
            showShareHouseBottomSheetFragment(invite)
        }
    )

    private fun createInviteDelegate(
        clickListener: (UIInvite) -> Unit
    ) = adapterDelegateViewBinding<UIInvite, UIInvite, ItemInviteBinding>(
        viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
            ItemInviteBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        // The listener is set once per view holder but reads item at click time, so a recycled row
        // reports the invite it currently shows.
        itemView.clickWithDebounce {
            clickListener.invoke(item)
        }
        bind {
            binding.name.text = item.name

            // A null or unparsable expiry becomes 0, which the next branch treats as no expiry.
            val longDate =  item.expiresAt?.let {
                timeParser.parse(it)?.time ?: 0L
            } ?: 0L
            // Zero or negative time gives the "valid indefinitely" text; a positive time gives
            // "valid until" followed by the formatted day.
            val date = if (longDate <= 0) {
                String.format(
                    "%s %s",
                    getString(com.valsavo.client.strings.R.string.link_valid),
                    getString(com.valsavo.client.strings.R.string.indefinitely)
                )
            } else {
                val d = Date()
                d.time = longDate
                String.format(
                    "%s %s",
                    getString(com.valsavo.client.strings.R.string.link_valid_until),
                    dateFormat.format(d)
                )
            }

            val userText = if (item.isManyUse) {
                getString(com.valsavo.client.strings.R.string.reusable)
            } else {
                getString(R.string.single_time)
            }


            // Use type, a comma, then the validity text lowercased in the device locale.
            binding.subtitle.text = userText + ", " + date.lowercase(Locale.getDefault())


            val cntUsers = item.cntUsers
            // Check mark only for a single-use invite whose count is exactly 1; number badge only
            // for a reusable invite with a positive count; otherwise neither. For example,
            // reusable with 150 shows "99+", and single-use with 0 shows nothing.
            if (cntUsers == null || cntUsers != 1 || item.isManyUse) {
                if (cntUsers != null && cntUsers > 0 && item.isManyUse) {
                    binding.imgCheck.isVisible = false
                    binding.imgNumber.isVisible = true
                    // Counts above 99 are shown as "99+"
                    binding.numGuest.text = (if (cntUsers > 99) null else cntUsers)?.toString() ?: "99+"
                } else {
                    binding.imgCheck.isVisible = false
                    binding.imgNumber.isVisible = false
                }
            } else {
                binding.imgCheck.isVisible = true
                binding.imgNumber.isVisible = false
            }
            // The extra button follows the extended flag.
            binding.btn.isVisible = item.extended
        }
    }

    private fun subscribeViewState() {
        // Null states are skipped, so nothing is drawn until a real state arrives.
        val flow = viewModel.viewInviteState.filterNotNull()
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    showLoading(loading = it is InvitesViewModel.InviteState.Loading)
                    // Loading needs nothing beyond the showLoading call above.
                    when (it) {
                        is InvitesViewModel.InviteState.EmptyList -> showEmptyState()
                        is InvitesViewModel.InviteState.Error -> showError(it.message)
                        is InvitesViewModel.InviteState.Success -> showInvites(it.invites)
                        else -> { }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before subscribing so that a Success state can hand items to it.
        adapter = createInviteAdapter()
        with(binding) {
            invites.adapter = adapter
            // Dividers come from the line drawable, with an inset equal to spacing_xxl converted
            // to pixels.
            invites.addItemDecorationIfNone(
                SimpleDividerItemDecoration(
                    invites.context,
                    R.drawable.line_divider,
                    with(AndroidUtils) { context.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
                )
            )
        }
        subscribeViewState()
        // Replaces the activity's content container with the create screen and adds the change to
        // the back stack, so back returns here.
        binding.createInvite.clickWithDebounce {
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content,
                    CreateInviteFragment.newInstance(),
                    SharingActivity.Companion.TAG_CREATE_FRAGMENT
                )
                .addToBackStack(null)
                .commit()
        }
        // Same transaction as createInvite; showEmptyState also triggers this button
        // programmatically.
        binding.addInvite.clickWithDebounce {
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content,
                    CreateInviteFragment.newInstance(),
                    SharingActivity.Companion.TAG_CREATE_FRAGMENT
                )
                .addToBackStack(null)
                .commit()
        }
    }

    internal fun showEmptyState() = with(binding) {
        loadingContainer.isVisible = true
        invitesContainer.isVisible = false
        infoText.setText(com.valsavo.client.strings.R.string.empty_title_invites)
        subtext.setText(com.valsavo.client.strings.R.string.home_share_nolink_note)
        infoText.isVisible = true
        subtext.isVisible = true
        loadingProgress.isVisible = false
        imInvitation.isVisible = true
        createInviteLin.isVisible = true
        // createPending is cleared before the click, so later empty states in this instance, such
        // as after the create screen is left, leave the placeholder alone.
        if (createOpenIfEmpty && createPending) {
            createPending = false
            // Runs the click listener attached in onViewCreated, opening the create screen as a
            // tap would.
            addInvite.callOnClick()
        }
    }

    fun showInvites(invites: List<UIInvite>) = with(binding) {
        // Items are set even when empty, so old rows are cleared before the placeholder shows.
        adapter?.setItems(invites)
        if (invites.isNotEmpty()) {
            loadingContainer.isVisible = false
            invitesContainer.isVisible = true
            createInviteLin.isVisible = false
            subtext.isVisible = false
        } else {
            showEmptyState()
        }
    }

    /**
     * errorTitle is a string resource id.
     */
    fun showError(errorTitle: Int) = with(binding) {
        loadingContainer.isVisible = true
        invitesContainer.isVisible = false
        createInviteLin.isVisible = false
        // isVisible here is the fragment's, so the toast and the activity finish happen only while
        // the fragment is shown; otherwise only the views change.
        if (isVisible) {
            Toast.makeText(context, getString(errorTitle), Toast.LENGTH_SHORT).show()
            activity?.finish()
        }
    }

    /**
     * The sheet lives in the activity's fragment manager, not the child one, and its tag is the
     * sheet's class name.
     */
    fun showShareHouseBottomSheetFragment(invite: UIInvite) {
        ShareHouseBottomSheetFragment.newInstance(invite,
            object : ShareHouseBottomSheetFragment.DeleteInviteListener {
                override fun deletedInvite(invite: UIInvite) {
                    // Any exception thrown by the reload is caught and dropped, so a delete from
                    // the sheet never crashes here.
                    runCatching {
                        viewModel.getInvitations(false)
                    }
                }
            }
        ).show(requireActivity().supportFragmentManager, ShareHouseBottomSheetFragment::class.java.simpleName)
    }
}
