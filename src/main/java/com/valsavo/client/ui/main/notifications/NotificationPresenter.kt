/*
 * Turns stored notifications into one-day groups, applies a text search and type filters, and
 * hands the groups to the view. regroup builds the groups on a background coroutine and publishes
 * them through groupsRelay. subscribeView collects each published list, derives a screen state and
 * shows the groups for the active house; the state passes through a debounced relay before
 * reaching the view. The list position, the query and the filter ids are shared fields, so any
 * change to them is followed by a regroup. Broadcasts registered in attachView and removed in
 * onDestroy tell the view to reload or to expand the newest group.
 */
package com.valsavo.client.ui.main.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.notifications.Notification
import com.valsavo.client.modules.notifications.NotificationsManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import org.koin.core.component.inject
import timber.log.Timber

class NotificationPresenter : BasePresenter<NotificationView>() {

    companion object {
        /**
         * Screen state codes; applyState has no branch for STATE_EMPTY, so the initial relay value
         * changes nothing on screen.
         */
        private const val STATE_EMPTY = 1
        private const val STATE_PLACEHOLDER = 2
        private const val STATE_FILTER_PLACEHOLDER = 3
        private const val STATE_LOADING = 4
        private const val STATE_DATA = 5

        /**
         * States arriving within 300 ms of each other collapse to the last one, so a quick LOADING
         * then DATA shows only DATA.
         */
        private const val STATE_DEBOUNCE_TIME_MS = 300L

        const val DELETE_TIMEOUT_MILLIS = 3000
        /**
         * Delay between a successful markRead and the regroup it triggers.
         */
        private const val READ_TIMEOUT_MILLIS = 600L

        // задержка перед разворотом первой группы нотификешенов
        private const val EXPAND_FIRST_DELAY_MILLIS = 100L
    }

    private val houseManagerLazy = Di.inject<HouseManager>()
    private val notificationsManager = NotificationsManager.getInstance()

    /**
     * SimpleDateFormat is not thread-safe, and makeGroups runs on Dispatchers.Default, so every
     * format call below synchronizes on the formatter.
     */
    private val dayMonthFormat = SimpleDateFormat("d MMM", Locale.getDefault())
    private val dayMonthYearFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    /**
     * A BehaviorRelay replays its latest state to each new subscriber.
     */
    private val statesRelay = BehaviorRelay.createDefault<Int>(STATE_EMPTY)
    /**
     * Has no value until the first regroup completes, which is why expandFirstGroup checks for
     * null.
     */
    private val groupsRelay = BehaviorRelay.create<List<NotificationGroup>>()

    /**
     * -1 makes makeGroups return every day group; any other value keeps only the group at that
     * position.
     */
    var selectedIndex = 0
        private set
    /**
     * Chooses between onFirstPageLoaded and expandFirstGroup after each published list.
     */
    private var isFirstPage = false
    /**
     * Reset by selectIndex; while false, every published list triggers onFirstPageLoaded, and it
     * becomes true with the first non-empty list.
     */
    private var hasLoadedData = false
    private var expandFirst = false

    private var searchQuery: String? = null
    /**
     * By default every filter type is enabled.
     */
    private var filterIds: List<Int> = NotificationFilterType.values().map { it.id }.toList()
    /**
     * The last unfiltered list read in makeGroups; it stays empty until a regroup finishes, and
     * the placeholder choice and markPushesRead both read it.
     */
    private var notifications: List<Notification> = emptyList<Notification>()

    private val loadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.action.NOTIFICATION_V2_LOAD" -> {
                    view?.onNotificationsLoaded()
                    view?.reload()
                    view?.checkUpdates()
                }
                "com.valsavo.client.action.NOTIFICATION_RESELECT" -> {
                    // Expansion is requested only when at least one group is currently published.
                    if (groupsRelay.value?.isNotEmpty() == true) {
                        // Если нотификации есть - разворачиваем самую актуальную
                        view?.expandLatestGroup()
                    }
                }
            }
        }
    }

    private val notificationFilter = object : IFilter {
        // The search is a case-insensitive substring match on the message. Type matching then
        // picks one category: a known type returns that category's check. A null or unknown type,
        // or a thermometer or humidity reading whose value is not "3", falls through to COMMON.
        override fun matches(notification: Notification): Boolean {
            // поиск по тексту
            if (!searchQuery.isNullOrEmpty() && !notification.message.lowercase(Locale.getDefault())
                    .contains(searchQuery?.lowercase(Locale.getDefault()) ?: "")
            ) return false

            // фильтры по типу
            notification.type?.let {
                when (notification.type) {
                    "sensor_pir", "sensor_binary", "sensor_smoke", "sensor_gas" -> {
                        return filterIds.contains(NotificationFilterType.ALARM.id)
                    }
                    "iot_call_session", "camera_doorbell" -> {
                        return filterIds.contains(NotificationFilterType.ACCESS.id)
                    }
                    "camera_motion", "house_alarm_updated" -> {
                        return filterIds.contains(NotificationFilterType.GUARD.id)
                    }
                    "sensor_tamper", "sensor_low_battery" -> {
                        return filterIds.contains(NotificationFilterType.BROKEN.id)
                    }
                    "thermometer", "humidity_sensor" -> {
                        if (notification.value == "3") {
                            return filterIds.contains(NotificationFilterType.BROKEN.id)
                        }
                    }
                    "sensor_flood", "sensor_glass_breakage" -> {
                        // For example, sensor_flood with value "1" counts as ALARM, and any other
                        // value counts as BROKEN.
                        return if (notification.value == "1") {
                            filterIds.contains(NotificationFilterType.ALARM.id)
                        } else {
                            filterIds.contains(NotificationFilterType.BROKEN.id)
                        }
                    }
                }
            }

            return filterIds.contains(NotificationFilterType.COMMON.id)
        }
    }

    private fun resolveHouseManager(): HouseManager = houseManagerLazy.value

    /**
     * Subscribes to the relays, marks pushes read, then listens for both local broadcast actions.
     */
    override fun attachView(view: NotificationView) {
        super.attachView(view)
        subscribeView()
        markPushesRead()
        LocalBroadcastManager.getInstance(ValsavoApplication.getInstance())
            .apply {
                val intentFilter = IntentFilter()
                intentFilter.addAction("com.valsavo.client.action.NOTIFICATION_V2_LOAD")
                intentFilter.addAction("com.valsavo.client.action.NOTIFICATION_RESELECT")
                registerReceiver(loadReceiver, intentFilter)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(ValsavoApplication.getInstance())
            .unregisterReceiver(loadReceiver)
    }

    /**
     * The deletion goes to the manager; the view reloads only when asked to.
     */
    fun deleteNotification(notification: Notification, reloadView: Boolean) {
        notificationsManager.delete(notification)
        if (reloadView) view?.reload()
    }

    /**
     * Clearing hasLoadedData lets the first-page callback fire again for the new selection.
     */
    fun selectIndex(index: Int, isFirstPage: Boolean) {
        hasLoadedData = false
        this.selectedIndex = index
        this.isFirstPage = isFirstPage
        regroup()
    }

    fun applyFilters(
        searchQuery: String?,
        filtersIds: List<Int>
    ) {
        this.searchQuery = searchQuery
        filterIds = filtersIds
        regroup()
    }

    fun showFilters() {
        view?.showFilters(searchQuery, filterIds)
    }

    /**
     * Compares by time; returns null when no notifications have been loaded.
     */
    fun findOldestNotification(): Notification? {
        return notifications.minByOrNull { it.time }
    }

    /**
     * The returned Job lets the caller wait for or cancel the load.
     */
    fun loadNotificationsTo(date: Date): Job {
        return presenterScope.launch {
            notificationsManager.loadTo(date)
        }
    }

    @Volatile
    private var regroupJob: Job? = null

    private fun regroup() {
        // Runs in appScope, so grouping completes even if the presenter is destroyed; the result
        // is published on the main thread. A newer regroup cancels the previous one.
        regroupJob?.cancel()
        regroupJob = appScope().launch(Dispatchers.Default) {
            // Groups whose notifications were all rejected by the filter are dropped here, after
            // makeGroups has already applied selectedIndex.
            val groups = makeGroups().filter { it.notifications.isNotEmpty() }
            withContext(Dispatchers.Main) {
                groupsRelay.accept(groups)
            }
        }
    }

    fun enableExpandFirst() {
        expandFirst = true
    }

    /**
     * A one-shot request: the flag is cleared only once a non-empty group list exists, and the
     * view expands 100 ms later on the main thread.
     */
    private fun expandFirstGroup() {
        if (!expandFirst) return
        if (groupsRelay.value == null) return
        if (groupsRelay.value!!.isEmpty()) return

        Flowable.timer(EXPAND_FIRST_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.expandLatestGroup()
            }, AndroidUtils::log)
            .addTo(disposables)
        expandFirst = false
    }

    /**
     * Times are in the same unit as c, which is seconds. The loop starts at midnight at the start
     * of tomorrow and steps back one day at a time, keeping the notifications in the window [c -
     * 86400, c). It stops once c is no later than the oldest time, and it never runs when the list
     * is empty, because fromMs is then Long.MAX_VALUE.
     */
    private suspend fun makeGroups(): ArrayList<NotificationGroup> {
        val allNotifications = notificationsManager.getAll()

        val result = ArrayList<NotificationGroup>()

        val fromMs = (allNotifications.minOfOrNull { it.time } ?: Long.MAX_VALUE)

        val now = Calendar.getInstance()
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.add(Calendar.DAY_OF_YEAR, 1)
        // c is the exclusive end of the first window, so today's window covers all of today.
        var c = now.timeInMillis / 1000
        now.set(Calendar.MONTH, Calendar.JANUARY)
        now.set(Calendar.DAY_OF_MONTH, 1)
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        val startOfCurrentYear = now.timeInMillis / 1000

        // At 15:00 on 10 May, c starts at 00:00 on 11 May, which is later than now, so the first
        // window is titled today. The next c is 00:00 on 10 May; adding a day puts it past now, so
        // the window for 9 May is titled yesterday.
        while (c > fromMs) {
            val list = allNotifications.filter {
                // находим нотификации соответсвующие текущему окну в сутки
                c - 86400L <= it.time && it.time < c
            }

            if (list.isNotEmpty()) {
                val title = when {
                    c * 1000 > System.currentTimeMillis() -> ValsavoApplication.getInstance().getString(R.string.today)
                    (c + 86400L) * 1000 > System.currentTimeMillis() -> ValsavoApplication.getInstance().getString(R.string.yesterday)
                    // c is midnight at the end of the window, so subtracting a little from c *
                    // 1000 formats a moment inside the window's own day; dates in the current year
                    // omit the year.
                    c > startOfCurrentYear -> synchronized(dayMonthFormat) { dayMonthFormat.format(Date(c * 1000 - 128)) }
                    else -> synchronized(dayMonthYearFormat) { dayMonthYearFormat.format(Date(c * 1000 - 128)) }
                }

                // фильтруем уведомления по запросу и фильтрам
                val items = list.filter { notificationFilter.matches(it) }

                // Items are ordered by push_id, and the group records the start of its window.
                result.add(NotificationGroup(items.sortedBy { it.push_id }.toMutableList(), c - 86400L, title))
            }

            c -= 86400L
        }

        // Stores the full list before any selection, so the placeholder check reflects every
        // notification rather than only the filtered ones.
        notifications = allNotifications


        return when (selectedIndex) {
            -1 -> result
            else -> try {
                // The index counts days that have at least one notification before filtering; an
                // index out of range gives an empty list.
                ArrayList(result.subList(selectedIndex, selectedIndex + 1))
            } catch (e: IndexOutOfBoundsException) {
                ArrayList(result.subList(0, 0))
            }
        }
    }

    fun clearNotifications() {
        notificationsManager.clear()
    }

    /**
     * Marks notifications read up to the first element's time plus one, or up to the current time
     * in seconds when the list is empty. The value is truncated to Int, and the screen regroups
     * only when markRead emits true.
     */
    fun markPushesRead(): Job {
        return appScope().launch {
            resolveHouseManager().activeHouseSingle()
                .subscribeOn(Schedulers.io())
                .map { it.id }
                .flatMap { houseId ->
                    val latestTime: Long? = notifications.firstOrNull()?.time?.plus(1L)
                    notificationsManager.markRead(houseId, (latestTime ?: (System.currentTimeMillis() / 1000)).toInt())
                }
                .delay(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe({
                    if (it) regroup()
                }, AndroidUtils::log)
                .addTo(disposables)
        }
    }

    fun loadOldNotifications(): Job {
        return presenterScope.launch {
            notificationsManager.loadOld()
        }
    }

    /**
     * Restores the defaults: no search text and every filter type enabled.
     */
    fun resetFilters() {
        applyFilters(null, NotificationFilterType.values().map { it.id })
    }

    private fun subscribeView() {
        statesRelay
            .debounce(STATE_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyState(it) }, { logError(it) })
            .addTo(disposables)

        // Each collection first reports LOADING. PLACEHOLDER means nothing was loaded at all, and
        // FILTER_PLACEHOLDER means notifications exist but none survived the filter or the
        // selection.
        groupsRelay.asFlow()
            .onStart { statesRelay.accept(STATE_LOADING) }
            .catch { Timber.e(it) }
            .onEach { groups ->
                when {
                    notifications.isEmpty() -> statesRelay.accept(STATE_PLACEHOLDER)
                    groups.isEmpty() -> statesRelay.accept(STATE_FILTER_PLACEHOLDER)
                    else -> statesRelay.accept(STATE_DATA)
                }

                // The groups are shown only while an active house exists.
                resolveHouseManager().getActiveHouse()?.let { house ->
                    view?.showGroups(house, groups)
                }

                if (isFirstPage) {
                    groups.takeIf { !hasLoadedData }?.let { view?.onFirstPageLoaded() }
                } else {
                    expandFirstGroup()
                }

                if (groups.isNotEmpty()) {
                    hasLoadedData = true
                }
            }
            .launchIn(viewScope)
    }

    /**
     * A null state or STATE_EMPTY leaves the view unchanged.
     */
    private fun applyState(state: Int?) {
        when (state) {
            STATE_LOADING -> view?.showLoading()
            STATE_PLACEHOLDER -> view?.showPlaceholder()
            STATE_FILTER_PLACEHOLDER -> view?.showFilterPlaceholder()
            STATE_DATA -> view?.showData()
        }
    }

    private fun logError(throwable: Throwable) {
        AndroidUtils.log(throwable)
    }
}
