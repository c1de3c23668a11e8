/*
 * Resolves a StartInterfaceHolder from Koin on every invocation. It uses the component's own scope
 * when the component implements KoinScopeComponent, and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StartInterfaceHolderInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<StartInterfaceHolder> {

    override fun invoke(): StartInterfaceHolder {
        val koinScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            val scopeRegistry = component.getKoin().scopeRegistry
            scopeRegistry.rootScope
        }
        // Nothing is cached here, so the lifetime of the returned instance depends only on how
        // Koin declares the definition.
        return koinScope.get(
            StartInterfaceHolder::class,
            qualifier,
            parameters,
        )
    }
}
