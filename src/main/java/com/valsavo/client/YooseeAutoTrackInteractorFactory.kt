/*
 * Creates a new YooseeAutoTrackInteractor on each call with no dependencies, ignoring both the
 * scope and the parameters; the companion's single instance is the only way to get this factory.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAutoTrackInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class YooseeAutoTrackInteractorFactory private constructor() :
    Function2<Scope, ParametersHolder, YooseeAutoTrackInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeAutoTrackInteractor = YooseeAutoTrackInteractor()

    companion object {

        @JvmField
        val instance = YooseeAutoTrackInteractorFactory()
    }

}
