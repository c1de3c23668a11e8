/*
 * Supplies a SubscriptionRepository by asking Koin at invoke time, using the qualifier and
 * optional parameter factory given at construction.
 */
package com.valsavo.client.modules.authorization.auth

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SubscriptionRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SubscriptionRepository {
    /**
     * A KoinScopeComponent's own scope is used; otherwise the root scope of the component's Koin.
     */
    override fun invoke(): SubscriptionRepository = (component.let {
        if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
    }).get(qualifier = qualifier, parameters = parameters)
}
