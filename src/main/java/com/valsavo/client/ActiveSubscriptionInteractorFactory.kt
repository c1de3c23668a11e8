/*
 * Creates a new ActiveSubscriptionInteractor on every call and ignores the Koin scope and
 * parameters it receives.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.ActiveSubscriptionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ActiveSubscriptionInteractorFactory :
    (Scope, ParametersHolder) -> ActiveSubscriptionInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : ActiveSubscriptionInteractor =
      ActiveSubscriptionInteractor()

  companion object {
    // The factory keeps no state, so this one shared object can serve every resolution.
    internal val instance: ActiveSubscriptionInteractorFactory =
        ActiveSubscriptionInteractorFactory()
  }
}
