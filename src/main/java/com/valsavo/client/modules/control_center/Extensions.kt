/*
 * Turns ControlCenterManager callbacks into a flow of the project's camera list for one house.
 * Collecting it registers an on-ready listener and a property-update listener and emits the
 * current list once. It then emits again on each callback until the collector cancels, and both
 * listeners are removed at that point.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.hasController
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Примечание. Фактически это поток. Он не завершается сам по себе.
 * Отдаёт камеры проекта, если у дома есть контроллер, иначе пустой список.
 */
fun ControlCenterManager.getCameras(house: House): Flow<List<CameraIP>> =
    callbackFlow {

        // Evaluated once per collection. A house without a controller gets a single empty list and
        // nothing afterwards, because both listeners check this flag.
        val shouldHaveCC = house.hasController()

        val onReadyListener = object : ControllerConnectionManager.IOnReady {
            override fun onReady(first: Boolean) {
                if (shouldHaveCC) {
                    trySend(project.cameras.toList())
                }
            }
        }

        val propertyUpdateListener = object : PropertyUpdateListener {
            override fun onPropertyUpdate(id: String) {

                if (shouldHaveCC) {
                    val cameras = project.cameras.toList()
                    trySend(cameras)
                }
            }
        }

        // Registering before the first emission means an update that arrives between registration
        // and the snapshot below still triggers an emission. trySend drops a value instead of
        // suspending when the channel buffer is full.
        controllerConnectionManager.registerOnReadyListener(onReadyListener)
        this@getCameras.addPropertyUpdateListener(propertyUpdateListener)

        if (shouldHaveCC) {
            val cameras = project.cameras.toList()
            trySend(cameras)
        } else {
            trySend(emptyList())
        }

        awaitClose {
            this@getCameras.controllerConnectionManager.unregisterOnReadyListener(onReadyListener)
            this@getCameras.removePropertyUpdateListener(propertyUpdateListener)
        }
    }
