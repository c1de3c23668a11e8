/*
 * Looks up an AvailableSubscriptionInteractor in Koin on every invoke, giving callers a Function0
 * they can call later instead of resolving the interactor when the provider is built.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AvailableSubscriptionInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<AvailableSubscriptionInteractor> {
    override fun invoke(): AvailableSubscriptionInteractor {
        // Picks the component's own scope when it has one, otherwise the root scope of the Koin
        // instance it belongs to.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(AvailableSubscriptionInteractor::class, qualifier, parameters)
    }
}
