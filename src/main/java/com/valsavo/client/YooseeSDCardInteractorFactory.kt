/*
 * Builds a YooseeSDCardInteractor from the AndroidX LocalBroadcastManager resolved in the Koin
 * scope. Caller parameters are ignored, and if no LocalBroadcastManager is defined there, the call
 * fails.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeSDCardInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal class YooseeSDCardInteractorFactory private constructor() :
    Function2<Scope, ParametersHolder, YooseeSDCardInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeSDCardInteractor = YooseeSDCardInteractor(scope.get<LocalBroadcastManager>())

    companion object {

        // Static field so Java callers can reach the single instance directly.
        @JvmField
        val instance = YooseeSDCardInteractorFactory()
    }

}
