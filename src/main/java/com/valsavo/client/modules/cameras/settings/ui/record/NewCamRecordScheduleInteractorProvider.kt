/*
 * Turns a deferred Koin lookup of INewCamRecordScheduleInteractor into a callable; no result is
 * kept between calls.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordScheduleInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/*
   Lazy provider for INewCamRecordScheduleInteractor.
   Resolves from the component's own scope when it has one,
   otherwise from the root scope.
 */
internal class NewCamRecordScheduleInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamRecordScheduleInteractor {
    /**
     * The scope is read afresh on each call instead of being fixed when the provider is built.
     */
    override fun invoke(): INewCamRecordScheduleInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Koin throws when no definition matches the type and qualifier; that exception surfaces
        // to whoever invokes the provider.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
