/*
 * Looks up a FirmwareApi from Koin each time it is invoked, so callers can hold it as a plain
 * function and resolve it only when called.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.api.apis.FirmwareApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FirmwareApiProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FirmwareApi{
    override fun invoke(): FirmwareApi {
        // A component with its own Koin scope resolves from that scope, and any other component
        // uses the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FirmwareApi::class, qualifier, parameters)
    }
}
