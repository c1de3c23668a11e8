/*
 * Drives the notifications screen by turning the manager's notification list into per-day groups,
 * filtering them by search text and category, and telling the view whether to show loading, a
 * placeholder or data. regroup builds the groups off the main thread and pushes them into the
 * groups relay. subscribeView, started from bind, maps each emission to a screen state and hands
 * the list to the view. Screen states pass through a debounced relay, so short-lived states never
 * reach the view. Local broadcasts trigger view refreshes, onReadPush moves the read line forward,
 * and unbind removes the receiver that bind registers.
 */
package com.valsavo.client.ui.main_screens.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.notifications.Notification
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class NotificationPresenter : BasePresenter<NotificationView>() {

    companion object {
        /**
         * Delay before delete actually removes a notification; it is public, so code outside the
         * presenter can read it.
         */
        const val DELETE_TIMEOUT_MILLIS = 5000

        /**
         * How long onReadPush holds back the read-line result; the manager call itself is not
         * delayed.
         */
        private const val READ_TIMEOUT_MILLIS = 600L

        /**
         * Pause before asking the view to expand the first group after a restore.
         */
        private const val EXPAND_FIRST_DELAY_MILLIS = 100L

        /**
         * Only a state that stays unchanged this long reaches the view.
         */
        private const val STATE_DEBOUNCE_TIME_MS = 300L

        /**
         * STATE_EMPTY only clears the view and is the relay's starting value.
         */
        private const val STATE_EMPTY = 1
        private const val STATE_PLACEHOLDER = 2
        private const val STATE_FILTER_PLACEHOLDER = 3
        private const val STATE_LOADING = 4
        private const val STATE_DATA = 5
    }

    private val manager = NotificationManager.getInstance()

    /**
     * Index of the single day group makeGroups returns; -1 returns every day. It starts at 0, so
     * until setData runs only the first computed day is published.
     */
    private var datePosition: Int = 0

    /**
     * SimpleDateFormat is not thread-safe and makeGroups runs on the computation scheduler, so
     * each use of both formatters is wrapped in synchronized on the formatter.
     */
    private val dateFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    private val fullDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    /**
     * Being a BehaviorRelay, it hands a new subscriber in subscribeView the latest list at once.
     */
    private val groups = BehaviorRelay.create<List<NotificationGroup>>()

    /**
     * Snapshot of the manager list from the last makeGroups run; it is written on a computation
     * thread and read on the main thread, hence volatile.
     */
    @Volatile
    private var notifications: List<Notification> = emptyList()

    /**
     * Kept so a newer regroup can cancel one still running.
     */
    private var regroupDisposable: Disposable? = null

    private val statesRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(STATE_EMPTY)

    private var splitView = false

    private var searchWord: String? = null

    /**
     * Starts with every filter id, so no category is hidden until the user changes filters.
     */
    private var selectedFiltersIds = NotificationFilterType.values().map { it.id }.toList()

    /**
     * Set once a non-empty list is shown, which stops split view calling expandAll again until
     * setData resets it.
     */
    private var notificationsShown = false

    private var expandFirst = false

    /**
     * A finished load refreshes the view and ends pull-to-refresh; a reselect expands the first
     * group only when the last published groups are non-empty.
     */
    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.action.NOTIFICATION_V2_LOAD" -> {
                    view?.update()
                    view?.stopRefresh()
                }
                "com.valsavo.client.action.NOTIFICATION_RESELECT" -> groups.value?.takeIf { it.isNotEmpty() }?.let {
                    view?.expandFirst()
                }
            }
        }
    }

    private val filter = object : IFilter {

        // The search is a case-insensitive substring match on the message, checked first; a null
        // or empty word lets everything through. The type then picks one category, and the
        // notification passes when that category id is in selectedFiltersIds; unknown types fall
        // to COMMON.
        override fun accept(notification: Notification): Boolean {
            if (!searchWord.isNullOrEmpty() && !notification.message.lowercase(Locale.getDefault()).contains(searchWord?.lowercase(Locale.getDefault()) ?: "")) {
                return false
            }
            when (notification.type) {
                "ipc_motion_detected",
                "cc_camera",
                "alarm_changed",
                "ipc_external_detected" -> {
                    return selectedFiltersIds.contains(NotificationFilterType.GUARD.id)
                }
                "ipc_doorbell" -> {
                    return selectedFiltersIds.contains(NotificationFilterType.ACCESS.id)
                }
                "smoke_sensor",
                "pir_sensor",
                "gas_sensor",
                "binary_sensor" -> {
                    return selectedFiltersIds.contains(NotificationFilterType.ALARM.id)
                }
                "humidity_sensor",
                "thermometer" -> {
                    // The value "3" routes these two types to BROKEN; any other value routes them
                    // to COMMON.
                    return if (notification.value == "3") {
                        selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                    } else {
                        selectedFiltersIds.contains(NotificationFilterType.COMMON.id)
                    }
                }
                "flood_sensor",
                "flood_sensor_plus",
                "glass_breakage_sensor" -> {
                    // Only "1" counts as ALARM; every other value, "3" included, goes to BROKEN.
                    return when (notification.value) {
                        "1" -> selectedFiltersIds.contains(NotificationFilterType.ALARM.id)
                        "3" -> selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                        else -> selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                    }
                }
                "low_battery",
                "tamper" -> {
                    return selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                }
                "guest_joined",
                "guest_removed",
                "house_deleted" -> {
                    return selectedFiltersIds.contains(NotificationFilterType.COMMON.id)
                }
                else -> {
                    return selectedFiltersIds.contains(NotificationFilterType.COMMON.id)
                }
            }
        }
    }

    override fun bind(view: NotificationView) {
        // Starts the view subscriptions, pushes the read line forward, then registers for the two
        // actions the receiver handles.
        super.bind(view)
        subscribeView()
        onReadPush()

        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).registerReceiver(receiver, IntentFilter().apply {
            addAction("com.valsavo.client.action.NOTIFICATION_V2_LOAD")
            addAction("com.valsavo.client.action.NOTIFICATION_RESELECT")
        })
    }

    override fun unbind() {
        super.unbind()

        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(receiver)
    }

    private fun subscribeView() {
        // Each delivered state first calls showEmpty and then shows its own screen, so STATE_EMPTY
        // leaves just the cleared view.
        statesRelay
                .debounce(STATE_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showEmpty()
                    when (it) {
                        STATE_EMPTY -> Unit
                        STATE_PLACEHOLDER -> view?.showPlaceholder()
                        STATE_FILTER_PLACEHOLDER -> view?.showFilterPlaceholder()
                        STATE_LOADING -> view?.showLoading()
                        STATE_DATA -> view?.showData()
                    }
                }, { AndroidUtils.log(it) })
                .addTo(viewCompositeDisposable)


        // LOADING is set as soon as this subscribes; because groups replays its last value, a
        // rebind moves straight on to the matching state.
        groups
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { statesRelay.accept(STATE_LOADING) }
                .doOnNext { groups ->
                    when {
                        // notifications is the unfiltered snapshot, written by makeGroups before
                        // the groups are emitted. An empty snapshot means there is nothing at all.
                        // Empty groups alongside a non-empty snapshot mean the filter removed
                        // everything.
                        notifications.isEmpty() -> statesRelay.accept(STATE_PLACEHOLDER)
                        groups.isEmpty() -> statesRelay.accept(STATE_FILTER_PLACEHOLDER)
                        else -> statesRelay.accept(STATE_DATA)
                    }
                }
                .subscribe({
                    view?.updateNotifications(it)
                    // Split view expands all groups until a non-empty list has been shown;
                    // otherwise the first group is expanded once if viewRestored asked for it.
                    if (splitView) {
                        if (!notificationsShown) {
                            view?.expandAll()
                        }
                    } else {
                        expandFirstIfNeed()
                    }
                    if (it.isNotEmpty()) {
                        notificationsShown = true
                    }
                }, {
                    AndroidUtils.log(it)
                })
                .addTo(viewCompositeDisposable)
    }

    fun viewRestored() {
        expandFirst = true
    }

    fun filterClicked() {
        view?.openFilters(searchWord, selectedFiltersIds)
    }

    fun filterAccepted(searchWord: String?, filtersIds: List<Int>) {
        // The view state follows from the groups emission that this regroup produces.
        this.searchWord = searchWord
        this.selectedFiltersIds = filtersIds
        this.regroup()
    }

    fun resetFilter() {
        // No search word and every category selected, the same as the initial state.
        filterAccepted(null, NotificationFilterType.values().map { it.id })
    }

    fun setData(position: Int, split: Boolean) {
        // Resetting notificationsShown lets split view expand all groups again for the new day.
        notificationsShown = false
        datePosition = position
        splitView = split
        regroup()
    }

    fun getLast(): Notification? {
        // Reads the snapshot from the last makeGroups run, so it lags the manager until a regroup
        // finishes.
        return if (notifications.isEmpty()) null else notifications.last()
    }

    fun isEmpty() = notifications.isEmpty()

    /**
     * Ставим время прочтенных уведомлений, когд они показались (появились на экране)
     */
    fun onReadPush() {
        // берем дату новой нотификации
        val lastShown = notifications.firstOrNull()?.time?.plus(1) ?: System.currentTimeMillis() / 1000

        // и ставим ее как линию прочтения
        Single
                .fromCallable { manager.setReadLine(lastShown.toInt()) }
                .subscribeOn(Schedulers.io())
                .delay(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // setReadLine runs at once on the io scheduler, and the delay only
                            // holds back its result. The line is the first snapshot entry's time
                            // plus one second, or the current epoch second when the snapshot is
                            // empty, as at the first bind, narrowed to Int. Only a true result
                            // regroups.
                            if (it) {
                                regroup()
                            }
                        },
                        {
                            AndroidUtils.log(it)
                        }
                )
                .addTo(viewCompositeDisposable)
    }

    private fun expandFirstIfNeed() {
        // The flag is cleared right after scheduling, so one viewRestored call causes at most one
        // expandFirst, 100 ms later on the main thread.
        if (expandFirst && groups.value != null && groups.value?.isNotEmpty() == true) {
            Flowable.timer(EXPAND_FIRST_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.expandFirst()
                    }, {
                        AndroidUtils.log(it)
                    })
                    .addTo(viewCompositeDisposable)
            expandFirst = false
        }
    }

    private fun regroup() {
        // CompositeDisposable.remove also disposes, so an unfinished earlier regroup is cancelled
        // and only the latest result is published.
        regroupDisposable?.let { dataCompositeDisposable.remove(it) }
        // Groups the filter left empty are dropped before publishing. Any exception, such as one
        // from the datePosition slice, is only logged and publishes nothing.
        regroupDisposable = Observable
                .fromCallable { makeGroups() }
                .subscribeOn(Schedulers.computation())
                .map { groups -> groups.filter { it.list.isNotEmpty() } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groups.accept(it)
                }, {
                    AndroidUtils.log(it)
                })
                .addTo(dataCompositeDisposable)
    }

    /**
     * Builds one group per local calendar day, walking back from tomorrow's midnight until a
     * bucket start reaches the time of the list's last entry. Days with no notifications get no
     * group. Days whose notifications are all filtered out still get an empty group, which regroup
     * later removes. All times are in seconds.
     */
    private fun makeGroups(): ArrayList<NotificationGroup> {
        val notifications = manager.notifications

        val days = ArrayList<NotificationGroup>()

        // With an empty list the limit is Long.MAX_VALUE, so the loop never runs.
        val dayLimitPlus = if (notifications.isEmpty()) Long.MAX_VALUE else notifications.last().time

        // Today's midnight moved one day ahead, the exclusive end of the first bucket;
        // milliseconds are not cleared, but dividing by 1000 drops them.
        val toDayCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            add(Calendar.DAY_OF_YEAR, 1)
        }

        var longNow = toDayCalendar.timeInMillis / 1000

        val dayCalendar = toDayCalendar.clone() as Calendar

        // Today's midnight, which the second bucket's end equals, giving it the yesterday label.
        val todayLong = (toDayCalendar.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }.timeInMillis / 1000

        // the same calendar is moved to January 1st
        val thisYearCalendar = toDayCalendar.apply {
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Buckets that end after this January 1st get labels without the year.
        val thisYearLong = thisYearCalendar.timeInMillis / 1000

        // Example: at 15:00 on 5 March, longNow starts at 6 March 00:00, and the first pass covers
        // 5 March. If the last entry is at 3 March 10:00, the 3 March bucket is the final one,
        // because longNow then drops to 3 March 00:00, which is not above the limit.
        while (longNow > dayLimitPlus) {
            dayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val dayStart = dayCalendar.timeInMillis / 1000
            val dayList = notifications
                    .filter {
                        // Keeps times in [dayStart, longNow), dayStart being the previous local
                        // midnight.
                        !(dayStart > it.time || longNow <= it.time)
                    }
            if (dayList.isNotEmpty()) {
                dayList
                    .filter {
                        filter.accept(it)
                    }.let { filtered ->
                        val date = dayStart
                        val humanDate = when {
                            // Older buckets format longNow minus 128 ms, which still falls on the
                            // bucket's own day: the 4 March bucket ends at 5 March 00:00 and
                            // prints 4 March.
                            longNow * 1000 > System.currentTimeMillis() -> ValsavoApplication.getContext().getString(R.string.today)
                            longNow >= todayLong -> ValsavoApplication.getContext().getString(R.string.yesterday)
                            longNow * 1000 > thisYearLong * 1000 -> synchronized(dateFormat) { dateFormat.format(Date(longNow * 1000 - 128)) }
                            else -> synchronized(fullDateFormat) { fullDateFormat.format(Date(longNow * 1000 - 128)) }
                        }

                        // date holds the bucket's start in seconds.
                        days.add(NotificationGroup(filtered, date, humanDate))
                    }
            }
            longNow = dayStart
        }

        // Stored after every bucket is built and before regroup publishes, so subscribeView's
        // state choice sees this run's list.
        this.notifications = notifications

        // The index counts groups before empty ones are dropped. An index past the end makes
        // subList throw, which regroup only logs.
        if (datePosition != -1) {
            return ArrayList(days.subList(datePosition, datePosition + 1))
        }
        return days
    }

    fun delete(notification: Notification, last: Boolean): Disposable {
        // The notification is removed after DELETE_TIMEOUT_MILLIS on the main thread unless the
        // returned Disposable is disposed first. It joins neither composite, so its lifetime rests
        // with the caller. last picks update over notifyChanged.
        return Flowable.timer(DELETE_TIMEOUT_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    manager.delete(notification)
                    if (last) {
                        view?.update()
                    } else {
                        view?.notifyChanged()
                    }
                }, {
                    AndroidUtils.log(it)
                })
    }

    fun loadTo(date: Date) {
        // Forwards to the manager; nothing here regroups or touches the view.
        manager.loadTo(date)
    }

    fun loadOld() {
        manager.loadOld()
    }

    fun refresh() {
        manager.refresh()
    }
}
