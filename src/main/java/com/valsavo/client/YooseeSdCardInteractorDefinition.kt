/*
 * Builds a YooseeSdCardInteractor for Koin around the scope's LocalBroadcastManager; parameters
 * are unused.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdCardInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeSdCardInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeSdCardInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeSdCardInteractor {
        // Looks up the unqualified LocalBroadcastManager; if that binding is missing, Koin throws
        // before construction.
        return YooseeSdCardInteractor(_scope.get<LocalBroadcastManager>(null, null))
    }
}
