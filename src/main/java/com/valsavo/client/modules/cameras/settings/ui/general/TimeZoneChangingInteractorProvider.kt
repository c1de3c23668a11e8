/*
 * Resolves a FenrofenTimeZoneChangingInteractor from Koin on each call, using the qualifier and
 * parameters given at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenTimeZoneChangingInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TimeZoneChangingInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * A KoinScopeComponent resolves in its own scope, so scope-bound definitions are visible;
     * other components use the root scope. Koin throws here if no definition matches.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(FenrofenTimeZoneChangingInteractor::class, qualifier, parameters)
    }
}
