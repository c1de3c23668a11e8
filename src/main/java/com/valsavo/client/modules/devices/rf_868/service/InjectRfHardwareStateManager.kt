package com.valsavo.client.modules.devices.rf_868.service

import com.valsavo.client.modules.devices.RfHardwareStateManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [RfHardwareStateManager] from the component's own scope,
 * or from the root scope when the component has none.
 *
 * @param component Koin component to resolve from
 * @param qualifier qualifier of the definition
 * @param parameters parameters passed to the definition
 */
class InjectRfHardwareStateManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<RfHardwareStateManager> {

    /**
     * Nothing is cached. Every call resolves again, so a factory definition gives a fresh instance
     * each time.
     */
    override operator fun invoke(): RfHardwareStateManager =
        if (component is KoinScopeComponent) {
            component.scope.get(RfHardwareStateManager::class, qualifier, parameters)
        } else {
            // Falls back to the root scope. Koin's get throws when no definition matches the class
            // and qualifier.
            component.getKoin().scopeRegistry.rootScope.get(RfHardwareStateManager::class, qualifier, parameters)
        }
}
