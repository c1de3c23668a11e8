/*
 * Resolves a SubscriptionRepository from Koin on each invoke, using the component's own scope when
 * it is a scope component and the root scope otherwise.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<SubscriptionRepository> {
    override fun invoke(): SubscriptionRepository {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // The qualifier picks among several SubscriptionRepository definitions if any exist; null
        // asks for the unqualified one.
        return scope.get(SubscriptionRepository::class, qualifier, parameters)
    }
}
