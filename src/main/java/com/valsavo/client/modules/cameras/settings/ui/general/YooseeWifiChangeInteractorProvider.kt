/*
 * Supplies a YooseeWifiChangeInteractor from Koin on each invocation instead of at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWifiChangeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeWifiChangeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeWifiChangeInteractor {

    /**
     * No result is cached; each call repeats scope selection and lookup.
     */
    override fun invoke(): YooseeWifiChangeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Missing definitions make Koin throw; a null qualifier selects the unqualified binding,
        // and the parameters lambda is evaluated now.
        return scope.get(YooseeWifiChangeInteractor::class, qualifier, parameters)
    }
}
