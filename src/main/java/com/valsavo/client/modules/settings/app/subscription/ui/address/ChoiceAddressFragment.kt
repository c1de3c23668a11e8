/*
 * Shows a subscription step where the user picks one house from a list and then goes on to
 * choosing a period. The view model is built through Koin from the subscription type in the
 * arguments and two interactors, and it exposes an address flow that is collected into a diffing
 * adapter. That adapter feeds a RecyclerView placed inside a settings block. Tapping a house marks
 * it as chosen in the adapter's items; the save button reads that mark and hands the house id and
 * subscription type to the period fragment through a transaction helper. The adapter exists only
 * between view setup and onDestroyView, so updates and taps outside that span do nothing.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.R.drawable.grey_line
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.SubscriptionStepsLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.data.interactor.ChoiceAddressSubInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.period.ChoicePeriodFragment
import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet
import com.valsavo.client.repositories.subscription.commitTransactionSubscriptionWithActiveConnection
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.strings.R.string as strings
import com.valsavo.client.theme.R.dimen.spacing_xs
import com.valsavo.client.theme.R.dimen.spacing_xxl
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ChoiceAddressFragment : Fragment(R.layout.subscription_steps_layout) {

    companion object {
        const val TAG = "ChoiceAddressFragment"

        /**
         * The type is stored under the same key string that the lazy subscriptionType property
         * reads back, so both places must keep that key in step.
         */
        fun newInstance(subscriptionType: SubscriptionType): ChoiceAddressFragment {
            val fragment = ChoiceAddressFragment()
            val bundle = Bundle()
            bundle.putParcelable("SubscriptionTypeKey", subscriptionType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nullable so it can be released in onDestroyView; every use goes through a safe call, which
     * turns calls made without a view into no-ops.
     */
    private var adapter: AsyncListDifferDelegationAdapter<HouseItem>? = null

    private val binding: SubscriptionStepsLayoutBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read on first use, which here is when the view model is first created; a missing or wrongly
     * typed argument throws IllegalStateException through error.
     */
    private val subscriptionType: SubscriptionType by lazy {
        arguments?.get("SubscriptionTypeKey") as? SubscriptionType
            ?: error("Value subscriptionType null")
    }

    /**
     * The interactors are fetched from Di inside the factory block and passed along with the
     * subscription type, so the arguments are only read when the view model is first requested.
     */
    private val viewModel: ChoiceAddressViewModel by viewModel {
        val choiceAddressSubInteractor: ChoiceAddressSubInteractor by Di.inject()
        val plansSubscriptionInteractor: PlansSubscriptionInteractor by Di.inject()
        parametersOf(subscriptionType, choiceAddressSubInteractor, plansSubscriptionInteractor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    /**
     * initViews must run before observeAddressList, because the collector writes into the adapter
     * that initViews creates; with the order reversed, an early emission could meet a null adapter
     * and be lost.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeAddressList()
    }

    private fun initViews() = with(binding) {
        toolbar.title = getString(strings.subscriptions_choose_address)
        toolbar.setNavigationOnClickListener(::onBackClick)

        topContent.apply {
            val layout = SettingLayout(context)
            // Index 1 places the settings layout right after the first existing child of
            // topContent.
            addView(layout, 1, SettingLayout.paramsWithoutTopPadding)
            layout.isEnabled = false

            val mainText = layout.context.getString(strings.sub_header_choose_house)

            // The larger spacing is the top margin used when there is no header text; the smaller
            // one is the bottom margin and also the top margin when a header exists.
            val noTopPadding = AndroidUtils.px(ValsavoApplication.context, spacing_xxl)
            val normalTopPadding = AndroidUtils.px(ValsavoApplication.context, spacing_xs)

            // With blank text, no header view is added and the block cell receives null.
            val header: BlockHeaderItem? = if (mainText.isNotBlank()) {
                BlockHeaderItem(layout.context).apply {
                    this.mainText = mainText
                    layout.addView(this, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val settingBlockCell = SettingBlockCell(layout.context, header, false, true)

            layout.addView(
                settingBlockCell,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        if (mainText.isNotEmpty()) {
                            AndroidUtils.px(ValsavoApplication.context, spacing_xs)
                        } else {
                            noTopPadding
                        },
                        0,
                        normalTopPadding
                    )
                    marginStart = 0
                    marginEnd = 0
                }
            )

            settingBlockCell.addView(
                RecyclerView(requireContext()).apply {
                    setLayoutParams(
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.MATCH_PARENT
                        )
                    )

                    layoutManager = WrapContentLinearLayoutManager(requireContext())

                    // Inside apply, a plain adapter means the RecyclerView's property, so the
                    // fragment field is named explicitly both here and when it is assigned to the
                    // list below.
                    this@ChoiceAddressFragment.adapter = createAdapter()

                    addItemDecoration(
                        LineDivider(requireContext(), grey_line)
                    )
                    adapter = this@ChoiceAddressFragment.adapter
                }
            )

            // Insert a divider after every child except the last one
            val cellsCount = settingBlockCell.children.count() - 1
            // children is read live while views are inserted, so each insertion index is i plus
            // the dividers already added; with cells A, B, C and cellsCount 2, the result is A, D,
            // B, D, C.
            var index = 1
            settingBlockCell.children.forEachIndexed { i, _ ->
                if (i < cellsCount) {
                    settingBlockCell.addView(DividerCell(layout.context), i + index)
                    index++
                }
            }
        }

        btnSave.text = getString(strings.start_next)
        btnSave.setOnClickListener(::onSaveClick)
    }

    /**
     * Both callbacks given to the houses delegate go to selectHouse, so either interaction selects
     * the house.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<HouseItem> {
        return AsyncListDifferDelegationAdapter(
            diffUtilHouseItemCallback,
            initHousesDelegate(
                { selectHouse(it) },
                { selectHouse(it) },
            )
        )
    }

    /**
     * Collection is tied to the view lifecycle scope and stops with the view; each emission
     * replaces the adapter's items, so the selection shown is whatever isChoice the emitted items
     * carry.
     */
    private fun observeAddressList() = viewModel.addressList
        .onEach { list ->
            adapter?.items = list
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    private fun selectHouse(houseItem: HouseItem) {
        adapter?.run {
            // Items are mutated in place and then copied, so the old list changes too and the
            // differ may find no difference. notifyDataSetChanged below forces the rebind.
            // Selection matches by house id, so only the tapped house is marked.
            items = items?.map {
                it.isChoice = it.houseIdV5 == houseItem.houseIdV5
                it.copy()
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun openChoicePeriod() {
        // Nothing happens until a house is chosen or while there is no adapter or list.
        val houseId = adapter?.items?.firstOrNull {
            it.isChoice
        }?.houseIdV5 ?: return

        // The first lambda shows the no-internet dialog on the activity; the remaining arguments
        // give the period fragment, the container id and two string names for the transaction.
        parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
            {
                requireActivity().apply { showDialogNoInternet() }
            },
            ChoicePeriodFragment.newInstance(houseId, subscriptionType),
            R.id.rootFr,
            "SubscriptionSettings",
            "ChoicePeriodFragment",
        )
    }

    private fun onBackClick(view: View) {
        // Going through the dispatcher lets any registered back callbacks, or else the default
        // back handling, run.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSaveClick(view: View) {
        openChoicePeriod()
    }
}
