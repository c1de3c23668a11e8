/*
 * Takes property lists that arrive for an address, queues them in an unbounded channel, and
 * handles them one at a time in the application scope. Each request is matched to a device of the
 * active house, or to the house controller for the virtual security address, or else to a scenario
 * with that address. Device updates depend on the device kind: controller entities and classic
 * control centers get the raw list, RF devices get typed Update objects, and Wi-Fi devices get a
 * key-to-value state map. After handling, the control center manager is told which device or
 * scenario changed.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseWifiDevice
import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.helper.getDeviceClass
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.lastActivity
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

object PropertyManager {

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val scenariosManager: ScenariosManager by Di.inject()
    private val statisticsManager: StatisticsManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Unlimited capacity means trySend only fails once the channel is closed. The single collector
     * started in init takes requests in send order.
     */
    private val requestChannel = Channel<PropertyRequest>(capacity = Channel.UNLIMITED)

    class PropertyRequest(
        val address: String,
        val property: PropertyControllerList
    )

    /**
     * Runs on first access to the object, so the collector exists before the first
     * propertyReceived call sends anything. onEach suspends until handleRequest returns, so one
     * request is fully handled before the next one starts.
     */
    init {
        requestChannel.receiveAsFlow()
            .onEach(PropertyManager::handleRequest)
            .launchIn(applicationScope)
    }

    /**
     * Returns at once without waiting for the request to be handled, so callers on any thread
     * never block here.
     */
    fun propertyReceived(address: String, property: PropertyControllerList) {
        requestChannel.trySend(PropertyRequest(address, property))
    }

    private suspend fun handleDevice(
        address: String,
        device: IBaseDevice,
        controllerList: PropertyControllerList
    ) = withContext(dispatcherIO) {
        // Control center devices skip all of the per-kind handling below. Only a ControllerEntity
        // is updated and saved, and any other control center type returns with no change.
        val isControlCenter = DeviceType.isTypeOf(getDeviceType(device), DeviceType.ControlCenter)
        if (isControlCenter) {
            (device as? ControllerEntity)?.apply {
                updateProperties(controllerList.list.toMutableList())
                updateInDb()
            }
            return@withContext
        }

        // Scans every property for a non-negative float with id 4. Each such property on a Z-Wave
        // device sends a fresh set of energy statistic requests.
        val cntProperty = controllerList.list.size
        var i = 0
        while (i < cntProperty) {
            controllerList.list[i].apply {
                // расчет потребленой энергии
                if (id == 4 && this is PropertyControllerFloat && value >= 0) {
                    if (controlCenterManager.statManager.requestPowerStatCounter >= 0) {
                        if (device.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type) {
                            // Builds the end of the current local day. For any time today it
                            // becomes 23:59:59.000, and the division gives whole Unix seconds as
                            // an Int.
                            val end = Calendar.getInstance(Locale.getDefault())
                            end[Calendar.HOUR_OF_DAY] = 23
                            end[Calendar.MINUTE] = 59
                            end[Calendar.SECOND] = 59
                            end[Calendar.MILLISECOND] = 0
                            val endTime = (end.timeInMillis / 1000).toInt()
                            // The three requests share the same end time and start at the day,
                            // week and month begin values. The last argument is 0, 1 or 2 for
                            // these three periods.
                            statisticsManager.getEnergoStatisticForPeriod(
                                address,
                                statisticsManager.beginDay,
                                endTime,
                                0
                            )
                            statisticsManager.getEnergoStatisticForPeriod(
                                address,
                                statisticsManager.beginWeek,
                                endTime,
                                1
                            )
                            statisticsManager.getEnergoStatisticForPeriod(
                                address,
                                statisticsManager.beginMonth,
                                endTime,
                                2
                            )
                        }
                    }
                }
            }
            i++
        }

        // ClassicCc
        if (device is IBaseCC) {
            device.updateProperties(controllerList.list.toList())
        }
        // Rf
        else if (device is RfDeviceEntity) {
            val updateList: MutableList<Update> = ArrayList()
            controllerList.list.forEach {
                val update: Update? = when (it) {
                    is PropertyControllerInt -> {
                        when (it.id) {
                            // The second argument is a low-battery flag. A value of 20 gives true
                            // and 21 gives false.
                            3 -> Update.PrimaryBattery(it.value, it.value <= 20)
                            5 -> Update.Light(it.value)
                            21 -> Update.Signal(it.value)
                            25 -> {
                                // Sets the last activity on the device directly and adds no
                                // Update.
                                device.lastActivity = it.value
                                null
                            }

                            else -> null
                        }
                    }

                    is PropertyControllerBoolean -> {
                        when (it.id) {
                            // Attention is only reported for the sensor property kinds listed. On
                            // any other device a boolean with id 1 is dropped. A null isValue
                            // counts as false.
                            1 -> when (device) {
                                is ILeakageProperty<*> -> Update.Attention(it.isValue == true)
                                is IGasProperty<*> -> Update.Attention(it.isValue == true)
                                is IGlassProperty<*> -> Update.Attention(it.isValue == true)
                                is IMotionProperty<*> -> Update.Attention(it.isValue == true)
                                is IOpenProperty<*> -> Update.Attention(it.isValue == true)
                                is ISmokeProperty<*> -> Update.Attention(it.isValue == true)
                                else -> null
                            }

                            22 -> Update.Tamper(it.isValue == true)
                            // Each button gets its own Update with only that button set.
                            30 -> Update.Buttons(btn1 = it.isValue == true)
                            31 -> Update.Buttons(btn2 = it.isValue == true)
                            else -> null
                        }
                    }

                    is PropertyControllerFloat -> {
                        when (it.id) {
                            1 -> Update.Temperature(it.value)
                            2 -> Update.Humidity(it.value)
                            else -> null
                        }
                    }

                    else -> null
                }

                if (update != null) updateList.add(update)
            }
            // Called even when the list is empty, for example when no property id matched.
            device.updateProperties(updateList)
        }
        // Wifi
        else if (device is IBaseWifiDevice) {
            // associate keeps the last value for a repeated key. Every unrecognized property maps
            // to the same "unknown" key, so only the last one stays. Boolean id 1 on a relay
            // device and id 26 both write relay:on[0], so whichever comes later in the list wins.
            val currentState = controllerList.list.associate { property ->
                when (property) {
                    is PropertyControllerFloat -> {
                        when (property.id.toInt()) {
                            4 -> "pwr:Pact" to property.value
                            else -> "unknown" to "unknown"
                        }
                    }

                    is PropertyControllerBoolean -> {
                        when (property.id.toInt()) {
                            // Light bands and lamps report their switch state under a lamp key.
                            // Every other Wi-Fi type uses the first relay key.
                            1 -> when (getDeviceType(device)) {
                                in listOf(DeviceType.WifiLightBand, DeviceType.WifiLamp) -> "lamp:on[0]" to property.isValue
                                else -> "relay:on[0]" to property.isValue
                            }

                            26 -> "relay:on[0]" to property.isValue
                            27 -> "relay:on[1]" to property.isValue
                            28 -> "relay:on[2]" to property.isValue
                            29 -> "relay:on[3]" to property.isValue
                            else -> "unknown" to "unknown"
                        }
                    }

                    else -> {
                        "unknown" to "unknown"
                    }
                }
            }
            device.updateCurrentState(currentState)
        }

        // Wi-Fi class devices are not written to the database here. Every other kind that reaches
        // this point is saved after its update.
        if (device.getDeviceClass() != DeviceClass.wifi.type)
            device.updateInDb()
    }

    private suspend fun handleRequest(request: PropertyRequest) {
        // The virtual security address is resolved to the active house's controller device, not
        // looked up by address.
        val device = if (request.address == Types.TYPE_VIRTUAL_SECURITY.key) {
            houseManager.requireActiveHouse().getController()?.getDevice()
        } else {
            val haouse = houseManager.requireActiveHouse()
            // Takes the first device of the active house whose local control center id equals the
            // address.
            DeviceEntityRepository.getDevices(haouse.id).firstOrNull { controller ->
                controller.localCCId == request.address
            }
        }

        // If there is no matching device, the address is tried as a scenario. When neither is
        // found, the request is dropped with no notification.
        if (device == null) {
            val scenario = scenariosManager.getScenario(request.address)
            if (scenario != null) {
                scenario.updateProperties(request.property.list.toMutableList())
                controlCenterManager.onScenarioUpdate(scenario)
                controlCenterManager.onPropertyUpdate(request.address)
            }
        } else {
            // If toDev gives null, the properties are not applied, but the property update
            // notification is still sent for the device's natural id.
            device.toDev()?.let { handleDevice(request.address, it, request.property) }
            controlCenterManager.onPropertyUpdate(device.naturalId)
        }
    }
}
