/*
 * Builds a PaymentMethodViewModel from one caller-supplied parameter and two dependencies resolved
 * from the Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.ui.payment_method.PaymentMethodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaymentMethodViewModelFactory : (Scope, ParametersHolder) -> PaymentMethodViewModel {
  /**
   * Index 0 is the only positional parameter read, so any extra parameters are ignored.
   */
  override fun invoke(scope: Scope, params: ParametersHolder) : PaymentMethodViewModel =
      PaymentMethodViewModel(params.get(0), scope.get(), scope.get())

  companion object {
    internal val instance: PaymentMethodViewModelFactory = PaymentMethodViewModelFactory()
  }
}
