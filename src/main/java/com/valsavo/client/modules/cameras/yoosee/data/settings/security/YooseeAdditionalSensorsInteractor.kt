/*
 * Manages a Yoosee camera's extra sensors: it checks whether a camera model can take them, lists
 * them from the camera, and renames, re-icons or removes them. Listing sends a P2P defence-area
 * request, and the broadcast reply becomes a flow of sensor lists. Any slot not yet stored gets a
 * record with a default name and icon. Name and icon edits touch only the repository, while
 * removal also tells the camera to change that slot's state. Only addSensorAvailable uses houseId;
 * the other lookups go by natural id alone.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.PIR_SENSOR
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.database.entities.YooseeSenserEntity
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.settings.interactor.security.IAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class YooseeAdditionalSensorsInteractor(
    private val broadcastManager: LocalBroadcastManager,
    private val localManager: YooseeLocalManager
) : IAdditionalSensorsInteractor {

    /**
     * Shared by all receiver coroutines; the SupervisorJob keeps one failed reply from cancelling
     * the scope or other subscriptions.
     */
    private val scope = CoroutineScope(SupervisorJob() + getDispatcherIO() + CoroutineName("YooseeAdditionalSensorsScope"))

    /**
     * Returns false when no camera matches the id in that house.
     */
    override suspend fun addSensorAvailable(naturalId: String, houseId: Int): Boolean {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId, houseId)
        // These camera models do not support additional sensors
        return camera != null && !(camera.model == "RV-3430" || camera.model == "RV-3416" || camera.model == "RV-3414")
    }

    override suspend fun getAdditionalSensors(naturalId: String, houseId: Int): Flow<List<AdditionalCameraSensor>> {
        // An unknown camera gives a flow that completes without emitting; a camera not found
        // locally is queried with an address of 0.
        val camera = YooseeRepository.getCameraByNaturalId(naturalId) ?: return flow { }
        val ip = localManager.getLocalDevice(naturalId)?.addressBytes ?: 0
        return callbackFlow {
            // Child of the scope's job, so awaitClose can cancel this subscription's pending work
            // without cancelling the shared scope.
            val receiverJob = SupervisorJob(scope.coroutineContext[Job])
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent ?: return
                    when (intent.action) {
                        "com.valsavo.client.RET_GET_DEFENCE_AREA" -> {
                            // Each reply builds a fresh list, so every emission is a complete
                            // snapshot.
                            val sensors = arrayListOf<AdditionalCameraSensor>()
                            // Launched because getOrCreateSensor suspends and onReceive cannot.
                            scope.launch(receiverJob) {
                                val res = intent.getIntExtra("result", -1)
                                // Any result other than 1, including the -1 default when the extra
                                // is absent, emits an empty list.
                                if (res != 1) {
                                    this@callbackFlow.trySend(sensors)
                                    return@launch
                                }
                                // API 33 and later use the typed getter; older versions cast the
                                // untyped result, which is null if it isn't an ArrayList.
                                val data: ArrayList<*> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    intent.getSerializableExtra("data", ArrayList::class.java)
                                } else {
                                    intent.getSerializableExtra("data") as? ArrayList<*>
                                }!!
                                // The second element holds one state per slot, and each slot whose
                                // state is 0 becomes a sensor in group 1 with the slot index as
                                // item. For example, [0, 1, 0] yields items 0 and 2.
                                val defenseAreaState = data[1] as IntArray
                                defenseAreaState.indices.forEach { index ->
                                    if (defenseAreaState[index] == 0) {
                                        sensors.add(
                                            getOrCreateSensor(1, index, camera)
                                        )
                                    }
                                }
                                // trySend does not suspend, and its result is ignored if the flow
                                // has already closed.
                                this@callbackFlow.trySend(sensors)
                            }
                        }
                    }

                }

            }
            // The receiver is registered before the request is sent, so a fast reply is not
            // missed.
            broadcastManager.registerReceiver(receiver, IntentFilter().apply {
                addAction("com.valsavo.client.RET_GET_DEFENCE_AREA")
            })
            P2PHandler.getInstance().getDefenceArea(
                camera.naturalId,
                P2PHandler.getInstance().EntryPassword(camera.password),
                ip
            )
            // When the collector stops, this unregisters the receiver and cancels any reply still
            // being processed.
            awaitClose {
                broadcastManager.unregisterReceiver(receiver)
                receiverJob.cancel()
            }
        }
    }

    /**
     * Looks up the stored sensor by group, item and camera. If none exists, it creates and upserts
     * one with a default name of the localized "sensor" string plus the item, such as "… 2" for
     * item 2, and the PIR icon.
     */
    private suspend fun getOrCreateSensor(
        group: Int,
        item: Int,
        camera: YooseeCamEntity
    ): AdditionalCameraSensor {
        val sensorEntity = YooseeRepository.getSensor(
            group = group,
            item = item,
            camNaturalId = camera.naturalId
        ) ?: YooseeSenserEntity(
            camId = camera.naturalId
        ).apply {
            this.group = group
            this.item = item
            this.name = ValsavoApplication.context.getString(R.string.sensor) + " " + item
            this.icon = PIR_SENSOR
            YooseeRepository.upsertSensor(this)
        }
        return AdditionalCameraSensor(
            sensorEntity.camId,
            sensorEntity.group,
            sensorEntity.item,
            sensorEntity.name,
            sensorEntity.icon
        )
    }

    /**
     * Repository-only change; it does nothing when no stored record matches, and the camera is not
     * contacted.
     */
    override suspend fun changeSensorName(
        naturalId: String,
        houseId: Int,
        sensor: AdditionalCameraSensor,
        newName: String
    ) {
        val sensorEntity = YooseeRepository.getSensor(
            group = sensor.group,
            item = sensor.item,
            camNaturalId = naturalId
        ) ?: return
        YooseeRepository.updateSensorName(sensorEntity, newName)
    }

    /**
     * Same lookup as changeSensorName; a missing record leaves everything unchanged.
     */
    override suspend fun changeSensorIcon(
        naturalId: String,
        houseId: Int,
        sensor: AdditionalCameraSensor,
        newIcon: DeviceView
    ) {
        val sensorEntity = YooseeRepository.getSensor(
            group = sensor.group,
            item = sensor.item,
            camNaturalId = naturalId
        ) ?: return
        YooseeRepository.updateSensorIcon(sensorEntity, newIcon)
    }

    /**
     * Returns silently if the camera or record is missing. Otherwise it deletes the record first,
     * then sends state 1 for that group and item to the camera.
     */
    override suspend fun removeSensor(naturalId: String, houseId: Int, sensor: AdditionalCameraSensor) {
        val camera = YooseeRepository.getCameraByNaturalId(naturalId) ?: return
        val ip = localManager.getLocalDevice(naturalId)?.addressBytes ?: 0
        val sensorEntity = YooseeRepository.getSensor(
            group = sensor.group,
            item = sensor.item,
            camNaturalId = camera.naturalId
        ) ?: return
        YooseeRepository.removeSensor(sensorEntity)
        Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setDefenceAreaState ${camera.naturalId} ${sensorEntity.group} ${sensorEntity.item} $ip")
        P2PHandler.getInstance().setDefenceAreaState(camera.naturalId,
            P2PHandler.getInstance().EntryPassword(camera.password),
            sensorEntity.group,
            sensorEntity.item,
            1,
            ip
            )
    }

}
