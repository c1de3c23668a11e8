/*
 * Obtains a PushInteractor from Koin every time it is invoked, forwarding the stored qualifier and
 * optional parameters factory.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.push.PushInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityPushInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PushInteractor> {
    override fun invoke(): PushInteractor {
        // Scoped components resolve from their own scope, and others from the root scope. An
        // absent PushInteractor definition makes this call throw rather than return null.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(PushInteractor::class, qualifier, parameters)
    }
}
