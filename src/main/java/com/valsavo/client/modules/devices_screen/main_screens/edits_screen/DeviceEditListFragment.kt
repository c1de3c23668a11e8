/*
 * Shows rooms, scenarios and devices in a two-column grid where, in GROUP_EDIT mode, tapping a
 * device marks it for a grouping being edited. The fragment arguments give a mode string and an
 * optional grouping id. The mode is parsed into the DeviceViewMode that the view model is built
 * with, and the grouping id is handed to the view model in onCreate. Once the view exists, the
 * view model's entity flow fills the adapter, and setupListItems scrolls the list when rooms are
 * expanded or collapsed. Its viewState channel is handed to onListStateCollected, and the selected
 * ids are forwarded to the host activity through SelectedCallback.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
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
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.FragmentDevicesBinding
import com.valsavo.client.modules.devices.deviceCameraDetailedAdapterDelegate
import com.valsavo.client.modules.devices.initAutomaticScenarioAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceComplexControlAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceComplexSwitchAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceControlCenterAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceMeterAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceNonControllableAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceSwitchAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithPreviewAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithoutPreviewDeviceAdapterDelegate
import com.valsavo.client.modules.devices.initManualScenarioAdapterDelegate
import com.valsavo.client.modules.devices.initYooseeIntercomAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.DiffUtil
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The adapter, view model and the show/clear helpers are internal, so other code in the module can
 * switch the screen between its loading, placeholder and list states.
 */
open class DeviceEditListFragment : Fragment(R.layout.fragment_devices) {

    /**
     * Binds to the view already inflated from R.layout.fragment_devices, so it can only be used
     * between onViewCreated and onDestroyView.
     */
    private val binding: FragmentDevicesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Optional argument, passed unchanged, even when null, to the view model in onCreate.
     */
    private val editingGroupmentId: String? by arg(key = EDITING_GROUPMENT_KEY)
    /**
     * Required argument holding the raw mode string, which parseViewMode turns into a
     * DeviceViewMode.
     */
    internal val mode: String by argNotNull(key = MODE_KEY)

    /**
     * Created lazily with the parsed mode as its parameter, so the mode argument is read on first
     * access, which is the call in onCreate.
     */
    internal val viewModel: DeviceEditListViewModel by viewModel {
        parametersOf(parseViewMode(mode))
    }

    /**
     * Rebuilt for each view in initDeviceList and set to null in onDestroyView, which is why every
     * use goes through a null-safe call.
     */
    internal var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null

    /**
     * Set only while attached, and only when the host activity implements SelectedCallback;
     * otherwise selection updates are dropped.
     */
    internal var selectedCallback: SelectedCallback? = null

    /**
     * Resolved from the Di container the first time it is read.
     */
    internal val houseManager: HouseManager by Di.inject()

    /**
     * Only reports the new collapsed state; the updated list comes back through the entity flow,
     * whose collector then runs setupListItems.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = { uiRoom: UIRoom, collapsed: Boolean ->
        viewModel.setCollapsedRoomCondition(uiRoom, collapsed)
    }

    /**
     * Acts only in GROUP_EDIT mode and ignores the long-click flag, so in any other mode a tap
     * does nothing. For example, tapping a switch whose isGrouped is false makes it true, and its
     * formatted id is sent with true.
     */
    private val onItemClickCallback: (UIListItem, Boolean) -> Unit = { device, isLongClick ->
        if (device is UIDeviceSwitch) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    // The flag is flipped on the list item object itself, so the item keeps its
                    // new state for the next tap.
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is UIDeviceComplexSwitch) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is UIDeviceComplexControl) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is UIDeviceNonControllable) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is UIDeviceControlCenter) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is UIDeviceMeter) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.isGrouped} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is CameraUiDevice) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }
                else -> {
                }
            }
        } else if (device is YooseeCamIntercom) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Gropment select device ${device.name} ${device.naturalId}")
                    viewModel.changeGrouped(viewModel.formattedId(device), device.isGrouped)
                }

                else -> {
                }
            }
        } else if (device is IntercomUiDevice) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Groupment select device ${device.name} ${device.naturalId}")
                }
                else -> {
                }
            }
        } else if (device is IntercomWithPreviewUiDevice) {
            when (viewModel.context) {
                DeviceViewMode.GROUP_EDIT -> {
                    device.isGrouped = !device.isGrouped
                    Timber.i("Groupment select device ${device.name} ${device.naturalId}")
                }
                else -> {
                }
            }
        }
    }

    // Long clicks are ignored on this screen
    private val onItemLongClickCallback: (UIListItem, View) -> Unit = { _, _ -> }

    /**
     * Builds one delegate per item type. Scenario delegates run in selector mode with empty
     * long-click handlers, device delegates get the view model's mode, and the room delegate gets
     * the collapse handler.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<UIListItem> {
        return AsyncListDifferDelegationAdapter(
            DiffUtil.diffUtilUIListItemCallback,
            initManualScenarioAdapterDelegate(
                isInSelectorMode = true,
                onItemClick = onItemClickCallback,
                onItemLongClick = { },
            ),
            initAutomaticScenarioAdapterDelegate(
                isInSelectorMode = true,
                onItemClick = onItemClickCallback,
                onItemLongClick = { },
            ),
            initDeviceSwitchAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initDeviceComplexSwitchAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initDeviceComplexControlAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initDeviceNonControllableAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initDeviceControlCenterAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initDeviceMeterAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            deviceCameraDetailedAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onItemLongClick = onItemLongClickCallback,
            ),
            initYooseeIntercomAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onOpenClick = { intercom, lock, unlock, isEnabled ->
                    if (viewModel.context != DeviceViewMode.FAVORITE_EDIT) {
                        // The door action runs in the fragment's lifecycleScope, so it is
                        // cancelled when the fragment is destroyed, and it never runs in
                        // FAVORITE_EDIT mode.
                        lifecycleScope.launch(block = openYooseeIntercomDoor(intercom, lock, unlock))
                    }
                },
            ),
            initIntercomWithPreviewAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onLongClick = onItemLongClickCallback,
                onOpenClick = { device, lock, unlock, isEnabled ->
                    if (viewModel.context != DeviceViewMode.FAVORITE_EDIT) {
                        // Same rule as the Yoosee intercom: the door coroutine is tied to the
                        // fragment lifecycle and skipped in FAVORITE_EDIT mode.
                        lifecycleScope.launch(block = openIntercomWithPreviewDoor(device, lock, unlock))
                    }
                },
                onClickFaceId = {
                    if (it) {
                        // The subscription screen opens only when the callback's flag is true and
                        // the fragment still has a context; when detached, the tap is ignored.
                        context?.let { context ->
                            context.startActivity(SubscriptionActivity.newIntent(context, true))
                        }
                    }
                }
            ),
            initIntercomWithoutPreviewDeviceAdapterDelegate(
                mode = viewModel.context,
                onItemClick = onItemClickCallback,
                onLongClick = onItemLongClickCallback,
                onWatchClick = onItemClickCallback,
            ),
            initDeviceRoomAdapterDelegate(
                collapseClick = onCollapseClickCallback,
            )
        )
    }

    /**
     * Each collector is bound to viewLifecycleOwner, so all three stop when the view is destroyed
     * and are set up again along with the new adapter.
     */
    private fun initDeviceList() {
        adapter = createAdapter()

        binding.list.adapter = adapter

        // viewState is a channel read through receiveAsFlow, so each state is consumed once and is
        // collected only while the view is at least STARTED.
        viewModel.viewState.receiveAsFlow()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                onListStateCollected(state)
            }

        // Forwards every new set of selected ids to the host; when no host callback is set, the
        // value is dropped.
        viewModel.selectedDevicesIdForGroupment.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            selectedCallback?.devicesChanged(it)
        }

        // Collected from CREATED rather than STARTED, so items keep updating while the view is
        // stopped. The room comparison in setupListItems follows every update.
        viewModel.getEntitiesFlow().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            adapter?.items = it
            setupListItems()
        }
    }

    /**
     * Switches to Main.immediate, so it can be called from any coroutine and runs at once if
     * already on the main thread. It empties the list, forces a full rebind and then shows or
     * hides the spinner.
     */
    internal suspend fun clearDeviceList(showProgress: Boolean) {
        withContext(Dispatchers.Main.immediate) {
            adapter?.items = emptyList()
            adapter?.notifyDataSetChanged()
            showLoading(showProgress)
        }
    }

    /**
     * Scrolls to the last room when it has just been expanded, or to the top when the first room
     * has just been collapsed, then remembers the current first and last rooms.
     */
    internal fun setupListItems() {
        // Works on a copy of the current items and does nothing once the adapter has been
        // released.
        val items = adapter?.items?.toMutableList() ?: return
        val rooms: MutableList<UIRoom> = items.filterIsInstance<UIRoom>().toMutableList()
        // Any exception inside is dropped, and in that case firstRoom and lastRoom keep their old
        // values.
        runCatching {
            val lastRoomTemp = rooms.lastOrNull()
            val firstRoomTemp = rooms.firstOrNull()
            when {
                // Rooms are matched by name only. For example, if the stored last room was
                // collapsed and the new last room with the same name is expanded, the list snaps
                // to that room. Only the first matching branch runs.
                lastRoomTemp != null && viewModel.lastRoom != null && lastRoomTemp.name == viewModel.lastRoom!!.name && !lastRoomTemp.isCollapsed && viewModel.lastRoom!!.isCollapsed ->
                    binding.list.delayOnLifeCycle(50) {
                        val lastRoomIndex = adapter?.items?.indexOf(lastRoomTemp) ?: return@delayOnLifeCycle

                        // If the room is not found, indexOf gives -1, and smoothSnapToPosition
                        // ignores it.
                        binding.list.smoothSnapToPosition(lastRoomIndex)
                    }
                // The first room has just gone from expanded to collapsed, so the list scrolls
                // back to the top.
                firstRoomTemp != null && viewModel.firstRoom != null && firstRoomTemp.name == viewModel.firstRoom!!.name && firstRoomTemp.isCollapsed && !viewModel.firstRoom!!.isCollapsed ->
                    binding.list.delayOnLifeCycle(50) {
                        binding.list.smoothScrollToPosition(0)
                    }
            }
            // On the first update there is nothing stored to compare, so this only records the
            // rooms for the next update.
            viewModel.firstRoom = firstRoomTemp
            viewModel.lastRoom = lastRoomTemp
        }
    }

    /**
     * Loading, placeholder and list are shown one at a time, and each show method sets all three.
     */
    internal fun showList() {
        binding.loading.isVisible = false
        binding.noDevicesPlaceholder.isVisible = false
        binding.list.isVisible = true
    }

    /**
     * Two columns: rooms, intercoms with preview and Yoosee intercoms take the full width, while
     * cameras and all other items take one column.
     */
    private fun initUi() {
        val layoutManager = WrapContentGridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // If there is no adapter the item is null and gets span 1, and an out-of-range
            // position throws inside runCatching, which also gives span 1.
            override fun getSpanSize(position: Int): Int = runCatching {
                when (val item = adapter?.items?.get(position)) {
                    is UIRoom -> layoutManager.spanCount
                    is CameraUiDevice -> 1
                    is IntercomWithPreviewUiDevice -> layoutManager.spanCount
                    is YooseeCamIntercom -> layoutManager.spanCount
                    else -> 1
                }
            }.getOrDefault(1)
        }
        binding.list.layoutManager = layoutManager
        // Keeps up to 40 off-screen item views ready before they are recycled.
        binding.list.setItemViewCacheSize(40)
    }

    /**
     * In FAVORITE_EDIT mode nothing is shown at all; every other mode shows the placeholder, set
     * to type -1.
     */
    internal fun showEmptyPlaceholder() {
        binding.loading.isVisible = false
        binding.list.isVisible = false
        when (viewModel.context) {
            DeviceViewMode.FAVORITE_EDIT -> {
                binding.noDevicesPlaceholder.isVisible = false
            }
            else -> {
                binding.noDevicesPlaceholder.isVisible = true
                binding.noDevicesPlaceholder.changeType(-1)
            }
        }
    }

    /**
     * Passing false hides all three views.
     */
    private fun showLoading(isVisible: Boolean) {
        binding.noDevicesPlaceholder.isVisible = false
        binding.list.isVisible = false
        binding.loading.isVisible = isVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initDeviceList()
    }

    /**
     * Runs when the fragment is shown again with show(). It clears the view model's doNotUpdateFav
     * flag and rebinds every item.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.doNotUpdateFav = false
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does the same reset and rebind each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.doNotUpdateFav = false
        adapter?.notifyDataSetChanged()
    }

    /**
     * Implemented by the host activity to receive the ids currently selected for the grouping.
     */
    interface SelectedCallback {
        fun devicesChanged(deviceIds: List<String>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? gives null when the activity does not implement SelectedCallback.
        selectedCallback = requireActivity() as? SelectedCallback
    }

    override fun onDetach() {
        super.onDetach()
        selectedCallback = null
    }

    /**
     * Reads the view model for the first time, which creates it with the parsed mode before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.warmingUp()
        viewModel.setEditingGroupmentId(editingGroupmentId)
    }

    /**
     * For example, "GROUP_EDIT" gives GROUP_EDIT, while any unknown string, including
     * "FAVORITE_EDIT", gives NORMAL.
     */
    private fun parseViewMode(viewMode: String): DeviceViewMode =
        when (viewMode) {
            "ONLY_FAVORITES" -> DeviceViewMode.ONLY_FAVORITES
            "GROUP_EDIT" -> DeviceViewMode.GROUP_EDIT
            else -> DeviceViewMode.NORMAL
        }

    /**
     * Detaches the adapter from the list and drops the field, so the old adapter and its callbacks
     * are not kept after the view is gone.
     */
    override fun onDestroyView() {
        binding.list.adapter = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * With SNAP_TO_START, the target item's top or left edge lines up with the list's start.
     */
    private fun RecyclerView.smoothSnapToPosition(
        position: Int,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_START
    ) {

        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }

        // Positions of zero or below are ignored; that covers -1 from a failed indexOf, and also
        // index 0, which setupListItems reaches with smoothScrollToPosition instead.
        if (position > 0) {
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * The two keys name the fragment arguments that are read through arg and argNotNull.
     */
    companion object {
        const val TAG = "DeviceListFragment"

        const val MODE_KEY = "modeKey"
        const val EDITING_GROUPMENT_KEY = "editingGroupmentKey"
    }
}
