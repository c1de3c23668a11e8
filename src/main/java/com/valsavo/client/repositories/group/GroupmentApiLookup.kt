/*
 * A function object that resolves GroupmentApi from Koin each time it is invoked, with the stored
 * qualifier and parameters. Nothing is cached between calls.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.api.apis.GroupmentApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GroupmentApiLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> GroupmentApi {
    override fun invoke(): GroupmentApi {
        // The component's own scope is used when it has one, and the root scope is used otherwise.
        return (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        } as Scope).get<GroupmentApi>(GroupmentApi::class, qualifier, parameters)
    }
}
