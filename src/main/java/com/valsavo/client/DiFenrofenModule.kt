/*
 * Registers the Fenrofen camera definitions into a module the caller supplies, so it adds entries
 * to that module rather than creating its own. Every entry except the capability interactor hands
 * construction to a factory object, called with the resolving scope (this) and the request's
 * parameters (it). Nothing is built here: each lambda runs only when its type is first requested,
 * for singletons, or on every request, for factories.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenVideoStateRepositoryImpl
import com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenBatteryStatusInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorViewModel

import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Fenrofen cameras DI module.
 *
 * Interactors and repositories are registered as singletons, view models as factories.
 * [FenrofenVideoStateRepositoryImpl] is also bound as [FenrofenVideoStateRepository].
 */
internal object DiFenrofenModule {

    operator fun invoke(
        module: Module,
    ) {
        // apply runs the definitions with the module as receiver, so single and factory register
        // on it; invoke itself returns nothing.
        module.apply {

            // get() resolves the one constructor argument by its declared type from whatever
            // modules are loaded when this singleton is first requested.
            single<FenrofenCapabilityInteractor> { FenrofenCapabilityInteractor(get()) }
            // Because a single is cached, only the parameters passed with the first request reach
            // the factory; later requests get the stored instance and their parameters are
            // ignored.
            single<FenrofenSirenInteractor> { FenrofenSirenInteractorFactory(this, it) }

            single<FenrofenCamerasInteractor> { FenrofenCamerasInteractorFactory(this, it) }
            single<FenrofenCameraInteractor> { FenrofenCameraInteractorFactory(this, it) }

            single<FenrofenPreferencesRepository> { FenrofenPreferencesRepositoryFactory(this, it) }

            single<FenrofenPlaybackInteractor> { FenrofenPlaybackInteractorFactory(this, it) }
            single<FenrofenLiveInteractor> { FenrofenLiveInteractorFactory(this, it) }
            // The bind makes a request for FenrofenVideoStateRepository return this same singleton,
            // so holders of either type share one instance.
            single<FenrofenVideoStateRepositoryImpl> { FenrofenVideoStateRepositoryFactory(this, it) } bind FenrofenVideoStateRepository::class
            single<FenrofenReceivePlaybackInteractor> { FenrofenReceivePlaybackInteractorFactory(this, it) }
            single<FenrofenCallInteractor> { FenrofenCallInteractorFactory(this, it) }
            single<FenrofenBatteryStatusInteractor> { FenrofenBatteryStatusInteractorFactory(this, it) }

            // Each request builds a new view model from that request's own parameters, so no
            // instance is reused between requests.
            factory<FenrofenMonitorViewModel> { FenrofenMonitorViewModelFactory(this, it) }

            factory<DoorbellCallViewModel> { DoorbellCallViewModelFactory(this, it) }
        }
    }
}
