/*
 * Provides a Koin definition function that creates FenrofenRebootInteractor with its no-argument
 * constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenRebootInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenRebootInteractor takes no dependencies; scope and params are both ignored.
 */
internal object FenrofenRebootInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenRebootInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenRebootInteractor {
        // Each invoke yields a separate instance; nothing from the container or from the caller
        // reaches the constructor.
        return FenrofenRebootInteractor()
    }
}
