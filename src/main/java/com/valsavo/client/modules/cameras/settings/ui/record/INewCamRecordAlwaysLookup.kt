/*
 * Resolves an INewCamRecordAlwaysInteractor from Koin on each invocation, using the stored
 * qualifier and parameters; the result is typed Any, so callers must cast it.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordAlwaysInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamRecordAlwaysLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // Uses the component's own scope when it has one, otherwise the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(INewCamRecordAlwaysInteractor::class, qualifier, parameters)
    }
}
