/*
 * Resolves a HouseManager from Koin each time it is invoked, with the stored qualifier and
 * parameters.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventsNotifManagerHouseManagerProvider(private val `$this`: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<HouseManager> {
	/**
	 * Uses the component's own scope when it is a KoinScopeComponent, and otherwise falls back to
	 * the root scope.
	 */
	override operator fun invoke(): HouseManager = ((`$this` as? KoinScopeComponent)?.scope
		?: `$this`.getKoin().scopeRegistry.rootScope)
		.get(HouseManager::class, qualifier, parameters)
}
