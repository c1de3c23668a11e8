package com.valsavo.client

import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenNameInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeBatteryStatusInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordMotionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordScheduleInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeTimeRecordInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeComebackPositionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeFormatCompressionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeNightModeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeOnvifInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeRTSPInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoColorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoQualityInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoRotationInteractor
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Di {

    val camera = module {

        // single: one instance is created lazily on first request and then shared for the life of
        // the Koin context.
        single { CameraRegistrationInteractor() }
        // viewModel: the instance is kept by the owner's ViewModelStore, so it survives
        // configuration changes and is cleared with the owner.
        viewModel { CameraPagesViewModel() }
        viewModel { CamerasViewModel() }
        viewModel { DoorsViewModel() }
    }

    /**
     * factory: every injection builds a new interactor, so no state is shared between screens or
     * between calls.
     */
    val cameraSetting = module {
        // general
        factory { FenrofenNameInteractor(get()) }
        // Each get() is resolved by type when the instance is created, not when the module loads.
        // A type with no definition in any loaded module throws at that point.
        factory { FenrofenWirelessChimeInteractor(get(), get()) }
        factory { FenrofenTimeZoneChangingInteractor() }

        // yoosee
        factory { YooseeBatteryStatusInteractor() }

        // video
        factory { YooseeNightModeInteractor() }
        factory { YooseeVideoQualityInteractor() }
        factory { YooseeVideoRotationInteractor(get(), get()) }
        factory { YooseeVideoColorInteractor() }
        factory { YooseeOnvifInteractor() }
        factory { YooseeRTSPInteractor(get(), get())  }
        factory { YooseeComebackPositionInteractor() }
        factory { YooseeFormatCompressionInteractor() }

        // record
        factory { YooseeTimeRecordInteractor(get()) }
        factory { YooseeRecordAlwaysInteractor(get()) }
        factory { YooseeRecordMotionInteractor(get()) }
        factory { YooseeRecordScheduleInteractor(get()) }
    }
}
