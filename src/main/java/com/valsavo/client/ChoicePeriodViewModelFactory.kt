/*
 * Builds a ChoicePeriodViewModel from two caller-supplied injection parameters and two
 * dependencies resolved from the Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.subscription.ui.period.ChoicePeriodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChoicePeriodViewModelFactory : (Scope, ParametersHolder) -> ChoicePeriodViewModel {
  /**
   * Parameters are read by position, so callers must pass them in constructor order. The last two
   * arguments are looked up by their inferred types.
   */
  override fun invoke(scope: Scope, params: ParametersHolder) : ChoicePeriodViewModel =
      ChoicePeriodViewModel(params.get(0), params.get(1), scope.get(), scope.get())

  companion object {
    internal val instance: ChoicePeriodViewModelFactory = ChoicePeriodViewModelFactory()
  }
}
