/*
 * Supplies INewCamRecordControlCenterInteractor lazily: the provider holds only the component,
 * qualifier and parameter factory, and every invoke performs a fresh Koin lookup.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NewCamRecordControlCenterInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordControlCenterInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordControlCenterInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Whether repeated calls return the same object depends on how the interactor is
        // registered in Koin, not on this class.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
