/*
 * Supplies the playback interactor for the fragment's view model by getting it from Koin. It uses
 * the component's own scope when the component is scoped, and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PlaybackFragmentViewModelInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FenrofenReceivePlaybackInteractor> {
    /**
     * Each call looks the interactor up again, so the scope's definition decides whether the same
     * instance comes back. The qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): FenrofenReceivePlaybackInteractor = (
        if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        ).get(FenrofenReceivePlaybackInteractor::class, qualifier, parameters)
}
