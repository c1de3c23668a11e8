/*
 * Returns a newly constructed YooseeCloudStoreInteractor on each call; the interactor takes no
 * arguments, so the scope and parameters go unused. The private constructor leaves the companion's
 * instance as the only factory.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeCloudStoreInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class YooseeCloudStoreInteractorFactory private constructor() :
    Function2<Scope, ParametersHolder, YooseeCloudStoreInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeCloudStoreInteractor =
        YooseeCloudStoreInteractor()

    companion object {

        @JvmField
        val instance = YooseeCloudStoreInteractorFactory()
    }

}
