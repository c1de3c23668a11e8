/*
 * Resolves a FenrofenWirelessChimeInteractor through Koin lazily, exposing the lookup as a
 * zero-argument function that returns Any.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WirelessChimeInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Scoped components look in their own scope and others in the root scope. The qualifier and
     * parameters stored at construction go unchanged to every lookup.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(FenrofenWirelessChimeInteractor::class, qualifier, parameters)
    }
}
