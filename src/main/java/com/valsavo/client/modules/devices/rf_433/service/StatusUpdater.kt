/*
 * Applies RF 433 child entries from a device state to the stored RF device entities. update walks
 * each key of the state, finds the RF device id in the same slot of the gateway's current state,
 * and loads its entity. For action keys it stores sensor readings or battery levels. For timestamp
 * keys it records newer activity and then recomputes the attention flag through updateAttention.
 * updateAttention may post notifyAttention to the main thread.
 */
package com.valsavo.client.modules.devices.rf_433.service

import android.os.Handler

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.devices.RfEntityRepository

import timber.log.Timber

// Status Update
internal object StatusUpdater
{
    // Runs on the main thread via the handler posted in updateAttention, passing the cleaned id
    // that is also used to look up the entity.
    private fun notifyAttention(entity: RfDeviceEntity, deviceId: Int)
    {
        RFService.startDeactivateService(entity.houseId, RfDevice.cleanId(deviceId))
    }


    // Handles the "child:ev1527:action[n]", "child:ev1527:id[n]" and "child:ev1527:ts[n]" entries of a state
    suspend fun update(state: RFService.DeviceState)
    {
        // A copy of the state map is iterated over a snapshot of its keys, so the loop does not
        // read the state object directly.
        val data = LinkedHashMap<String, Any>()
        data.putAll(state.state)
        val keys: List<String> = data.keys.toList()
        for (key in keys)
            // Each key is handled inside its own try, so a failed cast or repository error on one
            // key is logged and the loop moves on to the next key.
            @Suppress("LocalVariableName") try
            {
                // If no device matches the state's id, the key is skipped.
                val wifiDevice = DeviceManager.getDeviceByNaturalId(state.id) ?: continue
                val s = wifiDevice.currentState
                // Device ID
                val event = s[RFService.formatIndexedKey("child:ev1527:id[%d]", RFService.parseSlotIndex(key))] as? Number
                    ?: continue
                // The slot index parsed from this key picks the matching id entry, so an action or
                // ts in slot n is applied to the device stored in id slot n.
                val did = event.toInt()
                val device = RfDevice(did)
                // RF Device Entity
                val dbDevice = RfEntityRepository.getDeviceByNaturalId(
                    RfDevice.cleanId(did).toString(),
                    "0"
                ) ?: continue
                if (key.contains("child:ev1527:action"))
                {
                    // The value must be a Double; any other type throws and ends up in the catch
                    // below.
                    val action = data[key] as Double
                    val intAction = action.toInt()
                    // Only actions whose low six bits equal 20 carry a reading, e.g. 0x2A14
                    // (10772) & 0x3f = 0x14 = 20.
                    if (intAction and 0x3f == 20)
                    {
                        // The reading is bits 8 to 15, so 0x2A14 gives 0x2A = 42.
                        val stateValue = (intAction shr 8) and 0xff
                        // The low four bits of the device id choose which field the reading goes
                        // to.
                        val dstate = did and 0xf
                        if (DeviceType.isTypeOf(dbDevice.deviceType, DeviceType.RFTempHumiditySensor))
                        {
                            when (dstate)
                            {
                                Rf433DevState.Temperature.state -> dbDevice.rawTemperature = stateValue
                                Rf433DevState.Humidity.state -> dbDevice.rawHumidity = stateValue
                                Rf433DevState.BatteryPlus.state -> dbDevice.rawBattery = stateValue
                                else -> continue
                            }
                            RfEntityRepository.updateDevice(dbDevice)
                            // Continuing here moves on to the remaining keys of this state.
                            continue
                        } else if (DeviceType.isTypeOf(
                                dbDevice.deviceType,
                                listOf(DeviceType.FloodSensorPlus, DeviceType.WifiRFFloodSensorPlus)
                            )
                        )
                        {
                            // Flood Plus sensors store temperature and humidity like the sensor
                            // above, but their battery reading goes to rawBatteryRf instead of
                            // rawBattery.
                            when (dstate)
                            {
                                Rf433DevState.Temperature.state -> dbDevice.rawTemperature = stateValue
                                Rf433DevState.Humidity.state -> dbDevice.rawHumidity = stateValue
                                Rf433DevState.BatteryPlus.state -> dbDevice.rawBatteryRf = stateValue
                                else -> continue
                            }
                            RfEntityRepository.updateDevice(dbDevice)
                            continue
                        } else
                        {
                            // Every other device type accepts only index 1, as a battery level.
                            if (dstate == 1)
                            {
                                dbDevice.rawBattery = stateValue
                                RfEntityRepository.updateDevice(dbDevice)
                            } else continue
                        }
                    } else continue
                }
                if (key.contains("child:ev1527:ts"))
                {
                    // time
                    val time = data[key] as Number
                    val longTime = time.toInt()
                    // Activity is saved only when it is newer than the stored value, so repeated
                    // or older timestamps do not trigger updateAttention again.
                    if (dbDevice.lastActivity < longTime)
                    {
                        dbDevice.lastActivity = longTime
                        RFService.rfDeviceDao.updateLastActivity(dbDevice.naturalId, longTime)
                        updateAttention(dbDevice, device, longTime, did)
                    }
                }
            } catch (e: Exception)
            {
                Timber.w(e)
            }
    }

    // Updates the attention flag of the entity after a new activity timestamp
    private suspend fun updateAttention(entity: RfDeviceEntity, device: RfDevice, timestamp: Int, deviceId: Int)
    {
        // Epoch seconds, in the same unit as the ts value being compared.
        val currentTime = System.currentTimeMillis() / 1000
        val type = entity.type
        if (type == DeviceType.WifiRFSmokeSensor.toString()
            || type == DeviceType.BreakingGlassSensor.toString() || type == DeviceType.WifiRFGasSensor.toString())
        {
            // Attention holds for 60 seconds after the event, e.g. ts 1000 at time 1050 gives 1060
            // > 1050, true.
            val attention = timestamp + 60 > currentTime
            entity.setAttention(attention)
            RfEntityRepository.updateAttention(entity)
            if (entity.attention)
            {
                val mainHandler: Handler = ValsavoApplication.mMainHandler
                mainHandler.post { notifyAttention(entity, deviceId) }
            }
        } else if (timestamp != 0
            && (type == DeviceType.WifiRFFloodSensor.toString() || type == DeviceType.WifiRFFloodSensorPlus.toString()))
        {
            // Flood attention needs the FloodPlus value and a device time at most 5 seconds old.
            val attention = device.valueType == Rf433DevState.FloodPlus.state && currentTime - device.time <= 5
            entity.setAttention(attention)
            RfEntityRepository.updateAttention(entity)
        } else if (timestamp != 0 && type == DeviceType.WifiRFBinarySensor.toString())
        {
            // Binary sensors show attention while their value is SensorOpen.
            entity.setAttention(device.valueType == Rf433DevState.SensorOpen.state)
            RfEntityRepository.updateAttention(entity)
        }
    }

}
