/*
 * Looks up a GetTwoChannelRelayDeviceModeUseCase in Koin each time it is invoked, using the stored
 * qualifier and parameters factory, so the lookup waits until the function is called.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeviceModeUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> GetTwoChannelRelayDeviceModeUseCase {

        override fun invoke(): GetTwoChannelRelayDeviceModeUseCase {
            // Uses the component's own scope when it is a KoinScopeComponent, and the root scope
            // otherwise.
            val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
            return scope.get(
                clazz = GetTwoChannelRelayDeviceModeUseCase::class,
                qualifier = qualifier,
                parameters = parameters
            )
        }
    }
