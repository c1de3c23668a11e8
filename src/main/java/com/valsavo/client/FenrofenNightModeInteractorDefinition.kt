/*
 * Provides the Koin definition function for FenrofenNightModeInteractor, whose single dependency
 * is pulled from the container when the interactor is created.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenNightModeInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenNightModeInteractor depends on FenrofenCapabilityInteractor, which must be resolvable from
 * this scope; params are ignored.
 */
internal object FenrofenNightModeInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenNightModeInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenNightModeInteractor {
        // FenrofenCapabilityInteractor is resolved on every invoke, so the interactor gets
        // whatever instance that type's own definition yields at that moment; a failed lookup
        // stops creation before the constructor runs.
        return FenrofenNightModeInteractor(
            scope.get<FenrofenCapabilityInteractor>(),
        )
    }
}
