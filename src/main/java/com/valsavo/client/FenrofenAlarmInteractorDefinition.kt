package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Neither scope nor params is used; FenrofenAlarmInteractor is built with no arguments.
 */
internal object FenrofenAlarmInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenAlarmInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenAlarmInteractor {
        return FenrofenAlarmInteractor()
    }
}
