/*
 * Produces a new ChoiceAddressSubInteractor per call through its no-argument constructor and never
 * consults the scope or parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.ChoiceAddressSubInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChoiceAddressSubInteractorFactory :
    (Scope, ParametersHolder) -> ChoiceAddressSubInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : ChoiceAddressSubInteractor =
      ChoiceAddressSubInteractor()

  companion object {
    // This shared stateless instance is reused wherever this factory is needed.
    internal val instance: ChoiceAddressSubInteractorFactory =
        ChoiceAddressSubInteractorFactory()
  }
}
