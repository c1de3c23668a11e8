/*
 * Adds the device's built-in controller to a house and reports the outcome as a flow. The private
 * callback flow reads the internal controller's id and pin, records the house entry, registers a
 * ready listener and connects. When the controller reports ready, the listener adds the entry if
 * needed, makes that house active and emits true. A throw during setup emits false, and closing
 * the flow removes the listener.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject
import timber.log.Timber

class InternalControllerInteractor {
    /**
     * Renaming the generated getter keeps it from clashing on the JVM with the explicit
     * getControlCenterManager() method below; the same holds for the house manager.
     */
    @get:JvmName("getControlCenterManagerValue")
    private val controlCenterManager by Di.inject<ControlCenterManager>()
    @get:JvmName("getHouseManagerValue")
    private val houseManager by Di.inject<HouseManager>()

    companion object {
        private const val CONNECTION_TIMEOUT = 60L

        // Codes emitted by addInternalControllerToHouse: 6 after a ready signal, 7 when setup
        // threw.
        const val STATE_INTERNAL_CC_SUCCESSFULLY_ADDED = 6
        const val STATE_INTERNAL_CC_FAILED_TO_ADD = 7
    }

    private fun connectToInternalControllerAndAdd(houseId: Int): Flow<Boolean> = callbackFlow {
        Timber.d("[Internal CC] connectToInternalControllerAndAdd")
        // Set by the repository's add callback; the ready listener adds again only while this is
        // still false.
        var result = false

        val idPin = ControllerRepository.getInternalControllerIdAndPin()
        Timber.d("[Internal CC] connectToInternalControllerAndAdd id ${idPin.first}")

        val iccReadyListener = object : ControllerConnectionManager.IOnReady {
            override fun onReady(isFirstEnter: Boolean) {
                Timber.d("[Internal CC] connectToInternalControllerAndAdd onReady")
                if (!result) { // Add only if wasn't already added
                    val house_name = ValsavoApplication.context.getString(R.string.control_panel_default_name)
                    ControllerRepository.addInternalControllerToHouse(houseId, house_name)
                }

                // Make the added house the active one
                applicationScope.launch {
                    val selectedHouse = getHouseManager().getActiveHouse()
                    if (selectedHouse == null || selectedHouse.id != houseId) {
                        val house = getHouseManager().getHouseById(houseId) ?: return@launch
                        getHouseManager().setActiveHouse(house)
                    }
                }

                // The listener removes itself, so a later ready event does not add or emit again
                // through it.
                getControlCenterManager().controllerConnectionManager.unregisterOnReadyListener(this)
                // trySend does not suspend, so it can be called from this plain callback.
                this@callbackFlow.trySend(true)
            }
        }

        try {
            // The 60-second limit covers the add, the listener registration and the connect call;
            // the ready signal itself arrives later through the listener.
            withTimeout(CONNECTION_TIMEOUT.toDuration(DurationUnit.SECONDS)) {
                val houseName = getControlCenterManager().project.projectName.ifEmpty {  ValsavoApplication.context.getString(R.string.control_panel_default_name) }
                ControllerRepository.addInternalControllerToHouse(houseId, houseName) { success ->
                    result = success
                }

                Timber.d("[Internal CC] connectToInternalControllerAndAdd connect idPin.first ${idPin.first}")
                // Registered before connect, so a ready event raised during connect reaches the
                // listener.
                getControlCenterManager().controllerConnectionManager.registerOnReadyListener(iccReadyListener)
                getControlCenterManager().connector.connect(idPin.first, idPin.second)
            }
        } catch (e: Throwable) {
            // Any throwable here, including the timeout's cancellation exception, becomes a single
            // false, which the public method maps to 7.
            this@callbackFlow.trySend(false)
        }

        // Keeps the flow open until the collector cancels; the listener is then unregistered and
        // any exception is ignored.
        awaitClose {
            try {
                Timber.d("[Internal CC] doOnEvent unregisterOnReadyListener")
                getControlCenterManager().controllerConnectionManager.unregisterOnReadyListener(iccReadyListener)
            } catch (e: Throwable) { }
        }
    }

    private fun getControlCenterManager(): ControlCenterManager = controlCenterManager
    private fun getHouseManager(): HouseManager = houseManager

    fun addInternalControllerToHouse(houseId: Int): Flow<Int> =
        connectToInternalControllerAndAdd(houseId).map { success ->
            if (!success) STATE_INTERNAL_CC_FAILED_TO_ADD else STATE_INTERNAL_CC_SUCCESSFULLY_ADDED
        }

    /**
     * Strips a leading "CC_", so "CC_123" becomes "123" and "123" is returned unchanged.
     */
    fun getCleanId(ccId: String): String = if (ccId.startsWith("CC_")) ccId.substring(3) else ccId

    /**
     * Returns the house's first controller, or null when it has none.
     */
    suspend fun getController(houseId: Int): ControllerEntity? = ControllerRepository.getAllControllers(houseId).firstOrNull()

    fun getInternalControllerPin(): String = ControllerRepository.getInternalControllerPin()

    /**
     * A null or empty id is never internal; otherwise both ids lose any "CC_" prefix, so "CC_42"
     * matches a stored internal id "42".
     */
    fun isInternalController(ccId: String?): Boolean =
        if (ccId != null) getCleanId(ControllerRepository.getInternalControllerId()) == getCleanId(ccId) && ccId != ""
        else false
}
