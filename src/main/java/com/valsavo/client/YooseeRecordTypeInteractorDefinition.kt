/*
 * Builds a YooseeRecordTypeInteractor for Koin that wraps the LocalBroadcastManager taken from the
 * calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeRecordTypeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeRecordTypeInteractorDefinition :
    Function2<Scope, ParametersHolder, YooseeRecordTypeInteractor> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeRecordTypeInteractor {
        // The null qualifier and null parameters select the default LocalBroadcastManager binding;
        // if none is registered, Koin throws.
        return YooseeRecordTypeInteractor(_scope.get<LocalBroadcastManager>(null, null))
    }
}
