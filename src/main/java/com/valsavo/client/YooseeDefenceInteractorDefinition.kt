/*
 * Builds a YooseeDefenceInteractor for Koin, giving it the LocalBroadcastManager taken from the
 * calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeDefenceInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeDefenceInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeDefenceInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeDefenceInteractor {
        // No qualifier or parameters are passed on, so the unnamed LocalBroadcastManager binding
        // must exist or the lookup throws.
        return YooseeDefenceInteractor(_scope.get<LocalBroadcastManager>(null, null))
    }
}
