/*
 * Serves as a Koin definition that builds a FenrofenWifiChangeInteractor, which needs nothing from
 * the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWifiChangeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionFenrofenWifiChangeInteractor :
    Function2<Scope, ParametersHolder, FenrofenWifiChangeInteractor> {
    /**
     * Neither argument is read, so every invocation yields a new interactor with default
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FenrofenWifiChangeInteractor {
        return FenrofenWifiChangeInteractor()
    }
}
