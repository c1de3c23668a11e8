/*
 * Drives the main screen: creating it starts background work on the IO dispatcher (house sync,
 * Wi‑Fi device listening, camera registration, remote config, face-sync and network checks) and
 * keeps a notifications counter in step with the active house. bind hooks the presenter into
 * bottom navigation, controller readiness and connector password requests, and unbind removes
 * those same hooks. Password requests are answered with the active house controller's stored pin,
 * or by asking the view for one. The remaining methods answer the view's questions about houses,
 * meters, subscriptions and groups, or start house switching, deletion and creation. isDemo and
 * notificationsCount are the state shared between the init work, the navigation listener and the
 * view.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.base.entities_utils.isOwner
import android.os.Build
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.canOpenDeviceSettings
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.base.repositories.ShortcutsRepository
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.dao.sub.WifiDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamDidRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.house.HousesSynchronizerInteractor
import com.valsavo.client.modules.houses_list.UIHouse
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.repositories.subscription.repository.main.AvailableSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * As PasswordRequestListener the connector calls onPasswordRequest and onIncorrectPassword; as
 * IOnReady it receives readiness events, which it ignores.
 */
class MainPresenter() : BasePresenter<MainView>(), IConnector.PasswordRequestListener,
    ControllerConnectionManager.IOnReady {
    /**
     * Copied from HouseManager.DEMO inside the init coroutine, so it reads false until that
     * coroutine has run; bind and addMainShortcuts read HouseManager.DEMO directly instead.
     */
    private var isDemo: Boolean = false

    /**
     * Both repositories are obtained from the SubscriptionRepository binding.
     */
    private val syncSubscriptionRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()
    private val availableSubscriptionRepository: AvailableSubscriptionRepository by Di.inject<SubscriptionRepository>()

    private val cameraRegistrationInteractor: CameraRegistrationInteractor by Di.inject()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    internal val connector: Connector by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val groupmentInteractor: GroupmentInteractor by Di.inject()
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    private val facePreferenceRepository: FacePreferenceRepository by Di.inject()
    private val housesDownloader: HousesDownloader by Di.inject()
    private val availableSubscriptionInteractor: AvailableSubscriptionInteractor by Di.inject()

    /**
     * Starts at 0 and is written only by the collector at the end of init; the view reads it
     * through getNotificationsCountFlow.
     */
    internal val notificationsCount = MutableStateFlow(0)
    private val iotDeviceDao: IotDeviceDao by Di.inject()
    private val wifiDeviceDao: WifiDeviceDao by Di.inject()
    internal val eventsNotifManager: EventsNotifManager by Di.inject()
    private val userApi: UserApi by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()
    /**
     * Null until bindMainNavBalloon is called; while null, closeMainNavBalloon skips dismissing
     * but still clears the tip flag.
     */
    private var mainNavBalloon: Balloon? = null

    /**
     * Registered in bind and removed in unbind, so navigation events reach the presenter only
     * while a view is bound.
     */
    private val bottomSelectionListener: BottomNavigationController.EmptyBottomNavigationListener =
        object : BottomNavigationController.EmptyBottomNavigationListener() {
        // Outside demo a long press on the main item opens the all-houses screen; in demo, and for
        // every other item, it behaves like a plain selection.
        override fun onLongItemClick(itemId: Int, position: Int) {
            when (itemId) {
                R.id.navigation_main -> {
                    if (!isDemo) {
                        presenterScope.launch { openAllHousesScreen() }
                        closeMainNavBalloon()
                    } else {
                        onSelect(itemId, position)
                    }

                }

                else -> onSelect(itemId, position)
            }
        }

        // Selecting the notifications item marks every notification read; any selection also
        // closes the navigation tip.
        override fun onSelect(itemId: Int, position: Int) {
            when (itemId) {
                R.id.navigation_notifications -> {
                    presenterScope.launch { markAllNotificationsRead() }
                }

                else -> {}
            }
            closeMainNavBalloon()
        }

    }

    /**
     * Built directly rather than injected; it is subscribed in init and unsubscribed in
     * unsubscribe, both only outside demo.
     */
    private val housesSynchronizer: HousesSynchronizerInteractor = HousesSynchronizerInteractor()

    init {
        // The final collect suspends for as long as presenterScope lives, so every start-up step
        // has to come before it.
        presenterScope.launch(dispatcherIO) {
            isDemo = HouseManager.DEMO
            // Touching the lazy property creates the notifications manager early
            eventsNotifManager
            if (!isDemo) {
                housesSynchronizer.subscribe()
                wifiDeviceManager.startListeningWifiDevices()
            }
            // Cameras are registered only the first time; later starts find them registered and
            // skip this.
            if (!cameraRegistrationInteractor.isRegistered()) {
                cameraRegistrationInteractor.registerCameras()
            }
            INewCamDidRepository.updateAndSaveDidsIfNeed()
            initFirebaseConfig()
            // Both calls launch their own coroutines and return at once, so they do not delay the
            // notification collector below.
            handleInternetCheckUsecases()
            startNetworkStateWatching()
            // Notifications counter follows the active house
            houseManager.activeHouseChanges()
                .filterNotNull()
                .flatMapLatest { house -> flow<Int> { collectNotificationCountsForHouse(this, house) } }
                .debounce(500L)
                .catch { Timber.e(it) }
                .collect { notificationsCount.value = it }
        }
    }

    override fun bind(view: MainView) {
        super.bind(view)
        BottomNavigationController.addListener(bottomSelectionListener)

        // Everything except the navigation listener is set up on Dispatchers.Default, so it may
        // still be running after bind returns.
        presenterScope.launch(Dispatchers.Default) {
            (controllerConnectionManager).registerOnReadyListener(this@MainPresenter)
            (connector).setPasswordRequestListener(this@MainPresenter)

            // The result is discarded; the device list is requested once the controller is ready.
            if (controllerConnectionManager.isReady) controlCenterManager.getDeviceList()

            subscribeHouseChanging()

            addMainShortcuts()

            // User info is fetched only outside demo; failures are swallowed inside
            // updateUserInfo.
            if (!HouseManager.DEMO) {
                updateUserInfo()
            }

            updateActiveSessions()
            updateUserSubscriptions()
            housesDownloader.stateOfSync.onEach {
                handleHousesSyncState(it)
            }.launchIn(presenterScope)
        }
    }

    /**
     * Runs in applicationScope, so the sync is not cancelled with the presenter's scope.
     */
    private fun updateUserSubscriptions() {
        applicationScope.launch {
            syncSubscriptionRepository.sync()
        }
    }

    private fun addMainShortcuts() {
        // App shortcuts are added only on API 25 or newer, the level where Android introduced
        // ShortcutManager, and never in demo.
        if (Build.VERSION.SDK_INT >= 25 && !HouseManager.DEMO) {
            ShortcutsRepository.addMainShortCuts()
        }
    }

    /**
     * Returns true and asks the view to create a first house only when the user has no houses at
     * all, demo is off and the cloud session is authorized; for example, zero houses without
     * authorization returns false.
     */
    internal suspend fun checkForNoActiveHouse(): Boolean {
        val isNoHouse = houseManager.getHouses().isEmpty()
        if (isNoHouse && !HouseManager.DEMO && authApiRepository.isCloudAuthorized()) {
            view?.startCreatingFirstHouse()
            return true
        }
        return false
    }

    /**
     * fetchAndActivate finishes asynchronously and its listener only logs the result; the empty
     * settings block applies default settings. An exception thrown while obtaining or configuring
     * the instance is logged, not rethrown.
     */
    private fun initFirebaseConfig() {
        try {
            val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Timber.d("FirebaseConfig params updated: $updated")
                } else {
                    Timber.e("FirebaseConfig params update failed")
                }
            }
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun unbind() {
        super.unbind()
        // Undoes what bind registered, so the connector and controller manager stop calling into a
        // presenter that has no view.
        BottomNavigationController.removeListener(bottomSelectionListener)
        (controllerConnectionManager).unregisterOnReadyListener(this)
        (connector).setPasswordRequestListener(null)
    }

    /**
     * Does nothing when there is no active house or it has no controller; a stored pin is sent,
     * and a null pin makes the view ask the user for one.
     */
    override fun onPasswordRequest() {
        presenterScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            val controller = house.getController() ?: return@launch
            if (controller.pin != null) {
                connector.sendPassword(controller.pin)
            } else {
                view?.showWrongPassDialog(house)
            }
        }
    }

    override fun onIncorrectPassword() {
        // A rejected password runs the same path again, so a non-null stored pin is resent
        // unchanged.
        onPasswordRequest()
    }

    override fun onReady(first: Boolean) = Unit

    fun unsubscribe() {
        // In demo the synchronizer was never subscribed, so there is nothing to undo.
        if (isDemo) return
        housesSynchronizer.unsubscribe()
    }

    fun bindMainNavBalloon(balloon: Balloon) {
        mainNavBalloon = balloon
    }

    fun closeMainNavBalloon() {
        mainNavBalloon?.dismiss()
        // Turns the navigation tip off in user settings for good, not just for this screen.
        UserSettingsRepository.mainNavButtonTipEnabled = false
    }

    suspend fun canOpenHouseSettings(): Boolean {
        // False when there is no active house.
        return houseManager.getActiveHouse()?.canOpenDeviceSettings() == true
    }

    suspend fun getActiveHouse(): House? =
        houseManager.getActiveHouse()

    suspend fun getAllUIHouses(): List<UIHouse> {
        // Waits for the first non-empty house list; errors are swallowed, and if the flow
        // completes without one the result is an empty list.
        return houseManager.getAllHouses()
            .map { houses -> houses.map { UIHouse(it.id, it.name, it.isOwner(), it.iotLocked) } }
            .catch {}
            .firstOrNull { it.isNotEmpty() } ?: emptyList()
    }

    fun getNotificationsCountFlow(): StateFlow<Int> = notificationsCount.asStateFlow()

    fun handleInternetCheckUsecases(): Job {
        // The dialog appears only when a connection is active, unsynced faces exist, the last
        // check has expired and the user has a Pro subscription; for example, unsynced faces with
        // an expired check but no Pro gives no dialog.
        return presenterScope.launch(dispatcherIO) {
            if (!networkStatusTracker.checkActiveConnection()) return@launch
            var showDialog = true
            if (!facePreferenceRepository.isNotSyncedFacesExist()) {
                showDialog = false
            } else if (!facePreferenceRepository.isLastCheckExpired() ||
                !availableSubscriptionInteractor.hasProSubscriptionUser()
            ) {
                showDialog = false
            }
            if (!showDialog) return@launch
            // The show time is recorded before the dialog appears, so the next expiry check counts
            // from this moment.
            facePreferenceRepository.setNotSyncedFacesLastShow(System.currentTimeMillis())
            withContext(Dispatchers.Main) {
                view?.showNotSyncedFacesDialog()
            }
        }
    }

    /**
     * The pin the user typed becomes the controller's pin; it is stored and sent.
     */
    suspend fun updateHousePassword(house: House, password: String) {
        // A house without a controller is left unchanged and nothing is sent.
        val controller = house.getController() ?: return
        controller.pin = password
        SendControllerPassword(controller, this).send()
    }

    fun sendCCPassword(controller: ControllerEntity): Job {
        return presenterScope.launch {
            connector.sendPassword(controller.pin)
        }
    }


    /**
     * Unavailable shows the dialog at once; Undefined shows it only when an active connection
     * check fails; other states are ignored. The checks run on dispatcherIO, the dialog on the
     * main thread.
     */
    private fun startNetworkStateWatching() = networkStatusTracker.watchNetworkState().onEach {
        if (it is NetworkStatusTracker.NetworkState.NetworkUnavailableState) {
            withContext(Dispatchers.Main) {
                view?.showInternetUnavailableDialog()
            }
        } else if (it is NetworkStatusTracker.NetworkState.NetworkUndefinedState) {
            if (!networkStatusTracker.checkActiveConnection()) {
                withContext(Dispatchers.Main) {
                    view?.showInternetUnavailableDialog()
                }
            }
        }
    }.flowOn(dispatcherIO).launchIn(presenterScope)


    private fun subscribeHouseChanging() {
        presenterScope.launch(Dispatchers.IO) {
            // Each active-house emission is passed to MainPresenterHouseCollector for as long as
            // presenterScope lives.
            houseManager.getActiveHouseFlow().collect(MainPresenterHouseCollector(this@MainPresenter))
        }
    }

    fun switchHouse(houseId: Int?, houseidv5: String?) {
        presenterScope.launch {
            // Either identifier may be null; both are handed to MainPresenterSwitchHouseLauncher
            // unchanged.
            MainPresenterSwitchHouseLauncher(houseId, this@MainPresenter, houseidv5).invoke(this)
        }
    }

    suspend fun hasConsumption(house: House): Boolean {
        // Checks electricity, heat and water meters by houseIdV5, then local water meters among RF
        // devices by numeric id, and stops at the first match.
        return withContext(dispatcherIO) {
            if (iotDeviceDao.electroMetersList(house.houseIdV5).isNotEmpty()) return@withContext true
            if (iotDeviceDao.heatMetersList(house.houseIdV5).isNotEmpty()) return@withContext true
            if (iotDeviceDao.waterMetersList(house.houseIdV5).isNotEmpty()) return@withContext true
            RfEntityRepository.getAllDevices(house.id, false).any {
                DeviceType.isTypeOf(it.deviceType, DeviceType.MeterWaterLocal)
            }
        }
    }

    suspend fun hasElectric(house: House): Boolean {
        return withContext(dispatcherIO) {
            // The second check uses the control center's current project rather than the given
            // house.
            wifiDeviceDao.allActualWifiDevices(house.id).isNotEmpty() ||
                controlCenterManager.project.hasTsuStat(controlCenterManager)
        }
    }

    fun hasSubscription(house: House): Boolean {
        // An unlocked house always passes; a locked one needs an active subscription type, which
        // is looked up for the active house, not for the house passed in.
        return !house.iotLocked || availableSubscriptionRepository.getSubscriptionTypeActiveHouse() != null
    }

    private fun updateActiveSessions() {
        presenterScope.launch(Dispatchers.IO) { MainPresenterUpdateActiveSessions().invoke(this) }
    }

    private suspend fun updateUserInfo() {
        // Missing name, avatar and email fields are stored as empty strings. Any exception is
        // printed and swallowed, and values written before it stay written.
        runCatching {
            val userInfoResponse =userApi.getUserInfo()
            UserSettingsRepository.setUserId(userInfoResponse.userId)
            UserSettingsRepository.setUserName(userInfoResponse.firstName ?: "")
            UserSettingsRepository.setUserLastName(userInfoResponse.lastName ?: "")
            UserSettingsRepository.setUserAvatarUrl(userInfoResponse.avatarUrl ?: "")
            UserSettingsRepository.setUserEmail(userInfoResponse.email ?: "")
            UserSettingsRepository.updateCachedAvatar(
                UserSettingsRepository.getUserAvatarUrl()
            )
        }.onFailure {
            it.printStackTrace()
        }
    }


    /**
     * Deletion finishes before the no-house check runs, so removing the last house can lead
     * straight to first-house creation.
     */
    fun deleteHouse(house: House) = presenterScope.launch {
        withContext(dispatcherIO) { deleteHouseSafely(house) }
        withContext(dispatcherIO) { checkForNoActiveHouse() }
    }

    suspend fun canCreateGroup() = groupmentInteractor.canCreateGroup()

    fun addApartmentClick(isConnected: Boolean) {
        // Offline, the view shows a toast instead of starting apartment creation.
        if (!isConnected) {
            view?.showErrorToast(com.valsavo.client.strings.R.string.no_inet_error)
        } else view?.startAddApartment()
    }
}
