/*
 * Wraps the app's Retrofit APIs for houses, devices, guests, invites, scripts, phones, colors and
 * tariffs. Each call returns a Boolean, a mapped model or null, so callers do not handle HTTP
 * responses themselves. Server houses pass through MapperV6House before they reach the caller.
 * Three private checkers read error bodies in different ways: checkResponse rethrows server
 * errors, checkErrorBody only logs them, and checkDeviceChallenge lets the challenge failure
 * propagate. If a device upload throws, it is queued as a WorkManager job that retries under
 * network constraints, and the upload reports success.
 */
package com.valsavo.client.repositories.api

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.apis.CloudApi
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.apis.GuestApi
import com.valsavo.client.api.apis.HouseApi
import com.valsavo.client.api.apis.InviteApi
import com.valsavo.client.api.apis.ScriptsApi
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.api.apis.UserSettingsApi
import com.valsavo.client.api.models.AlarmBody
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.ColorRequest
import com.valsavo.client.api.models.CreateInviteBody
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.api.models.DevicePatchBody
import com.valsavo.client.api.models.DeviceWithGroups
import com.valsavo.client.api.models.DevicesAutoUpdate
import com.valsavo.client.api.models.ErrorServer
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.api.models.HouseEditBody
import com.valsavo.client.api.models.Invite
import com.valsavo.client.api.models.InviteBodyDelete
import com.valsavo.client.api.models.PhoneAddRequest
import com.valsavo.client.api.models.PhoneConfirmRequest
import com.valsavo.client.api.models.PhoneResponse
import com.valsavo.client.api.models.ServerHouse
import com.valsavo.client.api.models.State
import com.valsavo.client.api.models.StatisticTariffsResponseElectricity
import com.valsavo.client.api.models.StatisticTariffsResponseHeat
import com.valsavo.client.api.models.StatisticTariffsResponseWater
import com.valsavo.client.api.models.TokenBody
import com.valsavo.client.api.models.wifi.ConfigSlots
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.database.dao.TariffDaoWater
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.RGBColor
import com.valsavo.client.database.entities.Script
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.repositories.api.v6.MapperV6House
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.UploadCompositeDeviceWorker
import com.valsavo.client.repositories.house.sync.UploadDeviceWorker
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.RequestFailedError
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class HouseApiHelper : KoinComponent {

    companion object {

        private var sharedInstance: HouseApiHelper? = null

        /**
         * Builds the root URL from ApiConstants. The port is set only when it is positive, so zero
         * or a negative value leaves the scheme's default port.
         */
        fun baseUrl(): String {
            val apiConstants = getKoinInstance<ApiConstants>()
            val url = HttpUrl.Builder().scheme(apiConstants.API_SCHEME).host(apiConstants.API_HOST)
            if (apiConstants.API_PORT > 0)
                url.port(apiConstants.API_PORT)
            return url.toString()
        }

        @Synchronized
        @JvmStatic
        fun instance(): HouseApiHelper {
            if (sharedInstance == null) {
                sharedInstance = HouseApiHelper()
            }

            return sharedInstance!!
        }

    }

    /**
     * Thrown by checkDeviceChallenge when the server's error field equals
     * "house_device_challenge_failed". Both upload paths react to it.
     */
    class HouseDeviceChallengeFailed : Exception()

    private val cloudApi: CloudApi by inject()

    private val deviceApi: DeviceApi by inject()

    private val guestApi: GuestApi by inject()

    private val houseApi: HouseApi by inject()

    private val inviteApi: InviteApi by inject()

    private val scriptsApi: ScriptsApi by inject()

    private val userSettingsApi: UserSettingsApi by inject()

    private val tariffApi: TariffApi by inject()

    /**
     * Used only by the water tariff fetch.
     */
    private val tariffDaoWater: TariffDaoWater by inject()

    val gson: Gson by lazy { Gson() }

    /**
     * Parses a failed response's error body as BaseResponse and throws RequestFailedError with the
     * server's code and message. The first catch rethrows that error so the broad catch below
     * cannot log it away. Parse and read failures are only logged, and the unchanged response is
     * returned. The body is consumed here, so callers cannot read errorBody() again.
     */
    private fun <T> checkResponse(response: Response<T>): Response<T> {
        val errorBody = response.errorBody()
        if ((!response.isSuccessful) && (errorBody != null)) {
            try {
                val baseResponse = Gson().fromJson(errorBody.string(), BaseResponse::class.java)
                if (baseResponse.error != null) {
                    throw RequestFailedError(baseResponse.error!!.code, baseResponse.error!!.message)
                }
            } catch (e: RequestFailedError) {
                throw e
            } catch (exception: Exception) {
                Timber.w(exception)
            }
        }
        return response
    }

    /**
     * Logs a server error found in an error body. Every exception raised inside the try, including
     * the one built here, is caught and logged, so this method always returns normally. Callers
     * then return their own null or throw their own exception.
     */
    private fun checkErrorBody(errorBody: ResponseBody?) {
        if (errorBody != null) {
            try {
                val baseResponse = Gson().fromJson(errorBody.string(), BaseResponse::class.java)
                if (baseResponse.error != null) {
                    throw RequestFailedError(baseResponse.error!!.code, baseResponse.error!!.message)
                }
            } catch (exception: Exception) {
                Timber.w(exception)
            }
        }
    }

    /**
     * The error body follows the ErrorServer shape, not BaseResponse. Only RequestFailedError is
     * caught and logged, after which the non-successful response is returned.
     * HouseDeviceChallengeFailed, read IOExceptions and JSON parse errors propagate to the caller.
     */
    @Throws(HouseDeviceChallengeFailed::class, IOException::class)
    private fun <T> checkDeviceChallenge(response: Response<T>): Response<T> {
        val errorBody = response.errorBody()
        if ((!response.isSuccessful) && (errorBody != null)) {
            try {
                val baseResponse = Gson().fromJson(errorBody.string(), ErrorServer::class.java)
                if (!baseResponse.error.isNullOrBlank()) {
                    if (baseResponse.error == "house_device_challenge_failed")
                        throw HouseDeviceChallengeFailed()
                    else
                        throw RequestFailedError(response.code(), baseResponse.errorDescription)
                }
            } catch (e: RequestFailedError) {
                Timber.w(e)
            }
        }
        return response
    }

    /**
     * Formats the device's current UTC offset as ±HH:MM. Passing the current time to getOffset
     * makes DST count. Example: +3h gives 10800000 ms → "03:00" → "+03:00". For -5:30,
     * -19800000/3600000 truncates to -5 and -19800000/60000%60 is -30. The absolute values give
     * "05:30", and the sign gives "-05:30".
     */
    private fun getTimezoneOffset(): String {
        val tz: TimeZone = TimeZone.getDefault()
        val cal: Calendar = Calendar.getInstance(tz)
        val offsetInMillis = tz.getOffset(cal.timeInMillis)

        var offset = String.format(Locale.US, "%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs(offsetInMillis / 60000 % 60))
        offset = if (offsetInMillis >= 0) "+$offset" else "-$offset"
        return offset
    }

    /**
     * Used by deleteHouse when the user is not the owner. A guest leaves the house instead of
     * deleting it.
     */
    private suspend fun leaveHouse(houseIdV5: String): Boolean {
        return guestApi.leaveHouse(houseIdV5).isSuccessful
    }

    suspend fun activatePhone(
        houseIdV5: String,
        phone: PhoneResponse,
        code: String
    ): Boolean {
        // A null phone id is sent as an empty string. Only the HTTP success flag is reported.
        return cloudApi.activatePhone(
            houseIdV5,
            phone.id?: "",
            PhoneConfirmRequest(code)
        ).isSuccessful
    }

    suspend fun addColors(colors: List<RGBColor>): List<RGBColor> {
        // Throws if the response has no body. A body whose color list is null yields an empty
        // list.
        return userSettingsApi.addColors(ColorRequest(colors)).body()!!.rgb_colors ?: emptyList()
    }

    /**
     * The new house is sent with hidden devices off and the device's current offset, not
     * house.timezone. On failure the error is only logged and null is returned. A successful
     * response with an empty body also gives null.
     */
    suspend fun addHouse(house: House): House? {
        val response: Response<ServerHouse> = houseApi.addHouse(HouseEditBody(showHidden = false, name = house.name, timezone = getTimezoneOffset()))
        return if (response.isSuccessful) {
            response.body()?.let {
                MapperV6House.mapServerHouseToHouse(it)
            }
        } else {
            checkErrorBody(response.errorBody())
            null
        }
    }

    /**
     * The strict form of addHouse. A failure always throws: IllegalStateException when there is no
     * error body or no error object in it, otherwise RequestFailedError with the server's code and
     * message.
     */
    @Throws(IOException::class)
    suspend fun addHouseWithExceptionThrowing(house: House): House? {
        val response: Response<ServerHouse> = houseApi.addHouse(HouseEditBody(showHidden = false, name = house.name, timezone = getTimezoneOffset()))
        return if (response.isSuccessful) {
            response.body()?.let {
                MapperV6House.mapServerHouseToHouse(it)
            }
        } else {
            val responseErrorBody = response.errorBody() ?: throw IllegalStateException()
            val baseResponse = Gson().fromJson(responseErrorBody.string(), BaseResponse::class.java)
            if ( baseResponse.error == null ) throw IllegalStateException()
            throw RequestFailedError(baseResponse.error!!.code, baseResponse.error!!.message)
        }
    }

    suspend fun addPhone(houseIdV5: String, phone: String): PhoneResponse {
        // The SMS language is "ru" only for a Russian device locale; every other locale sends
        // "en".
        val response: Response<PhoneResponse> = cloudApi.addPhone(houseIdV5, PhoneAddRequest(phone, if (Locale.getDefault().language == "ru") "ru" else "en"))
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            checkErrorBody(response.errorBody())
            // The HTTP reason phrase becomes the message for 403 and 429 responses. Any other
            // failure, including a successful response with no body, uses the localized
            // unknown-error string.
            if ((response.raw().message == "Forbidden") || (response.raw().message == "Too Many Requests"))
                throw Exception(response.raw().message)
            else
                throw Exception(getKoinInstance<Context>().getString(R.string.unknownError))
        }
    }

    /**
     * Sends the opposite of the stored flag, and a null flag counts as false. For example, null
     * sends true. Only a 204 status counts as success.
     */
    suspend fun changeDevicesAutoUpdate(house: House): Boolean {
        val response = houseApi.editDevicesAutoUpdate(house.houseIdV5, DevicesAutoUpdate(!(house.devicesAutoUpdate?: false)))
        return response.code() == 204
    }

    suspend fun changeLocationHouse(house: House): Boolean {
        val response = houseApi.editHouse(house.houseIdV5, HouseEditBody(name = house.name, timezone = house.timezone, location = house.location ))
        // Throws if the server returns an error or a success without a body.
        return checkResponse(response).body()!!.success
    }

    suspend fun changeTimezoneHouse(house: House): Boolean {
        val response = houseApi.editHouse(house.houseIdV5, HouseEditBody(name = house.name, timezone = house.timezone))
        return checkResponse(response).body()!!.success
    }

    /**
     * Returns the created invite. On failure, or when a successful response has no body, the error
     * is logged and null is returned.
     */
    suspend fun createInvite(houseIdV5: String, createInviteBody: CreateInviteBody): Invite? {
        val response = inviteApi.inviteCreate(houseIdV5, createInviteBody)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            body
        } else {
            checkErrorBody(response.errorBody())
            null
        }
    }

    /**
     * Server error bodies are not read here. Any failure simply yields null.
     */
    suspend fun createScript(houseIdV5: String, script: Script): Script? {
        val response = scriptsApi.scriptCreate(houseIdV5, script)
        return if (response.isSuccessful)
            response.body()
        else {
            null
        }
    }

    suspend fun delPhone(houseIdV5: String, phone: PhoneResponse): Boolean {
        return cloudApi.delPhone(houseIdV5, phone.id?: "").isSuccessful
    }

    suspend fun deleteDevice(houseIdV5: String, deviceIdV5: String): Boolean {
        return deviceApi.deleteDevice(houseIdV5, deviceIdV5).isSuccessful
    }

    suspend fun deleteHouse(house: House): Boolean {
        // Guests leave the house through the guest API. Only owners delete it, and a server error
        // on delete is thrown by checkResponse.
        return if (!house.isOwner()) {
            leaveHouse(house.houseIdV5)
        } else {
            checkResponse(houseApi.deleteHouse(house.houseIdV5)).isSuccessful
        }
    }


    /**
     * Guests created through the invite are removed as well when deleteGuests is true. Success
     * requires exactly 204.
     */
    suspend fun deleteInvite(houseIdV5: String, inviteId: String, deleteGuests: Boolean): Boolean {
        val response = inviteApi.inviteDelete(houseIdV5, inviteId, InviteBodyDelete(delete_guests = deleteGuests))
        return checkResponse(response).code() == 204
    }

    suspend fun deleteScript(houseIdV5: String, id: String, slots: ConfigSlots): Boolean {
        // When the body carries a success flag, that flag decides the result. An empty body falls
        // back to the HTTP status.
        val response = checkResponse(scriptsApi.scriptDelete(houseIdV5, id, slots))
        return response.body()?.success?: response.isSuccessful
    }

    /**
     * Every failure, including a missing body or a network error, is logged and becomes an empty
     * list, so the color list can be shown without error handling.
     */
    suspend fun getColors(): List<RGBColor> {
        try {
            return userSettingsApi.colors().body()!!.rgb_colors ?: emptyList()
        } catch (e: Exception) {
            Timber.w(e)
            return emptyList()
        }
    }

    /**
     * Unlike most methods here, errors from the API call propagate to the caller.
     */
    suspend fun getDevices(houseIdV5: String): DeviceWithGroups {
        return deviceApi.getHouseDevices(houseIdV5)
    }

    /**
     * Network and HTTP errors from this call propagate, so the caller must handle them.
     */
    suspend fun getHouse(serverId: String): House {
        return MapperV6House.mapServerHouseToHouse(houseApi.getHouse(serverId))
    }

    suspend fun getHousesList(): List<House> {
        return houseApi.getHouses().map { MapperV6House.mapServerHouseToHouse(it) }
    }

    /**
     * In demo mode the server is skipped and fixed demo data is returned. A non-successful
     * response, an empty body or an exception yields null.
     */
    suspend fun getStatisticTariffsElectricity(houseIdV5: String): TariffApi.ElectricityStatisticData? {
        if (HouseManager.DEMO)
            return DemoRepository.demoStatisticTariffs
        try {
            val responce = tariffApi.getStatisticTariffsElectricity(houseIdV5)
            if (responce.isSuccessful) {
                responce.body()?.let {
                    return TariffApi.ElectricityStatisticData(it.type, it.electricityTariffs)
                }?: return null
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    /**
     * Same shape as the electricity fetch but without a demo branch. Any failure gives null.
     */
    suspend fun getStatisticTariffsHeat(houseIdV5: String): TariffApi.HeatStatisticData? {
        try {
            val responce = tariffApi.getStatisticTariffsHeat(houseIdV5)
            if (responce.isSuccessful) {
                responce.body()?.let {
                    return TariffApi.HeatStatisticData(it.type, it.price)
                }?: return null
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    /**
     * A non-successful response returns null at once. The local water tariff for the house is
     * looked up before the server values are returned.
     */
    suspend fun getStatisticTariffsWater(houseIdV5: String): TariffApi.WaterStatisticData? {
        try {
            val response = tariffApi.getStatisticTariffsWater(houseIdV5)
            if (!response.isSuccessful) return null
            response.body()?.let {
                tariffDaoWater.waterTariffByHouseId(houseIdV5)
                return TariffApi.WaterStatisticData(it.type, it.cold_price, it.hot_price)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    /**
     * Returns the house's invites. On failure the error is logged and null is returned.
     */
    suspend fun invites(houseIdV5: String):List<Invite>? {
        val response = inviteApi.invites(houseIdV5)
        return if (response.isSuccessful) {
            response.body()
        } else {
            checkErrorBody(response.errorBody())
            null
        }
    }

    /**
     * Returns the raw response, so the caller decides how to read status and error body.
     */
    suspend fun joinToHouse(token: String): Response<ResponseBody> {
        return guestApi.joinHouse(TokenBody(token))
    }

    suspend fun listPhones(houseIdV5: String): List<PhoneResponse> {
        val response: Response<List<PhoneResponse>> = cloudApi.getPhones(houseIdV5)
        // Any failure or missing body gives an empty list, so callers cannot tell "no phones" from
        // "request failed".
        return if (response.isSuccessful && response.body() != null) response.body()!! else ArrayList()
    }

    /**
     * Both modify calls return the raw response. Error parsing is left to the caller, such as the
     * sync workers.
     */
    suspend fun modifyCompositeDevice(houseIdV5: String, devices: List<DevicePatchBody>): Response<List<BaseResponse>> {
        return deviceApi.editCompositeDevice(houseIdV5, devices)
    }

    suspend fun modifyDevice(houseIdV5: String, deviceIdV5: String, device: DevicePatchBody): Response<BaseResponse> {
        return deviceApi.editDevice(houseIdV5, deviceIdV5, device)
    }

    /**
     * script.serverId must be set; a null id throws before any request. A server error is rethrown
     * by checkResponse.
     */
    @ScriptsApi.ScriptEditApiRestrictions
    suspend fun modifyScript(houseIdV5: String, script: Script) = checkResponse(scriptsApi.scriptEdit(houseIdV5, script.serverId!!, script)).body()!!.success

    suspend fun modifyScriptFavorite(houseIdV5: String, serverId: String, isFavorite: Boolean): Boolean {
        return scriptsApi.editScriptFavorite(houseIdV5, serverId, FavoriteBody(isFavorite)).isSuccessful
    }

    suspend fun modifyScriptHidden(houseIdV5: String, serverId: String, isHidden: Boolean): Boolean {
        return scriptsApi.editScriptHidden(houseIdV5, serverId, HiddenBody(isHidden)).isSuccessful
    }

    /**
     * Sends the current timezone along with the new name, since both fields go into the edit body.
     */
    suspend fun renameHouse(house: House): Boolean {
        val response = houseApi.editHouse(house.houseIdV5, HouseEditBody(name = house.name, timezone = house.timezone))
        return checkResponse(response).body()!!.success
    }

    suspend fun scripts(houseId: Int, houseIdV5: String): List<Script> {
        // Each server script is copied with the local integer house id, so stored rows link to the
        // local house. Any failure gives an empty list.
        return scriptsApi.scripts(houseIdV5).body()?.map { it.copy(houseId = houseId) } ?: emptyList()
    }

    suspend fun sendCommand(houseIdV5: String, deviceIdV5: String, params: Map<String, Any>): Boolean {
        return deviceApi.controlDevice(houseIdV5, deviceIdV5, State(params)).isSuccessful
    }

    suspend fun sendHouseAlarming(house: House): Boolean {
        // Sends the house's current alarmed state as the desired state.
        return houseApi.defenceHouse(house.houseIdV5, AlarmBody(house.isAlarmed())).isSuccessful
    }

    /**
     * Uses the device's current offset rather than house.timezone, so the house timezone is
     * replaced with it.
     */
    suspend fun showHiddenHouseDevice(house: House, isShow: Boolean): Boolean {
        val response: Response<BaseResponse> = houseApi.editHouseRx(house.houseIdV5, HouseEditBody(showHidden = isShow, timezone = getTimezoneOffset(), name = house.name))
        return checkResponse(response).body()!!.success
    }

    /**
     * All three tariff updates treat only a 204 status as success.
     */
    suspend fun updateStatisticTariffsElectricity(houseIdV5: String, type: String, tariffs: List<StatisticTariff>): Boolean {
        return tariffApi.updateStatisticTariffsElectricity(houseIdV5, StatisticTariffsResponseElectricity(tariffs, type)).code() == 204
    }

    suspend fun updateStatisticTariffsHeat(houseIdV5: String, type: String, price: Double): Boolean {
        return tariffApi.updateStatisticTariffsHeat(houseIdV5, StatisticTariffsResponseHeat(type, price)).code() == 204
    }

    suspend fun updateStatisticTariffsWater(houseIdV5: String, type: String, cold_price: Double, hot_price: Double): Boolean {
        return tariffApi.updateStatisticTariffsWater(houseIdV5, StatisticTariffsResponseWater(type, cold_price, hot_price)).code() == 204
    }

    /**
     * A failed but non-throwing response returns false directly. Any exception is logged, and the
     * upload is queued instead. This covers network errors, a challenge failure and a parse error.
     */
    suspend fun uploadCompositeDevice(houseIdV5: String, devices: List<DeviceAddBody>):Boolean {
        // Once the upload is queued for a retry in the background, it counts as done
        var result = true
        try {
            return checkDeviceChallenge(deviceApi.addCompositeDevice(houseIdV5, devices)).isSuccessful
        } catch (e: Exception) {
            Timber.w(e)
            // The worker receives the devices as JSON under the "device" key and the house id
            // under "housev5". The worker must read the same keys.
            val deviceStringJson = Gson().toJson(devices)

            // The retry job runs only with a connected network.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .put("housev5", houseIdV5)
                .put("device", deviceStringJson)
                .build()

            // After a failure, retries wait a fixed extra 10 seconds per attempt under the linear
            // backoff.
            val uploadCompositeDeviceWorkRequest =
                OneTimeWorkRequestBuilder<UploadCompositeDeviceWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .build()

            WorkManager.getInstance(getKoinInstance<Context>()).enqueue(uploadCompositeDeviceWorkRequest)
        }

        return result
    }

    /**
     * Used when a failure must be reported rather than queued. Exceptions from the request itself
     * propagate. Anything thrown while checking the response, including a challenge failure, gives
     * false.
     */
    suspend fun uploadCompositeDeviceSingleTry(houseIdV5: String, devices: List<DeviceAddBody>):Boolean {
        val response = deviceApi.addCompositeDevice(houseIdV5, devices)
        try {
            return checkDeviceChallenge(response).isSuccessful
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Single-device form of uploadCompositeDevice. The same keys, network constraint and linear
     * 10-second backoff are used, but a different worker runs the job.
     */
    suspend fun uploadDevice(houseIdV5: String, device: DeviceAddBody): Boolean {
        // Once the upload is queued for a retry in the background, it counts as done
        var result = true

        try {
            return checkDeviceChallenge(deviceApi.addDevice(houseIdV5, device)).isSuccessful
        } catch (e: Exception) {
            Timber.w(e)
            val deviceStringJson = Gson().toJson(device)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .put("housev5", houseIdV5)
                .put("device", deviceStringJson)
                .build()

            val uploadDeviceWorkRequest =
                OneTimeWorkRequestBuilder<UploadDeviceWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .build()

            WorkManager.getInstance(getKoinInstance<Context>()).enqueue(uploadDeviceWorkRequest)
        }

        return result
    }

    /**
     * Single-device form of uploadCompositeDeviceSingleTry. A request error propagates, and a
     * failed check returns false.
     */
    suspend fun uploadDeviceSingleTry(houseIdV5: String, device: DeviceAddBody): Boolean {
        val response = deviceApi.addDevice(houseIdV5, device)
        try {
            return checkDeviceChallenge(response).isSuccessful
        } catch (e: Exception) {
        }

        return false
    }

}

// Resolves an instance from Koin through a throwaway KoinComponent
private inline fun <reified T : Any> getKoinInstance(): T {
    // Each call creates a new anonymous component, so this works from the companion object and
    // from top-level code.
    return object : KoinComponent {
        val value: T by inject()
    }.value
}
