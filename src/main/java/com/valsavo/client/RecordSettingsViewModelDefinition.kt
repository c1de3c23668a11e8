/*
 * Provides the Koin definition function for RecordSettingsViewModel, which takes all of its inputs
 * from caller-passed parameters and none from the scope. A string, an int and nine interactor
 * interfaces are picked out of params and handed to the constructor in its fixed order. The caller
 * therefore decides which implementation of each interactor the record settings screen works with.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.general.IBatteryStatusInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ICloudStoreInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordDisableInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordMotionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordScheduleInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardStateInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ITimeRecordInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.RecordSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordSettingsViewModelDefinition : Function2<Scope, ParametersHolder, RecordSettingsViewModel> {
    /**
     * Because matching is by type rather than by position, the caller may pass the values in any
     * order. All eleven types must be present, and a second value of the same type could not be
     * told apart from the first.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RecordSettingsViewModel {
        // Each parameter is looked up by its type
        return RecordSettingsViewModel(
            params.get<String>(),
            params.get<Int>(),
            params.get<ITimeRecordInteractor>(),
            params.get<IRecordAlwaysInteractor>(),
            params.get<IRecordMotionInteractor>(),
            params.get<IRecordScheduleInteractor>(),
            params.get<IRecordDisableInteractor>(),
            params.get<ISDCardStateInteractor>(),
            params.get<ICloudStoreInteractor>(),
            params.get<IRecordControlCenterInteractor>(),
            params.get<IBatteryStatusInteractor>()
        )
    }
}
