/*
 * Supplies a FenrofenWifiChangeInteractor from Koin when invoked, using the component's own scope
 * if it has one and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWifiChangeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WifiChangeInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Nothing is cached, so every call repeats the lookup. The result is typed Any and the caller
     * must cast it.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(FenrofenWifiChangeInteractor::class, qualifier, parameters)
    }
}
