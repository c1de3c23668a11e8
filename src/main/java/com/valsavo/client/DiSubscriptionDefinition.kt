/*
 * Builds a SubscriptionViewModel for its Koin factory registration from two interactors resolved
 * in the requesting scope, and ignores any caller parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.ActiveSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.main.SubscriptionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiSubscriptionDefinition : (Scope, ParametersHolder) -> SubscriptionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscriptionViewModel {
        // Both interactors are registered as singles in DiSubscriptionModule, so each new view
        // model receives the same interactor instances.
        return SubscriptionViewModel(scope.get<ActiveSubscriptionInteractor>(), scope.get<PlansSubscriptionInteractor>())
    }
}
