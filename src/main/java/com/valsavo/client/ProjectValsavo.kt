/*
 * Holds the in-memory model of one controller's project: its devices, cameras, rooms and access
 * tokens. It keeps that model in line with a project JSON file and the local device database.
 * parseJSON clears the model, reads the file and creates the virtual security device. It then
 * loads rooms, devices (through putDevice, which also writes the database) and cameras, and
 * deletes database rows for this controller that the file no longer lists. toJSONString goes the
 * other way, while validate compares the model with an externally reported device list.
 * controllerId must be set first, because putDevice stores nothing while it is empty.
 */
package com.valsavo.client

import com.valsavo.client.base.room.dao.RealDevicesDaoRepository
import com.valsavo.client.modules.cameras.nvt.video.BaseCamera
import com.valsavo.client.modules.cameras.nvt.video.CameraIP
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.control_center.ProjectHelper
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.devices.cc.ScenarioSecurity

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.inject

import valsavo.tag.homebuilder.Device
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

import timber.log.Timber

class ProjectValsavo {
    @JvmField
    var loaded: Boolean = false

    var recordLocally: Boolean = false

    @JvmField
    var extraInfo: String? = null

    /**
     * Keyed by the id passed to putDevice. It is a concurrent map because putDevice writes it from
     * the IO dispatcher while callers may read it.
     */
    private val devices: ConcurrentMap<String, RealDevice> = ConcurrentHashMap()
    /**
     * A plain list with no locking. getToken matches on id, while removeToken matches on tokenId.
     */
    private val tokens = mutableListOf<TokenInfo>()
    /**
     * Filled from the file's room list and from every loaded device and camera. Repeats collapse
     * according to Room's equality.
     */
    private val rooms = HashSet<Room>()
    private val cameras: ConcurrentMap<String, BaseCamera> =
        ConcurrentHashMap<String, BaseCamera>()
    /**
     * clearState sets this to empty and parseJSON overwrites it, so hasProjectName only sees this
     * default before the first parse.
     */
    var projectName: String = "Панель управления"
    /**
     * Used as the fallback when the JSON has no room key. initDefaultDevices replaces it with the
     * controller's room.
     */
    var projectRoom: String = "default_room_name"

    @JvmField
    var projectUid: String = ""

    /**
     * Scopes every database query here. While it is empty, putDevice stores nothing at all.
     */
    @JvmField
    var controllerId: String = ""

    private val houseManager: HouseManager by Di.inject()

    /**
     * Each reported camera id is moved out of the map into notInstalled, so whatever stays in the
     * map was never reported. Example: map {a,b} and reported [a,c] keep a, create c as a new
     * CameraIP, drop b as excess and return false. The map ends as {a,c}.
     */
    private fun syncCameras(camInfo: List<Device>): Boolean {
        var cameraSync = true
        val notInstalled = mutableListOf<BaseCamera?>()
        for (info in camInfo) {
            val rawId = info.id
            if (DeviceType.isIntercomOrCamera(DeviceType.findByKey(info.type))) {
                if (cameras.containsKey(rawId)) {
                    notInstalled.add(cameras[rawId])
                    cameras.remove(rawId)
                } else {
                    val cam = CameraIP(rawId, info.name, info.address)
                    notInstalled.add(cam)
                    Timber.w("Missing Camera! $info")
                    cameraSync = false
                }
            }
        }
        // Leftover cameras were not reported, so they are logged and discarded, and the result is
        // marked out of sync.
        if (!cameras.isEmpty()) {
            for (i in cameras.values) {
                Timber.w("Excess camera! %s", i.toString())
            }
            cameras.clear()
            cameraSync = false
        }
        // Refills the map with kept and newly created cameras. putCamera skips null entries and
        // null ids.
        for (camera in notInstalled) {
            this.putCamera(camera)
        }
        return cameraSync
    }

    /**
     * Builds the virtual security device from the active house's controller. If there is no
     * controller, the device keeps its defaults but is still added.
     */
    private suspend fun initDefaultDevices(root: JSONObject) {
        val activeHouse = houseManager.firstActiveHouse()
        val mainCC = activeHouse.getController()
        val vs = ScenarioSecurity()
        if (mainCC != null) {
            // The JSON room wins over the controller's stored room. A mismatch is pushed to the
            // repository before projectRoom is taken from the controller object.
            val roomName = root.optString(JSON_CONTROL_CENTER_ROOM, projectRoom)
            vs.setDeviceName(mainCC.name)
            vs.setRoom(Room(roomName))
            if (mainCC.room != roomName) {
                ControllerRepository.changeControllerRoom(activeHouse, roomName)
            }
            projectRoom = mainCC.room
        }
        // Goes straight into the map, skipping putDevice, so this device gets no database row
        // here.
        this.devices.put(vs.getDeviceID(), vs)
    }

    suspend fun parseJSON(
        jsonFilePath: String,
        keepExistingDevices: Boolean,
        controlCenterManager: ControlCenterManager,
    ) {
        // Snapshot taken before clearState, so old BinarySensor states can be carried over. With
        // keepExistingDevices true it is empty and nothing is carried.
        val excess: MutableMap<String, RealDevice>
        if (keepExistingDevices) {
            excess = HashMap<String, RealDevice>()
        } else {
            excess = HashMap<String, RealDevice>(devices)
        }
        // Empties cameras, devices, rooms and the name, but leaves tokens. A parse that fails
        // below therefore leaves the model empty.
        clearState()
        val file = File(jsonFilePath)
        val fullText = StringBuilder()
        try {
            BufferedReader(InputStreamReader(FileInputStream(file))).use { streamReader ->
                var text: String?
                while ((streamReader.readLine().also { text = it }) != null) {
                    fullText.append(text)
                }
            }
        } catch (e: IOException) {
            Timber.w("Open json file %s", e.localizedMessage)
        }
        val jsonProject: JSONObject
        try {
            jsonProject = JSONObject(fullText.toString())
        } catch (e: JSONException) {
            Timber.w("ProjectValsavo parseJSON, cant create json object %s", e.message)
            return
        }
        initDefaultDevices(jsonProject)
        // A missing name yields an empty string, which hasProjectName reports as false.
        projectName = jsonProject.optString(JSON_CONTROL_CENTER_NAME, "")
        projectRoom = jsonProject.optString(JSON_CONTROL_CENTER_ROOM, projectRoom)
        val roomsArray = jsonProject.optJSONArray("rooms")
        if (roomsArray != null) {
            val roomsSize = roomsArray.length()
            if (roomsSize > 0) {
                // Entries that are not JSON objects are skipped.
                for (i in 0..<roomsSize) {
                    val jsonRoom = roomsArray.optJSONObject(i)
                    if (jsonRoom != null) {
                        val room = Room.makeRoom(jsonRoom)
                        rooms.add(room)
                    }
                }
            }
        }
        val jsonDevices = jsonProject.optJSONArray(JSON_DEVICES)
        val deviceIds = ArrayList<String>()
        if (jsonDevices != null) {
            val devicesSize = jsonDevices.length()
            if (devicesSize > 0) {
                for (i in 0..<devicesSize) {
                    val json = jsonDevices.optJSONObject(i)

                    if (json != null) {
                        // Devices that fail to build are not added to deviceIds, so any database
                        // row with their id is deleted below.
                        val realDevice = RealDevice.createFromJSON(json)

                        if (realDevice != null) {
                            rooms.add(realDevice.room)
                            val deviceId2 = realDevice.deviceID
                            deviceIds.add(deviceId2)
                            val deviceId: String = realDevice.deviceID
                            val oldDevice = excess[deviceId]
                            // When an old BinarySensor is replaced by a new one with the same id,
                            // its isStatus value survives the reload. Every other device replaces
                            // its predecessor outright.
                            if (oldDevice is BinarySensor && realDevice.deviceType === DeviceType.BinarySensor) {
                                val sensor = ProjectHelper.copyDevice(realDevice) as BinarySensor?
                                sensor!!.isStatus = oldDevice.isStatus
                                putDevice(sensor.deviceID, sensor)
                            } else {
                                putDevice(
                                    realDevice.deviceID,
                                    realDevice
                                )
                            }
                        }
                    }
                }
            }
        }
        // Database rows for this controller whose id the file did not list are deleted, so the
        // database mirrors the file.
        val dbDevices = RealDevicesDaoRepository.getDeviceWithTypeByControllerId(controllerId)

        val list = ArrayList<RealDevice?>()

        for (dbDevice in dbDevices) {
            if (!deviceIds.contains(dbDevice.getDeviceID())) {
                list.add(dbDevice)
            }
        }

        RealDevicesDaoRepository.deleteDevices(list)

        val camerasArray = jsonProject.optJSONArray("cameras")
        if (camerasArray != null) {
            val camerasSize = camerasArray.length()
            if (camerasSize > 0) {
                var i = 0
                while (i < camerasSize) {
                    val camera = CameraIP(camerasArray.optJSONObject(i))
                    // When recording locally, cameras set to LOCAL are switched to NO with an
                    // empty location, and the change is saved through the control center.
                    if (recordLocally && camera.recordMode == BaseCamera.RecordMode.LOCAL) {
                        camera.location = ""
                        camera.recordMode = BaseCamera.RecordMode.NO
                        camera.saveSettings(controlCenterManager)
                    }
                    rooms.add(camera.room)
                    // Cameras go straight into the map, skipping putCamera's null checks, and are
                    // not written to the database.
                    cameras.put(camera.getDeviceID(), camera)
                    ++i
                }
            }
        }
    }

    /**
     * With factory true the map holds a copy, so later changes to the caller's object do not reach
     * it. Modules named wifi_device and devices with an empty deviceID stay in memory only.
     * Otherwise a matching database row is updated, or a new row is inserted.
     */
    suspend fun putDevice(id: String, device: RealDevice, factory: Boolean = true) {
        withContext(Dispatchers.IO) {
            val parentId = controllerId

            if (parentId.isEmpty()) return@withContext

            // В памяти хранится копия устройства либо само устройство.
            val placedDevice = if (factory) {
                ProjectHelper.copyDevice(device)
            } else {
                device
            }
            devices[id] = placedDevice

            if ("wifi_device" == device.moduleName) return@withContext
            val deviceId = device.deviceID
            if (deviceId.isNullOrEmpty()) {
                return@withContext
            }


            // Ищем устройство в базе данных
            var oldDevice = RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(deviceId, parentId)
            // Falls back to the map key when the row is not found under deviceID, for callers
            // whose key differs from deviceID.
            if (oldDevice == null) {
                oldDevice = RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(id, parentId)
            }

            if (oldDevice != null) {
                oldDevice.deviceName = device.deviceName
                oldDevice.deviceView = device.deviceView
                oldDevice.deviceType = device.deviceType
                oldDevice.room = device.room

                // Only name, view, type and room are taken from the new device; every other stored
                // field is kept.
                RealDevicesDaoRepository.updateWithClassTypeIntegrity(oldDevice)
            } else {
                // Если устройства не было, добавляем его копию
                val house = houseManager.getActiveHouse() ?: return@withContext

                val newDevice = ProjectHelper.copyDevice(device)
                newDevice.idInHouse = house.idV5
                newDevice.parentCCID = parentId
                // Plain concatenation, so controller "cc1" with device "42" gives "cc142".
                newDevice.parentCCPlusId = parentId + deviceId
                RealDevicesDaoRepository.insertWithClassTypeIntegrity(newDevice)
            }
        }
    }

    fun removeCamera(deviceID: String) {
        cameras.remove(deviceID)
    }

    /**
     * Removes the device from both the map and the database, scoped to controllerId.
     */
    suspend fun removeDevice(deviceID: String) {
        devices.remove(deviceID)
        val device = RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(deviceID, controllerId)
        if(device != null) {
            RealDevicesDaoRepository.deleteDevices(listOf(device))
        }
    }

    fun addTokens(response: ListTokenResponse) {
        this.tokens.addAll(response.tokens)
    }

    /**
     * Devices are read from the database rows for controllerId, not from the map, while cameras
     * and rooms come from memory.
     */
    suspend fun toJSONString(): String? {
        val mainObject = JSONObject()
        val devicesObject = JSONArray()
        val camerasObject = JSONArray()
        val roomsObject = JSONArray()
        try {
            mainObject.put(JSON_CONTROL_CENTER_NAME, projectName)
            mainObject.put(JSON_CONTROL_CENTER_ROOM, projectRoom)
            var list = RealDevicesDaoRepository.getDeviceWithTypeByControllerId(controllerId)

            for (device in list) {
                val object1 = device.toJSON()
                if(object1 != null) {
                    devicesObject.put(object1)
                }
            }
            mainObject.put(JSON_DEVICES, devicesObject)
            for (camera in cameras.values) {
                val json = camera.toJSON()
                if (json != null) camerasObject.put(json)
            }
            mainObject.put("cameras", camerasObject)

            for (room in rooms) {
                val json = room.toJSON()
                if (json != null) roomsObject.put(json)
            }
            mainObject.put("rooms", roomsObject)
        } catch (e: JSONException) {
            Timber.w("%s toJSONString()", ProjectValsavo::class.java.simpleName)
        }
        var res: String? = null
        try {
            // Indents by two spaces. The result is null only if serialising throws.
            res = mainObject.toString(2)
        } catch (ignored: Exception) {
        }
        return res
    }

    /**
     * Ids with no matching in-memory device are ignored, and the result is false in every case.
     */
    fun applyParentIds(homesResp: List<Device>?): Boolean {
        if (homesResp != null) {
            for (home in homesResp) {
                val dev = devices[home.id]
                if (dev != null) {
                    dev.setParent_id(home.parentId)
                }
            }
        }
        return false
    }

    /**
     * Types that are neither camera-like nor real-device kinds are ignored. Both syncs run before
     * the results are combined, so cameras are reconciled even if devices already differ.
     */
    suspend fun validate(camInfo: List<Device>): Boolean {
        val realDevices: MutableList<Device> = ArrayList<Device>()
        val cameras: MutableList<Device> = ArrayList<Device>()
        for (info in camInfo) {
            val deviceType = DeviceType.findByKey(info.type)
            if (DeviceType.isIntercomOrCamera(deviceType)) {
                cameras.add(info)
            } else if (DeviceType.isRealDeviceKind(deviceType)) {
                realDevices.add(info)
            }
        }
        val cameraSync = this.syncCameras(cameras)
        val projectSync = ProjectHelper.syncDevices(devices, realDevices)
        return cameraSync && projectSync
    }

    fun putCamera(camera: BaseCamera?) {
        if (camera == null) return
        val deviceID = camera.getDeviceID() ?: return
        cameras.put(deviceID, camera)
    }

    fun addToken(info: TokenInfo) {
        this.tokens.add(info)
    }

    /**
     * Clearing controllerId stops putDevice from storing anything until a new id is set.
     */
    fun reset() {
        this.loaded = false
        this.controllerId = ""
        clearState()
        clearTokens()
    }

    fun clearTokens() {
        this.tokens.clear()
    }

    /**
     * Removes every token with that tokenId, not just the first.
     */
    fun removeToken(id: String) {
        val iter = tokens.iterator()
        while (iter.hasNext()) {
            if (iter.next().tokenId == id) {
                iter.remove()
            }
        }
    }

    /**
     * Siblings share the same non-blank parent_id, other than "default_parent", and exclude the
     * device itself by id. It works on a snapshot of the map's values.
     */
    fun findSiblings(realDevice: RealDevice): ArrayList<RealDevice> {
        val target = realDevice.deviceID
        val targetParentId = realDevice.parent_id
        val allDevices: ArrayList<RealDevice> = ArrayList<RealDevice>(this.devices.values)
        val result = ArrayList<RealDevice>()
        if (targetParentId != null && targetParentId.trim { it <= ' ' }.isNotEmpty() &&
            targetParentId != "default_parent"
        ) {
            for (dev in allDevices) {
                if (target != dev.deviceID && dev.parent_id == targetParentId) {
                    result.add(dev)
                }
            }
        }
        return result
    }

    fun getCamera(id: String): BaseCamera? {
        return cameras.get(id)
    }

    /**
     * Returns the map's live values view, which keeps reflecting later changes.
     */
    fun getCameraList(): MutableCollection<BaseCamera> {
        synchronized(this) {
            return cameras.values
        }
    }

    fun getCameraMap(): ConcurrentMap<String, BaseCamera> {
        return cameras
    }

    fun getDevices(): Map<String, RealDevice> {
        return this.devices
    }

    /**
     * Reads from the database, except the virtual security key, which is served from memory
     * through getVirtualSecurity.
     */
    suspend fun getDeviceFromID(id: String?): RealDevice? = withContext(Dispatchers.IO) {

        if (id == null) return@withContext null

        if (id == DeviceType.VirtualSecurity.toString()) {
            return@withContext this@ProjectValsavo.getVirtualSecurity()
        } else {
            return@withContext RealDevicesDaoRepository.getDeviceWithTypeByIdAndCCid(id, controllerId)
        }
    }

    /**
     * Looks only at the in-memory map, unlike getDeviceFromID.
     */
    fun getDevice(id: String?): RealDevice? {
        return if (id == null) null else this.devices[id]
    }

    fun getToken(id: String): TokenInfo? {
        for (token in this.tokens) {
            if (token.id == id) return token
        }
        return null
    }

    fun getTokenList(): MutableList<TokenInfo> {
        return tokens
    }

    fun getRooms(): Set<Room> {
        return rooms
    }

    /**
     * If nothing suitable is stored under the VirtualSecurity key, it returns a fresh instance
     * that is not added to the map.
     */
    fun getVirtualSecurity(): ScenarioSecurity {
        var ret = this.devices.get(DeviceType.VirtualSecurity.toString())
        if (ret is ScenarioSecurity) return ret
        else {
            ret = ScenarioSecurity()
            return ret
        }
    }

    fun hasProjectName(): Boolean {
        return projectName != ""
    }

    private fun clearState() {
        cameras.clear()
        devices.clear()
        rooms.clear()
        projectName = ""
    }


    companion object {
        /**
         * Shared by parseJSON and toJSONString so that written output can be read back. The
         * "rooms" and "cameras" keys are spelled inline in both.
         */
        private const val JSON_DEVICES = "devices"
        private const val JSON_CONTROL_CENTER_NAME = "name"
        private const val JSON_CONTROL_CENTER_ROOM = "room"
    }
}
