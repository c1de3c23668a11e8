/*
 * Resolves a HouseInteractor from Koin on every call and returns it untyped.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.house.HouseInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseInteractorLookup(val component: KoinComponent, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?) :
      () -> Any {
    /**
     * A scoped component resolves from its own scope, and any other component uses the root scope;
     * the qualifier and parameters apply to whichever scope is picked.
     */
    override fun invoke(): Any = (when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }).get(HouseInteractor::class, qualifier, parameters)
}
