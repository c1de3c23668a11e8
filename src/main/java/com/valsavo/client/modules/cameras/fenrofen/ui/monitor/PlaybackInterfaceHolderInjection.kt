/*
 * Looks up a PlaybackInterfaceHolder in Koin each time it is invoked. It uses the component's own
 * scope when the component has one, and the root scope of its Koin instance otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlaybackInterfaceHolderInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<PlaybackInterfaceHolder> {

    override fun invoke(): PlaybackInterfaceHolder {
        val koinScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            val scopeRegistry = component.getKoin().scopeRegistry
            scopeRegistry.rootScope
        }
        // The qualifier and parameters pass straight through to Koin, which throws if no matching
        // definition exists.
        return koinScope.get(
            PlaybackInterfaceHolder::class,
            qualifier,
            parameters,
        )
    }
}
