/*
 * Lets callers obtain YooseeCloudStoreInteractor from Koin by invoking this object, with the scope
 * choice and lookup done per call and nothing cached.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeCloudStoreInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeCloudStoreInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeCloudStoreInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // A null qualifier selects the unqualified definition of the type, and a null parameters
        // lambda passes no injection parameters.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
