/*
 * Builds the state for a screen that chooses between a monthly and a yearly plan for one house and
 * subscription type. The constructor reads the plans once, stores each period's match in its own
 * state flow, and preselects a plan. choicePlan later switches between the two plans. The user's
 * cards are collected from the cards interactor for as long as the view model's scope lives.
 * Screens read everything through the getter methods, which expose read-only flows.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.period

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PlanItem
import com.valsavo.client.repositories.subscription.model.SubscriptionType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChoicePeriodViewModel(
    houseIdV5: String,
    private val subscriptionType: SubscriptionType,
    private val plansInteractor: PlansSubscriptionInteractor,
    private val cardsInteractor: CardsUserInteractor
) : ViewModel() {

    companion object {
        /**
         * Matched against each plan's period field, so a plan is offered only when its period
         * equals one of these values exactly.
         */
        private const val MONTHLY_PERIOD = 30
        private const val YEARLY_PERIOD = 365
    }

    private val houseId = houseIdV5

    /**
     * Starts as Loading, but init replaces it before the constructor returns, so readers see
     * Success or SuccessWithoutDate.
     */
    private val yearlyPeriodState = MutableStateFlow<PeriodState>(PeriodState.Loading)
    private val yearlyPeriodFlow = yearlyPeriodState.asStateFlow()

    private val monthlyPeriodState = MutableStateFlow<PeriodState>(PeriodState.Loading)
    private val monthlyPeriodFlow = monthlyPeriodState.asStateFlow()

    private val choicePlanState = MutableStateFlow<PlanItem?>(null)
    /**
     * filterNotNull hides the null start value and any later null, so collectors of getChoicePlan
     * keep the last plan they received.
     */
    private val choicePlanFlow = choicePlanState.asStateFlow().filterNotNull()

    private val userCardsState = MutableStateFlow<List<UserCard>>(mutableListOf())
    private val userCardsFlow = userCardsState.asStateFlow()

    init {
        // Null emissions are skipped and the previous list stays, which is empty until the first
        // non-null list arrives.
        cardsInteractor.getUserCards().onEach {
            it?.let { userCardsState.value = it }
        }.launchIn(viewModelScope)

        val plansSub = plansInteractor.getPlansSubscriptionsOneHouse(houseIdV5, subscriptionType)
        // firstOrNull takes the first matching plan when several share a period, and yields null
        // when none matches.
        val monthlyPeriod = plansSub.firstOrNull { it.period == MONTHLY_PERIOD }
        monthlyPeriodState.value = monthlyPeriod?.let {
            PeriodState.Success(monthlyPeriod)
        } ?: PeriodState.SuccessWithoutDate

        val yearlyPeriod = plansSub.firstOrNull { it.period == YEARLY_PERIOD }
        yearlyPeriodState.value = yearlyPeriod?.let {
            PeriodState.Success(yearlyPeriod)
        } ?: PeriodState.SuccessWithoutDate

        // The yearly plan is preselected when available, otherwise the monthly one
        choicePlanState.value = when {
            yearlyPeriodState.value is PeriodState.Success -> (yearlyPeriodState.value as PeriodState.Success).plan
            // Example: with only a period-30 plan, yearly is SuccessWithoutDate and the monthly
            // plan is chosen. With neither plan, the value stays null and nothing is emitted.
            yearlyPeriodState.value is PeriodState.SuccessWithoutDate || monthlyPeriodState.value is PeriodState.Success -> (monthlyPeriodState.value as? PeriodState.Success)?.plan
            else -> null
        }
    }

    /**
     * Picking a period that has no plan sets null, which getChoicePlan filters out, so observers
     * keep the plan shown before.
     */
    fun choicePlan(isYearly: Boolean) {
        choicePlanState.value = when {
            isYearly -> (yearlyPeriodState.value as? PeriodState.Success)?.plan
            !isYearly -> (monthlyPeriodState.value as? PeriodState.Success)?.plan
            else -> null
        }
    }

    fun getChoicePlan(): Flow<PlanItem> = choicePlanFlow

    fun getMonthlyPeriod(): StateFlow<PeriodState> = monthlyPeriodFlow

    fun getUserCard(): StateFlow<List<UserCard>> = userCardsFlow

    fun getYearlyPeriod(): StateFlow<PeriodState> = yearlyPeriodFlow

    /**
     * SuccessWithoutDate marks a period for which no plan matched.
     */
    sealed class PeriodState {
        data object Loading : PeriodState()
        data class Success(val plan: PlanItem) : PeriodState()
        data object SuccessWithoutDate : PeriodState()
    }
}
