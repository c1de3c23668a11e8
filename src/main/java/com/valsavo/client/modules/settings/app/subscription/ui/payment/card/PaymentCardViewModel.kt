/*
 * Holds the subscription plan being paid for and loads the user's saved cards. The plan is looked
 * up once, when the view model is built, and is exposed as a flow that never emits null. Card
 * lists go to a callback supplied by the caller and are collected in viewModelScope, so collection
 * stops when the view model is cleared.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PlanItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class PaymentCardViewModel(
    private val planSubscriptionId: Int,
    private val plansSubscriptionInteractor: PlansSubscriptionInteractor,
) : ViewModel() {
    private val cardsUserInteractor: CardsUserInteractor by Di.inject()

    private val mutablePlanState = MutableStateFlow<PlanItem?>(null)
    /**
     * filterNotNull hides the initial null, so collectors wait until a plan has been set.
     */
    private val planStateFlow = mutablePlanState.asStateFlow().filterNotNull()

    init {
        // An id of zero skips the lookup, which leaves the state null so getPlanState never emits.
        if (planSubscriptionId != 0) {
            mutablePlanState.value = plansSubscriptionInteractor.getPlanById(planSubscriptionId)
        }
    }

    /**
     * Each call starts a separate collection. The returned Job lets the caller cancel it, and
     * every list, including null, is passed to onUpdate unchanged.
     */
    fun getUserCards(onUpdate: (List<UserCard>?) -> Unit = {}): Job {
        return cardsUserInteractor.getUserCards()
            .onEach { userCards -> onUpdate.invoke(userCards) }
            .launchIn(viewModelScope)
    }

    fun getPlanState(): Flow<PlanItem> = planStateFlow
}
