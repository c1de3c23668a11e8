/*
 * Holds the state for the payment-method screen. The selected plan is looked up once by id when
 * the ViewModel is built. The user's cards are kept current by collecting the interactor's card
 * flow in viewModelScope. Each removal call starts its own collection and reports every emitted
 * Boolean to the caller together with the card.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment_method

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PlanItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentMethodViewModel(
    private val planSubscriptionId: Int,
    private val plansSubscriptionInteractor: PlansSubscriptionInteractor,
    private val cardsUserInteractor: CardsUserInteractor
) : ViewModel() {


    private val mutablePlanState: MutableStateFlow<PlanItem?> = MutableStateFlow(null)
    /**
     * Collectors receive nothing until a non-null plan is set, so if getPlanById returns null this
     * flow stays silent.
     */
    val planState: Flow<PlanItem> = mutablePlanState.asStateFlow().filterNotNull()

    private val mutableUserCards: MutableStateFlow<List<UserCard>> = MutableStateFlow(arrayListOf())
    val userCards: StateFlow<List<UserCard>> = mutableUserCards.asStateFlow()

    init {

        mutablePlanState.value = plansSubscriptionInteractor.getPlanById(planSubscriptionId)

        cardsUserInteractor.getUserCards()
            .onEach {
                // The list starts empty, and null emissions are skipped, so the last non-null list
                // stays in place.
                it?.let { mutableUserCards.value = it }
            }
            .launchIn(viewModelScope)
    }

    fun removeUserCard(card: UserCard, result: (Boolean, UserCard) -> Unit) {
        // The result callback runs once per emitted value and stops when the ViewModel is cleared.
        cardsUserInteractor.removeUserCard(card.id)
            .onEach {
                result(it, card)
            }
            .launchIn(viewModelScope)
    }
}
