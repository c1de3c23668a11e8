/*
 * Registers the app with the camera P2P network once per session, using credentials fetched from
 * the server or, failing that, the locally stored active account. registerCameras runs a chain of
 * precondition checks and claims the registering flag under a lock. It then resolves the account,
 * stores it as active if it changed, calls the native connect and records whether that returned 1.
 * The volatile registered and registering flags are shared state: registering stops overlapping
 * calls, and registered makes later calls do nothing until unregisterCameras disconnects and
 * clears it.
 */
package com.valsavo.client.modules.cameras

import android.content.Context
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.CameraApi
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.cameras.yoosee.entity.Account
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.core.component.inject
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Random

class CameraRegistrationInteractor(
    private val context: Context,
    private val cameraApi: CameraApi,
) {
    /**
     * Lazily resolved from the DI container rather than passed in; used for the cloud
     * authorization check.
     */
    private val authApi: AuthApiRepository by Di.inject()

    /**
     * Set from the native connect result; while true, registerCameras returns at once.
     */
    @Volatile
    private var registered: Boolean = false
    @Volatile
    private var registering = false

    /**
     * A missing body gives null, while a missing JSON key or a non-numeric code throws, which
     * getServerAccount catches. The contact id is masked to non-negative and prefixed with 0, e.g.
     * "123" becomes "0123".
     */
    private fun parseAccount(response: Response<ResponseBody>): Account? = response.body()?.let { body ->
        val data = JSONObject(body.string())
        val cameraContactId = data.getString("camera_contact_id")
        val cameraRCode1 = data.getString("camera_r_code1")
        val cameraRCode2 = data.getString("camera_r_code2")

        Account().apply {
            three_number = "0${cameraContactId.toInt() and 0x7FFFFFFF}"
            rCode1 = cameraRCode1.toInt()
            rCode2 = cameraRCode2.toInt()
            server = data.getString("smtp_host")
            port = data.getInt("smtp_port")
            email = data.getString("smtp_login")
            password = data.getString("smtp_password")
        }
    }

    private suspend fun getLocalAccount(): Account? = withContext(dispatcherIO) {
        AccountPersist.getInstance().getActiveAccountInfo(context)
    }

    private suspend fun getServerAccount(): Account? = withContext(dispatcherIO) {
        try {
            val response = cameraApi.getCameraAccount()

            // Any status other than 200, including other 2xx codes, yields null, so the caller
            // falls back to the local account.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                Timber.w("Не удалось получить аккаунт с сервера")
                return@withContext null
            }

            val account: Account? = parseAccount(response)

            return@withContext account
        } catch (ex: Exception) {
            Timber.w(ex)
        }

        return@withContext null
    }

    suspend fun registerCameras(): Unit = withContext(dispatcherIO) {
        if (registering) {
            return@withContext
        }

        if (registered) {
            return@withContext
        }

        // These unlocked checks change no flags, so a skipped call can be retried later once the
        // library loads, the user authorizes or demo mode ends.
        if (!ValsavoApplication.p2pLoaded) {
            return@withContext
        }

        if (!authApi.isCloudAuthorized()) {
            return@withContext
        }

        if (HouseManager.DEMO) {
            return@withContext
        }

        // Re-checks under the lock so two callers that both passed the fast checks cannot both
        // start registering.
        synchronized(this@CameraRegistrationInteractor) {
            if (registering || registered) {
                return@withContext
            }
            registering = true
        }

        val account = getServerAccount() ?: getLocalAccount()

        if (account == null) {
            // Registering must be cleared on every exit path, or every later call would return
            // early.
            registering = false
            Timber.i("monitor not if account == null")
            return@withContext
        }

        val localAccount = getLocalAccount()

        // The chosen account is persisted as active when none is stored or the stored one differs.
        if (localAccount == null || localAccount != account) {
            Timber.i("monitor if setActiveAccount")
            AccountPersist.getInstance().setActiveAccount(context, account)
        }
        val r = Random()
        // num falls in 0..9999, and num + 1 is passed next to it.
        val num = r.nextInt(10000)

        try {
            // Register p2p
            registered = MediaPlayer.getInstance().native_p2p_connect(
                0x80000000.toInt() or (account.three_number ?: "0517401").toInt(),
                886976412,
                num,
                num + 1,
                account.rCode1,
                account.rCode2,
                "|p2p1.cloudlinks.cn|p2p3.cloud-links.net|p2p2.cloudlinks.cn|p2p4.cloud-links.net|p2p6.cloudlinks.cn|p2p7.cloudlinks.cn|p2p8.cloudlinks.cn|p2p9.cloudlinks.cn|p2p10.cloudlinks.cn".toByteArray(),
                IntArray(10),
                0
            ) == 1
            Timber.i("monitor registered ${registered}")
        } catch (ex: Exception) {
            Timber.w(ex)
            Timber.i("monitor exception")
            // Any exception leaves registered false; registering is then cleared on both outcomes.
            registered = false
        }
        registering = false
    }

    fun unregisterCameras() =
        try {
            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().p2pDisconnect()")
            P2PHandler.getInstance().p2pDisconnect()
            // Clearing the flag lets the next registerCameras run again; if disconnect throws, the
            // flag keeps its old value.
            registered = false
        } catch (ex: Exception) {
            Timber.w(ex)
        }

    fun isRegistered(): Boolean {
        return registered
    }
}
