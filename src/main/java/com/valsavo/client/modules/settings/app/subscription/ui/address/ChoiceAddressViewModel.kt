/*
 * Holds the houses offered for choice for one subscription type. It loads them once,
 * synchronously, when constructed, and exposes them read-only as a StateFlow.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

import androidx.lifecycle.ViewModel
import com.valsavo.client.modules.settings.app.subscription.data.interactor.ChoiceAddressSubInteractor
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChoiceAddressViewModel(
    private val subscriptionType: SubscriptionType,
    private val choiceAddressSubInteractor: ChoiceAddressSubInteractor
) : ViewModel() {

    private val _addressList = MutableStateFlow<List<HouseItem>>(emptyList())
    val addressList: StateFlow<List<HouseItem>> = _addressList.asStateFlow()

    init {
        // The list is set before the constructor returns, so no collector ever sees the empty
        // starting value.
        _addressList.value = choiceAddressSubInteractor.getHouseListWithoutSubscription(subscriptionType)
    }
}
