package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves [FenrofenCamerasInteractor]: from the component's own scope if [component]
 * is a [KoinScopeComponent], otherwise from the root scope.
 */
internal class OpenCameraInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parametersDef: (() -> ParametersHolder)?
) : () -> FenrofenCamerasInteractor {
    override fun invoke(): FenrofenCamerasInteractor {
        // A scope component resolves from its own scope, so scoped definitions are found; any
        // other component falls back to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Resolves on every call, so no instance is cached here.
        return scope.get(qualifier, parametersDef)
    }
}
