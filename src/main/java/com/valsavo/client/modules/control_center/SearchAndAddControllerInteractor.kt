/*
 * Coordinates a controller search and adds the chosen controller to the active house once it
 * connects. startSearch registers the on-ready listener and this object as the search listener,
 * then starts the connector search. Each onFindControllers result replaces the stored known and
 * unknown lists. setData must supply the id and password before findControllerAndConnect, which
 * connects only if that id is in the latest lists. When a connect reaches ready, the listener adds
 * the controller to the house, names the project, adds cloud devices and notifies the adding
 * listener; stopSearch undoes the registrations.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.UnknownControllerList
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class SearchAndAddControllerInteractor: IConnector.SearchControllersListener {

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    private var knownControllers: Array<KnownControllerInfo>? = null
    private var unknownControllers: Array<ControllerInfo>? = null

    private var addingListener: ControllerAddingListener? = null
    private var controllerId: String? = null
    private var password: String? = null
    /**
     * Once-only guard for the add; setData resets it, so each id and password pair can trigger at
     * most one add.
     */
    private var connectStarted = false

    // Adds the connected controller to the active house once, when a connection is in progress
    private val onReadyListener = object :ControllerConnectionManager.IOnReady {
        override fun onReady(first: Boolean) {
            // Read now: doLast clears the connector right after the listeners, before the launch runs.
            val connecting = controlCenterManager.connector.isConnecting
            applicationScope.launch {
                try {
                    if (connecting && !connectStarted) {
                        // The flag is set before the add, so a later ready callback for the same
                        // data skips it even if the add below throws.
                        connectStarted = true
                        val info: ControllerInfo = controlCenterManager.controllerConnectionManager.controllerInfo!!
                        val house = houseManager.requireActiveHouse()

                        // password!! throws if setData was never called; like a null
                        // controllerInfo or a missing active house, that ends in the catch below.
                        ControllerRepository.addControllerToHouse(house.id, info.id, info.name, password!!)
                        controlCenterManager.project.projectName =info.name

                        ControllerRepository.addCloudDevicesToController(house.id)
                        addingListener?.controllerAdded()
                    }
                } catch (e: Throwable) {
                    // Failures are only logged, and the adding listener is not notified.
                    Timber.e(e)
                }
            }
        }
    }

    fun findControllerAndConnect(): Boolean {
        // Known controllers match on their nested info id and unknown ones on their own id. Both
        // connect with the stored id and password, and the result is false when no search result
        // has arrived or the id is absent.
        knownControllers?.find { it.info.id == controllerId }?.let {
            controlCenterManager.connector.connect(controllerId, password)
            return true
        }
        unknownControllers?.find { it.id == controllerId }?.let {
            controlCenterManager.connector.connect(controllerId, password)
            return true
        }
        return false
    }

    override fun onFindControllers(knownList: KnownControllerList?, unknownList: UnknownControllerList?) {
        // Each callback replaces both lists, and a null list clears the earlier one.
        knownControllers = knownList?.list
        unknownControllers = unknownList?.list
    }

    fun startSearch(ccAddingListener: ControllerAddingListener) {
        addingListener = ccAddingListener
        controlCenterManager.controllerConnectionManager.registerOnReadyListener(onReadyListener)
        controlCenterManager.connector.setSearchControllersListener(this)
        controlCenterManager.connector.startSearch()
    }

    fun stopSearch() {
        addingListener = null
        controlCenterManager.connector.setSearchControllersListener(null)
        controlCenterManager.connector.stopSearch()
        // Unregistered last, after the adding listener is cleared and the search is stopped.
        controlCenterManager.controllerConnectionManager.unregisterOnReadyListener(onReadyListener)
    }

    fun setData(id: String, password: String) {
        this.connectStarted = false
        this.controllerId = id
        this.password = password
    }

    interface ControllerAddingListener {
        fun controllerAdded()
    }
}
