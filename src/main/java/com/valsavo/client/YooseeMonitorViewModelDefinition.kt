/*
 * Builds the YooseeMonitorViewModel for Koin by pulling ten dependencies out of the calling scope:
 * eight Yoosee interactors, the Android Resources and a NetworkStatusTracker. Injected parameters
 * are ignored, so every variation comes from what the scope has registered.
 */
package com.valsavo.client

import android.content.res.Resources
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCCRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeDefenceInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeLocalRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeRecordTypeInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeScreenshotInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdCardInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSpectatorsInteractor
import com.valsavo.client.modules.cameras.yoosee.monitor.YooseeMonitorViewModel
import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeMonitorViewModelDefinition :
    Function2<Scope, ParametersHolder, YooseeMonitorViewModel> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeMonitorViewModel {
        // Arguments are evaluated left to right, so the lookups happen in this order. The first
        // type without an unqualified binding throws, and the view model is never built. The order
        // must follow the constructor's parameter order, with Resources in fourth place.
        return YooseeMonitorViewModel(
            _scope.get<YooseeCCRecordsInteractor>(null, null),
            _scope.get<YooseeDefenceInteractor>(null, null),
            _scope.get<YooseeLocalRecordsInteractor>(null, null),
            _scope.get<Resources>(null, null),
            _scope.get<YooseeRecordTypeInteractor>(null, null),
            _scope.get<YooseeScreenshotInteractor>(null, null),
            _scope.get<YooseeSdCardInteractor>(null, null),
            _scope.get<YooseeSdRecordsInteractor>(null, null),
            _scope.get<YooseeSpectatorsInteractor>(null, null),
            _scope.get<NetworkStatusTracker>(null, null),
        )
    }
}
