/*
 * Keeps controller devices for houses: it reads and writes them through CCDeviceDao and DeviceDao,
 * and turns stored devices into ControllerEntity objects. On first use it looks for a built-in
 * controller in system properties. Each modify path sets sync to 2 and a timestamp in seconds,
 * updates the local row, and then hands the entity to HouseUploader. Read methods either take the
 * first value of a DAO flow or return a flow that skips repeated values. Attaching a controller
 * launches a coroutine on the application scope that calls the package-level function with the
 * same name.
 */
package com.valsavo.client.repositories.devices.controller

import android.content.Context
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.toController
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.utils.SystemPropertiesProxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object ControllerRepository : KoinComponent {
    private const val INTERNAL_CONTROLLER_ID_SYSTEM_KEY = "service.CC.ID"
    private const val INTERNAL_CONTROLLER_PIN_SYSTEM_KEY = "service.CC.PIN"

    /**
     * Set only in init, and only when the id property is non-empty. When it is null, the
     * internal-controller getters return an empty string, false or an empty flow.
     */
    internal var internalController: InternalController? = null

    internal val houseManager by inject<HouseManager>()
    private val deviceDao by inject<DeviceDao>()
    internal val ccDeviceDao by inject<CCDeviceDao>()
    internal val controlCenterManager by inject<IControlCenterManager>()

    /**
     * Runs on first access to the object. The Context comes from a throwaway KoinComponent, so
     * Koin must already be started.
     */
    init {
        // Проверка на внутренний ЦУ
        val id = SystemPropertiesProxy.get(
            object : KoinComponent {
                val value: Context by inject()
            }.value,
            INTERNAL_CONTROLLER_ID_SYSTEM_KEY
        )
        if (!id.isNullOrEmpty()) {
            internalController = InternalController(id)
        }
    }

    internal data class InternalController(val id: String) {
        /**
         * Read from the system property on every access, not cached. It can be null, and
         * addControllerToHouse turns null into an empty string.
         */
        val pin: String?
            get() = SystemPropertiesProxy.get(
                object : KoinComponent {
                    val value: Context by inject()
                }.value,
                INTERNAL_CONTROLLER_PIN_SYSTEM_KEY
            )
    }

    /* --- Модификация --- */

    suspend fun insert(entity: ControllerEntity) {
        entity.updateInDb()
    }

    /**
     * The flag chooses between insert and update. If getDevice returns null, nothing is written.
     */
    suspend fun saveController(entity: ControllerEntity, insert: Boolean = true) {
        if (insert) {
            entity.getDevice()?.let { ccDeviceDao.insert(it) }
        } else {
            entity.getDevice()?.let { ccDeviceDao.update(it) }
        }
    }

    /**
     * The time is integer seconds, so 5999 ms becomes 5. The row is updated locally before
     * HouseUploader gets the entity.
     */
    suspend fun modifyController(entity: ControllerEntity) {
        entity.sync = 2
        entity.syncTime = System.currentTimeMillis() / 1000
        saveController(entity, false)
        HouseUploader.modifyDevice(entity)
    }

    suspend fun changeControllerRoom(activeHouse: House, newRoomName: String) {
        // Does nothing when the house has no controller. modifyController sets the sync fields
        // again anyway.
        activeHouse.getController()?.apply {
            setRoomName(newRoomName)

            sync = 2
            syncTime = System.currentTimeMillis() / 1000

            modifyController(this)
        }
    }

    suspend fun renameController(home: House, newName: String) {
        home.getController()?.apply {
            name = newName

            sync = 2
            syncTime = System.currentTimeMillis() / 1000

            modifyController(this)
        }
    }

    suspend fun updateFavorite(naturalId: String, houseId: Int, favorite: Boolean) {
        // Writes straight through DeviceDao, passing the string "0" and the current time in
        // seconds. Unlike the modify methods, nothing goes to HouseUploader.
        deviceDao.updateFavorite(naturalId, houseId, favorite, "0", System.currentTimeMillis() / 1000)
    }

    suspend fun updateHidden(naturalId: String, houseId: Int, hidden: Boolean) {
        deviceDao.updateHidden(naturalId, houseId, hidden, "0", System.currentTimeMillis() / 1000)
    }

    suspend fun updateFavoritePosition(naturalId: String, houseId: Int, position: Int) {
        // Does nothing if no controller matches both naturalId and houseId.
        getController(naturalId, houseId)?.apply {
            globalPosition = position
            modifyController(this)
        }
    }

    suspend fun updatePositionInRoom(naturalId: String, houseId: Int, position: Int, room: String?) {
        getController(naturalId, houseId)?.apply {
            globalPosition = position

            // A null room keeps the controller's current room and changes only the position.
            if (room != null) {
                setRoomName(room)
            }

            modifyController(this)
        }
    }

    /* --- Получение значений --- */

    suspend fun getAllHousesWithControllerByNaturalId(ccNaturalId: String): List<String> {
        // Takes only the first value of the flow and drops null cloud ids.
        return ccDeviceDao.getAllHousesCloudIdWithCurrentController(ccNaturalId).first().filterNotNull()
    }

    // Поиск ЦУ для дома
    suspend fun getFirstHouseController(houseId: Int): ControllerEntity? {
        // Query or conversion errors are logged and give null. A device that does not convert to
        // ControllerEntity also gives null.
        return try {
            ccDeviceDao.actualControllerForHouse(houseId)?.toController() as? ControllerEntity
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    /**
     * Same query as allControllers, but errors are logged and give an empty list instead of being
     * thrown.
     */
    suspend fun getControllers(): List<ControllerEntity> {
        return try {
            ccDeviceDao.actualControllers()
                .mapNotNull { devices -> devices.mapNotNull { it.toController() as? ControllerEntity } }
                .first()
        } catch (ex: Exception) {
            Timber.e(ex)
            emptyList()
        }
    }

    suspend fun getControllersCount() = ccDeviceDao.actualControllersCount()

    // Все ЦУ, которые прикреплены на любой дом
    suspend fun allControllers(): List<ControllerEntity> {
        // No error handling here, so DAO or conversion exceptions reach the caller.
        return ccDeviceDao.actualControllers()
            .mapNotNull { devices -> devices.mapNotNull { it.toController() as? ControllerEntity } }
            .first()
    }

    // Все ЦУ, которые прикреплены на данный дом
    suspend fun getAllControllers(houseId: Int): List<ControllerEntity> {
        return ccDeviceDao.actualControllers(houseId)
            .mapNotNull { devices -> devices.mapNotNull { it.toController() as? ControllerEntity } }
            .first()
    }

    suspend fun cleanControllerId(houseId: Int): String? {
        // Runs on the IO dispatcher. The inner call uses the String overload, so a naturalId of
        // "CC_42" gives "42".
        return withContext(Dispatchers.dispatcherIO) {
            getFirstHouseController(houseId)?.naturalId?.let { cleanControllerId(it) }
        }
    }

    suspend fun getController(naturalId: String, houseId: Int): ControllerEntity? {
        return ccDeviceDao.actualControllerForHouse(naturalId, houseId)?.toController() as? ControllerEntity
    }

    suspend fun controllerAttachedToHouses(controllerId: String) =
        withContext(Dispatchers.dispatcherIO) {
            ccDeviceDao.housesCountControllersSingle(controllerId) > 0
        }

    // Убирает префикс "CC_" из идентификатора ЦУ
    fun cleanControllerId(id: String): String {
        // The match is case-sensitive: "CC_ABC" becomes "ABC", while "cc_ABC" and "ABC" come back
        // unchanged.
        if (id.startsWith("CC_")) {
            return id.substring(3)
        }
        return id
    }

    /* --- Внутренний контроллер --- */

    fun getInternalControllerId(): String {
        return internalController?.id ?: ""
    }

    fun getInternalControllerPin(): String {
        return internalController?.pin ?: ""
    }

    fun getInternalControllerIdAndPin(): Pair<String, String> {
        return getInternalControllerId() to getInternalControllerPin()
    }

    /**
     * Queries on the caller's dispatcher, unlike isCurrentControllerAttachedToHouses, which
     * switches to IO.
     */
    suspend fun isInternalControllerAdded(): Boolean {
        val controller = internalController ?: return false

        return ccDeviceDao.housesCountControllersSingle(controller.id) > 0
    }

    suspend fun isCurrentControllerAttachedToHouses() =
        withContext(Dispatchers.dispatcherIO) {
            // With no internal controller, this queries with an empty id.
            ccDeviceDao.housesCountControllersSingle(getInternalControllerId()) > 0
        }

    fun addInternalControllerToHouse(houseId: Int, name: String, result: (Boolean) -> Unit = {}) {
        Timber.d("[Internal CC] addInternalControllerToHouse $houseId $name")

        // Returns without calling result when there is no internal controller.
        val controller = internalController ?: return

        addControllerToHouse(
            houseId,
            controller.id,
            name,
            controller.pin,
            result = {
                Timber.d("[Internal CC] addInternalControllerToHouse result $it")
                result(it)
            }
        )
        // Launched right away as a separate job, not after addControllerToHouse finishes, so the
        // two may interleave.
        addCloudDevicesToController(houseId)
    }

    fun hasInternalController(): Boolean = internalController != null

    fun getHouseWithControllerIds(): Flow<List<Int>> {
        return ccDeviceDao.getHouseIdsWithControllers()
    }

    fun getAllHouseWithCurrentController(): Flow<List<Int>> {
        // Without an internal controller, this emits a single empty list.
        val controller = internalController ?: return flowOf(ArrayList())

        // distinctUntilChanged stops re-emission when the DAO sends the same house id list again.
        return ccDeviceDao.getAllHouseWithCurrentController(controller.id)
            .distinctUntilChanged()
    }

    fun actualControllers(houseId: Int): Flow<List<ControllerEntity>> {
        // Drops devices that do not convert to ControllerEntity, and skips a list equal to the
        // previous one.
        return ccDeviceDao.actualControllers(houseId)
            .mapNotNull { devices -> devices.mapNotNull { it.toController() as? ControllerEntity } }
            .distinctUntilChanged()
    }

    @Synchronized
    fun addControllerToHouse(
        houseId: Int,
        ccId: String,
        name: String,
        pin: String?,
        room: String = "default_room_name",
        result: (Boolean) -> Unit = {}
    ): Job = Dispatchers.applicationScope.launch {
        // The full package name picks the top-level function, not this member, which would call
        // itself. A null pin is passed as an empty string.
        com.valsavo.client.repositories.devices.controller.addControllerToHouse(houseId, ccId, name, pin ?: "", room, result)
    }

    @Synchronized
    fun addCloudDevicesToController(houseId: Int): Job = Dispatchers.applicationScope.launch {
        // Qualified the same way, so it calls the package-level function and does not recurse into
        // this member.
        com.valsavo.client.repositories.devices.controller.addCloudDevicesToController(houseId)
    }
}
