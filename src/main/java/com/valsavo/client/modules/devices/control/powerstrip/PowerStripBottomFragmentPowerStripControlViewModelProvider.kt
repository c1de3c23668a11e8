/*
 * Defers resolving a PowerStripControlViewModel from Koin until the provider is invoked, and
 * repeats the lookup on every call.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PowerStripBottomFragmentPowerStripControlViewModelProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PowerStripControlViewModel {
    override fun invoke(): PowerStripControlViewModel {
        // Use the component's own scope if it has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameter factory pass through unchanged, so a null qualifier targets
        // the unqualified definition.
        return scope.get(PowerStripControlViewModel::class, qualifier, parameters)
    }
}
