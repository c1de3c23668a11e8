/*
 * Shows a screen where the user picks a yearly or monthly subscription period for one house, then
 * sends them on to enter a card or choose a payment method. The house id and subscription type
 * travel as fragment arguments and are also passed to the view model. onViewCreated first builds
 * the two period rows in setupContent, then subscribes to the view model's flows in
 * observeViewModel. This order is required because the observers write into the row bindings that
 * setupContent assigns. Tapping a row checks it, hides the other row's check and reports the
 * choice to the view model; the chosen plan together with the user's cards then rebinds the save
 * button.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.period

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.SubscriptionChoicePeriodBinding
import com.valsavo.client.databinding.SubscriptionPeriodItemBinding
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PlanItem
import com.valsavo.client.modules.settings.app.subscription.ui.payment.card.PaymentCardFragment
import com.valsavo.client.modules.settings.app.subscription.ui.payment_method.PaymentMethodFragment
import com.valsavo.client.modules.settings.app.subscription.ui.period.ChoicePeriodViewModel.PeriodState
import com.valsavo.client.modules.settings.app.subscription.ui.utils.addInfoSubscriptionBlock
import com.valsavo.client.modules.settings.app.subscription.ui.utils.getSubscriptionToolbarTitle
import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet
import com.valsavo.client.repositories.subscription.commitTransactionSubscriptionWithActiveConnection
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class ChoicePeriodFragment : Fragment(R.layout.subscription_choice_period) {

    companion object {
        const val TAG = "ChoicePeriodFragment"

        /**
         * The bundle keys written here must match the keys read by the lazy houseIdV5 and
         * subscriptionType properties below, or those properties throw.
         */
        fun newInstance(
            houseIdV5: String,
            subscriptionType: SubscriptionType
        ): ChoicePeriodFragment {
            return ChoicePeriodFragment().apply {
                arguments = Bundle().apply {
                    putString("HouseIdV5", houseIdV5)
                    putParcelable("SubscriptionTypeKey", subscriptionType)
                }
            }
        }
    }

    /**
     * Both bindings are assigned by addYearlyItem and addMonthlyItem during setupContent. The
     * click lambdas and the flow observers read them, so touching either before setupContent runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var yearlyCheckBinding: SubscriptionPeriodItemBinding
    private lateinit var monthlyCheckBinding: SubscriptionPeriodItemBinding

    private val subscriptionChoicePeriodBinding by viewBinding<SubscriptionChoicePeriodBinding>()

    /**
     * Read once on first use; throws IllegalStateException if the argument is missing or is not a
     * String, for example when the fragment was created without newInstance.
     */
    private val houseIdV5: String by lazy {
        arguments?.get("HouseIdV5") as? String
            ?: throw IllegalStateException("Value houseIdV5 null")
    }

    private val subscriptionType: SubscriptionType by lazy {
        arguments?.get("SubscriptionTypeKey") as? SubscriptionType
            ?: throw IllegalStateException("Value subscriptionType null")
    }

    /**
     * Koin passes these four values to the view model definition as parameters, so their order
     * here has to match what that definition expects.
     */
    private val viewModel: ChoicePeriodViewModel by viewModel {
        val plansSubscriptionInteractor: PlansSubscriptionInteractor by Di.inject()
        val cardsUserInteractor: CardsUserInteractor by Di.inject()
        parametersOf(houseIdV5, subscriptionType, plansSubscriptionInteractor, cardsUserInteractor)
    }

    /**
     * Resolves the dimension with the application context instead of the fragment's context.
     */
    private fun px(dimenRes: Int): Int = AndroidUtils.px(ValsavoApplication.context, dimenRes)

    private fun setupContent(): ViewGroup {
        val context = requireContext()

        subscriptionChoicePeriodBinding.toolbar.apply {
            setTitle(getSubscriptionToolbarTitle(context, subscriptionType))
            setNavigationOnClickListener {
                // Routes the toolbar's back arrow through the activity's back dispatcher, so any
                // registered back callbacks still run.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        val contentContainer = subscriptionChoicePeriodBinding.topContent
        val contentParams = SettingLayout.paramsWithoutTopPadding
        val contentLayout = SettingLayout(contentContainer.context).also {
            // Inserting at index 1 means topContent must already hold at least one child;
            // otherwise addView throws.
            it.isEnabled = false
        }.also { contentContainer.addView(it, 1, contentParams) }


        val headerText = getString(StringsR.string.subscriptions_period_title)
        val sectionSpacingPx: Int = px(ThemeR.dimen.spacing_xxl)
        val betweenElementsPx = px(ThemeR.dimen.spacing_xs)
        // A blank title yields no header view, and null is then passed to SettingBlockCell as its
        // header.
        val settingBlockHeader = if (headerText.isNotBlank()) {
            BlockHeaderItem(contentLayout.context).also {
                it.setMainText(headerText)
                contentLayout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        SettingBlockCell(contentLayout.context, settingBlockHeader, false, true)
            .also { settingBlockCell ->

                val layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).also {
                    // A non-empty title gets the small spacing_xs gap under the header; an empty
                    // one gets the larger spacing_xxl section gap instead.
                    val topMargin = when (headerText.isNotEmpty()) {
                        true -> px(ThemeR.dimen.spacing_xs)
                        false -> sectionSpacingPx
                    }
                    val bottomMargin = betweenElementsPx
                    it.setMargins(0, topMargin, 0, bottomMargin)
                    it.marginStart = 0
                    it.marginEnd = 0
                }


                contentLayout.addView(settingBlockCell, layoutParams)
                // The call order fixes the display order: the yearly row sits above the monthly
                // row.
                addYearlyItem(settingBlockCell)
                addMonthlyItem(settingBlockCell)

                // Insert dividers between the period items
                val childCount = settingBlockCell.children.count()
                // Trace for a cell that holds only the two rows: childCount is 2. At index 0 the
                // check 0 < 1 holds, so a divider goes in at position 1 and the offset becomes 2.
                // The index 1 fails the check, giving yearly, divider, monthly. Because childCount
                // was captured before the loop, the added dividers never trigger further inserts.
                var dividerOffset = 1
                settingBlockCell.children.forEachIndexed { index, _ ->
                    if (index < childCount - 1) {
                        settingBlockCell.addView(DividerCell(contentLayout.context), index + dividerOffset)
                        dividerOffset++
                    }
                }
            }

        contentLayout.addInfoSubscriptionBlock(context, subscriptionType)

        return contentContainer
    }

    /**
     * Choosing monthly clears the yearly check, so only one period appears selected.
     */
    private fun addMonthlyItem(settingBlockCell: SettingBlockCell): CustomLayoutItem {
        return settingBlockCell.addCustomLayout(R.layout.subscription_period_item)
            .also { customLayout ->
                monthlyCheckBinding = customLayout.createPeriodItem(
                    title = getString(StringsR.string.subscriptions_period_monthly),
                    isYearly = false
                ) {
                    yearlyCheckBinding.checkedIcon.visibility = GONE
                }
            }
    }

    private fun addYearlyItem(settingBlockCell: SettingBlockCell): CustomLayoutItem {
        return settingBlockCell.addCustomLayout(R.layout.subscription_period_item)
            .also { customLayout ->
                yearlyCheckBinding = customLayout.createPeriodItem(
                    title = getString(StringsR.string.subscriptions_period_yearly),
                    isYearly = true
                ) {
                    monthlyCheckBinding.checkedIcon.visibility = GONE
                }
            }
    }

    /**
     * Binds to the first child of the inflated custom layout. The "already" label starts hidden,
     * and only the yearly row shows the discount badge. A click checks this row, runs the callback
     * that unchecks the other row, then calls viewModel.choicePlan.
     */
    private fun CustomLayoutItem.createPeriodItem(
        title: String,
        isYearly: Boolean,
        onClickListener: () -> Unit
    ): SubscriptionPeriodItemBinding {
        return SubscriptionPeriodItemBinding.bind(getChildAt(0)).also {
            it.periodTitle.setText(title)
            it.already.visibility = GONE
            it.discount.visibility = if (isYearly) VISIBLE else GONE
            it.root.setOnClickListener { view ->
                it.checkedIcon.visibility = VISIBLE

                onClickListener.invoke()

                viewModel.choicePlan(isYearly)
            }
        }
    }

    /**
     * Runs on each emission of the combined plan and cards flows. Each time, it replaces the
     * button's text and click listener, so a tap always acts on the latest plan and card list.
     */
    private fun bindPlan(planItem: PlanItem, cards: List<UserCard>?) {
        subscriptionChoicePeriodBinding.btnSave.apply {
            val text = planItem.getHumanActiveAmountWithPeriod(requireContext())

            setText(text)

            setOnClickListener {

                val parentFragmentManager = parentFragmentManager

                val myCards = cards

                // Only a known-empty card list leads to card entry; a null list, meaning cards are
                // not known, takes the payment-method branch just like a non-empty list.
                if (myCards != null && myCards.isEmpty()) {
                    // The helper receives a lambda that shows the no-internet dialog, plus the
                    // rootFr container and the two tag strings used for the transaction.
                    parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
                        { requireActivity().showDialogNoInternet() },
                        PaymentCardFragment.newInstance(
                            planItem.servicePlanId,
                            houseIdV5
                        ),
                        R.id.rootFr,
                        "SubscriptionSettings",
                        "PaymentCardFragment"
                    )
                } else {
                    parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
                        { requireActivity().showDialogNoInternet() },
                        PaymentMethodFragment.newInstance(planItem.servicePlanId, houseIdV5),
                        R.id.rootFr,
                        "SubscriptionSettings",
                        "PaymentMethodFragment"
                    )
                }
            }
        }
    }

    /**
     * Here isActive true means the plan is already in effect: the row is disabled and dimmed to
     * half opacity. false restores a clickable, fully opaque row.
     */
    private fun setItemActive(binding: SubscriptionPeriodItemBinding, isActive: Boolean) {
        if (!isActive) {
            binding.root.isEnabled = true
            binding.root.alpha = 1f
        } else if (isActive) {
            binding.root.isEnabled = false
            binding.root.alpha = 0.5f
        }
        // Each direct child copies the root's enabled state, so its inner views match the row.
        for (i in 0 until binding.root.childCount) {
            val view: View = binding.root.getChildAt(i)
            view.isEnabled = binding.root.isEnabled
        }
    }

    /**
     * All three collections run in the view lifecycle scope and stop when the view is destroyed,
     * which keeps them from touching stale bindings.
     */
    private fun observeViewModel() = viewModel.run {
        getYearlyPeriod()
            .onEach {
                when (it) {
                    PeriodState.Loading -> {
                    }

                    // When the yearly state comes back without a date, the yearly row is disabled,
                    // its discount is hidden and monthly is shown as checked instead.
                    PeriodState.SuccessWithoutDate -> {
                        setItemActive(yearlyCheckBinding, true)
                        yearlyCheckBinding.discount.visibility = GONE
                        monthlyCheckBinding.checkedIcon.visibility = VISIBLE
                    }

                    is PeriodState.Success -> {
                        // A yearly plan with data shows its amount and marks yearly as checked by
                        // default.
                        yearlyCheckBinding.amount.text = it.plan.getHumanAmountWithPeriod(requireContext())
                        yearlyCheckBinding.checkedIcon.visibility = VISIBLE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        getMonthlyPeriod()
            .onEach {
                when (it) {
                    PeriodState.Loading -> {
                    }

                    PeriodState.SuccessWithoutDate -> {
                        // The monthly row is disabled when its state comes without a date.
                        setItemActive(monthlyCheckBinding, true)
                    }

                    is PeriodState.Success -> {
                        monthlyCheckBinding.amount.text =
                            it.plan.getHumanAmountWithPeriod(requireContext())
                        // An already active monthly plan is disabled and labelled with the
                        // "already" text; an inactive one stays selectable and unlabelled.
                        setItemActive(monthlyCheckBinding, it.plan.isActive)
                        monthlyCheckBinding.already.visibility = if (it.plan.isActive) VISIBLE else GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // combine emits nothing until both the chosen plan and the cards flow have each emitted at
        // least once. After that, a new value from either flow rebinds the save button.
        combine(getChoicePlan(), getUserCard()) { plan, cards ->
            bindPlan(plan, cards)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupContent must run before observeViewModel, because the observers use the lateinit
        // row bindings.
        setupContent()
        observeViewModel()
    }
}
