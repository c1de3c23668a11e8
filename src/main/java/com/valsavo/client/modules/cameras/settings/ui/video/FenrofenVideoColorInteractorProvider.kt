/*
 * Wraps a Koin lookup of FenrofenVideoColorInteractor in a () -> T function, so callers can wait
 * until invoke to resolve it.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoColorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FenrofenVideoColorInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenVideoColorInteractor {
    override fun invoke(): FenrofenVideoColorInteractor {
        // A KoinScopeComponent brings its own scope and its scoped bindings. Other components fall
        // back to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Throws if Koin has no matching definition.
        return scope.get(clazz = FenrofenVideoColorInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
