/*
 * Extension functions that manage an RF 868 hub's two 100-slot tables, which live in a
 * WifiDevice's currentState map under the keys "hub:act:tab:cfg[i]" (scenarios) and
 * "rf868:dev:tab:dev_id[i]" (devices). Read-side helpers scan those keys for free slots and
 * compare "hub:act:free_size" with scenario byte sizes. The RequestManager extensions look the hub
 * up by natural id and require it to be online. They then run those checks and pass hex-encoded
 * scenario data or empty strings to send. Crane timer helpers decode stored hex values to find
 * scenarios bound to one crane id.
 */
package com.valsavo.client.modules.devices.rf_868

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.rf_868.IRf868Command
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.rf_868.network.Rf868NetworkInfo
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868Scenario
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.modules.devices.rf_868.scenarios.TimeConditionScenario
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.hexStringToByteArray
import com.valsavo.client.utils.toHexString
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Locale

/**
 * Returns the lowest index whose cfg entry is missing, not a String, or blank, and null when all
 * 100 are occupied.
 */
fun WifiDevice.getRf868FreeScenarioSlot(): Int? {
    for (i in 0..99) {
        val key = String.format(Locale.US, "hub:act:tab:cfg[%d]", i)
        val value = this.currentState[key] as? String
        if (value.isNullOrBlank()) {
            return i
        }
    }
    return null
}

/**
 * Uses the same test as getRf868FreeScenarioSlot but collects every free index in ascending order,
 * and gives an empty list when the table is full.
 */
fun WifiDevice.getRf868FreeScenarioSlots(): List<Int> {
    val result = mutableListOf<Int>()
    for (i in 0..99) {
        val key = String.format(Locale.US, "hub:act:tab:cfg[%d]", i)
        val value = this.currentState[key] as? String
        if (value.isNullOrBlank()) {
            result.add(i)
        }
    }
    return result
}

/**
 * The size counts the bytes after a hex round trip, and free space must strictly exceed it, so
 * free_size 20 with a 20-byte scenario gives false. A missing or non-numeric free_size also gives
 * false.
 */
fun WifiDevice.hasFreeSpace(scenario: Rf868Scenario): Boolean = (this.currentState["hub:act:free_size"] as? Number)?.toInt()?.let {
    val scenarioSize = scenario.data.toHexString().hexStringToByteArray().size
    it > scenarioSize
} ?: false

/**
 * A slot counts as free when its entry is missing or numerically zero, and -1 means none is free.
 * A non-null value that is not a Number makes the cast throw.
 */
fun WifiDevice.getRf868DeviceSlot(): Int {
    for (i in 0..99) {
        val key = String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", i)
        val value = this.currentState[key] as Number?
        if (value == null || value.toInt() == 0) {
            return i
        }
    }
    return -1
}

/**
 * Built only when the stored user id is non-empty, and otherwise null.
 */
val House.rf868NetworkInfo: Rf868NetworkInfo?
    get() = UserSettingsRepository.userId.takeIf { it.isNotEmpty() }?.let { userId ->
        Rf868NetworkInfo(userId)
    }

/**
 * Writes 0 to all 100 device ids in one request, the value getRf868DeviceSlot treats as free. The
 * local currentState is not changed.
 */
fun WifiDevice.clearRf868Devices() {
    val cmd = linkedMapOf<String, Any>()
    for (i in 0..99) {
        val key = String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", i)
        cmd[key] = 0
    }
    RequestManager.sendRequest(naturalId, cmd)
}

/**
 * Blank strings are what the slot scanners treat as free.
 */
fun WifiDevice.clearRf868Scenarios() {
    val cmd = linkedMapOf<String, Any>()
    for (i in 0..99) {
        val key = String.format(Locale.US, "hub:act:tab:cfg[%d]", i)
        cmd[key] = ""
    }
    RequestManager.sendRequest(naturalId, cmd)
}

/**
 * True when used + configsCount ≤ 100, so 97 used slots allow 3 more configs but not 4.
 */
fun WifiDevice.isHasSlotsForConfigsNumber(configsCount: Int): Boolean {
    var used = 0
    for (i in 0..99) {
        val key = String.format(Locale.US, "hub:act:tab:cfg[%d]", i)
        if (!(this.currentState[key] as? String).isNullOrBlank()) {
            used++
        }
    }
    return used <= 100 - configsCount
}

fun WifiDevice.hasFreeSpace(bytesCount: Int): Boolean {
    val freeSize = currentState["hub:act:free_size"] as? Number
    return freeSize != null && freeSize.toInt() > bytesCount
}

/**
 * Checks run in order: online, then space, then a free slot, and each failure throws via error.
 */
suspend fun RequestManager.sendScenario(naturalId: String, scenario: Rf868Scenario) {
    val finalDevice = DeviceManager.getDeviceByNaturalId(naturalId)?.takeIf { it.isOnline } ?: error("Устройство оффлайн")

    if (!finalDevice.hasFreeSpace(scenario)) error("Нет свободного места на устройстве")

    val scenarioSlotId = finalDevice.getRf868FreeScenarioSlot() ?: error("Нет свободных слотов для сценариев")

    val scenarioKey = String.format(Locale.US, "hub:act:tab:cfg[%d]", scenarioSlotId)
    val scenarioValue = scenario.data.toHexString()

    // The slot is marked taken locally before sending, so the next getRf868FreeScenarioSlot call
    // skips it.
    finalDevice.currentState.put(scenarioKey, scenarioValue)

    send(naturalId, scenarioKey, scenarioValue)
}

suspend fun RequestManager.sendCraneTimerScenarios(naturalId: String, scenarios: List<Rf868Scenario>) {
    val finalDevice = DeviceManager.getDeviceByNaturalId(naturalId)?.takeIf { it.isOnline } ?: error("Устройство оффлайн")

    // A missing free_size is reported as no free space.
    val freeSize = (finalDevice.currentState["hub:act:free_size"] as? Number)?.toInt()
    freeSize ?: error("Нет свободного места на устройстве")
    // The size check covers the combined size of the whole batch, not each scenario alone.
    val scenariosSize = scenarios.sumOf { it.data.toHexString().hexStringToByteArray().size }
    // An equal total is rejected too; with free_size 30, scenarios of 10 and 20 bytes fail.
    if (freeSize <= scenariosSize) error("Недостаточно свободного места на устройстве")

    val freeScenarioSlots = finalDevice.getRf868FreeScenarioSlots()
    if (freeScenarioSlots.size < scenarios.size) {
        error("Недостаточно свободных слотов для таймеров")
    }

    val commands: LinkedHashMap<String, Any> = linkedMapOf()
    // The k-th scenario goes to the k-th free slot, and all assignments go out in one send. Unlike
    // sendScenario, currentState is not updated.
    scenarios.forEachIndexed { index, scenario ->
        val scenarioKey = String.format(Locale.US, "hub:act:tab:cfg[%d]", freeScenarioSlots[index])

        val scenarioValue = scenario.data.toHexString()
        commands[scenarioKey] = scenarioValue
    }
    if (commands.isNotEmpty()) {
        send(naturalId, commands)
    }
}

fun WifiDevice.getCraneTimerScenarios(craneId: String): List<TimeConditionScenario> {
    val configs = currentState.filterKeys { it.startsWith("hub:act:tab:cfg") }
    val scenarios: List<TimeConditionScenario> = configs.mapNotNull { (_, value) ->
        val byteArray = (value as? String)?.uppercase(Locale.US)?.hexStringToByteArray()

        // Scenario type 3 with condition type 8; the crane id is stored little-endian in bytes 12..15
        val scenario = if (
            byteArray != null &&
            byteArray.isNotEmpty() &&
            byteArray[0] == 3.toByte() &&
            byteArray[7] == 8.toByte()
        ) {
            // Bytes 15 down to 12 are fed to the big-endian, signed BigInteger, so 01 00 00 00 at
            // 12..15 gives 1. Values of 16 bytes or fewer would index past the end.
            val craneIntId = BigInteger(byteArrayOf(byteArray[15], byteArray[14], byteArray[13], byteArray[12])).toInt()
            // A non-numeric craneId yields null, which never equals an Int, so nothing matches.
            if (craneId.toIntOrNull() != craneIntId) {
                null
            } else {
                // Returns the factory result straight out of this lambda, skipping the trailing
                // scenario value.
                return@mapNotNull Rf868ScenarioFactory.createTimerScenario(byteArray)
            }
        } else {
            null
        }

        scenario
    }
    return scenarios
}

/**
 * Sends one request with an empty string for each matching slot, and leaves currentState
 * unchanged.
 */
fun WifiDevice.deleteAllCraneTimerScenarios(craneId: String) {
    val configs = currentState.filterKeys { it.startsWith("hub:act:tab:cfg") }
    val it = configs.iterator()
    while (it.hasNext()) {
        val entry = it.next()

        val byteArray = (entry.value as? String)?.uppercase(Locale.US)?.hexStringToByteArray()

        // Scenario type 3 with condition type 8; the crane id is stored little-endian in bytes 12..15
        if (
            byteArray != null &&
            byteArray.isNotEmpty() &&
            byteArray[0] == 3.toByte() &&
            byteArray[7] == 8.toByte()
        ) {
            val craneIntId = BigInteger(byteArrayOf(byteArray[15], byteArray[14], byteArray[13], byteArray[12])).toInt()
            if (craneId.toIntOrNull() != craneIntId) continue
            RequestManager.sendRequest(naturalId, entry.key, "")
        } else {
            continue
        }
    }
}

suspend fun RequestManager.removeScenario(naturalId: String, scenario: Rf868Scenario) {
    val finalDevice = DeviceManager.getDeviceByNaturalId(naturalId)?.takeIf { it.isOnline } ?: error("Устройство оффлайн")
    // Finds the first cfg entry whose stored text matches the scenario hex, ignoring case.
    val scenarioKey = finalDevice.currentState.entries.firstNotNullOfOrNull { entry ->
        if (entry.key.startsWith("hub:act:tab:cfg") && scenario.data.toHexString().equals(entry.value.toString(), ignoreCase = true)) {
            entry.key
        } else {
            null
        }
    }
    // With no match, nothing is sent and no error is raised.
    if (scenarioKey != null) {
        finalDevice.currentState.remove(scenarioKey)
        send(naturalId, scenarioKey, "")
    }
}

suspend fun RequestManager.sendCommand(hubId: String, rfId: Int, command: IRf868Command) {
    // putInt writes big-endian, and reversing yields little-endian, so 0x01020304 becomes 04 03 02
    // 01.
    val rfIdBytes = ByteBuffer.allocate(4).putInt(rfId).array().reversed()
    // Payload layout: four rf id bytes, one command type byte, then the command data.
    val commandBytes = rfIdBytes + command.type.id.toByte() + command.data.toList()
    send(hubId, "rf868:dev:Command", commandBytes.toByteArray().toHexString())
}
