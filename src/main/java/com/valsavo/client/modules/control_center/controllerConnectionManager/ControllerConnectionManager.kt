/*
 * Tracks the connection to one controller: which controller is being connected, its reported
 * availability and IP, and whether its project is ready. onConnectingToController marks a first
 * connection when the controller id is not among the project ids found under the libnet work path.
 * onControllerConnectionStatus passes each status on to the registered listeners. onReady runs
 * doFirst, then the ready listeners, then doLast, with the ready flag true only on the first call
 * after connecting. clean resets the per-connection state, and signOut forgets a stored id.
 */
package com.valsavo.client.modules.control_center.controllerConnectionManager

import com.valsavo.client.modules.control_center.LibnetConfig
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ControllerInfo
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class ControllerConnectionManager(private val connectionImpl: ControllerConnectionImpl) {
    /**
     * Null until onControllerConnectionStatus is first called, and isLocalConnection returns false
     * while it is null.
     */
    private var availability: ControllerAvailability? = null

    fun getAvailability(): ControllerAvailability? {
        return availability
    }

    private fun setAvailability(availability: ControllerAvailability?) {
        this.availability = availability
    }

    var controllerInfo: ControllerInfo? = null
        private set
    var isFirstConnection = false
        private set
    fun isLocalConnection(): Boolean {
        return availability == ControllerAvailability.LOCAL
    }

    private val connectionListeners: MutableList<IOnControllerConnectionStatus> = ArrayList()
    var serverIp: String? = null
        private set
    private var alias: String? = null
    var isReady = false
        private set
    private val readyListeners: MutableList<IOnReady> = ArrayList<IOnReady>()
    // true until the first onReady after connecting to a controller has completed
    private var projectReady = true
    var deviceListIsReady = MutableStateFlow(false)
    // ids of controllers whose projects are already stored locally
    private val _controllersList: MutableSet<String>?

    init {
        // LibnetConfig.instance must be set before this manager is built, or the !! throws a
        // NullPointerException.
        val config: LibnetConfig = LibnetConfig.instance!!
        val projects: Array<String> = Libnetjv.getProjectsListNative_(config.workPath)
        _controllersList = HashSet<String>(listOf(*projects))
    }

    fun clean() {
        deviceListIsReady.tryEmit(false)
        isReady = false
        // Setting this back to true makes the next onReady be treated as the first one again.
        projectReady = true
        isFirstConnection = false
        controllerInfo = null
        alias = null
        serverIp = null
    }

    fun onConnectingToController(controllerInfo: ControllerInfo?, alias: String?) {
        // A null info or a null id never counts as a first connection. For example, id "abc"
        // missing from the stored set gives true.
        isFirstConnection = controllerInfo != null && (controllerInfo.id != null && !_controllersList!!.contains(controllerInfo.id))
        this.controllerInfo = controllerInfo
        this.alias = alias
        projectReady = true
    }

    fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
        setAvailability(availability)
        this.serverIp = ip
        synchronized(connectionListeners) {
            for (l in connectionListeners) l.onControllerConnectionStatus(availability, ip)
        }
    }

    suspend fun onReady(project: String) {
        withContext(dispatcherIO) {
            // Recording the id here means a later connection to the same controller is no longer a
            // first connection.
            if (controllerInfo != null && controllerInfo!!.id != null) {
                _controllersList!!.add(controllerInfo!!.id)
            }
            isReady = true
            val serverIdFinder: Matcher = PATTERN_SERVER_ID.matcher(project)
            // For example, "x/projects/abc/project.json" gives "abc". A path with no match passes
            // an empty string to doFirst.
            val _serverId = if (serverIdFinder.find()) serverIdFinder.group(1) else ""
            connectionImpl.doFirst(project, _serverId, projectReady)
            // Iterating over a copy lets a listener unregister itself during its callback without
            // breaking the loop.
            synchronized(readyListeners) { for (l in readyListeners.toList()) l.onReady(projectReady) }
            connectionImpl.doLast(project, projectReady)
            // Later calls pass false until onConnectingToController or clean sets the flag back to
            // true.
            projectReady = false
            Timber.w("onReady project $project")
        }
    }

    fun registerControllerConnectionListener(l: IOnControllerConnectionStatus) {
        synchronized(connectionListeners) { connectionListeners.add(l) }
    }

    fun unregisterControllerConnectionListener(l: IOnControllerConnectionStatus) {
        synchronized(connectionListeners) { connectionListeners.remove(l) }
    }

    fun registerOnReadyListener(l: IOnReady) {
        synchronized(readyListeners) { readyListeners.add(l) }
    }

    fun unregisterOnReadyListener(l: IOnReady) {
        synchronized(readyListeners) { readyListeners.remove(l) }
    }

    fun signOut(id: String?) {
        if (id != null) {
            // Once the id is removed, the next connection to that controller counts as a first
            // connection again.
            _controllersList?.remove(id)
        }
    }

    interface IOnControllerConnectionStatus {
        fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?)
    }

    interface IOnReady {
        fun onReady(first: Boolean)
    }

    companion object {
        // Extracts the controller id from a project file path
        private val PATTERN_SERVER_ID: Pattern = Pattern.compile("projects/(.+?)/project.json")
    }
}
