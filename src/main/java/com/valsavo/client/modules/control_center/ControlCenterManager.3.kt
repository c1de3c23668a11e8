package com.valsavo.client.modules.control_center

import android.os.Handler
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.libnetjv.Libnetjv
import java.util.ArrayList
import java.util.Timer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.apache.thrift.TBase
import valsavo.proto.imc.client_payload
import valsavo.tag.homebuilder.COMMAND
import valsavo.tag.homebuilder.DeviceInfo
import timber.log.Timber

class ControlCenterManager : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {
    private lateinit var connector: Connector
    private lateinit var handler : Handler
    private lateinit var deviceListUpdateListeners : List<DeviceListInteractor.IDeviceListUpdatesListener>
    private lateinit var propertyUpdateListeners: List<PropertyUpdateSubscription>
    private lateinit var scenarioUpdateListeners: List<ScenarioUpdateSubscription>
    private var changeApSettingsListener : ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null
    private var switchToAppModeListener : ControllerLinkBack.OnSwitchToAppModeListener? = null
    private var listTokenListener : ControllerLinkBack.OnListTokenListener? = null
    private var wifiStatusListener : ControllerLinkBack.OnGetWifiStatusListener? = null
    private lateinit var projectValsavo: ProjectValsavo
    private lateinit var snapshotManager: SnapshotManager
    private var busy : Boolean = false

    internal val deleteCallbacks = ArrayList<DeviceDeleteCallback>()

    private var controllerAddress : String? = null
    private var timer: Timer? = null

    /**
     * Отправляет DELETE_DEVICE на ИЦ и ждёт ответа не дольше 10 секунд.
     * При таймауте или ошибке возвращает false
     */
    private suspend fun callbackDeviceDeleteRequest(localId: String) : Boolean {
        // runCatching turns the TimeoutCancellationException from withTimeout, and any other
        // exception, into false.
        return runCatching {
            withTimeout(10000L) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    // Создаем callback один раз
                    val callback = object : DeviceDeleteCallback {
                        override fun onDeviceDeleteSuccessOrTimeout(deviceLocalId: String?) {
                            // Only the reply for this localId resumes the coroutine, and the
                            // isActive check keeps a late or repeated reply from resuming it a
                            // second time.
                            if (deviceLocalId == localId && continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    }
                    addDeleteCallback(callback)

                    val deviceInfo = DeviceInfo()
                    deviceInfo.setDevice_id(localId)
                    Timber.tag("[CC API]").d("send DELETE_DEVICE for deletion: $localId")
                    sendCommand(COMMAND.DELETE_DEVICE.value, deviceInfo)
                    // On timeout withTimeout cancels this coroutine, and this hook takes the
                    // callback out of deleteCallbacks. A successful reply does not remove it here.
                    continuation.invokeOnCancellation {
                        deleteCallbacks.remove(callback)
                    }
                }
            }
        }.getOrElse {
            false // Таймауты и прочие исключения - возвращаем false
        }
    }

    private fun notifyDeviceListUpdated() {
        // Locks the list object itself, so every update() call finishes before another
        // notification can start.
        synchronized(deviceListUpdateListeners){
            deviceListUpdateListeners.forEach { it.update() }
        }
    }

    private fun deleteDevice(localId: String){
        val uiDeviceInfo = DeviceInfo().apply {
            setDevice_id(localId)
        }
        sendCommand(COMMAND.DELETE_DEVICE.value, uiDeviceInfo)
    }

    private fun clearConnector(){
        connector.clean()
    }

    private fun sendCommand(tag: Int, obj : TBase<*, *>?){
        val command = COMMAND.findByValue(tag)
        // A tag that COMMAND does not know is still sent. It just isn't logged by name.
        command?.let {
            Timber.i("Команда на цу %s", it.name)
        }
        val p = client_payload()
        p.setTag(tag)
        // With a null obj the payload carries only the tag, as sendCommandTag and requestCcServer
        // rely on.
        obj?.let {
            p.setPayload(ThriftSerialize.serialize(obj))
        }
        // Only sendPayload runs on the handler's thread. The payload is built and serialized on
        // the caller's thread.
        handler.post { sendPayload(p) }
    }

    private fun sendCommandTag(tag: Int){
        sendCommand(tag, null)
    }

    private fun requestCcServer(){
        val p = client_payload()
        p.setTag(COMMAND.GET_CC_SERVER.value)
        handler.post { sendPayload(p) }
    }

    companion object {
        private lateinit var controlCenterManagerLazy: kotlin.Lazy<ControlCenterManager>
        private lateinit var houseManagerLazy : kotlin.Lazy<HouseManager>

        /**
         * controlCenterManagerLazy must be assigned before this is called, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        internal fun getInstance(): ControlCenterManager {
            return controlCenterManagerLazy.value
        }

        internal fun getHouseManager(): HouseManager {
            return houseManagerLazy.value
        }

        var activeHouse: House? = null
    }
}
