/*
 * Creates a new AvailableSubscriptionInteractor on each call. The Scope and ParametersHolder
 * arguments match the Koin definition shape but are never read.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AvailableSubscriptionInteractorFactory :
    (Scope, ParametersHolder) -> AvailableSubscriptionInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : AvailableSubscriptionInteractor =
      AvailableSubscriptionInteractor()

  companion object {
    // The factory is stateless, so a single shared instance is enough.
    internal val instance: AvailableSubscriptionInteractorFactory =
        AvailableSubscriptionInteractorFactory()
  }
}
