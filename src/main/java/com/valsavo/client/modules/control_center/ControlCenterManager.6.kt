package com.valsavo.client.modules.control_center

import android.os.Handler
import android.os.HandlerThread
import com.valsavo.client.base.devices.base.devices.helper.isBaseMultiRelay
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.nvt.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.clientsManager.ClientsManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.flow.first
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.COMMAND
import valsavo.tag.functional.ChangeApSetting
import valsavo.tag.functional.ChangePin
import valsavo.tag.functional.ConnectToWifiNetwork
import valsavo.tag.functional.WifiEncryptionType
import valsavo.tag.homebuilder.AddCamera
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddToken
import valsavo.tag.homebuilder.AddWifiDevice
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.WifiDevice
import timber.log.Timber

class ControlCenterManager() : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {

    private var listWifiNetworkListener : ControllerLinkBack.OnListWifiNetworkListener? = null
    private var changeApSettingsListener : ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null

    private val handlerThread = HandlerThread("ControlCenterCommunication")
    private val propertyUpdateListeners: MutableList<PropertyUpdateListener>
    private val scenarioUpdateListeners: MutableList<ScenarioUpdateListener>
    private val deviceListUpdateListeners: MutableList<DeviceListInteractor.IDeviceListUpdatesListener>
    private val videoFilesListeners: MutableList<VideoFilesListener>
    private val projectValsavo: ProjectValsavo
    internal val deleteCallbacks: ArrayList<WeakReference<DeviceDeleteCallback>>

    private val handler: Handler
    private val clientsManager: ClientsManager
    private val timeZoneManager: TimeZoneManager
    private val controllerConnectionManager: ControllerConnectionManager
    private val snapshotManager: SnapshotManager
    private val updateManager: UpdateManager

    private val camerasManager: ValsavoCamerasManager

    private val scenariosManager: ScenariosManager


    // Builds "ClassName=[field=value, ...]" from the non-static fields of the object and its superclasses.
    private fun describeProperty(obj: Any): String {
        val parts = LinkedList<String>()
        var cls: Class<*>? = obj.javaClass
        while (cls != null) {
            cls.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) }
                .forEach {
                    // Needed so private fields can be read; without it get() throws
                    // IllegalAccessException.
                    it.isAccessible = true
                    val name = it.name
                    // A null field value appears as "null" in the output.
                    val value = it.get(obj)?.toString()?.trim()
                    parts.add("$name=$value")
                }
            // The walk ends after Object, whose superclass is null.
            cls = cls.superclass
        }
        return obj.javaClass.simpleName + "=[" + parts.joinToString(", ") + "]"
    }



    fun addCamera(camera: Camera?) {
        // A null camera sends nothing.
        if (camera == null) {
            return
        }
        val cm = AddCamera()
        cm.camera = camera
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_CAMERA.value, cm)
    }
    fun addPropertyUpdateListener(listener: PropertyUpdateListener) {
        // Listener lists are guarded by locking the list itself; readers must lock the same list
        // while iterating.
        synchronized(propertyUpdateListeners) {
            propertyUpdateListeners.add(listener)
        }
    }

    override fun addRfDeviceByType(device: AddRfDeviceByType?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE.value, device)
    }

    fun addScenarioUpdateListener(listener: ScenarioUpdateListener) {
        synchronized(scenarioUpdateListeners) {
            scenarioUpdateListeners.add(listener)
        }
    }

    fun addToken(addToken: AddToken?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_TOKEN.value, addToken)
    }
    fun addUpdateDeviceListListener(updateDeviceListListener: DeviceListInteractor.IDeviceListUpdatesListener) {
        synchronized(deviceListUpdateListeners) {
            deviceListUpdateListeners.add(updateDeviceListListener)
        }
    }

    fun addVideoListener(listener: VideoFilesListener) {
        synchronized(videoFilesListeners) {
            videoFilesListeners.add(listener)
        }
    }


    override suspend fun addWiFiDevice(wifiEntity: WifiDeviceEntity) {
        val type = wifiEntity.type ?: return
        // 868 devices other than WifiOutlet32, and sticks, are not added as Wi-Fi devices
        if (wifiEntity.is868Device() && DeviceType.deviceTypeFromString(type) != DeviceType.WifiOutlet32) {
            return
        }
        if (type.isStick()) {
            return
        }
        val wifiDevice = WifiDevice()
            .setWifi_device_id(wifiEntity.naturalId)
            .setWifi_device_key(String.format(Locale.US, "%08X", wifiEntity.key))
            .setDevice_name(if (!wifiEntity.isRoller()) wifiEntity.name else wifiEntity.getName_roller())
            .setDevice_model(wifiEntity.type)
            .setDevice_type(if (type.isRgbLamp()) DeviceType.RGBLamp.toString() else if (wifiEntity.isRoller()) DeviceType.Roller.toString() else if (type.isBaseMultiRelay()) DeviceType.MultiRelay.toString() else DeviceType.BinarySwitch.toString())

        val data = AddWifiDevice(wifiDevice)
        val payload = client_payload()
        payload.setTag(valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE.value)
        // Serialization happens on the caller's coroutine; only the send is posted to the handler
        // thread.
        payload.setPayload(ThriftSerialize.serialize(data))
        handler.post {
            sendPayload(payload)
        }
    }

    fun cancelOperation() {
        Timber.i("cancelOperation")
        sendCommandTag(valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION.value)
    }

    fun changeApSettings(name: String, pass: String,
                         encType: WifiEncryptionType?, hide: String) {
        val entity = ChangeApSetting()
        // An empty name leaves network_name unset.
        if (name.isNotEmpty()) {
            entity.network_name = name
        }
        // An empty password leaves network_password unset.
        if (pass.isNotEmpty()) {
            entity.network_password = pass
        }
        entity.encryption = encType
        if (hide.isNotEmpty()) {
            // Only the exact value "hide" sets hidden to true; any other non-empty value sets it
            // to false, and an empty one leaves it unset.
            entity.hidden = hide == "hide"
        }
        sendCommand(COMMAND.CHANGE_AP_SETTING.value,entity)
    }

    fun changePin(old: String, pin: String) {
        val entity = ChangePin(old, pin)
        sendCommand(COMMAND.CHANGE_PIN.value, entity)
    }

    fun clearAll() {
        projectValsavo.clearAll()
        timeZoneManager.clean()
        controllerConnectionManager.clean()
        updateManager.clean()
        scenariosManager.clear()
    }

    fun connectToWifiNetwork(wifi: ConnectToWifiNetwork?) {
        sendCommand(COMMAND.CONNECT_TO_WIFI_NETWORK.value, wifi)
    }

    // Available when the controller is reachable, its device list is ready and the project id is known.
    override suspend fun controllerAvailable(): Boolean {
        // Elvis binds tighter than ==, so a null availability is treated as NONE.
        if (getInstance().controllerConnectionManager.availability ?: ControllerAvailability.NONE == ControllerAvailability.NONE) {
            return false
        }
        // Suspends until deviceListIsReady emits true.
        val deviceListReady = getInstance().controllerConnectionManager.deviceListIsReady.first { it }
        if (!deviceListReady) {
            return false
        }
        return getInstance().projectValsavo.longId.isNotEmpty()
    }

    companion object {

        private val houseManagerLazy = lazy { HouseManager() }
        internal fun getHouseManager() = houseManagerLazy.value


        /**
         * Kotlin's default lazy is synchronized, so concurrent callers of getInstance() get the
         * same instance.
         */
        private val instanceLazy = lazy { ControlCenterManager() }

        internal fun getInstance(): ControlCenterManager {
            return instanceLazy.value
        }

        var activeHouse: House? = null
    }

    internal interface DeviceDeleteCallback {
        abstract fun deviceDeleted(deviceLocalId : String)
    }
    internal fun removeDeviceDeleteCallback(callback: DeviceDeleteCallback) {
        synchronized(deleteCallbacks) {
            // Removal must hold the same lock as every other access to deleteCallbacks, since the
            // list is iterated and changed in place.
            val iterator = deleteCallbacks.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // Matches by identity on the referent; a reference that has already been cleared
                // returns null and is never matched here.
                if (element.get() === callback) {
                    iterator.remove()
                    // Only the first match is removed, so a callback registered twice stays in the
                    // list once.
                    break
                }
            }
        }
    }
}
