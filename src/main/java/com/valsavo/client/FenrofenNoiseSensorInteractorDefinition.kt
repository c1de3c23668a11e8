/*
 * Builds FenrofenNoiseSensorInteractor for Koin by resolving HouseManager from the given scope;
 * params are not read.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FenrofenNoiseSensorInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenNoiseSensorInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenNoiseSensorInteractor {
        // HouseManager is resolved before the constructor runs, so if no definition for it can be
        // found from this scope, creation fails.
        return FenrofenNoiseSensorInteractor(
            scope.get<HouseManager>(),
        )
    }
}
