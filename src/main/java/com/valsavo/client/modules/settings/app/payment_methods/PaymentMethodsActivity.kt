/*
 * Shows the user's saved payment cards as a checkable list, lets the user pick the main card by
 * tapping a row and delete a card by long-pressing it, and opens the subscription screen to add a
 * card. The view model's userCards flow drives the list: every non-null emission rebuilds all rows
 * through renderCards, and an empty list closes the screen. onCreate must assign
 * itemsBlockContainer before the subscriptions start, because renderCards and the click handlers
 * all write into it. Selecting, removing and refreshing cards go through the view model, and its
 * callbacks either leave the rows as set locally or undo the change and show a toast.
 */
package com.valsavo.client.modules.settings.app.payment_methods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.PaymentMethodsActivityBinding
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logOpenPaymentsMethod
import com.valsavo.client.strings.R as StringR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.utils.AndroidUtils
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMethodsActivity : BaseActivity() {

    private val binding: PaymentMethodsActivityBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel by viewModel<PaymentMethodsViewModel>()

    /**
     * Holds one CheckItem per card plus dividers; it is assigned in onCreate, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var itemsBlockContainer: SettingBlockCell

    /**
     * Compares cardType in lower case with the US locale, so "VISA" and "Visa" both give the Visa
     * icon; a null or unlisted type returns -1, which is not a drawable id.
     */
    @DrawableRes
    private fun UserCard.getCardIconRes() =
        when (cardType?.lowercase(Locale.US)) {
            "mastercard" -> R.drawable.ic_type_card_mastercard
            "mir" -> R.drawable.ic_type_card_mir
            "visa" -> R.drawable.ic_type_card_visa
            else -> -1
        }

    /**
     * The callback is bound to this activity's lifecycle, and a back press only finishes the
     * activity.
     */
    private fun initBackPressedCallback() {
        this.onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /**
     * Pull to refresh asks the view model to reload the cards; the spinner is turned off inside
     * the callback given to updateUserCards, while the reloaded list itself arrives through
     * userCards.
     */
    private fun initRefreshLayout() {
        binding.pushRefreshLayout.apply {
            setProgressBackgroundColorSchemeResource(ThemeColorsRepository.swipeRefreshBackgroundColorRes(this@PaymentMethodsActivity))
            setColorSchemeColors(ThemeColorsRepository.primaryColor(this@PaymentMethodsActivity))
            setOnRefreshListener {
                viewModel.updateUserCards {
                    binding.pushRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Nothing changes until the user confirms the dialog; currentCheckItem is the row that was
     * tapped and card is the card it was rendered from.
     */
    private fun onCardClick(currentCheckItem: CheckItem, card: UserCard) {
        showChangeMainCardDialog {
            // The check state changes before the server answers; on failure the clicked row is
            // unchecked and the row that was checked before is checked again.
            val previousCheckItem = itemsBlockContainer.children
                .filterIsInstance<CheckItem>()
                .firstOrNull { it.isChecked() }
            itemsBlockContainer.children
                .filterIsInstance<CheckItem>()
                .forEach { it.setChecked(false) }
            currentCheckItem.setChecked(true)

            // On success nothing more happens here, so the check state set above stays as the
            // result.
            viewModel.setUserCard(
                card = card,
                result = { result ->
                    if (result.not()) {
                        Toast.makeText(this, getString(StringR.string.change_card_error_alert_desc), Toast.LENGTH_SHORT).show()
                        currentCheckItem.setChecked(false)
                        previousCheckItem?.setChecked(true)
                    }
                }
            )
        }
    }

    /**
     * cards is the list captured when this row was rendered; it is used both to redraw the rows
     * after a failed delete and to choose a new main card.
     */
    private fun onCardLongClick(card: UserCard, view: View, cards: List<UserCard>) {
        // The dialog shows its extra description only when the long-pressed card is the active
        // one.
        showDeleteCardDialog(card.isActive) {
            itemsBlockContainer.apply {
                removeTopDividerForView(view)
                removeView(view)
            }

            // The row is removed from the screen before the server call; if the call fails, an
            // error is shown and the rows from the last render are drawn again.
            viewModel.removeUserCard(card) { result, deletedCard ->
                if (result.not()) {
                    Toast.makeText(this, getString(StringR.string.common_error_key), Toast.LENGTH_SHORT).show()
                    renderCards(cards)
                    return@removeUserCard
                }
                // Example: with cards [A active, B, C], deleting A removes A's row, then B is made
                // main and, since no remaining row is checked, selectFirstUnchecked checks B's
                // row, which is now first.
                if (card.isActive) {
                    // cards is the list from the last render, so the replacement main card is the
                    // first non-active entry in it; if no card in that list is inactive, no card
                    // is made main.
                    val firstUnchecked = cards.firstOrNull { it.isActive.not() } ?: return@removeUserCard
                    viewModel.setUserCard(
                        firstUnchecked,
                        result = {
                            if (it) {
                                selectFirstUnchecked()
                            } else {
                                Toast.makeText(this, getString(StringR.string.change_card_error_alert_desc), Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Checks the first row on screen that is not checked; first throws NoSuchElementException if
     * there are no rows or every row is already checked.
     */
    private fun selectFirstUnchecked() {
        itemsBlockContainer.children
            .filterIsInstance<CheckItem>()
            .first { it.isChecked().not() }
            .apply { setChecked(true) }
    }

    /**
     * The positive button runs onConfirm before dismissing, and the negative button only
     * dismisses, so cancelling changes nothing.
     */
    private fun showChangeMainCardDialog(onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(this, 2132082708)
            .setTitle(getString(StringR.string.change_card_alert_title))
            .setMessage(getString(StringR.string.subscriptions_change_main_card_descr))
            .setNegativeButton(2132018399) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(StringR.string.common_ok) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Uses the theme with a red positive button; callers pass card.isActive as
     * isCanRemoveFromServer, which only decides whether the description line is added.
     */
    private fun showDeleteCardDialog(isCanRemoveFromServer: Boolean, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed)
            .setTitle(getString(StringR.string.delete_card_title))
            .apply {
                if (isCanRemoveFromServer) {
                    setMessage(getString(StringR.string.delete_cards_desc))
                }
            }
            .setNegativeButton(2132018399) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(StringR.string.common_action_remove) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Null emissions are skipped; a non-empty list replaces all rows, and an empty list finishes
     * the activity instead of showing an empty block. Collection runs in lifecycleScope, so it
     * stops when the activity is destroyed.
     */
    private fun subscribeCards() {
        viewModel.userCards
            .filterNotNull()
            .onEach {
                if (it.isNotEmpty()) {
                    renderCards(it)
                } else {
                    finish()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Every false emission shows a new dialog whose OK button finishes the activity; true
     * emissions do nothing.
     */
    private fun subscribeNetworkChange() {
        viewModel.networkConnection
            .onEach { isAvailable ->
                if (isAvailable.not()) {
                    MaterialAlertDialogBuilder(this, 2132082708)
                        .setTitle(StringR.string.no_internet)
                        .setPositiveButton(StringR.string.common_ok) { _, _ -> finish() }
                        .create()
                        .show()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Rows are rebuilt from scratch, so any local check changes are replaced by each card's
     * isActive. The row text joins type and last four digits, e.g. "Visa" and "1234" give "Visa
     * **1234"; a null cardType is printed as "null".
     */
    private fun renderCards(cards: List<UserCard>) {
        itemsBlockContainer.run {
            // Очищаю адаптер
            removeAllViews()
            // Заполняю адаптер элементами из списка
            cards.forEach { card ->

                addCheckItem(mainText = card.cardType + " **" + card.cardLastFour, leftIcon = card.getCardIconRes()) {
                    onCardClick(it, card)
                }.also {
                    this.addDividerForView(it)
                    it.setChecked(card.isActive)
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    it.setOnLongClickListener { view ->
                        onCardLongClick(card, view, cards)
                        true
                    }
                }
            }
        }
    }

    /**
     * Создание активити.
     *
     * @see BaseActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initBackPressedCallback()
        FirebaseAnalytics.logOpenPaymentsMethod()

        binding.run {
            // Настраиваю заголовок
            toolbar.title = getString(StringR.string.subscription_choice_method_payment)
            toolbar.setNavigationOnClickListener { finish() }

            // Создаю новый блок для добавления элементов
            val container = container
            // Using the current child count as the index appends the new SettingLayout after any
            // views the container already has.
            val index = container.childCount
            val layout = SettingLayout(container.context)
            container.addView(layout, index, SettingLayout.params)

            // Создание строк-заголовков
            val value = ""

            // Настраиваю отступы
            val dp_sm = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val dp_padding_h = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val dp_margin_h = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val dp_margin_v = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val dp_header_start = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val dp_header_end = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

            // Создаю и добавляю блок в контейнер с настройками
            itemsBlockContainer = layout
                .let {
                    @Suppress("AssignedValueIsNeverRead")
                    var header: BlockHeaderItem? = null

                    // Добавляю заголовок если он существует
                    if (value.isNotBlank()) {
                        header = BlockHeaderItem(it.context, 0, dp_header_start, dp_header_end, 0, false, false, true).apply {
                            mainText = value
                            it.addView(this, BlockHeaderItem.params)
                        }
                    }
                    // Создание блока
                    val block = SettingBlockCell(it.context, header, false, true)
                    it.addView(
                        block,
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            // Настраиваю верхний отступ
                            setMargins(dp_margin_h, if (value.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else dp_sm, dp_padding_h, dp_margin_v)
                            marginStart = dp_padding_h
                            marginEnd = dp_margin_h
                        }
                    )

                    block.apply {
                        // Вставка разделителей; смещение учитывает уже вставленные разделители
                        val size = children.count()
                        var offset = 1
                        children.forEachIndexed { i, _ ->
                            if (i < size - 1) {
                                addView(DividerCell(it.context), i + offset)
                                offset++
                            }
                        }
                    }

                    block
                }
            // Клик по кнопке добавления новой карты
            addButton.setOnClickListener {
                startActivity(
                    Intent(this@PaymentMethodsActivity, SubscriptionActivity::class.java)
                        .putExtra("StartAddCard", true)
                )
            }

            // Настройка анимации обновления
            initRefreshLayout()
        }

        // Both flows are collected only after itemsBlockContainer is assigned above, since
        // renderCards writes into it.
        subscribeCards()
        subscribeNetworkChange()
    }

    /**
     * Возобновляем жизнь активити.
     */
    override fun onResume() {
        super.onResume()
        // Reloads the cards every time the screen becomes visible again, including on first
        // launch, and the new list arrives through userCards.
        viewModel.updateUserCards()
    }

    override fun hasFlatModalWindowMode(): Boolean = true

    override fun hasModalWindowMode(): Boolean = true

    companion object {

        /**
         * Создание интента для открытия экрана списка методов оплаты.
         */
        fun newIntent(context: Context): Intent = Intent(context, PaymentMethodsActivity::class.java)
    }
}
