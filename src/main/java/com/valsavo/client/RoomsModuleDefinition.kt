// Module registration members of Koin are @PublishedApi internal, so they are reached directly here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client

import com.valsavo.client.modules.house.rooms.CreatingGroupRoomsViewModel
import com.valsavo.client.modules.house.rooms.RoomsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers the room screens' two view models in a Koin module.
 */
internal class RoomsModuleDefinition : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        // This chain builds the definition in the root scope with no qualifier and no secondary
        // types. The FactoryInstanceFactory creates a new instance on every request. The entry is
        // indexed under its primary type. The resulting KoinDefinition is discarded because
        // nothing chains onto it.
        BeanDefinition<RoomsViewModel>(ScopeRegistry.rootScopeQualifier, RoomsViewModel::class, null, RoomsViewModelDefinition, Kind.Factory, emptyList()).let { FactoryInstanceFactory(it) }.also(module::indexPrimaryType).let { KoinDefinition(module, it) }
        // Same registration as the line above, but it passes the definition's shared INSTANCE.
        // Without indexPrimaryType, a request for CreatingGroupRoomsViewModel would find no
        // definition.
        BeanDefinition<CreatingGroupRoomsViewModel>(ScopeRegistry.rootScopeQualifier, CreatingGroupRoomsViewModel::class, null, CreatingGroupRoomsViewModelDefinition.INSTANCE, Kind.Factory, emptyList()).let { FactoryInstanceFactory(it) }.also(module::indexPrimaryType).let { KoinDefinition(module, it) }
    }

    companion object {
        val INSTANCE: RoomsModuleDefinition = RoomsModuleDefinition()
    }
}
