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
 * The object has the type of a Koin module definition block. It can be passed wherever a Module.()
 * -> Unit is expected, and every registration below runs each time it is invoked against a module.
 */
internal object DevicesModuleBlock : Module.() -> Unit {
    override fun invoke(module: Module) {
        // Running the body with the given module as receiver makes each factory and single call
        // register on that module.
        with(module) {
            // The use cases are constructed inline here instead of being taken from the single
            // definitions further down. This view model therefore gets its own instances, and only
            // their constructor dependencies come from get(). Kotlin infers the type of each get()
            // from the constructor parameter it fills.
            factory {
                DeviceEditListViewModel(
                    GetCamerasForVisibilityEditUseCase(get()),
                    GetCamerasForFavoriteEditUseCase(get()),
                    GetDevicesForVisibilityEditUseCase(get()),
                    GetDevicesForFavoriteEditUseCase(get()),
                    GetGroupsForVisibilityEditUseCase(get()),
                    GetGroupsForFavoriteEditUseCase(get()),
                    GetIntercomsForVisibilityEditUseCase(get()),
                    GetIntercomsForFavoriteEditUseCase(get()),
                    GetScenariosForVisibilityEditUseCase(get()),
                    GetScenariosForFavoriteEditUseCase(get()),
                    SetDeviceFavoriteStateUseCase(),
                    SetDeviceVisibilityStateUseCase(),
                    SetGroupFavoriteStateUseCase(),
                    SetGroupVisibilityStateUseCase(),
                    SetCameraFavoriteStateUseCase(get()),
                    SetCameraVisibilityStateUseCase(get()),
                    SetIntercomFavoriteStateUseCase(),
                    SetIntercomVisibilityStateUseCase(),
                    SetScenarioFavoriteStateUseCase(),
                    SetScenarioVisibilityStateUseCase()
                )
            }
            // All seven arguments are resolved by parameter type. Each type needs a definition
            // somewhere in the running container. A missing one fails only when this factory runs,
            // not at start-up.
            factory {
                EntitiesEditViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            factory {
                GroupsListViewModel(
                    GetGroupsPreviewListUseCase(get())
                )
            }

            // Callers must pass the group id through parametersOf, as the first parameter and as
            // an Int, or resolution fails. The id is fixed for the life of the view model instance
            // this factory returns.
            factory { (groupId: Int) ->
                GroupPreviewDetailsViewModel(
                    groupId = groupId,
                    getGroupPreviewUseCase = GetGroupPreviewUseCase(get()),
                    setDeviceFavoriteStateUseCase = SetDeviceFavoriteStateUseCase(),
                    setDeviceVisibilityStateUseCase = SetDeviceVisibilityStateUseCase(),
                    setGroupFavoriteStateUseCase = SetGroupFavoriteStateUseCase(),
                    setGroupVisibilityStateUseCase = SetGroupVisibilityStateUseCase(),
                    setIntercomFavoriteStateUseCase = SetIntercomFavoriteStateUseCase(),
                    setIntercomVisibilityStateUseCase = SetIntercomVisibilityStateUseCase(),
                    setScenarioFavoriteStateUseCase = SetScenarioFavoriteStateUseCase(),
                    setScenarioVisibilityStateUseCase = SetScenarioVisibilityStateUseCase()
                )
            }



            // This view model builds its own GetGroupPreviewUseCase, like the mobile variant
            // below, rather than taking the shared one registered near the end.
            factory {
                DeviceMainSWViewModel(
                    get(),
                    GetGroupPreviewUseCase(get())
                )
            }

            factory {
                DeviceMainViewModel(
                    get(),
                    GetGroupPreviewUseCase(get())
                )
            }

            // Named arguments keep each dependency bound to its parameter by name, not by
            // position. Reordering the constructor parameters does not change what this wiring
            // passes in.
            factory {
                DeviceSettingsViewModel(
                    updateDeviceMetaInfoInteractor = get(),
                    getDeviceDescriptionFlowUseCase = get(),
                    galleryImageToBinaryArrayInteractor = get(),
                    saveImageToTempDirUseCase = get(),
                    getGalleryImageUseCase = get(),
                )
            }
            // A factory returns a new view model on every resolution, so no two callers share one
            // instance or its state.
            factory { WirelessSensorsViewModel(get()) }

            factory { RollerSettingsViewModel(get()) }

            factory { PropertiesSettingViewModel(get()) }

            factory { Sensor868WifiPropertiesViewModel(get()) }

            factory { SensorWifiPropertiesViewModel(get(), get()) }

            factory { SensorCcPropertiesViewModel(get(), get()) }

            factory { INewCamPropertiesViewModel(get(), get(), get()) }

            factory { FenrofenCamPropertiesViewModel(get(), get(), get()) }

            factory { YooseePropertiesViewModel(get(), get(), get()) }

            factory { WifiPropertiesViewModel(get(), get(), get()) }

            factory { RollerDirectionMoveFragmentViewModel(get(), get()) }

            factory { DeviceAboutViewModel(get(), get(), get(), get(), get()) }

            factory { RemoveSlotsViewModel(get(), get()) }

            factory { OneChannelRelayModeSelectorViewModel(get(), get()) }

            factory { TwoChannelRelayModeSelectorViewModel(get(), get()) }

            factory { RollerAdditionModeSelectorViewModel(get(), get()) }

            factory { SimpleBinarySwitchModeSelectorViewModel(get(), get()) }

            // Koin builds these singles lazily on the first get() and returns that one instance to
            // every later caller. The order of these lines has no effect on creation.
            single { DeviceModeInteractor() }
            // The get() calls in the mode selector view models resolve by type, so they receive
            // these shared instances rather than new ones.
            single { GetOneChannelRelayDeviceModeUseCase() }
            single { GetTwoChannelRelayDeviceModeUseCase() }
            single { GetRollerAdditionModeUseCase() }
            single { GetRollerMaxCurrentIUseCase() }
            single { GetSimpleBinarySwitchDeviceModeUseCase() }

            single { SetOneChannelRelayDeviceModeUseCase() }
            single { SetTwoChannelRelayDeviceModeUseCase() }
            single { SetRollerAdditionModeUseCase() }
            single { SetRollerMaxCurrentIUseCase() }
            single { SetSimpleBinarySwitchDeviceModeUseCase() }



            // Only get() lookups reach these shared instances. View models that build a use case
            // inline with its constructor never see them, so a change to a definition here has no
            // effect on those view models.
            single { GetCamerasForVisibilityEditUseCase(get()) }
            single { GetCamerasForFavoriteEditUseCase(get()) }
            single { GetDevicesForVisibilityEditUseCase(get()) }
            single { GetDevicesForFavoriteEditUseCase(get()) }
            single { GetGroupsForVisibilityEditUseCase(get()) }
            single { GetGroupsForFavoriteEditUseCase(get()) }
            single { GetIntercomsForVisibilityEditUseCase(get()) }
            single { GetIntercomsForFavoriteEditUseCase(get()) }
            single { GetScenariosForVisibilityEditUseCase(get()) }
            single { GetScenariosForFavoriteEditUseCase(get()) }

            single { GetGroupsPreviewListUseCase(get()) }

            single { GetGroupPreviewUseCase(get()) }

            // The camera set use cases take a dependency, while the other set use cases are built
            // with no arguments.
            single { SetCameraFavoriteStateUseCase(get()) }
            single { SetCameraVisibilityStateUseCase(get()) }

            // These no-argument use cases are also constructed inline by the edit and group
            // preview view models, so those view models hold separate instances from the ones
            // registered here.
            single { SetDeviceFavoriteStateUseCase() }
            single { SetDeviceVisibilityStateUseCase() }

            single { SetGroupFavoriteStateUseCase() }
            single { SetGroupVisibilityStateUseCase() }

            single { SetIntercomFavoriteStateUseCase() }
            single { SetIntercomVisibilityStateUseCase() }

            single { SetScenarioFavoriteStateUseCase() }
            single { SetScenarioVisibilityStateUseCase() }
        }
    }
}
