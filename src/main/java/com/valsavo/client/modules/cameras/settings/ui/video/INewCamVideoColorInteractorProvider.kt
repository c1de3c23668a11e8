/*
 * Internal to the module: a function object that gets an INewCamVideoColorInteractor from Koin on
 * each invoke.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoColorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class INewCamVideoColorInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamVideoColorInteractor {
    override fun invoke(): INewCamVideoColorInteractor {
        // A KoinScopeComponent supplies its own scope. Any other component falls back to the Koin
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // The lookup goes by class plus an optional qualifier. When parameters is present, Koin
        // makes it available to the definition.
        return scope.get(clazz = INewCamVideoColorInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
