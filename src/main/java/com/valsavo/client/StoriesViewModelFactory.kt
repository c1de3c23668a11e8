/*
 * Koin definition lambda that builds a StoriesViewModel around the StoriesRepository resolved from
 * the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.stories.StoriesRepository
import com.valsavo.client.modules.stories.StoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoriesViewModelFactory : Function2<Scope, ParametersHolder, StoriesViewModel> {
  /**
   * StoriesModule registers this as a factory, so each call yields a new view model.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesViewModel =
      StoriesViewModel(scope.get<StoriesRepository>(null, null))
}
