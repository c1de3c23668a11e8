/*
 * Keeps intercom relay devices and intercom sections in the local database in step with the remote
 * IOT API. Each setting change first sends a partial settings object to the server through a
 * private helper that logs and swallows failures, then writes the value locally for the active
 * house, so the local write still runs when the server call fails. Read methods load device rows
 * through IotDeviceDao and keep only those whose toIot() conversion is an IOTIntercomEntity.
 * unlockRelay calls the API on the IO dispatcher and reports through callbacks and optional toasts
 * on Main, while updateCache replaces all cached intercoms and sections inside one database
 * transaction.
 */
package com.valsavo.client.repositories.devices.iot.intercom

import android.content.Context
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.changeIntercomSettings as apiChangeIntercomSettings
import com.valsavo.android.iot.api.personal.changeIntercomUserSettings as apiChangeIntercomUserSettings
import com.valsavo.android.iot.api.personal.unlockRelay as apiUnlockRelay
import com.valsavo.android.iot.api.personal.entity.IntercomSettings
import com.valsavo.android.iot.api.personal.entity.UserIntercom
import com.valsavo.android.iot.api.personal.entity.UserRelay
import com.valsavo.android.iot.api.personal.entity.UserSettings
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.entities_utils.createFavoriteSection
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.IntercomSectionDao
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.IntercomSection
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.strings.R
import com.valsavo.client.utils.showToastWithMessage
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object IntercomRelaysRepository : KoinComponent {

    /**
     * Does nothing when intercomId is null. Any exception from the API is logged as a warning and
     * not rethrown, so callers go on to their local write.
     */
    private suspend fun changeIntercomSettings(
        intercomId: Int?,
        userIntercom: UserIntercom,
    ) {
        runCatching {
            intercomId?.also {
                IOTApi.apiChangeIntercomSettings(it, userIntercom)
            }
        }.onFailure {
            Timber.w(it)
        }
    }

    /**
     * naturalId is parsed with toInt(), so a non-numeric id throws inside runCatching and is only
     * logged, just like an API failure. A null id skips the call.
     */
    private suspend fun changeIntercomUserSettings(naturalId: String?, userRelay: UserRelay) {
        runCatching {
            naturalId?.also {
                IOTApi.apiChangeIntercomUserSettings(it.toInt(), userRelay)
            }
        }.onFailure {
            Timber.w(it)
        }
    }

    /**
     * Returns false when no stored device converts to an IOTIntercomEntity. Otherwise it returns
     * true as soon as one intercom reports face detection.
     */
    suspend fun faceIdAvailable(): Boolean {
        return getIotDeviceDao()
            .getAllIotIntercom()
            .mapNotNull { it.toIot() as? IOTIntercomEntity }
            .any { it.isFaceDetection }
    }

    /**
     * UserSettings slots, as used in this file: name, favorite, hidden, room position, favorite
     * position. Only the slot being changed is set and the rest stay null. The local rename passes
     * "0" as the mode, while updateFavorite passes the caller's deviceMode.
     */
    suspend fun updateName(naturalId: String, newName: String) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        changeIntercomUserSettings(naturalId, UserRelay(UserSettings(newName, null, null, null, null)))
        getDeviceDao()
            .updateName(naturalId, activeHouseIdV5, newName, "0")
    }

    suspend fun updateVisibility(naturalId: String, isHidden: Boolean) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        changeIntercomUserSettings(naturalId, UserRelay(UserSettings(null, null, isHidden, null, null)))
        getDeviceDao()
            .updateHidden(naturalId, activeHouseIdV5, isHidden, "0")
    }

    /**
     * The favorite flag goes in the second UserSettings slot. The caller's deviceMode is forwarded
     * to the DAO unchanged.
     */
    suspend fun updateFavorite(naturalId: String, deviceMode: String, isFavorite: Boolean) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        changeIntercomUserSettings(naturalId, UserRelay(UserSettings(null, isFavorite, null, null, null)))
        getDeviceDao()
            .updateFavorite(naturalId, activeHouseIdV5, isFavorite, deviceMode)
    }

    suspend fun updateFavoritePosition(naturalId: String, position: Int) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        // Favorite position goes in the fifth slot. The local row changes only if the device
        // exists for the active house; otherwise only the server call happens.
        changeIntercomUserSettings(naturalId, UserRelay(UserSettings(null, null, null, null, position)))
        getIotDeviceDao()
            .getIOTDevice(naturalId, activeHouseIdV5)
            ?.run {
                favoritePosition = position
                updateInDb()
            }
    }

    /**
     * The server call needs entity.intercomId rather than naturalId, so the device must be found
     * locally first. If it is missing, neither the server nor the database changes.
     */
    suspend fun updateNotificationEnable(naturalId: String, isNotificationEnable: Boolean) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        (getIotDeviceDao()
            .getIOTDevice(naturalId, activeHouseIdV5)?.toIot() as? IOTIntercomEntity)?.let { entity ->
                changeIntercomSettings(
                    entity.intercomId,
                    UserIntercom(IntercomSettings(isNotificationEnable))
                )
                entity.notify = isNotificationEnable
                entity.updateInDb()
            }
    }

    suspend fun updatePositionInRoom(naturalId: String, position: Int) {
        val activeHouseIdV5 = getHouseManager().requireActiveHouse().houseIdV5
        // Room position goes in the fourth slot and is stored locally as globalPosition.
        changeIntercomUserSettings(naturalId, UserRelay(UserSettings(null, null, null, position, null)))
        getIotDeviceDao()
            .getIOTDevice(naturalId, activeHouseIdV5)
            ?.run {
                globalPosition = position
                updateInDb()
            }
    }

    private fun getHouseManager(): HouseManager {
        return houseManager
    }

    private fun getDeviceDao(): DeviceDao {
        return deviceDao
    }

    internal fun getIntercomSectionDao(): IntercomSectionDao {
        return intercomSectionDao
    }

    private fun getIotDeviceDao(): IotDeviceDao {
        return iotDeviceDao
    }

    /**
     * The JvmName keeps the property getter from clashing on the JVM with the explicit
     * getHouseManager() function above.
     */
    @get:JvmName("getHouseManagerValue")
    private val houseManager: HouseManager by inject()

    @get:JvmName("getDeviceDaoValue")
    private val deviceDao: DeviceDao by inject()

    @get:JvmName("getIotDeviceDaoValue")
    private val iotDeviceDao: IotDeviceDao by inject()

    private val intercomSectionDao: IntercomSectionDao by inject()

    suspend fun getAllSections(): List<IntercomSection> {
        return getIntercomSectionDao().getAll()
    }

    /**
     * Not a suspend function: the DAO lookup runs on the caller's thread.
     */
    fun getSection(sectionId: String): IntercomSection? {
        return getIntercomSectionDao().getById(sectionId)
    }

    /**
     * Looks the section up by name. It writes a copy only when the stored flag differs, and an
     * unknown name does nothing.
     */
    suspend fun changeSectionExpanded(sectionName: String, isExpanded: Boolean) {
        withContext(Dispatchers.dispatcherIO) {
            getIntercomSectionDao().getByName(sectionName)?.run {
                if (this.isExpanded != isExpanded) {
                    getIntercomSectionDao().update(
                        this.copy(isExpanded = isExpanded)
                    )
                }
            }
        }
    }

    suspend fun getHouseRelays(houseIdV5: String): List<IOTIntercomEntity> =
        getIotDeviceDao().getActualIOTDevicesByHouseId(houseIdV5)
            .mapNotNull { it.toIot() as? IOTIntercomEntity }

    /**
     * Unlike getHouseRelays, this returns the raw Device rows that pass the filter, not the
     * converted entities.
     */
    fun getHouseRelaysList(houseIdV5: String): List<Device> =
        getIotDeviceDao().getActualIOTDevicesByHouseIdList(houseIdV5)
            .filter { it.toIot() is IOTIntercomEntity }

    /**
     * distinctUntilChanged drops an emission when the converted list equals the previous one, for
     * example after a database write that touches only non-intercom devices.
     */
    fun getHouseRelaysFlow(houseIdV5: String): Flow<List<IOTIntercomEntity>> =
        getIotDeviceDao().getActualIOTDevicesByHouseIdFlow(houseIdV5)
            .map { list ->
                list.mapNotNull { it.toIot() as? IOTIntercomEntity }
            }
            .distinctUntilChanged()

    fun hasIntercom(houseIdV5: String): Boolean =
        getIotDeviceDao().hasIntercom(houseIdV5)

    /**
     * mapNotNull skips null rows and non-intercom conversions, so the flow stays silent while the
     * device is absent instead of emitting null.
     */
    fun getIntercomByNaturalId(
        naturalId: String,
        houseIdV5: String
    ): Flow<IOTIntercomEntity> =
        getIotDeviceDao().getIOTDeviceFlow(naturalId, houseIdV5)
            .mapNotNull { it?.toIot() as? IOTIntercomEntity }

    /**
     * Without a house id this returns every matching row for the natural id, converted and
     * filtered to intercoms.
     */
    suspend fun getIntercomByNaturalId(naturalId: String): List<IOTIntercomEntity> =
        getIotDeviceDao().getIOTDevice(naturalId)
            .mapNotNull { it.toIot() as? IOTIntercomEntity }

    suspend fun unlockRelay(
        context: Context?,
        naturalId: String,
        showToast: Boolean = true,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit,
        onErrorSubscription: () -> Unit,
    ) {
        try {
            withContext(Dispatchers.dispatcherIO) {
                // naturalId.toInt() can throw here too. That exception ends up in the catch block
                // below like any API error.
                IOTApi.apiUnlockRelay(naturalId.toInt()).also {
                    // The error body is read before the success check, so a body containing
                    // "Payment required" becomes IntercomPaymentRequiredException instead of a
                    // generic HttpException.
                    it.errorBody()?.string()?.also { s ->
                        if (s.contains("Payment required")) throw IntercomRepository.IntercomPaymentRequiredException()
                    }
                    if (!it.isSuccessful) throw retrofit2.HttpException(it)
                }
            }
            // The success toast is shown only when showToast is true and a context was given, and
            // it must run on Main.
            if (showToast && context != null) {
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    context.showToastWithMessage(context.getString(R.string.door_opened))
                }
            }
            // An exception from onSuccess or from the success toast is also caught below and
            // reported through onError.
            onSuccess()
        } catch (e: Exception) {
            // A payment-required error calls onErrorSubscription, and anything it throws is
            // swallowed; no toast is shown. With showToast false or no context, other errors stay
            // silent. Otherwise a readable message is toasted. In every branch onError runs last.
            if (!showToast || context == null || e is IntercomRepository.IntercomPaymentRequiredException) {
                if (e is IntercomRepository.IntercomPaymentRequiredException) {
                    kotlin.runCatching {
                        onErrorSubscription()
                    }
                }
            } else {
                val humanException = IntercomRepository.getHumanException(e)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    context.showToastWithMessage(humanException)
                }
            }
            onError(e)
        }
    }

    fun updateCache(
        updated: List<Pair<IntercomSection, List<IOTIntercomEntity>>>
    ) {
        // The database is injected locally on each call rather than held as a field.
        val appDatabase: AppDatabase by inject()
        // The deletes and reinserts commit together, so the tables are never left half rewritten.
        appDatabase.runInTransaction {
            rewriteCache(updated)
        }
    }

    private fun rewriteCache(
        updated: List<Pair<IntercomSection, List<IOTIntercomEntity>>>
    ) {
        // The favorite section is read before deleteAll wipes the section table, so it can be
        // restored. A new one is created when none exists.
        val favoriteSection =
            getIntercomSectionDao().getById("favorite_section")
                ?: createFavoriteSection()
        getIotDeviceDao().deleteAllIntercom()
        getIntercomSectionDao().deleteAll()
        // With an empty list the tables stay empty, and the favorite section is not reinserted
        // either.
        updated.takeIf { it.isNotEmpty() }?.also {
            it.forEach { (section, intercomList) ->
                getIntercomSectionDao().insert(favoriteSection)
                getIntercomSectionDao().insert(section)
                // Entities whose getDevice() returns null are left out of the insert.
                getDeviceDao().insertTransaction(intercomList.mapNotNull { it.getDevice() })
            }
        }
    }
}
