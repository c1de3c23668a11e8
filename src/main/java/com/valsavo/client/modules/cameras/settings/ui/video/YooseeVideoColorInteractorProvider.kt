/*
 * A function object that puts off the Koin lookup of a YooseeVideoColorInteractor until it is
 * called.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoColorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeVideoColorInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeVideoColorInteractor {
    /**
     * Each call repeats the scope choice and the lookup. Whether an instance is reused depends
     * only on the Koin binding.
     */
    override fun invoke(): YooseeVideoColorInteractor {
        // Falls back to the root scope when the component has no scope of its own.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(clazz = YooseeVideoColorInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
