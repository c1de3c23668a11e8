/*
 * Keeps the Teplolux cloud session state and a local Room copy of the user's devices. Login and
 * logout run through the injected api as Rx streams, and their outcome is stored in a private
 * preferences file as one of three status strings. performLogout sends the logout request only
 * while the status is MUST_LOG_OUT, and only a 204 reply moves it to LOGGED_OUT. Device reads and
 * writes are suspend calls on the dao, and getDevices writes the fetched devices into the dao
 * before emitting them.
 */
package com.valsavo.client.modules.devices.teplolux


import com.valsavo.client.api.models.teplolux.LoginRequest
import com.valsavo.client.api.interceptors.teplolux.TeploluxUnauthorized
import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.TeploluxApi
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RequestFailedError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import retrofit2.Response

object TeploluxRepository {

    private const val INVALID_CREDENTIALS = 401
    private const val SUCCESS_CODE = 204

    private const val AUTH_STATUS_FILE_NAME = "auth_status_file"
    private const val AUTH_STATUS_KEY = "auth_status_key"

    private const val AUTH_STATUS_AUTHORIZED = "status_authorized"
    private const val AUTH_STATUS_LOGGED_OUT = "status_logged_out"
    private const val AUTH_STATUS_MUST_LOG_OUT = "status_must_log_out"

    private const val LOG_OUT_ERROR_DELAY = 5_000L
    /**
     * Matched as a substring of the raw error body, not as a parsed field.
     */
    private const val UNAUTHORIZED_ERROR_KEY = "sst_link_not_found"

    /**
     * Lazy, so the application context is only read on first access.
     */
    private val authStatusPreferences: SharedPreferences by lazy {
        ValsavoApplication.mContext.getSharedPreferences(AUTH_STATUS_FILE_NAME, Context.MODE_PRIVATE)
    }

    private val api: TeploluxApi by Di.inject()

    private val disposables = CompositeDisposable()

    private val dao = Database.roomDatabase.getTeploluxDao()

    /**
     * A missing key reads as logged out, so a fresh install counts as not authorized.
     */
    private fun getAuthStatus() = authStatusPreferences.getString(AUTH_STATUS_KEY, AUTH_STATUS_LOGGED_OUT)

    private fun isAuthorized() = getAuthStatus() == AUTH_STATUS_AUTHORIZED

    private fun saveAuthStatus(status: String) {
        authStatusPreferences.edit().putString(AUTH_STATUS_KEY, status).apply()
    }

    /**
     * Only 204 counts as success; a 200 reply, for example, falls to the else branch, gives
     * UnknownError and leaves the stored status untouched.
     */
    private fun handleLoginResponse(response: Response<*>) = when (response.code()) {
        SUCCESS_CODE -> {
            saveAuthStatus(AUTH_STATUS_AUTHORIZED)
            Completable.complete()
        }
        INVALID_CREDENTIALS -> Completable.error(TeploluxUnauthorized())
        else ->
            Completable.error(UnknownError())
    }

    /**
     * With a successful, non-null body, the whole list is written to the dao. runBlocking blocks
     * the Rx thread until that write finishes, so the Single emits only after the rows are stored.
     * An empty list skips the write but is still emitted.
     */
    private fun handleDevicesResponse(response: Response<List<TeploluxDevice>>) = when {
        response.isSuccessful && response.body() != null -> {
            val devices = response.body()!!
            if (devices.isNotEmpty()) {
                runBlocking {
                    updateDevices(devices.toTypedArray())
                }
            }
            Single.just(devices)
        }
        // isAuthorized is consulted only when the body lacks the key. A status other than
        // AUTHORIZED turns any failed request into TeploluxUnauthorized.
        response.errorBody()?.string()?.contains(UNAUTHORIZED_ERROR_KEY) == true ||
                !isAuthorized() -> {
            if (getAuthStatus() == AUTH_STATUS_MUST_LOG_OUT) {
                performLogout()
            }
            // Thrown inside flatMap, this reaches subscribers as an onError of the Single.
            throw TeploluxUnauthorized()
        }
        else ->
            throw RequestFailedError()
    }

    /**
     * On a non-204 reply, the status stays as it is.
     */
    private fun logout() =
        api.logout().flatMapCompletable { response ->
            when (response.code()) {
                SUCCESS_CODE -> {
                    saveAuthStatus(AUTH_STATUS_LOGGED_OUT)
                    Completable.complete()
                }
                else -> {
                    // The status stays as it is: still MUST_LOG_OUT, unless login2 or
                    // markLoggedOut changed it while the request was out.
                    Completable.error(UnknownError())
                }
            }
        }.onErrorComplete {
            // Every failure is logged. It is swallowed only while the status is still
            // MUST_LOG_OUT, so a later performLogout can retry. Otherwise the error reaches
            // logError.
            AndroidUtils.log(it)
            getAuthStatus() == AUTH_STATUS_MUST_LOG_OUT
        }

    /**
     * A 401 reply becomes TeploluxUnauthorized, and only a 204 reply stores AUTHORIZED.
     */
    fun login2(login: String, password: String) =
        api.login(LoginRequest(login, password)).flatMapCompletable {
            handleLoginResponse(it)
        }

    private fun onLogoutSuccess() {
        // Nothing else to do once the server confirmed the logout
    }

    private fun logError(e: Throwable) {
        AndroidUtils.log(e)
    }

    fun markLoggedOut() {
        saveAuthStatus(AUTH_STATUS_LOGGED_OUT)
    }

    fun forceLogout() {
        // The status is set first so the guard in performLogout lets the request go out.
        saveAuthStatus(AUTH_STATUS_MUST_LOG_OUT)
        performLogout()
    }

    fun performLogout() {
        // Clearing before the guard cancels any logout still in flight, even when no new one
        // starts, so at most one request is tracked.
        disposables.clear()

        if (getAuthStatus() != AUTH_STATUS_MUST_LOG_OUT) return

        logout()
                .subscribeOn(Schedulers.io())
                .subscribe(::onLogoutSuccess, ::logError)
                .addTo(disposables)
    }

    suspend fun countDevices(): Int {
        return dao.countDevices()
    }

    suspend fun hasTeplolux() = countDevices() > 0

    /**
     * first() takes only the flow's current list; it does not wait for later changes.
     */
    suspend fun isUpdating(houseId: Int) =
            dao.actualDevices(houseId).first().any { it.updating }

    /**
     * Runs on the IO dispatcher. An unknown id is a no-op, and syncTime is stored in seconds.
     */
    suspend fun markRemoved(houseId: Int, deviceId: String) = withContext(Dispatchers.IO) {
        findDevice(deviceId, houseId)?.also {
            it.sync = 3
            it.syncTime = System.currentTimeMillis() / 1000
            updateDevices(arrayOf(it))
        }
        Unit
    }

    suspend fun renameRoom(houseId: Int, oldName: String, newName: String) {
        val time = System.currentTimeMillis() / 1000
        dao.renameRoom(houseId, newName, oldName, time)
    }

    suspend fun insertDevice(device: TeploluxDevice) {
        device.type = "sst_cloud"
        dao.insert(arrayOf(device))
    }

    suspend fun setDeviceUpdating(houseId: Int, deviceId: String, updating: Boolean) {
        // Returns quietly when the device is not in this house.
        val device = findDevice(deviceId, houseId) ?: return
        device.updating = updating
        updateDevices(arrayOf(device))
    }

    suspend fun updateDevices(devices: Array<TeploluxDevice>) {
        dao.update(devices)
    }

    suspend fun setDeviceHidden(deviceId: String, hidden: Boolean) {
        val time = System.currentTimeMillis() / 1000
        dao.setHidden(deviceId, hidden, time)
    }

    /**
     * Fills in the house, default room, image and seconds-based syncTime, inserts the device and
     * returns the same mutated instance.
     */
    suspend fun addDevice(houseId: Int, device: TeploluxDevice) = withContext(Dispatchers.IO) {
        device.sync = 1
        device.houseId = houseId
        device.type = "sst_cloud"
        device.syncTime = System.currentTimeMillis() / 1000
        device.img = DeviceView.WARM.toString()
        device.room = ValsavoApplication.mContext.getString(R.string.default_room_name)
        device.type = "sst_cloud"
        dao.insert(arrayOf(device))
        return@withContext device
    }

    fun getDevicesFlow(houseId: Int, showHidden: Boolean): Flow<List<TeploluxDevice>> =
            if (showHidden)
                dao.allDevices(houseId)
            else
                dao.actualDevices(houseId)

    suspend fun deleteDevice(device: TeploluxDevice) =
            dao.delete(arrayOf(device))

    suspend fun loadDevices(houseId: Int, onlyActive: Boolean = false) =
            if (onlyActive)
                dao.devices(houseId)
            else
                dao.allDevicesWithoutDeleted(houseId)

    suspend fun findDevice(deviceId: String, houseId: Int) = dao.getDevice(houseId, deviceId)

    fun getDevices(ids: String): Single<List<TeploluxDevice>> = api.getDevices(ids).flatMap {
        return@flatMap handleDevicesResponse(it)
    }

    suspend fun getHouseRooms(houseId: Int) =
            mutableSetOf<String>().apply {
                addAll(dao.rooms(houseId))
            }
}
