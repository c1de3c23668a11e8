package com.valsavo.client

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.new_control.controls.ControlViewModel
import com.valsavo.client.modules.cameras.new_control.records.PlaybackViewModel
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.ReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardInteractor
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsViewModel
import com.valsavo.client.modules.iot.settings.IotSettingsViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Di {

    val camControllers = module {
        // Arguments are read by position and cast without checks, so callers must pass all nine in
        // exactly this order; a wrong type only fails when the instance is created.
        factory { params ->
            ControlViewModel(
                isPointChooseEnabled = params[0],
                initialUrl = params[1],
                cameraType = params[2],
                camId = params[3],
                url = params[4],
                cameraName = params[5],
                azimuth = params[6],
                distance = params[7],
                rotation = params[8]
            )
        }
        // The destructured values are taken by position, so the caller's order must match: start
        // timestamp getter, chooser, then callback. A new holder is built on every request.
        factory { (
                      selectedStartTimestamp: () -> Long?,
                      onStartTimestampChoose: ChooseDate?,
                      cb: (videoTime: Long) -> Unit
                  ) ->
            PlaybackInterfaceHolder(
                selectedStartTimestamp = selectedStartTimestamp,
                onStartTimestampChoose = onStartTimestampChoose,
                cb = cb
            )
        }
        factory { (selectedEndTimestamp: () -> Long?, onEndTimestampChoose: ChooseDate?) ->
            StartInterfaceHolder(
                selectedEndTimestamp = selectedEndTimestamp,
                onEndTimestampChoose = onEndTimestampChoose
            )
        }
        viewModel { params ->
            // Parameters are looked up by type, in this order
            val playbackInterfaceHolder: PlaybackInterfaceHolder = params.get()
            val startInterfaceHolder: StartInterfaceHolder = params.get()
            // Taken from the container, not from the parameters, so callers never pass it.
            val houseManager: HouseManager = get()
            // This is the only String among the parameters, so it is the only one the cameraId
            // lookup can match. Adding another String parameter could make this lookup pick the
            // wrong value.
            val cameraId: String = params.get()
            val cameraType: CameraUIConverter.CameraType = params.get()
            val interactor: ISDCardInteractor = params.get()
            val playbackInteractor: ReceivePlaybackInteractor = params.get()
            val isPlaybackEnabled: Boolean = params.get()
            PlaybackViewModel(
                cameraType,
                cameraId,
                houseManager,
                playbackInterfaceHolder,
                startInterfaceHolder,
                playbackInteractor,
                interactor,
                isPlaybackEnabled
            )
        }
        // Named in full because the imported ControlViewModel is a different class with the same
        // simple name.
        viewModel { params ->
            com.valsavo.client.modules.cameras.new_control.b2b.controls.ControlViewModel(
                id = params[0],
                ip = params[1],
                url = params[2],
                interactor = params.get()
            )
        }
        viewModel { params ->
            IotSettingsViewModel(
                uuid = params[0],
                category = params[1],
                title = params[2],
                nameInteractor = params.get(),
                hideInteractor = params.get(),
                favoriteInteractor = params.get(),
                notificationInteractor = params.get(),
                houseManager = get()
            )
        }
    }

    val camera = module {
        // A single instance is shared by every consumer of this module.
        single {
            CameraRegistrationInteractor(
                applicationContext = get(),
                api = get()
            )
        }
        viewModel {
            CameraPagesViewModel(
                houseManager = get()
            )
        }
        viewModel {
            CamerasViewModel()
        }
        viewModel {
            DoorsViewModel()
        }
    }
}
