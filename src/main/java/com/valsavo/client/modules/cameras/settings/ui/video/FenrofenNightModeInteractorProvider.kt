/*
 * Acts as a zero-argument function that gets a FenrofenNightModeInteractor from Koin on each call,
 * using the component's scope.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenNightModeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FenrofenNightModeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenNightModeInteractor {
    override fun invoke(): FenrofenNightModeInteractor {
        // Components that implement KoinScopeComponent resolve from their own scope. Any other
        // component uses the global root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // A null qualifier or null parameters means Koin uses the default binding and passes no
        // arguments.
        return scope.get(clazz = FenrofenNightModeInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
