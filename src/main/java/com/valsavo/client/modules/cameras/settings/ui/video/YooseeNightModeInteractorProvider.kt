/*
 * Gets a YooseeNightModeInteractor from Koin on each invoke, so it can be passed wherever a
 * factory lambda for it is expected.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeNightModeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeNightModeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeNightModeInteractor {
    override fun invoke(): YooseeNightModeInteractor {
        // Uses the component's own scope for a KoinScopeComponent and the root scope for
        // everything else.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // With a null qualifier and null parameters, Koin creates the default binding without
        // arguments.
        return scope.get(clazz = YooseeNightModeInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
