/*
 * Creates a new YooseeRecordDisableInteractor with no arguments on each call; the scope and
 * parameters are accepted only to fit the (Scope, ParametersHolder) function shape and are not
 * read.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordDisableInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class YooseeRecordDisableInteractorFactory private constructor() :
    Function2<Scope, ParametersHolder, YooseeRecordDisableInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeRecordDisableInteractor =
        YooseeRecordDisableInteractor()

    companion object {

        @JvmField
        val instance = YooseeRecordDisableInteractorFactory()
    }

}
