/*
 * Resolves a RealDevicesToUIListItemsMapping from Koin each time it is invoked, so it acts as a
 * lazy no-argument provider.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.utils.RealDevicesToUIListItemsMapping
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectRealDevicesToUIListItemsMapping(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> RealDevicesToUIListItemsMapping {
    override fun invoke(): RealDevicesToUIListItemsMapping {
        val c = component
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = if (c is KoinScopeComponent) c.scope else c.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }

}
