/*
 * Defers resolving ControlCenterManager from Koin until invoke is called, and passes the qualifier
 * and the optional parameters factory unchanged to the scope lookup.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ControlCenterManagerProvider(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ControlCenterManager> {
    /**
     * A KoinScopeComponent receiver uses its own scope, otherwise the root scope is used, and the
     * lookup throws at call time if no matching definition exists.
     */
    override fun invoke(): ControlCenterManager =
        (if (receiver is KoinScopeComponent) receiver.scope else receiver.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = ControlCenterManager::class,
                qualifier = qualifier,
                parameters = parameters,
            )
}
