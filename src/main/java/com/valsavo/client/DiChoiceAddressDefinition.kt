/*
 * Builds a ChoiceAddressViewModel for Koin's factory registration, taking its SubscriptionType
 * from the caller's parameters and its ChoiceAddressSubInteractor from the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.ChoiceAddressSubInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.address.ChoiceAddressViewModel
import com.valsavo.client.repositories.subscription.model.SubscriptionType

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiChoiceAddressDefinition : (Scope, ParametersHolder) -> ChoiceAddressViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ChoiceAddressViewModel {
        // Index 0 is read as a SubscriptionType, so the requester must supply that value first in
        // its parameters.
        return ChoiceAddressViewModel(params.get<SubscriptionType>(0),
                                scope.get<ChoiceAddressSubInteractor>())
    }
}
