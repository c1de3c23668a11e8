/*
 * Supplies PushShow from Koin as a Function0: each call does a fresh scope lookup, forwarding the
 * given qualifier and optional parameter factory.
 */
package com.valsavo.client.modules.notifications

import com.valsavo.client.modules.push.PushShow
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Lazy Koin supplier of PushShow, from the component's scope or the root scope. */
class PushShowLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<PushShow> {
    /**
     * The scope is chosen per call: the component's own scope when it implements
     * KoinScopeComponent, otherwise the registry's root scope.
     */
    override operator fun invoke(): PushShow =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(PushShow::class, qualifier, parameters)
}
