/*
 * Resolves a GetSimpleBinarySwitchDeviceModeUseCase from Koin afresh on each invoke, so the
 * instance can be supplied lazily as a zero-argument function.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class GetSimpleBinarySwitchDeviceModeUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<GetSimpleBinarySwitchDeviceModeUseCase> {
    override fun invoke(): GetSimpleBinarySwitchDeviceModeUseCase {
        // A component with its own scope resolves from that scope, and any other component falls
        // back to the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // The qualifier and parameters are forwarded unchanged, and a null qualifier looks up the
        // unqualified definition.
        return scope.get(
            clazz = GetSimpleBinarySwitchDeviceModeUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
