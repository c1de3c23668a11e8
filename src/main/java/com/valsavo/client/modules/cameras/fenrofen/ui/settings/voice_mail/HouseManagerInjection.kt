/*
 * Lazily resolves a HouseManager from Koin on first access, in the lazy mode that Koin's platform
 * tools pick by default.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

@Suppress("INVISIBLE_MEMBER")
private fun KoinComponent.injectHouseManager(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): Lazy<HouseManager> {
    return lazy(KoinPlatformTools.defaultLazyMode()) {
        // A scoped component resolves from its own scope, and any other component resolves from
        // Koin's root scope, with the given qualifier and parameters.
        val scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope
        scope.get<HouseManager>(HouseManager::class, qualifier, parameters)
    }
}
