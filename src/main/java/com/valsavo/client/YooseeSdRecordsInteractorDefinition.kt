/*
 * Builds a YooseeSdRecordsInteractor for Koin, passing in the LocalBroadcastManager resolved from
 * the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeSdRecordsInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeSdRecordsInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeSdRecordsInteractor {
        // Passes no qualifier and no parameters, so the default LocalBroadcastManager binding must
        // be present or the lookup throws.
        return YooseeSdRecordsInteractor(_scope.get<LocalBroadcastManager>(null, null))
    }
}
