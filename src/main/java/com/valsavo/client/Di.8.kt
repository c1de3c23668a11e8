package com.valsavo.client

import android.app.Application
import com.valsavo.client.api.apis.GeoApiIoT
import com.valsavo.client.modules.iot.add_apartment.iot.BuildingLoadInteractorIoT
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.ICallbackSdpInteractor
import com.valsavo.client.modules.iot.webrtc.SdpInteractor
import com.valsavo.client.modules.iot.webrtc.WebRtcWebSocketManager
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsViewModel
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin Injector
 */
object Di:KoinComponent {

    /**
     * This must stay lazy. Object properties initialize top to bottom, so an eager list here would
     * capture null for every module declared further down. Lazy builds it on first access in init,
     * after all of them exist.
     */
    private val modules:List<Module> by lazy { listOf(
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
    )}
    internal val deviceRequestModule = module {
        // Both constructor values are read from the caller's parameters, so every resolution must
        // pass them.
        factory { p-> com.valsavo.client.modules.devices.device_request.BuilderDeviceRequestInteractor(p.get(), get<GetDeviceRequestInteractor>(), params = p.get()) }
    }

    internal val coreModuleUtils = module {
        single {
            ConfigToInstallAppUtils(
            skipHouse = get(),
            getCurrentScreenNameScopeForModern = get(),
            subScopeInitInstaller = get(),
            )
        }
    }

    internal val tokenLogout = module {
        single<TokenLogoutUtils> {  TokenLogoutUtils(get(), get(), get()) }
    }

    internal val webSocketReconnect = module {
        // Factory builds a new instance on every injection, so no state is shared between callers.
        factory { WebSocketReconnect(get(), get(),get(), get()) }
    }
    internal val repositorySubModule = module {
        single<AppPreferences> { AppPreferences() }

        factory<IGetAllServicesRepo> { GetAllServiceRepo(get()) }

    }

    /**
     * Each scope is a singleton that nothing here ever cancels, so it lasts for the whole process.
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope. Scopes that
     * share a dispatcher stay separate, so cancelling children in one leaves the others running.
     */
    internal val coroutineScopes = module {
        single(namedAppScope) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main
            )
        }
        single(namedDefault) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.Default
            )
        }
        single(namedIO) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.IO
            )
        }
        single(namedWebSocketEvents) {
            //SupervisorJob - это частный случай Job, который просто игнорирует исключения (в отличие от обычного Job всей бадней валится, когда возникают исключения).
            CoroutineScope(
                SupervisorJob() + Dispatchers.IO
            )
        }
        single(namedForegroundIO) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.IO
            )
        }
        single(namedMain) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.Main
            )
        }
        single(namedForegroundDefault) {
            CoroutineScope(
                SupervisorJob() + Dispatchers.Default
            )
        }
    }

    internal val subModuleBuildConfig = module { }

    internal val WebRtcSdpSession = module {
        // Instances here live only as long as a scope with this qualifier is open. Each open scope
        // holds its own manager and interactor, and they go away when that scope is closed.
        scope(named("WebRtcSdpSession")) {
            // The callback comes from the caller's parameters. Because the definition is scoped,
            // only the parameters of the first resolution in a scope count, and later ones get the
            // cached instance.
            scoped(named("WebRtcWebSocketManager")) { params -> WebRtcWebSocketManager(params.get<ICallbackSdpInteractor>()) }
            // The manager is taken from the call parameters, not from the scoped definition above,
            // so the caller decides which manager this interactor uses.
            scoped(named("SdpInteractor")) { params -> SdpInteractor(params.get<WebRtcWebSocketManager>()) }
        }
    }

    internal val addApartmentIoT = module {
        // GeoApiIoT must be defined in one of the listed modules, or the first request for this
        // interactor fails.
        single { BuildingLoadInteractorIoT(get<GeoApiIoT>()) }
    }

    internal val login = module { }
    internal val android = module { }
    internal val apartment = module { }
    internal val availableCC = module { }
    internal val callManager = module { }
    internal val callManagerFenrofen = module { }
    internal val callSession = module { }
    internal val camControllers = module { }
    internal val camera = module { }
    internal val cameraSetting = module { }
    internal val cc = module { }
    internal val convector = module { }
    internal val crane = module { }
    internal val stories = module { }
    internal val devicesModule = module { }
    internal val entitiesSorting = module { }
    internal val face = module { }
    internal val favorites = module { }
    internal val groupment = module { }
    internal val house = module { }
    internal val rooms = module { }
    internal val inew = module { }
    internal val interactor = module { }
    internal val iotCamera = module { }
    internal val iotIntercom = module { }
    internal val fenrofen = module { }
    internal val notifications = module { }
    internal val outlet = module { }
    internal val pinCode = module { }
    internal val playground = module { }
    internal val powerStrip = module { }
    internal val relay = module { }
    internal val rf = module { }
    internal val rf868 = module { }
    internal val roller = module { }
    internal val timers = module { }
    internal val scenarios = module { }
    internal val statistics = module { }
    internal val subscription = module { }
    internal val tempAndHum = module { }
    internal val teplolux = module { }

    internal val accountSettings = module {
        viewModel { ActiveSessionsViewModel() }
        viewModel { AccountSettingsViewModel() }
    }

    internal val theme = module { }
    internal val utils = module { }
    internal val widget = module { }
    internal val wifi = module { }
    internal val yoosee = module { }
    internal val zwave = module { }
    internal val imageLoading = module { }
    internal val prefs = module { }
    internal val invite = module { }

    /**
     * init Koin
     */
    fun init(application: Application, onKoinStarted: () -> Unit) {
        startKoin {
            androidContext(application)
            modules(modules)
        }

        // This runs only after startKoin returns, so the callback can already resolve
        // dependencies. A second init in the same process makes startKoin throw because Koin is
        // already started.
        onKoinStarted() //собиралка зависимостей только проинициализирована
    }
}
