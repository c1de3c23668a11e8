/*
 * Shows a list of guests and lets the user change a guest's extended state, remove a guest or
 * start an invite. The activity is a passive MVP view. A GuestsPresenter is taken from
 * PresentersStorage or newly created, bound in onResume and unbound in onPause, and it drives the
 * screen through the show… and setGuests callbacks. Tapping a row opens an action dialog, which
 * leads either to a dialog that toggles the extended state or to a removal confirmation, and each
 * of these ends in a presenter call. The READ_CONTACTS grant is read in onCreate and again after
 * the permission prompt, and each result is passed to the presenter.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityGuestsBinding
import com.valsavo.client.databinding.ItemGuestBinding
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.model.GuestUI
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.strings.R
import com.valsavo.client.ui.divider.SimpleDividerItemDecoration
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.withCenteredButtons

class GuestsActivity : BaseActivityMvp(), GuestsView {

    private val binding: ActivityGuestsBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * This is lateinit and onCreate calls setAccessToContacts on it, so attachPresenter must have
     * run before onCreate reaches that line, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: GuestsPresenter
    /**
     * This stays null until onCreate, so a setGuests call made earlier is silently ignored through
     * the safe call.
     */
    private var guestAdapter: AsyncListDifferDelegationAdapter<GuestUI>? = null

    // Whether READ_CONTACTS is currently granted.
    private var hasContactsAccess = false
    /**
     * Items are matched by id, and their contents are compared on every displayed field. For
     * example, if a guest with the same id goes from extended false to true, it counts as the same
     * item with changed contents, so only that row is rebound and its button label flips.
     */
    private val diffUtilCallback by lazy {
        object : DiffUtil.ItemCallback<GuestUI>() {
            override fun areItemsTheSame(oldItem: GuestUI, newItem: GuestUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: GuestUI, newItem: GuestUI): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.phoneOrEmail == newItem.phoneOrEmail &&
                        oldItem.extended == newItem.extended &&
                        (oldItem.photo?.equals(newItem.photo) == true)
            }
        }
    }


    /**
     * Every row in the list uses the one guest delegate, and a row tap routes to showGuestActions
     * with the bound guest.
     */
    private fun createGuestAdapter(): AsyncListDifferDelegationAdapter<GuestUI> {
        return AsyncListDifferDelegationAdapter(
            diffUtilCallback,
            createGuestDelegate { guest -> showGuestActions(guest) }
        )
    }

    private fun createGuestDelegate(clickListener: (GuestUI) -> Unit) =
        adapterDelegateViewBinding<GuestUI, GuestUI, ItemGuestBinding>(
            { inflater, container -> ItemGuestBinding.inflate(inflater, container, false) }
        ) {
            // The listener is attached once, when the view holder is created, but it reads item at
            // click time, so after recycling it reports the guest currently bound to the row.
            itemView.clickWithDebounce { clickListener(item) }
            bind {
                binding.name.text = item.name
                binding.subtitle.text = item.phoneOrEmail
                // Both branches enqueue a Coil request into the same icon view. Because of this, a
                // recycled row gets its image replaced on every bind and never keeps the previous
                // guest's photo.
                if (item.photo != null) {
                    val target = binding.icon
                    Coil.imageLoader(target.context).enqueue(
                        ImageRequest.Builder(target.context)
                            .data(item.photo)
                            .target(target)
                            .build())
                } else {
                    // Without a photo, the empty-avatar drawable is loaded through the same loader
                    // instead of being set directly, so this request replaces any earlier one on
                    // the view.
                    val target = binding.icon
                    val anyData = com.valsavo.client.R.drawable.ic_empty_avatar
                    Coil.imageLoader(target.context).enqueue(
                        ImageRequest.Builder(target.context)
                            .data(anyData)
                            .target(target)
                            .build())
                }
                // The label reflects the guest's current extended flag, with guest_plus for
                // extended guests and guest otherwise.
                if (item.extended) {
                    binding.btn.text = getString(R.string.guest_plus)
                } else {
                    binding.btn.text = getString(R.string.guest)
                }
            }
        }


    override fun attachPresenter() {
        // viewId must be non-null here or !! throws. When the storage returns no presenter for
        // that id, a fresh GuestsPresenter is created.
        this.presenter = (PresentersStorage.getPresenter(viewId!!) as GuestsPresenter?) ?: GuestsPresenter()
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    override fun getContext(): GuestsActivity {
        return this@GuestsActivity
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    // Called when the Activity is first created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // ---------------- Event Handling ----------------//
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The adapter is created before it is attached, so setGuests works from this point on.
        guestAdapter = createGuestAdapter()
        binding.list.adapter = guestAdapter
        binding.list.itemAnimator = DefaultItemAnimator()
        binding.list.addItemDecorationIfNone(
            SimpleDividerItemDecoration(
                binding.list.context,
                com.valsavo.client.R.drawable.line_divider,
                with(AndroidUtils) { this@GuestsActivity.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
            )
        )

        binding.createInvite.clickWithDebounce {
            openInvite()
        }
        // Check current permission and tell the presenter.
        hasContactsAccess = hasPermission(Manifest.permission.READ_CONTACTS)
        // The presenter learns the current grant immediately. If it is missing, the prompt below
        // reports the final answer through permissionLauncher.
        presenter.setAccessToContacts(hasContactsAccess)

        // Ask for permission if we don't have it.
        if (!hasContactsAccess) {
            requestContactsPermission()
        }

    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause and rebinding on resume limits the presenter's view callbacks to the
        // time the screen is in the foreground.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    // ---------------- Handling actions from presenter ----------------//
    override fun showLoading(loading: Boolean) {
        // In both states, the info text, subtext, invite button and invitation image are forced
        // GONE. After loading ends, the screen shows nothing until the presenter calls
        // showEmptyPlaceholder, showData or showAddButtom.
        if (loading) {
            binding.infoText.text = getString(R.string.guests_progress)
        }
        binding.loadingContainer.visibility = if (loading) VISIBLE else GONE
        binding.loadingProgress.visibility = if (loading) VISIBLE else GONE
        binding.infoText.visibility = GONE
        binding.subtext.visibility = GONE
        binding.createInviteLin.visibility = GONE
        binding.imInvitation.visibility = GONE
    }

    /**
     * This reuses the loading container without its spinner. The invite button is left as it is,
     * because showAddButtom controls it separately.
     */
    override fun showEmptyPlaceholder(show: Boolean) {
        if (show) {
            binding.infoText.text = getString(R.string.empty_title_guest)
        }
        binding.loadingContainer.visibility = if (show) VISIBLE else GONE
        binding.loadingProgress.visibility = GONE

        binding.infoText.visibility = if (show) VISIBLE else GONE
        binding.subtext.visibility = if (show) VISIBLE else GONE
        binding.imInvitation.visibility = if (show) VISIBLE else GONE
    }

    /**
     * An error toast is shown and the screen is closed. Passing false does nothing.
     */
    override fun showErrorPlaceholder(show: Boolean) {
        if (show) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun showError(errorTitle: String) {
        showMessage(errorTitle)
    }

    override fun setGuests(guest: List<GuestUI>) {
        // The async differ computes the diff off the main thread with diffUtilCallback and then
        // dispatches only the changed rows.
        guestAdapter?.setItems(guest)
    }

    /**
     * The container, the caption above the list and the list itself are toggled together.
     */
    override fun showData(show: Boolean) {
        binding.container.visibility = if (show) VISIBLE else GONE
        binding.subtext1.visibility = if (show) VISIBLE else GONE
        binding.list.visibility = if (show) VISIBLE else GONE
    }

    override fun showAddButtom(show: Boolean) {
        binding.createInviteLin.visibility = if (show) VISIBLE else GONE
    }

    // ---------------- UI actions ----------------//
    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // ---------------- Screen actions ----------------//
    private fun openInvite() {
        // SharingActivity is started with the action string "invitecreate". This screen then
        // finishes, so going back from the invite flow skips it.
        val intent = Intent(this, SharingActivity::class.java)
        intent.action = "invitecreate"
        startActivity(intent)
        finishAfterTransition()
    }

    /**
     * Ask for READ_CONTACTS permission.
     */
    private fun requestContactsPermission() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Handle what happens after the user accepts or denies the permission.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // User allowed access.
            presenter.setAccessToContacts(true)
        } else {
            // User denied access.
            presenter.setAccessToContacts(false)
        }
    }

    /**
     * Only the opposite state is offered. For an extended guest, the positive guest button calls
     * extendGuest(guest, false). Otherwise, the negative guest_plus button calls
     * extendGuest(guest, true).
     */
    private fun showGuestDialog(guest: GuestUI) {
        // A null name is formatted as an empty string.
        val title = getString(R.string.alert_guest_ext, guest.name ?: "")
        val titleView = View.inflate(this, com.valsavo.client.R.layout.view_centertext, null)
        titleView.findViewById<TextView>(com.valsavo.client.R.id.title).text = title
        val dialog = MaterialAlertDialogBuilder(this, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Guest2)
            .setCustomTitle(titleView)
            .setTitle(title)
            .apply {
                if (guest.extended)
                    setPositiveButton(R.string.guest) { di, _ ->
                        presenter.extendGuest(guest, false)
                        di.dismiss()
                    }
                else
                    setNegativeButton(R.string.guest_plus) { di, _ ->
                        presenter.extendGuest(guest, true)
                        di.dismiss()
                    }
            }
            .setNeutralButton(com.valsavo.client.theme.R.string.common_action_cancel) { di, _ ->
                di.dismiss()
            }
            .create()
        dialog.show()
        dialog.withCenteredButtons()
    }

    /**
     * Change leads to showGuestDialog and Remove leads to confirmGuestRemoval. The action dialog
     * is dismissed before the next dialog is opened.
     */
    private fun showGuestActions(guest: GuestUI) {
        val title = getString(R.string.scripts_select_action_title)
        val titleView = View.inflate(this, com.valsavo.client.R.layout.view_centertext, null)
        titleView.findViewById<TextView>(com.valsavo.client.R.id.title).text = title
        val dialog = MaterialAlertDialogBuilder(this, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Guest)
            .setTitle(title)
            .setCustomTitle(titleView)
            .setPositiveButton(R.string.common_change_action) { di, _ ->
                di.dismiss()
                showGuestDialog(guest)
            }
            .setNegativeButton(R.string.common_action_remove) { di, _ ->
                di.dismiss()
                confirmGuestRemoval(guest)
            }
            .setNeutralButton(com.valsavo.client.theme.R.string.common_action_cancel) { di, _ ->
                di.dismiss()
            }
            .create()
        dialog.show()
        dialog.withCenteredButtons()
    }

    private fun confirmGuestRemoval(guest: GuestUI) {
        // A null or blank name falls back to the generic removal note instead of a name-formatted
        // title.
        val title: String = if (guest.name.isNullOrBlank()) {
            getString(R.string.removing_guest_note)
        } else {
            getString(R.string.alert_guest_delete, guest.name)
        }
        val titleView = View.inflate(this, com.valsavo.client.R.layout.view_centertext, null)
        titleView.findViewById<TextView>(com.valsavo.client.R.id.title).text = title
        val dialog = MaterialAlertDialogBuilder(this, com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_ThreeCenteredButtons_DeleteGuest)
            .setTitle(title)
            .setCustomTitle(titleView)
            .setPositiveButton(R.string.main_delete) { dialog, _ ->
                presenter.deleteGuest(guest)
            }
            .setNegativeButton(com.valsavo.client.theme.R.string.common_action_cancel, null)
            .create()
        // withCenteredButtons is applied only after show(), once the dialog has been displayed.
        dialog.show()
        dialog.withCenteredButtons()
    }
}
