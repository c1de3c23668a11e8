/*
 * Returns a fresh CardsUserInteractor each time it is invoked and takes nothing from the scope or
 * the injection parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardsUserInteractorFactory : (Scope, ParametersHolder) -> CardsUserInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : CardsUserInteractor =
      CardsUserInteractor()

  companion object {
    // One shared instance is used, since the factory carries no state.
    internal val instance: CardsUserInteractorFactory = CardsUserInteractorFactory()
  }
}
