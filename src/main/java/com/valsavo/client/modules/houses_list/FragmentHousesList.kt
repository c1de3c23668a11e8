/*
 * Shows a bottom sheet listing the houses passed in the fragment arguments, below one or two
 * action rows for creating a house and entering by invite. Tapping a house calls the view model's
 * selectHouse. A delete tap opens a confirmation dialog that calls deleteHouse, and its completion
 * callback may open a second dialog whose link starts FeedbackActivity. The sheet closes itself
 * when the view model's dismiss flow emits true while the view is at least STARTED. Build
 * instances through newInstance so the house list argument exists before houses is first read.
 */
package com.valsavo.client.modules.houses_list

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentHousesListBinding
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.EnterByInviteScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR

class FragmentHousesList : BaseBottomSheetFragment(R.layout.fragment_houses_list) {

    /**
     * Read once, on first access. It throws IllegalStateException if the argument is missing or is
     * not a List.
     */
    private val houses by lazy { arguments?.get(HOUSE_LIST_KEY) as? List<UIHouse> ?: error("Value houses null") }
    private val viewModel by viewModel<HousesListViewModel>()
    /**
     * Needs the view, so it must first be touched no earlier than onViewCreated.
     */
    private val binding by lazy {
        // When the fragment has a layout, the content is the first child of the container
        val bindingView = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        FragmentHousesListBinding.bind(bindingView)
    }
    /**
     * Two delegates share one item list: house rows and arrow rows.
     */
    private val adapter = ListDelegationAdapter(
        houseAdapterDelegate(
            clickCallback = {
                viewModel.selectHouse(it.nativeId)
            },
            deleteCallback = {
                showDeleteDialog(it)
            }
        ),
        arrowAdapterDelegate {
            // An arrow item whose naturalId matches neither constant does nothing when tapped.
            when (it.naturalId) {
                CREATE_HOUSE -> Navigator.navigate(AddHouseScreen())
                ENTER_BY_INVITE -> Navigator.navigate(EnterByInviteScreen())
            }
        }
    )

    private fun showDeleteDialog(uiHouse: UIHouse) {
        // Escaping keeps characters such as < or & in a house name literal once the text passes
        // through Html.fromHtml.
        val name = TextUtils.htmlEncode(uiHouse.name)
        val text = if (uiHouse.isOwner) {
            SpannableStringBuilder(getString(StringsR.string.home_setting_del_alert, name))
            getString(StringsR.string.home_setting_del_alert, name)
        } else {
            getString(StringsR.string.home_setting_guest_exit_alert, name)
        }
        // Bolds the name only where the formatted string wraps it in double quotes. For example,
        // "Home" becomes <b>"Home"</b>. If the localized text has no quotes, replace finds nothing
        // and the message stays plain.
        val message = Html.fromHtml(text.replace("\"$name\"", "<b>\"$name\"</b>"))
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(StringsR.string.home_setting_del)
            .setMessage(message)
            .setPositiveButton(StringsR.string.common_ok) { dialog, _ ->
                dialog.dismiss()
                // The follow-up dialog appears only through deleteHouse's callback, and only when
                // the build flag allows it.
                viewModel.deleteHouse(uiHouse.nativeId) {
                    if (WhiteLabelConfig.isTechSupportConnectAvailableForBuild) {
                        showDialogDeleted(uiHouse)
                    }
                }
            }
            .setNegativeButton(StringsR.string.common_cancel, null)
            .create()
        dialog.show()
    }

    private fun showDialogDeleted(uiHouse: UIHouse) {
        // Created before the span so that the span's onClick can dismiss this same dialog.
        val dialogInner = MaterialAlertDialogBuilder(requireActivity())
            .setPositiveButton(StringsR.string.common_ok) { dialog, _ ->
                dialog.dismiss()
            }.create()

        val spannableLink = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    dialogInner.dismiss()
                    val context = ValsavoApplication.context
                    val intent = Intent(ValsavoApplication.context, FeedbackActivity::class.java)
                    // The application context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        val linkDel = getString(StringsR.string.home_setting_owner_del_done_link)
        val spannableGuestDel = SpannableString(linkDel).apply {
            // The clickable span covers the entire link text.
            setSpan(spannableLink, 0, linkDel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val name = TextUtils.htmlEncode(uiHouse.name)
        val messageText = if (uiHouse.isOwner) {
            getString(StringsR.string.home_setting_owner_del_done, name)
        } else {
            getString(StringsR.string.home_setting_guest_del_done, name)
        }.replace("\"$name\"", "<b>\"$name\"</b>").plus(" ").let(Html::fromHtml)
        val text = SpannableStringBuilder()
            .append(messageText)
            .append(if (!uiHouse.isOwner) SpannableString("") else spannableGuestDel)
            .append(if (uiHouse.isOwner) " Acme Home." else "")
        dialogInner.setTitle(StringsR.string.home_setting_deleted_header)
        dialogInner.setMessage(text)
        // create() builds the dialog's views, so the message TextView can be found after show().
        dialogInner.create()
        dialogInner.show()
        val messageView = dialogInner.findViewById<TextView>(android.R.id.message)
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered.
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            housesListRv.layoutManager = WrapContentLinearLayoutManager(requireActivity())
            housesListRv.adapter = adapter
            val createHouse = UIArrowItem(R.drawable.ic_list_plus, getString(StringsR.string.create_new_house), CREATE_HOUSE)
            val enterByInvite = UIArrowItem(R.drawable.ic_list_qr, getString(StringsR.string.home_guest_enter), ENTER_BY_INVITE)
            // The invite row is left out when the device has no camera or the build flag disables
            // invites and guests.
            if (!AndroidUtils.hasHardwareCamera(requireActivity()) || !WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
                adapter.items = listOf(createHouse) + houses
            } else {
                adapter.items = listOf(createHouse, enterByInvite) + houses
            }

            // The whole item list was replaced, so a full refresh is used.
            adapter.notifyDataSetChanged()
        }
        val dismiss = viewModel.getDismiss()
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled on STOP.
            // dismissAllowingStateLoss avoids an exception if the state has already been saved.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dismiss.collect { needDismiss ->
                    if (needDismiss) dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private const val HOUSE_LIST_KEY = "house_list"
        const val CREATE_HOUSE = "create_house"
        const val ENTER_BY_INVITE = "enter_by_invite"

        fun newInstance(houses: List<UIHouse>) = FragmentHousesList().apply {
            // putParcelableArrayList requires an ArrayList, so the list is copied into one. Each
            // UIHouse must therefore be Parcelable.
            arguments = Bundle().apply { putParcelableArrayList(HOUSE_LIST_KEY, ArrayList(houses)) }
        }
    }
}
