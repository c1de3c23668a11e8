/*
 * Turns the active house's notification stream into one flat list for the notifications screen: a
 * day header followed by that day's rows, after type filters, text search, collapsed headers and
 * selection state are applied. getNotificationsFlow restarts per house, combining
 * buildNotificationsFlow (raw list plus filterParams, grouped by day) with the collapse and
 * selection flows, then flattening the result. The last raw list is cached in notifications and
 * used by single delete, the snapshot list, page sizes and the read line. matchesFilters records
 * unclassified push types that selectedPushTypes later sends for delete-all under the common
 * filter, so that request depends on the list having been built. A house change resets filter,
 * collapse and selection state.
 */
package com.valsavo.client.modules.main_screens.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.utils.syncTime2
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.EventsNotifySubscription
import com.valsavo.client.modules.notification.NotificationFilterType
import com.valsavo.client.repositories.TYPE_IOT_CALL_HISTORY
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.TypePush.Companion.toTypePush
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads notifications through EventsNotifySubscription and sends every delete, load and read-line
 * request to eventsNotifManager; houseManager supplies the active house that scopes both.
 */
class NotificationsViewModel(
    private val eventsNotifManager: EventsNotifManager,
    private val houseManager: HouseManager
) : ViewModel() {
    /**
     * Refreshed from each non-null active house; nothing in this class reads it.
     */
    var isOwner = false

    /**
     * Unfiltered list from the last emission of the house flow; null before the first emission and
     * again right after a house change.
     */
    private var notifications: List<Notification>? = null
    /**
     * Shared by the newer and older loads, so starting either cancels the other.
     */
    private var loadJob: Job? = null
    /**
     * While this job is active, both paging loads return without starting.
     */
    private var selectedDateJob: Job? = null
    /**
     * Holds day-header ids, which are the formatted date keys.
     */
    private val collapsedHeaders = MutableStateFlow(listOf<String>())

    /**
     * Equal to defaultFilterParams only when there is no search and every filter type is selected;
     * filterAccepted normalises to that value so the equality checks work.
     */
    val filterParams: MutableStateFlow<FilterParams> = MutableStateFlow(defaultFilterParams)

    val isInSelectionMode = MutableStateFlow(false)
    /**
     * In delete-all mode this holds the ids to keep, not the ids to delete, and rows show the
     * inverse.
     */
    val selectedNotifications = MutableStateFlow<List<String>>(listOf())
    val isDeleteAllNotificationsMode = MutableStateFlow(false)

    val topSideIsLoading = MutableStateFlow(false)
    val bottomSideIsLoading = MutableStateFlow(false)

    /**
     * Format of the day-group keys; the header naming relies on each key ending with a space and a
     * four-digit year.
     */
    val notificationsGroupDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    /**
     * Row time in 24-hour form, independent of the device locale.
     */
    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
    /**
     * Only YEAR is read, so the month, day and time resets do not change the result.
     */
    private val currentYear = Calendar.getInstance(Locale.getDefault()).apply {
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }[Calendar.YEAR]
    /**
     * Types that fell through to the last branch of matchesFilters; appended with duplicates and
     * never cleared, and both writer and reader lock the list itself.
     */
    private val usedTypePushes = mutableListOf<TypePush>()

    @Deprecated("remove with pagination migration")
    val isRefreshing = MutableStateFlow(false)

    @Deprecated("remove with pagination migration")
    val noNotificationsAlertTrigger = MutableStateFlow(false)

    /**
     * Both are fixed once in init and compared against day keys by value.
     */
    var today: String? = null
    var yesterday: String? = null


    init {
        Calendar.getInstance(Locale.getDefault()).also {
            today = notificationsGroupDateFormat.format(it.time)
            // Subtracting one day lets Calendar roll back across a month or year boundary.
            it.add(Calendar.DAY_OF_YEAR, -1)
            yesterday = notificationsGroupDateFormat.format(it.time)
        }

        // Clearing notifications makes delete, snapshot and read-line calls fall back until the
        // new house's list arrives.
        houseManager.activeHouseChanges().filterNotNull().onEach { house ->
            isOwner = house.isOwner()
            notifications = null
            collapsedHeaders.emit(listOf())
            filterParams.emit(defaultFilterParams)
            isInSelectionMode.emit(false)
            selectedNotifications.emit(listOf())
            isDeleteAllNotificationsMode.emit(false)
        }.flowOn(dispatcherIO).launchIn(viewModelScope)
    }

    /**
     * Maps the notification's push type to one filter category and reports whether that category
     * is selected; for example SENSOR_FLOOD with value "2" maps to BROKEN, so it is hidden when
     * only ALARM is selected.
     */
    private fun matchesFilters(notification: Notification, selectedFiltersIds: List<Int>): Boolean {
        val typePush = notification.type.toTypePush()
        return when {
            typePush == TypePush.HOUSE_ALARM_UPDATE || typePush == TypePush.CAMERA_MOTION ->
                selectedFiltersIds.contains(NotificationFilterType.GUARD.id)
            typePush == TypePush.SENSOR_FLOOD || typePush == TypePush.SENSOR_GLASS_BREAKAGE -> {
                // A value of "1" or a missing value counts as ALARM; any other value counts as
                // BROKEN.
                when (notification.data.ccDeviceValue) {
                    "1", null -> selectedFiltersIds.contains(NotificationFilterType.ALARM.id)
                    else -> selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                }
            }
            typePush == TypePush.TYPE_TEMP || typePush == TypePush.TYPE_HUMIDITY -> {
                // Only the value "3" moves these readings to BROKEN; everything else stays COMMON.
                if (notification.data.ccDeviceValue == "3") {
                    selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
                } else {
                    selectedFiltersIds.contains(NotificationFilterType.COMMON.id)
                }
            }
            typePush == TypePush.SENSOR_BINARY
                    || typePush == TypePush.SENSOR_GAS
                    || typePush == TypePush.SENSOR_PIR
                    || typePush == TypePush.SENSOR_SMOKE ->
                selectedFiltersIds.contains(NotificationFilterType.ALARM.id)
            typePush == TypePush.SENSOR_LOW_BATTERY || typePush == TypePush.SENSOR_TAMPER ->
                selectedFiltersIds.contains(NotificationFilterType.BROKEN.id)
            typePush == TypePush.CAMERA_DOORBELL || typePush == TypePush.TYPE_IOT_CALL_HISTORY ->
                selectedFiltersIds.contains(NotificationFilterType.ACCESS.id)
            else -> {
                // Records the type as a side effect so a common-filter delete-all can target it; a
                // null type is not recorded but still counts as COMMON.
                notification.type?.let { synchronized(usedTypePushes) { usedTypePushes.add(it.toTypePush()) } }
                selectedFiltersIds.contains(NotificationFilterType.COMMON.id)
            }
        }
    }

    /**
     * Re-runs whenever the house's list or the filter changes and yields a day-header-to-rows map,
     * or null while the source list is null.
     */
    private fun buildNotificationsFlow(houseCloudId: String) =
        combine(
            EventsNotifySubscription.getHouseNotificationsFlow(houseCloudId),
            filterParams
        ) { notifications, filter ->
            this.notifications = notifications

            (if (filter == defaultFilterParams) {
                // The default filter skips the search step but still runs matchesFilters, which
                // fills usedTypePushes.
                notifications?.filter { matchesFilters(it, filter.selectedFiltersIds) }
            } else {
                // A blank search becomes null and filters by type only; otherwise the match is a
                // lowercase substring test in the default locale.
                val query = filter.searchWord.ifBlank { null }?.lowercase(Locale.getDefault())

                notifications?.filter {
                    matchesFilters(it, filter.selectedFiltersIds) &&
                            (query == null || it.text.lowercase(Locale.getDefault()).contains(query))
                }
            })?.groupBy {
                // The timestamp is treated as seconds and scaled to milliseconds before
                // formatting.
                notificationsGroupDateFormat.format(it.createdAt.syncTime2() * 1000)
            }?.mapKeys { (dateText, notificationsListPerDay) ->
                DayHeaderItem(
                    id = dateText,
                    name = when {
                        // Today and yesterday get localized names; a key from this year or later
                        // drops its space and year via dropLast(5); older keys show in full.
                        dateText == today -> ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.today)
                        dateText == yesterday -> ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.yesterday)
                        dateText.takeLast(4).toInt() >= currentYear -> dateText.dropLast(5)
                        else -> dateText
                    },
                    notificationsInGroupCount = notificationsListPerDay.size,
                    isFirstHeader = false,
                    isCollapsed = false
                )
            }?.mapValues { (_, notificationsListPerDay) ->
                notificationsListPerDay.mapIndexed { index, notification ->
                    val date = (notification.createdAt.syncTime2() * 1000L).let {
                        // A non-positive timestamp falls back to the current time for the row's
                        // clock text.
                        if (it > 0) Date(it) else Date()
                    }

                    NotificationItem(
                        id = notification.id,
                        time = timeFormat.format(date),
                        icon = when (notification.type.toTypePush()) {
                            // Icons are chosen per push type; types not listed fall to the
                            // snapshot check at the end.
                            TypePush.TYPE_FENROFEN_CALL_ACCEPTED -> R.drawable.ic_event_call
                            TypePush.TYPE_FENROFEN_CALL_CANCELED -> R.drawable.ic_event_missedcall
                            TypePush.TYPE_FENROFEN_CALL_MISSED -> R.drawable.ic_event_missed
                            TypePush.HOUSE_GUEST_CREATED -> R.drawable.notification_guest
                            TypePush.HOUSE_GUEST_DELETED -> R.drawable.notification_guest_delete
                            TypePush.SENSOR_LOW_BATTERY -> R.drawable.notification_battery_new
                            TypePush.SENSOR_FLOOD -> R.drawable.ic_water_circle_fill_red
                            TypePush.SENSOR_BINARY -> R.drawable.notification_door
                            TypePush.SENSOR_PIR -> R.drawable.ic_piractive_circle_fill_red
                            TypePush.SENSOR_SMOKE -> R.drawable.ic_smoke_circle_fill_red
                            TypePush.SENSOR_GAS -> R.drawable.ic_fire_circle_fill_red
                            TypePush.SENSOR_GLASS_BREAKAGE -> R.drawable.ic_glass_breakage_circle_fill_red
                            TypePush.CAMERA_DOORBELL -> R.drawable.notification_intercom
                            TypePush.CLOUD_SCRIPT_NOTIFY -> R.drawable.ic_notification_event_overload_on
                            // An all-digit deviceNaturalOrV5 is used directly as the drawable
                            // resource id; anything else uses the generic icon.
                            TypePush.TYPE_ALARM_DEMO -> notification.deviceNaturalOrV5
                                ?.takeIf { it.matches("\\d+".toRegex()) }?.toInt()
                                ?: R.drawable.notification_other
                            TypePush.HOUSE_ALARM_UPDATE ->
                                when (notification.data.ccDeviceValue) {
                                    "0" -> R.drawable.notification_armed
                                    "1" -> R.drawable.body_camera_icons_lock_enable
                                    else -> R.drawable.notification_other
                                }
                            // Compared against the sub-types of TYPE_IOT_CALL_HISTORY; an unknown
                            // value gets the generic icon.
                            TypePush.TYPE_IOT_CALL_HISTORY ->
                                when (notification.data.ccDeviceValue) {
                                    TYPE_IOT_CALL_HISTORY.VALUE_IOT_CALL_ANSWERED.subType -> R.drawable.ic_event_call
                                    TYPE_IOT_CALL_HISTORY.VALUE_IOT_CALL_MISSED.subType -> R.drawable.ic_event_missedcall
                                    else -> R.drawable.notification_other
                                }
                            else ->
                                if (!notification.data.snapshotUrl.isNullOrBlank())
                                    R.drawable.legacy_photo
                                else
                                    R.drawable.notification_other
                        },
                        description = when (notification.type.toTypePush()) {
                            is TypePush.CLOUD_SCRIPT_NOTIFY -> notification.data.customPushMessage.orEmpty()
                            else -> notification.text
                        },
                        snapshotImage = notification.data.snapshotUrl,
                        isFirstItemInGroup = index == 0,
                        isLastItemInGroup = index == notificationsListPerDay.lastIndex,
                        isUnread = notification.isAlreadyRead != true,
                        isSelectionMode = false,
                        isSelected = false
                    )
                }
            }?.also { groupedByDateNotifications ->
                groupedByDateNotifications.keys.forEachIndexed { index, dateGroup -> dateGroup.isFirstHeader = index == 0 }
            }
        }

    /**
     * Translates the selected filter ids into push types for the delete-all request; an id with no
     * branch throws IllegalArgumentException.
     */
    private fun selectedPushTypes() =
        filterParams.value.selectedFiltersIds.flatMap {
            when (it) {
                NotificationFilterType.GUARD.id -> listOf(
                    TypePush.HOUSE_ALARM_UPDATE,
                    TypePush.CAMERA_MOTION
                )
                // Copies the recorded types under the same lock the filter uses, dropping
                // duplicates.
                NotificationFilterType.COMMON.id -> synchronized(usedTypePushes) { usedTypePushes.toSet() }
                NotificationFilterType.ALARM.id -> listOf(
                    TypePush.SENSOR_BINARY,
                    TypePush.SENSOR_GAS,
                    TypePush.SENSOR_PIR,
                    TypePush.SENSOR_SMOKE,
                    TypePush.SENSOR_FLOOD,
                    TypePush.SENSOR_GLASS_BREAKAGE
                )
                NotificationFilterType.BROKEN.id -> listOf(
                    TypePush.SENSOR_LOW_BATTERY,
                    TypePush.SENSOR_TAMPER
                )
                NotificationFilterType.ACCESS.id -> listOf(
                    TypePush.CAMERA_DOORBELL,
                    TypePush.TYPE_IOT_CALL_HISTORY
                )
                else -> throw IllegalArgumentException("Тип $it фильтра не предусмотен")
            }
        }.filter { it !is TypePush.TYPE_SECURITY && it !is TypePush.NONE }

    /**
     * transformLatest cancels the previous house's pipeline on a switch; any change to the list,
     * filter, collapse set or selection flows rebuilds the whole list.
     */
    fun getNotificationsFlow(): Flow<List<NotificationUiItem>?> {
        return houseManager.activeHouseChanges().filterNotNull().transformLatest { house ->
            emitAll(
                combine(
                    buildNotificationsFlow(house.houseIdV5),
                    collapsedHeaders,
                    isInSelectionMode,
                    selectedNotifications,
                    isDeleteAllNotificationsMode
                ) { notifications, collapsedHeaders, isSelectionMode, selectedNotifications, deleteAllNotificationsMode ->
                    if (notifications == null) return@combine null

                    // Copies a header only when its collapse flag differs from the set, otherwise
                    // it keeps the same instance.
                    val notificationsWithCorrectCollapsedStates =
                        notifications.mapKeys { (dateGroup, _) ->
                            if (!(dateGroup.isCollapsed == collapsedHeaders.contains(dateGroup.id)))
                                dateGroup.copy(isCollapsed = collapsedHeaders.contains(dateGroup.id))
                            else
                                dateGroup
                        }

                    notificationsWithCorrectCollapsedStates.mapValues { (_, notificationsPerDay) ->
                            notificationsPerDay.map { notificationItem ->
                                notificationItem.copy(
                                    isSelectionMode = isSelectionMode,
                                    isSelected = if (deleteAllNotificationsMode)
                                        !selectedNotifications.contains(notificationItem.id)
                                    else
                                        selectedNotifications.contains(notificationItem.id)
                                )
                            }
                        }.flatMap { (dateGroup, items) ->
                            listOf<NotificationUiItem>(dateGroup) + (if (dateGroup.isCollapsed) emptyList() else items)
                        }
                }
            )
        }.flowOn(dispatcherIO)
    }

    /**
     * Adds the header id to the collapsed set when collapsing and removes it when expanding.
     */
    fun collapseStateChangedForHeader(dayHeaderItem: DayHeaderItem, newCollapsedState: Boolean) {
        collapsedHeaders.update { old ->
            if (!newCollapsedState)
                old - dayHeaderItem.id
            else
                old + dayHeaderItem.id
        }
    }

    fun deleteNotification(notificationId: String) {
        // Logged before the lookup, so it is recorded even when the id is not in the cache and
        // nothing is deleted.
        FirebaseAnalytics.logNotificationsSingleSwipeDelete()

        val notification = notifications?.find {
            it.id == notificationId
        } ?: return

        eventsNotifManager.delete(notification)
    }

    /**
     * In delete-all mode, sends the selected types with the kept ids as exclusions and leaves
     * selection mode; otherwise it deletes the chosen ids and stays in selection mode.
     */
    fun deleteNotificationsList() {
        if (isDeleteAllNotificationsMode.value) {
            FirebaseAnalytics.logNotificationsDeleteAll()

            eventsNotifManager.deleteAll(
                eventTypeDelete = selectedPushTypes().map { it.type },
                excludedNotifications = selectedNotifications.value
            )
            isInSelectionMode.tryEmit(false)
            isDeleteAllNotificationsMode.tryEmit(false)
        } else {
            FirebaseAnalytics.logNotificationsChooseDelete()

            eventsNotifManager.deleteList(selectedNotifications.value)
        }
        // Cleared on both paths.
        selectedNotifications.tryEmit(listOf())
    }

    /**
     * Leaves selection mode and clears both the delete-all flag and the selection.
     */
    fun disableSelectionMode() {
        isInSelectionMode.tryEmit(false)
        isDeleteAllNotificationsMode.tryEmit(false)
        selectedNotifications.tryEmit(listOf())
    }

    fun filterAccepted(searchWord: String, filtersIds: List<Int>) {
        // A blank search with every filter id, in any order, becomes defaultFilterParams, so
        // isFilterReseted and buildNotificationsFlow treat it as no filter.
        filterParams.tryEmit(
            if (searchWord.isBlank() && filtersIds.containsAll(NotificationFilterType.values().map { it.id }.toList()))
                defaultFilterParams
            else FilterParams(searchWord, filtersIds)
        )

        if (searchWord.isNotBlank()) FirebaseAnalytics.logNotificationsFilterSearchLine()
        // Logs type filtering only when at least one filter type is left out.
        if (!filtersIds.containsAll(NotificationFilterType.values().map { it.id }.toList())) FirebaseAnalytics.logNotificationsFilterChooseType()
    }

    /**
     * Taken from the unfiltered cache, so the current search and type filters do not apply.
     */
    fun getAllSnapshotNotifications(): List<Notification> =
        notifications?.filter { it.data.snapshotUrl != null }.orEmpty()

    fun isFilterReseted() =
        filterParams.value == defaultFilterParams

    /**
     * Requests the cached count plus 100, for example 140 when 40 are cached; it runs on
     * applicationScope, so it can outlive this view model.
     */
    fun loadNewerNotifications() {
        if (selectedDateJob?.isActive == true) return
        loadJob?.cancel()
        loadJob = applicationScope.launch(dispatcherIO) {
            isRefreshing.tryEmit(true)
            val notifsCount = notifications?.size ?: 0
            eventsNotifManager.refreshLast(notifsCount + 100)
        }.also {
            // isRefreshing is cleared on completion or failure. A cancelled load leaves it to the
            // load that replaced it.
            it.invokeOnCompletion { cause -> if (cause !is CancellationException) isRefreshing.tryEmit(false) }
        }
    }

    /**
     * Returns right after launching; a new call cancels the previous date load.
     */
    suspend fun loadNotificationsTillSelectedDate(date: Date) {
        selectedDateJob?.cancel()
        selectedDateJob = viewModelScope.launch(dispatcherIO) {
            isRefreshing.emit(true)
            val notificationsLoaded = eventsNotifManager.loadTo(date)
            if (!notificationsLoaded) {
                // Flips the value so each failed load emits a change, because a state flow ignores
                // repeated equal values.
                noNotificationsAlertTrigger.emit(
                    !noNotificationsAlertTrigger.value
                )
            }
        }.also {
            // Unlike the paging loads, this clears the flag on any completion, including
            // cancellation.
            it.invokeOnCompletion { isRefreshing.tryEmit(false) }
        }
    }

    fun loadOlderNotifications() {
        // Logged even when an active date load makes the call return early.
        FirebaseAnalytics.logNotificationsAdditionalLoading()

        if (selectedDateJob?.isActive == true) return
        loadJob?.cancel()
        loadJob = applicationScope.launch(Dispatchers.Default) {
            isRefreshing.tryEmit(true)
            eventsNotifManager.loadOld()
        }.also {
            it.invokeOnCompletion { cause -> if (cause !is CancellationException) isRefreshing.tryEmit(false) }
        }
    }

    /**
     * Sets the read line to just past the first cached notification's time, or to the current time
     * in seconds when the cache is empty.
     */
    fun onReadPush() {
        viewModelScope.launch {
            eventsNotifManager.setReadLine(
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                readTime = (notifications?.firstOrNull()?.let {
                    it.time + 1
                } ?: (System.currentTimeMillis() / 1000)).toInt()
            )
        }
    }

    fun resetFilter() {
        filterParams.tryEmit(defaultFilterParams)
    }

    /**
     * The selection is cleared because its meaning switches between chosen and kept ids.
     */
    fun switchDeleteAllNotificationsMode() {
        isDeleteAllNotificationsMode.tryEmit(!isDeleteAllNotificationsMode.value)
        selectedNotifications.tryEmit(listOf())
    }

    /**
     * Uses the row's displayed flag to decide whether to remove or add its id.
     */
    fun switchItemSelection(notificationItem: NotificationItem) {
        selectedNotifications.update { old ->
            if (notificationItem.isSelected)
                old - notificationItem.id
            else
                old + notificationItem.id
        }
    }

    /**
     * Entering selection mode preselects the long-pressed item and leaving it clears the
     * selection; the mode is read before being flipped, so the selection always matches the new
     * mode.
     */
    fun switchSelectionMode(provokedByItem: NotificationItem) {
        selectedNotifications.tryEmit(
            if (isInSelectionMode.value)
                listOf()
            else
                listOf(provokedByItem.id)
        )
        isInSelectionMode.tryEmit(!isInSelectionMode.value)
    }

    /**
     * Compared by value, including the order of the id list.
     */
    data class FilterParams(
        val searchWord: String,
        val selectedFiltersIds: List<Int>
    )

    /**
     * Holds the single default compared against in filterAccepted, isFilterReseted, resetFilter
     * and the house-change reset.
     */
    companion object {
        /**
         * Дефолтные параметры фильтра + поиска, используют как константное значение для фильтрации
         */
        val defaultFilterParams = FilterParams(
            searchWord = "",
            selectedFiltersIds = NotificationFilterType.values().map { it.id }.toList()
        )
    }
}
