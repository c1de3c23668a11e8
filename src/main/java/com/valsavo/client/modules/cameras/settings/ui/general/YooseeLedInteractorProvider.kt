/*
 * Defers resolving a YooseeLedInteractor from Koin until invoked, and resolves again on every
 * invoke.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeLedInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeLedInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeLedInteractor {

    /**
     * Repeated calls may or may not yield one shared object, depending on whether the Koin
     * definition is single or factory.
     */
    override fun invoke(): YooseeLedInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The parameters lambda, if any, runs at this point.
        return scope.get(YooseeLedInteractor::class, qualifier, parameters)
    }
}
