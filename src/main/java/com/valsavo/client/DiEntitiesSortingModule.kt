// Module registration members of Koin are @PublishedApi internal, so they are reached directly here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.modules.entities_sorting.domain.GetCamerasUseCase
import com.valsavo.client.modules.entities_sorting.domain.GetDevicesUseCase
import com.valsavo.client.modules.entities_sorting.domain.GetDoorsUseCase
import com.valsavo.client.modules.entities_sorting.domain.GetFavoritesUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncCamerasPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncDevicesPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncDoorsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncFavoritesPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.ui.cameras.CamerasSortingViewModel
import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingViewModel
import com.valsavo.client.modules.entities_sorting.ui.doors.DoorsSortingViewModel
import com.valsavo.client.modules.entities_sorting.ui.favorites.FavoritesSortingViewModel
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Implements Koin's module declaration type, a function that takes a Module and returns Unit, so
 * it can go wherever a module { } block would. Calling it adds fifteen definitions to the given
 * module: ten root-scope singletons (nine use cases and one repository) and five view model
 * factories. Nothing is built here; Koin creates the instances later, on request or at start.
 */
internal object DiEntitiesSortingModule : Function1<Module, Unit> {
  /**
   * Each registration repeats the same steps. It describes the bean, wraps it in an instance
   * factory and indexes it under its type key. For singletons only, it also queues the factory for
   * eager creation when the module is marked createdAtStart.
   */
  override operator fun invoke(module: Module) {
    module.apply {
      // Arguments in order: the root scope qualifier, so the bean lives as long as the Koin
      // application rather than in a child scope; the primary type used as the lookup key; a null
      // qualifier, so it is found by type alone; the definition object Koin calls with the scope
      // and parameters to build the instance; the kind; and an empty secondary type list, so it
      // can be fetched only as GetDevicesUseCase and not through any supertype.
      val definition1 = BeanDefinition<GetDevicesUseCase>(ScopeRegistry.rootScopeQualifier,
          GetDevicesUseCase::class,
          null,
          GetDevicesUseCaseDefinition,
          Kind.Singleton,
          listOf())
      // SingleInstanceFactory builds the instance on the first get and hands back that same object
      // afterwards. For example, two get<GetDevicesUseCase>() calls from the root scope yield one
      // object.
      val factory1 = SingleInstanceFactory<GetDevicesUseCase>(definition1)
      // Stores the factory in the module's mappings under a key made of the type, the null
      // qualifier and the root scope qualifier. Without this step the definition exists but no
      // lookup can reach it.
      module.indexPrimaryType(factory1)
      // The flag is read at registration time, so it must be set on the module before invoke runs.
      // When it is set, the singleton joins the module's eager set and is created when Koin starts
      // instead of on first use.
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory1)
      KoinDefinition<GetDevicesUseCase> (module, factory1)
      // The favorites use case follows the same four steps. Each following singleton block differs
      // only in its type and definition object.
      val definition2 = BeanDefinition<GetFavoritesUseCase>(ScopeRegistry.rootScopeQualifier,
          GetFavoritesUseCase::class,
          null,
          GetFavoritesUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory2 = SingleInstanceFactory<GetFavoritesUseCase>(definition2)
      module.indexPrimaryType(factory2)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory2)
      KoinDefinition<GetFavoritesUseCase> (module, factory2)
      // The cameras use case is indexed under its own type key, so it does not collide with the
      // devices or favorites entries.
      val definition3 = BeanDefinition<GetCamerasUseCase>(ScopeRegistry.rootScopeQualifier,
          GetCamerasUseCase::class,
          null,
          GetCamerasUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory3 = SingleInstanceFactory<GetCamerasUseCase>(definition3)
      module.indexPrimaryType(factory3)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory3)
      KoinDefinition<GetCamerasUseCase> (module, factory3)
      val definition4 = BeanDefinition<GetDoorsUseCase>(ScopeRegistry.rootScopeQualifier,
          GetDoorsUseCase::class,
          null,
          GetDoorsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory4 = SingleInstanceFactory<GetDoorsUseCase>(definition4)
      module.indexPrimaryType(factory4)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory4)
      KoinDefinition<GetDoorsUseCase> (module, factory4)
      // The five sync use cases start here. Each is a root-scope singleton, so all callers that
      // resolve one by type share a single instance.
      val definition5 = BeanDefinition<SyncDevicesPositionsUseCase>(ScopeRegistry.rootScopeQualifier,
          SyncDevicesPositionsUseCase::class,
          null,
          SyncDevicesPositionsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory5 = SingleInstanceFactory<SyncDevicesPositionsUseCase>(definition5)
      module.indexPrimaryType(factory5)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory5)
      KoinDefinition<SyncDevicesPositionsUseCase> (module, factory5)
      val definition6 = BeanDefinition<SyncFavoritesPositionsUseCase>(ScopeRegistry.rootScopeQualifier,
          SyncFavoritesPositionsUseCase::class,
          null,
          SyncFavoritesPositionsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory6 = SingleInstanceFactory<SyncFavoritesPositionsUseCase>(definition6)
      module.indexPrimaryType(factory6)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory6)
      KoinDefinition<SyncFavoritesPositionsUseCase> (module, factory6)
      val definition7 = BeanDefinition<SyncCamerasPositionsUseCase>(ScopeRegistry.rootScopeQualifier,
          SyncCamerasPositionsUseCase::class,
          null,
          SyncCamerasPositionsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory7 = SingleInstanceFactory<SyncCamerasPositionsUseCase>(definition7)
      module.indexPrimaryType(factory7)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory7)
      KoinDefinition<SyncCamerasPositionsUseCase> (module, factory7)
      val definition8 = BeanDefinition<SyncDoorsPositionsUseCase>(ScopeRegistry.rootScopeQualifier,
          SyncDoorsPositionsUseCase::class,
          null,
          SyncDoorsPositionsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory8 = SingleInstanceFactory<SyncDoorsPositionsUseCase>(definition8)
      module.indexPrimaryType(factory8)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory8)
      KoinDefinition<SyncDoorsPositionsUseCase> (module, factory8)
      // SyncRoomsPositionsUseCase is the only sync use case here with no matching get use case.
      val definition9 = BeanDefinition<SyncRoomsPositionsUseCase>(ScopeRegistry.rootScopeQualifier,
          SyncRoomsPositionsUseCase::class,
          null,
          SyncRoomsPositionsUseCaseDefinition,
          Kind.Singleton,
          listOf())
      val factory9 = SingleInstanceFactory<SyncRoomsPositionsUseCase>(definition9)
      module.indexPrimaryType(factory9)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory9)
      KoinDefinition<SyncRoomsPositionsUseCase> (module, factory9)
      // The repository is registered just like the use cases: one unqualified root-scope
      // singleton, so every lookup by type from the root scope returns the same object.
      val definition10 = BeanDefinition<SyncEntitiesPositionsRepository>(ScopeRegistry.rootScopeQualifier,
          SyncEntitiesPositionsRepository::class,
          null,
          SyncEntitiesPositionsRepositoryDefinition,
          Kind.Singleton,
          listOf())
      val factory10 = SingleInstanceFactory<SyncEntitiesPositionsRepository>(definition10)
      module.indexPrimaryType(factory10)
      if (module._createdAtStart)
          module.prepareForCreationAtStart(factory10)
      KoinDefinition<SyncEntitiesPositionsRepository> (module, factory10)
      // View models switch to Kind.Factory, with the same root scope, null qualifier and empty
      // secondary types.
      val definition11 = BeanDefinition<EntitiesSortingViewModel>(ScopeRegistry.rootScopeQualifier,
          EntitiesSortingViewModel::class,
          null,
          EntitiesSortingViewModelDefinition,
          Kind.Factory,
          listOf())
      // FactoryInstanceFactory calls the definition on every get and keeps no reference, so two
      // lookups yield two distinct EntitiesSortingViewModel objects.
      val factory11 = FactoryInstanceFactory<EntitiesSortingViewModel>(definition11)
      // Factory blocks skip the createdAtStart check, so view models are never built eagerly, even
      // when the module flag is set.
      module.indexPrimaryType(factory11)
      KoinDefinition<EntitiesSortingViewModel> (module, factory11)
      // The favorites sorting view model gets a fresh instance per request, like the other view
      // models below.
      val definition12 = BeanDefinition<FavoritesSortingViewModel>(ScopeRegistry.rootScopeQualifier,
          FavoritesSortingViewModel::class,
          null,
          FavoritesSortingViewModelDefinition,
          Kind.Factory,
          listOf())
      val factory12 = FactoryInstanceFactory<FavoritesSortingViewModel>(definition12)
      module.indexPrimaryType(factory12)
      KoinDefinition<FavoritesSortingViewModel> (module, factory12)
      // The devices sorting view model uses the same factory pattern, indexed under its own class.
      val definition13 = BeanDefinition<DevicesSortingViewModel>(ScopeRegistry.rootScopeQualifier,
          DevicesSortingViewModel::class,
          null,
          DevicesSortingViewModelDefinition,
          Kind.Factory,
          listOf())
      val factory13 = FactoryInstanceFactory<DevicesSortingViewModel>(definition13)
      module.indexPrimaryType(factory13)
      KoinDefinition<DevicesSortingViewModel> (module, factory13)
      // The cameras sorting view model uses the same factory pattern.
      val definition14 = BeanDefinition<CamerasSortingViewModel>(ScopeRegistry.rootScopeQualifier,
          CamerasSortingViewModel::class,
          null,
          CamerasSortingViewModelDefinition,
          Kind.Factory,
          listOf())
      val factory14 = FactoryInstanceFactory<CamerasSortingViewModel>(definition14)
      module.indexPrimaryType(factory14)
      KoinDefinition<CamerasSortingViewModel> (module, factory14)
      // The doors sorting view model is the last definition. Registering this type again in the
      // same module would reuse the same key.
      val definition15 = BeanDefinition<DoorsSortingViewModel>(ScopeRegistry.rootScopeQualifier,
          DoorsSortingViewModel::class,
          null,
          DoorsSortingViewModelDefinition,
          Kind.Factory,
          listOf())
      val factory15 = FactoryInstanceFactory<DoorsSortingViewModel>(definition15)
      // Indexed like the others, with no eager step because it is a factory.
      module.indexPrimaryType(factory15)
      KoinDefinition<DoorsSortingViewModel> (module, factory15)
    }
  }
}
