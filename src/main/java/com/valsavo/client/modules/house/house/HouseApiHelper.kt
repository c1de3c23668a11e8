/*
 * Wraps the cloud API calls for houses, devices, scripts, phones, invites, colours and statistic
 * tariffs in suspend functions that return plain results. Most calls pass the Retrofit response
 * through checkResponse, which turns a failed reply with a parseable error body into a
 * RequestFailedError, and then read a success flag or a payload from the body. Other calls instead
 * compare the status code to 204, or catch every exception, log it and return an empty list or
 * null. The cloud client, Gson and the water tariff DAO come from Di through property delegates,
 * and getInstance hands out one shared instance.
 */
package com.valsavo.client.modules.house.house

import com.google.api.client.util.DateTime
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsavo.client.DemoService
import com.valsavo.client.Di
import com.valsavo.client.api.CloudApi
import com.valsavo.client.api.Constants
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.ColorRequest
import com.valsavo.client.api.models.ColorResponse
import com.valsavo.client.api.models.HouseListRequest
import com.valsavo.client.api.models.JoinRequest
import com.valsavo.client.api.models.Parameters
import com.valsavo.client.api.models.PhoneActivateRequest
import com.valsavo.client.api.models.PhoneAddRequest
import com.valsavo.client.api.models.PhoneRequest
import com.valsavo.client.api.models.StatisticTariffsResponseElectricity
import com.valsavo.client.api.models.StatisticTariffsResponseHeat
import com.valsavo.client.api.models.StatisticTariffsResponseWater
import com.valsavo.client.base.room.dao.TariffDaoWater
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository.RGBColor
import com.valsavo.client.house.HouseManager.IDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.modules.statistics.StatisticTariff
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.utils.RequestFailedError
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.koin.core.component.inject
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.util.Locale

class HouseApiHelper(
) {

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private var instance: HouseApiHelper? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): HouseApiHelper =
            instance ?: HouseApiHelper().also { instance = it }

        /**
         * Builds the API base URL from Constants.
         */
        fun getApiUrl(): String {
            val builder: HttpUrl.Builder = HttpUrl.Builder()
            builder
                .scheme(Constants.API_SCHEME)
                .host(Constants.API_HOST)
            // The port is set only when it is positive; with 0 or a negative value the URL keeps
            // the default port of the scheme.
            if (Constants.API_PORT > 0) {
                builder.port(Constants.API_PORT)
            }
            return builder.toString()
        }
    }

    /**
     * Inspects only replies that failed and carry an error body. A parsed error with a code
     * becomes a RequestFailedError with that code and message. Any exception while reading or
     * parsing the body is logged and rethrown as RequestFailedError with the HTTP status code. A
     * failed reply whose body holds no error is returned unchanged. Retrofit gives it a null body,
     * so callers using !! throw there, and callers using ?.success ?: false return false.
     */
    private fun <T : BaseResponse> checkResponse(response: Response<T>): Response<T> {
        if (!response.isSuccessful && response.errorBody() != null) {
            try {
                val respBase = Gson().fromJson(
                    response.errorBody()!!.string(),
                    BaseResponse::class.java
                )
                if (respBase.error != null) {
                    throw RequestFailedError(respBase.error!!.code, respBase.error!!.message)
                }
            } catch (e: Exception) {
                Timber.e(e)
                throw RequestFailedError(response.code(), e.message)
            }
        }
        return response
    }

    private val cloudApi: CloudApi by Di.inject()
    private val gson: Gson by Di.inject()
    private val tariffDao: TariffDaoWater by Di.inject()

    /**
     * Throws when the response body or its invite list is null.
     */
    suspend fun getInvites(houseId: Long): List<Invite> {
        return checkResponse(cloudApi.invites(houseId)).body()!!.invites
    }
    /**
     * Returns false for a null body instead of throwing.
     */
    suspend fun joinHouse(houseId: Long, code: String): Boolean {
        val codeMap = JoinRequest(code)
        return checkResponse(cloudApi.joinHouse(houseId, codeMap)).body()?.success ?: false
    }
    /**
     * Bypasses checkResponse, so a failed reply yields an empty list, not an exception. Exceptions
     * thrown by the call itself still propagate.
     */
    suspend fun listPhones(houseId: Long): MutableList<String> {
        val response = cloudApi.getPhones(houseId)
        return if (response.isSuccessful) response.body()?.toMutableList() ?: mutableListOf() else mutableListOf()
    }
    /**
     * Unlike modifyDeviceV2, it also sends device.updateAt(). The device is serialized to a JSON
     * tree with the injected Gson.
     */
    suspend fun modifyDevice(houseId: Long, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.modifyDevice(device.updateAt(), houseId, device.getDeviceID(), gson.toJsonTree(device))
        ).body()?.success ?: false
    }
    suspend fun modifyDeviceV2(houseId: Long, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.modifyDeviceV2(houseId, device.getDeviceID(), gson.toJsonTree(device))
        ).body()?.success ?: false
    }
    /**
     * The model must have a scriptId, or !! throws before any request is made.
     */
    suspend fun modifyScript(model: WifiScenarioModel): Boolean {
        return checkResponse(
            cloudApi.scriptModify(model.scriptId!!, model)
        ).body()!!.success
    }
    /**
     * Sends only the "name" field and addresses the house by oldId.
     */
    suspend fun renameHouse(house: House): Boolean {
        val map = HashMap<String, String>()
        map["name"] = house.name
        return checkResponse(
            cloudApi.updateHouseV2(house.oldId, map)
        ).body()!!.success
    }
    /**
     * A null script list in the body becomes an empty list.
     */
    suspend fun getScripts(houseId: Long): List<WifiScenarioModel> {
        return checkResponse(cloudApi.scripts(houseId)).body()!!.scripts ?: emptyList()
    }
    suspend fun sendCommand(houseId: Long, deviceId: String, map: Map<String, Any?>): Boolean {
        return checkResponse(
            cloudApi.sendCommands(houseId, deviceId, Parameters(map))
        ).body()?.success ?: false
    }
    /**
     * Uses idV5 and skips checkResponse. Only a 204 reply counts as success, so 200 or an error
     * code returns false.
     */
    suspend fun sendHouseAlarming(house: House): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("alarmed", house.isAlarmed)
        return cloudApi.alarmHouse(house.idV5, jsonObject).code() == HTTP_NO_CONTENT
    }
    suspend fun updateStatisticTariffsElectricity(houseId: String, type: String, tariffs: List<StatisticTariff?>): Boolean {
        // Null entries are dropped before conversion to database tariff entities. For example, [a,
        // null, b] sends two tariffs. Like the other tariff updates, it succeeds only on 204.
        val request = StatisticTariffsResponseElectricity(tariffs.filterNotNull().map { com.valsavo.client.database.entities.StatisticTariff(it.start, it.price, it.houseIdV5) }, type)
        val response = cloudApi.updateStatisticTariffsElectricity(houseId, request)
        return response.code() == HTTP_NO_CONTENT
    }
    suspend fun updateStatisticTariffsHeat(houseId: String, type: String, price: Double): Boolean {
        val request = StatisticTariffsResponseHeat(type, price)
        val response = cloudApi.updateStatisticTariffsHeat(houseId, request)
        return response.code() == HTTP_NO_CONTENT
    }
    suspend fun updateStatisticTariffsWater(
        houseId: String,
        type: String,
        coldWaterTariff: Double,
        hotWaterTariff: Double,
    ): Boolean {
        val request = StatisticTariffsResponseWater(type, coldWaterTariff, hotWaterTariff)
        val response = cloudApi.updateStatisticTariffsWater(houseId, request)
        return response.code() == HTTP_NO_CONTENT
    }
    /**
     * Takes a numeric house id, whereas uploadHouseDevice takes the house's oldId.
     */
    suspend fun uploadDevice(houseId: Long, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.uploadDevice(houseId, gson.toJsonTree(device))
        ).body()?.success ?: false
    }
    suspend fun uploadHouseDevice(house: House, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.uploadDevice(house.oldId, gson.toJsonTree(device))
        ).body()?.success ?: false
    }
    suspend fun activatePhone(phone: String, code: String): Boolean {
        val activateRequest = PhoneActivateRequest(phone, code)
        return checkResponse(
            cloudApi.activatePhone(activateRequest)
        ).body()?.success ?: false
    }
    /**
     * Bypasses checkResponse. A failed reply has a null body, so !! throws. Colours are converted
     * to database entities for the request and back to local colours for the result.
     */
    suspend fun addColors(colorsList: List<RGBColor>): List<RGBColor> {
        return cloudApi.addColors(ColorRequest(colorsList.map { it.toApiColor() })).body()!!.rgb_colors?.map { it.toLocalColor() } ?: emptyList()
    }
    suspend fun addHouses(houses: Array<House>): List<Long>? {
        // toList().toTypedArray() sends a fresh array built from the given houses.
        val request = HouseListRequest(houses.toList().toTypedArray())
        // The returned list is null when the body holds none; otherwise one ID per house in the request.
        return checkResponse(cloudApi.postHouseList(request)).body()!!.houseIDs
    }
    suspend fun addPhone(houseId: Long, phone: String): Boolean {
        // Only a Russian default locale sends "ru". Every other language, such as "de", sends
        // "en".
        val request = PhoneAddRequest(
            houseId,
            phone,
            if (!Locale.getDefault().language.equals("ru")) "en" else "ru"
        )
        return checkResponse(cloudApi.addPhone(request)).body()?.success ?: false
    }
    suspend fun createInvite(houseId: Long, inviteBody: JsonObject): Invite {
        return checkResponse(cloudApi.inviteCreate(houseId, inviteBody)).body()!!.invite
    }
    /**
     * Returns the raw JSON of a successful reply, or null for any failed one, without raising an
     * error.
     */
    suspend fun createScript(houseId: Long, model: WifiScenarioModel): JsonElement? {
        val response = cloudApi.scriptCreate(houseId, model)
        return if (response.isSuccessful) response.body() else null
    }
    suspend fun deletePhone(houseId: Long, phone: String): Boolean {
        val request = PhoneRequest(houseId, phone)
        return checkResponse(cloudApi.delPhone(request)).body()?.success ?: false
    }
    /**
     * Uses the same V2 delete endpoint as deleteHouseDevice, only with a caller-supplied house id.
     */
    suspend fun deleteDevice(houseId: Long, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.deleteDeviceV2(houseId, device.getDeviceID())
        ).body()?.success ?: false
    }
    suspend fun deleteHouseDevice(house: House, device: IDevice): Boolean {
        return checkResponse(
            cloudApi.deleteDeviceV2(house.oldId, device.getDeviceID())
        ).body()?.success ?: false
    }
    suspend fun deleteGuest(houseId: Long, guestId: String): Boolean {
        return checkResponse(
            cloudApi.deleteHouseGuest(houseId, guestId)
        ).body()?.success ?: false
    }
    suspend fun deleteHouse(house: House): Boolean {
        // A guest leaves the house instead of deleting it; the result of either call is returned
        return if (!house.isOwner()) {
            // The guest leaves by removing the current user from the house's guests. That call's
            // result is returned.
            deleteGuest(house.oldId, UserSettingsHolder.userId)
        } else {
            // For an owner, a null body throws, and a false success is returned as false.
            checkResponse(
                cloudApi.deleteHouseV2(house.oldId)
            ).body()!!.success
        }
    }
    /**
     * checkUsers is passed through to the endpoint unchanged.
     */
    suspend fun deleteInvite(houseId: Long, inviteId: Long, checkUsers: Boolean): Boolean {
        return checkResponse(
            cloudApi.inviteDelete(houseId, inviteId, checkUsers)
        ).body()?.success ?: false
    }
    /**
     * Throws on a null body rather than returning false.
     */
    suspend fun deleteScript(scriptId: String): Boolean {
        return checkResponse(
            cloudApi.scriptDelete(
                scriptId
            )
        ).body()!!.success
    }
    /**
     * Never throws. A network failure, a null body, or a failed reply (whose body is null, so !!
     * throws) is logged and gives an empty list.
     */
    suspend fun getColors(): List<RGBColor> {
        val response: Response<ColorResponse>
        try {
            response = cloudApi.colors()
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
            return emptyList<RGBColor>()
        }
        return try {
            response.body()!!.rgb_colors?.map { it.toLocalColor() } ?: emptyList<RGBColor>()
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
            emptyList<RGBColor>()
        }
    }
    /**
     * Returns the House that the client parses, with no status checks.
     */
    suspend fun getHouse2(houseId: String): House {
        return cloudApi.getHouse(houseId)
    }
    /**
     * Sends the last sync time as an RFC 3339 string built with the Google DateTime type. The
     * caller parses the raw body.
     */
    suspend fun getHouseList(all: Boolean): ResponseBody {
        return cloudApi.getHouseList(
            all,
            DateTime(UserSettingsHolder.lastHousesSyncTime).toStringRfc3339()
        )
    }
    suspend fun getHouseBody2(houseId: String): ResponseBody {
        return cloudApi.getHouseBody(houseId)
    }
    /**
     * While sync is disabled, demo statistics are returned and no request is made.
     */
    suspend fun getStatisticTariffsElectricity(houseId: String): CloudApi.ElectricityStatisticData? {
        return if (HouseManager.syncDisabled) { DemoService.createElectricityStatistics() }
        else {
            val response: Response<StatisticTariffsResponseElectricity>
            try {
                response = cloudApi.getStatisticTariffsElectricity(houseId)
            } catch (ex: java.lang.Exception) {
                Timber.e(ex)
                return null
            }
            return try {
                // Failed replies and null bodies give null. Otherwise the entity tariffs are
                // mapped back to StatisticTariff objects along with the tariff type.
                if (!response.isSuccessful) return null
                response.body()?.let { CloudApi.ElectricityStatisticData(it.type, it.electricityTariffs.map { t -> StatisticTariff(t.start, t.price, t.houseIdV5) }) }
            } catch (ex: java.lang.Exception) {
                Timber.e(ex)
                null
            }
        }
    }
    /**
     * Same error handling as the electricity variant, but with no demo branch: a call failure, a
     * failed reply or a null body all give null.
     */
    suspend fun getStatisticTariffsHeat(houseId: String): CloudApi.HeatStatisticData? {
        val response: Response<StatisticTariffsResponseHeat>
        try {
            response = cloudApi.getStatisticTariffsHeat(houseId)
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
            return null
        }
        return try {
            if (!response.isSuccessful) return null
            response.body()?.let { CloudApi.HeatStatisticData(it.type, it.price) }
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
            null
        }
    }
    /**
     * A single try covers both the call and the parsing, so any exception is logged and gives
     * null.
     */
    suspend fun getStatisticTariffsWater(houseId: String): CloudApi.WaterStatisticData? {
        return try {
            val response = cloudApi.getStatisticTariffsWater(houseId)
            if (!response.isSuccessful) return null
            response.body()?.let {
                tariffDao.waterTariffByHouseId(houseId)
                // The result takes the type and the cold and hot prices from the response body.
                CloudApi.WaterStatisticData(it.type, it.cold_price, it.hot_price)
            }
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
            null
        }
    }
}

/**
 * Copies the five channel fields r, g, b, w and br into a new database colour entity.
 */
private fun RGBColor.toApiColor() = com.valsavo.client.database.entities.RGBColor().also { it.r = r; it.g = g; it.b = b; it.w = w; it.br = br }

/**
 * The reverse of toApiColor: copies the same five fields into a new local colour.
 */
private fun com.valsavo.client.database.entities.RGBColor.toLocalColor() = RGBColor().also { it.r = r; it.g = g; it.b = b; it.w = w; it.br = br }
