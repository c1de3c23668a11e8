/*
 * Wraps a Koin lookup for BallValveStateInteractor in a zero-argument function, so the dependency
 * is resolved only when invoke is called and not when the provider is built.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BallValveStateInteractorProvider(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<BallValveStateInteractor> {
    /**
     * A receiver with its own scope resolves from that scope, and any other component falls back
     * to the root scope, so scoped definitions are visible only to scoped receivers.
     */
    override fun invoke(): BallValveStateInteractor =
        (if (receiver is KoinScopeComponent) receiver.scope else receiver.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = BallValveStateInteractor::class,
                qualifier = qualifier,
                parameters = parameters,
            )
}
