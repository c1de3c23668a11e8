/*
 * Creates a PaymentEndingViewModel whose two constructor arguments are both resolved from the Koin
 * scope by their inferred types. Injection parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaymentEndingViewModelFactory : (Scope, ParametersHolder) -> PaymentEndingViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder) : PaymentEndingViewModel =
      PaymentEndingViewModel(scope.get(), scope.get())

  companion object {
    internal val instance: PaymentEndingViewModelFactory = PaymentEndingViewModelFactory()
  }
}
