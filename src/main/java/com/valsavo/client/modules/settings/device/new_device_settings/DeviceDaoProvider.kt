/*
 * Resolves a DeviceDao from Koin on each call, so callers can hold it as a plain function;
 * qualifier and parameters are passed through unchanged.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.database.dao.DeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 *  Получает зависимость из scope компонента, а если его нет — из корневого scope Koin.
 */
class DeviceDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DeviceDao {

    override fun invoke(): DeviceDao {
        // Uses the component's own scope when it is a KoinScopeComponent, otherwise the root scope
        // of its Koin instance.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
