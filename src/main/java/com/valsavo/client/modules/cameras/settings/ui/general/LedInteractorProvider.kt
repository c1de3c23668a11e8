/*
 * Lazily resolves an INewCamLedInteractor from Koin, passing the stored qualifier and parameters
 * to the lookup.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamLedInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LedInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Scoped components resolve in their own scope, so scope-bound definitions are found; plain
     * components fall back to the root scope. Every call does a fresh lookup.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(INewCamLedInteractor::class, qualifier, parameters)
    }
}
