/*
 * Koin definition that builds a TopColorInteractor on the ColorDao found in the scope; nothing
 * passed from the call site is read.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.ColorDao
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.TopColorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TopColorInteractorDefinition private constructor() : (Scope, ParametersHolder) -> TopColorInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopColorInteractor {
        // The DAO is resolved unqualified at creation, so a missing ColorDao binding surfaces when
        // the interactor is first requested.
        return TopColorInteractor(
            scope.get<ColorDao>(qualifier = null, parameters = null)
        )

    }

    companion object {
        val instance: TopColorInteractorDefinition = TopColorInteractorDefinition()
    }
}
