package com.valsavo.client

import com.valsavo.client.modules.devices.control.outlet.OutletControlViewModel
import com.valsavo.client.modules.devices.events.DeviceNotificationManager
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOnBrightnessInteractor
import com.valsavo.client.modules.main_screens.notifications.NotificationsViewModel
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.cc.interactors.CCNotificationInteractor
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.modules.notification.push.interactors.CustomNotificationInteractor
import com.valsavo.client.modules.notification.push.interactors.FirmwareUpdateErrorNotificationInteractor
import com.valsavo.client.modules.notification.push.interactors.PlugunCamerasPushInteractor
import com.valsavo.client.modules.notification.push.interactors.PushInteractor
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationViewModel
import com.valsavo.client.modules.settings.device.notification.GetDeviceEventsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds the Koin modules as properties; they take effect only once passed to startKoin or
 * loadKoinModules.
 */
internal class Di {



    /**
     * Definitions are resolved lazily, so their order inside a module doesn't matter, and a
     * missing dependency fails only when it is first requested.
     */
    val notifications = module {
        single<EventsNotifManager> {
            EventsNotifManager()
        }

        single<PushShow> {
            PushShow()
        }

        single<PlugunCamerasPushInteractor> {
            PlugunCamerasPushInteractor()
        }

        single<CCNotificationInteractor> {
            CCNotificationInteractor()
        }

        single<CustomNotificationInteractor> {
            CustomNotificationInteractor()
        }

        single<FirmwareUpdateErrorNotificationInteractor> {
            FirmwareUpdateErrorNotificationInteractor()
        }

        // Each get() is matched by the constructor parameter's type, so both types need a
        // definition in some loaded module.
        single<PushInteractor> {
            PushInteractor(
                get(),
                get()
            )
        }

        single<DeviceNotificationManager> {
            DeviceNotificationManager(get())
        }

        single<GetDeviceEventsUseCase> {
            GetDeviceEventsUseCase(get())
        }

        // viewModel gives each owner its own instance, kept across configuration changes, while
        // the single definitions above are shared by all callers.
        viewModel {
            NotificationsViewModel()
        }

        viewModel {
            DeviceNotificationViewModel()
        }
    }

    val outlet = module {
        single<OutletOnBrightnessInteractor> {
            OutletOnBrightnessInteractor()
        }

        single<OutletOffBrightnessInteractor> {
            OutletOffBrightnessInteractor()
        }

        // The get() dependency may come from any loaded module, not only this one.
        single<GroupOutletOnBrightnessInteractor> {
            GroupOutletOnBrightnessInteractor(
                get()
            )
        }

        single<GroupOutletOffBrightnessInteractor> {
            GroupOutletOffBrightnessInteractor(
                get()
            )
        }

        viewModel {
            OutletControlViewModel()
        }
    }

}
