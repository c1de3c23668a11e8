/*
 * Hosts the main screen: a presenter, a statically reached bottom navigation controller and a
 * pager adapter of cached fragments work together to swap fragments in one content frame as tabs
 * or tablet sections are chosen. onCreate sets the view and registers back handling, a local
 * broadcast receiver and navigation listeners. It then picks the first tab from the intent or the
 * stored position, and starts flows for house changes, notification counts, SMS numbers and
 * local-call IP checks. The presenter is bound on each resume and unbound on each pause, and its
 * view callbacks open dialogs and other activities. Tab choices end in showFragment, which shows
 * or adds the target, hides cached fragments and removes restored leftovers, and onDestroy undoes
 * the registrations.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ActivityMainBinding
import com.valsavo.client.databinding.DialogWifiConnectBinding
import com.valsavo.client.databinding.ItemBottomTileBinding
import com.valsavo.client.modules.add_device.DeviceAddCallback
import com.valsavo.client.modules.app_update.UpdateAppInteractor
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingActivity
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingRootFragment
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.iot.add_apartment.AddApartmentOverviewActivity
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.iot.faces.ui.main.FaceActivity
import com.valsavo.client.modules.main_screens.UIBottomSheetTile
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.notification.push.notif_new_year.NotificationReceiver
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.modules.settings.app.AppSettingsActivity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RCPExec
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.permissions.runWithPermissions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Serves as MainView for MainPresenter and as DeviceAddCallback, whose deviceAdd opens the
 * add-device bottom sheet.
 */
class MainActivity : BaseActivityMvp(), MainView, DeviceAddCallback {

    /**
     * Set by the first back press and cleared by a coroutine two seconds later; while it is true,
     * the next back press finishes the activity.
     */
    internal var exiting = false

    /**
     * Assigned only by attachPresenter; as a lateinit it throws if getPresenter or any other use
     * reads it before that call.
     */
    internal lateinit var presenter: MainPresenter

    /**
     * Read by the arg delegate under TAB_TO_OPEN. It is null when no tab was given, and
     * selectInitialTab then leaves a tablet's section to the panel's replay.
     */
    private val tabToOpen: Int? by arg(TAB_TO_OPEN)
    internal val showStories: Boolean? by arg(SHOW_STORIES)

    private var bottomSheetDialog: ValsavoBottomSheetDialog? = null
    override fun getPresenter(): MainPresenter {
        return presenter
    }

    override fun attachPresenter() {
        presenter = MainPresenter()
    }

    /**
     * At most one popup is kept: displayPopupWindow dismisses the previous one before replacing
     * it, and onPause dismisses it too.
     */
    internal var popupWindow: PopupWindow? = null
    /**
     * Holds the latest count from the presenter's notification flow, stored just before the badge
     * is redrawn.
     */
    internal var lastCount = 0
    internal var alreadyShowTutorial: Boolean = false
    /**
     * The house title's original text size in pixels, captured on the first updateHouseTitle call
     * so that a title shrunk to 20sp can later return to it.
     */
    private var houseTitleDefaultSize: Float? = null

    /**
     * The same instance is added to the controller in setupBottomNavigation and removed in
     * onDestroy, so removal matches what was added.
     */
    private val bottomSheetDialogSelector: BottomSheetDialogSelectorListener by lazy {
        BottomSheetDialogSelectorListener(this)
    }
    /**
     * Registered before the nav view is attached and removed in onDestroy, like the dialog
     * selector.
     */
    private val cameraPageScreenSelector by lazy { CameraPageScreenSelectorListener(this) }
    private val authApiRepository: AuthApiRepository by Di.inject()
    private val fenrofenCamerasInteractor: FenrofenCamerasInteractor by Di.inject()
    private val housesDownloader: HousesDownloader by Di.inject()
    /**
     * Registered for four local broadcast actions in registerBroadcastReceiver and unregistered in
     * onDestroy with this same instance.
     */
    private val receiver by lazy { MainActivityReceiver(this) }
    /**
     * Handed to the add-device sheet. It calls enableWifiOrGPSIfPossible with runWithPermission as
     * the follow-up, and runWithPermission requests fine location with AddDeviceCallbackAction as
     * its callback.
     */
    private val addDeviceCallback: () -> Unit = {
        enableWifiOrGPSIfPossible({ runWithPermission() })
    }
    /**
     * Built once per activity with the tablet flag from the application context. Its
     * createGetFragment indexes (0 favorites, 1 scenarios, 2 main, 3 notifications, 4 cameras, 5
     * statistics, 6 doors) feed showFragment, and its isCachedFragment decides whether a fragment
     * is hidden or removed.
     */
    private val screensPagerAdapter = MainScreensPagerAdapter(ValsavoApplication.context.isTablet())
    /**
     * Lazy, so it is built only when an intent carries SNEG_IDI on a phone.
     */
    private val snowShaker by lazy { SnowShaker(this) }

    /**
     * Inflated on first access, and onCreate hands its root to setContentView. Several child
     * bindings are nullable, so each access below goes through ?. and is skipped when the view is
     * absent.
     */
    val binding: ActivityMainBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * A single permission, fine location, spread into runWithPermissions.
     */
    val permissions: Array<String> by lazy { arrayOf(Manifest.permission.ACCESS_FINE_LOCATION) }

    /**
     * setupBottomNavigation runs before selectInitialTab, so the controller has its nav view and
     * listeners when the first tab is selected.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Removed so that later reads of this same intent no longer find the extra.
        intent.removeExtra(SHOW_STORIES)

        setContentView(binding.root)

        // With the listener cleared, the nav view gets no custom insets handling. The
        // notifications badge starts empty and the count flow below redraws it.
        binding.smartHomeMainBottomSheet?.navView?.setOnApplyWindowInsetsListener(null)
        binding.smartHomeMainBottomSheet?.navView?.removeBadge(R.id.navigation_notifications)

        // Launched in a coroutine because initBottomTiles suspends while it reads the active
        // house.
        lifecycleScope.launch { initBottomTiles() }
        // Registered with this activity as lifecycle owner, so the dispatcher uses this callback
        // only while the activity is at least started and drops it on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        showIntentSnackbar()
        registerBroadcastReceiver()
        setupExitSharedElementCallback()
        checkAppUpdate()
        // Called again on every resume.
        Navigator.attachActivity(this)

        setupBottomNavigation()
        handleHouseIntent(intent)

        // A tablet's screen made anew gets its section back from onRestoreInstanceState alone, and a
        // new one from the panel's replay unless its intent names a tab; a phone's screen made anew
        // reopens the tab it showed, not the launch intent's tab again.
        if (savedInstanceState == null || !isTablet) selectInitialTab(fromIntent = savedInstanceState == null)
        listenHouseChanges()
        subscribeSmsNotification()
        handleRcp04Update()
        handleLocalCallIfNeed()

        // If loading the library or calling its method throws, runCatching swallows the error and
        // startup continues.
        runCatching {
            System.loadLibrary("disable_fdscan")
            disableFdscan()
        }

        // Collected only while the activity is at least STARTED, and collection stops below that
        // state.
        presenter.getNotificationsCountFlow()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { count ->
                lastCount = count
                updateNotificationsBadge(count)
            }

        // Both jobs run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { HMSMessagingUtils.startHuaweiMessaging(this@MainActivity) }
        lifecycleScope.launch { NotificationReceiver.setupAlarmNewYear(this@MainActivity, false) }

        // Only phones react to SNEG_IDI here; onNewIntent applies the same check to later intents.
        if (intent?.getBooleanExtra(SNEG_IDI, false) == true && !isTablet) {
            snowShaker.onShakeDetected()
        }
    }

    /**
     * Native method that the disable_fdscan library provides once loaded in onCreate; the returned
     * string is not used.
     */
    private external fun disableFdscan(): String

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen always closes the soft keyboard.
        AndroidUtils.hideInputMethod(this)
    }

    override fun onResume() {
        super.onResume()
        Navigator.attachActivity(this)
        // Pairs with unbind in onPause, so the presenter gets a fresh bind on each resume.
        presenter.bind(this)
        // The empty lambda discards whatever the callback delivers.
        fenrofenCamerasInteractor.getDevicesCallback { }
        // Cloud cameras are fetched only when the cloud session is authorized; the cloud
        // cameras are read from the server by the houses downloader's camera sync.
        if (authApiRepository.isCloudAuthorized()) {
            lifecycleScope.launch {
                housesDownloader.iotCamerasSync()
            }
        }
        // Companion flag shared by every instance: true on resume and false on pause.
        isActive = true
    }

    private fun handleLocalCallIfNeed() {
        // On each resume, with local calls on and the local IP changed since it was stored, local
        // calls are turned off and the alert appears.
        lifecycleScope.launch { repeatLocalCallCheck(Lifecycle.State.RESUMED, this@MainActivity) }
    }

    /**
     * OK and every dismissal both store the current local IP as the last one for local calls and
     * then restart the app through triggerRebirth.
     */
    internal fun showLocalCallChangeIpAlert() {
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setTitle(getString(StringsR.string.common_achtung))
            .setMessage(getString(StringsR.string.local_call_ip_alert, RCPExec.localIp))
            .setPositiveButton(StringsR.string.common_ok) { di, _ ->
                BaresipSettings.last_ip_for_local_call = RCPExec.localIp
                ValsavoApplication.triggerRebirth(this@MainActivity)
                di.dismiss()
            }
            .setOnDismissListener { di ->
                BaresipSettings.last_ip_for_local_call = RCPExec.localIp
                ValsavoApplication.triggerRebirth(this@MainActivity)
                di.dismiss()
            }
            .setCancelable(true)
            .create()
            .show()
    }

    private fun handleRcp04Update() {
        lifecycleScope.launch { }
    }

    private fun subscribeSmsNotification() {
        // Stores the SMS notification number of each house that becomes active (split parts
        // subscribeSmsNotificationLifecycle and smsNotificationBlock).
        lifecycleScope.launch {
            subscribeSmsNotificationLifecycle(Lifecycle.State.STARTED, this@MainActivity)
        }.invokeOnCompletion(SmsNotificationErrorHandler())
    }

    /**
     * Posted to the main handler, so it may be called from any thread. Tablets draw the badge
     * through updateTabletNotificationBadge, phones through the bottom navigation controller.
     */
    override fun updateNotificationsBadge(count: Int) {
        ValsavoApplication.mainHandler.post {
            if (isTablet) {
                with(MainActivityTabletHandleCallback) { this@MainActivity.updateTabletNotificationBadge(count) }
            } else {
                BottomNavigationController.updateNotificationBadge(count)
            }
        }
    }

    private fun checkAppUpdate() {
        UpdateAppInteractor.checkForUpdate(this)
    }

    /**
     * The same "house" extra is read both as an int id and as a title string. A missing extra
     * gives -1 and an empty title, so nothing happens. An int 7 gives house 7 with an empty title,
     * and a string "Home" gives -1 with title "Home"; both switch house.
     */
    private fun handleHouseIntent(intent: Intent?) {
        if (intent == null) return

        // If the read throws, house becomes null and is passed to switchHouse as null.
        val house = runCatching { intent.getIntExtra("house", -1) }.getOrNull()
        val houseTitle = runCatching { intent.getStringExtra("house").orEmpty() }.getOrNull()

        if (house == -1 && houseTitle.isNullOrBlank()) return
        presenter.switchHouse(house, houseTitle)
    }

    private fun setupExitSharedElementCallback() {
        // When shared elements are mapped for an exit transition, the fullscreen window flag is
        // cleared.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>, sharedElements: Map<String, View>) {
                window.clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        })
    }

    /**
     * An intent without TAB_TO_OPEN keeps the controller's current position. A null intent gives a
     * null tab, and it falls to the main tab like any number outside 0 to 4, for example 7.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val tab = intent?.getIntExtra(TAB_TO_OPEN, BottomNavigationController.getPosition())
        val navigationElementId = when (tab) {
            0 -> R.id.navigation_favorites
            1 -> R.id.navigation_scenarios
            2 -> R.id.navigation_main
            3 -> R.id.navigation_notifications
            4 -> R.id.navigation_cameras
            else -> R.id.navigation_main
        }
        BottomNavigationController.selectTabByMenuItemId(navigationElementId)

        // Checked after the tab selection above, so a tips intent ends on favorites whatever tab
        // it named.
        if (intent?.getBooleanExtra("TIPS_TRIGGER_KEY", false) == true) {
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_favorites, false)
        }

        handleHouseIntent(intent)

        if (intent?.getBooleanExtra(SNEG_IDI, false) == true && !isTablet) {
            snowShaker.onShakeDetected()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
        popupWindow?.dismiss()
        isActive = false
    }

    /**
     * The controller is reached statically, so its listeners and attached nav view would still
     * point at this activity unless they are removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        BottomNavigationController.apply {
            removeListener(bottomSheetDialogSelector)
            removeCameraPageListener(cameraPageScreenSelector)
            onDetachBottomNavigation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Tablets save the companion's selectedSection, phones the controller's position, under
        // the TAB_TO_OPEN key of the state bundle.
        if (isTablet) outState.putInt(TAB_TO_OPEN, selectedSection)
        else outState.putInt(TAB_TO_OPEN, BottomNavigationController.getPosition())
    }

    /**
     * Android calls this only when saved state exists, after onStart. It calls tabLastSectionClick
     * on phones as well as on tablets.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        with(MainActivityTabletHandleCallback) { this@MainActivity.tabLastSectionClick() }
    }

    private fun setupBottomNavigation() {
        BottomNavigationController.apply {
            addCameraPageListener(cameraPageScreenSelector)
            // Skipped when the nav view is absent, and then the controller gets no view to attach.
            binding.smartHomeMainBottomSheet?.navView?.let { onAttachBottomNavigation(it) }
            // Added after the attach, whose restored tab would open its page over the section that
            // a tablet's screen made anew restores; selectInitialTab opens the page.
            addListener(bottomSheetDialogSelector)
        }
    }

    private fun runWithPermission() = runWithPermissions(*permissions, callback = AddDeviceCallbackAction(this))

    /**
     * Builds the horizontal tile list for the active house. Each active-house change calls it
     * again, and each call installs a new adapter whose click handler captures the house read at
     * the start of that call.
     */
    private suspend fun initBottomTiles() {
        val house = getHouseManager().requireActiveHouse()
        // Tablets use width / 5.4, so a 1080px-wide screen gives 200px tiles. Phones fit two tiles
        // across: with densityDpi 480, dp is 3, padding 60px and margin 33px, so a 1080px width
        // gives (1080 - 60) / 2 - 33 = 477px.
        val tileWith =
            if (this.isTablet)
                (resources.displayMetrics.widthPixels / 5.4).toInt()
            else
                resources.displayMetrics.run {
                    val dp = densityDpi / 160f
                    val padding = 20f * dp
                    val marginBetween = dp * 11f
                    ((widthPixels - padding) / 2 - marginBetween).toInt()
                }

        val adapter = ListDelegationAdapter(
            MainActivity.bottomTileAdapterDelegate(tileWith) {
                BottomTileClickListener(this, house).invoke(it)
            }
        )
        binding.smartHomeMainBottomSheet?.bottomSheetRv?.adapter = adapter
        binding.smartHomeMainBottomSheet?.bottomSheetRv?.layoutManager =
            WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Two tiles, consumption first and electric second.
        adapter.items = listOf(
            UIBottomSheetTile.consumptionBottomTile(),
            UIBottomSheetTile.electricBottomTile(),
        )
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs while the activity is at least CREATED, which ends on destroy. Every emission,
     * including the first, runs the onEach block, because drop(1) comes after it and nothing
     * collects downstream. An exception is logged by catch, and collection then ends, so later
     * house changes are not handled.
     */
    private fun listenHouseChanges() {
        getHouseManager().activeHouseChanges()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                // First, before the waits below: set after them, it undid the page that the cameras
                // tab had just chosen for the new house.
                BottomNavigationController.selectCameraPageTab(-1)
                initBottomTiles()
                with(MainActivityTabletHandleCallback) { this@MainActivity.resetToolbarMenu() }
                if (isTablet) {
                    with(MainActivityTabletHandleCallback) { this@MainActivity.resetToolbar() }
                }
                // Limited-access houses lose the tablet toolbar's plus button. On phones,
                // displayPopupWindow reacts to the same check by picking the guest popup layout.
                if (getHouseManager().requireActiveHouse().hasLimitedAccess()) {
                    binding.mainTabletToolbar?.btnPlus?.visibility = View.GONE
                } else {
                    binding.mainTabletToolbar?.btnPlus?.visibility = View.VISIBLE
                }
            }
            .drop(1)
            .catch { throwable -> Timber.e(throwable) }
            .launchIn(lifecycleScope)
    }

    /**
     * fromIntent is true only when onCreate had no saved state. The favorites flag is checked
     * before the tips flag, and either one returns before any numbered tab is used. A fresh intent
     * with tab 3 selects notifications, and numbers outside 0 to 4 fall to main.
     */
    private fun selectInitialTab(fromIntent: Boolean) {

        if (intent != null && fromIntent) {
            if (intent.getBooleanExtra(FAVORITE_TAB_OPEN, false)) {
                BottomNavigationController.selectTabByMenuItemId(R.id.navigation_favorites)
                with(MainActivityTabletHandleCallback) { this@MainActivity.goToFavoritesScreenTablet() }
                return
            }

            if (intent.getBooleanExtra("TIPS_TRIGGER_KEY", false)) {
                BottomNavigationController.selectTabByMenuItemId(R.id.navigation_favorites, false)
                return
            }
        }

        // Without an explicit tab a tablet selects nothing: the panel replays its remembered
        // section. On a phone, without one or on a screen made anew (fromIntent false), the last
        // position held by the controller is restored.
        if (isTablet && tabToOpen == null) return
        val tab = tabToOpen?.takeIf { fromIntent } ?: BottomNavigationController.getPosition()

        val navigationElementId = when (tab) {
            0 -> R.id.navigation_favorites
            1 -> R.id.navigation_scenarios
            2 -> R.id.navigation_main
            3 -> R.id.navigation_notifications
            4 -> R.id.navigation_cameras
            else -> R.id.navigation_main
        }

        BottomNavigationController.selectTabByMenuItemId(navigationElementId)
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through it inside this app
     * reach the receiver. The filter holds the four actions named here.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter("com.valsavo.client.action.THEME_CHANGE").apply {
            addAction("com.valsavo.client.action.LOCATE_CHANGE")
            addAction("com.valsavo.client.action.TOKEN_REFRESH_FAILED")
            addAction("com.valsavo.client.action.CAMERA_DEFENCE_ERROR")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    /**
     * On phones the flag follows the selected bottom item. Any other item, or a missing nav view,
     * gives 1.
     */
    private fun openEntitiesSorting() {
        if (isTablet) {
            with(MainActivityTabletHandleCallback) { this@MainActivity.openElementsOrderEditTablet() }
        } else {
            val intent = Intent(this, EntitiesSortingActivity::class.java)
            // Проброс флага: 0=Избранное, 1=Устройства, 2=Камеры
            val flag = when (binding.smartHomeMainBottomSheet?.navView?.selectedItemId) {
                R.id.navigation_favorites -> 0
                R.id.navigation_main -> 1
                R.id.navigation_cameras -> 2
                else -> 1
            }
            intent.putExtra("entities_sorting_tab_key", flag)
            startActivity(intent)
        }
    }

    override fun updateHouseTitle(title: String) {
        binding.houseTitle?.text = title
        // Captured on the first call, before any shrink, so later calls return to the layout size
        // and not to 20sp. It stays null if the title view is absent.
        val defaultSize = houseTitleDefaultSize ?: binding.houseTitle?.textSize?.also { houseTitleDefaultSize = it }
        // Titles longer than 25 characters drop to 20sp. For example, a 26-character title
        // shrinks. Shorter titles get the layout's original size back.
        if (title.length > 25) {
            binding.houseTitle?.textSize = 20f
        } else if (defaultSize != null) {
            // getTextSize returns pixels, hence COMPLEX_UNIT_PX here, while the 20f above is set
            // in sp through the textSize property.
            binding.houseTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun deviceAdd() {
        lifecycleScope.launch {
            AddBottomSheetDialog(addDeviceCallback)
                .show(supportFragmentManager, "AddBottomSheetDialog")
        }
    }

    override fun openSendNewDeviceLogs(sharingIntent: Intent) {
        startActivity(Intent.createChooser(sharingIntent, "share file with"))
    }

    override fun showNeedAuthorization() {
        // NEW_TASK with CLEAR_TASK empties the task before the auth screen starts, so back from it
        // cannot return to this activity.
        Intent(this, AuthActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            .also { startActivity(it) }
    }

    override fun startCreatingNewHouse() {
        startActivity(Intent(this, AddHouseActivity::class.java))
    }

    /**
     * Clears the task like showNeedAuthorization and passes firstHouseKey as true.
     */
    override fun startCreatingFirstHouse() {
        startActivity(
            Intent(this, AddHouseActivity::class.java).putExtra("firstHouseKey", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun startAddApartment() {
        startActivity(Intent(this, AddApartmentOverviewActivity::class.java))
    }

    /**
     * Owners see the delete warning and other users the guest-exit warning. Both confirm through
     * presenter.deleteHouse after the dialog is dismissed.
     */
    override fun showDeleteHouseDialog(house: House) {
        val isOwner = house.isOwner()
        val title = if (isOwner) StringsR.string.home_setting_del else StringsR.string.home_setting_del
        val message = if (isOwner) StringsR.string.home_setting_del_alert else StringsR.string.home_setting_guest_exit_alert

        val deleteHouseDialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringsR.string.common_ok) { di, _ ->
                di.dismiss()
                presenter.deleteHouse(house)
                Timber.d("Delete house: ${house.name} ${house.houseIdV5}")
            }
            .setNegativeButton(StringsR.string.common_cancel, null)
            .create()
        deleteHouseDialog.show()
    }

    override fun showWrongPassDialog(house: House) {
        val dialogBinding = DialogWifiConnectBinding.bind(View.inflate(this, R.layout.dialog_wifi_connect, null))
        val tvMessage = dialogBinding.tvMessage
        val password = dialogBinding.password
        val passwordCheckBox = dialogBinding.passwordCheckBox
        tvMessage.setText(StringsR.string.enter_pin_code)
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The checkbox switches the field between hidden and visible password input, then moves
        // the cursor to the end of the text.
        passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            password.inputType = if (isChecked) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            password.setSelection(password.length())
        }
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setTitle(StringsR.string.incorrect_password)
            .setView(dialogBinding.root)
            .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                lifecycleScope.launch {
                    presenter.updateHousePassword(house, password.text.toString())
                }
            }
            .setNegativeButton(StringsR.string.remove) { _, _ ->
                lifecycleScope.launch {
                    presenter.deleteHouse(house)
                }
            }
            .create()
            .show()
    }

    override fun showNotSyncedFacesDialog() {
        with(FaceActivity) { this@MainActivity.faceIdMigrationDialog() }
    }

    override fun enterByInvite() {
        startActivity(
            Intent(this, SharingActivity::class.java).apply {
                action = "scanQrCode"
            }
        )
    }

    /**
     * Each goTo method shows the adapter's fragment at the index listed for the adapter. Only the
     * five bottom tabs (0 to 4) log the screen to analytics; doors (6) and statistics (5) are not
     * logged.
     */
    fun goToMainDeviceScreen() {
        FirebaseAnalytics.logEnterScreen(2)
        val fragment = screensPagerAdapter.createGetFragment(2)
        showFragment(fragment)
    }

    fun goToFavoritesScreen() {
        FirebaseAnalytics.logEnterScreen(0)
        showFragment(screensPagerAdapter.createGetFragment(0))
    }

    fun goToScenariosScreen() {
        FirebaseAnalytics.logEnterScreen(1)
        showFragment(screensPagerAdapter.createGetFragment(1))
    }

    fun goToNotificationsScreen() {
        FirebaseAnalytics.logEnterScreen(3)
        showFragment(screensPagerAdapter.createGetFragment(3))
    }

    fun goToCamerasScreen() {
        FirebaseAnalytics.logEnterScreen(4)
        showFragment(screensPagerAdapter.createGetFragment(4))
    }

    fun goToDoorsScreen() {
        showFragment(screensPagerAdapter.createGetFragment(6))
    }

    fun goToStatisticsScreen() {
        showFragment(screensPagerAdapter.createGetFragment(5))
    }

    private fun isSavedOldInstanceState(): Boolean = supportFragmentManager.isStateSaved

    /**
     * Once state is saved, commitAllowingStateLoss is used instead of commit, so a tab switch
     * after onSaveInstanceState does not throw IllegalStateException; that change may then be
     * missing from the restored state.
     */
    fun FragmentTransaction.commitTransaction() {
        if (isSavedOldInstanceState()) commitAllowingStateLoss() else commit()
    }

    /**
     * Resets the toolbar, then uses one transaction to show or add the target, drop a visible
     * sorting root fragment, and hide or remove every other fragment. runOnCommit fires when the
     * transaction is applied.
     */
    private fun showFragment(fragment: Fragment, runOnCommit: (() -> Unit)? = null) {
        with(MainActivityTabletHandleCallback) { this@MainActivity.resetToolbar() }
        // last throws NoSuchElementException when no visible sorting root fragment exists, and
        // runCatching turns that into null.
        val fragmentToDelete: Fragment? = runCatching {
            supportFragmentManager.fragments.last { it is EntitiesSortingRootFragment && it.isVisible }
        }.getOrNull()

        supportFragmentManager.beginTransaction()
            .apply {
                // Добавляем в контейнер если фрагмент ещё не был добавлен,
                // иначе - показываем добавленный ранее фрагмент
                if (fragment.isAdded) {
                    show(fragment)
                } else {
                    add(R.id.contentFrame, fragment)
                }

                // Если вложенный рут-фрагмент был отображён - удаляем его
                fragmentToDelete?.let { rootFragment ->
                    remove(rootFragment)
                }

                // Проходим по всем добавленным фрагментам и если какой-либо из них является
                // кэшированным - скрываем его
                supportFragmentManager.fragments.forEach { addedFragment ->
                    if (addedFragment != fragment &&
                        (addedFragment.isAdded || addedFragment.id == R.id.contentFrame)
                    ) {
                        // Cached screens are hidden rather than removed, so their fragment and
                        // state survive tab switches. Pages that Android restored into the content
                        // frame for a screen made anew are not in this cache: they are removed,
                        // even before they are attached (a section replayed inside onCreate).
                        if (screensPagerAdapter.isCachedFragment(addedFragment)) {
                            hide(addedFragment)
                        } else if (addedFragment.id == R.id.contentFrame) {
                            remove(addedFragment)
                        }
                    }
                }
            }
            .runOnCommit { runOnCommit?.invoke() }
            .commitTransaction()

        // Applies the transaction at once unless the activity is finishing, so the new fragment is
        // in place when showFragment returns.
        if (!isFinishing) supportFragmentManager.executePendingTransactions()
    }

    fun showAddDevice() {
        if (bottomSheetDialog != null) {
            return
        }
        deviceAdd()
    }

    private fun showIntentSnackbar() {
        // Read only in onCreate: a message in an intent that arrives through onNewIntent is not
        // shown.
        intent?.getStringExtra(SNACKBAR_MESSAGE_KEY)?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every call dismisses the previous popup and builds a new one. When the active house is null,
     * the full layout is used, not the guest one.
     */
    fun displayPopupWindow() {
        runBlocking {
            popupWindow?.dismiss()
            val house = getHouseManager().getActiveHouse()
            val view = if (house != null && house.hasLimitedAccess()) {
                layoutInflater.inflate(R.layout.devices_popup_menu_guest_no_ic, null)
            } else {
                layoutInflater.inflate(R.layout.devices_popup_menu_no_ic, null)
            }
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            view.findViewById<LinearLayout>(R.id.settings_project)?.setOnClickListener {
                startActivity(Intent(this@MainActivity, HouseSettingsActivity::class.java))
                popupWindow?.dismiss()
            }
            view.findViewById<LinearLayout>(R.id.elements_edit)?.setOnClickListener {
                openEntitiesSorting()
                popupWindow?.dismiss()
            }

            // The last visible settings row loses its divider and gets wider padding
            if (with(MainActivityTabletHandleCallback) { this@MainActivity.showTabletSystemSettingsDialog(view) }) {
                view.findViewById<View>(R.id.android_settings_divider).visibility = View.GONE
                val androidSettings = view.findViewById<View>(R.id.android_settings)
                // Both branches give the last row spacing_lg top and bottom and spacing_xxl start
                // and end padding.
                val top = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_lg) }
                val bottom = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_lg) }
                val start = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_xxl) }
                val end = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_xxl) }
                androidSettings.setPaddingRelative(start, top, end, bottom)
            } else {
                view.findViewById<View>(R.id.app_settings_divider).visibility = View.GONE
                val appSettingsRow = view.findViewById<View>(R.id.app_settings)
                val top = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_lg) }
                val bottom = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_lg) }
                val start = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_xxl) }
                val end = with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_xxl) }
                appSettingsRow.setPaddingRelative(start, top, end, bottom)
            }

            val appSettings = view.findViewById<LinearLayout>(R.id.app_settings)
            appSettings.setOnClickListener {
                startActivity(Intent(this@MainActivity, AppSettingsActivity::class.java))
                popupWindow?.dismiss()
            }
            // In demo mode the app settings row is hidden after its listener is set.
            if (HouseManager.DEMO) {
                appSettings.visibility = View.GONE
            }

            popupWindow?.contentView = view
            popupWindow?.elevation = 10f
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true

            // Tablets anchor to the plus button, shifted left by quadruple_padding. Phones anchor
            // to the demoClose2 toolbar with a y offset of minus its height, so a 168px toolbar
            // gives -168 and the popup's top meets the toolbar's top.
            if (isTablet) {
                popupWindow?.showAsDropDown(
                    binding.mainTabletToolbar?.btnPlus,
                    -with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.quadruple_padding) },
                    0
                )
            } else {
                popupWindow?.showAsDropDown(
                    binding.demoClose2?.toolbar,
                    with(AndroidUtils) { this@MainActivity.px(ThemeR.dimen.spacing_xxl) },
                    -(binding.demoClose2?.toolbar?.height ?: 0)
                )
                popupWindow?.showAtLocation(view, Gravity.START, 0, 0)
            }
        }
    }

    /**
     * In demo mode back opens the demo enter dialog and never exits. Otherwise the first press
     * sets exiting and shows a toast, and a press while exiting is still true finishes this
     * activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (HouseManager.DEMO) {
                lifecycleScope.launch { com.valsavo.client.modules.demo.demoEnterDialog(this@MainActivity) }
            } else {
                if (exiting) finish() else {
                    exiting = true
                    Toast.makeText(
                        this@MainActivity,
                        getString(StringsR.string.notification_exiting_app),
                        Toast.LENGTH_SHORT
                    ).show()
                    lifecycleScope.launch {
                        // A second back press within this window closes the app
                        delay(2000)
                        exiting = false
                    }
                }
            }
        }
    }

    override fun showInternetUnavailableDialog() {
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setTitle(StringsR.string.no_internet)
            .setMessage(StringsR.string.management_is_available_from_the_local_network)
            .setPositiveButton(StringsR.string.common_ok, null)
            .create().show()
    }

    /**
     * Returns the same instance registered in onCreate.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    /**
     * Empty body, so setTitle(int) calls on this activity change nothing.
     */
    override fun setTitle(titleId: Int) {}

    /**
     * Both overloads post the toast through lifecycleScope, so it is shown on the main thread and
     * dropped if the scope is already cancelled.
     */
    fun showSnackbar(resId: Int): Job = lifecycleScope.launch {
        Toast.makeText(this@MainActivity, resId, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(text: String): Job = lifecycleScope.launch {
        Toast.makeText(this@MainActivity, text, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showErrorToast(resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }

    companion object {

        var isActive = true

        /**
         * The tablet section that onSaveInstanceState saves, starting at 1. It lives in the
         * companion, so it outlasts recreation while the process lives.
         */
        var selectedSection: Int = 1
        const val FAVORITE_TAB_OPEN = "FAVORITE_TAB_OPEN"
        const val TAB_TO_OPEN = "TAB_TO_OPEN"
        const val SHOW_STORIES = "SHOW_STORIES"
        const val ADD_INTERNAL_CONTROLLER_KEY = "ADD_INTERNAL_CONTROLLER_KEY"
        const val SNACKBAR_MESSAGE_KEY = "snackbarMessageKey"
        const val SNEG_IDI = "SNEG_IDI"

        /**
         * Builds the view-binding delegate for UIBottomSheetTile items in a UIListItem list.
         * BottomTileHolderBinder receives the click callback and the tile width that
         * initBottomTiles computes.
         */
        fun bottomTileAdapterDelegate(
            itemWith: Int,
            clickCallback: (UIBottomSheetTile) -> Unit
        ): AdapterDelegate<List<UIListItem>> =
            adapterDelegateViewBinding<UIBottomSheetTile, UIListItem, ItemBottomTileBinding>(
                BottomTileBindingFactory,
                BottomTileViewTypeMatcher(),
                BottomTileInflaterFactory,
                BottomTileHolderBinder(clickCallback, itemWith)
            )
    }
}
