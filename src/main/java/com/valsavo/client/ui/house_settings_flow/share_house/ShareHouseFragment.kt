/*
 * Runs one screen that either builds a new house-sharing invite from a form or shows an existing
 * invite with its QR code and lets the user copy or share it. onCreate hands the optional Invite
 * argument to the presenter's startFlow, and the presenter answers through initNewInviteFlow,
 * showInvite, copyLink, initShare, showLoading and showError. The isCreateMode flag set by those
 * callbacks drives the single toolbar item. Sharing asks for storage permission, then loads the QR
 * bitmap with Picasso, saves it to MediaStore and opens a chooser. The presenter holds this view
 * only between onResume and onPause.
 */
package com.valsavo.client.ui.house_settings_flow.share_house

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseFragment
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.utils.ui_utils.inflate
import com.valsavo.client.widgets.ActionEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ShareHouseFragment : BaseFragment(), ShareHouseView {

    /**
     * Set only in attachPresenter. getArgs reads it in onCreate, so attachPresenter must have run
     * by then or the lateinit access throws.
     */
    private lateinit var presenter: ShareHousePresenter
    /**
     * True from initNewInviteFlow until showInvite. The menu callbacks read it to decide whether
     * item 0 is visible and whether it creates or shares.
     */
    private var isCreateMode = false
    /**
     * Matched in onRequestPermissionsResult to resume sharing after the storage permission is
     * granted.
     */
    private val REQUEST_CODE = 12345
    /**
     * Keeps the share Target strongly referenced while Picasso loads. Picasso holds targets only
     * weakly, so a target kept only in a local variable could be collected before onBitmapLoaded
     * runs.
     */
    private var shareTarget: Target? = null

    companion object {
        private const val INVITE_KEY = "invite"

        /**
         * Stores the invite under INVITE_KEY, and getArgs passes it to startFlow. The no-argument
         * variant leaves arguments null, so startFlow receives null.
         */
        fun getInstance(invite: Invite): ShareHouseFragment {
            val fragment = ShareHouseFragment()
            val bundle = Bundle()
            bundle.putParcelable(INVITE_KEY, invite)
            fragment.arguments = bundle
            return fragment
        }

        fun getInstance(): ShareHouseFragment {
            return ShareHouseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks below are not invoked.
        setHasOptionsMenu(true)
        getArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If container is null, the safe call yields null and the fragment gets no view.
        val rootView = container?.inflate(R.layout.share_house_fragment)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the keyboard action to Done with the home_share_done label. setRawInputType keeps
        // plain text input without resetting the editor's other settings.
        requireView().findViewById<ActionEditText>(R.id.invite_name)?.imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().findViewById<ActionEditText>(R.id.invite_name)?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<ActionEditText>(R.id.invite_name)?.setImeActionLabel(requireContext().getString(R.string.home_share_done), EditorInfo.IME_ACTION_DONE)
        // The two trailing spaces matter: the span below replaces the last character with the star
        // icon, and the first space separates it from the title text. For a title of length n, the
        // builder has length n+2 and the span covers [n+1, n+2).
        val builder = SpannableStringBuilder(requireContext().getString(R.string.home_share_extended_title) + "  ")
        builder.setSpan(ImageSpan(requireContext(), R.drawable.ic_star), builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.extendedAccessTitle).setText(builder, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.extendedAccessTitle).invalidate()

        requireView().findViewById<Button>(R.id.createBtn).setOnClickListener {
            createInvite()
        }

        // A click listener fires only on user taps, after isChecked has already flipped, so the
        // warning appears only when the user turns the switch on. Unchecking it in the dialog does
        // not fire this listener again.
        requireView().findViewById<SwitchCompat>(R.id.swUnlimited).setOnClickListener {
            if(requireView().findViewById<SwitchCompat>(R.id.swUnlimited).isChecked)
                showWarningUnlimited()
        }
    }

    override fun initNewInviteFlow() {
        // The posted block runs after this method returns, so create_container is already visible
        // when focus and the keyboard are requested.
        Handler(Looper.getMainLooper()).post {
            requireView().findViewById<ActionEditText>(R.id.invite_name)?.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<ActionEditText>(R.id.invite_name), InputMethodManager.SHOW_IMPLICIT)
        }
        isCreateMode = true
        activity?.setTitle(R.string.home_share_header_new)
        requireView().findViewById<NestedScrollView>(R.id.create_container).visibility = View.VISIBLE
        // Triggers onPrepareOptionsMenu, which hides item 0 while in create mode.
        activity?.invalidateOptionsMenu()
    }

    override fun showInvite(invite: Invite, details: String, qrLink: String) {
        isCreateMode = false
        activity?.setTitle(invite.name)
        requireView().findViewById<LinearLayout>(R.id.complete_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.invite_details).text = details
        showQrCode(qrLink)
        // The button only notifies the presenter; the clipboard write happens when the presenter
        // calls copyLink.
        requireView().findViewById<Button>(R.id.link).setOnClickListener { presenter.copyLinkClicked() }
        activity?.invalidateOptionsMenu()
    }

    override fun copyLink(invite: Invite) {
        val clipboard = requireContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        val clip = ClipData.newPlainText(invite.name, invite.link)
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(context, R.string.link_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * The text part is the home_share_mail string, a blank line, then the link. The QR image is
     * attached only once Picasso delivers the bitmap. If the load fails, onBitmapFailed does
     * nothing and no chooser opens.
     */
    override fun initShare(invite: Invite, qrLink: String) {
        val sharingIntent = Intent()
        sharingIntent.type = "image/*"
        sharingIntent.action = Intent.ACTION_SEND
        val shareSubject = requireContext().getString(R.string.home_share_mail)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareSubject\n\n${invite.link}")
        // The id plus hashCode gives the MediaStore entry a per-invite title.
        val filename = "invite_${invite.id}_${invite.hashCode()}"
        val target = object: Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    // Writes the bitmap into the shared image store and returns its content URI as
                    // a string. This write is why sharing first checks WRITE_EXTERNAL_STORAGE. Any
                    // exception from saving or launching the chooser is printed and swallowed, so
                    // the share silently does nothing.
                    var bitmapPath = MediaStore.Images.Media.insertImage(context?.contentResolver, bitmap, filename, null)
                    val imageUri = Uri.parse(bitmapPath)
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    // Lets the receiving app read the content URI of the saved QR image.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(sharingIntent, requireContext()?.getString(R.string.app_name)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        shareTarget = target
        ValsavoApplication.Picasso().load(qrLink).into(target)
    }

    /**
     * Reads the form and passes it to the presenter. The reusable switch maps to "eternal" when on
     * and "onetime" when off. The keyboard is hidden first so it does not cover the loading state.
     */
    private fun createInvite() {
        hideKeyBoard()
        val allowance = if (requireView().findViewById<SwitchCompat>(R.id.swReusable).isChecked)
            "eternal"
        else
            "onetime"
        val name = requireView().findViewById<ActionEditText>(R.id.invite_name).text.toString()
        val extended_access = requireView().findViewById<SwitchCompat>(R.id.swExtended).isChecked
        val no_expiry = requireView().findViewById<SwitchCompat>(R.id.swUnlimited).isChecked
        presenter.createInvite(allowance, name, no_expiry, extended_access)
    }

    private fun showQrCode(link: String) {
        ValsavoApplication.Picasso()
                .load(link)
                .fit()
                .centerInside()
                .into(requireView().findViewById<ImageView>(R.id.qr_image))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Item id 0 is added hidden. onPrepareOptionsMenu then sets its visibility for the current
        // mode.
        menu.add(0, 0, 0, R.string.home_share_create_link)
                .setIcon(R.drawable.ic_check)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(0).isVisible = false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(0)
        item.isVisible = !isCreateMode
        if (!isCreateMode) {
            // Outside create mode the item becomes a share action, replacing the check icon and
            // create-link title set above.
            item.setIcon(R.drawable.ic_share)
            item.setTitle(R.string.common_share)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item 0 creates the invite in create mode, otherwise shares it
        when(item.itemId) {
            // In share mode, sharing proceeds directly only if storage permission is already held.
            // Otherwise the request's result continues in onRequestPermissionsResult.
            0 -> {if (isCreateMode) { createInvite() } else {
                val context = requireContext()
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
                } else {
                    val shareSubject = requireContext().getString(R.string.home_share_mail)
                    presenter.shareInvite(shareSubject)
                }
            }
            }
            // The toolbar's up button behaves like the system back button.
            android.R.id.home -> activity?.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as handled for item 0 and home; other ids go to the
        // superclass.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            REQUEST_CODE -> {
                // Only the first permission and result are checked, and sharing resumes only on a
                // grant. A denial does nothing, and the user can tap share again.
                if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val shareSubject = requireContext().getString(R.string.home_share_mail)
                    presenter.shareInvite(shareSubject)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showKeyBoard() {
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    private fun hideKeyBoard() {
        // Returns early when the fragment has no view or the view is not attached to a window,
        // because hiding the keyboard needs a window token.
        val windowToken: IBinder = view?.rootView?.windowToken ?: return
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun attachPresenter() {
        // Reuses the presenter stored for this viewId so state survives view recreation, and
        // creates a new one otherwise. viewId must be non-null here, or the !! throws.
        val presenter = PresentersStorage.getPresenter(this.viewId!!)
        if (presenter == null) this.presenter = ShareHousePresenter() else this.presenter = presenter as ShareHousePresenter
    }

    override fun getPresenter(): IPresenter<out IView> = presenter

    override fun showLoading(loading: Boolean) {
        // Both content containers are hidden whatever the value of loading. For example,
        // showLoading(false) leaves all three containers hidden until initNewInviteFlow or
        // showInvite shows one.
        requireView().findViewById<LinearLayout>(R.id.loading_container).visibility = if(loading) View.VISIBLE else View.GONE
        requireView().findViewById<NestedScrollView>(R.id.create_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.complete_container).visibility = View.GONE
    }

    /**
     * Confirming keeps unlimited validity on. Cancel unchecks the switch, while dismissing with
     * back or a tap outside leaves it on.
     */
    private fun showWarningUnlimited() {
        val context = requireContext()
        AlertDialog.Builder(context)
                .setTitle(R.string.home_share_enable_unlimited_title)
                .setMessage(R.string.home_share_enable_unlimited_subtitle)
                .setPositiveButton(R.string.then_binary_switch_state_on) { dlg, _ -> dlg.dismiss() }
                .setNegativeButton(R.string.common_cancel) { dlg, _ ->
                    requireView().findViewById<SwitchCompat>(R.id.swUnlimited).isChecked = false
                    dlg.dismiss()
                }
                .setCancelable(true)
                .create()
                .show()
    }

    /**
     * The title is always the generic error string, and errorTitle is used as the message resource
     * id.
     */
    override fun showError(errorTitle: Int) {
        val context = requireContext()
        AlertDialog.Builder(context)
                .setTitle(R.string.common_error_key)
                .setMessage(errorTitle)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
    }

    override fun onResume() {
        super.onResume()
        // The presenter can reach this view only between resume and pause, so its callbacks run
        // when the view exists.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    private fun getArgs() {
        // With no arguments or no stored invite, getParcelable returns null, and that null is what
        // startFlow receives.
        presenter.startFlow(arguments?.getParcelable(INVITE_KEY))
    }
}
