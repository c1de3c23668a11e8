/*
 * A function object that gets an INewCamFormatCompressionInteractor from Koin on demand, so the
 * lookup happens only when it is invoked.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamFormatCompressionInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamFormatCompressionInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamFormatCompressionInteractor {
    override fun invoke(): INewCamFormatCompressionInteractor {
        // Using the component's own scope, when it has one, lets scope-bound definitions resolve.
        // Otherwise the root scope is used.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // parameters is handed to Koin as a lambda without being evaluated here.
        return scope.get(clazz = INewCamFormatCompressionInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
