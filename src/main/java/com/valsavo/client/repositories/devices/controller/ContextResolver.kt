/*
 * Resolves an Android Context from Koin each time it is invoked. It uses the component's own scope
 * when that component is a scope component, and the Koin root scope otherwise. It passes the
 * optional qualifier and parameters through unchanged.
 */
package com.valsavo.client.repositories.devices.controller

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContextResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Context {
    override fun invoke(): Context {
        return (when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope

        }).get(
            clazz = Context::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
