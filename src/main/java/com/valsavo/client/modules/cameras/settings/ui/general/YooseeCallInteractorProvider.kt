/*
 * Fetches a YooseeCallInteractor from Koin lazily, performing a new lookup whenever the provider
 * is called.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeCallInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Fits any parameter typed () -> YooseeCallInteractor; the constructor only stores inputs.
 */
class YooseeCallInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeCallInteractor {

    override fun invoke(): YooseeCallInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Null qualifier means the unnamed definition; an absent definition makes Koin throw.
        return scope.get(YooseeCallInteractor::class, qualifier, parameters)
    }
}
