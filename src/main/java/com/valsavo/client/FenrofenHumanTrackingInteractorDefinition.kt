/*
 * Provides a Koin definition function that constructs FenrofenHumanTrackingInteractor through its
 * no-argument constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenHumanTrackingInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies: scope and params are ignored when building FenrofenHumanTrackingInteractor.
 */
internal object FenrofenHumanTrackingInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenHumanTrackingInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenHumanTrackingInteractor {
        // A new object per invoke call; parameters passed by the caller are dropped rather than
        // rejected.
        return FenrofenHumanTrackingInteractor()
    }
}
