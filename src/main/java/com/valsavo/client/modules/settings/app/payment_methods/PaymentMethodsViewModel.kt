/*
 * Exposes the user's saved cards and network reachability as read-only state flows for a payment
 * methods screen. On creation it loads the cards once and starts watching network states, and both
 * collections live in viewModelScope until the view model is cleared. Removing or choosing a card
 * calls the interactor, passes the Boolean result back to the caller and reloads the card list.
 */
package com.valsavo.client.modules.settings.app.payment_methods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class PaymentMethodsViewModel(
    private val cardsUserInteractor: CardsUserInteractor,
    private val networkStatusTracker: NetworkStatusTracker,
) : ViewModel() {

    /**
     * Starts true; lowered on lost or unavailable network states and raised again on any other
     * network state.
     */
    private val networkConnectionState = MutableStateFlow(true)
    val networkConnection = networkConnectionState.asStateFlow()

    /**
     * Null until the first non-null list arrives; a later null from the interactor keeps the last
     * list in place.
     */
    private val userCardsState = MutableStateFlow<List<UserCard>?>(null)
    val userCards = userCardsState.asStateFlow()

    init {
        updateUserCards()
        subscribeNetworkChanges()
    }

    private fun subscribeNetworkChanges() {
        networkStatusTracker.watchNetworkState()
            .onEach {
                when (it) {
                    NetworkStatusTracker.NetworkState.NetworkLostState,
                    NetworkStatusTracker.NetworkState.NetworkUnavailableState,
                    -> {
                        networkConnectionState.value = false
                    }
                    else -> {
                        networkConnectionState.value = true
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each call starts a new collection in viewModelScope and returns its Job, and onUpdate
     * receives every emitted value, null included.
     */
    fun updateUserCards(onUpdate: (List<UserCard>?) -> Unit = { }) = cardsUserInteractor.getUserCards()
        .onEach { cards ->
            cards?.let { userCardsState.value = it }
            onUpdate(cards)
        }
        .launchIn(viewModelScope)

    fun removeUserCard(card: UserCard, result: (Boolean, UserCard) -> Unit) {
        cardsUserInteractor.removeUserCard(card.id)
            .onEach {
                // The caller hears the result before the reload starts, and the list is reloaded
                // whether or not removal succeeded.
                result.invoke(it, card)
                updateUserCards()
                Timber.d("Remove user card ${card.id}, success: $it")
            }
            .launchIn(viewModelScope)
    }

    fun setUserCard(card: UserCard, result: (Boolean) -> Unit) {
        cardsUserInteractor.setUserCard(card.id)
            .onEach {
                // Unlike removal, the reload starts before the caller is told the result.
                updateUserCards()
                Timber.d("Set user card ${card.id}, success: $it")
                result.invoke(it)
            }
            .launchIn(viewModelScope)
    }

}
