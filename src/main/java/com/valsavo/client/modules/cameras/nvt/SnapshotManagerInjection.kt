/*
 * Obtains a SnapshotManager from Koin each time it is invoked and returns it as Any, leaving the
 * cast to the caller.
 */
package com.valsavo.client.modules.cameras.nvt

import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SnapshotManagerInjection(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope, and any other component resolves from
        // the Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(clazz = SnapshotManager::class, qualifier = qualifier, parameters = parameters)
    }
}
