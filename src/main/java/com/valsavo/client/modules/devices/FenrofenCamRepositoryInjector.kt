/*
 * Wraps a Koin lookup of FenrofenCamRepository in a function type, taking the component, an
 * optional qualifier and an optional parameters supplier.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke looks up FenrofenCamRepository in Koin, so resolution waits until first use.
 */
class FenrofenCamRepositoryInjector(private val component: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : (() -> FenrofenCamRepository) {
    override fun invoke(): FenrofenCamRepository {
        // A KoinScopeComponent resolves in its own scope, so scoped definitions are visible; other
        // components only see the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
