/*
 * A function object that fetches DeviceDao from Koin on every call to invoke, passing the stored
 * qualifier and parameters.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.database.dao.DeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DeviceDaoLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> DeviceDao {
    override fun invoke(): DeviceDao {
        // A component that owns a scope resolves from that scope, and any other component resolves
        // from the root scope.
        return (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        } as Scope).get<DeviceDao>(DeviceDao::class, qualifier, parameters)
    }
}
