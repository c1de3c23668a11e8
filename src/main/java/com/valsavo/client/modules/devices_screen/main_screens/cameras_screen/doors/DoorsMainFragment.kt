/*
 * Shows the intercom and door devices of the active house in a RecyclerView grid and handles taps
 * on them. subscribeUpdates follows the active house and builds a device list for it through
 * flowOfDevices. It hands each list to updateItems, which fills the adapter and keeps
 * currentViewItems in step for the span lookup. subscribeGridState builds a new adapter each time
 * the view model's grid flag emits and refills it from currentViewItems. displayPopupWindow opens
 * an item menu whose favorite, hide, notification and rename actions run as coroutines in
 * lifecycleScope, and the companion's visible flag is shared by every instance and set by the
 * lifecycle callbacks.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CamPreviewTickUpdateActivityCallback
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.EmptyHolder
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.base.devices.ui.models.BaseViewDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Room
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.IntercomPopupMenuBinding
import com.valsavo.client.databinding.MainDoorsFragmentViewBinding
import com.valsavo.client.modules.devices.initDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices.initEmptyHolderAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithPreviewAdapterDelegate
import com.valsavo.client.modules.devices.initIntercomWithoutPreviewDeviceAdapterDelegate
import com.valsavo.client.modules.devices.initYooseeIntercomAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.DiffUtil
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.getDispatcherIO
import com.valsavo.client.utils.coroutines.launchAndCollectIn
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.util.SortedMap

/**
 * Create instances through newInstance, because viewPagerMode reads a required arguments bundle.
 */
class DoorsMainFragment : Fragment(R.layout.main_doors_fragment_view) {

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding fails with
     * IllegalStateException outside that window.
     */
    internal var binding: MainDoorsFragmentViewBinding? = null
    /**
     * Holds the latest intercom watch job started from a tap. A new tap cancels it first if it is
     * still active, so only the most recent job is tracked.
     */
    private var subscriptionJob: Job? = null
    /**
     * At most one menu is kept: displayPopupWindow dismisses the previous one before it shows a
     * new one, and onDestroyView dismisses and clears it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Replaced by subscribeGridState each time the grid flag emits and set to null in
     * onDestroyView, so callers reach it with ?.
     */
    var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null
    /**
     * Keys are ordered by position, then by name. Two rooms with the same position and name count
     * as equal and share one entry.
     */
    internal var devicesByRoom: SortedMap<UIRoom, MutableList<UIListItem>> = sortedMapOf(createDeviceComparator())
    private val houseManager: HouseManager by Di.inject()
    private val viewModel: DoorsViewModel by viewModel()
    /**
     * Lazy, so the bundle is read on first use, and requireArguments throws IllegalStateException
     * if the fragment has no arguments. When true, the empty-state placeholder is never touched.
     */
    private val viewPagerMode: Boolean by lazy { requireArguments().getBoolean(VIEWPAGERMODE) }

    /**
     * Shared click handler for the three device delegates, and its Boolean argument is ignored. A
     * Kotlin when runs only the first matching branch, so if an item matched several types, the
     * earlier branch decides.
     */
    private val onItemClickCallback: (UIListItem, Boolean) -> Unit = { dev, _ ->
        when (dev) {
            is CameraUiDevice -> {
                lifecycleScope.launch { openClickedCamera(this@DoorsMainFragment, dev) }
            }

            is YooseeCamIntercom -> {
                lifecycleScope.launch { playClickedCamera(this@DoorsMainFragment, dev) }
            }

            is IntercomWithPreviewUiDevice -> {
                if (dev.subscriptionType != null) {
                    // Cancelling before relaunching keeps two watch jobs started from this
                    // fragment from running at once.
                    subscriptionJob?.takeIf { it.isActive }?.cancel()
                    subscriptionJob = lifecycleScope.launch { watchIntercomWithPreview(this@DoorsMainFragment, dev) }
                } else {
                    // A device with no subscription type opens the subscription screen instead,
                    // and nothing happens when the fragment is detached and context is null.
                    context?.let { it.startActivity(SubscriptionActivity.newIntent(it, true)) }
                }
            }

            is IntercomUiDevice -> {
                if (dev.subscriptionType != null) {
                    subscriptionJob?.takeIf { it.isActive }?.cancel()
                    subscriptionJob = lifecycleScope.launch { watchIntercom(this@DoorsMainFragment, dev) }
                } else {
                    context?.let { it.startActivity(SubscriptionActivity.newIntent(it, true)) }
                }
            }
        }
    }

    /**
     * Built once per fragment instance. Its display name is read from the application context when
     * the fragment is constructed.
     */
    internal val doorsRoom: Room = Room(
        0,
        "ONLY_DOORS",
        ValsavoApplication.getContext().getString(com.valsavo.client.strings.R.string.doors),
        false,
        0
    )

    /**
     * Mirror of the list last handed to the adapter. The span lookup indexes it by adapter
     * position, so it must be replaced whenever the adapter's items change.
     */
    var currentViewItems: MutableList<UIListItem> = mutableListOf()

    private fun subscribeGridState() {
        // Each emission builds a new adapter for the chosen layout mode and refills it from
        // currentViewItems, so a mode switch does not wait for the next device update.
        viewModel.isGridPosition.launchAndCollectIn(this, Lifecycle.State.STARTED) { isGrid: Boolean ->
            adapter = createDashboardAdapter(isGrid)
            flattenDevicesByRoom(false)
            with(getBinding()) {
                list.adapter = adapter
            }
            adapter?.setItems(currentViewItems)
        }
    }

    /**
     * Builds the item menu for dev and shows it anchored at anchorView. Each row's icon and title
     * reflect the device's current favorite, hidden and notification state.
     */
    internal suspend fun displayPopupWindow(anchorView: View, dev: BaseUIListViewDevice) {
        // Dismissing first keeps a single menu on screen when another item's menu is opened.
        popupWindow?.dismiss()
        val menuBinding = IntercomPopupMenuBinding.bind(layoutInflater.inflate(R.layout.intercom_popup_menu, null))
        if (dev.isFavorite) {
            menuBinding.favoriteImage.load(com.valsavo.client.R.drawable.ic_general_favorite_bold_fill)
            menuBinding.favoriteTitle.text = getString(com.valsavo.client.strings.R.string.in_favorites)
        } else {
            menuBinding.favoriteImage.load(com.valsavo.client.R.drawable.ic_general_favorite_bold)
            menuBinding.favoriteTitle.text = getString(com.valsavo.client.strings.R.string.to_favorites)
        }
        if (dev.isHidden) {
            menuBinding.hideImage.load(com.valsavo.client.R.drawable.ic_general_eye_unavailable_bold)
            menuBinding.hideTitle.text = getString(com.valsavo.client.strings.R.string.common_is_hidden)
        } else {
            menuBinding.hideImage.load(com.valsavo.client.R.drawable.ic_general_eye_bold)
            menuBinding.hideTitle.text = getString(com.valsavo.client.strings.R.string.hide)
        }
        // Notifications apply only to intercoms that have a subscription type. Every other case
        // yields null, and the notification row is then hidden.
        val notificationsEnable = when {
            dev is IntercomWithPreviewUiDevice && dev.subscriptionType != null -> {
                dev.isNotificationEnable
            }
            dev is IntercomUiDevice && dev.subscriptionType != null -> {
                dev.isNotificationEnable
            }
            else -> null
        }
        // The three branches cover true, false and null, so exactly one of them runs.
        if (notificationsEnable == true) {
            menuBinding.notificationImage.load(com.valsavo.client.R.drawable.ic_notification_enable)
        } else if (notificationsEnable == false) {
            menuBinding.notificationImage.load(com.valsavo.client.R.drawable.ic_notification_disable)
        } else if (notificationsEnable == null) {
            menuBinding.notificationLayout.isVisible = false
        }
        // The hide row is shown only when the active house grants full access.
        menuBinding.hideLayout.isVisible = houseManager.requireActiveHouse().hasFullAccess()
        // Measuring with UNSPECIFIED lets the menu report its natural content size, and that size
        // becomes the window's width and height.
        menuBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(
            menuBinding.root,
            menuBinding.root.measuredWidth,
            menuBinding.root.measuredHeight,
            false
        ).also {
            it.elevation = 2f
            // The window is not focusable, so outside touches go on to the window behind it.
            // Outside-touchable means the popup is still told about those touches.
            it.isOutsideTouchable = true
        }
        if (isTablet()) {
            // On tablets the menu opens below the anchor, shifted left by the quadruple_padding
            // value.
            window.showAsDropDown(
                anchorView,
                -AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.quadruple_padding),
                0
            )
        } else {
            // On phones the y offset moves the menu up by the anchor's height less spacing_xs, so
            // it overlaps the anchor starting spacing_xs below its top edge.
            window.showAsDropDown(
                anchorView,
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xs),
                -anchorView.height + AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xs)
            )
            window.showAtLocation(anchorView, Gravity.START, 0, 0)
        }
        // Stored only after the menu is shown, so the next call and onDestroyView can dismiss it.
        popupWindow = window
        // Listeners are attached to the menu after it is shown, and each handler dismisses the
        // menu before it acts.
        menuBinding.renameLayout.setOnClickListener { onRenameClick(dev, it) }
        menuBinding.favoritesLayout.setOnClickListener { onFavoriteClick(dev, it) }
        menuBinding.hideLayout.setOnClickListener { onHideClick(dev, it) }
        menuBinding.notificationLayout.setOnClickListener { onNotificationClick(dev, it) }
    }

    private fun onFavoriteClick(dev: BaseUIListViewDevice, view: View) {
        popupWindow?.dismiss()
        // The update runs as a coroutine in lifecycleScope, so it is cancelled if the fragment's
        // lifecycle ends first.
        lifecycleScope.launch { updateFavorite(dev) }
    }

    private fun onHideClick(dev: BaseUIListViewDevice, view: View) {
        popupWindow?.dismiss()
        lifecycleScope.launch { updateHide(dev) }
    }

    private fun onNotificationClick(dev: BaseUIListViewDevice, view: View) {
        popupWindow?.dismiss()
        lifecycleScope.launch { updateNotificationEnable(dev) }
    }

    private fun onRenameClick(dev: BaseUIListViewDevice, view: View) {
        popupWindow?.dismiss()
        // RenameDeviceListener serves as the (String) -> Unit callback, which is invoked only with
        // a changed, non-empty name.
        showRenameDialog(dev.name, RenameDeviceListener(this, dev))
    }

    /**
     * Switches to Dispatchers.Main.immediate because it touches views, and it may be called from
     * any coroutine context. When it is already on the main thread, there is no extra dispatch.
     */
    suspend fun clearDoorsList(showProcess: Boolean) {
        withContext(Dispatchers.Main.immediate) {
            adapter?.setItems(emptyList())
            // Reset together with the adapter, so the span lookup does not index stale items.
            currentViewItems = mutableListOf()
            // notifyDataSetChanged makes the RecyclerView drop its rows at once, instead of
            // waiting for the async diff that setItems starts.
            adapter?.notifyDataSetChanged()
            with(getBinding()) {
                list.isVisible = false
                // In view-pager mode the placeholder is left untouched.
                if (!viewPagerMode) {
                    viewDevicesPlaceholder.isVisible = false
                }
                progressBar.isVisible = showProcess
            }
        }
    }

    /**
     * Visible when the house shows hidden devices or the device is not hidden. Only a hidden
     * device in a house with showHidden false is excluded.
     */
    fun isDeviceVisible(device: BaseViewDevice, house: House): Boolean {
        return house.showHidden || !device.isHidden
    }

    internal fun flowOfDevices(house: House): Flow<List<UIListItem>> {
        // Re-runs the transform whenever either source emits, paired with the latest value of the
        // other source.
        val flowOfTransformedDevices = combine(
            AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(house),
            AllHouseEntitiesSubscription.hasVisibleCameraByHouse(house)
        ) { intercoms, hasVisibleCamera ->
            FlowOfDevicesTransform(house, this@DoorsMainFragment).transformDevices(intercoms, hasVisibleCamera).second.orEmpty()
        }.distinctUntilChanged()
        // The subscriptions and the transform run on the IO dispatcher, and the collector's own
        // context is unaffected.
        return flowOfTransformedDevices.flowOn(getDispatcherIO())
    }

    private fun getBinding(): MainDoorsFragmentViewBinding {
        // checkNotNull throws IllegalStateException when this is called before onCreateView or
        // after onDestroyView.
        return checkNotNull(binding)
    }

    /**
     * Returns a new comparator chain on each call, and flattenDevicesByRoom uses a fresh one to
     * re-sort the map.
     */
    internal fun createDeviceComparator(): Comparator<UIRoom> {
        return RoomNameComparator(RoomPositionComparator())
    }

    internal fun createSortComparator(): Comparator<UIListItem> {
        // Same ordering as the room map, but with naturalId as a final tiebreaker, so items with
        // equal names remain distinct.
        return ListItemNaturalIdComparator(ListItemNameComparator(ItemPositionComparator()))
    }

    /**
     * The grid flag reaches only the Yoosee and preview intercom delegates. Room headers get a
     * delegate whose click does nothing.
     */
    fun createDashboardAdapter(gridPosition: Boolean = false): AsyncListDifferDelegationAdapter<UIListItem> {
        return AsyncListDifferDelegationAdapter(
            DiffUtil.diffUtilUIListItemCallback,
            initYooseeIntercomAdapterDelegate(
                DeviceViewMode.ONLY_DOORS,
                gridPosition,
                onItemClickCallback,
                { dev, lock, unlock, _ ->
                    lifecycleScope.launch { openDoorFromDashboard(this@DoorsMainFragment, dev, lock, unlock) }
                }
            ),
            initIntercomWithPreviewAdapterDelegate(
                DeviceViewMode.ONLY_DOORS,
                gridPosition,
                onItemClickCallback,
                { dev, view ->
                    lifecycleScope.launch { displayPopupWindow(view, dev) }
                },
                { dev, lock, unlock, _ ->
                    lifecycleScope.launch { openDoorFromDashboard(this@DoorsMainFragment, dev, lock, unlock) }
                },
                { hasAccess: Boolean ->
                    if (hasAccess) {
                        context?.let { it.startActivity(SubscriptionActivity.newIntent(it, true)) }
                    }
                }
            ),
            initIntercomWithoutPreviewDeviceAdapterDelegate(
                DeviceViewMode.ONLY_DOORS,
                { dev, _ ->
                    lifecycleScope.launch { openDoorFromIntercom(dev, this@DoorsMainFragment) }
                },
                { dev, view ->
                    lifecycleScope.launch { displayPopupWindow(view, dev) }
                },
                onItemClickCallback
            ),
            initDeviceRoomAdapterDelegate({ _, _ -> }, false),
            initEmptyHolderAdapterDelegate()
        )
    }

    /**
     * Copies the map into a fresh sorted map and joins its lists in key order, leaving
     * devicesByRoom unchanged. With rooms A {a1, a2} and B {b1}, false gives [A, a1, a2, B, b1]
     * and true gives [a1, a2, b1].
     */
    fun flattenDevicesByRoom(hasVisibleCamera: Boolean): MutableList<UIListItem> {
        return devicesByRoom.toSortedMap(createDeviceComparator()).flatMap {
            val listWithoutHeader = it.value
            if (!hasVisibleCamera) {
                listOf(it.key) + listWithoutHeader
            } else {
                listWithoutHeader
            }
        }.toMutableList()
    }

    /**
     * The one place where a device list reaches the screen, and it also sets the placeholder, list
     * and progress visibility.
     */
    fun updateItems(uiItemsList: List<UIListItem>) {
        val rooms = uiItemsList.filterIsInstance<UIRoom>()
        // With no room headers, the list gets an extra spacing_xxl padding that is zero when rooms
        // are present. The spacing_xl padding applies in both cases.
        if (rooms.isEmpty()) {
            AndroidUtils.setPaddingRTL(
                getBinding().list,
                0,
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                0,
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xl)
            )
        } else {
            AndroidUtils.setPaddingRTL(
                getBinding().list,
                0,
                0,
                0,
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xl)
            )
        }
        // setItems diffs asynchronously, so the rows on screen may briefly lag behind
        // currentViewItems.
        adapter?.setItems(uiItemsList.toMutableList())
        // A separate copy, so the span lookup reads its own list instead of the caller's.
        currentViewItems = uiItemsList.toMutableList()
        if (!viewPagerMode) {
            getBinding().viewDevicesPlaceholder.isVisible = uiItemsList.isEmpty()
        }
        // Hiding the progress bar here ends any loading state that clearDoorsList(true) showed.
        getBinding().list.isVisible = uiItemsList.isNotEmpty()
        getBinding().progressBar.isVisible = false
    }

    private fun showRenameDialog(currName: String, callback: (String) -> Unit) {
        // The predicate removes spaces and every character at or below U+0020 from both ends.
        val deviceName = currName.trim { it <= ' ' }
        val binding = DialogWithTextEditLayoutBinding
            .bind(View.inflate(requireContext(), R.layout.dialog_with_text_edit_layout, null))
            .apply {
                dialogText.visibility = View.GONE
                dialogEditText.apply {
                    requestFocus()
                    setText(deviceName)
                    // Places the cursor after the prefilled name, and falls back to position 0
                    // when the text is null.
                    setSelection(text?.length ?: 0)
                }
            }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(com.valsavo.client.strings.R.string.manage_device_name))
            .setNegativeButton(R.string.common_cancel, null)
            .setView(binding.root)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { di, which ->
                val newName = runCatching { binding.dialogEditText.text.toString().trim { it <= ' ' } }.getOrDefault("")
                // An empty name shows a toast and closes the dialog without calling the callback.
                if (newName.isEmpty()) {
                    Toast
                        .makeText(
                            requireContext(),
                            getString(com.valsavo.client.strings.R.string.settings_project_name_device_no_empty),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                    di.dismiss()
                } else if (deviceName == newName) {
                    di.dismiss()
                } else {
                    // The field is rewritten with the trimmed value before the callback runs.
                    binding.dialogEditText.setText(newName)
                    callback(newName)
                    di.dismiss()
                }
            }
            .create()
            .show()
    }

    private fun subscribeUpdates() {
        houseManager.activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { flowOfDevices(it) }
            .flowOn(getDispatcherIO())
            .launchAndCollectIn(this, Lifecycle.State.STARTED) {
                updateItems(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stored here is the one that getBinding and every view update use until
        // onDestroyView.
        binding = MainDoorsFragmentViewBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag again and then calls the preview tick callback's update, as each
        // lifecycle change to the flag does.
        visible = false
        CamPreviewTickUpdateActivityCallback.update()
    }

    override fun onDestroyView() {
        visible = false
        CamPreviewTickUpdateActivityCallback.update()
        // The RecyclerView is detached from the adapter before the field is cleared.
        getBinding().list.adapter = null
        adapter = null
        // Dismissing here keeps the menu from outliving the view it is anchored to.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
        // Cleared last, because the steps above still go through getBinding.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers show and hide transactions, which do not trigger onViewCreated or onDestroyView.
        visible = !hidden
        CamPreviewTickUpdateActivityCallback.update()
    }

    override fun onResume() {
        super.onResume()
        // On phones only, selects the first camera page tab.
        if (!isTablet()) {
            BottomNavigationController.selectCameraPageTab(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        visible = true
        CamPreviewTickUpdateActivityCallback.update()

        // Four columns on tablets and two on phones, and the lookup below sizes each item in those
        // columns.
        val spanCount = if (isTablet()) 4 else 2
        val gridLayoutManager = WrapContentGridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 phone columns, rooms, preview intercoms, Yoosee intercoms and cameras take 2,
            // a full row, and a plain intercom takes 2/2 = 1, two per row. With 4 tablet columns,
            // a plain intercom takes 4/4 = 1 and an EmptyHolder takes 2.
            override fun getSpanSize(position: Int): Int {
                // Any exception, such as a position beyond currentViewItems while it and the
                // adapter differ, falls back to a span of 1.
                return try {
                    when (currentViewItems[position]) {
                        is UIRoom -> gridLayoutManager.spanCount

                        is IntercomWithPreviewUiDevice -> if (isTablet()) 2 else 2

                        is YooseeCamIntercom -> if (isTablet()) 2 else 2

                        is IntercomUiDevice -> if (isTablet()) gridLayoutManager.spanCount / 4 else gridLayoutManager.spanCount / 2

                        is CameraUiDevice -> if (isTablet()) 2 else 2

                        is EmptyHolder -> if (isTablet()) when (gridLayoutManager.spanCount) {
                            8 -> 0
                            else -> 2
                        } else gridLayoutManager.spanCount / 2

                        else -> 1
                    }
                } catch (ignored: Throwable) {
                    1
                }
            }
        }

        getBinding().list.apply {
            layoutManager = gridLayoutManager
            // Keeps up to 40 off-screen rows that can be reattached without rebinding.
            setItemViewCacheSize(40)
        }
        // The first adapter uses gridPosition false until subscribeGridState delivers the view
        // model's value.
        adapter = createDashboardAdapter()
        getBinding().list.adapter = adapter
        // Both subscriptions start after the adapter is attached, because their callbacks write
        // into it.
        subscribeUpdates()
        subscribeGridState()
    }

    companion object {
        const val VIEWPAGERMODE = "viewPagerMode"
        /**
         * A single flag for the whole process, shared by every instance of this fragment and
         * written by the lifecycle callbacks and by setVisible.
         */
        private var visible = false

        /**
         * Call it as DoorsMainFragment.isVisible(). Inside an instance, an unqualified isVisible()
         * resolves to Fragment's own member method.
         */
        fun isVisible(): Boolean {
            return visible
        }

        /**
         * Puts viewPagerMode into the arguments bundle that the lazy viewPagerMode property reads.
         */
        fun newInstance(viewPagerMode: Boolean): DoorsMainFragment {
            val fragment = DoorsMainFragment()
            val extras = Bundle()
            extras.putBoolean(VIEWPAGERMODE, viewPagerMode)
            fragment.arguments = extras
            return fragment
        }

        /**
         * Writes the shared flag without calling the preview tick callback's update, unlike the
         * lifecycle methods.
         */
        fun setVisible(visible: Boolean) {
            this.visible = visible
        }
    }
}
