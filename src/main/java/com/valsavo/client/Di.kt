/*
 * Builds the app's Koin dependency graph and starts it. The Di object gathers feature modules into
 * one list. Some are declared here with single, factory, viewModel and scoped definitions. Others
 * come from package-level values or from builder functions that receive the Module. init hands a
 * configuration built from the Application to startKoin and then runs the caller's callback.
 * Definitions mostly reach each other through get() and caller parameters, and Koin resolves those
 * on request, so a module may rely on a type declared in a module listed after it.
 */
package com.valsavo.client

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.media.AudioManager
import com.valsavo.client.api.apis.GeoApiIoT
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.providers.LocaleRepositoryImpl
import com.valsavo.client.base.providers.MainActivityIsActiveImpl
import com.valsavo.client.base.room.Database
import com.valsavo.client.database.di.databaseDaos
import com.valsavo.client.database.di.databaseModule
import com.valsavo.client.database.di.sipDatabaseModule
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.di.mUidModule
import com.valsavo.client.di.modelModule
import com.valsavo.client.modules.add_device.add_new_device.search.NewDeviceSearchInteractor
import com.valsavo.client.modules.add_device.qr.AddQrDeviceInteractor
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamDao
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.CallTimeoutFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.DisableRedundantCallProcessFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.FenrofenCallSessionCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.LoggerFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.NotificationFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenNameInteractor
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.camera.IOTCameraOpeningDoorInteractor
import com.valsavo.client.modules.cameras.new_control.controls.ControlViewModel
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.ICameraInteractor
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.IPreferenceCameraIteractor
import com.valsavo.client.modules.cameras.new_control.records.PlaybackViewModel
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.ReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardInteractor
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
import com.valsavo.client.modules.control_center.AvailableCCIteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.LocalDevicesInteractor
import com.valsavo.client.modules.devices.RfHardwareStateManager
import com.valsavo.client.modules.devices.control.outlet.OutletControlViewModel
import com.valsavo.client.modules.devices.control.relay.RelayControlViewModel
import com.valsavo.client.modules.devices.events.DeviceNotificationManager
import com.valsavo.client.modules.devices.rf_868.changes.Rf868DeviceChangeManager
import com.valsavo.client.modules.devices.rf_868.network.Rf868NetworkManager
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel1WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.info.Channel2WifiInfoInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBPowerInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.TopColorInteractor
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasViewModel
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsViewModel
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.InvitesViewModel
import com.valsavo.client.modules.iot.add_apartment.apartment.ApartmentInteractor
import com.valsavo.client.modules.iot.add_apartment.iot.BuildingLoadInteractorIoT
import com.valsavo.client.modules.iot.add_apartment.search.SearchViewModel
import com.valsavo.client.modules.iot.calls.TelephonyCallInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CallSessionInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CustomerDeviceInteractor
import com.valsavo.client.modules.iot.calls.callmanager.callback.ApiCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.CallTimeoutCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.HeadsetButtonsCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.LoggerCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.NotificationCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.SipSessionCallback
import com.valsavo.client.modules.iot.cameras.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.ICallbackSdpInteractor
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchViewModel
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraFavoriteInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraHideInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNameInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNotificationInteractor
import com.valsavo.client.modules.iot.settings.IotSettingsViewModel
import com.valsavo.client.modules.iot.webrtc.SdpInteractor
import com.valsavo.client.modules.iot.webrtc.WebRtcWebSocketManager
import com.valsavo.client.modules.main_screens.notifications.NotificationsViewModel
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.cc.interactors.CCNotificationInteractor
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.modules.notification.push.interactors.CustomNotificationInteractor
import com.valsavo.client.modules.notification.push.interactors.FirmwareUpdateErrorNotificationInteractor
import com.valsavo.client.modules.notification.push.interactors.PlugunCamerasPushInteractor
import com.valsavo.client.modules.notification.push.interactors.PushInteractor
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsViewModel
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsViewModel
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationViewModel
import com.valsavo.client.modules.settings.device.notification.GetDeviceEventsUseCase
import com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode.RelayDryNormalStateModeViewModel
import com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode.RelayDryWorkingModeViewModel
import com.valsavo.client.repositories.di.interfaces.ILocaleRepository
import com.valsavo.client.repositories.di.interfaces.IMainActivityIsActive
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.di.mUtilsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

/**
 * Koin Injector
 */
object Di:KoinComponent {

    /**
     * Built on first read rather than at declaration. Kotlin initializes an object's properties in
     * declaration order, and every module named here is declared further down, so an eager list
     * would capture those properties before they are assigned, as nulls. The lazy delegate also
     * caches the list, so every later read returns the same Module instances.
     */
    internal val modules:List<Module> by lazy { listOf(
        repositorySubModule,
        coroutineScopes,
        prefs,
        android,
        subModuleBuildConfig,
        coreModuleUtils,
        tokenLogout,
        login,
        webSocketReconnect,
        devicesModule,
        imageLoading,
        face,
        timers,
        scenarios,
        playground,
        camControllers,
        yoosee,
        fenrofen,
        outlet,
        inew,
        iotIntercom,
        iotCamera,
        zwave,
        powerStrip,
        WebRtcSdpSession,
        rf868,
        roller,
        interactor,
        wifi,
        accountSettings,
        callSession,
        apartment,
        house,
        widget,
        callManagerFenrofen,
        convector,
        crane,
        stories,
        theme,
        tempAndHum,
        relay,
        camera,
        entitiesSorting,
        invite,
        statistics,
        pinCode,
        availableCC,
        deviceRequestModule,
        teplolux,
        favorites,
        groupment,
        subscription,
        rooms,
        addApartmentIoT,
        callManager,
        cameraSetting,
        cc,
        notifications,
        rf,
        utils,
        databaseModule("original"),
        databaseDaos,
        sipDatabaseModule,
        modelModule,
        mUtilsModule,
        mUidModule,
    )}
    /**
     * Fully qualified on purpose: inside Di the bare name would resolve to this member property
     * itself, so the package prefix is what selects the package-level value of the same name.
     * coreModuleUtils, coroutineScopes, login, cameraSetting, convector, crane, iotIntercom, rf868
     * and roller below follow the same pattern.
     */
    internal val deviceRequestModule = com.valsavo.client.deviceRequestModule

    internal val coreModuleUtils = com.valsavo.client.coreModuleUtils

    /**
     * The lambda's receiver is the new Module, and TokenLogoutModule receives it so it can add its
     * own definitions to it. The other one-line modules written as module { X(this) } below work
     * the same way.
     */
    internal val tokenLogout = module { TokenLogoutModule(this) }

    /**
     * The package-level value has a different name from this property, so no package prefix is
     * needed here.
     */
    internal val webSocketReconnect = webSocketReconnectModule
    internal val repositorySubModule = module {
        // Registered under the interface types only, so a lookup by MainActivityIsActiveImpl or
        // LocaleRepositoryImpl finds no definition. Callers have to ask for IMainActivityIsActive
        // and ILocaleRepository.
        single<IMainActivityIsActive> { MainActivityIsActiveImpl() }
        single<ILocaleRepository> { LocaleRepositoryImpl() }
    }

    internal val coroutineScopes = com.valsavo.client.coroutineScopes

    internal val subModuleBuildConfig = module { DiSubModuleBuildConfig.instance(this) }

    internal val WebRtcSdpSession = module {
        // Definitions inside this block exist only within a scope created with the
        // WebRtcSdpSession qualifier. Each such scope holds its own manager and interactor, and
        // closing the scope drops both.
        scope(named("WebRtcSdpSession")) {
            // Both definitions carry qualifiers, so a lookup must pass
            // named("WebRtcWebSocketManager") or named("SdpInteractor") along with the type. The
            // ICallbackSdpInteractor parameter is used only when the scope first creates the
            // manager; later requests in the same scope return that instance and ignore new
            // parameters.
            scoped(named("WebRtcWebSocketManager")) { params -> WebRtcWebSocketManager(params.get<ICallbackSdpInteractor>()) }
            // The interactor takes its WebRtcWebSocketManager from the caller's parameters, not
            // from the scoped definition above. The caller therefore has to obtain the manager
            // first and pass it in.
            scoped(named("SdpInteractor")) { params -> SdpInteractor(params.get<WebRtcWebSocketManager>()) }
        }
    }

    internal val addApartmentIoT = module {
        single { BuildingLoadInteractorIoT(get<GeoApiIoT>()) }
    }

    internal val login = com.valsavo.client.login
    internal val android = module {
        // The system services that the app's classes inject.
        single { androidContext().resources }
        // Each service is fetched once, on first request, and then cached as a single. The as cast
        // has no fallback, so if getSystemService returns null the first get() fails with an
        // exception instead of yielding null.
        single { androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
        single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        single { androidContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }
        single { androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
        single { androidContext().getSystemService(Context.POWER_SERVICE) as PowerManager }
        // WifiManager is looked up through the application context, following the platform's
        // guidance for this service, so it never keeps a reference to a shorter-lived context.
        single { androidContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
        // LocalBroadcastManager.getInstance already returns one instance for the process; the
        // single only makes that instance injectable.
        single { LocalBroadcastManager.getInstance(androidContext()) }
    }
    internal val apartment = module {
        single {
            ApartmentInteractor()
        }

        // A viewModel definition is tied to the requesting owner's ViewModelStore. Each owner gets
        // its own SearchViewModel, which survives configuration changes, while ApartmentInteractor
        // above is one instance for the whole container.
        viewModel {
            SearchViewModel()
        }
    }
    internal val availableCC = module {
        single {
            AvailableCCIteractor(get<ControlCenterManager>())
        }
    }
    internal val callManager = module {
        single {
            SipSessionCallback(get<SipSessionInteractor>())
        }

        single {
            NotificationCallback()
        }

        single {
            LoggerCallback()
        }

        single {
            HeadsetButtonsCallback()
        }

        single {
            CallTimeoutCallback()
        }

        // CallSessionInteractor is declared in the callSession module. Resolution happens on first
        // request, so the relative positions of callSession and callManager in the module list do
        // not matter.
        single {
            ApiCallback(get<CallSessionInteractor>())
        }
    }
    internal val callManagerFenrofen = module {
        single {
            CallTimeoutFenrofenCallback()
        }

        single {
            LoggerFenrofenCallback()
        }

        single {
            DisableRedundantCallProcessFenrofenCallback()
        }
        // Resolves the same SipSessionInteractor definition as SipSessionCallback in callManager,
        // so if that definition is a single, both callbacks share one instance.
        single {
            FenrofenCallSessionCallback(
                get<SipSessionInteractor>()
            )
        }
        single {
            NotificationFenrofenCallback()
        }
    }
    internal val callSession = module {
        single {
            CallSessionInteractor()
        }
        single {
            CustomerDeviceInteractor()
        }
        single {
            // Receives the AudioManager single from the android module, so it shares one
            // AudioManager with every other class that injects it.
            TelephonyCallInteractor(
                get<AudioManager>()
            )
        }
    }
    internal val camControllers = module {
        // The four caller-supplied values have four distinct types: two interfaces, a String and
        // an Int. A missing one raises DefinitionParameterException naming the type before the
        // ViewModel is built. For example, a call without an Int fails with "No value found for
        // type 'kotlin.Int'". HouseManager, by contrast, is resolved from the container.
        viewModel { params ->
            val houseManager = get<HouseManager>()
            // Parameters passed by the caller are looked up by type
            val cameraInteractor = params.getOrNull<ICameraInteractor>()
                ?: throw DefinitionParameterException("No value found for type '${ICameraInteractor::class.getFullName()}'")
            val preferenceCameraInteractor = params.getOrNull<IPreferenceCameraIteractor>()
                ?: throw DefinitionParameterException("No value found for type '${IPreferenceCameraIteractor::class.getFullName()}'")
            val controlType = params.getOrNull<String>()
                ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
            val deviceId = params.getOrNull<Int>()
                ?: throw DefinitionParameterException("No value found for type '${Int::class.getFullName()}'")
            // Constructor order differs from the lookup order above: deviceId goes second and
            // controlType fourth, so reordering these arguments silently swaps nothing only
            // because their types differ.
            ControlViewModel(cameraInteractor, deviceId, houseManager, controlType, preferenceCameraInteractor)
        }
        factory {
            // A fresh holder on every request. The PlaybackViewModel definition below does not
            // resolve these holders itself; it reads them from the caller's parameters.
            PlaybackInterfaceHolder()
        }
        factory {
            StartInterfaceHolder()
        }
        // Seven of the eight values come from the caller, each of a different type. There is one
        // String (cameraId) and one Boolean (isPlaybackEnabled), so no two requested values share
        // a type.
        viewModel { params ->
            // Parameters are looked up by type, in this order
            val playbackInterfaceHolder: PlaybackInterfaceHolder = params.get()
            val startInterfaceHolder: StartInterfaceHolder = params.get()
            val houseManager: HouseManager = get()
            val cameraId: String = params.get()
            val cameraType: CameraUIConverter.CameraType = params.get()
            val interactor: ISDCardInteractor = params.get()
            val playbackInteractor: ReceivePlaybackInteractor = params.get()
            val isPlaybackEnabled: Boolean = params.get()
            // Arguments are reordered for the constructor: camera type, then id, then the house
            // manager and the two holders, then the playback interactor, the SD-card interactor
            // and the flag last.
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
    }
    internal val camera = module {
        // The DAO comes from Database.roomDatabase rather than from a container definition.
        // Database.roomDatabase has to be usable by the first request, and the returned DAO is
        // cached from then on.
        single<YooseeCamDao> { Database.roomDatabase.getYooseeCamDao() }
        single {
            // Named arguments with bare get() calls: the type of each dependency is inferred from
            // the matching constructor parameter.
            CameraRegistrationInteractor(
                context = get(),
                cameraApi = get()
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
        // The door control under a camera's or intercom's live view: naturalId, idV5, houseIdV5 and its door interactor.
        viewModel { params ->
            com.valsavo.client.modules.cameras.new_control.b2b.controls.ControlViewModel(params[0], params[1], params[2], params[3])
        }
        // An IoT camera's or intercom's settings: naturalId, idV5, houseIdV5 and its name, hide, favorite and notification interactors.
        viewModel { params ->
            IotSettingsViewModel(params[0], params[1], params[2], params[3], params[4], params[5], params[6], get())
        }
    }
    internal val cameraSetting = com.valsavo.client.cameraSetting
    /**
     * CcModule is a module declaration passed whole to module(). devicesModule below is built the
     * same way from DevicesModuleBlock.
     */
    internal val cc = module(moduleDeclaration = CcModule)
    internal val convector = com.valsavo.client.convector
    internal val crane = com.valsavo.client.crane
    internal val stories = module { StoriesModule(this) }
    internal val devicesModule = module(moduleDeclaration = DevicesModuleBlock)
    internal val entitiesSorting = module { DiEntitiesSortingModule(this) }
    internal val face = faceModule
    internal val favorites = module { favoritesModule(this) }
    internal val groupment = module { groupmentModule(this) }
    internal val house = module { HouseModule.instance(this) }
    internal val rooms = module { RoomsModuleDefinition.INSTANCE(this) }
    internal val inew = module { INewCamModule.instance(this) }
    internal val interactor = module {
        // Each definition is a prebuilt lambda held in the instance property of a definition
        // object and passed as the definition argument, in place of an inline block.
        single(definition = DeviceListInteractorDefinition.instance)
        single(definition = LocalDevicesInteractorDefinition.instance)
        single(definition = AddQrDeviceInteractorDefinition.instance)
        single(definition = NewDeviceSearchInteractorDefinition.instance)
        single(definition = TopColorInteractorDefinition.instance)
        single(definition = RGBPowerInteractorDefinition.instance)
        single(definition = RGBColorInteractorDefinition.instance)
        // The only factory in this module. Every request builds a new ZWaveDeviceInfoInteractor,
        // while the other interactors here are shared singles.
        factory(definition = ZWaveDeviceInfoInteractorDefinition.instance)
        single { RGBLampInteractor() }
        single(definition = HouseInteractorDefinition.instance)
    }
    internal val iotCamera = module {
        single { RtspUrlRefreshInteractor() }
        single { IOTCameraOpeningDoorInteractor() }
        single { IOTCameraNameInteractor() }
        single { IOTCameraHideInteractor() }
        single { IOTCameraFavoriteInteractor() }
        single { IOTCameraNotificationInteractor() }
        viewModel { IOTCameraWatchViewModel() }
    }
    internal val iotIntercom = com.valsavo.client.iotIntercom
    internal val fenrofen = module { DiFenrofenModule(this) }
    internal val notifications = module {
        single<EventsNotifManager> {
            EventsNotifManager()
        }

        single<PushShow> {
            // Built by DiPushShow from the definition's scope (this) and its parameters (it).
            // Because this is a single, parameters passed on the first request are the ones used,
            // and later requests reuse that instance. The three Di-prefixed interactor definitions
            // below follow the same pattern.
            DiPushShow(this, it)
        }

        single<PlugunCamerasPushInteractor> {
            PlugunCamerasPushInteractor()
        }

        single<CCNotificationInteractor> {
            DiCcNotificationInteractor(this, it)
        }

        single<CustomNotificationInteractor> {
            DiCustomNotificationInteractor(this, it)
        }

        single<FirmwareUpdateErrorNotificationInteractor> {
            DiFirmwareUpdateErrorNotificationInteractor(this, it)
        }

        single<PushInteractor> {
            // Both constructor arguments are resolved from the container by the types of
            // PushInteractor's parameters.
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

        viewModel {
            // Scope and parameters are handed to DiNotificationsViewModel each time an owner
            // creates a new instance, unlike the singles above, which see parameters only once.
            DiNotificationsViewModel(this, it)
        }

        viewModel {
            DiDeviceNotificationViewModel(this, it)
        }
    }
    internal val outlet = module {
        single<OutletOnBrightnessInteractor> {
            OutletOnBrightnessInteractor()
        }

        single<OutletOffBrightnessInteractor> {
            OutletOffBrightnessInteractor()
        }

        single<GroupOutletOnBrightnessInteractor> {
            // Unlike the two per-outlet brightness interactors above, the group variants take one
            // container dependency, whose type is inferred from the constructor.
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
    /**
     * DiPinCodeModule() is called first, and the value it returns is then invoked with this
     * module. DiPlaygroundModule on the next line is applied the same way.
     */
    internal val pinCode = module { DiPinCodeModule()(this) }
    internal val playground = module { DiPlaygroundModule()(this) }
    internal val powerStrip = module { DiPowerStripModule(this) }
    internal val relay = module {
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
        viewModel { RelayDryWorkingModeViewModel() }
        viewModel { RelayDryNormalStateModeViewModel() }
    }
    internal val rf = module {
        single { RfHardwareStateManager() }
    }
    internal val rf868 = com.valsavo.client.rf868
    internal val roller = com.valsavo.client.roller
    internal val timers = module { TimersModule(this) }
    /**
     * Used as a Module value directly, with no module { } wrapper. faceModule, utilsModule and
     * widgetModule are used the same way.
     */
    internal val scenarios = ScenariosModule
    internal val statistics = module { StatisticsModule(this) }
    internal val subscription = module { DiSubscriptionModule(this) }
    internal val tempAndHum = module { DiTempAndHumModule(this) }
    internal val teplolux = DiTeploluxModule.teplolux

    internal val accountSettings = module {
        viewModel { ActiveSessionsViewModel() }
        viewModel { AccountSettingsViewModel() }
    }

    internal val theme = module { ThemeModule(this) }
    internal val utils = utilsModule
    internal val widget = widgetModule
    internal val wifi = module { DiWifiModule(this) }
    internal val yoosee = module { DiYooseeModule(this) }
    internal val zwave = module { DiZwaveModule(this) }
    internal val imageLoading = module { ImageLoadingModule.instance(this) }
    internal val prefs = module { DiPrefsModule(this) }
    internal val invite = module {
        viewModel {
            InvitesViewModel(get())
        }
    }

    /**
     * init Koin
     */
    fun init(application: Application, onKoinStarted: () -> Unit) {
        // startKoin sets up the global Koin context, which can be started only once per process. A
        // second call to init throws instead of reloading the modules.
        startKoin(DiInitConfig(application))

        // The callback runs on the caller's thread right after startKoin returns, so code inside
        // it can already resolve definitions through get() or inject().
        onKoinStarted() //собиралка зависимостей только проинициализирована
    }
}
