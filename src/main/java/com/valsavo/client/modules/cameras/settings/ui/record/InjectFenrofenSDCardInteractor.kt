/*
 * Lazily resolves a FenrofenSDCardInteractor from Koin on each invoke(). Being internal, it can
 * only be used from within the same Kotlin module.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenSDCardInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST")
internal class InjectFenrofenSDCardInteractor(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FenrofenSDCardInteractor> {

    override fun invoke(): FenrofenSDCardInteractor {
        // The scope is read again on every call: the component's own scope if it is a
        // KoinScopeComponent, otherwise the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(FenrofenSDCardInteractor::class, qualifier, parameters)
    }
}
