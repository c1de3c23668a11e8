/*
 * Keeps the local records of Teplolux devices for a house and talks to the Teplolux API to log in,
 * log out and fetch devices. The auth status string in pref is state shared by these methods.
 * login writes "status_authorized", and removedLastDevice writes "status_must_log_out", which
 * keeps the tryToLogOut loop running until a logout request gets 204 and writes
 * "status_logged_out". Local edits stamp sync codes and syncTime in seconds before updateInDb, and
 * position edits also go to HouseUploader. The injected dependencies are resolved on first access
 * through the getters.
 */
package com.valsavo.client.repositories.devices.teplolux

import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.interceptors.teplolux.TeploluxNoInternet
import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import com.valsavo.client.api.interceptors.teplolux.TeploluxUnauthorized
import com.valsavo.client.api.models.teplolux.LoginRequest
import com.valsavo.client.base.devices.base.views.WARM
import com.valsavo.client.base.devices.helper.delete as deleteDeviceFields
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.utils.RequestFailedError

import java.net.ProtocolException
import java.net.UnknownHostException

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TeploluxRepository : KoinComponent {
    /**
     * getDevices looks for this substring in a failed response body and treats a match as a lost
     * authorization.
     */
    private const val UNAUTHORIZED_ERROR_KEY = "sst_link_not_found"
    private const val INVALID_CREDENTIALS = 401 // invalid user/pass
    /**
     * login and logout accept only exactly this code, so any other success code such as 200 counts
     * as not done.
     */
    private const val SUCCESS_CODE = 204
    /**
     * inject returns a Lazy, so Koin resolves each dependency only when its getter below first
     * reads value.
     */
    private val apiLazy = inject<TeploluxApi>()
    private val deviceDaoLazy = inject<DeviceDao>()
    private val prefLazy = inject<TeploluxPref>()
    private val sstDeviceDaoLazy = inject<SstDeviceDao>()

    private val deviceDao: DeviceDao
        get() = deviceDaoLazy.value

    val pref: TeploluxPref
        get() = prefLazy.value

    val api: TeploluxApi
        get() = apiLazy.value

    val sstDeviceDao: SstDeviceDao
        get() = sstDeviceDaoLazy.value

    /**
     * Picks the query by includeDeleted and converts each row; filterIsInstance drops any row
     * whose conversion is not a TeploluxDeviceEntity.
     */
    private suspend fun allHouseDevices(
        houseId: Int,
        includeDeleted: Boolean
    ): List<TeploluxDeviceEntity> {
        return withContext(Dispatchers.dispatcherIO) {
            (if (includeDeleted) sstDeviceDao.allSSTDevices(houseId) else sstDeviceDao.allActualSSTDevices(
                houseId
            )).map { it.toTeplolux() }.filterIsInstance(TeploluxDeviceEntity::class.java)
        }
    }

    /**
     * tryToLogOut cancels the job held here before it starts a new one, so only one of its loops
     * runs at a time.
     */
    private var logoutJob: Job? = null

    private fun isAuthorized(): Boolean {
        return pref.getAuthStatus() == "status_authorized"
    }

    /**
     * Returns as soon as the flow is launched in applicationScope, before the request finishes. A
     * non-204 response throws, and retry(5) runs the request again up to five more times, so there
     * are at most six attempts per call.
     */
    suspend fun logout() {
        flow {
            val response = api.logout()
            if (response.code() == SUCCESS_CODE) {
                pref.saveAuthStatus("status_logged_out")
                emit(Unit)
            } else {
                // Leaves the status as it is: still "status_must_log_out", so tryToLogOut keeps
                // retrying, unless login() or setLogoutStatus() changed it while the request was out.
                throw UnknownError()
            }
        }.retry(5) {
            // The predicate is checked after each failure, so retries stop early once login or a
            // successful logout changes the status.
            pref.getAuthStatus() == "status_must_log_out"
        }.onEach { }
            .flowOn(Dispatchers.dispatcherIO)
            .launchIn(Dispatchers.applicationScope)
    }

    suspend fun addDevice(
        houseId: Int,
        device: TeploluxDeviceEntity
    ): TeploluxDeviceEntity {
        // Sets sync to 1 and stamps syncTime in seconds, for example 1700000000123 ms becomes
        // 1700000000. It forces the icon and type, then writes the same instance back and returns
        // it.
        return withContext(Dispatchers.dispatcherIO) {
            device.sync = 1
            device.houseId = houseId
            device.syncTime = System.currentTimeMillis() / 1000
            device.icon = WARM.toString()
            device.type = Types.TYPE_TEPLOLUX.toString()
            device.updateInDb()
            device
        }
    }

    suspend fun delete(device: TeploluxDeviceEntity) {
        device.deleteDeviceFields()
    }

    suspend fun getAllDevices(
        houseId: Int,
        includeToDelete: Boolean = false
    ): List<TeploluxDeviceEntity> {
        return allHouseDevices(houseId, includeToDelete)
    }

    suspend fun getDeviceLocalByNaturalId(
        naturalId: String,
        houseId: Int
    ): TeploluxDeviceEntity? {
        val device = sstDeviceDao.getSSTByNaturalId(naturalId, houseId)
        return device?.toTeplolux() as? TeploluxDeviceEntity
    }

    /**
     * [natural_ids] - IDs of teplolux devices
     * @return devices from the response, updated or created locally
     */
    suspend fun getDevices(natural_ids: String, houseId: Int): List<TeploluxDeviceEntity> {
        // On success, each returned device is matched by naturalId within the house. A local match
        // is updated with the new state and saved, and if there is no match an entity is created.
        // The result keeps the order of the response, and an empty body gives an empty list.
        val response = api.getDevices(natural_ids)
        if (response.isSuccessful && response.body() != null) {
            val savedDevices = mutableListOf<TeploluxDeviceEntity>()
            if (response.body()!!.isNotEmpty()) {
                response.body()!!.toTypedArray().forEach {
                    runBlocking {
                        var device = getDeviceLocalByNaturalId(it.naturalId, houseId)
                        if (device != null) {
                            device.updateStates(listOf(it))
                            device.updateInDb()
                        } else {
                            device = TeploluxDeviceEntity.create(it, houseId)
                        }
                        savedDevices.add(device)
                    }
                }
            }
            return savedDevices
        } else {
            // The error branches are checked in order. A link-not-found body means unauthorized.
            // If the status is still authorized, the failure is a plain request error. In any
            // other case it is also unauthorized, and a pending logout is restarted.
            val errorBody = response.errorBody()?.string()
            if (errorBody != null && errorBody.contains(UNAUTHORIZED_ERROR_KEY)) {
                if (pref.getAuthStatus() == "status_must_log_out") {
                    tryToLogOut()
                }
                throw TeploluxUnauthorized()
            } else if (isAuthorized()) {
                throw RequestFailedError()
            } else {
                if (pref.getAuthStatus() == "status_must_log_out") {
                    tryToLogOut()
                }
                throw TeploluxUnauthorized()
            }
        }
    }

    suspend fun getTeploluxCount() = sstDeviceDao.countSSTDevices()

    suspend fun hasTeplolux(): Boolean {
        return getTeploluxCount() > 0
    }

    /**
     * Reads only the first emission of the flow as a snapshot. It returns false for a house with
     * no actual devices.
     */
    suspend fun isUpdating(houseId: Int): Boolean {
        return sstDeviceDao.allActualSSTDevicesFlow(houseId)
            .first()
            .map { it.toTeplolux() }
            .filterIsInstance(TeploluxDeviceEntity::class.java)
            .any {
                it.updating
            }
    }

    /**
     * A response other than 204 leaves the status unchanged and raises no exception. Thrown errors
     * are mapped by type, and any type not listed becomes UnknownError.
     */
    suspend fun login(login: String, password: String) {
        runCatching {
            val response = api.login(LoginRequest(login, password))
            if (response.code() == SUCCESS_CODE) {
                pref.saveAuthStatus("status_authorized")
            }
        }.onFailure {
            when (it) {
                is ProtocolException -> {
                    throw TeploluxUnauthorized()
                }
                is UnknownHostException -> {
                    throw TeploluxNoInternet()
                }
                else -> {
                    throw UnknownError()
                }
            }
        }
    }

    suspend fun markRemoved(houseId: Int, naturalId: String) {
        // Sets sync to 3 with the current time in seconds. If no local device matches the
        // naturalId, nothing happens.
        withContext(Dispatchers.dispatcherIO) {
            val device = getDeviceLocalByNaturalId(naturalId, houseId)
            if (device != null) {
                device.sync = 3
                device.syncTime = System.currentTimeMillis() / 1000
                device.updateInDb()
            }
        }
    }

    /**
     * The status must be saved before the loop starts, because the loop checks it at once and
     * would exit at once without it.
     */
    fun removedLastDevice() {
        pref.saveAuthStatus("status_must_log_out")
        tryToLogOut()
    }

    /**
     * Only forces the type. Unlike the other edits, it leaves sync and syncTime as they are.
     */
    suspend fun save(device: TeploluxDeviceEntity) {
        device.type = Types.TYPE_TEPLOLUX.toString()
        device.updateInDb()
    }

    suspend fun setDeviceUpdating(houseId: Int, naturalId: String, updating: Boolean) {
        // An unknown naturalId makes this a silent no-op.
        val device = getDeviceLocalByNaturalId(naturalId, houseId) ?: return
        device.updating = updating
        device.updateInDb()
    }

    /**
     * Calls logout every 5 seconds for as long as the status stays "status_must_log_out". Each
     * call launches its own flow, so requests from earlier rounds can still be retrying while a
     * new one starts.
     */
    fun tryToLogOut() {
        logoutJob?.cancel()
        logoutJob = Dispatchers.applicationScope.launch {
            while (isActive && pref.getAuthStatus() == "status_must_log_out") {
                try {
                    logout()
                } catch (e: Throwable) {
                    // try again later
                }
                delay(5.seconds)
            }
        }
    }

    suspend fun updateFavorite(
        naturalId: String,
        houseId: Int,
        favorite: Boolean
    ) {
        val timeStamp = System.currentTimeMillis() / 1000
        // Writes directly through deviceDao with "0" and a timestamp in seconds. Unlike the
        // position updates, it does not go through HouseUploader.
        deviceDao.updateFavorite(naturalId, houseId, favorite, "0", timeStamp)
    }

    suspend fun updateFavoritePosition(naturalId: String, houseId: Int, position: Int) {
        val device = getDeviceLocalByNaturalId(naturalId, houseId)
        if (device != null) {
            device.favoritePosition = position
            device.syncTime = System.currentTimeMillis() / 1000
            // Sets sync to 2 and saves locally before the change is sent through
            // HouseUploader.modifyDevice.
            device.sync = 2
            device.updateInDb()
            HouseUploader.modifyDevice(device)
        }
    }

    suspend fun updateHidden(naturalId: String, houseId: Int, hidden: Boolean) {
        val timeStamp = System.currentTimeMillis() / 1000
        deviceDao.updateHidden(naturalId, houseId, hidden, "0", timeStamp)
    }

    suspend fun updatePositionInRoom(
        naturalId: String,
        houseId: Int,
        position: Int,
        room: String?
    ) {
        val device =
            getDeviceLocalByNaturalId(naturalId, houseId) ?: return
        device.globalPosition = position
        // A null room keeps the device's current room, and only the global position changes.
        if (room != null) {
            device.setRoomName(room)
        }
        device.syncTime = System.currentTimeMillis() / 1000
        device.sync = 2
        device.updateInDb()
        HouseUploader.modifyDevice(device)
    }
}
