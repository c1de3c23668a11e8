/*
 * Runs a Wi-Fi roller's calibration and reports whether a device still needs it. calibrate drives
 * three relay moves in sequence. Each move subscribes a text-message listener to DeviceManager,
 * launches sendRelayRequest on the class scope, and suspends until the device state reports that
 * relay as off. exitCalibration sets the shared exited flag, which ends the retry loop and makes
 * any later move cancel its caller. isNeedCalibration works apart from this: it is a callbackFlow
 * that re-evaluates needsCalibration on each state message for its device.
 */
package com.valsavo.client.modules.devices.wifi.roller

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.interactor.CalibrationInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class WifiRollerCalibrationInteractor : CalibrationInteractor {

    /**
     * SupervisorJob keeps one failing relay-request coroutine from cancelling the scope or the
     * other launched requests.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("WifiRollerCalibrationScope"))

    /**
     * Holds the value map of the latest relay request; each sendRelayRequest call replaces it.
     */
    private var pendingValues = mutableMapOf<String, Any?>()
    /**
     * Shared stop flag. exitCalibration sets it and calibrate clears it at the start. Each move
     * reads it before sending, and the retry loop reads it on every pass.
     */
    private var exited = false

    /**
     * Switches relay 1 on and suspends until a state message for this device reports relay:on[1]
     * as false. Messages for other ids, or ones with no Boolean under that key, are ignored.
     */
    private suspend fun downRoller(naturalId: String) = suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : ITextMessageListener {
            var unsubscribeOnlyOnce = false
            override fun onChange(naturalId2: String, currentState: Map<String, Any>) {
                if (naturalId2 != naturalId) {
                    return
                }
                val on1 = currentState["relay:on[1]"] as? Boolean
                if (on1 != null) {
                    if (!on1) {
                        // Guards against a second "off" message that arrives before unsubscription
                        // takes effect, so the continuation is not resumed twice, which would
                        // throw.
                        if (!unsubscribeOnlyOnce) {
                            unsubscribeOnlyOnce = true
                            DeviceManager.unsubscribeTextMessage(this)
                            cont.resume(Unit)
                        }
                    }
                }
            }
        }
        listener.unsubscribeOnlyOnce = false
        DeviceManager.subscribeTextMessage(listener)
        // If calibration was already exited, the continuation is cancelled instead. The caller of
        // calibrate then gets a CancellationException and the later moves do not start.
        if (!exited) {
            scope.launch(dispatcherIO) {
                sendRelayRequest(naturalId, "relay:on[1]", true)
            }
        } else {
            cont.cancel()
        }
        // This is registered after the cancel branch. When the continuation is already cancelled
        // the handler runs at once, so the listener is removed in that case too.
        cont.invokeOnCancellation {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    /**
     * Emits the current verdict at once if the device is known and is a WifiRele, then a fresh
     * verdict on every state message. The listener is removed when the collector stops.
     */
    override fun isNeedCalibration(naturalId: String): Flow<Boolean> = callbackFlow {
        val listener = ITextMessageListener { naturalId2, _ ->
            onDeviceStateChanged(naturalId, naturalId2)
        }
        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(naturalId) as WifiRele?)?.let {
            trySend(needsCalibration(it))
        }

        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    /**
     * Skips messages for other devices, and emits nothing if the device is missing or isn't a
     * WifiRele.
     */
    private fun ProducerScope<Boolean>.onDeviceStateChanged(
        naturalId: String,
        changedNaturalId: String
    ) {
        if (changedNaturalId != naturalId) return

        (DeviceManager.getDeviceByNaturalId(naturalId) as WifiRele?)?.let {
            trySend(needsCalibration(it))
        }
    }


    /**
     * The order is up, down, up, and each step waits for its relay to report off before the next
     * begins. exited is reset first so that an earlier exit does not block a new run.
     */
    override suspend fun calibrate(naturalId: String) {
        exited = false
        upRoller(naturalId)
        downRoller(naturalId)
        upRoller(naturalId)
    }

    fun needsCalibration(device: WifiDevice): Boolean {
        // Parsed as (localOnline && isSyncEnd) || serverOnline, so an unreachable device is
        // reported as not needing calibration.
        if (device.localOnline && device.isSyncEnd || device.serverOnline) {

            // A calibData of 0 or -1, a missing value, or a non-Number all give true. A value of
            // 42 gives false.
            val calibrationState = device.currentState["relay:roller:calibData"] as? Number
            val isCalibrate = calibrationState?.toInt()?.let {
                if (it == 0 || it == -1) null else it
            }
            return isCalibrate == null
        }
        return false
    }

    override fun exitCalibration() {
        exited = true
    }

    // Every 100 ms tries the remote request, then the local one, until one succeeds or calibration is exited.
    private suspend fun sendRelayRequest(
        blockNaturalId: String,
        key: String,
        modeValue: Any?
    ) {
        // The 100 ms delay comes before each attempt, so the first request goes out after 100 ms.
        // A successful local attempt ends the loop at the next check. Exceptions are logged and
        // the request is retried.
        var isFinished = false
        val requestValues = mutableMapOf(key to modeValue)
        pendingValues = requestValues
        while (!isFinished && !exited) {
            delay(100)
            try {
                Timber.d("Relay2 ${"sendRemoteRequestToDevice $requestValues"}")
                isFinished =
                    RequestManager.sendRemoteRequestToDevice(blockNaturalId, requestValues as LinkedHashMap<String, Any>)
                if (isFinished) {
                    return
                }
                isFinished =
                    RequestManager.sendLocalRequestToDevice(blockNaturalId, requestValues as LinkedHashMap<String, Any>)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }


    /**
     * Mirror of downRoller for relay 0. It sends relay:on[0] and waits for that key to report
     * false.
     */
    private suspend fun upRoller(naturalId: String) = suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : ITextMessageListener {
            var unsubscribeOnlyOnce = false
            override fun onChange(naturalId2: String, currentState: Map<String, Any>) {
                if (naturalId2 != naturalId) {
                    return
                }
                val on0 = currentState["relay:on[0]"] as? Boolean
                if (on0 != null) {
                    if (!on0) {
                        if (!unsubscribeOnlyOnce) {
                            unsubscribeOnlyOnce = true
                            DeviceManager.unsubscribeTextMessage(this)
                            cont.resume(Unit)
                        }
                    }
                }
            }
        }
        listener.unsubscribeOnlyOnce = false
        DeviceManager.subscribeTextMessage(listener)
        if (!exited) {
            scope.launch(dispatcherIO) {
                sendRelayRequest(naturalId, "relay:on[0]", true)
            }
        } else {
            cont.cancel()
        }
        cont.invokeOnCancellation {
            DeviceManager.unsubscribeTextMessage(listener)
        }


    }
}
