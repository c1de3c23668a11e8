/*
 * Shows the user's saved payment cards for a subscription plan in a single-choice list, with a
 * trailing "new card" entry, and moves on to payment or to adding a card. On view creation the
 * list is built first, then the fragment subscribes to the plan price for the save button and to
 * the card stream from PaymentMethodViewModel. The card stream, row taps and deletions all rewrite
 * the adapter list and keep selectedCard in step with the row marked active. originalCard holds
 * the card that was active when the list first loaded. On save, the fragment compares the two to
 * choose between finishing payment and changing the main card.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment_method

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.SubscriptionStepsLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.ui.address.LineDivider
import com.valsavo.client.modules.settings.app.subscription.ui.payment.card.PaymentCardFragment
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingFragment
import com.valsavo.client.repositories.subscription.commitTransactionSubscription
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class PaymentMethodFragment : Fragment(R.layout.subscription_steps_layout) {

    private val binding: SubscriptionStepsLayoutBinding by viewBinding(CreateMethod.BIND)

    /**
     * Stays null until setupViews creates it, so card updates that arrive earlier are dropped by
     * the safe calls.
     */
    private var adapter: AsyncListDifferDelegationAdapter<UserCard>? = null
    /**
     * The card the user currently has chosen. It can be the placeholder after a tap, and it is
     * null while no card is active.
     */
    private var selectedCard: UserCard? = null
    /**
     * Set only on the first card emission that finds selectedCard null, and it may stay null. A
     * later selection is compared with it to decide the save action.
     */
    private var originalCard: UserCard? = null


    /**
     * The argument keys here must match the ones written in newInstance, or the values cannot be
     * read back.
     */
    private val planSubscriptionId: Int by argNotNull<Int>("PlanSubscriptionIdKey")
    private val houseIdV5: String by argNotNull<String>("HouseIdV5")

    /**
     * The plan id is passed as a Koin parameter, so the view model is created for this specific
     * plan.
     */
    private val viewModel by viewModel<PaymentMethodViewModel> { parametersOf(planSubscriptionId) }

    // Пункт «новая карта» в конце списка
    private val placeholderCard = UserCard(
        -1,
        "",
        "",
        "",
        "",
        "",
        false
    )

    /**
     * Сценарии
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews must run before subscribeCards, because the card collector pushes items into
        // the adapter that setupViews creates.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeViewModel()
        subscribeCards()
    }


    private fun subscribeCards() {
        // Each emission gets the placeholder appended. Example: if A is inactive and B is active,
        // the first emission sets selectedCard and originalCard to B. After the user taps A, a
        // later emission marks only A active, clearing B and the placeholder.
        viewModel.userCards
            .onEach { cardsItems ->
                var updatedItems = cardsItems + placeholderCard

                // The placeholder is built with isActive false, so only a real card can match
                // here.
                if (selectedCard == null) {
                    selectedCard = updatedItems.firstOrNull { it.isActive }

                    // Нет активной карты — отмечаем пункт новой карты
                    if (selectedCard == null) {
                        // Then neither selectedCard nor originalCard is set, so the next emission
                        // runs this branch again.
                        updatedItems = cardsItems + placeholderCard.copy(isActive = true)
                    }

                    originalCard = selectedCard
                } else {
                    val selectedId = selectedCard?.id
                    // Re-applies the user's choice by id to the new server list, overriding
                    // whatever isActive values the server sent.
                    updatedItems = updatedItems.map { it.copy(isActive = it.id == selectedId) }
                }


                adapter?.setItems(updatedItems)

            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    /**
     * Подписываемся на изменения во вьюмоделе
     */
    private fun subscribeViewModel() {
        // The save button text follows the plan's active amount and period, recomputed on every
        // plan emission.
        viewModel.planState.onEach { plan ->
            binding.btnSave.text = plan.getHumanActiveAmountWithPeriod(requireContext())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Marks only rows whose id equals the tapped item's id as active. Because the placeholder's id
     * is -1, tapping it selects the new-card row.
     */
    private fun updateSelectedCard(selectedItem: UserCard) {
        val adapter = adapter ?: return

        adapter.items?.map { cardsItem ->
            selectedCard = selectedItem
            cardsItem.copy(isActive = cardsItem.id == selectedItem.id)
        }.let(adapter::setItems)

    }


    /**
     * Row deletes open a confirmation dialog first, while row taps change the selection
     * immediately.
     */
    private fun createCardsAdapter(): AsyncListDifferDelegationAdapter<UserCard> {
        val onDelete: (item: UserCard) -> Unit = { cardsItem ->
            showDeleteCardDialog(cardsItem)
        }

        val onSelect: (item: UserCard) -> Unit = { cardsItem ->
            updateSelectedCard(cardsItem)
        }

        return AsyncListDifferDelegationAdapter(
            getDiffUtilHouseCallback(),
            initCardsDelegate(onSelect, onDelete)
        )
    }


    /**
     *  Настройка представлений
     */
    private fun setupViews() {
        binding.apply {

            toolbar.apply {
                setNavigationOnClickListener { onBackClicked() }
                setTitle(getString(StringsR.string.subscription_choice_method_payment))
            }

            val settingLayout = SettingLayout(topContent.context)
            // Inserting at index 1 requires topContent to already hold at least one child, or
            // ViewGroup.addView throws.
            topContent.addView(settingLayout, 1, SettingLayout.paramsWithoutTopPadding)

            settingLayout.isEnabled = false

            val mediumMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val smallMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

            // With this text empty, no header view is created, header is null and the block's top
            // margin falls back to mediumMargin.
            val headerText = ""
            val header = if (headerText.isNotBlank()) {
                BlockHeaderItem(settingLayout.context).also {
                    it.setMainText(headerText)
                    settingLayout.addView(it, BlockHeaderItem.params)
                }
            } else null

            val cardsBlock: ViewGroup = SettingBlockCell(settingLayout.context, header, false, true)
            val blockParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The top margin is spacing_xs when header text is present and spacing_xxl otherwise.
            // The bottom margin is always spacing_xs.
            blockParams.setMargins(
                0,
                if (headerText.isNotEmpty()) {
                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                } else mediumMargin,
                0,
                smallMargin
            )
            blockParams.marginStart = 0
            blockParams.marginEnd = 0
            settingLayout.addView(cardsBlock, blockParams)

            val recyclerView = RecyclerView(requireContext())
            recyclerView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
            // The adapter is stored in the field before subscriptions start, so later updates
            // reach this RecyclerView.
            adapter = createCardsAdapter()
            recyclerView.addItemDecoration(
                LineDivider(
                    requireContext(),
                    R.drawable.grey_line
                )
            )
            recyclerView.adapter = adapter
            cardsBlock.addView(recyclerView)

            // Разделители между элементами блока
            val itemsCount = cardsBlock.children.count()
            var listDividerCountIndex = 1
            cardsBlock.children.forEachIndexed { index, _ ->

                if (index < itemsCount - 1) {
                    cardsBlock.addView(DividerCell(settingLayout.context), index + listDividerCountIndex)
                    listDividerCountIndex++
                }
            }

            btnSave.setOnClickListener {
                onSaveClicked()
            }
        }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }


    private fun onSaveClicked() {
        when {
            // The dialog is chosen as follows. A selected card with the same id as originalCard
            // leads straight to finishing payment. A different card, the placeholder, or no
            // selection leads to the change-main-card dialog. Example: if originalCard is B and
            // the user picks A, the ids differ and the change dialog is shown.
            selectedCard != null && selectedCard?.id == originalCard?.id -> showFinishPaymentDialog()

            else -> showChangeMainCardDialog()
        }
    }

    private fun openPaymentCardScreen() {

        // Opens the card entry screen for the same plan and house in the rootFr container, using
        // the subscription transaction helper.
        parentFragmentManager.commitTransactionSubscription(
            PaymentCardFragment.newInstance(
                planSubscriptionId,
                houseIdV5
            ),
            R.id.rootFr,
            "SubscriptionSettings",
            "PaymentCardFragment"
        )
    }

    private fun showFinishPaymentDialog() {
        // NEW_CARD is the fallback id when selectedCard is null. It equals the placeholder's id.
        PaymentEndingFragment.newInstance(
            selectedCard?.id ?: NEW_CARD,
            planSubscriptionId,
            houseIdV5,
            "cardCryptogram"
        )
            .show(childFragmentManager, "FinishPaymentFragment")
    }

    /**
     * Функции
     */
    private fun removeCard(cardsItem: UserCard) {

        // The list is edited locally only when the view model reports success. The card that comes
        // back is removed by equality from the current adapter items.
        viewModel.removeUserCard(cardsItem) { status, card ->
            if (status) {
                // Example: removing active A from [A, B, placeholder] leaves [B, placeholder]. B
                // becomes active and selectedCard, while originalCard is unchanged. If only the
                // placeholder remains, the placeholder becomes active.
                val updatedItems = adapter?.items?.minus(card)

                // Если удалена активная карта, активной становится первая из оставшихся
                adapter?.setItems(
                    if (card.isActive) {
                        updatedItems
                            ?.mapIndexed { index, item ->

                                if (index == 0) {
                                    selectedCard = item
                                    item.copy(isActive = true)
                                } else item
                            }
                    } else updatedItems
                )
            } else {
                // Обработка ошибки удаления
                showToast(getString(StringsR.string.remove_rf_device_failed_title))
            }
        }
    }


    // Диалог подтверждения смены  основной карты
    private fun showChangeMainCardDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            2132082708
        )
            .setTitle(resources.getString(StringsR.string.subscriptions_change_main_card))
            .setMessage(resources.getString(StringsR.string.subscriptions_change_main_card_descr))
            .setNegativeButton(2132018399) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringsR.string.common_ok) { dialog, _ ->
                onChangeMainCardConfirmed(dialog)
            }.create().show()
    }

    // Обработчик подтверждения смены основной карты
    private fun onChangeMainCardConfirmed(dialog: DialogInterface) {
        // The card screen is opened before the dialog is dismissed. This path applies both to
        // choosing another saved card and to choosing the new-card row.
        openPaymentCardScreen()
        dialog.dismiss()
    }


    private fun showDeleteCardDialog(card: UserCard) {
        MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        )
            .setTitle(resources.getString(StringsR.string.delete_card_title))
            .setMessage(resources.getString(StringsR.string.delete_card_desc))
            .setNegativeButton(2132018399) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringsR.string.common_action_remove) { dialog, _ ->
                onDeleteConfirmed(card, dialog)
            }.create()
            .show()
    }


    // Обработчик подтверждения удаления карты
    private fun onDeleteConfirmed(card: UserCard, dialog: DialogInterface) {
        // The dialog is dismissed right away, and the list changes later, when the removal
        // callback runs.
        removeCard(card)
        dialog.dismiss()
    }


    private fun showToast(message: String) {
        // The application context is used, so the toast does not depend on this fragment's view
        // still existing.
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_LONG).show()
    }


    companion object {
        /**
         * Shares the value -1 with the placeholder card's id, so "new card" means the same thing
         * in both places.
         */
        const val NEW_CARD = -1

        const val TAG = "PaymentMethodFragment"

        fun newInstance(
            planSubscriptionId: Int,
            houseIdV5: String
        ): PaymentMethodFragment {
            val fragment = PaymentMethodFragment()
            // These keys must stay the same as the ones read by argNotNull in the property
            // declarations.
            fragment.arguments = Bundle().apply {
                putInt("PlanSubscriptionIdKey", planSubscriptionId)
                putString("HouseIdV5", houseIdV5)
            }
            return fragment
        }
    }

}
