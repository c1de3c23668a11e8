/*
 * Shows the active house's notifications as an expandable list where items can be swiped away, and
 * passes user actions to a NotificationPresenter. The presenter answers through the
 * NotificationView methods to fill the list, switch placeholders and filter buttons, and stop the
 * refresh spinner. The presenter comes from PresentersStorage or is created in restorePresenter,
 * and the view is attached to it in onResume and detached in onPause. onViewCreated chains the
 * adapter through the expandable and swipe wrappers onto one RecyclerView, and onDestroyView
 * releases that chain. A day picked in the calendar dialog is kept in selectedDate so
 * restoreScrollPosition can expand and scroll to that day's group.
 */
package com.valsavo.client.ui.main.notifications

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.app_settings.ThemeRepository
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.notifications.Notification
import com.valsavo.client.utils.EndlessRecyclerViewScrollListener
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Acts as the listener for its own SwipeRefreshLayout, so the pull gesture lands in onRefresh.
 */
class NotificationFragment : BaseFragmentMvp(), SwipeRefreshLayout.OnRefreshListener, NotificationView {
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Wall-clock milliseconds of the last date pick; restoreScrollPosition forgets selectedDate
     * only once more than 2048 ms have passed since then.
     */
    private var lastInteractionTime: Long = 0

    /**
     * Callbacks handed to the adapter; position and pushPosition are ignored, and removal goes
     * through removeNotification.
     */
    private var notificationListener: NotificationListener = object : NotificationListener {
        override fun onRemoveRequested(notification: Notification?, position: Int, pushPosition: Int, isRemote: Boolean) {
            removeNotification(notification!!, isRemote)
        }

        override fun onImageClick(notification: Notification?) {
            // While sync is disabled, tapping an image opens nothing.
            if (HouseManager.isSyncDisabled)
                return
            val intent = Intent(activity, FullScreenImgActivity::class.java)
            intent.putExtra("NOTIFICATION", notification)
            startActivity(intent)
        }

        override fun onImageLongClick(notification: Notification?) {
            // The camera lookup runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                // Nothing happens without an active house or when the notification has no device.
                val houseId = houseManager.getActiveHouse()?.idV5 ?: return@launch
                val deviceId = notification?.device ?: return@launch
                val camera = YooseeRepository.findCameraInHouse(houseId, deviceId)
                // The camera opens when the device is found among the active house's cameras, or
                // whenever sync is disabled even if the lookup found nothing.
                if (camera != null || HouseManager.isSyncDisabled) {
                    SmartCameraManager.openCamera(requireActivity(), notification!!.device, ValsavoApplication.getContext().isTablet())
                }
            }
        }
    }

    private val houseManager: HouseManager by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    private lateinit var presenter: NotificationPresenter

    /**
     * Built lazily, and the lazy block reads expandableItemManager, so the adapter must not be
     * touched before onViewCreated assigns that manager.
     */
    private val adapter: NewNotificationAdapter by lazy {
        NewNotificationAdapter(expandableItemManager, notificationListener)
    }
    /**
     * When true, restoreScrollPosition expands only the picked day's group and collapses the rest;
     * onDatePicked sets it and loadNotifications clears it while no date is remembered.
     */
    private var collapseOthers = true
    /**
     * Saved expansion state of the list, handed to the expandable manager when onViewCreated
     * creates it.
     */
    private var listState: Parcelable? = null
    /**
     * Midnight of the day chosen in the date picker, or null when no date jump is pending.
     */
    private var selectedDate: Date? = null
    /**
     * Resource flag read once at construction and passed to presenter.selectIndex.
     */
    private val isSplit = ValsavoApplication.getInstance().resources.getBoolean(R.bool.isSplit)
    /**
     * Outermost adapter of the wrapper chain set on the RecyclerView; kept so onDestroyView can
     * release every wrapper.
     */
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>
    private lateinit var expandableItemManager: RecyclerViewExpandableItemManager
    private lateinit var touchActionGuardManager: RecyclerViewTouchActionGuardManager
    private lateinit var swipeManager: RecyclerViewSwipeManager

    /**
     * Large screens get a dialog; otherwise the filter is added over the activity content on the
     * back stack so Back closes it. The target fragment with REQUEST_FILTER_CODE routes its result
     * to onActivityResult.
     */
    override fun showFilterDialog(query: String?, filters: List<Int>) {
        val large = resources.getBoolean(R.bool.large)
        val filterFragment = NotificationFilterFragment.newInstance(query, filters)
        filterFragment.setTargetFragment(this, REQUEST_FILTER_CODE)
        if (large)
            filterFragment.show(requireActivity().supportFragmentManager, "dialog")
        else {
            requireActivity().supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, filterFragment, "filter")
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Info state: both filter buttons and the reset button are hidden.
     */
    override fun showInfoPlaceholder() {
        view?.findViewById<View>(R.id.placeholder)?.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.filter_button)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.calendar_button)?.visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text).setText(R.string.notification_about)
    }

    /**
     * Same placeholder, but the reset button stays visible; its click handler in onViewCreated
     * resets the filters.
     */
    override fun showNoEventsPlaceholder() {
        requireView().findViewById<View>(R.id.placeholder).visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.filter_button)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.calendar_button)?.visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.text).setText(R.string.filter_no_events)
    }

    override fun showNotifications(house: House, orderedGroups: List<NotificationGroup?>) {
        adapter.setNotifications(house, orderedGroups)
    }

    override fun hidePlaceholder() {
        view?.findViewById<View>(R.id.placeholder)?.visibility = View.GONE
    }

    override fun collapseAll() {
        expandableItemManager.e()
    }

    override fun scrollToTop() {
        expandableItemManager.f(0)
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Reuses the presenter stored under this fragment's key when it is a NotificationPresenter; if
     * nothing is stored or the type differs, a new one is created.
     */
    override fun restorePresenter() {
        val restoredPresenter: IPresenter? = PresentersStorage.get(getPresenterKey()!!)
        presenter = (restoredPresenter as? NotificationPresenter) ?: NotificationPresenter()
    }

    override fun showFilterControls() {
        view?.findViewById<MaterialButton>(R.id.filter_button)?.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.calendar_button)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        requireView().findViewById<View>(R.id.placeholder).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btn).visibility = View.GONE
    }

    fun loadNotifications(notificationPosition: Int, notificationData: Map<String, Any>?) {
        // Returns early until the layout holding the list exists.
        if (view?.findViewById<View>(R.id.recyclerView) == null) return

        // While this is false, the loop in restoreScrollPosition leaves group expansion unchanged.
        // It is kept while a picked date is remembered, and returns to true after the 2048 ms window.
        if (selectedDate == null) collapseOthers = false
        // Turns on selection, then asks the presenter to select the position; the arguments supply
        // RecyclerView.NO_POSITION when none was given.
        adapter.setSelectionEnabled(true)

        presenter.selectIndex(notificationPosition, isSplit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from the filter screen is applied, and a result without the
        // filter id list is dropped even if it carries a search word.
        if (requestCode == REQUEST_FILTER_CODE && resultCode == Activity.RESULT_OK) {
            val searchWord: String? = data?.getStringExtra("SEARCH_WORD_KEY")
            val idsList = data?.getIntegerArrayListExtra("CURRENT_FILTERS_IDS_KEY")
                    ?: return
            presenter.applyFilters(searchWord, idsList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When shared elements are mapped for the exit transition, the activity's fullscreen flag
        // is cleared.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                requireActivity().window.clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    /**
     * Runs the teardown calls on the swipe, touch guard and expandable managers, then clears the
     * RecyclerView's animator and adapter before releasing the wrappers; all of it happens before
     * super so requireView still returns the view.
     */
    override fun onDestroyView() {
        swipeManager.D()
        touchActionGuardManager.h()
        expandableItemManager.q()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        super.onDestroyView()
    }

    /**
     * The view is detached from the presenter on every pause and attached again in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onRefresh() {
        // Without a connection, the spinner started by the pull is stopped at once and a long
        // Snackbar with the check_wifi_lte message is shown.
        if (networkStatusTracker.isConnected()) {
            presenter.refresh()
        } else {
            hideRefreshing()
            Snackbar.make(requireView().findViewById(R.id.recyclerView), R.string.check_wifi_lte, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The expandable manager's state is kept in listState and written under LIST_STATE_KEY,
        // which restoreListState reads back.
        listState = expandableItemManager.k().also {
            outState.putParcelable(LIST_STATE_KEY, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // listState must be restored before the expandable manager below is built from it.
        restoreListState(savedInstanceState)

        // Pull-to-refresh stays disabled while sync is disabled.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).isEnabled = !HouseManager.isSyncDisabled

        layoutManager = LinearLayoutManager(context)
        expandableItemManager = RecyclerViewExpandableItemManager(listState)
        touchActionGuardManager = RecyclerViewTouchActionGuardManager().apply {
            setInterceptVerticalScrollingWhileAnimationRunning(true)
            isEnabled = true
        }

        swipeManager = RecyclerViewSwipeManager()
        // The expandable wrapper is created first and the swipe wrapper wraps it, so the
        // RecyclerView sees the swipe wrapper outermost.
        wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter).let { swipeManager.createWrappedAdapter(it) }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            setLayoutManager(this@NotificationFragment.layoutManager)
            setAdapter(wrappedAdapter)
            itemAnimator = SwipeDismissItemAnimator().also {
                // Change animations are turned off, so only the animator's swipe-dismiss handling
                // remains for rows.
                it.setSupportsChangeAnimations(false)
            }
            setHasFixedSize(false)
        }

        touchActionGuardManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        swipeManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        expandableItemManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        // Pull-to-refresh is switched off for the length of each item swipe so the two gestures do
        // not compete, then restored under the same sync rule used at start.
        swipeManager.setOnItemSwipeEventListener(object : RecyclerViewSwipeManager.OnItemSwipeEventListener {
            override fun onItemSwipeFinished(itemPosition: Int, movedFrom: Int, movedTo: Int) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).isEnabled = !HouseManager.isSyncDisabled
            }

            override fun onItemSwipeStarted(position: Int) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).isEnabled = false
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).apply {
            setProgressBackgroundColorSchemeResource(ThemeRepository.getBackgroundColor())
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(this@NotificationFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(this@NotificationFragment.layoutManager) {
                // Near the end of the list the presenter loads older notifications; page and count
                // are unused.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    presenter.loadOldNotifications()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Every scroll state change, including settling to idle, asks the presenter to
                    // mark pushes read.
                    presenter.markPushesRead()
                }
            })
        }

        requireView().findViewById<MaterialButton>(R.id.btn).apply {
            // Resets the filters and has the activity rebuild its options menu.
            setOnClickListener { presenter.resetFilters(); requireActivity().invalidateOptionsMenu() }
        }

        // Runs only after the adapter and layout manager are wired, since it reads both.
        restoreScrollPosition()

        requireView().findViewById<MaterialButton>(R.id.filter_button).setOnClickListener {
            presenter.showFilters()
        }

        requireView().findViewById<MaterialButton>(R.id.calendar_button).setOnClickListener {
            showDatePicker()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // restoreListState therefore runs twice per view creation, and each run calls
        // enableExpandFirst.
        restoreListState(savedInstanceState)
    }

    override fun hideRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).isRefreshing = false
    }

    override fun restoreScrollPosition() {
        // Reapplies the position from the arguments first. Then, on non-split layouts with a
        // remembered date, the day's group is expanded and the others are collapsed when
        // collapseOthers is set, and the group is scrolled to the top.
        loadNotifications(requireArguments().getInt("DETAILS_POSITION_KEY", RecyclerView.NO_POSITION), null)

        if (selectedDate != null && !resources.getBoolean(R.bool.isSplit)) {
            val position = adapter.findGroupPosition(selectedDate!!)
            if (position >= 0) {
                for (i in 0 until adapter.getGroupCount()) {
                    if (collapseOthers) {
                        if (i == position)
                            expandableItemManager.f(position)
                        else
                            expandableItemManager.b(i)
                    }
                }
                // The group index becomes a packed position and then a flat adapter position,
                // because the layout manager also counts child rows.
                layoutManager.scrollToPositionWithOffset(expandableItemManager.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(position)), 0)
            }
            // Example: a pick at 10000 ms checked at 12049 ms gives 12048 < 12049, so the date and
            // collapse mode are reset; at 12048 ms they are kept for a later call.
            if (lastInteractionTime + 2048 < System.currentTimeMillis()) {
                selectedDate = null
                collapseOthers = true
            }
        }
    }

    override fun getPresenter(): NotificationPresenter {
        return presenter
    }

    private fun restoreListState(savedInstanceState: Bundle?) {
        // A null bundle leaves listState null.
        listState = savedInstanceState?.getParcelable(LIST_STATE_KEY)
        presenter.enableExpandFirst()
    }

    private val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
        this@NotificationFragment.onDatePicked(view, year, month, dayOfMonth)
    }

    private fun onDatePicked(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Ignored once the picker is no longer shown.
        if (view.isShown) {
            // Midnight of the picked day in the default time zone.
            val pickedDate = GregorianCalendar(year, month, dayOfMonth, 0, 0).time
            val push = presenter.findOldestNotification()
            // push.time is scaled by 1000 to compare in milliseconds. With an oldest push at 1000
            // s, any day after 1000000 ms loads nothing and remembers no date; otherwise
            // notifications are loaded back to that day with the spinner shown.
            if (push != null && pickedDate.time > push.time * 1000) {
                selectedDate = null
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.pushRefreshLayout).isRefreshing = true
                presenter.loadNotificationsTo(pickedDate)
                selectedDate = pickedDate
                collapseOthers = true
            }
            lastInteractionTime = System.currentTimeMillis()
            // Scrolls at once if the day's group is already present; a group that appears after
            // loading is reached through restoreScrollPosition while selectedDate is set.
            val groupPosition = adapter.findGroupPosition(pickedDate)
            if (groupPosition >= 0) {
                expandableItemManager.f(groupPosition)
                layoutManager.scrollToPositionWithOffset(expandableItemManager.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition)), 0)
            }
        }
    }

    /**
     * The Snackbar duration of 3000 is given in milliseconds rather than a LENGTH constant, which
     * this suppression allows.
     */
    @SuppressLint("WrongConstant")
    private fun removeNotification(notification: Notification, isRemote: Boolean) {
        Snackbar.make(requireView().findViewById(R.id.recyclerView), R.string.remove_f_device_process_title, 3000).show()
        // The message is shown before the presenter is asked to delete, and isRemote is passed on
        // unchanged.
        presenter.deleteNotification(notification, isRemote)
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Opens on today's date.
        val datePickerDialog = DatePickerDialog(requireContext(), dateSetListener, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        // The positive button gets a custom label, with the dialog itself as its click listener,
        // and that click still delivers the date to dateSetListener.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.go_to_date), datePickerDialog)
        // Future days cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    companion object {

        /**
         * Bundle key for the list's expansion state.
         */
        private const val LIST_STATE_KEY = "listState"
        /**
         * Request code linking the filter fragment's result to onActivityResult.
         */
        private const val REQUEST_FILTER_CODE = 235

        // Creates a fragment that opens the notification at the given position
        fun newInstance(position: Int): NotificationFragment {
            val fragment = NotificationFragment()
            val args = Bundle()
            // restoreScrollPosition reads this key, with NO_POSITION as the default.
            args.putInt("DETAILS_POSITION_KEY", position)
            fragment.arguments = args
            return fragment
        }
    }
}
