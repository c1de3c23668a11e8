/*
 * Keeps the app's controller records in the local Room database through one DAO and exposes them
 * as one-shot suspend queries, Flows and an RxJava Flowable. It also describes the device's own
 * internal controller, whose id and pin are read from system properties. Edits to a record change
 * it locally first and then pass it to HouseUploader together with the House looked up through
 * HouseManager. New records are marked sync 1 and edited records sync 2, each with a syncTime in
 * epoch seconds. The pass that adds cloud devices to a controller is handed to the live repository
 * of the same name.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import com.valsavo.client.utils.SystemPropertiesProxy
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import valsavo.tag.homebuilder.AddRfDeviceByType
import timber.log.Timber

/**
 * Repository for controllers
 */
object ControllerRepository {

    /**
     * Resolved lazily by the Koin delegate. It is used only to look up the House passed to
     * HouseUploader.
     */
    private val houseManager: HouseManager by Di.inject()

    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Taken once, when the object is first initialised. Every query and write below goes through
     * this DAO.
     */
    private val tsuDao = Database.roomDatabase.getTsuDao()

    private const val INTERNAL_CONTROLLER_ID_SYSTEM_KEY = "service.CC.ID"
    private const val INTERNAL_CONTROLLER_PIN_SYSTEM_KEY = "service.CC.PIN"


    /**
     * Assigned only in init and never changed afterwards. It stays null when the id property is
     * missing or empty.
     */
    private var internalController: InternalController? = null

    init {
        // Runs once, on first access to the object, so ValsavoApplication.appContext must already
        // be set by then.
        SystemPropertiesProxy.get(ValsavoApplication.appContext, INTERNAL_CONTROLLER_ID_SYSTEM_KEY)?.let {
            if (it.isNotEmpty()) {
                internalController = InternalController(it)
            }
        }
    }


    val internalControllerId: String
        get() {
            // An empty string stands for "no internal controller". Callers compare against it
            // rather than against null.
            return internalController?.id ?: ""
        }

    val internalControllerPin: String
        get() {
            // The pin is read from the system property again on every access, and an absent value
            // becomes an empty string.
            return internalController?.pin ?: ""
        }

    val internalControllerIdAndPin: Pair<String, String>
        get() {
            return Pair(internalControllerId, internalControllerPin)
        }


    val houseIdsWithControllers: Flowable<List<Int>>
        get() {
            return tsuDao.getHouseIdsWithControllers()
        }


    /**
     * Ids of houses the internal controller is attached to
     */
    fun getHousesWithCurrentController(): Flow<List<Int>> {
        // Without an internal controller, the returned Flow emits one empty list, so collectors
        // still get a value.
        val controller = internalController ?: return flowOf(ArrayList())
        return tsuDao.getAllHouseWithCurrentController(controller.id)
    }


    suspend fun getFirstHouseController(houseId: Int): ControllerEntity? =
            tsuDao.getFirstHouseController(houseId)


    suspend fun countControllers(): Int = tsuDao.count()


    /**
     * List of all controllers in database
     */
    suspend fun getControllers(): List<ControllerEntity> {
        return try {
            // first() suspends until the DAO flow emits once. Any failure is logged and turned
            // into an empty list, unlike getAllControllers, which lets it propagate.
            tsuDao.allControllers().first()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }


    /**
     * Get list of all controllers in house
     */
    suspend fun getControllersForHouse(houseId: Int): List<ControllerEntity> {
        return tsuDao.getAllForHouse(houseId)
    }


    suspend fun getController(controllerId: String, houseId: Int): ControllerEntity? {
        return tsuDao.getController(houseId, controllerId)
    }


    /**
     * Get id of attached controller without prefix CC_
     */
    suspend fun getCleanControllerId(houseId: Int) = withContext(Dispatchers.IO) {
        tsuDao.getForHouse(houseId)?.id?.let {
            // Yields null when the house has no controller. For example, "CC_42" becomes "42", and
            // "42" stays as it is.
            return@withContext if (it.startsWith("CC_")) it.substring(3) else it
        }
    }


    /**
     * Same stripping as getCleanControllerId but on a given id, with no database access.
     */
    fun stripCcPrefix(id: String): String = if (id.startsWith("CC_")) id.substring(3) else id


    /**
     * [true] if controller with [controllerId] attached to at least one house
     */
    suspend fun isControllerAttachedToHouses(controllerId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val count = tsuDao.housesCount(controllerId)
            count > 0
        }
    }


    /**
     * [true] if current controller attached to any house
     */
    suspend fun isCurrentControllerAttachedToHouses(): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns false when there is no internal controller, without querying the DAO.
            internalController?.let {
                val count = tsuDao.housesCount(it.id)
                count > 0
            } ?: false
        }
    }


    suspend fun getAllControllers(): List<ControllerEntity> = tsuDao.allControllers().first()


    /**
     * Insert one record to database
     */
    suspend fun insertController(controller: ControllerEntity) = tsuDao.insert(controller)


    /**
     * Insert or update one record to database
     */
    suspend fun upsertController(controller: ControllerEntity, insertNew: Boolean) {
        // The caller decides between insert and update; this method does not check whether the row
        // exists.
        if (insertNew) {
            tsuDao.insert(controller)
        } else {
            tsuDao.update(controller)
        }
    }

    /**
     * Update one record to database
     * and send information about controller to server
     */
    suspend fun modifyController(controller: ControllerEntity) {
        // sync state of a modified record
        controller.sync = 2
        // Epoch seconds, matching every other syncTime written in this object.
        controller.syncTime = System.currentTimeMillis() / 1000
        upsertController(controller, false)
        // The local update happens before the upload, so the database already holds the edit when
        // HouseUploader receives it.
        HouseUploader.modifyDevice(true, houseManager.getHouseById(controller.houseId), controller)
    }


    /**
     * Change name of one controller in database
     */
    suspend fun renameController(house: House, newName: String) {
        house.getController()?.let {
            it.name = newName
            // modifyController sets sync and syncTime again right after this, so these two lines
            // are overwritten at once.
            it.sync = 2
            it.syncTime = System.currentTimeMillis() / 1000
            modifyController(it)
        }
    }


    /**
     * Change room for one controller in database
     */
    suspend fun changeControllerRoom(house: House, room: String) {
        house.getController()?.let {
            it.room = room
            it.sync = 2
            it.syncTime = System.currentTimeMillis() / 1000
            modifyController(it)
        }
    }


    fun observeControllers(houseId: Int): Flow<List<ControllerEntity>> {
        return tsuDao.actualControllers(houseId)
    }


    suspend fun setControllerHidden(controllerId: String, houseId: Int, hidden: Boolean) {
        // Changes only the local row and the timestamp. Nothing is sent to HouseUploader here.
        tsuDao.updateHidden(controllerId, houseId, hidden, System.currentTimeMillis() / 1000)
    }


    /**
     * Add new controller to House and upload it to server
     */
    @Synchronized
    fun addControllerToHouse(houseId: Int, ccId: String, name: String, pin: String?, room: String = "default_room_name"): Job {
        // @Synchronized guards only the launch call. The coroutine bodies run later in appScope,
        // so two calls can still interleave. The returned Job lets callers wait for the insert and
        // upload.
        return appScope().launch {
            Timber.d("[Internal CC] addControllerToHouse houseId $houseId ccId $ccId name $name")
            val controller = ControllerEntity()
            controller.controllerId = ccId
            controller.name = name
            controller.houseId = houseId
            controller.room = room
            // sync state of a new record
            controller.sync = 1
            // A null or blank pin leaves the entity's default pin in place.
            pin?.let {
                if (it.isNotBlank()) {
                    controller.pin = pin
                }
            }
            controller.syncTime = System.currentTimeMillis() / 1000
            insertController(controller)
            // The upload runs after the insert, inside the same coroutine, so it is skipped if the
            // insert throws.
            HouseUploader.uploadDevice(houseManager.getHouseById(houseId), controller)
        }
    }


    /**
     * Add internal controller to House
     */
    fun addInternalControllerToHouse(houseId: Int, name: String) {
        Timber.d("[Internal CC] addInternalControllerToHouse $houseId $name")
        // Does nothing when the device has no internal controller.
        internalController?.let {
            // internalControllerPin is empty when the property is absent, and addControllerToHouse
            // then skips setting a pin.
            addControllerToHouse(houseId, it.id, name, internalControllerPin)
            // The Job from addControllerToHouse is not awaited, so this method does not order the
            // insert before this pass.
            addCloudDevicesToController(houseId)
        }
    }


    /**
     * The controller's device list now comes from the live project model, so the pass runs in the
     * live repository (adds the cloud RF and Wi-Fi devices the controller does not have yet).
     */
    @Synchronized
    fun addCloudDevicesToController(houseId: Int): Job =
        com.valsavo.client.repositories.devices.controller.ControllerRepository.addCloudDevicesToController(houseId)


    /**
     * Only the id is stored. The pin getter reads the system property again each time it is read.
     */
    private data class InternalController(val id: String) {
        val pin: String?
            get() = SystemPropertiesProxy.get(ValsavoApplication.appContext, INTERNAL_CONTROLLER_PIN_SYSTEM_KEY)
    }


}
