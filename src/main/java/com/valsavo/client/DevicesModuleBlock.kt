/*
 * Registers, in a Koin module, the definitions for a set of device view models and the use cases
 * they work with. A caller passes a Module to invoke, which runs with that module as receiver and
 * adds one definition per call, keyed by the type each definition returns. View models go through
 * factory, so every lookup gets a new object. Use cases go through single, so each is built once
 * on first lookup and then shared by every consumer in the same Koin container. The block must run
 * against the module before those types are requested, but the order of calls inside it does not
 * affect lookup.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.cam.inew.INewCamPropertiesViewModel
import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenCamPropertiesViewModel
import com.valsavo.client.modules.add_device.cam.yoosee.YooseePropertiesViewModel
import com.valsavo.client.modules.add_device.properties.PropertiesSettingViewModel
import com.valsavo.client.modules.add_device.properties.Sensor868WifiPropertiesViewModel
import com.valsavo.client.modules.add_device.sensor.SensorCcPropertiesViewModel
import com.valsavo.client.modules.add_device.sensor.SensorWifiPropertiesViewModel
import com.valsavo.client.modules.add_device.wifi.WifiPropertiesViewModel
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.control.roller.RollerDirectionMoveFragmentViewModel
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile.DeviceMainViewModel
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet.DeviceMainSWViewModel
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.DeviceEditListViewModel
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditViewModel
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupPreviewUseCase
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupsPreviewListUseCase
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupPreviewDetailsViewModel
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupsListViewModel
import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetRollerMaxCurrentIUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerMaxCurrentIUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.ui.OneChannelRelayModeSelectorViewModel
import com.valsavo.client.modules.settings.device.mode.ui.RollerAdditionModeSelectorViewModel
import com.valsavo.client.modules.settings.device.mode.ui.SimpleBinarySwitchModeSelectorViewModel
import com.valsavo.client.modules.settings.device.mode.ui.TwoChannelRelayModeSelectorViewModel
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceAboutViewModel
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel
import com.valsavo.client.modules.settings.device.new_device_settings.RollerSettingsViewModel
import com.valsavo.client.modules.settings.device.new_device_settings.WirelessSensorsViewModel
import com.valsavo.client.modules.settings.device.new_device_settings.clear_slots.RemoveSlotsViewModel

import org.koin.core.module.Module

/**
 * The object has the type of a Koin module definition block (Module) -> Unit, which Kotlin also
 * takes as a Module.() -> Unit. Every registration below runs each time it is invoked against a
 * module.
 */
internal object DevicesModuleBlock : (Module) -> Unit {
    /**
     * Only mutates the given module; the object holds no fields, so one instance can serve any
     * number of modules.
     */
    override fun invoke(module: Module) {
        // with makes the module the receiver, so the bare factory and single calls below are
        // Module members that add to this module.
        with(module) {
            // Each view model is built by its definition, which takes the caller's parameters and
            // resolves the rest by type.
            factory(definition = DeviceEditListViewModelDefinition)
            factory(definition = EntitiesEditViewModelDefinition.instance)
            factory(definition = GroupsListViewModelDefinition.instance)
            // Although its name ends in Factory, this holder's code runs on every lookup only
            // because it is passed to factory, like the definitions around it.
            factory(definition = GroupPreviewDetailsViewModelFactory)
            factory(definition = DeviceMainSWViewModelDefinition)
            factory(definition = DeviceMainViewModelDefinition)
            factory(definition = DeviceSettingsViewModelDefinition)
            factory(definition = WirelessSensorsViewModelDefinition)

            factory(definition = RollerSettingsViewModelDefinition)

            // Every entry here is a factory, so state a view model keeps for one screen is never
            // handed to the next screen that asks for the same type.
            factory(definition = PropertiesSettingViewModelDefinition)

            factory(definition = Sensor868WifiPropertiesViewModelDefinition)

            factory(definition = SensorWifiPropertiesViewModelDefinition)

            factory(definition = SensorCcPropertiesViewModelDefinition)

            factory(definition = INewCamPropertiesViewModelDefinition)

            factory(definition = FenrofenCamPropertiesViewModelDefinition)

            factory(definition = YooseePropertiesViewModelDefinition)

            factory(definition = WifiPropertiesViewModelDefinition.instance)

            factory(definition = RollerDirectionMoveFragmentViewModelDefinition.instance)

            factory(definition = DeviceAboutViewModelDefinition.instance)

            factory(definition = RemoveSlotsViewModelDefinition.instance)

            // A new selector is built on every lookup, but each mode use case registered below
            // that it resolves is the same object every time.
            factory(definition = OneChannelRelayModeSelectorViewModelDefinition.instance)

            factory(definition = TwoChannelRelayModeSelectorViewModelDefinition.instance)

            factory(definition = RollerAdditionModeSelectorViewModelDefinition.instance)

            factory(definition = SimpleBinarySwitchModeSelectorViewModelDefinition.instance)

            // These singles call no-argument constructors, so Koin injects nothing into them. Each
            // lambda runs once, on the first lookup of its type, and its result is kept for the
            // life of the container. For example, two selector screens that both resolve
            // GetRollerMaxCurrentIUseCase get one shared instance.
            single { DeviceModeInteractor() }
            single { GetOneChannelRelayDeviceModeUseCase() }
            single { GetTwoChannelRelayDeviceModeUseCase() }
            single { GetRollerAdditionModeUseCase() }
            single { GetRollerMaxCurrentIUseCase() }
            single { GetSimpleBinarySwitchDeviceModeUseCase() }

            // Each set use case pairs with a get use case above for the same mode, five pairs in
            // all. Each is its own singleton, so the get and set sides are separate objects.
            single { SetOneChannelRelayDeviceModeUseCase() }
            single { SetTwoChannelRelayDeviceModeUseCase() }
            single { SetRollerAdditionModeUseCase() }
            single { SetRollerMaxCurrentIUseCase() }
            single { SetSimpleBinarySwitchDeviceModeUseCase() }



            // Only get() lookups reach these shared instances.
            single(definition = GetCamerasForVisibilityEditUseCaseFactory)
            // Holders ending in Factory are passed to single here, so their code runs once per
            // container, on first lookup, and the result is reused rather than rebuilt per
            // request.
            single(definition = GetCamerasForFavoriteEditUseCaseFactory)
            single(definition = GetDevicesForVisibilityEditUseCaseFactory)
            single(definition = GetDevicesForFavoriteEditUseCaseFactory)
            single(definition = GetGroupsForVisibilityEditUseCaseFactory)
            single(definition = GetGroupsForFavoriteEditUseCaseFactory)
            single(definition = GetIntercomsForVisibilityEditUseCaseFactory)
            single(definition = GetIntercomsForFavoriteEditUseCaseFactory)
            single(definition = GetScenariosForVisibilityEditUseCaseFactory)
            single(definition = GetScenariosForFavoriteEditUseCaseFactory)

            // The groups view models above are factories, so any new one that resolves these
            // preview use cases gets the same shared objects.
            single(definition = GetGroupsPreviewListUseCaseFactory)

            single(definition = GetGroupPreviewUseCaseFactory)

            // Each of five entity kinds (cameras, devices, groups, intercoms and scenarios) has a
            // get and a set use case for favorite and for visibility. That makes ten gets above
            // and ten sets from here on.
            single(definition = SetCameraFavoriteStateUseCaseFactory)
            single(definition = SetCameraVisibilityStateUseCaseFactory)

            // Koin sees only the definition value, so a Definition suffix is treated the same as a
            // Factory suffix; only single versus factory changes the lifetime.
            single(definition = SetDeviceFavoriteStateUseCaseDefinition)
            single(definition = SetDeviceVisibilityStateUseCaseDefinition)

            single(definition = SetGroupFavoriteStateUseCaseDefinition)
            single(definition = SetGroupVisibilityStateUseCaseDefinition)

            single(definition = SetIntercomFavoriteStateUseCaseDefinition)
            single(definition = SetIntercomVisibilityStateUseCaseDefinition)

            // Unlike its visibility counterpart below, this is built by a no-argument constructor
            // in a lambda, so Koin resolves no dependencies for it.
            single { SetScenarioFavoriteStateUseCase() }
            // None of these singles is marked createdAtStart, so nothing is built when the module
            // loads; a constructor that throws shows up only at the first lookup of its type.
            single(definition = SetScenarioVisibilityStateUseCaseDefinition)
        }
    }
}
