/*
 * Runs as an activity lifecycle callback that reacts only when a MainActivity is created, and then
 * sets up the tablet UI: the toolbar menu, the left navigation section buttons, the clock widget,
 * the notification badge and the grid/list toggles. Section clicks share two pieces of state: the
 * process-wide MainActivity.selectedSection index (0 to 6), which tabLastSectionClick replays, and
 * selectedSectionRef, the view that is currently highlighted. Every highlight first calls
 * unselectAllElements and then colours one section. initToolbar suspends in resetToolbarMenu while
 * the house loads on the IO dispatcher. notificationBadge must be assigned before
 * updateTabletNotificationBadge runs.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.LeftNavigationButtonsBinding
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.LayoutPositionPreferencesRepository
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingRootFragment
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import q.rorbin.badgeview.QBadgeView

/**
 * As a singleton object, its fields (selected section reference, badge, injected repositories) are
 * shared by every MainActivity instance it handles.
 */
object MainActivityTabletHandleCallback : EmptyActivityLifecycleCallback() {

    /**
     * The injection is held as a Lazy, and the houseInteractor getter below reads .value, so the
     * dependency is resolved on first access and not when the object is created.
     */
    private val houseInteractorLazy = Di.inject<HouseInteractor>()
    internal val houseInteractor: HouseInteractor
        get() = houseInteractorLazy.value

    /**
     * lateinit: updateTabletNotificationBadge reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationBadge: QBadgeView

    private var isToolbarInitialized = false
    /**
     * Holds the highlighted section view weakly so a destroyed activity's view tree is not kept
     * alive. It is null before the first section click and after styleOrderEditToolbar, which lets
     * the next click on any section pass the inequality check and highlight again.
     */
    private var selectedSectionRef: WeakReference<View>? = null

    private val layoutPositionRepositoryLazy = Di.inject<LayoutPositionPreferencesRepository>()
    internal val layoutPositionPreferencesRepository: LayoutPositionPreferencesRepository
        get() = layoutPositionRepositoryLazy.value
    /**
     * Every toolbar step is null-safe on demoClose2, so layouts without that include skip them.
     * Because resetToolbarMenu suspends on IO, the menu-item and navigation listeners are attached
     * only after the menu has been rebuilt.
     */
    internal suspend fun initToolbar(activity: MainActivity) {
        isToolbarInitialized = false
        activity.binding.demoClose2?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_new_design_settings)
        }

        activity.binding.demoClose2?.demoClose?.setOnClickListener {
            onDemoCloseClick(activity, it)
        }

        activity.resetToolbarMenu()

        activity.binding.demoClose2?.toolbar?.setOnMenuItemClickListener { menuItem ->
            onToolbarMenuItemClick(activity, menuItem)
        }

        activity.binding.demoClose2?.toolbar?.hideOverflowMenu()
        activity.binding.demoClose2?.toolbar?.setNavigationOnClickListener { view ->
            onToolbarNavigationClick(activity, view)
        }
    }

    private fun onDemoCloseClick(activity: MainActivity, view : View) {
        // Hiding the button first stops it from taking a second tap while stopDemoOnBack runs in
        // its coroutine.
        view.isInvisible = true
        activity.lifecycleScope.launch {
            activity.stopDemoOnBack()
        }
    }

    /**
     * Returning true marks the item as consumed; any other item id returns false and is left to
     * the toolbar's default handling.
     */
    private fun onToolbarMenuItemClick(activity: MainActivity, menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.add_devices -> {
                activity.showAddDevice()
                true
            }
            R.id.list_position -> {
                // The save runs in its own coroutine and the screen switch in another, and the two
                // are not ordered relative to each other.
                activity.lifecycleScope.launch {
                    activity.saveLayoutPositions()
                }
                // The list item sends isColumSpan = true and the grid item sends false; true shows
                // the grid item and hides the list item.
                changeGridCameraScreen(activity, isColumSpan = true, isInit = false)
                true
            }
            R.id.grid_position -> {
                activity.lifecycleScope.launch {
                    activity.resetLayoutPositions()
                }
                changeGridCameraScreen(activity, isColumSpan = false, isInit = false)
                true
            }
            else -> {
                false
            }
        }
    }

    private fun onToolbarNavigationClick(activity: MainActivity, view: View) {
        activity.displayPopupWindow()
    }

    /**
     * Runs from runOnCommit after the sorting fragment replaces the content. It clears all section
     * highlights and the stored reference, flattens the toolbar, and replaces the house title
     * text, drawables and click handler.
     */
    private fun styleOrderEditToolbar(activity: MainActivity) {
        with(activity) {
            unselectAllElements()
            selectedSectionRef = null
            binding.mainTabletToolbar?.tabletToolbarContainer?.elevation = 0f
            binding.mainTabletToolbar?.tabletToolbarContainer?.background =
                ContextCompat.getDrawable(context, R.drawable.tablet_toolbar_solid)
            binding.houseTitle?.apply {
                text = getString(com.valsavo.client.strings.R.string.elements_order_control_title)
                setCompoundDrawablesRelative(null, null, null, null)
                setOnClickListener { view -> onHouseTitleClick(view) }
            }
        }
    }

    // The house title is not clickable while the order is being edited
    private fun onHouseTitleClick(view: View) {
    }

    /**
     * Left panel
     */
    internal fun initLeftNavigationButtons(activity: MainActivity) {
        // Phones return early, because binding the left navigation needs the tablet layout (see
        // findNotificationLayout).
        if (activity.isTablet.not()) {
            return
        }
        val binding = LeftNavigationButtonsBinding.bind(activity.binding.root)
    }

    internal fun subscribeIntercom(activity: MainActivity) {
        if (activity.isTablet.not()) {
            return
        }

        // repeatOnLifecycle(CREATED) starts subscribeIntercomFlows once the activity reaches
        // CREATED and cancels it when the activity is destroyed. The completion handler runs when
        // the launched job ends, including on cancellation.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                activity.subscribeIntercomFlows()
            }
        }.invokeOnCompletion(subscribeIntercomErrorHandler)
    }

    internal fun subscribeUpdateCurrentTime(activity: MainActivity) {
        // The formatters are built once per subscription and reused on every tick. Day of month
        // and both time patterns use the US locale, while the month and weekday names follow the
        // device locale. Both the 24-hour and 12-hour formatters are passed, and
        // updateCurrentTimeDisplay chooses between them.
        val formatterDayMonth = DateTimeFormatter.ofPattern("dd", Locale.US)
        val formatterMonth = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())
        val formatterTime = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
        val formatterTimeNY = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
        val formatterDayOfWeek = DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())

        // Ticks every 30 seconds, and distinctUntilChanged drops ticks whose hour and minute match
        // the previous one. For example, ticks at 10:15:05 and 10:15:35 cause one update and
        // 10:16:05 causes the next, so the display can trail a minute change by up to one tick.
        tickerFlow(30.toDuration(DurationUnit.SECONDS)).map {
            LocalDateTime.now()
        }.distinctUntilChanged { old, new -> old.hour == new.hour && old.minute == new.minute }
            .onEach {
                activity.updateCurrentTimeDisplay(
                    it,
                    formatterTimeNY,
                    formatterTime,
                    formatterDayOfWeek,
                    formatterDayMonth,
                    formatterMonth
                )
            }
            .catch {
                logCurrentTimeError(it)
            }
            .launchIn(activity.lifecycleScope)
        activity.binding.leftNavigation?.widgetTime?.widgetTime?.clickWithDebounce {
            onTimeWidgetClick(activity)
        }
    }

    private fun findNotificationLayout(activity: MainActivity): FrameLayout {
        // Precondition: this needs the tablet layout. Without the left navigation buttons, bind
        // throws NullPointerException.
        return LeftNavigationButtonsBinding.bind(activity.binding.root).sectionEventsFl
    }

    private fun onTimeWidgetClick(activity: MainActivity) {
    }

    /**
     * Returns the launched Job; the callers in this object ignore it.
     */
    private fun changeGridCameraScreen(
        activity: MainActivity,
        isColumSpan: Boolean,
        isInit: Boolean
    ) = activity.lifecycleScope.launch {
        // The split part switches the toolbar's grid and list items; the doors and camera
        // screens follow the layout preferences saved by the click.
        activity.changeGridCameraScreen(isInit = isInit, isColumSpan = isColumSpan)
    }

    internal fun handleTabletDesign(activity: MainActivity) {
        if (activity.isTablet.not()) {
            return
        }
        // One binding instance is created here and captured by every section listener below.
        val binding = LeftNavigationButtonsBinding.bind(activity.binding.root)
        activity.binding.mainTabletToolbar?.btnSetting?.clickWithDebounce {
            activity.displayPopupWindow()
        }
        activity.binding.mainTabletToolbar?.btnPlus?.clickWithDebounce {
            activity.showAddDevice()
        }
        // Favourites goes through goToFavoritesScreenTablet, which binds its own copy and applies
        // the same highlight logic.
        binding.sectionFave.setOnClickListener {
            onFavesSectionClick(activity, it)
        }


        binding.sectionDevices.setOnClickListener {
            onDevicesSectionClick(activity, binding, it)
        }
        binding.sectionCameras.setOnClickListener {
            onCamerasSectionClick(activity, binding, it)

        }
        binding.sectionDoors.setOnClickListener {
            onDoorsSectionClick(activity, binding, it)
        }
        binding.sectionScenario.setOnClickListener {
            onScenarioSectionClick(activity, binding, it)
        }
        binding.sectionEvents.setOnClickListener {
            onEventsSectionClick(activity, binding, it)
        }
        binding.sectionStatistics.setOnClickListener {
            onStatisticsSectionClick(activity, binding, it)
        }
    }

    private fun onFavesSectionClick(activity: MainActivity, view: View) {
        activity.goToFavoritesScreenTablet()
    }

    /**
     * Same pattern as every section handler: the section index is always recorded, but
     * unhighlighting, navigating and colouring happen only when the tapped view differs from the
     * stored one, so a repeated tap on the active section does not navigate again. The indices 0
     * to 6 match tabLastSectionClick.
     */
    private fun onDevicesSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 1
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()
            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToMainDeviceScreen()

            // Loads the active icon; unselectAllElements loads the matching _disable variant.
            binding.sectionDevicesIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_smart_home_main,
                    activity.theme
                )
            )

            binding.sectionDevicesTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    private fun onCamerasSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 2
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()
            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToCamerasScreen()

            binding.sectionCamerasIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_smart_home_cameras,
                    activity.theme
                )
            )

            binding.sectionCamerasTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    private fun onDoorsSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 3
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()
            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToDoorsScreen()
            binding.sectionDoorsIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_smart_home_dooropen,
                    activity.theme
                )
            )

            binding.sectionDoorsTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    private fun onScenarioSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 4
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()
            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToScenariosScreen()

            binding.sectionScenarioIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_smart_home_scenarios,
                    activity.theme
                )
            )
            binding.sectionScenarioTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    private fun onEventsSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 5
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()

            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToNotificationsScreen()
            binding.sectionEventsIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_smart_home_notifications,
                    activity.theme
                )
            )

            binding.sectionEventsTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    private fun onStatisticsSectionClick(activity: MainActivity, binding: LeftNavigationButtonsBinding, view: View) {
        MainActivity.selectedSection = 6
        if (selectedSectionRef?.get() != view) {
            activity.unselectAllElements()

            view.setBackgroundColor(ThemeColorsRepository.backgroundColor(activity))
            activity.goToStatisticsScreen()

            binding.sectionStatisticsIv.load(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_statgray_primary,
                    activity.theme
                )
            )


            binding.sectionStatisticsTv.setTextColor(ThemeColorsRepository.primaryColor(activity))
        }
        selectedSectionRef = WeakReference(view)
    }

    /**
     * Section 2 (cameras) toggles the camera preference, and every other section toggles the doors
     * preference. The icon shows the new state: if cameras were in grid mode, the preference
     * becomes false and the list icon is shown, and the reverse if they were in list mode.
     */
    private fun onGridButtonClick(houseIdV5: String, activity: MainActivity, view: View) {
        val drawable = if (MainActivity.selectedSection == 2) {
            if (layoutPositionPreferencesRepository.isGridCameraScreen(houseIdV5)) {
                layoutPositionPreferencesRepository.setLayoutPositionCameraScreen(houseIdV5, false)
                ContextCompat.getDrawable(activity, R.drawable.ic_list_position_gray)
            } else {
                layoutPositionPreferencesRepository.setLayoutPositionCameraScreen(houseIdV5, true)
                ContextCompat.getDrawable(activity, R.drawable.ic_grid_position_gray)
            }
        } else {
            if (layoutPositionPreferencesRepository.isGridDoorsScreen(houseIdV5)) {
                layoutPositionPreferencesRepository.setLayoutPositionDoorsScreen(houseIdV5, false)
                ContextCompat.getDrawable(activity, R.drawable.ic_list_position_gray)
            } else {
                layoutPositionPreferencesRepository.setLayoutPositionDoorsScreen(houseIdV5, true)
                ContextCompat.getDrawable(activity, R.drawable.ic_grid_position_gray)
            }
        }
        activity.binding.mainTabletToolbar?.btnGrid?.load(drawable)
    }

    /**
     * Declared as a member extension, so callers need this object in scope. Each call creates a
     * new binding, but its fields point at the same views found under root, so comparing with
     * selectedSectionRef still matches the view stored by an earlier click.
     */
    fun MainActivity.goToFavoritesScreenTablet() {
        if (this.isTablet.not()) {
            return
        }
        val binding = LeftNavigationButtonsBinding.bind(this.binding.root)
        MainActivity.selectedSection = 0
        if (selectedSectionRef?.get() != binding.sectionFave) {
            unselectAllElements()
            binding.sectionFave.setBackgroundColor(ThemeColorsRepository.backgroundColor(this))
            this.goToFavoritesScreen()

            binding.sectionFaveImg.load(
                ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.ic_smart_home_favorites,
                    this.theme
                )
            )

            binding.sectionFaveTv.setTextColor(ThemeColorsRepository.primaryColor(this))
        }
        selectedSectionRef = WeakReference(binding.sectionFave)
    }

    /**
     * Replaces the grid button listener each call; the captured houseIdV5 stays fixed until this
     * is called again.
     */
    fun MainActivity.handleTabletGridChanged(houseIdV5: String) {
        binding.mainTabletToolbar?.btnGrid?.setOnClickListener {
            onGridButtonClick(houseIdV5, this@handleTabletGridChanged, it)
        }
    }

    /**
     * Only MainActivity is handled. The steps (OnActivityCreatedTablet) run in order in one
     * coroutine because initToolbar suspends on the house load.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // The launch is not awaited, so this callback returns before the creation steps finish.
        if (activity is MainActivity) {
            activity.lifecycleScope.launch {
                OnActivityCreatedTablet.onActivityCreated(activity)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (activity is MainActivity) {
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (activity is MainActivity) {
        }
    }

    fun MainActivity.openElementsOrderEditTablet() {
        if (this.isTablet.not()) {
            return
        }
        val binding = LeftNavigationButtonsBinding.bind(this.binding.root)
        // Passing true also covers nested child fragments. A new callback is registered on every
        // call.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            ElementsOrderEditLifecycleCallback(this),
            true
        )

        supportFragmentManager.beginTransaction()
                .runOnCommit {
                    styleOrderEditToolbar(this)
                }
                .replace(
                    R.id.contentFrame,
                    EntitiesSortingRootFragment.newInstance(
                        true,
                        when (selectedSectionRef?.get()) {
                            binding.sectionDevices -> 1
                            binding.sectionCameras -> 2
                            binding.sectionFave -> 0
                            else -> 1
                        }
                    )
                )
            .commitTransaction()
    }

    fun MainActivity.resetToolbar() {
        lifecycleScope.launch {
            initToolbar(this@resetToolbar)
        }
    }

    /**
     * The menu is cleared first, so demo mode returns with an empty menu and without calling
     * emitCompleteInflate; a missing toolbar also returns without emitting.
     */
    suspend fun MainActivity.resetToolbarMenu() {
        val toolbar = binding.demoClose2?.toolbar ?: return
        toolbar.menu.clear()
        if (HouseManager.DEMO) {
            return
        }
        val house = withContext(dispatcherIO) {
            resetToolbarMenuHouse()
        }
        // Cleared again after the IO suspension, because the menu could have changed while the
        // house was loading.
        toolbar.menu.clear()
        val titleMenuId: Int
        // Uses the TAB_TO_OPEN extra, or the current bottom navigation position when the extra is
        // absent. A null intent makes the subject null, which falls to the else branch.
        when (intent?.getIntExtra("TAB_TO_OPEN", BottomNavigationController.getPosition())) {
            4 -> {
                toolbar.menu.clear()
                titleMenuId = R.menu.camera_screen_menu
                // Inside apply, this is the menu resource id, so the activity is referenced
                // explicitly as this@resetToolbarMenu.
                R.menu.camera_screen_menu.apply {
                    toolbar.inflateMenu(this)
                    house?.let {
                        // Camera page 0 reads the doors preference and page 1 the cameras
                        // preference; any other page falls back to doors.
                        val isColumnSpan = when (BottomNavigationController.cameraPagePosition) {
                            0 -> layoutPositionPreferencesRepository.isGridDoorsScreen(it.houseIdV5)
                            1 -> layoutPositionPreferencesRepository.isGridCameraScreen(it.houseIdV5)
                            else -> layoutPositionPreferencesRepository.isGridDoorsScreen(it.houseIdV5)
                        }
                        changeGridCameraScreen(this@resetToolbarMenu, isColumnSpan, isInit = true)
                    }
                }
            }

            else -> {
                // The action bar menu is inflated only for a loaded house without limited access;
                // otherwise 0 is emitted as the menu id.
                titleMenuId = if (house != null && !house.hasLimitedAccess()) {
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.actionbar_menu)
                    R.menu.actionbar_menu
                } else {
                    0
                }

            }
        }
        BottomNavigationController.emitCompleteInflate(titleMenuId)
    }

    /**
     * Replays a click on the recorded section through the listeners set in handleTabletDesign. If
     * that view is still highlighted, the handler only re-records the index. Values outside 0 to 6
     * do nothing.
     */
    fun MainActivity.tabLastSectionClick() {
        if (this.isTablet.not()) {
            return
        }
        val binding = LeftNavigationButtonsBinding.bind(this.binding.root)
        when (MainActivity.selectedSection) {
            0 -> binding.sectionFave.performClick()
            1 -> binding.sectionDevices.performClick()
            2 -> binding.sectionCameras.performClick()
            3 -> binding.sectionDoors.performClick()
            4 -> binding.sectionScenario.performClick()
            5 -> binding.sectionEvents.performClick()
            6 -> binding.sectionStatistics.performClick()
            else -> Unit
        }
    }

    /**
     * Resets every section to its inactive look: disabled icons, white text, and the theme's
     * selectableItemBackground. It does not clear selectedSectionRef; callers overwrite or clear
     * it themselves.
     */
    fun MainActivity.unselectAllElements() {
        if (this.isTablet.not()) {
            return
        }
        val binding = LeftNavigationButtonsBinding.bind(this.binding.root)
        binding.sectionStatisticsIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_statgray, theme)
        )
        binding.sectionEventsIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_smart_home_notifications_disable, theme)
        )
        binding.sectionScenarioIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_smart_home_scenarios_disable, theme)
        )
        binding.sectionDoorsIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_smart_home_dooropen_disable, theme)
        )
        binding.sectionCamerasIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_smart_home_cameras_disable, theme)
        )

        binding.sectionDevicesIv.load(
            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_smart_home_main_disable, theme)
        )

        binding.sectionFaveImg.load(
            ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.ic_smart_home_favorites_disable,
                this.theme
            )
        )

        listOf(
            binding.sectionStatisticsTv,
            binding.sectionEventsTv,
            binding.sectionScenarioTv,
            binding.sectionDoorsTv,
            binding.sectionCamerasTv,
            binding.sectionDevicesTv,
            binding.sectionFaveTv
        ).forEach {
            it?.setTextColor(ResourcesCompat.getColor(this.resources, android.R.color.white, this.theme))

        }
        // A single TypedValue is reused; every iteration resolves the same attribute into it and
        // applies its resourceId.
        val attribute = TypedValue()
        listOf(
            binding.sectionStatistics,
            binding.sectionEvents,
            binding.sectionScenario,
            binding.sectionDoors,
            binding.sectionCameras,
            binding.sectionDevices,
            binding.sectionFave
        ).forEach {
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                attribute,
                true
            )
            it.setBackgroundResource(attribute.resourceId)
        }
    }

    /**
     * The badge is re-bound to the events section on every call, and lastCount is recorded
     * whatever the count. A count of zero or less hides the badge without changing its number, so
     * for example 3 followed by 0 leaves a hidden badge that still holds 3.
     */
    fun MainActivity.updateTabletNotificationBadge(count : Int) {
        // Although lazy, this is always evaluated at bindTarget, so this method needs the tablet
        // layout.
        val notificationLayout by lazy { findNotificationLayout(this) }
        notificationBadge.isGone = count <= 0
        notificationBadge.setBadgeTextSize(11F, true)
        notificationBadge.bindTarget(notificationLayout)
        notificationBadge.setBadgeGravity(Gravity.END or Gravity.TOP)
        lastCount = count
        if (count > 0) {
            notificationBadge.setBadgeNumber(count)
        }
    }

    fun MainActivity.showTabletSystemSettingsDialog(layout : View): Boolean = false


}
