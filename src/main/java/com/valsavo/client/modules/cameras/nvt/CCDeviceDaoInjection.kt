/*
 * Looks up a CCDeviceDao in Koin on every invoke and returns it typed only as Any, so callers must
 * cast it.
 */
package com.valsavo.client.modules.cameras.nvt

import com.valsavo.client.database.dao.sub.CCDeviceDao

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CCDeviceDaoInjection(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        // A scoped component resolves from its own scope, and any other component falls back to
        // the Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(clazz = CCDeviceDao::class, qualifier = qualifier, parameters = parameters)
    }
}
