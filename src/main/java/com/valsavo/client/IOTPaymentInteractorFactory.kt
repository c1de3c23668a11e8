/*
 * Returns a new IOTPaymentInteractor per call and uses none of the scope or injection parameters
 * passed in.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.IOTPaymentInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IOTPaymentInteractorFactory : (Scope, ParametersHolder) -> IOTPaymentInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : IOTPaymentInteractor =
      IOTPaymentInteractor()

  companion object {
    // The factory is stateless, so one shared instance is enough.
    internal val instance: IOTPaymentInteractorFactory = IOTPaymentInteractorFactory()
  }
}
