/*
 * Resolves a ZWaveDeviceInfoInteractor through Koin at invocation time. It chooses the scope of a
 * scoped component, or the Koin root scope for a plain component, and forwards the optional
 * qualifier and parameter producer.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZWaveDeviceInfoInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    Function0<Any> {
    /**
     * The lookup happens on each invoke, so constructing this object alone resolves nothing.
     */
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin()
                .scopeRegistry.rootScope
        })
            .get<ZWaveDeviceInfoInteractor>(
                qualifier = qualifier,
                parameters = parameters
            )
}
