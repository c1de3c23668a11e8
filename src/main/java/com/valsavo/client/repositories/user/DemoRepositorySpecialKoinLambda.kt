/*
 * Supplies a Context each time it is invoked by looking it up in Koin, using the optional
 * qualifier and parameters given at construction.
 */
package com.valsavo.client.repositories.user

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the Context from the component's own scope, or from the root scope
class DemoRepositorySpecialKoinLambda(
    private val inject: KoinComponent,
    private val qualifierArg: Qualifier? = null,
    private val parametersArg: ParametersDefinition? = null
) : () -> Context {
    /**
     * The lookup runs on every call and nothing is cached, so the result follows whatever Koin
     * currently holds.
     */
    override fun invoke(): Context =
        (if (inject is KoinScopeComponent) inject.scope else inject.getKoin().scopeRegistry.rootScope)
            .get(clazz = Context::class, qualifierArg, parametersArg)
}
