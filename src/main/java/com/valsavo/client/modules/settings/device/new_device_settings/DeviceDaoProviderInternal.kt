/*
 * Supplies a DeviceDao from Koin on demand, resolving it on each invoke rather than at
 * construction, with the same scope choice as the other providers here.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.database.dao.DeviceDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeviceDaoProvider(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<DeviceDao> {
    /**
     * When the parameters lambda is not null, Koin runs it during this lookup, not when the
     * provider is created.
     */
    override fun invoke(): DeviceDao =
        (if (receiver is KoinScopeComponent) receiver.scope else receiver.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = DeviceDao::class,
                qualifier = qualifier,
                parameters = parameters,
            )
}
