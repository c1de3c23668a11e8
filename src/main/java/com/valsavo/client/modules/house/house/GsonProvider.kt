/*
 * Resolves a Gson instance through Koin whenever invoked; the provider holds no instance itself,
 * so each call repeats the scope lookup.
 */
package com.valsavo.client.modules.house.house

import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class GsonProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Gson> {
    override fun invoke(): Gson {
        val scopedComponent = component as? KoinScopeComponent
        // Prefers the component's own scope and falls back to the root scope.
        val scope = scopedComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(Gson::class, qualifier, parameters)
    }
}
