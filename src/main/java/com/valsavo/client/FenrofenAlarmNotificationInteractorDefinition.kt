package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmNotificationInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenAlarmNotificationInteractor is built with no arguments, so this definition needs no other
 * registration.
 */
internal object FenrofenAlarmNotificationInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenAlarmNotificationInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenAlarmNotificationInteractor {
        return FenrofenAlarmNotificationInteractor()
    }
}
