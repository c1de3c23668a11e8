/*
 * Keeps the local notification table for the active house in step with cloud events. Pages of
 * events are fetched through NotificationsCloudEventsRepository, mapped to Notification rows whose
 * read state is judged against lastReadTime, and inserted through NotificationDao. Two flows
 * started in init drive refreshes: a conflated, debounced channel fed by startSync and
 * addPushEventUpdate, and the active-house stream. Reconciliation in updateNotificationDao deletes
 * local rows whose ids the cloud no longer returns for the same time window. Local deletes record
 * ids in deletedIds so a refresh running meanwhile skips them, until a restartable 10-second timer
 * clears the list.
 */
package com.valsavo.client.modules.notification

import android.annotation.SuppressLint
import com.google.api.client.util.DateTime
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.models.notification.cloud.NotificationCloud
import com.valsavo.client.api.models.notification.cloud.NotificationV5Demo
import com.valsavo.client.base.utils.format as formatBase
import com.valsavo.client.base.utils.timeParserUTC as formatFull
import com.valsavo.client.base.utils.syncTime2
import com.valsavo.client.base.utils.toDate
import com.valsavo.client.database.dao.NotificationDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.CallPushFenrofenManager
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHackService
import com.valsavo.client.modules.notification.cloud.NotificationsCloudEventsRepository
import com.valsavo.client.repositories.TYPE_IOT_CALL_HISTORY
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber
import java.io.IOException
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * The opt-in covers the preview debounce operator used on the timestamp channel in init.
 */
@OptIn(FlowPreview::class)
class EventsNotifManager {

    internal val notificationDao: NotificationDao by Di.inject()
    /**
     * Read inside init to subscribe to active house changes, so its injection resolves while the
     * instance is being built.
     */
    internal val houseManager: HouseManager by Di.inject()

    // Ids deleted locally; skipped on insert until the clear timer fires
    private val deletedIds = mutableListOf<String>()
    /**
     * Pending clear of deletedIds. Each delete cancels it and starts a new one, so the 10-second
     * window always counts from the latest delete.
     */
    private var timerJob: Job? = null

    /**
     * CONFLATED keeps only the newest timestamp and never suspends senders. If several timestamps
     * arrive before the collector takes one, only the last is used for the refresh.
     */
    private val timeBeforeChannel = Channel<Long>(Channel.CONFLATED)

    // Unix time in seconds up to which notifications count as read
    private var lastReadTime: Int = 0

    companion object {
        /**
         * Used three ways: as the debounce window, as an extra wait before the refresh, and as the
         * offset startSync adds to its timestamp.
         */
        private const val TIMEOUT = 3500L

        /**
         * Tries the full UTC server format first, then falls back to RFC 3339 parsing, and
         * re-formats the result with formatBase, the format stored in rows. When neither parse
         * succeeds it throws IllegalStateException. Inside requestFromCloud that exception fails
         * the whole batch through its runCatching.
         */
        @SuppressLint("SimpleDateFormat")
        fun convertServerDateV5ToDatabaseDate(v5_created_at: String): String {
            // formatFull is a shared formatter, so its time zone is set to UTC before every parse
            // or format rather than relied on from earlier calls.
            formatFull.timeZone = TimeZone.getTimeZone("UTC")
            val date = runCatching { formatFull.parse(v5_created_at) }.getOrNull()
                ?: runCatching { Date(DateTime.parseRfc3339(v5_created_at).value) }.getOrNull()

            return date?.let { formatBase.format(date) } ?: throw IllegalStateException("date is null")
        }

        @SuppressLint("SimpleDateFormat")
        fun convertStringServerDateToDate(v5_created_at: String): Date? {
            formatFull.timeZone = TimeZone.getTimeZone("UTC")
            return runCatching { formatFull.parse(v5_created_at) }.getOrNull()
        }

        @SuppressLint("SimpleDateFormat")
        fun getUtcTimestampServerFull(date: Date): String {
            formatFull.timeZone = TimeZone.getTimeZone("UTC")
            return formatFull.format(date)
        }

        @SuppressLint("SimpleDateFormat")
        fun getCurrentUtcTimestamp(): String {
            formatFull.timeZone = TimeZone.getTimeZone("UTC")
            return formatFull.format(Date())
        }
    }

    init {
        // Sets the read line to the current time in seconds. Until this coroutine runs,
        // lastReadTime stays 0.
        applicationScope.launch {
            lastReadTime = (System.currentTimeMillis() / 1000).toInt()
        }
        // A timestamp is acted on only after 3.5 s with no newer one, then after another 3.5 s
        // delay. The 10 newest events before that point are then fetched. Example: startSync(t)
        // sends t+3500, and the refresh runs about 7 s after the last send.
        timeBeforeChannel.receiveAsFlow()
            .debounce(TIMEOUT)
            .onEach {
                delay(TIMEOUT)
                refreshLast(10, it.toDate())
            }
            .launchIn(applicationScope)

        // On each active house change, the newest 200 events are loaded and then all local rows
        // are reconciled. Errors of one pass are logged and the collection keeps running.
        houseManager.activeHouseChanges()
            .filterNotNull()
            .onEach {
                runCatching {
                    refreshLast(200)
                    // Runs after the insert so newly loaded rows are included. refreshAll=true
                    // checks every local row in blocks of 500, whereas the call inside refreshLast
                    // only checks the first 500.
                    updateNotificationDao(it.houseIdV5, true)
                }.onFailure { e -> Timber.tag("[PUSH]").w(e) }
            }
            .catch { }
            .launchIn(applicationScope)
    }

    /**
     * Asks the cloud for at most one event in the date's UTC day. The result is true when the
     * response is non-null and non-empty.
     */
    private suspend fun hasNotificationOnDay(date: Date, houseIdV5: String): Boolean {
        // The day part is whatever precedes 'T' in the full UTC string. For a day D, the window
        // runs from DT00:00:00Z to DT23:59:59Z.
        val day = getUtcTimestampServerFull(date).substringBefore("T")
        val startOfDay = day + "T00:00:00Z"
        val endOfDay = day + "T23:59:59Z"
        return NotificationsCloudEventsRepository.v5LoadEventPeriodBefore(
            houseIdV5 = houseIdV5,
            fromData = startOfDay,
            beforeDate = endOfDay,
            limit = 1,
        ).isNullOrEmpty().not()
    }

    /**
     * Maps a demo event into a row. The icon value is stored as a string in deviceNaturalId, and
     * created_at is converted into the stored date format.
     */
    private fun createDemoNotification(house: House, notifV5Demo: NotificationV5Demo): Notification {
        val notification = Notification().apply {
            message = notifV5Demo.text
            houseIdV5 = house.houseIdV5
            createdAt = convertServerDateV5ToDatabaseDate(notifV5Demo.created_at.time.toDate())
            id = notifV5Demo.id
            type = notifV5Demo.type
            data.deviceNaturalId = notifV5Demo.icon.toString()
            snapshotUrl = notifV5Demo.snapshot_url
        }
        return notification
    }

    private fun createCloudNotification(house: House, notifV5: NotificationCloud): Notification {
        val notification = Notification().apply {
            // The placeholder room name is replaced with the localised first-room string. A
            // missing text becomes an empty string.
            text = notifV5.text?.replace(
                "default_room_name",
                ValsavoApplication.context.getString(R.string.room_name_first)
            ) ?: ""
            // Seconds since the epoch. A missing created_at gives 0, which is never above
            // lastReadTime, so such a row counts as read.
            val timestamp = notifV5.created_at?.time?.div(1000) ?: 0
            createdAt = convertServerDateV5ToDatabaseDate(notifV5.created_at?.time.toDate())
            id = notifV5.id

            data.deviceNaturalId = notifV5.data.device_natural_id
            data.customPushMessage = notifV5.data.cloud_script_custom_message

            houseIdV5 = house.houseIdV5
            // Read when created at or before the read line. Example: created_at 1_700_000_000_900
            // ms gives 1_700_000_000 s; with lastReadTime 1_700_000_000 the row is read.
            isAlreadyRead = timestamp <= lastReadTime
            type = notifV5.type
            snapshotUrl = notifV5.data.snapshot_url

            // Type-specific fields are added after the common ones; unlisted types keep only the
            // common mapping.
            when (TypePush.toTypePush(notifV5.type)) {
                TypePush.HOUSE_ALARM_UPDATE -> {
                    // Only an explicit true maps to "1"; false or a missing flag gives "0".
                    data.ccDeviceValue = if (notifV5.data.alarmed == true) "1" else "0"
                }

                TypePush.CAMERA_MOTION -> {
                    // For motion events a missing snapshot URL is stored as an empty string rather
                    // than null.
                    snapshotUrl = notifV5.data.snapshot_url ?: ""
                }

                TypePush.SENSOR_GLASS_BREAKAGE, TypePush.SENSOR_FLOOD, TypePush.TYPE_TEMP, TypePush.TYPE_HUMIDITY -> {
                    data.ccDeviceValue = notifV5.data.cc_device_value
                }

                // Call history rows overwrite the common read state with one based on notified_at,
                // or on the stored createdAt when notified_at is null. The text is rebuilt from a
                // localised template with the device name.
                TypePush.TYPE_IOT_CALL_HISTORY -> {
                    data.deviceNaturalId = null
                    isAlreadyRead = if (notifV5.data.notified_at != null) {
                        notifV5.data.notified_at.syncTime2() <= lastReadTime
                    } else {
                        createdAt.syncTime2() <= lastReadTime
                    }

                    // An empty or missing pickedup_at marks the call as missed; any value marks it
                    // answered.
                    if (notifV5.data.pickedup_at.isNullOrEmpty()) {
                        data.ccDeviceValue = TYPE_IOT_CALL_HISTORY.VALUE_IOT_CALL_MISSED.subType
                        text = String.format(
                            Locale.US,
                            ValsavoApplication.context.getString(R.string.history_missed_call),
                            notifV5.data.device_name
                        )
                    } else {
                        data.ccDeviceValue = TYPE_IOT_CALL_HISTORY.VALUE_IOT_CALL_ANSWERED.subType
                        text = String.format(
                            Locale.US,
                            ValsavoApplication.context.getString(R.string.history_answered_call),
                            notifV5.data.device_name
                        )
                    }
                }

                else -> {
                }
            }
        }
        return notification
    }

    /**
     * Loads up to cnt events before the given timestamp; a null timestamp is sent as an empty
     * string. Ids in deletedIds are dropped before insert, and the first 500 local rows are then
     * reconciled. Any failure is logged and swallowed.
     */
    private suspend fun requestFromCloud(house: House, strTimeStampBefore: String?, cnt: Int, force: Boolean) {
        Timber.tag("[PUSH]").d("requestFromCloud")
        runCatching {
            val events = NotificationsCloudEventsRepository.v5LoadEventPeriodBefore(
                houseIdV5 = house.houseIdV5,
                beforeDate = strTimeStampBefore ?: "",
                limit = cnt
            ).orEmpty().toMutableList()

            Timber.tag("[PUSH]").d("after requestFromCloud")
            Timber.tag("[PUSH]").d("events size " + events.size)

            if (force) {
                // In forced mode rows are inserted in batches of 200. Example: 450 events give
                // inserts of 200, 200 and 50 rows.
                events.chunked(200).forEach { list ->
                    list.map { createCloudNotification(house, it) }
                        .filter { deletedIds.contains(it.id).not() }
                        .let { notificationDao.insert(it) }
                }
            } else {
                events.map { createCloudNotification(house, it) }
                    .filter { deletedIds.contains(it.id).not() }
                    .let { notificationDao.insert(it) }
            }
            updateNotificationDao(house.houseIdV5, false)
        }.onFailure {
            Timber.tag("[PUSH]").w(it)
        }
    }

    /**
     * Clears deletedIds 10 s after launch, unless the returned job is cancelled first by a later
     * delete.
     */
    private fun startTimerClear(): Job {
        return applicationScope.launch {
            delay(10_000L)
            deletedIds.clear()
        }
    }

    /**
     * For each block of up to 500 local rows, the block's first and last createdAt are used as the
     * cloud window bounds. Local ids the cloud did not return in any window are then deleted.
     * Nothing is touched when the house has no local rows.
     */
    private suspend fun updateNotificationDao(houseIdV5: String, refreshAll: Boolean) {
        Timber.tag("[PUSH]").d("updateNotificationDao")
        val allPush = mutableListOf<String?>()
        val notifications = notificationDao.getIdAndDate(houseIdV5)?.toMutableList() ?: return
        if (notifications.isEmpty()) return

        val listDeleteNotifications = mutableListOf<String>()

        var notificationsCount: Int
        if (refreshAll) {
            // Block count rounds up. Example: 1201 rows give 3 blocks, covering indexes 0–499,
            // 500–999 and 1000–1200.
            notificationsCount = ceil((notifications.size.toDouble() / 500)).toInt()
        } else {
            // Только первые 500
            notifications.removeAll(notifications.filterIndexed { index, _ -> index > 499 })
            notificationsCount = 1
        }

        for (i in 1..notificationsCount) { // По 500
            // A short final block ends at lastIndex. Example: i=3 with 1201 rows gives 1500 ≥
            // 1201, so the block ends at 1200.
            val last = if (i * 500 >= notifications.size) notifications.lastIndex else i * 500 - 1

            val firstCreatedAt = notifications[(i - 1) * 500].createdAt
            // Stored dates are read in the storage format first, falling back to the full UTC
            // format. If either bound still fails to parse, the method returns before any delete.
            val firstDate = runCatching { formatBase.parse(firstCreatedAt) }.getOrNull()
                ?: runCatching { convertStringServerDateToDate(firstCreatedAt) }.getOrNull()
            val lastCreatedAt = notifications[last].createdAt
            val lastDate = runCatching { formatBase.parse(lastCreatedAt) }.getOrNull()
                ?: runCatching { convertStringServerDateToDate(lastCreatedAt) }.getOrNull()
            if (firstDate == null || lastDate == null) return
            val lastDateStr = getUtcTimestampServerFull(lastDate)
            val firstDateStr = getUtcTimestampServerFull(firstDate)

            // The window runs from the block's last row date to its first row date, with up to 500
            // events requested.
            val v5Events = NotificationsCloudEventsRepository.v5LoadEventPeriodBefore(
                houseIdV5 = houseIdV5,
                fromData = lastDateStr,
                beforeDate = firstDateStr,
                limit = 500
            )

            // A null response adds a null marker instead of ids, recording that this window could
            // not be checked.
            allPush += v5Events?.map { it.id } ?: listOf(null)
        }

        // An id is removed only when no window returned it and no window failed. A single null
        // response therefore prevents every delete in this pass.
        val notificationsDelete = notifications.map { it.id }.filter {
            allPush.contains(it).not() && allPush.contains(null).not()
        }

        listDeleteNotifications.addAll(notificationsDelete)

        notificationDao.deleteListNotification(houseIdV5, listDeleteNotifications)
    }

    /**
     * New push rows are always stored unread under the given house, after
     * ChinaCameraCloudHackService may adjust the message.
     */
    suspend fun addPushEvent(notification: Notification, house: House) {
        notification.isAlreadyRead = false
        notification.houseIdV5 = house.houseIdV5
        ChinaCameraCloudHackService.fixMessageIfNeed(notification, house.houseIdV5)
        notificationDao.insert(notification)
    }

    /**
     * Only the timestamp reaches the refresh channel; the debounced pipeline in init then fetches
     * recent events.
     */
    fun addPushEventUpdate(notification: Notification, timeBefore: Long): Job {
        return applicationScope.launch {
            timeBeforeChannel.send(timeBefore)
        }
    }

    /**
     * The id is recorded first so a concurrent refresh skips it. The row is then removed locally,
     * and the cloud copy too outside demo mode. Cloud errors are logged.
     */
    fun delete(notification: Notification): Job {
        return applicationScope.launch {
            deletedIds.add(notification.id)
            notificationDao.removeNotificationByPushUUID(notification.id)
            if (HouseManager.DEMO.not()) {
                try {
                    // With no house id on the row and no active house, return@launch ends the
                    // coroutine before the clear timer is restarted.
                    NotificationsCloudEventsRepository.deleteEventV5(
                        houseIdV5 = notification.houseIdV5 ?: houseManager.getActiveHouse()?.houseIdV5 ?: return@launch,
                        notification = notification,
                    )
                } catch (e: Exception) {
                    Timber.tag("[PUSH]").w(e)
                }
            }
            timerJob?.cancel()
            timerJob = startTimerClear()
        }
    }

    fun deleteList(notifications: List<String>): Job {
        return applicationScope.launch {
            deletedIds.addAll(notifications)
            // An active house is required; without one the !! throws inside the launched
            // coroutine, after the ids were already added to deletedIds.
            val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5!!
            // Удаляем из BD
            notificationDao.removeListNotificationByID(notifications)
            if (HouseManager.DEMO.not()) {
                try {
                    NotificationsCloudEventsRepository.deleteListNotification(houseIdV5, notifications)
                } catch (e: Exception) {
                    Timber.tag("[PUSH]").w(e)
                }
            }
            timerJob?.cancel()
            timerJob = startTimerClear()
        }
    }

    /**
     * Removes rows of the given event types except the excluded ids, both locally and, outside
     * demo mode, in the cloud up to the current time.
     */
    fun deleteAll(eventTypeDelete: List<String>, excludedNotifications: List<String>): Job {
        return applicationScope.launch {
            val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5!!

            notificationDao.removeAllNotification(houseIdV5, eventTypeDelete, excludedNotifications)
            if (HouseManager.DEMO.not()) {
                try {
                    NotificationsCloudEventsRepository.deleteAllNotification(
                        houseIdV5 = houseIdV5,
                        toDate = getUtcTimestampServerFull(Date(System.currentTimeMillis())),
                        eventType = eventTypeDelete,
                        excludedIds = excludedNotifications
                    )
                } catch (e: Exception) {
                    Timber.tag("[PUSH]").e(e)
                }
            }
        }
    }

    @Deprecated("remove with new pagination")
    suspend fun loadOld() {
        Timber.tag("[PUSH]").d("loadOld")

        val house = houseManager.getActiveHouse() ?: return
        val lastNotification = notificationDao.oldestNotification(house.houseIdV5)
        if (lastNotification == null) {
            refreshLast(200)
            return
        }
        val createdAt = lastNotification.createdAt ?: return
        // If parse yields null, the timestamp stays null and requestFromCloud sends an empty
        // before-bound.
        val strTimeStampBefore = formatBase.parse(createdAt)?.let { getUtcTimestampServerFull(it) }

        requestFromCloud(house, strTimeStampBefore, 500, false)
    }

    //region New Pagination
    @Throws(IOException::class, ParseException::class)
    suspend fun loadOlderNotifications(house: House) {
        // Fetches one page of 200 events before the oldest local row; the bound falls back to now
        // when parse yields null.
        val lastRow = notificationDao.oldestNotification(house.houseIdV5)
        val timeBefore = lastRow?.createdAt ?: ""
        val timeBeforeDate = formatBase.parse(timeBefore) ?: Date()
        val timeBeforeDateStr = getUtcTimestampServerFull(timeBeforeDate)

        val v5Events = NotificationsCloudEventsRepository.loadEventsPageBeforeTimestamp(
            houseCloudId = house.houseIdV5,
            beforeTimestamp = timeBeforeDateStr,
            limit = 200
        )

        if (v5Events == null) return

        v5Events.map { createCloudNotification(house, it) }
            .also { notificationDao.insert(it) }
    }

    @Throws(IOException::class, ParseException::class)
    suspend fun loadNewerNotifications(house: House) {
        var hasMore = true
        // Pages forward from the newest local row. Each page's last mapped row becomes the next
        // cursor.
        var lastRow = notificationDao.newestNotification(house.houseIdV5)
        val pageSize = 200
        while (hasMore) {
            val timeAfterDate = formatBase.parse(lastRow?.createdAt ?: "") ?: Date()
            val timeAfterDateStr = getUtcTimestampServerFull(timeAfterDate)

            val v5Events = NotificationsCloudEventsRepository.loadEventsPageAfterTimestamp(
                house.houseIdV5,
                timeAfterDateStr,
                pageSize
            )

            if (v5Events != null) {
                val notifications = v5Events.map { createCloudNotification(house, it) }
                if (notifications.isNotEmpty()) {
                    // The mapped row's createdAt is already in the storage format, so the next
                    // iteration's formatBase.parse can read it.
                    lastRow = notifications.last()
                }
                // A page shorter than 200 ends the loop. Example: 450 new events give pages of
                // 200, 200 and 50, and the loop stops after the third.
                hasMore = notifications.size == pageSize
                // A null result from insert also stops paging.
                if (notificationDao.insert(notifications) == null) {
                    hasMore = false
                }
            } else {
                hasMore = false
            }
        }
    }
    //endregion

    @Throws(IOException::class, ParseException::class)
    suspend fun loadNotificationsTillDate(house: House, tillDate: Date) {
        // Pages backwards from the oldest local row, but only down to tillDate. Stops on a short
        // page, a null response or a null insert result.
        var hasMore = true
        val tillTimestamp = getUtcTimestampServerFull(tillDate)
        var lastRow = notificationDao.oldestNotification(house.houseIdV5)
        val pageSize = 200
        while (hasMore) {
            val timeBeforeDate = formatBase.parse(lastRow?.createdAt ?: "") ?: Date()
            val strTimeStampBefore = getUtcTimestampServerFull(timeBeforeDate)

            val v5Events = NotificationsCloudEventsRepository.loadEventsPageBeforeTimestampTillDate(
                house.houseIdV5,
                strTimeStampBefore,
                tillTimestamp,
                pageSize
            )

            if (v5Events != null) {
                val notifications = v5Events.map { createCloudNotification(house, it) }
                if (notifications.isNotEmpty()) {
                    lastRow = notifications.last()
                }
                hasMore = notifications.size == pageSize
                if (notificationDao.insert(notifications) == null) {
                    hasMore = false
                }
            } else {
                hasMore = false
            }
        }
    }

    @Deprecated("remove with new pagination")
    suspend fun loadTo(date: Date): Boolean {
        val house = houseManager.getActiveHouse() ?: return false
        // oldestDate holds the oldest local row's date, or now when the table is
        // empty.
        var oldestDate: Date = notificationDao.oldestNotification(house.houseIdV5).let {
            // The return false inside let exits loadTo itself, not just the lambda.
            if (it == null) Date(System.currentTimeMillis()) else formatBase.parse(it.createdAt ?: return false)
        }!!
        var strTimeStampBefore = getUtcTimestampServerFull(oldestDate)

        // Checked before paging so history is not walked for a day with no events.
        if (hasNotificationOnDay(date = date, houseIdV5 = house.houseIdV5).not()) {
            return false
        }

        if (oldestDate.after(date).not()) {
            return false
        }

        while (true) {
            val events = NotificationsCloudEventsRepository.v5LoadEventPeriodBefore(
                houseIdV5 = house.houseIdV5,
                beforeDate = strTimeStampBefore,
                limit = 500
            ).orEmpty()

            // Each page of up to 500 events is inserted before the empty check.
            events.map { createCloudNotification(house, it) }
                .also { notificationDao.insert(it) }

            if (events.isEmpty()) {
                return false
            }

            // The cursor is re-read from the table after each insert, so the next page starts
            // before the oldest row now stored.
            oldestDate = notificationDao.oldestNotification(house.houseIdV5).let {
                if (it == null) Date(System.currentTimeMillis()) else formatBase.parse(it.createdAt ?: return false)
            }!!
            strTimeStampBefore = getUtcTimestampServerFull(oldestDate)
            if (oldestDate.after(date).not()) {
                return true
            }
        }
    }

    /**
     * A live count of unread rows for the house, as provided by the DAO.
     */
    fun newNotificationCount(activeHouseIdV5: String): Flow<Int> = notificationDao.newNotificationCount(activeHouseIdV5)

    suspend fun readAllNotifications() {
        withContext(dispatcherIO) {
            val house = houseManager.getActiveHouse() ?: return@withContext
            // A null house id on the active house skips the update.
            house.houseIdV5?.let { notificationDao.setNotificationRead(it) }
        }
    }

    suspend fun refreshLast(
        cntMin: Int,
        strTimeStampBefore: String? = getUtcTimestampServerFull(Date(System.currentTimeMillis())),
    ) {
        Timber.tag("[PUSH]").d("refreshLast")

        val house = houseManager.getActiveHouse() ?: return
        if (HouseManager.DEMO) {
            DemoRepository.demoEvents.map { createDemoNotification(house, it) }.also { notificationDao.insert(it) }
            return
        }
        requestFromCloud(house, strTimeStampBefore, cntMin, true)
    }

    /**
     * Stores readTime, in seconds, as the read line for rows mapped later, even when no stored row
     * changes. Stored rows are updated only when newCount is non-zero, and the result reports
     * whether that happened.
     */
    suspend fun setReadLine(houseIdV5: String, readTime: Int): Boolean {
        return withContext(dispatcherIO) {
            lastReadTime = readTime
            val newCount = notificationDao.newCount(houseIdV5)
            val lineChanged = newCount != 0
            if (lineChanged) {
                notificationDao.setReadLine(houseIdV5)
            }
            lineChanged
        }
    }

    suspend fun startSync(timeBefore: Long) {
        // TIMEOUT is added so the refresh bound lies 3.5 s past the given time.
        timeBeforeChannel.send(timeBefore + TIMEOUT)
    }

    fun updateMeariaCallEvent(push: CallPushFenrofenManager.FenrofenPush): Job {
        return applicationScope.launch {
            val notification = Notification()
            notification.isAlreadyRead = false
            notificationDao.insert(notification)
        }
    }

    /**
     * Builds a cloud-script notify row for the given event id. The message serves both as custom
     * message and as text, with an empty text when it is null.
     */
    suspend fun addPushEvent(
        eventId: String,
        message: String?,
        houseCloudId: String?,
    ) {
        val notification = Notification()
        notification.id = eventId
        notification.isAlreadyRead = false
        notification.data.customPushMessage = message
        notification.houseIdV5 = houseCloudId
        // The current UTC time is formatted in the full server format and converted back into the
        // storage format used by other rows.
        notification.createdAt = convertServerDateV5ToDatabaseDate(getCurrentUtcTimestamp())
        notification.type = TypePush.CLOUD_SCRIPT_NOTIFY.type
        notification.text = message ?: ""
        notificationDao.insert(notification)
    }
}
