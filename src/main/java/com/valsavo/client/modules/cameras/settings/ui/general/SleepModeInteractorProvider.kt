/*
 * Supplies a FenrofenSleepModeInteractor from Koin on demand, as a zero-argument function whose
 * result is typed Any.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SleepModeInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * The lookup uses the component's own scope when it implements KoinScopeComponent and the root
     * scope otherwise. Whether each call returns the same instance depends on how the definition
     * is registered.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(FenrofenSleepModeInteractor::class, qualifier, parameters)
    }
}
