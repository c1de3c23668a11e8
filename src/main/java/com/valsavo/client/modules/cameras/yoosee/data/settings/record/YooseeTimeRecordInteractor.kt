/*
 * Reads and sets a Yoosee camera's clock through p2p core MediaPlayer calls, with replies arriving
 * as local broadcasts. getTimeRecord returns a flow that registers a receiver, sends the first
 * date-time request and emits a Calendar for each time reply. A RET_SET_TIME broadcast makes the
 * receiver send a fresh get request. Each method first looks the camera up by natural id and house
 * id. requestCounter is shared by all of them.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.record.ITimeRecordInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

class YooseeTimeRecordInteractor(
    private val broadcastManager: LocalBroadcastManager
) : ITimeRecordInteractor {

    /**
     * Passed as the request id and then incremented on every get or set call, across all open
     * flows and calls on this instance.
     */
    private var requestCounter = 0

    companion object {
        private const val TIME_RECORD_KEY = "time"
    }

    override suspend fun timeRecordAvailable(naturalId: String, houseId: Int): Boolean {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        // Returns false only for model RV-3416; a missing camera gives a null model, which is not
        // in the list, so the result is true.
        return listOf("RV-3416").contains(camera?.model).not()
    }

    @SuppressLint("CheckResult")
    override suspend fun getTimeRecord(naturalId: String, houseId: Int): Flow<Calendar> {

        // With no camera, an empty flow is returned that completes without emitting.
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return flow { }

        return callbackFlow {

            val macReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return

                    when (intent.action) {
                        "com.valsavo.client.RET_SET_TIME" -> {

                            // A set-time broadcast re-queries the clock, so an open flow emits the
                            // camera's new time.
                            Timber.tag("[Yoosee]").w("MediaPlayer.iGetNPCDateTime ${camera.naturalId}")

                            // Both ids go through toInt, which throws NumberFormatException if
                            // naturalId or the EntryPassword result is not numeric.
                            MediaPlayer.iGetNPCDateTime(
                                camera.naturalId.toInt(),
                                P2PHandler.getInstance().EntryPassword(camera.password).toInt(),
                                requestCounter++,
                                0
                            )
                        }
                        "com.valsavo.client.RET_GET_TIME" -> {

                            val time = intent.getStringExtra(TIME_RECORD_KEY)

                            if (time != null) {
                                Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_TIME $time")

                                // Parsing uses fixed offsets: year at 0–3, month at 5–6, day at
                                // 8–9, hour at 11–12, and everything from index 14 on as the
                                // minute. A shorter string or trailing seconds makes substring or
                                // valueOf throw inside onReceive.
                                val year = Integer.valueOf(
                                    time.substring(0, 4)
                                )
                                val month = Integer.valueOf(
                                    time.substring(5, 7)
                                )
                                val day = Integer.valueOf(
                                    time.substring(8, 10)
                                )
                                val hour = Integer.valueOf(
                                    time.substring(11, 13)
                                )
                                val minute = Integer.valueOf(
                                    time.substring(14)
                                )

                                val calendar = Calendar.getInstance(Locale.getDefault())

                                // Calendar months are zero-based, so month 3 is stored as 2.
                                // Seconds and milliseconds keep the current time's values from
                                // getInstance.
                                calendar.set(year, month - 1, day, hour, minute)

                                // trySend does not suspend inside the receiver; a failed send
                                // drops the value.
                                trySend(calendar)
                            }
                        }
                    }
                }
            }

            val intentFilterMac = IntentFilter()
            intentFilterMac.addAction("com.valsavo.client.RET_GET_TIME")
            intentFilterMac.addAction("com.valsavo.client.RET_SET_TIME")

            // Registered before the first request so that its reply broadcast is caught.
            broadcastManager.registerReceiver(macReceiver, intentFilterMac)

            Timber.tag("[Yoosee]").w("MediaPlayer.iGetNPCDateTime ${camera.naturalId}")

            MediaPlayer.iGetNPCDateTime(
                camera.naturalId.toInt(),
                P2PHandler.getInstance().EntryPassword(camera.password).toInt(),
                requestCounter++,
                0
            )

            // Keeps the flow open until the collector cancels, then unregisters the receiver.
            awaitClose {
                broadcastManager.unregisterReceiver(macReceiver)
            }
        }
    }

    @SuppressLint("CheckResult")
    override suspend fun setTimeRecord(naturalId: String, houseId: Int, value: Int) {

        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return

        Timber.tag("[Yoosee]").d("YooSee setTimeRecord ${camera.naturalId} $value")

        // No reply is awaited here; value is passed straight through as the date-time argument.
        MediaPlayer.iSetNPCDateTime(
            camera.naturalId.toInt(),
            P2PHandler.getInstance().EntryPassword(camera.password).toInt(),
            requestCounter++,
            value,
            0
        )
    }

}
