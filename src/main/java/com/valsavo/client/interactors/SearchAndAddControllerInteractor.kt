/*
 * Runs the "add controller" flow: setData() stores the target id and password, and startSearch()
 * registers this object for search results and ready events, then starts the connector search.
 * Each onFindControllers() result replaces the cached known and unknown lists, which
 * findControllerAndConnect() scans for the stored id before it connects with the stored password.
 * When the connection manager later reports ready during a connect, the ready listener adds the
 * controller to the active house, sets the project name and notifies the caller. stopSearch()
 * undoes the registrations, so setData() and then startSearch() must come before a connect can
 * lead to an add.
 */
package com.valsavo.client.interactors

import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.modules.connector.IConnector
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.ControllerRepository
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.UnknownControllerList

class SearchAndAddControllerInteractor : IConnector.SearchControllersListener {

    private var controllerAddingListener: ControllerAddingListener? = null
    private var ccId: String? = null
    private var ccPassword: String? = null
    private var knownControllers: Array<KnownControllerInfo>? = null
    private var unknownControllers: Array<ControllerInfo>? = null

    /**
     * Set on the first qualifying ready callback, so repeated ready events cannot add the same
     * controller twice.
     */
    private var added = false

    // Adds the connected controller to the active house once per setData() call
    private val mOnReadyListener = object : ControllerConnectionManager.IOnReady {
        override fun onReady(ready: Boolean) {
            // Ready events that arrive while the connector is not connecting are ignored.
            if (ready && ValsavoManager.getInstance().connector.isConnecting && !added) {
                added = true
                val controllerInfo = ValsavoManager.getInstance().controllerConnectionManager.controllerInfo
                ControllerRepository.addControllerToHouse(
                    HouseManager.getInstance().activeHouseId,
                    controllerInfo.id,
                    controllerInfo.name,
                    ccPassword ?: throw NullPointerException())
                ValsavoManager.getInstance().project.setProjectName(controllerInfo.name)
                controllerAddingListener?.controllerAdded()
            }
        }
    }

    fun setData(id: String, password: String) {
        added = false
        ccId = id
        ccPassword = password
    }

    fun startSearch(ccAddingListener: ControllerAddingListener) {
        controllerAddingListener = ccAddingListener
        ValsavoManager.getInstance().controllerConnectionManager.registerOnReadyListener(mOnReadyListener)
        ValsavoManager.getInstance().connector.setSearchControllersListener(this)
        ValsavoManager.getInstance().connector.startSearch()
    }

    /**
     * The ready listener is unregistered last, so a connection that becomes ready after this call
     * no longer triggers an add.
     */
    fun stopSearch() {
        controllerAddingListener = null
        ValsavoManager.getInstance().connector.setSearchControllersListener(null)
        ValsavoManager.getInstance().connector.stopSearch()
        ValsavoManager.getInstance().controllerConnectionManager.unregisterOnReadyListener(mOnReadyListener)
    }

    fun findControllerAndConnect(): Boolean {
        // Known entries match on info.id and unknown ones on id, and the known list is checked
        // first. Both lists are null before the first search result, so the method returns false
        // then, as it does when no entry matches.
        val controllerInfo: KnownControllerInfo? = knownControllers?.firstOrNull { it.info.id == ccId }
        if (controllerInfo != null) {
            ValsavoManager.getInstance().connector.connectWithPasswordImmediately(ccId, ccPassword)
            return true
        }
        val unknownControllerInfo: ControllerInfo? = unknownControllers?.firstOrNull { it.id == ccId }
        if (unknownControllerInfo != null) {
            ValsavoManager.getInstance().connector.connectWithPasswordImmediately(ccId, ccPassword)
            return true
        }
        return false
    }

    /**
     * Each callback replaces both caches, and a null list clears its cache.
     */
    override fun onFindControllers(known: KnownControllerList?, unknown: UnknownControllerList?) {
        knownControllers = known?.list
        unknownControllers = unknown?.list
    }

    interface ControllerAddingListener {
        fun controllerAdded()
    }
}
