/*
 * Shows the user's subscriptions in a list and lets them open plan details, choose an address for
 * a plan, or cancel an active subscription. The view model supplies three flows: a progress flag,
 * the list state and the cancellation result. observeViewModel turns these into the progress bar's
 * visibility, the adapter's items and a confirmation dialog. The list delegates receive this
 * fragment's click callbacks, so taps come back here and either open another fragment in
 * R.id.rootFr or start a cancellation through the view model. The binding and adapter exist only
 * between onCreateView and onDestroyView.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.databinding.SubscriptionLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.ui.address.ChoiceAddressFragment
import com.valsavo.client.modules.settings.app.subscription.ui.detail.SubscriptionDetailsFragment
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.ActiveSubscriptionItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.DiffUtilSubscriptionItemCallback
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.SubscriptionItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.TopMarginDividerItemDecoration
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.initActiveSubscriptionDelegate
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.initPlansSubscriptionDelegate
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.initSubscriptionSectionDelegate
import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logSubscriptionOpenDetailsFromSubPlan
import com.valsavo.client.repositories.subscription.commitTransactionSubscriptionWithActiveConnection
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valsavo.client.strings.R as StringsR

internal class SubscriptionFragment : Fragment() {

    private var _binding: SubscriptionLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: SubscriptionLayoutBinding get() = _binding!!
    private val viewModel: SubscriptionViewModel by viewModel()
    /**
     * Nullable so onDestroyView can drop it; the list collector uses a safe call, so items sent
     * while it is null are ignored.
     */
    private var subscriptionAdapter: AsyncListDifferDelegationAdapter<SubscriptionItem>? = null

    // Id of the subscription whose cancellation dialog was shown last, so it is not shown twice
    private var lastShownSubscriptionId: Int = -1

    /**
     * Given to the active-subscription delegate, which supplies the plan origin and type; the
     * analytics event is logged before navigating.
     */
    private val onInfoClickCallback: (planFrom: Int, subType: SubscriptionType) -> Unit = { from, subType ->
        FirebaseAnalytics.logSubscriptionOpenDetailsFromSubPlan(from)
        openSubscriptionDetails(subType)
    }
    private val onPlanClickCallback: (subType: SubscriptionType) -> Unit = { subType ->
        openChoiceAddress(subType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = SubscriptionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may touch binding once the view is
        // gone.
        _binding = null
        subscriptionAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observeViewModel starts, or the first list state would be
        // dropped by the null-safe setItems call.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView(): RecyclerView {
        binding.apply {
            toolbar.title = getString(StringsR.string.subscriptions_title)
            toolbar.setNavigationOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            recyclerSub.layoutManager = WrapContentLinearLayoutManager(requireContext())
            subscriptionAdapter = createSubscriptionAdapter()
            recyclerSub.addItemDecoration(TopMarginDividerItemDecoration())
            recyclerSub.adapter = subscriptionAdapter
            // This return inside apply exits setupRecyclerView itself, not just the apply block.
            return recyclerSub
        }
    }

    /**
     * New lists are diffed with DiffUtilSubscriptionItemCallback, and each delegate renders one
     * item kind; showCancelDialog is passed as the cancel handler for active items.
     */
    private fun createSubscriptionAdapter():  AsyncListDifferDelegationAdapter<SubscriptionItem> {
        return AsyncListDifferDelegationAdapter(
            DiffUtilSubscriptionItemCallback(),
            initActiveSubscriptionDelegate(::showCancelDialog, onInfoClickCallback),
            initPlansSubscriptionDelegate(onPlanClickCallback),
            initSubscriptionSectionDelegate()
        )
    }

    private fun openChoiceAddress(subType: SubscriptionType) {
        // The first lambda shows the no-internet dialog, and the helper decides when to call it;
        // the other arguments are the new fragment, the container id and two string tags.
        parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
            {
                requireActivity().showDialogNoInternet()
            },
            ChoiceAddressFragment.newInstance(subType),
            R.id.rootFr,
            "SubscriptionSettings",
            "ChoiceAddressFragment",
        )
    }

    /**
     * Same flow as openChoiceAddress, but it opens the details screen for the given type under its
     * own tag.
     */
    private fun openSubscriptionDetails(subType: SubscriptionType) {
        parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
            {
                requireActivity().showDialogNoInternet()
            },
            SubscriptionDetailsFragment.newInstance(subType),
            R.id.rootFr,
            "SubscriptionSettings",
            "SubscriptionDetailsFragment",
        )
    }

    /**
     * Nothing is cancelled while the dialog is showing; only the positive button reaches
     * confirmDiscard, and the negative button just dismisses.
     */
    private fun showCancelDialog(
        activeSubscriptionItem: ActiveSubscriptionItem
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(resources.getString(StringsR.string.subscription_cancel_title))

        // With an empty expiry string the dialog shows only the title, with no message.
        if (activeSubscriptionItem.activeState.expired.isNotEmpty()) {
            builder.setMessage(buildCancelMessage(activeSubscriptionItem.activeState.expired))
        }
        builder.setNegativeButton(
            R.string.common_cancel
        ) { dialog, which -> dismissDialog(dialog, which) }
            .setPositiveButton(StringsR.string.common_ok) { dialog, which -> confirmDiscard(activeSubscriptionItem, dialog, which) }
            .create()
            .show()
    }

    private fun buildCancelMessage(exp: String): Spanned {
        // The expiry text is placed inside bold tags, so with a description "Valid until" the
        // result reads "Valid until" followed by the expiry value in bold.
        val message = resources.getString(StringsR.string.subscription_cancel_desc) + " <b>$exp</b>"
        // API 24 and above need the flags overload; older versions only have the one-argument
        // form, which also uses the legacy parsing.
        val htmlMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }
        return htmlMessage
    }


    @Suppress("UNUSED_PARAMETER")
    private fun confirmDiscard(
        activeSubscriptionItem: ActiveSubscriptionItem,
        dialog: DialogInterface,
        pos: Int
    ) {
        // The outcome is not handled here; it returns through the discardSubscription flow, which
        // shows the canceled dialog.
        viewModel.discardSubscription(activeSubscriptionItem)
        dialog.dismiss()
    }

    private fun showCanceledDialog(
        activeSubscriptionItem: ActiveSubscriptionItem
    ) {
        // Falls back to an empty string when subType or its human name is null, so the format call
        // always gets a string argument.
        val name = activeSubscriptionItem.subType?.run {
            getSubscriptionHumanName(requireContext()) ?: ""
        } ?: ""

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)

        builder.setTitle(
            String.format(
                resources.getString(StringsR.string.subscription_сanceled),
                name,
            )
        )
            .setPositiveButton(StringsR.string.common_ok) { dialog, which -> dismissCanceledDialog(dialog, which) }
            .create()
            .show()
    }

    /**
     * The which argument is required by the dialog click listener's signature but is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissDialog(dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun dismissCanceledDialog(dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
    }

    private fun observeViewModel(): Job {
        // Progress updates are collected only while the view is resumed; collection stops on pause
        // and restarts on resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.showProgressBarFlow.collect { isShow: Boolean ->
                    binding.progressBar.isVisible = isShow
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list is collected while the view is started, so it stays current in a paused
                // but visible state.
                viewModel.subscriptionList.collect { state ->
                    when (state) {
                        is SubscriptionViewModel.SubscriptionState.Success -> {
                            binding.recyclerSub.visibility = View.VISIBLE
                            // state.date is the item list; the adapter diffs it against the
                            // current items instead of rebuilding every row.
                            subscriptionAdapter?.setItems(state.date)
                        }

                        SubscriptionViewModel.SubscriptionState.Loading -> {
                            // Clearing the items while the list is hidden keeps old rows from
                            // appearing when it becomes visible again.
                            binding.recyclerSub.visibility = View.GONE
                            subscriptionAdapter?.setItems(emptyList())
                        }

                        else -> { }
                    }
                }
            }
        }

        // Unlike the two collectors above, this one is not bound to repeatOnLifecycle. It runs as
        // long as the view's lifecycleScope, and the returned Job is its only handle.
        return viewModel.discardSubscription.onEach {  discardSub ->
            when(discardSub) {
                is SubscriptionViewModel.DiscardSubState.Discard -> {
                    // Each id shows the dialog once per fragment instance. If id 5 is emitted,
                    // lastShownSubscriptionId becomes 5, and a repeated 5 is skipped, while a
                    // later 7 still shows. The field is not reset in onDestroyView, so it also
                    // holds across view recreation.
                    if (discardSub.activeSubscriptionItem.id != lastShownSubscriptionId) {
                        lastShownSubscriptionId = discardSub.activeSubscriptionItem.id
                        showCanceledDialog(discardSub.activeSubscriptionItem)
                    }
                }
                else -> { }

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val TAG = "SubscriptionFragment"

        /**
         * The fragment takes no arguments, so there is no Bundle to set.
         */
        fun newInstance() = SubscriptionFragment()
    }
}
