/*
 * Provides a YooseePrivateModeInteractor from Koin on demand, with a fresh lookup per call.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseePrivateModeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Only component, qualifier and parameters are kept; no instance is cached, so hold the result if
 * one object is needed.
 */
class YooseePrivateModeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseePrivateModeInteractor {

    override fun invoke(): YooseePrivateModeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin throws when no definition matches the type and qualifier.
        return scope.get(YooseePrivateModeInteractor::class, qualifier, parameters)
    }
}
