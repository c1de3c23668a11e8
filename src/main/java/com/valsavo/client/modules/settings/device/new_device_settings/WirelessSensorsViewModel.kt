/*
 * Tracks which wireless sensors are directly linked to a hub device, and lets the user reload or
 * remove those links. In init, a listener on DeviceManager text messages keeps only "json-rpc-868"
 * states from either natural id. It passes each changed direct-link id list to
 * pushMappedSensorsList, which attaches names and rooms from RfEntityRepository and publishes
 * uiState and linkedSensors. reloadSensorsList sends a command and waits for one reply, but
 * discards that reply; the init listener sees the same message and renders it. deleteSensorLink
 * builds the list without one id and sends it as a command.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.toHexString
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class WirelessSensorsViewModel(
    private val naturalId: String,
    private val hubForInteractionsNaturalId: String,
    private val houseManager: HouseManager,
) : ViewModel() {

    /**
     * Starts as Loading, becomes Placeholder or Content on each mapped list, and becomes Error
     * when a reload fails.
     */
    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    val linkedSensors = MutableStateFlow<List<LinkedSensorHolder>>(emptyList())

    /**
     * Reset to 1 on each mapping and advanced only for sensors with no matching entity. If the ids
     * at positions 0 and 2 have no match, they get numbers 1 and 2.
     */
    private var sensorNameCounter = 0

    init {
        // distinctUntilChanged drops repeated identical lists, so mapping runs only when the list
        // changes. Collection runs on dispatcherIO and ends with viewModelScope, which triggers
        // awaitClose to unsubscribe.
        callbackFlow {
            // The lambda parameter naturalId shadows the property, which is why the check
            // qualifies it with this@WirelessSensorsViewModel.
            val callback = ITextMessageListener { naturalId, data ->
                if ((naturalId == hubForInteractionsNaturalId || naturalId == this@WirelessSensorsViewModel.naturalId) && data.containsKey("json-rpc-868")) {
                    // The safe cast gives null for any other value type, so such messages are
                    // ignored.
                    val rf868 = data["json-rpc-868"] as? Rf868.RF868DeviceState
                    rf868?.directLink?.let {
                        trySend(it)
                    }
                }
            }

            DeviceManager.subscribeTextMessage(callback)

            awaitClose {
                DeviceManager.unsubscribeTextMessage(callback)
            }
        }.distinctUntilChanged().onEach {
            pushMappedSensorsList(it)
        }.flowOn(dispatcherIO).launchIn(viewModelScope)
    }

    private suspend fun pushMappedSensorsList(idsList: List<Int>) {
        sensorNameCounter = 1

        val rfs = RfEntityRepository.getAllDevices(houseManager.requireActiveHouse().id)
        val status = if (idsList.isEmpty()) UiState.Placeholder else UiState.Content
        uiState.emit(status)
        // With a single id, that item is both first and last.
        linkedSensors.emit(idsList.mapIndexed { index, sensorId ->
            // linked sensor ids carry only the lower 24 bits of the natural id
            val rf = rfs.firstOrNull { rf -> ((rf.naturalId.toIntOrNull() ?: 0) and 0xffffff) == sensorId }
            LinkedSensorHolder(
                id = sensorId,
                name = rf?.name ?: "${ValsavoApplication.context.getString(R.string.sensor)} ${sensorNameCounter++}",
                room = rf?.roomName,
                isFirstItem = index == 0,
                isLastItem = index == idsList.lastIndex
            )
        })
    }

    fun deleteSensorLink(sensorId: Int) {
        applicationScope.launch {
            // device id as little-endian hex
            val hubNaturalIdHex = ByteBuffer.allocate(4).putInt(naturalId.toIntOrNull() ?: 0).array().reversed().toByteArray().toHexString()

            val linkedSensorsIds = linkedSensors.value
            // Ten six-character slots of zeros; slots past the remaining ids stay zero.
            val filledSensorsIds = (0 until MAX_LINKED_SENSORS).map { "000000" }.toMutableList()
            val sensorsIdsHex = (linkedSensorsIds.map { it.id } - sensorId).take(MAX_LINKED_SENSORS).forEachIndexed { index, sensorId ->
                val naturalId = ByteBuffer.allocate(4).putInt(sensorId).array().drop(1).reversed().toByteArray().toHexString()
                filledSensorsIds[index] = naturalId
            }.let {
                // forEachIndexed returns Unit, so let ignores it and joins the filled slots
                // instead.
                filledSensorsIds.joinToString("")
            }
            // This is the count after removal, written with a leading zero. Three linked sensors
            // give "02".
            val count = "0%s".format(Locale.US, Integer.toHexString(linkedSensors.value.size - 1))

            // Payload order is the hub id, the "ff0f" marker, the count, then the ten slots.
            val data = hubNaturalIdHex + "ff0f" + count + sensorsIdsHex

            // Launched in applicationScope, so the send is not cancelled when the view model is
            // cleared.
            RequestManager.send(hubForInteractionsNaturalId, "rf868:dev:Command", data)
        }
    }

    fun reloadSensorsList() {
        viewModelScope.launch(dispatcherIO) {
            runCatching {
                withTimeout(REQUEST_TIMEOUT) {
                    // The listener unsubscribes itself before resuming. The isActive check stops a
                    // second matching message from resuming twice.
                    suspendCancellableCoroutine { cont ->
                        val callback = object : ITextMessageListener {
                            override fun onChange(natural_id: String, currentState: Map<String, Any>) {
                                if ((natural_id == hubForInteractionsNaturalId || natural_id == naturalId) && currentState.containsKey("json-rpc-868")) {
                                    val rf868 = currentState["json-rpc-868"] as? Rf868.RF868DeviceState
                                    rf868?.directLink?.let {
                                        if (cont.isActive) {
                                            DeviceManager.unsubscribeTextMessage(this)
                                            cont.resume(it)
                                        }
                                    }
                                }
                            }
                        }
                        // On timeout or scope cancellation, the listener is removed here instead.
                        cont.invokeOnCancellation { DeviceManager.unsubscribeTextMessage(callback) }
                        // Subscribing before the send ensures a fast reply is not missed.
                        DeviceManager.subscribeTextMessage(callback)

                        val hubNaturalIdHex = ByteBuffer.allocate(4).putInt(naturalId.toIntOrNull() ?: 0).array().reversed().toByteArray().toHexString()
                        applicationScope.launch {
                            RequestManager.send(hubForInteractionsNaturalId, "rf868:dev:Command", hubNaturalIdHex + "0400")
                        }
                    }
                }
            }.onFailure {
                // withTimeout throws TimeoutCancellationException after REQUEST_TIMEOUT.
                // runCatching turns it and any other error into this branch.
                when(it) {
                    is TimeoutCancellationException -> {
                        Timber.tag("wireless sensors").e("timeout for receive \"direct_link\" on request \"rf868:dev:Command\":\"XXXXXXXX0400\"")
                    }
                    else -> {
                        Timber.tag("wireless sensors").e("error for receive \"direct_link\" on request \"rf868:dev:Command\":\"XXXXXXXX0400\": $it")
                    }
                }
                // Either kind of failure shows the error state.
                uiState.emit(UiState.Error)
            }
        }
    }

    companion object {
        /**
         * Milliseconds passed to withTimeout, which is 7.5 seconds.
         */
        const val REQUEST_TIMEOUT = 7_500L
        /**
         * Number of id slots in the delete payload, and the most ids it carries.
         */
        const val MAX_LINKED_SENSORS = 10
    }
}
