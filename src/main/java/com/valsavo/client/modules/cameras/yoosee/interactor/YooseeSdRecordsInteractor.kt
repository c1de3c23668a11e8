/*
 * Streams the recording list from a Yoosee camera's SD card as a Flow. On collection it registers
 * a local broadcast receiver, emits null, then asks P2PHandler for the record files. Each
 * playback-files broadcast is parsed into VideoFile entries and added to a shared list, and the
 * list is emitted without duplicates. A batch of more than 50 entries starts a further request for
 * older files. The other registered actions set refresh and start a new fetch one second later, so
 * the next batch replaces the list.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.utils.coroutines.getDispatcherIO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Results arrive as local broadcasts on the injected LocalBroadcastManager, not as return values
 * of P2PHandler calls.
 */
class YooseeSdRecordsInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) {
    /**
     * from and to are passed to fetchRecordFiles, which uses defaults for null bounds; collectors
     * receive null before any list.
     */
    fun getSdRecords(
        camEntity: YooseeCamEntity,
        isRefresh: Boolean,
        from: Date? = null,
        to: Date? = null
    ): Flow<List<VideoFile>?> {

        return callbackFlow {
            val scope = this
            // When set, the next batch of files replaces the collected list
            var refresh = isRefresh
            // Accumulated across every playback-files broadcast for this collection; shared with
            // launched coroutines, so changes to it happen inside synchronized(data).
            val data = ArrayList<VideoFile>()
            val recordingsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return
                    Timber.tag("[Yoosee]").w("onReceive " + intent.action)

                    when (intent.action) {
                        "com.valsavo.client.RET_GET_PLAYBACK_FILES" -> {
                            // Checking and clearing under the lock keeps a pending refresh from
                            // clearing entries that another batch is adding at the same time.
                            synchronized(data) {
                                if (refresh) {
                                    refresh = false
                                    data.clear()
                                }
                            }
                            // Each entry of the recordList extra becomes one VideoFile through
                            // VideoFile.create.
                            val files = intent.getCharSequenceArrayExtra("recordList") as Array<String>
                            val resultData = ArrayList<VideoFile>()
                            files.let {
                                resultData.addAll(
                                    it.map { s ->
                                        VideoFile.create(s)
                                    }
                                )
                                // A full page was returned: request the older files as well
                                if (it.size > 50) {
                                    // The next request ends one second before this date, so a last
                                    // file at 12:00:00 gives a range from Date(0) to 11:59:59;
                                    // with no date the range ends one second before now.
                                    val last = resultData.lastOrNull()?.date
                                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getRecordFiles " + camEntity.naturalId + " " + Date(
                                        0
                                    ) + " " + Date((last?.time ?: Date().time) - 1000))
                                    // The request runs in a coroutine of the flow's producer
                                    // scope, not in the receiver callback.
                                    scope.launch {
                                        P2PHandler.getInstance().getRecordFiles(
                                            camEntity.naturalId,
                                            P2PHandler.getInstance().EntryPassword(camEntity.password),
                                            Date(0),
                                            Date((last ?: Date()).time - 1000),
                                            0
                                        )
                                    }
                                }
                            }
                            synchronized(data) {
                                data.addAll(resultData)
                                val filterIds = hashSetOf<String>()
                                // Only the emitted list is deduplicated: the first file with a
                                // given fullname is kept, so a file returned by two overlapping
                                // pages appears once, while data itself keeps both copies.
                                val filtered = data.filter { filterIds.add(it.fullname) }
                                // trySend does not suspend; if the channel cannot take the list,
                                // the emission is lost.
                                scope.trySend(filtered)
                            }
                        }
                        else -> {
                            // Reached for the remote-record and SD-format actions. The second
                            // fetch uses the original from and to bounds.
                            scope.launch {
                                delay(1_000)
                                refresh = true
                                fetchRecordFiles(camEntity, from, to)
                            }
                        }
                    }
                }
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES")
            intentFilter.addAction("com.valsavo.client.RET_SET_REMOTE_RECORD")
            intentFilter.addAction("com.valsavo.client.ACK_GET_SD_CARD_FORMAT")
            intentFilter.addAction("com.valsavo.client.RET_GET_SD_CARD_FORMAT")
            // Registration happens before the first fetch so that its reply can reach the
            // receiver.
            localBroadcastManager.registerReceiver(recordingsReceiver, intentFilter)
            trySend(null)

            fetchRecordFiles(camEntity, from, to)
            // Keeps the producer active until the collector cancels, then removes the receiver.
            awaitClose {
                localBroadcastManager.unregisterReceiver(recordingsReceiver)
            }
        }.flowOn(getDispatcherIO())
    }

    /**
     * A null start becomes Date(0), and a null end becomes a fixed time parsed with a US-locale
     * formatter.
     */
    private fun fetchRecordFiles(camEntity: YooseeCamEntity, startDate: Date?, endDate: Date?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val realStartDate = startDate ?: Date(0)
        val realEndDate = endDate ?: sdf.parse("2035-12-30 23:59")
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getRecordFiles " + camEntity.naturalId + " " + realStartDate + " " + realEndDate)
        P2PHandler.getInstance().getRecordFiles(
            camEntity.naturalId,
            P2PHandler.getInstance().EntryPassword(camEntity.password),
            realStartDate,
            realEndDate,
            0
        )
    }
}
