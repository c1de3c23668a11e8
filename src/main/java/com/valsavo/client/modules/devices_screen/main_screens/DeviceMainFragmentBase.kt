/*
 * Builds a grid RecyclerView around one diffing delegation adapter and routes every tile kind to
 * shared tap and long-press callbacks. On view creation it sets up the layout, creates the adapter
 * and starts two collectors on the view lifecycle: one turns the view state into list or
 * placeholder, and one runs while the view is started and feeds entity lists into the adapter.
 * After each list is applied, setupListItems handles room scrolling, and the list is cached on the
 * IO dispatcher. Taps run in coroutines that log failures and dispatch on the item's runtime type
 * to view-model calls or action classes. onDestroyView drops the popup and the adapter.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import org.koin.core.component.inject
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.base.devices.ui.changeFavorite
import com.valsavo.client.base.devices.ui.changeHide
import com.valsavo.client.base.devices.ui.changeName
import com.valsavo.client.base.devices.ui.changeNotificationEnable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.databinding.FragmentDevicesBinding
import com.valsavo.client.databinding.IntercomPopupMenuBinding
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.inewcam.CameraProxyGaozhiActivity
import com.valsavo.client.modules.cameras.inewcam.monitor.INewCamActivity
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.devices.deviceCameraDetailedAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceComplexControlAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceComplexSwitchAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceControlCenterAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceMeterAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceNonControllableAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceSwitchAdapterDelegate
import com.valsavo.client.modules.devices.initEmptyHolderAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithPreviewAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithoutPreviewDeviceAdapterDelegate
import com.valsavo.client.modules.devices.initManualScenarioAdapterDelegate
import com.valsavo.client.modules.devices.initYooseeIntercomAdapterDelegate
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchActivity
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.PowerStripControlScreen
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.ui.view.dialogs.ChangeNameDialog
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Common screen of the dashboard lists (all devices by room, favourites; phone and tablet). The
 * subclasses give the view model (and so the list mode) and the empty placeholder; this class
 * builds the adapter, collects the entities of the active house and routes the tile clicks to the
 * actions of this package.
 */
abstract class DeviceMainFragmentBase : Fragment(R.layout.fragment_devices) {

    /**
     * It is read in onCreate, before any view exists, so subclasses must provide it by then.
     */
    abstract val viewModel: DeviceMainViewModelBase

    val binding: FragmentDevicesBinding by viewBinding(CreateMethod.BIND)

    val houseManager: HouseManager by Di.inject()

    /**
     * Null before onViewCreated and after onDestroyView, which is why the helpers reach it through
     * safe calls.
     */
    var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null

    /**
     * At most one tile popup is kept here; opening a new one dismisses the old one.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * The view model records the room's collapsed flag; setupListItems later compares the first
     * and last rooms to decide on scrolling.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = { uiRoom, collapsed ->
        viewModel.setCollapsedRoomCondition(uiRoom, collapsed)
    }

    /**
     * A tap switches the device (the tile already holds the state after the tap) or opens its screen.
     */
    private val onItemClickCallback: (UIListItem, Boolean) -> Unit = { item, _ ->
        lifecycleScope.launch {
            // runCatching keeps an exception thrown by an action from leaving the launched
            // coroutine; it is logged instead.
            runCatching { onItemClick(item) }.onFailure { Timber.e(it) }
        }
    }

    private val onItemLongClickCallback: (UIListItem, View) -> Unit = { item, view ->
        lifecycleScope.launch {
            runCatching { onItemLongClick(item, view) }.onFailure { Timber.e(it) }
        }
    }

    /**
     * A when takes the first branch that matches, so the order decides. For switches, a group goes
     * by groupId or else its natural id, then RGB lamps, then Wi-Fi devices, and everything else
     * takes the Z-Wave path. IntercomWithPreviewUiDevice is tested before IntercomUiDevice. An
     * item matching no branch does nothing.
     */
    private suspend fun onItemClick(item: UIListItem) {
        when (item) {
            is UIDeviceSwitch -> {
                val newState = item.isEnabled
                when {
                    item.isGroup -> viewModel.onGroupmentDeviceClick(item.groupId ?: item.naturalId, newState) { }
                    item.deviceType == DeviceType.RGBLamp -> viewModel.onRGBDeviceClick(item.naturalId, newState)
                    item.isWifi -> viewModel.onTogglePower(item.naturalId, newState, item.deviceMode)
                    else -> viewModel.onZWaveDeviceClick(item.naturalId, item.deviceMode, newState)
                }
            }
            is UIDeviceComplexSwitch -> ComplexSwitchDeviceAction(item).run()
            is UIDeviceComplexControl -> {
                if (item.isRoller) {
                    ComplexControlRollerActionOne(item, this).run()
                } else {
                    ComplexControlDimmerAction(item, this).run()
                }
            }
            is UIDeviceControlCenter -> OpenControlCenterSettingsAction(this).run()
            is CameraUiDevice -> openCameraFromItemClick(item)
            is YooseeCamIntercom -> playSmartCamera(item)
            is IntercomWithPreviewUiDevice -> WatchIntercomWithPreviewAction(this, item).run()
            is IntercomUiDevice -> WatchIntercomAction(this, item).run()
            else -> Unit
        }
    }

    /**
     * Long presses open a control or settings screen by type. Inside UIDeviceNonControllable the
     * checks run in order: ball valve, then the two temperature and humidity types, then any Wi-Fi
     * type, and otherwise sensor settings. BaseUIListViewDevice is tested only after the types
     * above and shows the tile popup.
     */
    private suspend fun onItemLongClick(item: UIListItem, view: View) {
        when (item) {
            is UIDeviceSwitch -> when (item.deviceType) {
                DeviceType.RGBLamp, DeviceType.WifiLamp, DeviceType.WifiLightBand -> openRgbLampControl(item)
                DeviceType.Roller -> openRollerControl(item)
                DeviceType.WifiOutlet -> openOutletControl(item)
                else -> openRelayControl(item)
            }
            is UIDeviceComplexSwitch -> openComplexSwitchDeviceSettings(item, view)
            is UIDeviceComplexControl -> if (DeviceType.isTypeOf(item.deviceType, DeviceType.Strip3)) {
                Navigator.navigate(PowerStripControlScreen(item.naturalId, item.deviceMode))
            } else if (item.isRoller) {
                openComplexControlSettings(item)
            } else {
                ComplexControlDimmerAction(item, this).run()
            }
            is UIDeviceNonControllable -> when {
                DeviceType.isTypeOf(item.deviceType, DeviceType.Rf868BallValve) -> openCraneControlScreen(item)
                DeviceType.isTypeOf(item.deviceType, listOf(DeviceType.Rf868TempHumiditySensor, DeviceType.Rf868MotionLightTH)) ->
                    OpenTahControlAction(this, item).run()
                item.deviceType.isWifi() -> OpenWifiDeviceSettingsAction(this, item).run()
                else -> OpenSensorSettingsAction(this, item, view).run()
            }
            is UIDeviceMeter -> OpenMeterSettingsAction(this, item, view).run()
            is UIDeviceControlCenter -> OpenControlCenterSettingsAction(this).run()
            is CameraUiDevice -> CheckMenuAccessAction(item, this, view).execute()
            is IntercomUiDevice -> ShowIntercomPopupAction(this, view, item).execute()
            is BaseUIListViewDevice -> ShowDevicePopupAction(this, view, item).execute()
            else -> Unit
        }
    }

    /**
     * Delegates are tried in the order they are passed, and the first one that accepts the item's
     * type renders it. Every device delegate shares the same two callbacks and the view model's
     * context as mode. Scenario launches, door opening and subscription taps start their own
     * actions in lifecycleScope.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<UIListItem> {
        val mode = viewModel.context
        return AsyncListDifferDelegationAdapter(
            DiffUtil.diffUtilUIListItemCallback,
            initManualScenarioAdapterDelegate(
                onItemClick = { scenario, _ ->
                    lifecycleScope.launch { LaunchManualScenarioAction(this@DeviceMainFragmentBase, scenario).execute() }
                },
                onItemLongClick = { },
            ),
            initDeviceSwitchAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            initDeviceComplexSwitchAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            initDeviceComplexControlAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            initDeviceNonControllableAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            initDeviceControlCenterAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            initDeviceMeterAdapterDelegate(mode, onItemClickCallback, onItemLongClickCallback),
            deviceCameraDetailedAdapterDelegate(
                mode = mode,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initYooseeIntercomAdapterDelegate(
                mode = mode,
                onItemClick = onItemClickCallback,
                onOpenClick = { device, lock, unlock, _ ->
                    lifecycleScope.launch { DashboardOpenDoorLambda(device, this@DeviceMainFragmentBase, lock, unlock).invoke() }
                },
            ),
            initIntercomWithPreviewAdapterDelegate(
                mode = mode,
                onItemClick = onItemClickCallback,
                onLongClick = onItemLongClickCallback,
                onOpenClick = { device, lock, unlock, _ ->
                    lifecycleScope.launch { DashboardOpenDoorLambda(device, this@DeviceMainFragmentBase, lock, unlock).invoke() }
                },
                onClickFaceId = { if (it) DashboardSubscriptionLambda(this).invoke() },
            ),
            initIntercomWithoutPreviewDeviceAdapterDelegate(
                mode = mode,
                onItemClick = onItemClickCallback,
                onLongClick = onItemLongClickCallback,
                onWatchClick = onItemClickCallback,
            ),
            initEmptyHolderAdapterDelegate(),
            initDeviceRoomAdapterDelegate(collapseClick = onCollapseClickCallback),
        )
    }

    /**
     * Subclasses call super first, then set up their placeholder.
     */
    open fun initUi() {
        // Two columns on phones and four on tablets; DeviceSpanSizeLookup decides how many columns
        // each item spans.
        val layoutManager = WrapContentGridLayoutManager(context, if (isTablet()) 4 else 2)
        layoutManager.spanSizeLookup = DeviceSpanSizeLookup(binding.list, layoutManager, this)
        binding.list.layoutManager = layoutManager
        // Up to 40 off-screen rows stay cached, so scrolling back to them needs no rebind.
        binding.list.setItemViewCacheSize(40)
    }

    /**
     * The adapter must exist before the collectors start, because they write into it. Both run in
     * viewLifecycleOwner's scope and end when the view is destroyed.
     */
    private fun initDeviceList() {
        adapter = createAdapter()
        binding.list.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            DeviceEmptyStateCollectLambda(viewModel.viewState.receiveAsFlow(), this@DeviceMainFragmentBase).invoke()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            DeviceListRepeatLambda(this@DeviceMainFragmentBase, Lifecycle.State.STARTED, viewModel.entitiesFlow, this@DeviceMainFragmentBase).invoke()
        }
    }

    /**
     * Shown when the view state says the list has entries.
     */
    fun showDevicesList() {
        binding.loading.isVisible = false
        binding.noDevicesPlaceholder.isVisible = false
        binding.list.isVisible = true
    }

    /**
     * What an empty list shows differs between the device and the favourites screens.
     */
    abstract fun showEmptyPlaceholder()

    /**
     * Clears the list; with isLoading the progress shows until the entities arrive.
     */
    suspend fun showEmptyDevicesList(isLoading: Boolean) {
        // Main.immediate runs at once if already on the main thread and switches to it otherwise,
        // so callers on any dispatcher may use this.
        withContext(Dispatchers.Main.immediate) {
            adapter?.items = emptyList()
            adapter?.notifyDataSetChanged()
            binding.noDevicesPlaceholder.isVisible = false
            binding.list.isVisible = false
            binding.loading.isVisible = isLoading
        }
    }

    /**
     * The placeholder offers its button only to users who may change the house; with an empty
     * house ([isHouseEmpty]) there is nothing to pick, so no button either.
     */
    suspend fun showLimitedAccessPlaceholder(isHouseEmpty: Boolean = false) {
        // Having no active house counts as limited access, so no button is shown. For example, a
        // full-access house with devices shows the button, while isHouseEmpty true hides it.
        val limited = houseManager.getActiveHouse()?.hasLimitedAccess() ?: true
        binding.loading.isVisible = false
        binding.list.isVisible = false
        binding.noDevicesPlaceholder.isVisibleButton(!limited && !isHouseEmpty)
        binding.noDevicesPlaceholder.isVisible = true
    }

    /**
     * Scrolls to the last room when it has just been expanded, or to the top when the first room
     * has just been collapsed, then remembers the current first and last rooms.
     */
    fun setupListItems() {
        // Works on a copy of the adapter items and returns early when there is no adapter.
        // Example: if the last room was collapsed before and now arrives expanded under the same
        // name, the list snaps that room to the top after 50 ms.
        val items = adapter?.items?.toMutableList() ?: return
        val rooms: List<UIRoom> = items.filterIsInstance<UIRoom>()
        // A failure anywhere in this block is swallowed, and the remembered rooms then stay as
        // they were.
        runCatching {
            val lastRoomTemp = rooms.lastOrNull()
            val firstRoomTemp = rooms.firstOrNull()
            val lastRoom = viewModel.lastRoom
            val firstRoom = viewModel.firstRoom
            when {
                lastRoomTemp != null && lastRoom != null && lastRoomTemp.name == lastRoom.name && !lastRoomTemp.isCollapsed && lastRoom.isCollapsed ->
                    binding.list.delayOnLifeCycle(50) {
                        // The index is looked up again after the delay, since the items can change
                        // in the meantime.
                        val lastRoomIndex = adapter?.items?.indexOf(lastRoomTemp) ?: return@delayOnLifeCycle
                        binding.list.smoothSnapToPosition(lastRoomIndex)
                    }
                firstRoomTemp != null && firstRoom != null && firstRoomTemp.name == firstRoom.name && firstRoomTemp.isCollapsed && !firstRoom.isCollapsed ->
                    binding.list.delayOnLifeCycle(50) {
                        binding.list.smoothScrollToPosition(0)
                    }
            }
            // Saved after the comparisons, so the next call compares against this list.
            viewModel.firstRoom = firstRoomTemp
            viewModel.lastRoom = lastRoomTemp
        }
    }

    private fun RecyclerView.smoothSnapToPosition(position: Int) {
        // indexOf gives -1 when the room has left the list; that case and position 0 are skipped.
        if (position > 0) {
            // SNAP_TO_START brings the room header to the top edge of the list.
            val smoothScroller = SmoothSnapScroller(LinearSmoothScroller.SNAP_TO_START, context)
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Popup of a device tile: rename, favourites, hide and, for intercoms with a subscription,
     * notifications.
     */
    suspend fun displayPopupWindow(anchorView: View, dev: BaseUIListViewDevice) {
        popupWindow?.dismiss()
        val menuBinding = IntercomPopupMenuBinding.bind(layoutInflater.inflate(R.layout.intercom_popup_menu, null))
        if (dev.isFavorite) {
            menuBinding.favoriteImage.load(R.drawable.ic_general_favorite_bold_fill)
            menuBinding.favoriteTitle.text = getString(StringsR.string.in_favorites)
        } else {
            menuBinding.favoriteImage.load(R.drawable.ic_general_favorite_bold)
            menuBinding.favoriteTitle.text = getString(StringsR.string.to_favorites)
        }
        if (dev.isHidden) {
            menuBinding.hideImage.load(R.drawable.ic_general_eye_unavailable_bold)
            menuBinding.hideTitle.text = getString(StringsR.string.common_is_hidden)
        } else {
            menuBinding.hideImage.load(R.drawable.ic_general_eye_bold)
            menuBinding.hideTitle.text = getString(StringsR.string.hide)
        }
        // The notification row appears only for intercoms with a subscription type and is hidden
        // for every other device.
        val notificationsEnable = when {
            dev is IntercomWithPreviewUiDevice && dev.subscriptionType != null -> dev.isNotificationEnable
            dev is IntercomUiDevice && dev.subscriptionType != null -> dev.isNotificationEnable
            else -> null
        }
        when (notificationsEnable) {
            true -> menuBinding.notificationImage.load(R.drawable.ic_notification_enable)
            false -> menuBinding.notificationImage.load(R.drawable.ic_notification_disable)
            null -> menuBinding.notificationLayout.isVisible = false
        }
        // requireActiveHouse is called here, so the popup needs an active house, and the hide row
        // shows only with full access.
        menuBinding.hideLayout.isVisible = houseManager.requireActiveHouse().hasFullAccess()
        // Measured with UNSPECIFIED, so the popup can be sized to its content before it is shown.
        menuBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(
            menuBinding.root,
            menuBinding.root.measuredWidth,
            menuBinding.root.measuredHeight,
            false
        ).also {
            it.elevation = 2f
            it.isOutsideTouchable = true
        }
        // On tablets the popup shifts left by quadruple_padding. On phones it shifts right by
        // spacing_xs and up by the anchor height minus spacing_xs, so it lies over the tile.
        if (isTablet()) {
            window.showAsDropDown(anchorView, -with(AndroidUtils) { context.px(ThemeR.dimen.quadruple_padding) }, 0)
        } else {
            window.showAsDropDown(
                anchorView,
                with(AndroidUtils) { context.px(ThemeR.dimen.spacing_xs) },
                -anchorView.height + with(AndroidUtils) { context.px(ThemeR.dimen.spacing_xs) }
            )
        }
        popupWindow = window
        menuBinding.renameLayout.setOnClickListener {
            // Every row dismisses the popup first; the state changes then run in lifecycleScope.
            popupWindow?.dismiss()
            ChangeNameDialog.openEditNameDialog(requireContext(), dev.name, DisplayPopupWindowRename(this, dev))
        }
        menuBinding.favoritesLayout.setOnClickListener {
            popupWindow?.dismiss()
            lifecycleScope.launch { dev.changeFavorite() }
        }
        menuBinding.hideLayout.setOnClickListener {
            popupWindow?.dismiss()
            lifecycleScope.launch { dev.changeHide() }
        }
        menuBinding.notificationLayout.setOnClickListener {
            popupWindow?.dismiss()
            lifecycleScope.launch { dev.changeNotificationEnable() }
        }
    }

    /**
     * Menu of a camera tile: remove the camera.
     */
    fun showDeviceMenu(anchorView: View, device: CameraUiDevice) {
        val popupMenu = PopupMenu(ContextThemeWrapper(anchorView.context, ThemeR.style.AppTheme_PopupMenu), anchorView)
        popupMenu.menu.add(0, POPUP_DELETE_ID, 0, StringsR.string.remove)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == POPUP_DELETE_ID) {
                deleteCameraAction(device).invoke()
            }
            // Returning false reports the menu click as not consumed.
            false
        }
        popupMenu.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initDeviceList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        viewModel.warmingUp()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding every row on resume redraws tiles whose state may have changed while the
        // screen was paused.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The popup is dismissed and the adapter detached before super, so the RecyclerView does
        // not keep the adapter and later safe calls see null.
        popupWindow?.dismiss()
        popupWindow = null
        binding.list.adapter = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val POPUP_DELETE_ID = 1

        /**
         * Opens the live view of a camera by its kind.
         */
        suspend fun openCamera(item: CameraUiDevice, activity: FragmentActivity, isTablet: Boolean) {
            // houseId falls back to 0 for Fenrofen and Gaozhi cameras. Control-center cameras have
            // no live view, so only a warning is logged.
            when (item.type) {
                is CameraUIConverter.CameraType.Yoosee -> SmartCameraManager.play(activity, item.naturalId, isTablet)
                is CameraUIConverter.CameraType.Iot -> activity.startActivity(
                    IOTCameraWatchActivity.newIntent(activity, item.naturalId, item.idV5, item.houseIdV5, item.rtsp_link)
                )
                is CameraUIConverter.CameraType.Fenrofen -> activity.startActivity(
                    Intent(activity, CameraProxyFenrofenActivity::class.java)
                        .putExtra("naturalId", item.naturalId)
                        .putExtra("house", item.houseId ?: 0)
                )
                is CameraUIConverter.CameraType.Gaozhi -> activity.startActivity(
                    Intent(activity, CameraProxyGaozhiActivity::class.java)
                        .putExtra("naturalId", item.naturalId)
                        .putExtra(INewCamActivity.HOUSE_ID, item.houseId ?: 0)
                )
                is CameraUIConverter.CameraType.Cc -> Timber.w("no live view for control center camera %s", item.naturalId)
            }
        }

        /**
         * Opens the watch screen of an intercom relay of the house [houseIdV5], with the extras that
         * IntercomWatchActivity reads.
         */
        fun startWatchIntercom(activity: Activity, naturalId: String, houseIdV5: String) {
            // naturalId must be numeric, because toInt throws otherwise.
            activity.startActivity(
                Intent(activity, IntercomWatchActivity::class.java)
                    .putExtra(IntercomWatchActivity.INTERCOM_MODEL_ID, naturalId.toInt())
                    .putExtra(IntercomWatchActivity.HOUSE_ID_V5, houseIdV5)
            )
        }
    }
}

/**
 * Work done off the main thread after a list reached the adapter: the list is kept in the cache
 * so the next start of the screen shows it at once.
 */
internal class DeviceListWork(
    private val base: DeviceMainFragmentBase,
    private val list: List<UIListItem>,
) {
    suspend operator fun invoke() {
        base.storeDeviceListInCache(list)
    }
}

/**
 * Puts every emitted list into the adapter of [base]; an empty list shows the placeholder.
 */
suspend fun Flow<List<UIListItem>>.collectDeviceListItems(base: DeviceMainFragmentBase) {
    // setupListItems runs as the commit callback of setItems, once the async diff has been
    // applied. The cache write on dispatcherIO suspends this collector, so the next list is taken
    // only after storing finishes.
    collect { list ->
        base.adapter?.setItems(list) { base.setupListItems() }
        base.viewModel.updateViewState(list.isNotEmpty())
        withContext(dispatcherIO) {
            DeviceListWork(base, list).invoke()
        }
    }
}
