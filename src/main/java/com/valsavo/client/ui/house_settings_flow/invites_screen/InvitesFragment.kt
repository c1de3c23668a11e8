/*
 * Shows the active house's invites in a list and lets the user open one for editing, add a new
 * one, or delete one after a confirmation dialog. The presenter comes from PresentersStorage or is
 * created in attachPresenter. It is bound in onResume and unbound in onPause, and while bound it
 * drives the screen through showLoading, showInvites, showEmptyListStub, removeSuccess and
 * showError. Adding and editing are handed to SharingActivity.addShareHouseFragment, so the host
 * activity has to be a SharingActivity. The FAB's visibility follows both the scroll direction and
 * whether the list has any rows.
 */
package com.valsavo.client.ui.house_settings_flow.invites_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valsavo.client.R
import com.valsavo.client.activities.SharingActivity
import com.valsavo.client.adapters.share_adapters.InvitesAdapter
import com.valsavo.client.base.BaseFragment
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.utils.ui_utils.inflate

class InvitesFragment : BaseFragment(), InvitesView {

    /**
     * Assigned only in attachPresenter, and read by onResume, onPause, getPresenter and the delete
     * dialog, so it has to be attached before any of them runs.
     */
    private lateinit var presenter: InvitesPresenter
    /**
     * Rebuilt by initUi each time the view is created; showInvites and removeSuccess update it.
     */
    private lateinit var adapter: InvitesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home (up) button.
        setHasOptionsMenu(true)
        retainInstance = true
    }

    private fun initUi() {
        // The first callback opens the tapped invite for editing and the second asks whether to
        // remove it.
        adapter = InvitesAdapter(::openCreatingInviteScreen, ::showRemoveInviteDialog)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@InvitesFragment.adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The list sits inside the invites_container scroll view, so that outer view does the
            // scrolling and its scroll listener below sees every change.
            isNestedScrollingEnabled = false
        }
        // Hide the FAB while scrolling down, show it again when scrolling up
        requireView().findViewById<NestedScrollView>(R.id.invites_container).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val dy = scrollY - oldScrollY
            // Changes of 5 px or less leave the button as it is, so small jitters don't toggle it;
            // e.g. oldScrollY 110 and scrollY 120 gives dy 10, which hides it.
            if (dy > 5) {
                requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
            } else if (dy < -5) {
                requireView().findViewById<FloatingActionButton>(R.id.fab).show()
            }
        })
        // Both the FAB and the add_invite button open the share screen with no invite, which
        // starts a new one.
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { (activity as SharingActivity).addShareHouseFragment() }
        requireView().findViewById<Button>(R.id.add_invite).setOnClickListener { (activity as SharingActivity).addShareHouseFragment() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_invites)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves the same as the back button.
                activity?.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun showRemoveInviteDialog(invite: Invite) {
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px of padding around
        // the checkbox.
        val horizontalSpace = (16 * resources.displayMetrics.density).toInt()
        val verticalSpace = (16 * resources.displayMetrics.density).toInt()
        val linearLayout = LinearLayout(context)
        linearLayout.setPadding(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
        // Its checked state is read only when Yes is pressed and is passed to the presenter as
        // withGuests.
        val checkBox = CheckBox(context).apply {
            setText(R.string.guest_del)
            setTextColor(ThemeRepository.getDefaultTextColor(this@InvitesFragment.context!!))
        }
        linearLayout.addView(checkBox)
        val message = getString(R.string.home_share_link_dell_alert_subtitle) + "\n" + getString(R.string.home_share_link_dell_alert_subtitle_note)
        // Pressing No just closes the dialog, so nothing is sent to the presenter.
        AlertDialog.Builder(context!!).setTitle(invite.name)
            .setMessage(message)
            .setPositiveButton(R.string.all_yes) { _, _ ->
                presenter.removeInvite(invite, checkBox.isChecked)
            }
            .setNegativeButton(R.string.all_no, null)
            .setView(linearLayout).show()
    }

    /**
     * Runs after the server confirms the deletion, and drops the row locally instead of reloading;
     * the FAB stays visible only while rows remain.
     */
    override fun removeSuccess(invite: Invite) {
        adapter.removeInvite(invite)
        if (adapter.itemCount > 0) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }
    }

    /**
     * Passing the invite opens the share screen for that existing invite rather than a new one.
     */
    private fun openCreatingInviteScreen(invite: Invite) {
        (activity as SharingActivity).addShareHouseFragment(invite)
    }


    /**
     * Replaces all rows; the FAB is hidden for an empty list.
     */
    override fun showInvites(invites: List<Invite>) {
        adapter.setData(invites)
        if (invites.isNotEmpty()) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }
    }

    override fun attachPresenter() {
        // Reuses the presenter stored for viewId, so its cached list and state carry over when the
        // view is recreated; otherwise a new presenter is made. viewId must be non-null at this
        // point.
        PresentersStorage.getPresenter(viewId!!)?.let {
            presenter = it as InvitesPresenter
        } ?: run {
            presenter = InvitesPresenter()
        }
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun showLoading(loading: Boolean) {
        // The loading text is set on every call, even when loading is false; it stays until
        // showEmptyListStub replaces it.
        requireView().findViewById<TextView>(R.id.info_text).setText(R.string.home_share_link_load)
        // While loading, only the progress bar shows; afterwards the add button and the list
        // container come back.
        requireView().findViewById<ProgressBar>(R.id.loading_progress).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.add_invite).visibility = if (loading) View.GONE else View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.invites_container).visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun showEmptyListStub() {
        // The presenter calls showLoading(false) first, so the add_invite button stays visible
        // here while the list container is hidden.
        requireView().findViewById<TextView>(R.id.info_text).setText(R.string.home_share_nolink_note)
        requireView().findViewById<NestedScrollView>(R.id.invites_container).visibility = View.GONE
    }

    override fun showError(errorTitle: Int) {
        // Acts only while the fragment is visible; any error closes the whole activity after the
        // toast.
        if (isVisible) {
            Toast.makeText(context, errorTitle, Toast.LENGTH_SHORT).show()
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.home_share_header)
        // Each resume resubscribes to the presenter and fetches the invites again.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with bind in onResume, so the view is attached only between resume and pause.
        presenter.unbind()
    }
}
