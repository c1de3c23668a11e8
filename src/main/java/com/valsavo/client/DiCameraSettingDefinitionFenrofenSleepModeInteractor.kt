/*
 * Serves as a Koin definition that builds a FenrofenSleepModeInteractor with no dependencies
 * whenever the container asks for one.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionFenrofenSleepModeInteractor :
    Function2<Scope, ParametersHolder, FenrofenSleepModeInteractor> {
    /**
     * The scope and parameters are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FenrofenSleepModeInteractor {
        return FenrofenSleepModeInteractor()
    }
}
