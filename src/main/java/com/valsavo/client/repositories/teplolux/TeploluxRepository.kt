/*
 * Keeps a Teplolux session status in shared preferences and gives access to locally stored
 * Teplolux devices through a Room DAO. login saves the authorized status on a 204 reply.
 * removedLastDevice marks the session as must-log-out and starts a background logout that keeps
 * retrying while that status holds. getDevices pushes fetched devices into the active house and
 * turns failures into either a request error or an unauthorized exception, based on the error body
 * and the saved status. Status values are plain strings, and a missing key reads as logged out.
 */
package com.valsavo.client.repositories.teplolux

import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.exceptions.TeploluxUnauthorizedException
import com.valsavo.client.house.HouseManager
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.pojo.LoginRequest
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.retrofit.TeploluxService
import com.valsavo.client.room.Database
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RequestFailedError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

object TeploluxRepository {
    /**
     * If a failed response's error body contains this key, getDevices treats the session as
     * unauthorized, whatever the saved status is.
     */
    private const val UNAUTHORIZED_ERROR_KEY = "sst_link_not_found"

    /**
     * Milliseconds that the retry predicate in logout blocks its thread before it decides whether
     * to try again.
     */
    private const val LOG_OUT_ERROR_DELAY = 5000L

    private const val INVALID_CREDENTIALS = 401
    private const val SUCCESS_CODE = 204

    // COMMON AUTH STATUS VALUES
    private const val AUTH_STATUS_AUTHORIZED = "status_authorized"
    private const val AUTH_STATUS_MUST_LOG_OUT = "status_must_log_out"
    private const val AUTH_STATUS_LOGGED_OUT = "status_logged_out"

    private const val AUTH_STATUS_FILE_NAME = "auth_status_file"
    private const val AUTH_STATUS_KEY = "auth_status_key"

    /**
     * Holds the status across app restarts so that a pending logout can be resumed later through
     * tryToLogOut.
     */
    private val authStatusPreferences: SharedPreferences = ValsavoApplication.context
        .getSharedPreferences(AUTH_STATUS_FILE_NAME, Context.MODE_PRIVATE)

    private val teploluxDao = Database.roomDatabase.teploluxDao

    private val logoutCompositeDisposable = CompositeDisposable()

    internal fun getHouse() = HouseManager.getInstance().activeHouse

    fun login(login: String, password: String) = TeploluxService.service
        .login(authentication = AuthRepository.getAuthHeader(), loginRequest = LoginRequest(login, password))
        .flatMapCompletable {
            // Only 204 counts as success, and only then is the authorized status saved. A 401
            // becomes TeploluxUnauthorizedException, and any other code, 200 included, fails with
            // UnknownError.
            when (it.code()) {
                SUCCESS_CODE -> {
                    saveAuthStatus(AUTH_STATUS_AUTHORIZED)
                    Completable.complete()
                }
                INVALID_CREDENTIALS -> Completable.error(TeploluxUnauthorizedException())
                else -> Completable.error(UnknownError())
            }
        }

    fun removedLastDevice() {
        // The last device is gone, so the Teplolux session has to be closed
        saveAuthStatus(AUTH_STATUS_MUST_LOG_OUT)
        tryToLogOut()
    }

    fun hasTeplolux() = teploluxDao.countDevices() > 0

    fun getTeploluxCount() = teploluxDao.countDevices()

    fun houseDevices(houseId: Int) = teploluxDao.houseDevices(houseId)

    fun allDevicesFlowable() = teploluxDao.allDevicesFlowable()

    fun getAllDevices(houseId: Int, includeToDelete: Boolean) = if (includeToDelete) {
        teploluxDao.allDevices(houseId)
    } else {
        teploluxDao.allDevicesWithoutDeleted(houseId)
    }

    /**
     * LinkedHashSet drops repeated room names and keeps the order in which the DAO returned them.
     */
    fun getHouseRooms(houseId: Int): Set<String> = LinkedHashSet<String>().apply { addAll(teploluxDao.rooms(houseId)) }

    fun renameRoom(houseId: Int, newName: String, previousName: String) {
        // The timestamp is passed in whole seconds, for example 1700000000123 ms becomes
        // 1700000000.
        teploluxDao.renameRoom(houseId, previousName, newName, System.currentTimeMillis() / 1000)
    }

    fun updateHidden(id: String, hidden: Boolean) {
        teploluxDao.setHidden(id, hidden, System.currentTimeMillis() / 1000)
    }

    fun tryToLogOut() {
        // Disposes any earlier logout chain first, so repeated calls leave at most one retrying
        // logout running.
        logoutCompositeDisposable.clear()
        if (getAuthStatus() == AUTH_STATUS_MUST_LOG_OUT) {
            // Subscribed on a new thread so that the retry predicate's Thread.sleep does not block
            // the caller.
            logout().subscribeOn(Schedulers.newThread())
                .subscribe({}, { error -> AndroidUtils.log(error) })
                .addTo(logoutCompositeDisposable)
        }
    }

    fun getDevices(ids: String) = TeploluxService.service
        .getDevices(auth = AuthRepository.getAuthHeader(), ids = ids).flatMap {
            when {
                it.isSuccessful && it.body() != null -> {
                    // An empty list still succeeds but leaves the active house unchanged.
                    if (it.body()!!.isNotEmpty()) {
                        getHouse().updateTeploluxDevices(it.body()!!)
                    }
                    Single.just(it.body())
                }
                // Reading errorBody().string() consumes the body. A failure whose body lacks the
                // key, while the status is authorized, becomes RequestFailedError. For example, a
                // 500 with a generic body gives RequestFailedError when authorized, but
                // TeploluxUnauthorizedException when logged out.
                it.errorBody()?.string()?.contains(UNAUTHORIZED_ERROR_KEY) != true && isAuthorized() -> throw RequestFailedError()
                else -> {
                    // A logout that is still pending is restarted before the unauthorized error is
                    // thrown.
                    if (getAuthStatus() == AUTH_STATUS_MUST_LOG_OUT) {
                        tryToLogOut()
                    }
                    throw TeploluxUnauthorizedException()
                }
            }
        }

    fun update(device: TeploluxDevice) {
        teploluxDao.update(device)
    }

    fun save(device: TeploluxDevice) {
        // Every device saved here is stored with this type, overwriting whatever the caller set.
        device.type = "sst_cloud"
        teploluxDao.insert(device)
    }

    private fun logout() = TeploluxService.service
        .logout(AuthRepository.getAuthHeader())
        .flatMapCompletable {
            if (it.code() == SUCCESS_CODE) {
                saveAuthStatus(AUTH_STATUS_LOGGED_OUT)
                Completable.complete()
            } else {
                // Leaves the status as it is: still MUST_LOG_OUT, so the retry predicate below
                // retries until the server answers 204, unless login() or setLogoutStatus()
                // changed it while the request was out.
                Completable.error(UnknownError())
            }
        }
        .retry {
            AndroidUtils.log(it)
            Thread.sleep(LOG_OUT_ERROR_DELAY)
            // Resubscribes only while the status is still must-log-out, so a login or
            // setLogoutStatus ends the loop after the current sleep.
            getAuthStatus() == AUTH_STATUS_MUST_LOG_OUT
        }

    fun setLogoutStatus() {
        saveAuthStatus(AUTH_STATUS_LOGGED_OUT)
    }

    /**
     * Nullable because SharedPreferences.getString is declared nullable. Callers compare the
     * result against the status constants.
     */
    internal fun getAuthStatus(): String? =
        authStatusPreferences.getString(AUTH_STATUS_KEY, AUTH_STATUS_LOGGED_OUT)

    internal fun saveAuthStatus(status: String) {
        // apply() writes asynchronously, but later reads in this process already see the new
        // value.
        authStatusPreferences.edit().putString(AUTH_STATUS_KEY, status).apply()
    }

    internal fun isAuthorized() = getAuthStatus() == AUTH_STATUS_AUTHORIZED
}
