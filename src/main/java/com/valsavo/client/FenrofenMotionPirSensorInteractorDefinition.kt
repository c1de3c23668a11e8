/*
 * Supplies Koin with a function that builds FenrofenMotionPirSensorInteractor through its
 * no-argument constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FenrofenMotionPirSensorInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenMotionPirSensorInteractor> {
    /**
     * Neither scope nor params is read, so this needs no other registration and any passed values
     * are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenMotionPirSensorInteractor {
        return FenrofenMotionPirSensorInteractor()
    }
}
