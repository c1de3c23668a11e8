/*
 * Keeps controller rows in the local Room table through ccDao, and passes new or changed
 * controllers on to HouseUploader. A built-in controller is detected once, on first use of the
 * object, from a system property holding its id. Its pin is read from a second property each time
 * it is requested. When no built-in controller exists, the id and pin getters return empty strings
 * and addInternalControllerToHouse does nothing. Each write sets the sync flag and a seconds-based
 * syncTime, stores the row, and only then uploads it with the house that HouseManager finds by id.
 */
package com.valsavo.client.repositories

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.Sync
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.ControllerEntity
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.TSUDao
import com.valsavo.client.utils.SystemPropertiesProxy
import io.reactivex.Flowable
import io.reactivex.Single

object ControllerRepository {

    private const val INTERNAL_CONTROLLER_ID_SYSTEM_KEY = "service.CC.ID"
    private const val INTERNAL_CONTROLLER_PIN_SYSTEM_KEY = "service.CC.PIN"
    private val ccDao: TSUDao = Database.roomDatabase.tsuDao
    private var internalController: InternalController? = null

    /**
     * Runs on first access to the object; internalController stays null when the id property is
     * empty, so every internal-controller accessor falls back to "" or false.
     */
    init {
        val value = SystemPropertiesProxy.get(ValsavoApplication.context, INTERNAL_CONTROLLER_ID_SYSTEM_KEY)
        if (value != "") {
            internalController = InternalController(value)
        }
    }

    private data class InternalController(val id: String) {
        // Always read from the system property; the stored value is never used
        var pin: String? = null
            get() = SystemPropertiesProxy.get(ValsavoApplication.context, INTERNAL_CONTROLLER_PIN_SYSTEM_KEY)
    }

    fun getInternalControllerId(): String = internalController?.id ?: ""
    fun getInternalControllerPin(): String = internalController?.pin ?: ""
    fun getInternalControllerIdAndPin(): Pair<String, String> = Pair(getInternalControllerId(), getInternalControllerPin())
    fun hasInternalController(): Boolean = internalController != null
    /**
     * Emits false without querying the database when there is no built-in controller; otherwise
     * emits true once ccDao counts at least one row for its id.
     */
    fun isInternalControllerAdded(): Single<Boolean> {
        val id = internalController?.id ?: return Single.just(false)
        return ccDao.count(id)
            .map { it > 0 }
    }

    fun addInternalControllerToHouse(houseId: Int, name: String) {
        // A null pin is passed as "", which addControllerToHouse treats as no pin.
        internalController?.let { controller ->
            addControllerToHouse(houseId, controller.id, name, controller.pin ?: "")
        }
    }

    fun getHouseWithControllerIds(): Flowable<List<Int>> {
       return ccDao.getHouseIdsWithControllers()
    }

    fun getControllersCount(): Int {
        return ccDao.count()
    }

    fun getAllControllers(houseId: Int): List<ControllerEntity> {
        return ccDao.getAllForHouse(houseId)
    }

    /**
     * insert defaults to true; pass false to update an existing row instead of adding one.
     */
    fun saveController(entity: ControllerEntity, insert: Boolean = true) {
        if (insert) {
            ccDao.insert(entity)
        } else {
            ccDao.update(entity)
        }
    }

    /**
     * Sets SYNC_MOD and a syncTime in seconds, for example 1234567 ms becomes 1234, updates the
     * row, and then sends it to HouseUploader with the house found by entity.houseId.
     */
    fun modifyController(entity: ControllerEntity) {
        entity.sync = Sync.SYNC_MOD
        entity.syncTime = System.currentTimeMillis() / 1000
        saveController(entity, false)

        HouseUploader.modifyDevice(false, true, HouseManager.getInstance().getHouseById(entity.houseId.toLong()), entity)
    }

    /**
     * Synchronized on the object, so concurrent adds insert and upload one at a time. An empty pin
     * leaves the entity's pin at its default. SYNC_ADD and syncTime are set before the insert so
     * the stored row and the uploaded one match.
     */
    @Synchronized
    fun addControllerToHouse(houseId: Int, ccId: String, name: String, pin: String) {
        val controllerEntity = ControllerEntity()
        controllerEntity.controllerId = ccId
        controllerEntity.name = name
        controllerEntity.houseId = houseId
        controllerEntity.sync = Sync.SYNC_ADD
        if (pin.isNotEmpty()) {
            controllerEntity.pin = pin
        }

        controllerEntity.syncTime = System.currentTimeMillis() / 1000
        ccDao.insert(controllerEntity)
        HouseUploader.uploadDevice(false, HouseManager.getInstance().getHouseById(houseId.toLong()), controllerEntity)
    }
}
