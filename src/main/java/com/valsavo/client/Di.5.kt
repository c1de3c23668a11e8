package com.valsavo.client

import com.valsavo.client.modules.add_device.add_new_device.search.NewDeviceSearchInteractor
import com.valsavo.client.modules.add_device.qr.AddQrDeviceInteractor
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.camera.IOTCameraOpeningDoorInteractor
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.LocalDevicesInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBPowerInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.TopColorInteractor
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.InvitesViewModel
import com.valsavo.client.modules.iot.cameras.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchViewModel
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraFavoriteInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraHideInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNameInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNotificationInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Di {

    /**
     * Each single is created on first request and then shared for the lifetime of the Koin
     * context.
     */
    val interactor = module {
        single { DeviceListInteractor() }
        single { LocalDevicesInteractor() }
        single { AddQrDeviceInteractor() }
        single { NewDeviceSearchInteractor() }
        single { TopColorInteractor() }
        single { RGBPowerInteractor() }
        single { RGBColorInteractor() }
        // Unlike the singles around it, factory builds a new ZWaveDeviceInfoInteractor on every
        // injection, so callers never share its state.
        factory { ZWaveDeviceInfoInteractor() }
        single { RGBLampInteractor() }
        single { HouseInteractor() }
    }

    val invite = module {
        viewModel {
            // get() is resolved by type when the ViewModel is created; if no loaded module
            // declares that type, Koin throws then, not at startup.
            InvitesViewModel(get())
        }
    }

    val iotCamera = module {
        single { RtspUrlRefreshInteractor() }
        single { IOTCameraOpeningDoorInteractor() }
        single { IOTCameraNameInteractor() }
        single { IOTCameraHideInteractor() }
        single { IOTCameraFavoriteInteractor() }
        single { IOTCameraNotificationInteractor() }
        // Kept by its ViewModelStoreOwner, so it survives configuration changes.
        viewModel { IOTCameraWatchViewModel() }
    }
}
