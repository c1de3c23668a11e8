/*
 * Registers StoriesRepository as a root-scope singleton and StoriesViewModel as a root-scope
 * factory on the Koin module it is applied to, built by StoriesRepositoryFactory and
 * StoriesViewModelFactory. Each follows the pattern of definition, instance factory, then
 * primary-type index. The view model's dependency on the repository is resolved when an instance
 * is requested, not at registration, so the order of the two registrations does not decide whether
 * the lookup succeeds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client

import com.valsavo.client.modules.stories.StoriesRepository
import com.valsavo.client.modules.stories.StoriesViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Expanded form of Koin's single/factory declarations; relies on Koin's published internal API.
internal object StoriesModule : Function1<Module, Unit> {
  public override fun invoke(module: Module) {
    var repositoryDefinition = BeanDefinition<StoriesRepository>(ScopeRegistry.rootScopeQualifier,
        StoriesRepository::class,
        null,
        StoriesRepositoryFactory,
        Kind.Singleton,
        listOf())
    var repositoryFactory = SingleInstanceFactory<StoriesRepository>(repositoryDefinition)
    module.indexPrimaryType(repositoryFactory)
    // When the module is created at start, the repository is built as Koin starts rather than on
    // first request.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(repositoryFactory)
    }
    KoinDefinition<StoriesRepository>(module,
        repositoryFactory)
    var viewModelDefinition = BeanDefinition<StoriesViewModel>(ScopeRegistry.rootScopeQualifier,
        StoriesViewModel::class,
        null,
        StoriesViewModelFactory,
        Kind.Factory,
        listOf())
    // This gives a new StoriesViewModel per request, each sharing the one cached repository.
    var viewModelFactory = FactoryInstanceFactory<StoriesViewModel>(viewModelDefinition)
    module.indexPrimaryType(viewModelFactory)
    KoinDefinition<StoriesViewModel>(module,
        viewModelFactory)
  }
}
