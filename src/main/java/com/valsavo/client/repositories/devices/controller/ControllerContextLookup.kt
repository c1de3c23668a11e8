/*
 * Resolves an Android Context from Koin when invoked. It uses the component's own scope if it has
 * one, otherwise the root scope.
 */
package com.valsavo.client.repositories.devices.controller

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ControllerContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The lookup is repeated on every invoke, so a missing definition makes Koin throw at call
        // time, not at construction.
        return scope.get<Context>(qualifier = qualifier, parameters = parameters)
    }
}
