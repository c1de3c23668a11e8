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
        // apply lets the definitions below be added straight to the module passed in.
        module.apply {

            // Each builder gets the definition scope and its parameters. For a single, only the
            // parameters of the first request build the instance; later ones are ignored.
            single<FenrofenCapabilityInteractor> { DiFenrofenCapability(this, it) }
            single<FenrofenSirenInteractor> { DiFenrofenSiren(this, it) }

            single<FenrofenCamerasInteractor> { DiFenrofenCameras(this, it) }
            single<FenrofenCameraInteractor> { DiFenrofenCamera(this, it) }

            single<FenrofenPreferencesRepository> { DiFenrofenPreferences(this, it) }

            single<FenrofenPlaybackInteractor> { DiFenrofenPlayback(this, it) }
            single<FenrofenLiveInteractor> { DiFenrofenLive(this, it) }
            // The bind makes a request for FenrofenVideoStateRepository return this same singleton,
            // so holders of either type share one instance.
            single<FenrofenVideoStateRepositoryImpl> { DiFenrofenVideoState(this, it) } bind FenrofenVideoStateRepository::class
            single<FenrofenReceivePlaybackInteractor> { DiFenrofenReceivePlayback(this, it) }
            single<FenrofenCallInteractor> { DiFenrofenCall(this, it) }
            single<FenrofenBatteryStatusInteractor> { DiFenrofenBatteryStatus(this, it) }

            // A factory builds a new view model on every request, so parameters passed each time
            // reach the builder.
            factory<FenrofenMonitorViewModel> { DiFenrofenMonitor(this, it) }

            factory<DoorbellCallViewModel> { DiFenrofenDoorbellCall(this, it) }
        }
    }
}
