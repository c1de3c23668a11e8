/*
 * Shows the active house's cameras in a RecyclerView, with one column on phones and two on
 * tablets. subscribeUpdates follows the active house and switches to that house's camera stream
 * for each new house. Each list is filtered for hidden cameras, sorted, and pushed into the
 * adapter through setUiItems. showEmptyCameraList clears the screen and shows progress each time
 * the house changes. A long press opens a rename/favorite/hide popup window on tablets or a delete
 * popup menu on phones. The view binding exists only between onCreateView and onDestroyView, and
 * every change to the companion isVisible flag is followed by
 * CamPreviewTickUpdateActivityCallback.update().
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.CamPreviewTickUpdateActivityCallback
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.IntercomPopupMenuBinding
import com.valsavo.client.databinding.MainCamerasFragmentViewBinding
import com.valsavo.client.modules.devices.initDeviceCameraDetailedAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.DiffUtil
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class CamerasMainFragment : Fragment() {
    companion object {
        /**
         * Item id added in showContextMenu and matched in its click listener; both places must use
         * this same constant.
         */
        const val POPUP_DELETE_ID = 1
        /**
         * Bundle key written by newInstance and read by isViewPagerMode.
         */
        const val VIEWPAGERMODE = "viewPagerMode"

        /**
         * Set while the fragment's view is shown; changes are reported to the camera preview tick updates.
         */
        var isVisible: Boolean = false

        /**
         * Create the fragment through this method, because isViewPagerMode calls
         * requireArguments(), which throws when no arguments bundle was set.
         */
        fun newInstance(isViewPagerMode: Boolean): CamerasMainFragment {
            return CamerasMainFragment().apply {
                arguments = bundleOf(VIEWPAGERMODE to isViewPagerMode)
            }
        }
    }

    /**
     * Non-null only from onCreateView until the end of onDestroyView; getBinding() throws outside
     * that window.
     */
    internal var binding: MainCamerasFragmentViewBinding? = null
    /**
     * The tablet popup currently on screen; displayPopupWindow dismisses the previous one before
     * replacing it, and onDestroyView dismisses and clears it.
     */
    private var popupWindow: PopupWindow? = null

    internal val houseManager: HouseManager by Di.inject()
    private val camerasViewModel: CamerasViewModel by viewModel()
    /**
     * Becomes null in onDestroyView; every use is a null-safe call, so late updates after teardown
     * do nothing.
     */
    var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null
    private val isViewPagerMode: Boolean by lazy {
        requireArguments().getBoolean(VIEWPAGERMODE)
    }
    /**
     * Passed to the room adapter delegate; each collapse toggle launches a coroutine through
     * setRoomCollapsed.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = { uiRoom, isCollapse ->
        setRoomCollapsed(uiRoom, isCollapse)
    }

    /**
     * Subscribes to updates in the data and handles it
     */
    private fun subscribeUpdates() {
        // Drops null emissions so that flatMapLatest always receives a House.
        val activeHouseChanges = houseManager.activeHouseChanges()
            .filterNotNull()

        // flatMapLatest cancels the previous house's camera subscription when the active house
        // changes, so lists from the old house are never delivered. Because of flowOn below, this
        // lambda and the filtering and sorting run on dispatcherIO, while collection stays on the
        // main thread.
        val flow = activeHouseChanges.flatMapLatest { house ->
            showEmptyCameraList(true)
            AllHouseEntitiesSubscription.subscribeAllCamerasByHouse(house)
                .map { cameraList ->
                    val list = cameraList.filter {
                        // A hidden camera is kept only when house.showHidden is true; visible
                        // cameras are always kept.
                        return@filter it.isVisibleForHouse(house)
                    }
                    // Tablets add name as a third sort key. For example, two cameras with position
                    // 1 and globalPosition 3 are ordered by name on a tablet, but keep their
                    // incoming order on a phone, since sortedWith is stable.
                    if (isTablet()) {
                        list.sortedWith(getCompoundComparator())
                    } else {
                        list.sortedWith(getSimpleComparator())
                    }
                }
        }.flowOn(dispatcherIO)
        // Collection starts when the fragment's view reaches CREATED, is cancelled when it drops
        // below that, and restarts if it returns.
        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // setUiItems touches views directly, which works because lifecycleScope collects
                // on the main dispatcher.
                flow.collect { setUiItems(it) }
            }
        }
    }

    private fun subscribeGridState() {
        val isOrderGridViewEnabled = camerasViewModel.isGridPosition()
        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // The grid-mode flow is handed to a GridStateCollector built from the
                // repeatOnLifecycle scope and this fragment, so its collection also stops when the
                // view drops below CREATED.
                isOrderGridViewEnabled.collect(GridStateCollector(this, this@CamerasMainFragment))
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): MainCamerasFragmentViewBinding {
        return binding!!
    }

    internal suspend fun displayPopupWindow(anchorView: View, cameraDevice: BaseUIListViewDevice) {
        // Only one tablet popup is kept at a time; the old one is closed before the new one is
        // built.
        popupWindow?.dismiss()
        val popupView = IntercomPopupMenuBinding.bind(
            layoutInflater.inflate(R.layout.intercom_popup_menu, null)
        )
        with(popupView) {
            if (cameraDevice.isFavorite) {
                favoriteImage.load(R.drawable.ic_general_favorite_bold_fill)
                favoriteTitle.text = getString(StringsR.string.in_favorites)
            } else {
                favoriteImage.load(R.drawable.ic_general_favorite_bold)
                favoriteTitle.text = getString(StringsR.string.to_favorites)
            }
            if (cameraDevice.isHidden) {
                hideImage.load(R.drawable.ic_general_eye_unavailable_bold)
                hideTitle.text = getString(StringsR.string.common_is_hidden)
            } else {
                hideImage.load(R.drawable.ic_general_eye_bold)
                hideTitle.text = getString(StringsR.string.hide)
            }
            // The notification row is always hidden for cameras; the hide row appears only when
            // the active house grants full access.
            notificationLayout.isVisible = false
            hideLayout.isVisible = houseManager.requireActiveHouse().hasFullAccess()
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the window below is sized to the content's
        // natural width and height.
        popupView.root.measure(0, 0)
        val popupWindow = PopupWindow(
            popupView.root,
            popupView.root.measuredWidth,
            popupView.root.measuredHeight,
            false
        )
        popupWindow.contentView = popupView.root
        popupWindow.elevation = 2f
        popupWindow.isOutsideTouchable = true

        // showAsDropDown offsets from the anchor's bottom-left corner. Tablets shift the popup
        // left by quadruple_padding below the anchor. Phones shift it right by spacing_xs and up
        // by (anchor height − spacing_xs), so its top edge sits spacing_xs below the anchor's top
        // and the popup overlaps the item.
        if (isTablet()) {
            popupWindow.showAsDropDown(
                anchorView,
                -AndroidUtils.px(context, ThemeR.dimen.quadruple_padding),
                0
            )
        } else {
            popupWindow.showAsDropDown(
                anchorView,
                AndroidUtils.px(context, ThemeR.dimen.spacing_xs),
                -anchorView.height + AndroidUtils.px(context, ThemeR.dimen.spacing_xs)
            )
        }
        // The click handlers below dismiss the popup through this field, so it must be set before
        // any click can arrive.
        this.popupWindow = popupWindow
        popupView.renameLayout.setOnClickListener {
            this.popupWindow?.dismiss()
            showRenameDialog(cameraDevice.name, RenameDeviceCallback(this, cameraDevice))
        }
        popupView.favoritesLayout.setOnClickListener {
            this.popupWindow?.dismiss()
            // Launched in the fragment's lifecycleScope, not the view's, so the change keeps
            // running if the view is destroyed first.
            lifecycleScope.launch {
                changeFavoriteDevice(cameraDevice)
            }
        }
        popupView.hideLayout.setOnClickListener {
            this.popupWindow?.dismiss()
            lifecycleScope.launch {
                hideDevice(cameraDevice)
            }
        }
    }

    /**
     * Called from the flatMapLatest lambda, which runs on dispatcherIO, so it switches to the main
     * thread before touching the adapter and views.
     */
    internal suspend fun showEmptyCameraList(showProcess: Boolean) {
        withContext(Dispatchers.Main.immediate) {
            adapter?.setItems(emptyList())
            adapter?.notifyDataSetChanged()

            getBinding().cameras.isVisible = false
            // In view pager mode the placeholder's visibility is left to other code, matching
            // setUiItems.
            if (!isViewPagerMode) {
                getBinding().placeholder.isVisible = false
            }
            getBinding().progressBar.isVisible = showProcess
        }
    }

    /**
     * Declared as a member extension, so it can only be called within this fragment.
     */
    internal fun CameraUiDevice.isVisibleForHouse(house: House): Boolean {
        return if (house.showHidden) {
            true
        } else {
            !isHidden
        }
    }

    private fun getSimpleComparator(): Comparator<CameraUiDevice> {
        return compareBy<CameraUiDevice> {
            it.position
        }.thenBy {
            it.globalPosition
        }
    }

    /**
     * Used on tablets; the phone comparator lacks the final name key.
     */
    private fun getCompoundComparator(): Comparator<CameraUiDevice> {
        return compareBy<CameraUiDevice> {
            it.position
        }.thenBy {
            it.globalPosition
        }.thenBy {
            it.name
        }
    }

    /**
     * isGridPosition only configures the camera delegate. Rooms use a separate delegate that
     * reports collapse toggles.
     */
    internal fun createDashboardAdapter(isGridPosition: Boolean): AsyncListDifferDelegationAdapter<UIListItem> {
        return AsyncListDifferDelegationAdapter(
            DiffUtil.diffUtilUIListItemCallback,
            initDeviceCameraDetailedAdapterDelegate(
                mode = DeviceViewMode.ONLY_CAMERAS,
                isTablet = isTablet(),
                isGridPosition = isGridPosition,
                onItemClick = { cameraDevice: CameraUiDevice, _: Boolean ->
                    lifecycleScope.launch {
                        openCameraFromAdapter(cameraDevice, this@CamerasMainFragment)
                    }
                },
                onItemLongClick = { cameraDevice: CameraUiDevice, view: View ->
                    lifecycleScope.launch {
                        // The selected device is stored in the view model before the popup or menu
                        // opens, so later actions can find it.
                        camerasViewModel.selectedDevice = cameraDevice
                        if (isTablet()) {
                            displayPopupWindow(view, cameraDevice)
                        } else {
                            showContextMenu(view, cameraDevice)
                        }
                    }
                },
            ),
            initDeviceRoomAdapterDelegate(onCollapseClickCallback)
        )
    }

    /**
     * Returns the Job so a caller could track it; onCollapseClickCallback ignores it.
     */
    private fun setRoomCollapsed(uiRoom: UIRoom, isCollapse: Boolean): Job {
        return lifecycleScope.launch {
            setCollapsedRoomCondition(uiRoom, isCollapse)
        }
    }

    private fun showDeleteConfirmation(context: Context, onDeleteListener: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(context, R.style.AppTheme_DialogAlert)
        builder.setMessage(StringsR.string.remove_device_notification_message)
        // Only the positive button runs the delete listener; the negative button has no listener
        // and just closes the dialog.
        builder.setPositiveButton(StringsR.string.all_yes) { _, _ ->
            onDeleteListener.invoke()
        }
        builder.setNegativeButton(StringsR.string.all_no, null)
        builder.create().show()
    }

    /**
     * Example: an empty list outside view pager mode hides the cameras list, shows the placeholder
     * and turns off the progress bar. The progress bar is turned off on any result, empty or not.
     * The placeholder's button appears only when the house grants full access.
     */
    internal fun setUiItems(uiItemsList: List<UIListItem>) {
        adapter?.setItems(uiItemsList)
        getBinding().cameras.isVisible = uiItemsList.isNotEmpty()
        getBinding()
            .placeholder
            .isVisibleButton(camerasViewModel.hasFullAccessHouse)
        if (!isViewPagerMode) {
            getBinding().placeholder.isVisible = uiItemsList.isEmpty()
        }
        getBinding().progressBar.isVisible = false
    }

    /**
     * Phone long-press menu. Its only item is delete, which asks for confirmation before running
     * DeleteCameraAction.
     */
    internal fun showContextMenu(anchorView: View, cameraDevice: CameraUiDevice) {
        val popUpWindow = PopupMenu(
            ContextThemeWrapper(anchorView.context, ThemeR.style.AppTheme_PopupMenu),
            anchorView
        )
        popUpWindow.menu.add(
            0,
            POPUP_DELETE_ID,
            0,
            StringsR.string.remove
        )
        popUpWindow.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                POPUP_DELETE_ID -> {
                    showDeleteConfirmation(anchorView.context, DeleteCameraAction(this@CamerasMainFragment, cameraDevice))
                }
            }
            // Returns false, reporting the click as not handled.
            false
        }
        popUpWindow.show()
    }

    private fun showRenameDialog(currName: String, callback: (String) -> (Unit)) {
        // Trimming drops characters up to and including space (space and control characters) at
        // both ends, so " Cam 1\n" becomes "Cam 1".
        val previousDeviceName = currName.trim { it <= ' ' }
        val binding = DialogWithTextEditLayoutBinding.bind(
            View.inflate(requireContext(), R.layout.dialog_with_text_edit_layout, null)
        )

        binding.dialogText.visibility = View.GONE

        binding.dialogEditText.apply {
            requestFocus()
            setText(previousDeviceName)
            // Places the cursor after the existing name.
            setSelection(text?.length ?: 0)
        }

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(StringsR.string.manage_device_name))
            .setNegativeButton(R.string.cancel, null)
            .setView(binding.root)
            .setPositiveButton(StringsR.string.common_ok) { dialog, i ->
                val newName = runCatching { binding.dialogEditText.text.toString().trim { it <= ' ' } }
                    .getOrDefault("")
                // An empty name shows a toast and closes the dialog; a name unchanged after
                // trimming closes it quietly; only a real change is trimmed back into the field
                // and passed to the callback. If reading the field throws, runCatching yields ""
                // and the empty-name toast is shown.
                if (newName.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(StringsR.string.settings_project_name_device_no_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                } else if (previousDeviceName == newName) {
                    dialog.dismiss()
                } else {
                    binding.dialogEditText.setText(newName)
                    callback(newName)
                    dialog.dismiss()
                }
            }
        dialog.create().show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainCamerasFragmentViewBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag again in case onDestroyView did not run first.
        Companion.isVisible = false
        CamPreviewTickUpdateActivityCallback.update()
    }

    /**
     * The popup is dismissed and the adapter detached from the RecyclerView while the binding
     * still exists. binding is nulled only after super.onDestroyView(), so getBinding() above
     * still works.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        Companion.isVisible = false
        CamPreviewTickUpdateActivityCallback.update()
        getBinding().cameras.setAdapter(null)
        adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * When the fragment is hidden or shown without its view being destroyed, the visibility flag
     * follows that state and the preview updates are notified.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Companion.isVisible = !hidden
        CamPreviewTickUpdateActivityCallback.update()
    }

    override fun onResume() {
        super.onResume()
        // Only phones select the bottom-navigation camera tab on each resume; tablets skip it.
        if (isTablet().not()) {
            BottomNavigationController.selectCameraPageTab(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Companion.isVisible = true
        CamPreviewTickUpdateActivityCallback.update()

        // One column on phones, two on tablets.
        val layoutManager = WrapContentGridLayoutManager(
            context,
            if (isTablet()) 2 else 1
        )
        // Room headers take a full row. On a tablet (spanCount 2) a room spans 2 columns and a
        // camera spans 1. A position outside the current items throws inside runCatching and falls
        // back to 1, and a null adapter also yields 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return kotlin
                    .runCatching {
                        val item = adapter?.items?.get(position)
                        if (item is UIRoom) {
                            layoutManager.spanCount
                        } else {
                            1
                        }
                    }
                    .getOrDefault(1)
            }
        }
        getBinding().cameras.layoutManager = layoutManager
        // Keeps up to 40 off-screen item views ready without rebinding them.
        getBinding().cameras.setItemViewCacheSize(40)

        // Does nothing when the host activity is not a BaseActivity; the lambda passed along
        // closes an open tablet popup.
        getBinding().placeholder.setClickWithDebounce {
            (activity as? BaseActivity)?.enableWifiOrGPSIfPossible({
                if (this.popupWindow?.isShowing == true) {
                    this.popupWindow?.dismiss()
                }
            })
        }

        // Both subscriptions use viewLifecycleOwner, which exists only once the view is created,
        // so they are started here and tied to this view.
        subscribeUpdates()
        subscribeGridState()
    }
}
