/*
 * Wraps a WiFi scenario condition together with the device it refers to, if any. fromCondition
 * looks the device up in the house only for RF and RF-value conditions, passing the condition's
 * rfId as a string. Every other kind of condition gets a null device.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition

class UiWifiCondition(
    val condition: WiFiScenarioCondition,
    val device: RealDevice?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiWifiCondition) return false

        if (condition != other.condition) return false
        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        var result = condition.hashCode()
        // A null device adds 0, so such an instance hashes to 31 times the condition's hash.
        result = 31 * result + (device?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiWifiCondition(condition=$condition, device=$device)"
    }

    companion object {
        suspend fun fromCondition(condition: WiFiScenarioCondition, house: House): UiWifiCondition {
            return UiWifiCondition(
                condition = condition,
                device = when (condition) {
                    is RFScenarioCondition -> {
                        ScenarioHolder.resolveDevice(condition.rfId.toString(), house)
                    }
                    is RFValueScenarioCondition -> {
                        ScenarioHolder.resolveDevice(condition.rfId.toString(), house)
                    }
                    else -> {
                        null
                    }
                }
            )
        }
    }
}
