/*
 * Serves paged intercom call history, taking each page from the server when it can and from a
 * local database table otherwise. getCallHistoryPage chooses the source, loads previews for
 * fetched events and keeps the cache in step with the pages it fetches. Removal deletes any cached
 * row and then asks the server to delete the session. The paginator hands page requests to
 * getCallHistoryPage.
 */
package com.valsavo.client.modules.iot.history

import androidx.sqlite.db.SimpleSQLiteQuery
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.callSessionPage
import com.valsavo.android.iot.api.intercoms.deleteCallSession
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.iot.history.db.dao.CallHistoryEventDao
import com.valsavo.client.modules.iot.history.db.entity.CallHistoryEvent
import com.valsavo.client.utils.Paginator
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.toMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CallHistoryInteractor : KoinComponent {

    private val houseManager by inject<HouseManager>()
    private val networkStatusTracker by inject<NetworkStatusTracker>()
    private val dao by inject<CallHistoryEventDao>()

    val paginator: Paginator.RequestFactory = object : Paginator.RequestFactory {
        override suspend fun load(page: Int): List<CallHistoryEvent> {
            return getCallHistoryPage(page)
        }
    }

    private suspend fun localCallSessions(page: Int): List<CallHistoryEvent> {
        return withContext(Dispatchers.IO) {

            // Pages start at 1 and hold 20 rows each. Page 3 gives offset 40, and page 0 or below
            // is read as page 1.
            val offset = if (page > 1) (page - 1) * 20 else 0

            // Skips the newest offset rows by excluding their ids. With offset 0, the subquery's
            // LIMIT 0 excludes nothing.
            val sql = "SELECT * FROM call_history_events WHERE id NOT IN " +
                    "(SELECT id FROM call_history_events ORDER BY ended_at DESC LIMIT $offset) " +
                    "ORDER BY ended_at DESC LIMIT 20"

            val query = SimpleSQLiteQuery(sql)

            dao.findByRawQuery(query)
        }
    }

    private suspend fun remoteCallSessions(page: Int): List<CallHistoryEvent> {
        return withContext(Dispatchers.IO) {

            val house = houseManager.getActiveHouse()
            // With no active house or no iotId, the result is an empty page, not an error.
            if (house?.iotId == null) return@withContext emptyList()

            val loadedHistoryEvents = arrayListOf<CallHistoryEvent>()

            try {

                // Sessions without finishedAt are dropped, so the !! below cannot fail. A call
                // counts as picked when pickedupAt is set.
                loadedHistoryEvents.addAll(
                    IOTApi.callSessionPage(
                        page = page,
                        iotId = house.iotId
                    ).filterNot { it.finishedAt.isNullOrEmpty() }
                    .map {
                        CallHistoryEvent(
                            eventId = it.id,
                            startedAt = toMillis(it.notifiedAt),
                            endedAt = toMillis(it.finishedAt!!),
                            isPicked = !it.pickedupAt.isNullOrEmpty(),
                            snapshot = it.snapshotUrl,
                            name = it.intercomName
                        )
                    })
            } catch (e: Exception) {
                // Any failure is passed on to the caller, so the cached rows are kept.
                Timber.d(e)
                throw e
            }

            // Newest end time comes first, the same order the local query uses.
            loadedHistoryEvents.sortedByDescending { it.endedAt }
        }
    }

    private suspend fun removeRemoteEvent(eventId: Int) {
        withContext(Dispatchers.IO) {

            // Has cached preview and delete it
            if (EventPreviewRepository.hasPreview(eventId)) {
                // The cached preview is removed before the server call, so it is gone even if the
                // server delete fails.
                EventPreviewRepository.removePreview(eventId)
            }

            try {

                val result = IOTApi.deleteCallSession(eventId)
                // A 404 is only logged. Other exceptions are caught below, so callers never see a
                // server delete error.
                if (result.code() == 404) {
                    // Already deleted on server
                    Timber.w("[IOT] Event not found, maybe deleted later")
                }
            } catch (e: Exception) {
                Timber.w("[IOT] Error deleting event")
            }
        }
    }

    private suspend fun removeRemoteEvent(event: HistoryItem) {
        withContext(Dispatchers.IO) {
            removeRemoteEvent(event.eventId)
        }
    }

    suspend fun removeEvent(event: HistoryItem) {
        withContext(Dispatchers.IO) {

            val storedEvent =
                dao.getById(event.eventId)

            // A cached event is removed from the database. The server delete always runs.
            if (storedEvent != null) {
                dao.delete(storedEvent)
            }
            // Runs whether or not a cached row existed.
            removeRemoteEvent(event)
        }
    }

    /**
     * Deletes only on the server. Any row for this event stays in the database.
     */
    suspend fun removeRemoteEvent(event: CallHistoryEvent) {
        withContext(Dispatchers.IO) {
            removeRemoteEvent(event.eventId)
        }
    }

    suspend fun getCallHistoryPage(page: Int): List<CallHistoryEvent> {
        return withContext(Dispatchers.IO) {

            if (!networkStatusTracker.isOnline) {
                return@withContext localCallSessions(page)
            }

            val rawData = try {
                remoteCallSessions(page)
            } catch (e: Exception) {
                // Any remote failure, including exceptions rethrown by remoteCallSessions, falls
                // back to the cached page.
                return@withContext localCallSessions(page)
            }

            // Check preview avail
            rawData.forEach {
                EventPreviewRepository.loadPreview(it)
            }

            // Refresh db for request page
            if (page == 1) {
                // Page 1 clears the whole table, so the cache then holds only the pages fetched
                // since the last first page. An empty page 1 leaves it empty.
                dao.deleteAll()
            }

            // Insert new data
            dao.insertAll(*rawData.toTypedArray())

            // Returns the fetched list itself, not rows read back from the database.
            rawData
        }
    }
}
