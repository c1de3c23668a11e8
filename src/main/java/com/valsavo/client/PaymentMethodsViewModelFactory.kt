/*
 * Creates a PaymentMethodsViewModel whose two constructor arguments both come from the Koin scope,
 * resolved by type. The parameters holder is never read.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.payment_methods.PaymentMethodsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaymentMethodsViewModelFactory :
    (Scope, ParametersHolder) -> PaymentMethodsViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder) : PaymentMethodsViewModel =
      PaymentMethodsViewModel(scope.get(), scope.get())

  companion object {
    internal val instance: PaymentMethodsViewModelFactory = PaymentMethodsViewModelFactory()
  }
}
