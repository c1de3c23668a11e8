/*
 * Resolves a CcHomeKitManager from Koin on every call, so an instance of this class can be used
 * wherever a lazy or direct supplier of that manager is needed.
 */
package com.valsavo.client.ui.settings.cc

import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CcHomeKitManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CcHomeKitManager> {
    override fun invoke(): CcHomeKitManager {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
