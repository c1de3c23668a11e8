/*
 * Routes device lookups and text-message subscriptions either to the demo device service or,
 * outside demo mode, to both the local Wi-Fi device manager and the cloud websocket client.
 * Listeners are registered with both sources, so events from either source reach the same
 * callback. The two callback flows subscribe a listener, emit the currently known state, and
 * unsubscribe when collection ends. Combined lookups put local devices before cloud ones.
 * Master-device searches keep only online devices and take a WifiHub before falling back to
 * matching rfVersion values.
 */
package com.valsavo.client.modules.devices.wifi.localModels.utils

import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiHub
import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.HouseManager.Companion.DEMO
import com.valsavo.client.repositories.user.DemoRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.koin.core.component.inject

object DeviceManager: IDeviceManager {

  /**
   * Resolved lazily through the getter below, so the manager is fetched from Di only on first use.
   */
  private val deviceManagerLazy = Di.inject<WifiDeviceManager>()

  private val wifiDeviceManager: WifiDeviceManager
    get() = deviceManagerLazy.value

  @JvmStatic
  fun subscribeTextMessage(
    listener: ITextMessageListener?
  ) {
    // In demo mode the listener goes only to the demo service, and only if that service exists.
    if(DEMO) {
      DemoRepository.demoDeviceService?.addListener(listener)
    }
    else {
      this.wifiDeviceManager.subscribeTextMessage(listener)
      WebSocketCloudClient.instance.subscribeTextMessage(listener)
    }
  }

  @JvmStatic
  fun unsubscribeTextMessage(
    listener: ITextMessageListener?
  ) {
    // A null listener is skipped in demo mode but is still passed to both sources otherwise.
    if(DEMO) {
      DemoRepository.demoDeviceService?.let { deviceService ->
        listener ?: return@let

        deviceService.remove(listener)
      }
    }
    else {
      this.wifiDeviceManager.unsubscribeTextMessage(listener)
      WebSocketCloudClient.instance.unsubscribeTextMessage(listener)
    }
  }

  fun deviceStateByNaturalIdFlow(
    naturalId: String
  ): Flow<Map<String, Any>> = callbackFlow {
    // Events for other ids are ignored. A failed trySend, such as on a closed channel, is dropped
    // without retry.
    val listener = ITextMessageListener { eventNaturalId, eventState ->
      eventNaturalId.takeIf { it == naturalId }?.let {
        eventState.takeIf {
          trySend(it).isFailure.not()
        }
      }
    }

    subscribeTextMessage(listener)

    // Без известного устройства отправляется пустое состояние
    trySend(getDeviceByNaturalId(naturalId = naturalId)?.currentState ?: emptyMap())

    // Suspends until the collector cancels, then removes the listener from whichever sources it
    // was added to.
    awaitClose { unsubscribeTextMessage(listener) }
  }

  fun flowDevicesState(
    vararg natural_ids: String
  ): Flow<Map<String, Any>> = callbackFlow {
    // Emitted maps carry no id, so a collector cannot tell which device in natural_ids a state
    // came from.
    val listener = ITextMessageListener { eventNaturalId, eventState ->
      eventNaturalId.takeIf { natural_ids.contains(it) }?.let { naturalId ->
        eventState.takeIf {
          trySend(it).isFailure.not()
        }
      }
    }

    subscribeTextMessage(listener)

    // Initial states are sent in argument order. Ids with no device or no state send nothing,
    // unlike deviceStateByNaturalIdFlow, which sends an empty map.
    natural_ids.forEach { naturalId ->
      getDeviceByNaturalId(naturalId)?.currentState?.takeIf {
        trySend(it).isFailure.not()
      }
    }

    awaitClose { unsubscribeTextMessage(listener) }
  }


  override fun getAllOnlineRf868MasterDevices(): MutableList<WifiDevice> {
    return if (DEMO) {
      mutableListOf()
    } else {
      (wifiDeviceManager.getDevices() + WebSocketCloudClient.instance.getDevices()).distinct()
        .filter { device ->
          device.isOnline
        }.filter {
          // rfVersion 6 or 7 counts as an RF868 master here. distinct above removes a device found
          // in both sources only when the two are equal.
          it.rfVersion == 7
                  || it.rfVersion == 6
        }.toMutableList()
    }
  }

  // Local devices, then cloud ones, online or not, as in getAllOnlineRf868MasterDevices.
  fun getAllDevices(): MutableList<WifiDevice> {
    return if (DEMO) {
      mutableListOf()
    } else {
      (wifiDeviceManager.getDevices() + WebSocketCloudClient.instance.getDevices()).distinct()
        .toMutableList()
    }
  }

  override fun getDeviceByNaturalId(naturalId: String?): WifiDevice? {
    if (naturalId == null) return null
    return if (DEMO) {
      DemoRepository.demoDeviceService?.getDevice(naturalId)
    } else {
      // A local device wins over a cloud device with the same id.
      getLocalWifiDevice(naturalId) ?: getRemoteWifiDevice(naturalId)
    }
  }

  override fun getDevices(natural_ids: List<String>): List<WifiDevice> {
    // Ids without a device are dropped, so the result can be shorter than the input and its
    // indices may not line up with it.
    return natural_ids.filterNotNull().mapNotNull { getDeviceByNaturalId(it) }
  }

  override fun getLocalWifiDevice(naturalId: String?): WifiDevice? {
    if (naturalId == null) return null
    return if (DEMO) {
      DemoRepository.demoDeviceService?.getDevice(naturalId)
    } else {
      wifiDeviceManager.getDeviceById(naturalId)
    }
  }

  override fun getRemoteWifiDevice(naturalId: String?): WifiDevice? {
    if (naturalId == null) return null
    return if (DEMO) {
      DemoRepository.demoDeviceService?.getDevice(naturalId)
    } else {
      WebSocketCloudClient.instance.getDevice(naturalId)
    }
  }

  override fun getRf868MasterDevice(): WifiDevice? {
    if (DEMO) return null

    val devices = wifiDeviceManager.getDevices() + WebSocketCloudClient.instance.getDevices()
    val onlineDevices = devices.filter { it.isOnline }

    // Any online WifiHub wins regardless of its rfVersion. For example, an online list of
    // [rfVersion 6 device, hub] returns the hub.
    return onlineDevices.firstOrNull { it is WifiHub } ?: onlineDevices.firstOrNull {
      it.rfVersion == 7 || it.rfVersion == 6
    }
  }

  override fun getRf868MasterDeviceFromId(naturalId: Int): WifiDevice? {
    val devices = wifiDeviceManager.getDevices() + WebSocketCloudClient.instance.getDevices()
    val onlineDevices = devices.filter { it.isOnline }

    // Returns the first online device that has any state key starting with the dev_id prefix whose
    // Number value converts to naturalId. toInt truncates, so 5.9 matches 5, and non-number values
    // never match.
    return onlineDevices.firstOrNull { wifiDevice ->
      val property = wifiDevice.currentState.filter { property -> property.key.startsWith("rf868:dev:tab:dev_id") }
      property.any { (_, value) ->
        val propertyIntValue = value as? Number
        propertyIntValue?.toInt() == naturalId
      }
    }
  }

  override fun getRfMasterDevice(): WifiDevice? {
    if (DEMO) return null

    val devices = wifiDeviceManager.getDevices() + WebSocketCloudClient.instance.getDevices()
    val onlineDevices = devices.filter { it.isOnline }

    // Each online device must have a non-null deviceType, or this throws. No-RF types are removed
    // before the hub preference applies.
    val filteredDevices = onlineDevices.filter { wifiDevice ->
        !DeviceType.isNoRfDeviceTypes(wifiDevice.deviceType!!)
    }

    return filteredDevices.firstOrNull { it is WifiHub } ?: filteredDevices.firstOrNull {
      // Unlike the RF868 lookups, this accepts rfVersion 10, 11 or 6, but not 7.
      it.rfVersion in listOf(10, 11, 6)
    }
  }

  override fun hasLocalConnection(naturalId: String): Boolean {
    // Only the local manager is consulted, in demo mode as well.
    return wifiDeviceManager.getDeviceById(naturalId) != null
  }

  // Есть ли хотя бы один онлайн RF868-мастер
  override fun hasOnlineRf868Master(): Boolean {
    // Always false in demo mode, because that list is then empty.
    return getAllOnlineRf868MasterDevices().any()
  }
}
