/*
 * Returns GroupmentApi from Koin each time it is called, so code holding this function defers
 * resolution until the API is needed.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.api.apis.GroupmentApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GroupmentApiInjector(private val component: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : (() -> GroupmentApi) {
    override fun invoke(): GroupmentApi {
        // Scoped components use their own scope, others the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
