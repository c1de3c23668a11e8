/*
 * Fetches the HouseManager from Koin when invoked, using the component's own scope if it has one.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HouseManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<HouseManager> {

    override fun invoke(): HouseManager {
        // Scoped components resolve from their own scope, so scoped definitions apply. Plain
        // components fall back to the global root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(clazz = HouseManager::class, qualifier, parameters)
    }
}
