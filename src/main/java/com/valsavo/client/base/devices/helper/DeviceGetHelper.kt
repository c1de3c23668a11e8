/*
 * Extension properties that read a device's group, online state, alarm state and power state by
 * checking which interfaces or entity classes it implements. isActive tries, in order, an
 * IActiveProperty flag, an IOT entity's status, the Wi-Fi model's online flag and finally
 * rfIsActive on the original receiver. isPowerOn prefers IStatusProperty and otherwise branches on
 * the Wi-Fi model class. The first check that matches decides the result, so the order of the
 * checks matters.
 */
package com.valsavo.client.base.devices.helper

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.rf.rfIsActive
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiLightBand
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.database.entities.Groupment

/**
 * Методы расширения для объекта
 */

val IBaseDevice?.group: Groupment?
    get() = if (this is GroupmentDevice) group else null

// проверка активности
val IBaseDevice?.isActive: Boolean
    get() {
        // isActive runs its type checks on the result of toDev(), while the last fallback calls
        // rfIsActive on the receiver itself.
        val dev = this.toDev()
        val entity = dev as? WifiDeviceEntity
        val wifiDevice = entity?.wifiDevice

        //Есть общее свойство active
        if (dev is IActiveProperty<*>) return dev.active

        if (dev is IOTDeviceEntity) {
            // Only the exact string "online" counts as active; any other status gives false.
            return dev.status == "online"
        }

        // If no earlier check matched and the receiver is null, the result is false.
        return if (wifiDevice != null) {
            wifiDevice.isOnline
        } else this?.rfIsActive() ?: false
    }

/**
 * Null here means the device is not an IOT entity, which is different from false (not alarmed).
 */
val IBaseDevice?.isAlarmed: Boolean?
    get() {
        val dev = this.toDev()
        return if (dev is IOTDeviceEntity) {
            dev.isAlarm

        } else null
    }

//Включено устройство или отключено
val IBaseDevice?.isPowerOn: Boolean
    get() {
        // Unlike isActive, isPowerOn casts the receiver directly and does not call toDev().
        val entity = this as? WifiDeviceEntity
        val wifiDevice = entity?.wifiDevice

        if (this is IStatusProperty<*>) return this.status

        // A power strip is on when any of isPowerRelay, isPowerRelay1, isPowerRelay3 or
        // isPowerRelay4 is true. Lamps and light bands read powerLamp. Any other model, or no
        // Wi-Fi model at all, gives false.
        return when(wifiDevice) {
            is WifiRele -> {    //Для реле и розеток
                // deviceMode picks the relay channel. On a two-channel type, "0" reads
                // isPowerRelay1 and "1" reads isPowerRelay. On any other type, "0" reads
                // isPowerRelay and "1" reads isPowerRelay1. An empty mode reads isPowerRelay, and
                // a null or other mode gives false.
                when(this?.deviceMode) {
                    "0", "" -> {
                        if (this.deviceType.is2Channeled() && this.deviceMode == "0") wifiDevice.isPowerRelay1 else wifiDevice.isPowerRelay
                    }
                    "1" -> {
                        if (this.deviceType.is2Channeled() && this.deviceMode == "1") wifiDevice.isPowerRelay else wifiDevice.isPowerRelay1
                    }
                    else -> false
                }
            }
            is PowerStrip -> wifiDevice.isPowerRelay || wifiDevice.isPowerRelay1 || wifiDevice.isPowerRelay4 || wifiDevice.isPowerRelay3
            is WifiStick -> wifiDevice.isPowerOn
            is WifiLamp -> wifiDevice.powerLamp
            is WifiLightBand -> wifiDevice.powerLamp
            else -> false
        }
    }
