/*
 * Connects the camera settings screen to a Yoosee camera's recording plan through the P2P library
 * and local broadcasts. Each read is a cold callbackFlow that looks up the camera, registers a
 * LocalBroadcastManager receiver for the reply actions, asks YooseeManager for the camera's other
 * settings, and emits values parsed from the matching broadcast until the collector cancels. Each
 * write looks up the camera and sends a command through P2PHandler with the encoded password. The
 * write's result comes back as a broadcast that an open read flow catches; on success that flow
 * requests the settings again and emits the new values.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordScheduleInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Holds no camera state of its own; every call looks the camera up again by naturalId and houseId.
 */
class YooseeRecordScheduleInteractor(
    private val localBroadcastManager: LocalBroadcastManager
) : IRecordScheduleInteractor {

    companion object {
        /**
         * Default for missing int extras; -1 matches no success code or record type, so a reply
         * without the extra changes nothing.
         */
        private const val UNKNOWN = -1

        private const val RESULT_KEY = "result"
        private const val RECORD_TYPE_KEY = "type"
        private const val RECORD_TIME_SCHEDULE_KEY = "time"
    }

    /**
     * Reports availability for every id without looking up the camera.
     */
    override suspend fun recordScheduleAvailable(naturalId: String): Boolean = true

    override suspend fun getRecordScheduleTime(
        naturalId: String,
        houseId: Int,
    ): Flow<ScheduleTime> = callbackFlow {
        // With no matching camera the flow closes at once without emitting, so a collector
        // completes empty.
        val cameraEntity =
            YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
                close()
                return@callbackFlow
            }

        val recordAlwaysReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_RECORD_PLAN_TIME" -> {
                            it.getStringExtra(RECORD_TIME_SCHEDULE_KEY)?.let { scheduleTime ->
                                val startHour = scheduleTime.substring(0, 2).toInt()
                                val startMinute = scheduleTime.substring(3, 5).toInt()
                                val endHour = scheduleTime.substring(6, 8).toInt()
                                val endMinute = scheduleTime.substring(9).toInt()

                                Timber
                                    .tag("[Yoosee]")
                                    .w("Constants.P2P.RET_GET_RECORD_PLAN_TIME $startHour, $startMinute, $endHour, $endMinute")

                                // trySend is used because onReceive is not a coroutine and cannot
                                // suspend.
                                trySend(ScheduleTime(startHour, startMinute, endHour, endMinute))
                            }
                        }

                        "com.valsavo.client.RET_SET_RECORD_PLAN_TIME" -> {
                            val setResult = it.getIntExtra(RESULT_KEY, UNKNOWN)
                            Timber.tag("[Yoosee]")
                                .i("onReceive Constants.P2P.RET_SET_RECORD_PLAN_TIME $setResult")

                            // A result of 0 means the camera accepted the plan, so the settings
                            // are fetched again and the GET branch emits the saved times.
                            if (setResult == 0) {
                                YooseeManager.getOtherSettings(cameraEntity)
                            }
                        }
                    }
                }
            }
        }

        val recordAlwaysFilter: IntentFilter = IntentFilter().apply {
            addAction("com.valsavo.client.RET_GET_RECORD_PLAN_TIME")
            addAction("com.valsavo.client.RET_SET_RECORD_PLAN_TIME")
        }
        // The receiver is registered before the request below so that a fast reply is not lost.
        localBroadcastManager.registerReceiver(recordAlwaysReceiver, recordAlwaysFilter)

        // request the current settings; the answer arrives as a broadcast
        YooseeManager.getOtherSettings(cameraEntity)

        // Keeps the flow open until the collector cancels, then unregisters the receiver so it no
        // longer holds the closed channel.
        awaitClose {
            localBroadcastManager.unregisterReceiver(recordAlwaysReceiver)
        }
    }

    override suspend fun isRecordScheduleEnabled(
        naturalId: String,
        houseId: Int,
    ): Flow<Boolean> = callbackFlow {
        val cameraEntity =
            YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: run {
                close()
                return@callbackFlow
            }

        val recordAlwaysReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_RECORD_TYPE" -> {
                            val recordType = it.getIntExtra(RECORD_TYPE_KEY, UNKNOWN)
                            Timber.tag("[Yoosee]")
                                .i("onReceive Constants.P2P.RET_GET_RECORD_TYPE type $recordType")

                            // Types 0 and 1 both count as the schedule being off and only 2
                            // (timer) as on; any other value, including UNKNOWN, emits nothing.
                            when (recordType) {
                                0 -> {
                                    trySend(false)
                                }

                                1 -> {
                                    trySend(false)
                                }

                                2 -> {
                                    // Timer
                                    trySend(true)
                                }
                            }
                        }

                        "com.valsavo.client.RET_SET_RECORD_TYPE" -> {
                            val setResult = it.getIntExtra(RESULT_KEY, UNKNOWN)
                            // As with the plan time, a successful set triggers a fresh fetch, and
                            // the GET branch then emits the new state.
                            if (setResult == 0) {
                                Timber.tag("[Yoosee]")
                                    .i("onReceive Constants.P2P.RET_SET_RECORD_TYPE SETTING_SUCCESS")

                                YooseeManager.getOtherSettings(cameraEntity)
                            } else {
                                Timber.tag("[Yoosee]")
                                    .i("onReceive Constants.P2P.RET_SET_RECORD_TYPE !!!SETTING_ERROR")
                            }
                        }
                    }
                }
            }
        }

        val recordAlwaysFilter: IntentFilter = IntentFilter().apply {
            addAction("com.valsavo.client.RET_SET_RECORD_TYPE")
            addAction("com.valsavo.client.RET_GET_RECORD_TYPE")
        }
        localBroadcastManager.registerReceiver(recordAlwaysReceiver, recordAlwaysFilter)

        // request the current settings; the answer arrives as a broadcast
        YooseeManager.getOtherSettings(cameraEntity)

        awaitClose {
            localBroadcastManager.unregisterReceiver(recordAlwaysReceiver)
        }
    }

    /**
     * With no matching camera this does nothing. The device's answer arrives later as
     * RET_SET_RECORD_TYPE and is handled by the flow from isRecordScheduleEnabled, if one is being
     * collected.
     */
    override suspend fun setRecordScheduleEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { cameraEntity ->
            Timber
                .tag("[Yoosee]")
                .w("P2PHandler.getInstance().setRecordType ${cameraEntity.naturalId} Constants.P2P_SET.RECORD_TYPE_SET.RECORD_TYPE_TIMER")

            // 2 is the timer record type
            P2PHandler.getInstance().setRecordType(
                cameraEntity.naturalId,
                P2PHandler.getInstance().EntryPassword(cameraEntity.password),
                2,
                0
            )
        }
    }

    /**
     * The value string is passed to the device unchanged. The answer arrives as
     * RET_SET_RECORD_PLAN_TIME, which the getRecordScheduleTime flow turns into a refetch and a
     * new emission.
     */
    override suspend fun setRecordScheduleTime(naturalId: String, houseId: Int, value: String) {
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { cameraEntity ->
            Timber
                .tag("[Yoosee]")
                .w("P2PHandler.getInstance().setRecordType ${cameraEntity.naturalId} $value")

            P2PHandler.getInstance().setRecordPlanTime(
                cameraEntity.naturalId,
                P2PHandler.getInstance().EntryPassword(cameraEntity.password),
                value,
                0
            )
        }
    }
}
