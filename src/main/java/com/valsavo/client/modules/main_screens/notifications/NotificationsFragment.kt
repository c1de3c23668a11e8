/*
 * Shows the house's notifications as a list grouped under day headers, and lets the user refresh,
 * page back in time, select and delete entries, jump to a date, filter, open snapshots fullscreen
 * and open a camera's live view. The fragment only forwards user actions to NotificationsViewModel
 * and draws what its flows emit. These flows (list, refreshing flag, empty-list trigger) are
 * collected only while the fragment is STARTED. onViewCreated must install the layout manager and
 * adapter first, because the scroll, fling and date-picker handlers read both of them. Filter
 * results come back through onActivityResult under REQUEST_FILTER_CODE.
 */
package com.valsavo.client.modules.main_screens.notifications

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.SharedElementCallback
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.databinding.FragmentNotificationBinding
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.settings.device.notification.DateStickyHeaderItemDecoration
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.ErrorListener
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.ui.view.fullscreen_image_view.FullscreenImageViewerDialog
import com.valsavo.client.ui.view.fullscreen_image_view.NotificationOverlayView
import com.valsavo.client.ui.view.fullscreen_image_view.TransitionData
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.requestExternalDirectoryPermission
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.valsavo.client.base.R as BaseR
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class NotificationsFragment : Fragment(R.layout.fragment_notification),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound to the view inflated from R.layout.fragment_notification, so it is only usable between
     * onViewCreated and the view's destruction.
     */
    internal val binding: FragmentNotificationBinding by viewBinding(CreateMethod.BIND)
    internal val viewModel: NotificationsViewModel by viewModel()

    private val houseManager: HouseManager by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Lazy, so a single ItemTouchHelper per fragment instance is built on first use and reattached
     * to each new RecyclerView in onViewCreated.
     */
    private val itemTouchHelper by lazy {
        val callback = SwipeDeleteCallback(this)
        ItemTouchHelper(callback)
    }

    /**
     * Assigned in onViewCreated; the scroll listener, the scroll-to-top button and the date picker
     * read it, so touching it earlier throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Nullable and set in onViewCreated; the item-decoration, fling and scroll lambdas reach it
     * with safe calls.
     */
    internal var adapter: AsyncListDifferDelegationAdapter<NotificationUiItem>? = null
    internal var searchWord: String? = null

    /**
     * Both are assigned when a snapshot is opened fullscreen from the adapter's item click;
     * internal so other code in the module can reach them.
     */
    internal var fullscreenImageDialog: FullscreenImageViewerDialog<*>? = null
    internal var notificationOverlay: NotificationOverlayView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when shared elements are mapped for a transition leaving this fragment; it clears
        // FLAG_FULLSCREEN on the activity window.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: List<String>?, sharedElements: Map<String, View>?
            ) {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        })
    }

    /**
     * Called when a fragment transaction hides or shows this fragment; becoming visible marks
     * pushes as read and asks for notifications newer than those loaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.onReadPush()
            viewModel.loadNewerNotifications()
        }
    }

    /**
     * Pull-to-refresh handler; when a load starts, the spinner is later driven by the isRefreshing
     * collector in onViewCreated.
     */
    override fun onRefresh() {
        if (networkStatusTracker.checkActiveConnection()) {
            viewModel.loadNewerNotifications()
        } else {
            // No load is started offline, so nothing would clear the spinner; it is switched off
            // here before the snackbar explains why.
            binding.pushRefreshLayout.isRefreshing = false
            Snackbar.make(binding.recyclerView, StringsR.string.check_wifi_lte, Snackbar.LENGTH_LONG)
                .setAnchorView(binding.snackBar)
                .show()
        }
    }


    /**
     * saveSnapshotToGallery does not suspend; it only enqueues a Coil request, so this coroutine
     * ends right after enqueueing.
     */
    private fun shareImage(notification: Notification) =
        lifecycleScope.launch {
            saveSnapshotToGallery(notification)
        }

    fun shareImageWithPermission(notification: Notification) {
        if (hasExternalDirectoryPermission()) {
            shareImage(notification)
        } else {
            // Without permission only the request is made; the snapshot is not saved by this call.
            requireActivity().requestExternalDirectoryPermission(12345)
        }
    }

    /**
     * message is a string resource id; funDelete runs only on the positive button, and either
     * button dismisses the dialog.
     */
    private fun showDeleteConfirmationDialog(message: Int, funDelete: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(StringsR.string.remove_notifications_title))
            .setMessage(getString(message))
            .setPositiveButton(StringsR.string.common_ok) { dialog, _ ->
                funDelete()
                dialog.dismiss()
            }
            .setNegativeButton(StringsR.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off entirely in demo mode.
        binding.pushRefreshLayout.isEnabled = !HouseManager.DEMO

        binding.pushRefreshLayout.setProgressBackgroundColorSchemeResource(
            ThemeColorsRepository.swipeRefreshBackgroundColorRes(activity)
        )
        binding.pushRefreshLayout.setColorSchemeColors(
            ThemeColorsRepository.primaryColor(activity)
        )
        binding.pushRefreshLayout.setOnRefreshListener(this)

        // When the layout manager reports an error, OnErrorNotifyAction is run later through
        // delayOnLifeCycle on the RecyclerView rather than inside the layout pass.
        layoutManager = WrapContentLinearLayoutManager(context).apply {
            onErrorListener = object : ErrorListener {
                override fun error(err: Throwable?) {
                    binding.recyclerView.delayOnLifeCycle(block = OnErrorNotifyAction(this@NotificationsFragment))
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        adapter = getAdapter()
        binding.recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // The first lambda marks positions drawn as sticky headers: day headers and the progress
        // item. The second gives the header text, which is "" for anything but a DayHeaderItem,
        // such as the progress item.
        binding.recyclerView.addItemDecoration(
            DateStickyHeaderItemDecoration(binding.recyclerView, lifecycleScope,{
                    position -> adapter?.items?.get(position) is DayHeaderItem || adapter?.items?.get(position) is ProgressBarItem},{
               position -> (adapter?.items?.get(position) as? DayHeaderItem)?.name ?: ""
            })
        )

        // Covers the case where no scroll happens: if the list holds only day headers (all {} is
        // also true for an empty list), a downward fling while not refreshing asks for older
        // items.
        binding.recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (viewModel.isRefreshing.value == false && velocityY > 0) {
                    adapter?.items?.let {
                        // only day headers are present, so request more items
                        if (it.all { it is DayHeaderItem }) {
                            viewModel.loadOlderNotifications()
                        }
                    }
                }
                // Returning false leaves the normal fling handling to RecyclerView.
                return false
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any change of scroll state, including the start of a drag, marks pushes as read.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                viewModel.onReadPush()
            }

            // Outside selection mode the scroll-to-top button appears when one scroll step moves
            // up by more than 15 px, hides on a step down of more than 10 px, and always hides at
            // the very top. For example, dy = -20 shows it, dy = 12 hides it, and dy = 5 changes
            // nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (viewModel.isInSelectionMode.value == false) {
                    if (dy < -15 && !binding.scrollToTopFab.isShown) {
                        binding.scrollToTopFab.show()
                    }
                    if (dy > SCROLL_THRESHOLD_TO_LOAD_AFTER && binding.scrollToTopFab.isShown) {
                        binding.scrollToTopFab.hide()
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        binding.scrollToTopFab.hide()
                    }
                }

                // Prefetch: while scrolling down and not refreshing, older items are requested
                // once the last visible position is within ITEMS_SCROLL_THRESHOLD of the end. With
                // 120 items and last visible 70, 70 + 50 >= 120 triggers a load; at 60 it does
                // not.
                if (dy > 0 && !viewModel.isRefreshing.value!!) {
                    adapter?.items?.let { items ->
                        val totalItemCount: Int = items.size
                        val last = layoutManager.findLastVisibleItemPosition()
                        // downloading in advance
                        if (last + ITEMS_SCROLL_THRESHOLD >= totalItemCount) {
                            viewModel.loadOlderNotifications()
                        }
                    }
                }
            }

        })


        binding.scrollToTopFab.setOnClickListener { onScrollToTopClick(it) }
        binding.resetFilters.setOnClickListener { onResetFilterClick(it) }
        binding.filterButton.setOnClickListener { onFilterClick(it) }

        binding.calendarButton.setOnClickListener { onCalendarClick(it) }
        binding.selectAllButton.setOnClickListener { onSelectAllClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.selectDeleteButton.setOnClickListener { onDeleteSelectedClick(it) }

        binding.placeholder.title = getString(StringsR.string.notification_placeholder_title)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the fragment stops and starts a new
            // one on each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isRefreshing.collect {
                    binding.pushRefreshLayout.isRefreshing = it
                }
            }
        }

        // combine emits only after all three flows have emitted once, then again whenever any of
        // them emits, so a change in a loading flag re-sends the current list to the collector
        // below.
        val notificationsState = combine(
            viewModel.getNotificationsFlow(),
            viewModel.topSideIsLoading,
            viewModel.bottomSideIsLoading
        ) { notifications, top, bottom ->
            Triple(notifications, top, bottom)
        }
        // The collector sets the items and each state's views: the loader, the empty placeholder, and the buttons of
        // the normal and the selection mode.
        lifecycleScope.launch {
            collectNotificationList(this@NotificationsFragment, Lifecycle.State.STARTED, notificationsState.map { it.first }, this@NotificationsFragment)
        }

        // drop(1) skips the first value each new collection receives, so only later triggers show
        // the placeholder. Because repeatOnLifecycle re-collects on every return to STARTED, the
        // skip applies again each time.
        val noNotificationsAlerts = viewModel.noNotificationsAlertTrigger.drop(1)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                noNotificationsAlerts.collect {
                    binding.placeholder.visibility = View.VISIBLE
                }
            }
        }


    }

    /**
     * Three delegates render day headers, notification rows and the progress row.
     * AsyncListDifferDelegationAdapter diffs new lists off the main thread using
     * notificationsDiffUtilListItemCallback. The row lambdas are, in order: owner check, item
     * selection toggle, selection mode toggle, snapshot click and camera click.
     */
    private fun getAdapter() = AsyncListDifferDelegationAdapter(
        notificationsDiffUtilListItemCallback,
        initDayHeaderAdapterDelegate(collapseClick = { header, isCollapsed ->
            viewModel.collapseStateChangedForHeader(dayHeaderItem = header, newCollapsedState = isCollapsed)
        }),
        initNotificationItemAdapterDelegate(
            { viewModel.isOwner },
            { viewModel.switchItemSelection(it) },
            { viewModel.switchSelectionMode(it) },
            { it, notification, origWH ->
                if (!HouseManager.DEMO) {
                    // The viewer pages through every snapshot notification. Its start page is the
                    // entry whose snapshotUrl equals the clicked snapshotImage. When no entry
                    // matches, indexOfFirst gives -1 and coerceAtLeast(0) opens the first snapshot
                    // instead.
                    val allNotifications = viewModel.getAllSnapshotNotifications()
                    fullscreenImageDialog = FullscreenImageViewerDialog<Notification>(
                        requireContext(), TransitionData(
                            images = allNotifications,
                            imageLoader = SnapshotImageLoader(),
                            actualImageSize = origWH,
                            transitionView = it as? ImageView,
                            startPosition = allNotifications.indexOfFirst { it.data.snapshotUrl ==  notification.snapshotImage }.coerceAtLeast(0),
                            imageChangeListener = ImageChangeListener(allNotifications, this),
                            onDismissListener = DismissListener(this),
                            overlayView = NotificationOverlayView(requireContext()).also { view ->
                                view.setNotificationOverlayViewInteractionsCallback(
                                    OverlayInteractionsCallback(this)
                                )
                                // The overlay starts with the clicked notification's data, looked
                                // up by id; with no match it is left without an update.
                                viewModel.getAllSnapshotNotifications().find { it.id == notification.id }?.let {
                                    view.update(it)
                                }
                                notificationOverlay = view
                            },
                            overlayMargin = AndroidUtils.px(context, ThemeR.dimen.spacing_lg)
                        )
                    )
                    // show(true) is called right after construction, and the open is then logged
                    // to analytics; in demo mode neither happens.
                    fullscreenImageDialog?.show(true)
                    FirebaseAnalytics.logNotificationsWatchScreenshot()
                }
            },
            {
                // The camera is resolved from the snapshot list by the clicked item's id; if the
                // id is not found, nothing opens.
                viewModel.getAllSnapshotNotifications().find { notif -> notif.id == it.id }
                    ?.let { openCameraLive(deviceId = it.deviceNaturalOrV5) }
            }
        ),
        initProgressBarItemAdapterDelegate()
    )

    /**
     * Only the year is changed, so the earliest selectable moment keeps today's month, day and
     * time in 2015. Both validators must pass: on or after that moment and before now.
     */
    private fun showDatePicker() {
        val rightNowTime = Calendar.getInstance(Locale.getDefault())

        val lastNotificationTime = Calendar.getInstance(Locale.getDefault())
        lastNotificationTime.set(Calendar.YEAR, 2015)

        val dateValidator: CalendarConstraints.DateValidator = CompositeDateValidator.allOf(
            listOf(
                DateValidatorPointForward.from(lastNotificationTime.timeInMillis),
                DateValidatorPointBackward.before(rightNowTime.timeInMillis)
            )
        )

        // Make picker
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setStart(lastNotificationTime.timeInMillis)
                    .setOpenAt(rightNowTime.timeInMillis)
                    .setEnd(rightNowTime.timeInMillis)
                    .setValidator(dateValidator)
                    .build()
            )
            .setPositiveButtonText(getString(StringsR.string.go_to_date))
            .setTheme(ThemeR.style.AppTheme_MaterialCalendar)
            .build()

        picker.addOnPositiveButtonClickListener {
            // The picker returns the chosen day's midnight in UTC. Reading year, month and day in
            // UTC and rebuilding them in the local zone (clear() zeroes the time) gives local
            // midnight. Reading the millis locally would show the previous day in zones west of
            // UTC.
            val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcDate.timeInMillis = it
            val date = Calendar.getInstance(Locale.getDefault())
            date.clear()
            date.set(utcDate.get(Calendar.YEAR), utcDate.get(Calendar.MONTH), utcDate.get(Calendar.DAY_OF_MONTH))

            // Day headers are matched by id, so this relies on header ids being built with this
            // same notificationsGroupDateFormat.
            val dateName = viewModel.notificationsGroupDateFormat.format(date.time)

            var hasScrolledToPosition = false
            // indexOfFirst yields -1 when the day's header is not loaded, which equals
            // RecyclerView.NO_POSITION. In that case the list is not scrolled, and applySearchDate
            // loads around the chosen date instead.
            adapter?.items?.indexOfFirst { it is DayHeaderItem && it.id == dateName }
                ?.let { indexPosition ->
                    if (indexPosition != RecyclerView.NO_POSITION) {
                        layoutManager.scrollToPositionWithOffset(indexPosition, 0)
                        hasScrolledToPosition = true
                    }
                }
            if (!hasScrolledToPosition) {
                lifecycleScope.launch {
                    applySearchDate(date, dateName)
                }
            }
        }

        // The picker is added to the child fragment manager, so it belongs to this fragment's
        // lifecycle.
        picker.show(childFragmentManager, "DATE_PICKER")
    }

    private fun onScrollToTopClick(view: View) {
        // A long smooth scroll is cut short: from first visible 300 the list jumps to position 50,
        // and after that layout it animates only the last 50 rows to the top.
        if (layoutManager.findFirstVisibleItemPosition() > ITEMS_SCROLL_THRESHOLD) {
            val recyclerView = binding.recyclerView
            recyclerView.doOnNextLayout {
                binding.recyclerView.smoothScrollToPosition(0)
            }
            layoutManager.scrollToPositionWithOffset(ITEMS_SCROLL_THRESHOLD, 0)
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun onResetFilterClick(view: View) {
        viewModel.resetFilter()
    }

    private fun onFilterClick(view: View) {
        showFilterDialog()
    }

    private fun onCalendarClick(view: View) {
        showDatePicker()
    }

    private fun onSelectAllClick(view: View) {
        viewModel.switchDeleteAllNotificationsMode()
    }

    private fun onCancelClick(view: View) {
        viewModel.disableSelectionMode()
    }

    private fun onDeleteSelectedClick(view: View) {
        val removeDialogTextId =
            if (viewModel.isDeleteAllNotificationsMode.value!! && viewModel.selectedNotifications.value!!.isEmpty()) {
                StringsR.string.remove_all_notifications_message
            } else {
                StringsR.string.remove_selected_notifications_message
            }

        // Runs only after OK. The delete is requested before selection mode ends.
        showDeleteConfirmationDialog(removeDialogTextId) {
            viewModel.deleteNotificationsList()
            viewModel.disableSelectionMode()
        }
    }
    /**
     * A null deviceId does nothing. Without an active house that has houseIdV5 the coroutine
     * stops. Outside demo mode, playback needs the camera to be found in YooseeRepository for that
     * house.
     */
    private fun openCameraLive(deviceId: String?) {
        deviceId?.let {
            lifecycleScope.launch {
                val houseV5Id = houseManager.getActiveHouse()?.houseIdV5 ?: return@launch
                val camera = YooseeRepository.getCameraByNaturalId(houseV5Id, it)
                if(camera != null || HouseManager.DEMO) {
                    SmartCameraManager.play(requireActivity(), it, isTablet = ValsavoApplication.context.isTablet())
                }
            }
        }
    }

    private fun showFilterDialog() {
        // The dialog is seeded with the current search word and filter ids, and it sends its
        // result back through setTargetFragment to onActivityResult with REQUEST_FILTER_CODE.
        val params = viewModel.filterParams.value!!
        val fragment = NotificationFilterFragment.newInstance(
            searchWord = params.searchWord,
            currentFiltersIds = params.selectedFiltersIds
        )
        fragment.setTargetFragment(this, REQUEST_FILTER_CODE)
        val tabletSize = resources.getBoolean(BaseR.bool.large)
        // Large screens get a dialog; other screens get the fragment added over
        // android.R.id.content with a back-stack entry, so Back closes it.
        if (tabletSize) {
            fragment.show(
                requireActivity().supportFragmentManager,
                "dialog"
            )
        } else {

            requireActivity().supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment, "filter")
                .addToBackStack(null)
                .commit()

        }


    }

    /**
     * Coil loads the snapshot asynchronously; only on success is the bitmap inserted into
     * MediaStore, titled with the event-photo string plus the current time. It is then passed to
     * AndroidUtils.addMediaToGallery and confirmed with a toast. Exceptions inside the try block
     * are logged, not shown.
     */
    fun saveSnapshotToGallery(notification: Notification) {
        val request = ImageRequest.Builder(requireContext())
            .data(notification.snapshotUrl)
            .target(
                onSuccess = {
                    val bitmap = ((it as BitmapDrawable).bitmap)
                    try {
                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                        val path = MediaStore.Images.Media.insertImage(
                            requireContext().contentResolver,
                            bitmap,
                            getString(StringsR.string.event_photo) + " " + Calendar.getInstance(Locale.getDefault()).time,
                            null
                        )
                        AndroidUtils.addMediaToGallery(Uri.parse(path))
                        Toast.makeText(
                            requireContext(),
                            getString(StringsR.string.camera_screenshot_save),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        AndroidUtils.log(e)
                    }
                }
            )
            .build()
        Coil.imageLoader(requireContext()).enqueue(request)
    }

    /**
     * Only a RESULT_OK reply to the filter request that carries the filter-id list is applied; a
     * missing search word becomes an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_FILTER_CODE -> if (resultCode == Activity.RESULT_OK) {
                val searchWord = data?.getStringExtra("SEARCH_WORD_KEY")
                data?.getIntegerArrayListExtra("CURRENT_FILTERS_IDS_KEY")?.let {
                    viewModel.filterAccepted(searchWord.orEmpty(), it)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_FILTER_CODE = 235;

        /**
         * Used both as the prefetch distance in onScrolled and as the jump target in
         * onScrollToTopClick.
         */
        private const val ITEMS_SCROLL_THRESHOLD = 50;

        /**
         * Used in onScrolled as the downward step, in pixels, that hides the scroll-to-top button.
         */
        private const val SCROLL_THRESHOLD_TO_LOAD_AFTER = 10
        private const val SCROLL_THRESHOLD_TO_LOAD_BEFORE = 50

        fun newInstance() = NotificationsFragment()
    }
}
