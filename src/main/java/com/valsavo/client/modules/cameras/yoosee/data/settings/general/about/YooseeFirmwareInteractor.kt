/*
 * Wraps the Yoosee P2P SDK's firmware commands as Kotlin Flows for the camera settings screens.
 * Each of the three methods looks up the camera in YooseeRepository and returns an empty flow if
 * it is not found. Otherwise it builds a callbackFlow that registers a local broadcast receiver
 * for set actions, sends a P2PHandler command with the camera's id and encoded password, and turns
 * each matching intent into a flow value. The receiver is registered before the command goes out,
 * so a quick reply is not missed, and it is unregistered when the collector cancels. No flow
 * closes itself on completion or error; collectors must cancel.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareUpdateInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareVersionInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Implements both firmware interfaces and holds only the broadcast manager, so calls share no
 * state: each collection registers its own receiver and sends its own command.
 */
class YooseeFirmwareInteractor(private val localBroadcastManager: LocalBroadcastManager) :
    IFirmwareVersionInteractor, IFirmwareUpdateInteractor {
    /**
     * Emits the version string from each RET_CHECK_DEVICE_UPDATE broadcast that carries
     * "cur_version". Broadcasts without that extra are ignored. updateAvailable listens for the
     * same action, so if both are collected at once, each receives the replies to the other's
     * check.
     */
    override suspend fun getFirmwareVersion(naturalId: String, houseId: Int): Flow<String> {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        if (camera == null) {
            // flow {} completes at once without emitting, so the collector finishes instead of
            // waiting for a broadcast.
            return flow {}
        }

        val callbackFlow = callbackFlow {
            val macReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return

                    when (intent.action) {
                        "com.valsavo.client.RET_CHECK_DEVICE_UPDATE" -> {
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_CHECK_DEVICE_UPDATE")
                            val result: String? = intent.getStringExtra(CURRENT_VERSION_KEY)
                            if (result != null) {
                                Timber.tag("[Yoosee]")
                                    .w("Constants.P2P.RET_CHECK_DEVICE_UPDATE $result")
                                // trySend does not suspend, so it can be called from onReceive. If
                                // the channel buffer is full, the value is dropped without notice.
                                trySend(result)
                            }
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE")
            localBroadcastManager.registerReceiver(macReceiver, filter)

            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().checkDeviceUpdate ${camera.naturalId}")
            // The command is sent on every collection of this cold flow, not once per call of
            // getFirmwareVersion.
            P2PHandler.getInstance().checkDeviceUpdate(
                camera.naturalId,
                P2PHandler.getInstance().EntryPassword(camera.password),
                0
            )

            // callbackFlow requires awaitClose. It keeps the producer open until the collector
            // cancels, and unregistering here stops the receiver from outliving the flow.
            awaitClose { localBroadcastManager.unregisterReceiver(macReceiver) }
        }

        return callbackFlow
    }

    /**
     * ACK broadcasts report failures: result 9998 gives Error(no_internet) and 9999 gives
     * Error(device_not_availible). RET broadcasts report progress: for example, result 1 with
     * value 40 emits Process(40), and result 65 emits Completed.
     */
    override suspend fun startUpdate(naturalId: String, houseId: Int): Flow<FirmwareUpdate> {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        if (camera == null) {
            return flow {}
        }

        val callbackFlow = callbackFlow {
            val macReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return

                    when (intent.action) {
                        "com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE" -> {
                            val result: Int = intent.getIntExtra(RESULT_KEY, UNKNOWN)
                            Timber.tag("[Yoosee]")
                                .w("Constants.P2P.ACK_RET_DO_DEVICE_UPDATE $result")
                            // Any other ACK code, including UNKNOWN when the extra is missing, is
                            // only logged and emits nothing.
                            when (result) {
                                9998 -> {
                                    Timber.tag("[Yoosee]").w("net error resend:do device update")
                                    trySend(FirmwareUpdate.Error(R.string.no_internet))
                                }
                                9999 ->
                                    trySend(FirmwareUpdate.Error(R.string.device_not_availible))
                            }
                        }
                        "com.valsavo.client.RET_DO_DEVICE_UPDATE" -> {
                            val firstProcess: Int = intent.getIntExtra(RESULT_KEY, UNKNOWN)
                            // If "value" is missing, a progress broadcast emits Process(-1).
                            val updateProgress: Int = intent.getIntExtra(VALUE_KEY, UNKNOWN)
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_DO_DEVICE_UPDATE $firstProcess $updateProgress")
                            // 1 reports progress, 65 reports the finished update
                            when (firstProcess) {
                                1 -> {
                                    trySend(FirmwareUpdate.Process(updateProgress))
                                }
                                65 -> {
                                    trySend(FirmwareUpdate.Completed)
                                }
                            }
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE")
            filter.addAction("com.valsavo.client.RET_DO_DEVICE_UPDATE")
            localBroadcastManager.registerReceiver(macReceiver, filter)

            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().doDeviceUpdate ${camera.naturalId}")
            P2PHandler.getInstance().doDeviceUpdate(
                camera.naturalId,
                P2PHandler.getInstance().EntryPassword(camera.password),
                0
            )

            awaitClose { localBroadcastManager.unregisterReceiver(macReceiver) }
        }

        return callbackFlow
    }

    /**
     * Sends an update check and maps the reply to a FirmwareInfo. An ACK with 9998 sends the check
     * again from inside the receiver, with no retry limit, so repeated network errors keep it
     * retrying for as long as the flow is collected.
     */
    override suspend fun updateAvailable(naturalId: String, houseId: Int): Flow<FirmwareInfo> {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        if (camera == null) {
            return flow {}
        }

        val callbackFlow = callbackFlow {
            val macReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) return

                    when (intent.action) {
                        "com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE" -> {
                            val result: Int = intent.getIntExtra(RESULT_KEY, UNKNOWN)
                            Timber.tag("[Yoosee]")
                                .w("Constants.P2P.ACK_RET_CHECK_DEVICE_UPDATE $result")
                            // On a network error the check is sent again
                            if (result == 9998) {
                                Timber.tag("[Yoosee]")
                                    .w("P2PHandler.getInstance().checkDeviceUpdate ${camera.naturalId}")
                                P2PHandler.getInstance().checkDeviceUpdate(
                                    camera.naturalId,
                                    P2PHandler.getInstance().EntryPassword(camera.password),
                                    0
                                )
                            }
                        }
                        "com.valsavo.client.RET_CHECK_DEVICE_UPDATE" -> {
                            // A reply without "result" reads as -1 and falls into the else branch,
                            // so it is reported as Error(device_not_availible).
                            val result: Int = intent.getIntExtra(RESULT_KEY, -1)
                            Timber.tag("[Yoosee]").w("Constants.P2P.RET_CHECK_DEVICE_UPDATE $result")
                            when (result) {
                                // The version string is always empty here; only the result code
                                // distinguishes this case from UpdateAvailable.
                                54 -> trySend(FirmwareInfo.FirmwareVersion(""))
                                1 -> trySend(FirmwareInfo.UpdateAvailable(""))
                                // Result 0 is only logged; the flow stays open without emitting.
                                0 -> {
                                    Timber.tag("[Yoosee]").w("receive vRetCancelDeviceUpdate ")
                                }
                                else -> {
                                    trySend(FirmwareInfo.Error(R.string.device_not_availible))
                                }
                            }
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE")
            filter.addAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE")
            localBroadcastManager.registerReceiver(macReceiver, filter)

            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().checkDeviceUpdate ${camera.naturalId}")
            P2PHandler.getInstance().checkDeviceUpdate(
                camera.naturalId,
                P2PHandler.getInstance().EntryPassword(camera.password),
                0
            )

            awaitClose { localBroadcastManager.unregisterReceiver(macReceiver) }
        }
        return callbackFlow
    }

    /**
     * The intent extra keys read by every receiver, and the default used when an int extra is
     * absent.
     */
    companion object {
        private const val CURRENT_VERSION_KEY = "cur_version"
        private const val RESULT_KEY = "result"
        private const val VALUE_KEY = "value"
        /**
         * Used as the getIntExtra default in startUpdate and in the ACK branch of updateAvailable.
         * For example, an ACK without "result" reads as -1, matches neither 9998 nor 9999, and
         * emits nothing.
         */
        private const val UNKNOWN = -1
    }
}
