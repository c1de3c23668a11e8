/*
 * Creates a new PlansSubscriptionInteractor on every call through its no-argument constructor and
 * leaves the scope and parameters unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlansSubscriptionInteractorFactory :
    (Scope, ParametersHolder) -> PlansSubscriptionInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : PlansSubscriptionInteractor =
      PlansSubscriptionInteractor()

  companion object {
    // One shared instance serves all uses, because the factory holds no state.
    internal val instance: PlansSubscriptionInteractorFactory =
        PlansSubscriptionInteractorFactory()
  }
}
