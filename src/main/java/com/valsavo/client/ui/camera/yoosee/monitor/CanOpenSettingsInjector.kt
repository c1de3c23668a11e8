/*
 * Resolves a CanOpenDeviceSettingsInteractor from Koin each time it is invoked, handing qualifier
 * and parameters unchanged to the lookup.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CanOpenSettingsInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope, so scoped definitions are found; other
        // components fall back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CanOpenDeviceSettingsInteractor::class, qualifier, parameters)
    }

}
