/*
 * Koin definition lambda that builds a StoriesRepository from the HouseManager and
 * HousesDownloader it resolves from the given scope, ignoring the parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.stories.StoriesRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoriesRepositoryFactory : Function2<Scope, ParametersHolder, StoriesRepository> {
  /**
   * The null qualifier and null parameters request each type's default unqualified definition; a
   * missing one makes get fail.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder): StoriesRepository = StoriesRepository(scope.get<HouseManager>(null,
      null), scope.get<HousesDownloader>(null, null))
}
