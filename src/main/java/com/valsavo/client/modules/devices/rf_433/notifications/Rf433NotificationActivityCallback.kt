/*
 * Turns RF 433 warning events into device notifications while a MainActivity is visible. The
 * callback adds itself as an RFService listener when MainActivity starts and removes itself when
 * it stops. It keeps that activity's lifecycleScope so that each onWarning can launch a coroutine.
 * showNotification runs on the IO dispatcher: it finds the house and the device, picks a
 * notification from the state code and the device type, and passes it to
 * DeviceNotificationManager. Other listener events are ignored.
 */
package com.valsavo.client.modules.devices.rf_433.notifications

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.devices.helper.isFloodSensor
import com.valsavo.client.base.devices.base.devices.helper.isGasSensor
import com.valsavo.client.base.devices.base.devices.helper.isPirSensor
import com.valsavo.client.base.devices.base.devices.helper.isSmokeSensor
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.modules.devices.events.DeviceNotificationManager
import com.valsavo.client.modules.devices.events.DeviceNotificationManager.DeviceNotification
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class Rf433NotificationActivityCallback : EmptyActivityLifecycleCallback(), RFService.IRFListener {
    /**
     * While this is null, warnings are dropped, because onWarning launches only through a non-null
     * scope.
     */
    private var coroutineScope: CoroutineScope? = null

    private val notificationManager : DeviceNotificationManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Returns without showing anything if no house, no device or no matching notification is
     * found.
     */
    private suspend fun showNotification(id: Int, type: Int) = withContext(dispatcherIO) {
        // Uses the house stored for this device only when there is no active house. Example: no
        // active house, so the device's id string gives its house id, which is then loaded.
        val house = houseManager.getActiveHouse()
            ?: houseManager.getHouseById(RfEntityRepository.getHouseIdOfDevice(id.toString()))
            ?: return@withContext

        // Looks up the device by its natural id only within the house resolved above.
        val device = RfEntityRepository.getDeviceByNaturalId(
            id.toString(),
            house.id,
            "0"
        ) ?: return@withContext
        val deviceName = device.name

        // Tamper and LowBattery are matched first, so they notify for any device type, whatever
        // the alarm state.
        val notification = when (type) {
            Rf433DevState.Tamper.state -> {
                DeviceNotification.Tamper(deviceName, house.name, house.id)
            }
            Rf433DevState.LowBattery.state -> {
                DeviceNotification.LowBattery(deviceName, house.name, house.id)
            }
            else -> {
                // The first matching device check wins, so a device that passes the BinarySensor
                // check never reaches the PIR or later checks.
                when {
                    DeviceType.isTypeOf(device.deviceType, DeviceType.BinarySensor) -> {
                        when (type) {
                            // Close events never produce a notification, and the null makes the
                            // method return early.
                            Rf433DevState.SensorClose.state -> {
                                null
                            }
                            else -> {
                                // Open and motion notify only when the house is alarmed. Smoke,
                                // gas and glass-break notify whatever the alarm state.
                                if (house.isAlarmed())
                                    DeviceNotification.Open(deviceName, house.name, house.id)
                                else null
                            }
                        }
                    }
                    device.type.isPirSensor() -> {
                        if (house.isAlarmed())
                            DeviceNotification.Motion(deviceName, house.name, house.id)
                        else null
                    }
                    device.type.isSmokeSensor() -> {
                        DeviceNotification.Smoke(deviceName, house.name, house.id)
                    }
                    device.type.isFloodSensor() -> {
                        // A flood sensor notifies only for the FloodPlus state, and any other code
                        // from it is dropped.
                        if (type == Rf433DevState.FloodPlus.state)
                            DeviceNotification.Leakage(deviceName, house.name, house.id)
                        else null
                    }
                    device.type.isGasSensor() -> {
                        DeviceNotification.Gas(deviceName, house.name, house.id)
                    }
                    DeviceType.isTypeOf(device.deviceType, Types.TYPE_RF_SENSOR_GLASS) -> {
                        DeviceNotification.GlassBroken(deviceName, house.name, house.id)
                    }
                    else -> null
                }
            }
        } ?: return@withContext

        notificationManager.showNotification(notification)
    }

    /**
     * Other activities are ignored. The scope follows the MainActivity created or started last and
     * is cleared when that one is destroyed; another one's stop and destroy are ignored.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MainActivity) return
        coroutineScope = activity.lifecycleScope
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is MainActivity || activity.lifecycleScope !== coroutineScope) return
        coroutineScope = null
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is MainActivity) return
        coroutineScope = activity.lifecycleScope
        // Registers on each start, so warnings arrive only between a MainActivity start and its
        // matching stop.
        RFService.addListener(this)
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is MainActivity || activity.lifecycleScope !== coroutineScope) return
        // The scope is kept after stop, but with the listener removed no warnings arrive until the
        // next start.
        RFService.removeListener(this)
    }

    /**
     * No-op, because only warnings lead to notifications.
     */
    override fun onAdd(rfDevice: RfDevice) {}

    override fun onStartSearch() {}

    override fun onFound(rfDevice: RfDevice) {}

    override fun onWarning(rfDevice: RfDevice) {
        // The device's valueType is passed as the state code. The coroutine lives in the
        // activity's lifecycleScope, so it is cancelled when that activity is destroyed.
        coroutineScope?.launch { showNotification(rfDevice.naturalId, rfDevice.valueType) }
    }
}
