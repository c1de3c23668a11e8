/*
 * Resolves a NotificationDao from Koin each time it is invoked, with the stored qualifier and
 * parameters.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.database.dao.NotificationDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventsNotifManagerNotificationDaoProvider(private val `$this`: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<NotificationDao> {
	/**
	 * Uses the component's own scope when it is a KoinScopeComponent, and otherwise falls back to
	 * the root scope.
	 */
	override operator fun invoke(): NotificationDao = ((`$this` as? KoinScopeComponent)?.scope
		?: `$this`.getKoin().scopeRegistry.rootScope)
		.get(NotificationDao::class, qualifier, parameters)
}
