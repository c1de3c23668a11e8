/*
 * Builds a PayWallViewModel whose single constructor dependency is resolved by type from the Koin
 * scope. No injection parameters are used.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.ui.paywall.PayWallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PayWallViewModelFactory : (Scope, ParametersHolder) -> PayWallViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder) : PayWallViewModel =
      PayWallViewModel(scope.get())

  companion object {
    internal val instance: PayWallViewModelFactory = PayWallViewModelFactory()
  }
}
