/*
 * Backs a subscription settings screen: it merges the user's active subscriptions and the
 * available plans into one list, and runs discard requests. On creation it starts a repository
 * sync, then collects two interactor flows into separate state holders. A combine step publishes
 * the merged list only once both holders hold data. A debounced view of the merged state drives
 * the progress bar. Discard requests have their own state, and each new request cancels the one
 * still running.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.data.interactor.ActiveSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.ActiveSubscriptionItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.SubscriptionItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.SubscriptionSection
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

internal class SubscriptionViewModel(private val activeSubscriptionInteractor: ActiveSubscriptionInteractor,
                                     private val plansSubscriptionInteractor: PlansSubscriptionInteractor) :
    ViewModel() {
    private var discardJob: Job? = null

    /**
     * Resolved lazily from Koin under the SubscriptionRepository binding; only its sync call is
     * used here.
     */
    private val syncSubscriptionRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()

    private val activeSubscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)
    private val plansSubscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)
    private val combinedSubscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)
    val subscriptionList: StateFlow<SubscriptionState> = combinedSubscriptionState.asStateFlow()
    /**
     * The merged state starts at Loading and is only ever set to Success here. So if data arrives
     * within 500 ms, debounce drops Loading and the bar never shows; otherwise it shows until the
     * first list arrives.
     */
    val showProgressBarFlow: Flow<Boolean> = combinedSubscriptionState
        .debounce(500L)
        .map { it is SubscriptionState.Loading }

    private val discardSubState = MutableStateFlow<DiscardSubState>(DiscardSubState.Wait)
    val discardSubscription: StateFlow<DiscardSubState> = discardSubState.asStateFlow()

    init {
        syncSubscriptionRepository.sync()

        activeSubscriptionInteractor.getSubscriptionList()
            .onEach {
                activeSubscriptionState.value = SubscriptionState.Success(it)
            }
            .launchIn(viewModelScope)

        plansSubscriptionInteractor.getPlansSubscription()
            .onEach {
                plansSubscriptionState.value = SubscriptionState.Success(it)
            }
            .launchIn(viewModelScope)

        // Runs on every emission of either source. Nothing is published until both are Success;
        // after that, each later update rebuilds the whole list. flowOn moves this work onto
        // dispatcherIO.
        combine(activeSubscriptionState, plansSubscriptionState) { activeSub, planSub ->
            if (activeSub is SubscriptionState.Success && planSub is SubscriptionState.Success) {
                // Example: one active item and two plans give [Active, item, OtherOffers, plan1,
                // plan2]. With no active items, the list starts directly with the OtherOffers
                // header.
                combinedSubscriptionState.value = SubscriptionState.Success(prependActiveSection(activeSub.date) + prependOtherOffers(planSub.date))
            }
        }
            .flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    /**
     * An empty list is returned as is, so no header appears without items; otherwise the header
     * goes onto a copy.
     */
    private fun prependActiveSection(date: List<SubscriptionItem>): List<SubscriptionItem> {
        if (date.isEmpty()) return date
        val mutableData = date.toMutableList()
        mutableData.add(0, SubscriptionSection.Active)
        return mutableData
    }

    private fun prependOtherOffers(date: List<SubscriptionItem>): List<SubscriptionItem> {
        if (date.isEmpty()) return date
        val mutableData = date.toMutableList()
        mutableData.add(0, SubscriptionSection.OtherOffers)
        return mutableData
    }

    /**
     * Cancelling the previous job means only the latest request's result reaches discardSubState.
     */
    fun discardSubscription(activeSubscriptionItem: ActiveSubscriptionItem) {
        discardJob?.cancel()
        discardJob = activeSubscriptionInteractor.discardSubscription(activeSubscriptionItem)
            .onStart { discardSubState.value = DiscardSubState.Process }
            .onEach {
                // A null result maps to Error, and any other result to Discard carrying it. Wait
                // is then set right away, so the state returns to idle for the next request.
                discardSubState.value = if (it != null) DiscardSubState.Discard(it) else DiscardSubState.Error
                discardSubState.value = DiscardSubState.Wait
            }
            .launchIn(viewModelScope)
    }

    /**
     * Wait means idle, Process means a request is running, and Discard or Error carry a single
     * outcome.
     */
    internal sealed class DiscardSubState {
        object Wait : DiscardSubState()
        object Process : DiscardSubState()
        object Error : DiscardSubState()
        data class Discard(val activeSubscriptionItem: ActiveSubscriptionItem) : DiscardSubState()
    }

    /**
     * Loading only exists before the first data; Success holds the display-ready items, section
     * headers included.
     */
    internal sealed class SubscriptionState {
        object Loading : SubscriptionState()
        data class Success(val date: List<SubscriptionItem>) : SubscriptionState()
    }
}
