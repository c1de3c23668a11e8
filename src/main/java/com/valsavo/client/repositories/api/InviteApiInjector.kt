/*
 * Resolves InviteApi through Koin for the given component, qualifier and parameters whenever the
 * function is invoked.
 */
package com.valsavo.client.repositories.api

import com.valsavo.client.api.apis.InviteApi
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lambda(0) and () -> Any both declare zero arguments, so this object can be passed wherever a
 * plain supplier is expected.
 */
internal class InviteApiInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any {
        val scope: Scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here if InviteApi has no matching definition.
        return scope.get<InviteApi>(qualifier, parameters)
    }
}
