/*
 * Shows the active house's notifications as an expandable, swipe-to-dismiss list of
 * NotificationGroup entries. Around it sit pull-to-refresh at both ends, jumping to a picked date,
 * filtering and undoable deletion. NotificationPresenter drives the data: it is bound in onResume,
 * unbound in onPause, and calls back through the NotificationView methods to push groups,
 * placeholder states and the end of a refresh. The adapter is wrapped first by the expandable
 * manager and then by the swipe manager, and the outermost wrapper is given to the RecyclerView.
 * Expansion state is saved together with the house id and dropped when the active house differs.
 * In demo mode refresh, the options menu and full-screen images are off.
 */
package com.valsavo.client.ui.main_screens.notifications

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.DetailsFragment
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.notifications.FullScreenImgActivity
import com.valsavo.client.notifications.Notification
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.utils.NetworkHelper

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class NotificationFragment : DetailsFragment(), SwipyRefreshLayout.OnRefreshListener, NotificationView {
    /**
     * Saved expansion state handed to the RecyclerViewExpandableItemManager constructor; null
     * means the groups start with no restored expansion.
     */
    private var mListState: Parcelable? = null // <<< 1 потребуется для RV

    private lateinit var presenter: NotificationPresenter

    /**
     * House the saved list state belongs to; restore compares it with the active house, and
     * onResume resets it to the active house.
     */
    private var mHouseId: Int = 0

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var expandableItemManager: RecyclerViewExpandableItemManager
    private lateinit var adapter: NewNotificationAdapter

    private lateinit var touchActionGuardManager: RecyclerViewTouchActionGuardManager
    private lateinit var swipeManager: RecyclerViewSwipeManager
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>
    /**
     * Read once in init; it hides the date menu item and is passed to presenter.setData.
     */
    private var splitView = false
    /**
     * Day picked for the last started load; update keeps scrolling to it until 2048 ms after
     * loadRequestTimeMs, then clears it.
     */
    private var loadDate: Date? = null
    private var loadRequestTimeMs: Long = 0
    /**
     * Runs when a day is picked. It may start a load back to that day, then scrolls at once to the
     * nearest group already present; update repeats the scroll when the loaded data arrives.
     */
    private val mListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        if (view.isShown) {
            // Midnight of the picked local day; monthOfYear is zero based, as the picker reports
            // it.
            val date = GregorianCalendar(year, monthOfYear, dayOfMonth, 0, 0).time
            val last = presenter.getLast()
            // presenter.getLast().time is in seconds and is scaled by 1000 to compare with the picked
            // date's milliseconds. For example, 1_600_000_000 s becomes 1_600_000_000_000 ms. A
            // load runs only when the picked day is not later than that point, or when nothing is
            // loaded yet.
            if (last == null || date.time <= last.time * 1000) {
                requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).isRefreshing = true
                presenter!!.loadTo(date)
                loadDate = date
            } else {
                // The picked day is later than what is loaded, so nothing is requested and update
                // will not scroll to it again.
                loadDate = null
            }
            loadRequestTimeMs = System.currentTimeMillis()
            // A negative result means no group matches, and the list is left where it is.
            val nearestGroup = adapter!!.getNearestGroup(date)
            if (nearestGroup >= 0) {
                expandableItemManager!!.expandGroup(nearestGroup)
                // getFlatPosition turns the packed group position into the flat adapter index the
                // layout manager uses; offset 0 puts that group header at the top.
                layoutManager!!.scrollToPositionWithOffset(
                    expandableItemManager!!.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(nearestGroup)),
                    0
                )
            }
        }
    }

    init {
        // Runs at construction, before the fragment has a context, so the application context
        // supplies the resource.
        splitView = ValsavoApplication.mContext.resources.getBoolean(R.bool.isSplit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected are
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restore(savedInstanceState) // вернуть данные из saveInstanceState

        // In demo mode the list cannot be pulled to refresh.
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).isEnabled = !HouseManager.DEMO
        layoutManager = LinearLayoutManager(requireContext())

        expandableItemManager = RecyclerViewExpandableItemManager(mListState) // <<< 1 параметр для восстановления состояния в адаптере

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        touchActionGuardManager = RecyclerViewTouchActionGuardManager()
        touchActionGuardManager!!.setInterceptVerticalScrollingWhileAnimationRunning(true)
        touchActionGuardManager!!.setEnabled(true)


        adapter = NewNotificationAdapter(expandableItemManager, object : NewNotificationAdapter.NotificationListener {
            override fun imageClick(n: Notification) {
                // Demo mode opens no full-screen image.
                if (HouseManager.DEMO) {
                    return
                }
                val fsIntent = Intent(activity, FullScreenImgActivity::class.java)
                // The notification is passed as a Serializable extra under "NOTIFICATION".
                fsIntent.putExtra("NOTIFICATION", n as Serializable)
                startActivity(fsIntent)
            }

            override fun imageLongClick(n: Notification) {
                // Looks up a camera for the notification's device in the active house; it is
                // played only when found, or always in demo mode.
                val dev = SmartCameraManager.find(
                    n.device,
                    HouseManager.getInstance().getActiveHouseId().toLong()
                )

                if (dev != null || HouseManager.DEMO) {
                    SmartCameraManager.play(activity, n.device)
                }
            }

            override fun onDelete(
                remMobileNotification: Notification,
                groupPosition: Int,
                childPosition: Int,
                lastNotification: Boolean
            ) {

                showDeleting(remMobileNotification, groupPosition, childPosition, lastNotification)
            }
        })
        swipeManager = RecyclerViewSwipeManager()

        // Order matters: the expandable wrapper is innermost, the swipe wrapper wraps it, and the
        // RecyclerView gets the outermost one.
        wrappedAdapter = expandableItemManager!!.createWrappedAdapter(adapter!!) // wrap for expanding
        wrappedAdapter = swipeManager!!.createWrappedAdapter(wrappedAdapter)      // wrap for swiping


        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = wrappedAdapter // requires *wrapped* adapter

        val animator = SwipeDismissItemAnimator()
        // Change animations are off, so updating a row redraws it in place without a cross-fade.
        animator.setSupportsChangeAnimations(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = animator

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)


        // Attached in the same order they are released in onDestroyView: touch guard, swipe,
        // expandable.
        touchActionGuardManager!!.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        swipeManager!!.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        expandableItemManager!!.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))


        swipeManager!!.setOnItemSwipeEventListener(object : RecyclerViewSwipeManager.OnItemSwipeEventListener {
            override fun onItemSwipeStarted(position: Int) {
                requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).isEnabled = false
            }

            override fun onItemSwipeFinished(
                position: Int,
                result: Int,
                afterSwipeReaction: Int
            ) {
                requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).isEnabled = !HouseManager.DEMO
            }
        })




        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout)
            .setProgressBackgroundColor(ThemeRepository.getSwipeRefreshBackgroundColorRes())
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).setColorSchemeResources(R.color.colorPrimary)
        // onRefresh gets the pull direction and picks older or newer loading from it.
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).setOnRefreshListener(this)


        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Called on every scroll state change, so one fling can report reading several
                // times.
                presenter.onReadPush()
            }
        })

        // The button is only visible in the filter placeholder; it clears the filter and rebuilds
        // the menu through onPrepareOptionsMenu.
        requireView().findViewById<Button>(R.id.btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.resetFilter()
                requireActivity().invalidateOptionsMenu()
            }
        })

        // First call of update for this view, which hands the details position from the arguments
        // to the presenter.
        update()
    }

    override fun updateNotifications(groups: List<NotificationGroup>) {
        adapter!!.setNotifications(groups)
    }

    override fun notifyChanged() {
        // Redraws every row; the wrapped adapters pass the change on to the RecyclerView.
        adapter!!.notifyDataSetChanged()
    }

    override fun expandFirst() {
        // Expands group 0 and scrolls to the top, where flat position 0 is that group's header.
        expandableItemManager!!.expandGroup(0)
        layoutManager!!.scrollToPositionWithOffset(0, 0)
    }

    /**
     * presenter.delete starts the removal at once and returns its disposable. The Snackbar stays
     * up for 5000 ms, and Cancel disposes the removal and puts the row back at its group and child
     * positions. If the Snackbar times out, nothing else happens here.
     */
    private fun showDeleting(
        remMobileNotification: Notification,
        groupPosition: Int,
        childPosition: Int,
        last: Boolean
    ) {
        val snackbar =
            Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recyclerView), R.string.remove_f_device_process_title, 5000)
        val disposable = presenter!!.delete(remMobileNotification, last)
        snackbar.setAction(R.string.common_cancel, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Отменяем удаление!
                disposable.dispose()
                adapter!!.undoRemove(remMobileNotification, groupPosition, childPosition)
            }
        })
        snackbar.show()
    }

    /**
     * requireView is still valid throughout because super.onDestroyView is called last.
     */
    override fun onDestroyView() {
        swipeManager!!.release()
        touchActionGuardManager!!.release()
        expandableItemManager!!.release()

        // IMPORTANT:
        // must reset any wrapper-adapters after expandableItemManager.release()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null

        // release the outermost wrapper-adapter
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // restore runs here as well as in onViewCreated, so with a saved bundle the state is read
        // twice and presenter.viewRestored is called twice.
        super.onViewStateRestored(savedInstanceState)
        restore(savedInstanceState)
    }

    /**
     * With a bundle the saved state and house are read back; without one, the list state is
     * cleared and the active house is taken. For example, saved house 3 with active house 5 drops
     * the state, so the new house's list opens with default expansion.
     */
    private fun restore(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable(LIST_STATE_KEY)
            mHouseId = savedInstanceState.getInt(HOUSE_ID, 0)
        } else {
            // это "первый" показ фрагмента, нужно загрузить список заново
            mListState = null // <<< 2
            mHouseId = HouseManager.getInstance().getActiveHouseId()
        }
        if (mHouseId != HouseManager.getInstance().getActiveHouseId()) {
            mListState = null
        } // дом не тот, исходного списка быть не может
        presenter!!.viewRestored()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(HOUSE_ID, mHouseId)
        // A fresh state is taken from the expandable manager, so the stored value matches what is
        // on screen now.
        mListState = expandableItemManager!!.savedState
        outState.putParcelable(LIST_STATE_KEY, mListState)
    }


    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause limits presenter callbacks to the resumed
        // fragment.
        presenter!!.bind(this)
        requireActivity().invalidateOptionsMenu()
        // Makes the next onSaveInstanceState record the house that is active now.
        mHouseId = HouseManager.getInstance().getActiveHouseId()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (HouseManager.DEMO) {
            return
        }
        // In demo mode no menu is inflated.
        inflater.inflate(R.menu.menu_notification, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (HouseManager.DEMO) {
            // Returns before findItem because in demo mode the items were never inflated; findItem
            // would give null and setIcon would throw.
            return
        }
        super.onPrepareOptionsMenu(menu)
        val filter = menu.findItem(R.id.menu_filter)
        filter.setIcon(R.drawable.appbar_icon_filter)
        // The filter item is shown only while the current time in milliseconds exceeds this
        // constant.
        filter.isVisible = System.currentTimeMillis() > 1503446401000L

        val date = menu.findItem(R.id.menu_date)
        // The date jump is offered only outside the split layout.
        date.isVisible = !splitView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_date -> chooseDateDialog()
            R.id.menu_filter -> presenter!!.filterClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the two handled items reach here, and each reports the event as consumed.
        return true
    }


    /**
     * On large screens the filter is a dialog. Elsewhere it is added over android.R.id.content
     * with a back-stack entry, so Back removes it. The target fragment and request code let the
     * filter reach this fragment.
     */
    override fun openFilters(searchWord: String?, filtersIds: List<Int>) {
        val largeScreen = resources.getBoolean(R.bool.large)
        val filterFragment = NotificationFilterFragment.newInstance(searchWord, filtersIds)
        filterFragment.setTargetFragment(this, REQUEST_FILTER_CODE)
        val activity = requireActivity()
        if (largeScreen) {
            filterFragment.show(activity.supportFragmentManager, "dialog")
        } else {
            activity.supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, filterFragment, FILTER)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for REQUEST_FILTER_CODE is handled; a missing filter list ignores the
        // result, while a null search word is passed on.
        if (requestCode == REQUEST_FILTER_CODE && resultCode == Activity.RESULT_OK) {
            val searchWord = data?.getStringExtra("SEARCH_WORD_KEY")

            val filters = data?.getIntegerArrayListExtra("CURRENT_FILTERS_IDS_KEY")

            if (filters != null) {
                presenter!!.filterAccepted(searchWord, filters)
            }
        }
    }

    /**
     * The picker opens on today and cannot go past now. The positive button is relabelled with the
     * dialog itself as its click handler, so it still reports through mListener.
     */
    private fun chooseDateDialog() {

        val cal = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            mListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.go_to_date), datePickerDialog)
        val datePicker = datePickerDialog.datePicker
        datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }


    override fun onPause() {
        super.onPause()
        // Pairs with bind in onResume.
        presenter!!.unbind()
    }

    override fun stopRefresh() {
        // Called by the presenter when a load ends, and directly when refreshing is attempted
        // offline.
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).isRefreshing = false
    }

    override fun update() {
        // The details position comes from the arguments set in newInstance, with -1 when it is
        // absent.
        showDetails(requireArguments().getInt("detailsPositionKey", -1))
        // Reads the same isSplit resource as the splitView field.
        if (loadDate != null && !resources.getBoolean(R.bool.isSplit)) {
            val nearestGroup = adapter!!.getNearestGroup(loadDate!!)
            if (nearestGroup >= 0) {
                // Only the nearest group stays expanded and all the others collapse, so the picked
                // day lands at the top.
                for (i in 0 until adapter!!.groupCount) {
                    if (i == nearestGroup)
                        expandableItemManager!!.expandGroup(nearestGroup) else
                        expandableItemManager!!.collapseGroup(i)
                }
                layoutManager!!.scrollToPositionWithOffset(
                    expandableItemManager!!.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(nearestGroup)),
                    0
                )
            }
            // Clears the pending day once 2048 ms have passed since the pick. Picked at 10,000 ms,
            // an update at 11,000 keeps it; one at 12,100 clears it, since 12,048 is less than
            // 12,100.
            if (loadRequestTimeMs + 2048 < System.currentTimeMillis()) {
                loadDate = null
            }
        }
    }

    /**
     * A pull at the bottom loads older notifications and one at the top refreshes. Offline, the
     * spinner stops and a hint is shown.
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        if (NetworkHelper.isNetworkAvailable(ValsavoApplication.mContext)) {
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                presenter!!.loadOld()
            } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                presenter!!.refresh()
            }
        } else {
            stopRefresh()
            Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recyclerView), R.string.check_wifi_lte, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Placeholder for a filter that matched nothing; it is the only state that shows the reset
     * button.
     */
    override fun showFilterPlaceholder() {
        requireView().findViewById<View>(R.id.placeholder).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvOut).setText(R.string.filter_no_events)
        requireView().findViewById<ImageView>(R.id.ivOut).setImageResource(R.drawable.ic_notification_search_failed)
    }

    override fun showEmpty() {
        // Hides the placeholder and shows the list; showData shows the list but leaves the
        // placeholder as it is.
        requireView().findViewById<View>(R.id.placeholder).visibility = View.GONE
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).visibility = View.VISIBLE
    }

    /**
     * Placeholder with no reset button; it differs from showLoading only in its text and image.
     */
    override fun showPlaceholder() {
        requireView().findViewById<View>(R.id.placeholder).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvOut).setText(R.string.notification_about)
        requireView().findViewById<ImageView>(R.id.ivOut).setImageResource(R.drawable.ic_placeholder_notification)
    }

    override fun showData() {
        requireView().findViewById<SwipyRefreshLayout>(R.id.pushRefreshLayout).visibility = View.VISIBLE
    }

    override fun showLoading() {
        requireView().findViewById<View>(R.id.placeholder).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvOut).setText(R.string.notifications_load)
        requireView().findViewById<ImageView>(R.id.ivOut).setImageResource(R.drawable.ic_placeholder_notification)
    }

    override fun showDetails(position: Int) {
        // Expanding is enabled before the presenter sets the data for this position and layout.
        adapter!!.setCanExpand(true)
        presenter!!.setData(position, splitView)
    }

    override fun expandAll() {
        expandableItemManager!!.expandAll()
    }

    override fun attachPresenter() {
        // Reuses a NotificationPresenter stored under viewId in PresentersStorage; otherwise, or
        // if the stored one has another type, a new one is created.
        presenter = PresentersStorage.getPresenter(viewId!!) as? NotificationPresenter ?: NotificationPresenter()
    }

    override fun getPresenter(): NotificationPresenter {
        return presenter!!
    }

    companion object {
        private val HOUSE_ID = "houseID"
        private val FILTER = "filter"
        private val LIST_STATE_KEY = "listState"
        /**
         * Matched in onActivityResult to tell the filter result apart.
         */
        private val REQUEST_FILTER_CODE = 235

        /**
         * The position is stored under the key that update reads back.
         */
        fun newInstance(detailsPosition: Int): NotificationFragment {
            val fragment = NotificationFragment()
            val bd = Bundle()
            bd.putInt("detailsPositionKey", detailsPosition)
            fragment.arguments = bd
            return fragment
        }
    }
}
