/*
 * Resolves a YooseeTimeZoneChangingInteractor from Koin lazily, once per call of the provider.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeTimeZoneChangingInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Acts as a () -> YooseeTimeZoneChangingInteractor factory; building it touches no Koin state.
 */
class YooseeTimeZoneChangingInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeTimeZoneChangingInteractor {

    override fun invoke(): YooseeTimeZoneChangingInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Parameters, if supplied, are produced now; whether the result is shared depends on the
        // definition being single or factory.
        return scope.get(YooseeTimeZoneChangingInteractor::class, qualifier, parameters)
    }
}
