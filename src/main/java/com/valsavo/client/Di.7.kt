package com.valsavo.client

import com.valsavo.client.base.providers.LocaleRepositoryImpl
import com.valsavo.client.base.providers.MainActivityIsActiveImpl
import com.valsavo.client.modules.devices.RfHardwareStateManager
import com.valsavo.client.modules.devices.control.relay.RelayControlViewModel
import com.valsavo.client.modules.devices.rf_868.changes.Rf868DeviceChangeManager
import com.valsavo.client.modules.devices.rf_868.network.Rf868NetworkManager
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel2WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode.RelayDryNormalStateModeViewModel
import com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode.RelayDryWorkingModeViewModel
import com.valsavo.client.repositories.di.interfaces.ILocaleRepository
import com.valsavo.client.repositories.di.interfaces.IMainActivityIsActive
import com.valsavo.client.repositories.house.HouseManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Di {
    val rf = module {
        single { RfHardwareStateManager() }
    }

    val rf868 = module {
        // HouseManager must be declared in another loaded module; otherwise this manager fails
        // when first requested, not at startup.
        single { Rf868NetworkManager(get<HouseManager>()) }
        single { Rf868DeviceChangeManager(get<HouseManager>()) }
    }

    /**
     * Each interactor here is one shared instance, built on first request. RelayControlViewModel
     * below reads its parameters by position, so callers must pass two strings and then a Boolean
     * in that order; a missing or mistyped argument fails when the view model is resolved.
     */
    val relay = module {
        single { Channel1WifiInteractor() }
        single { Channel2WifiInteractor() }
        single { Channel3WifiInteractor() }
        single { ChannelUsbWifiInteractor() }
        single { RelayPowerInteractor() }
        single { Channel1WifiInfoInteractor() }
        single { Channel2WifiInfoInteractor() }

        // Parameters: two strings and a flag, passed in by the caller
        viewModel { params ->
            RelayControlViewModel(
                params.get<String>(0),
                params.get<String>(1),
                params.get<Boolean>(2)
            )
        }
        // A new instance is created per view-model owner, not shared.
        viewModel { RelayDryWorkingModeViewModel() }
        viewModel { RelayDryNormalStateModeViewModel() }
    }

    val repositorySubModule = module {
        // Bound to the interface type only, so lookups by the implementation class will not find
        // it.
        single<IMainActivityIsActive> { MainActivityIsActiveImpl() }
        single<ILocaleRepository> { LocaleRepositoryImpl() }
    }
}
