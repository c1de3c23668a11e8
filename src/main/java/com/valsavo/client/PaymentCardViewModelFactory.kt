/*
 * Builds a PaymentCardViewModel from the first injection parameter plus one dependency resolved
 * from the Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.ui.payment.card.PaymentCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaymentCardViewModelFactory : (Scope, ParametersHolder) -> PaymentCardViewModel {
  /**
   * The caller must supply at least one parameter, which is read at index 0.
   */
  override fun invoke(scope: Scope, params: ParametersHolder) : PaymentCardViewModel =
      PaymentCardViewModel(params.get(0), scope.get())

  companion object {
    internal val instance: PaymentCardViewModelFactory = PaymentCardViewModelFactory()
  }
}
