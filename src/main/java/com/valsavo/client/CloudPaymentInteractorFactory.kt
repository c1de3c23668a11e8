/*
 * Creates a new CloudPaymentInteractor on every call without reading the Koin scope or parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.data.interactor.CloudPaymentInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CloudPaymentInteractorFactory : (Scope, ParametersHolder) -> CloudPaymentInteractor {
  override fun invoke(scope: Scope, params: ParametersHolder) : CloudPaymentInteractor =
      CloudPaymentInteractor()

  companion object {
    // The factory is stateless, so one shared instance serves every use.
    internal val instance: CloudPaymentInteractorFactory = CloudPaymentInteractorFactory()
  }
}
