/*
 * Resolves HouseManager from Koin only when invoked, and forwards the given qualifier and lazy
 * parameters so that each call repeats the same lookup.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseManagerProvider(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<HouseManager> {
    /**
     * The scope is chosen from the receiver on every call: a KoinScopeComponent uses its own
     * scope, and any other receiver uses the root scope.
     */
    override fun invoke(): HouseManager =
        (if (receiver is KoinScopeComponent) receiver.scope else receiver.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = HouseManager::class,
                qualifier = qualifier,
                parameters = parameters,
            )
}
