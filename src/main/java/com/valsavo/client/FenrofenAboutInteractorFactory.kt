/*
 * Builds a FenrofenAboutInteractor as a (Scope, ParametersHolder) function, the shape a Koin
 * definition takes. It gets its FenrofenCamRepository from the scope and ignores the parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class FenrofenAboutInteractorFactory private constructor(): Function2<Scope, ParametersHolder, FenrofenAboutInteractor>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FenrofenAboutInteractor = FenrofenAboutInteractor(scope.get<FenrofenCamRepository>())

    companion object {
        // A static field for Java callers; the private constructor makes this the only instance.
        @JvmField
        val instance = FenrofenAboutInteractorFactory()
    }

}
