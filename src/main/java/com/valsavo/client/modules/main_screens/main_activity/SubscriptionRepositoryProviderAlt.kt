/*
 * Resolves a SubscriptionRepository from Koin on every call exactly as
 * SubscriptionRepositoryProvider does, taking the scope from the component when it is a scope
 * component and from the root otherwise.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionRepositoryProviderAlt(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<SubscriptionRepository> {
    override fun invoke(): SubscriptionRepository {
        // The component's scope is read at call time, not at construction.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(SubscriptionRepository::class, qualifier, parameters)
    }
}
