/*
 * Resolves a FenrofenCallInteractor from Koin each time it is invoked, using the component's own
 * scope if it is a KoinScopeComponent and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CallInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Returns Any, so callers must cast the result; Koin throws here when no matching definition
     * exists.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(FenrofenCallInteractor::class, qualifier, parameters)
    }
}
