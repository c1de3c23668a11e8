/*
 * Defers fetching an INewCamTimeZoneChangingInteractor from Koin until the provider is called, and
 * fetches again on each call.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamTimeZoneChangingInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Holds only the lookup inputs; usable wherever a () -> INewCamTimeZoneChangingInteractor is
 * expected.
 */
class INewCamTimeZoneChangingInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamTimeZoneChangingInteractor {

    override fun invoke(): INewCamTimeZoneChangingInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Whether repeated calls return one object depends on the Koin definition: single yields
        // the same instance, factory a fresh one.
        return scope.get(INewCamTimeZoneChangingInteractor::class, qualifier, parameters)
    }
}
