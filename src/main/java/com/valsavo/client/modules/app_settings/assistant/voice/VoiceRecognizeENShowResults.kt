/*
 * Turns one speech-recognition result into a smart-home action and a spoken reply. The top
 * recognized phrase is lowercased and tested against a long chain of keyword checks in a fixed
 * order. The first branch that fits runs and returns, so an earlier, broader check wins over a
 * later one. Branches act through the hub's device store and scenarios, the house manager, the
 * Wi-Fi dongle manager and RequestManager, and they speak through the assistant's say method.
 * Choosing a house by voice ends in finishHouseSwitch, which drops the hub connection and
 * reconnects to that house's first controller.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds one recognition Bundle and the VoiceRecognizeEN instance that supplies the hub, managers,
 * text normalizers, lifecycle scope and speech output; run reads both and keeps no other state
 * between calls.
 */
internal class VoiceRecognizeENShowResults(
    private val results: Bundle,
    private val en: VoiceRecognizeEN,
) {

    // Matches the recognized phrase against the known voice commands and runs the first one that fits.
    suspend fun run() {
        // The `!!` and the later matches[0] need the bundle to carry a non-empty recognition list:
        // a missing list throws a NullPointerException and an empty one an
        // IndexOutOfBoundsException.
        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!

        Timber.w("Распознанная команда: ${matches[0]}")
        // Only the top hypothesis is used. A trailing space is appended, so "Turn On Lamp" becomes
        // "turn on lamp ". Device and room names below get the same trailing space before
        // normalizing, which lets a name at the very end of the phrase still match.
        val command = matches[0].lowercase(Locale.getDefault()) + " "

        var macrosFound = false
        // Every macro scenario whose lowercased name occurs in the command is started, not just
        // the first, and each one gets its own reply. A non-macro scenario is skipped even when
        // its name matches.
        for (scenario in en.hub.scenariosManager.loadScenarios()) {
            val name = scenario.deviceName.lowercase(Locale.getDefault())
            if (scenario.isMacros && command.contains(name)) {
                en.say("Сценарий $name запущен")
                // Starts the scenario by sending boolean property 18, set to true, to the
                // scenario's device ID.
                val pcList = arrayOf(PropertyControllerBoolean(18, true))
                en.hub.sendProperties(scenario.deviceID, PropertyControllerList(pcList))
                macrosFound = true
            }
        }
        // Any started macro ends handling here, so a phrase naming a scenario never reaches the
        // device commands below.
        if (macrosFound) return

        // The stem matches any ending of the Russian word, for example "температура" or
        // "температуру".
        if (command.contains("температур")) {
            // A mutable holder is used so each launched coroutine receives the same flag object.
            // The flag is set before launch, so the check after the loop reflects room matches
            // without waiting for any reading.
            val sensorFound = Ref.BooleanRef()
            for (device in en.hub.deviceStore.devices().values) {
                // Characters up to and including space are trimmed from both ends before the
                // single trailing space is added. The light-sensor branch below skips this trim.
                val deviceRoomName = device.room.toString().lowercase(Locale.getDefault()).trim { it <= ' ' } + " "
                // `and` is the non-short-circuit Boolean infix, so the room normalization runs
                // even for devices that are not thermometers. Every thermometer whose normalized
                // room appears in the command gets its own reading coroutine.
                if ((device.deviceType == DeviceType.Thermometer) and
                    en.normalizeCommand(command).contains(en.normalizeRoom(deviceRoomName))) {

                    sensorFound.element = true
                    // Launched without being joined, so run returns before the reading is spoken.
                    en.lifecycleScope.launch { showThermometerReading(en, device, sensorFound) }
                }
            }

            if (!sensorFound.element) {
                en.say("В этой комнате нет датчика температуры")
            }
            return
        }

        // Works like the temperature branch: each matching light sensor starts its own reading
        // coroutine, and the missing-sensor reply depends only on whether any room matched.
        if (command.contains("brightness")) {
            val lightFound = Ref.BooleanRef()
            for (device in en.hub.deviceStore.devices().values) {
                val deviceRoomName = device.room.toString().lowercase(Locale.getDefault()) + " "
                if ((device.deviceType == DeviceType.LightSensor) and
                    en.normalizeCommand(command).contains(en.normalizeRoom(deviceRoomName))) {

                    lightFound.element = true
                    en.lifecycleScope.launch { showLightSensorReading(en, device, lightFound) }
                }
            }

            if (!lightFound.element) {
                en.say("В этой комнате нету датчика освещенности")
            }
            return
        }

        if (command.contains("hello")) {
            en.say("Hello. What can i do fo you?")
            setDialogActive(en, true)
            return
        }

        // Needs "check" or "look" together with "close", for example "check if all windows are
        // closed ".
        if ((command.contains("check") || command.contains("look")) && command.contains("close")) {
            val buildName = StringBuilder()
            val windowJobs = mutableListOf<Job>()
            for (device in en.hub.deviceStore.devices().values) {
                if (device.deviceType == DeviceType.BinarySensor) {
                    // All binary sensors share the one StringBuilder passed to showWindowState.
                    // The jobs are collected so the reply can wait for every one of them.
                    windowJobs += en.lifecycleScope.launch { showWindowState(en, device, buildName) }
                }
            }
            // Suspends until every window coroutine finishes, so buildName is complete before it
            // is read. Without this the reply could be spoken before any state was added.
            windowJobs.joinAll()

            val checkOpenedDoors = buildName.toString()
            if (checkOpenedDoors.isEmpty()) {
                en.say("All windows and doors are closed")
            } else {
                en.say("$buildName is open now")
            }
            return
        }

        // The device named exactly "Охрана" acts as the alarm. This name test is case-sensitive,
        // unlike the lowercased matching elsewhere, and every device with that name is enabled and
        // announced.
        if (command.contains("on") && command.contains("alarm")) {
            for (deviceObj in en.hub.deviceStore.devices().values) {
                if (deviceObj.deviceName == "Охрана") {
                    en.setDeviceEnabled(deviceObj.deviceID, true)
                    en.say("Your house is armed")
                }
            }
            return
        }

        if (command.contains("off") && command.contains("alarm")) {
            for (device in en.hub.deviceStore.devices().values) {
                if (device.deviceName == "Охрана") {
                    en.setDeviceEnabled(device.deviceID, false)
                    en.say("Your house now disarmed.")
                }
            }
            return
        }

        // Handles phrases like "turn off lamp in kitchen ". The first device whose normalized name
        // and normalized room both occur in the normalized command is disabled, and handling
        // stops. Phrases containing "устройство" fall through to later branches.
        if (command.contains("off") && command.contains(" in ") && !command.contains("устройство")) {
            Timber.d("showResults: Здесь что ли?")
            for (deviceObj in en.hub.deviceStore.devices().values) {
                val deviceRoomName = deviceObj.room.toString().lowercase(Locale.getDefault()) + " "
                val dn = deviceObj.deviceName.lowercase(Locale.getDefault()) + " "
                if (en.normalizeCommand(command).contains(en.normalizeDeviceName(dn)) and
                    en.normalizeCommand(command).contains(en.normalizeRoom(deviceRoomName))) {

                    en.setDeviceEnabled(deviceObj.deviceID, false)
                    en.say("Выключаю.")
                    return
                }
            }
            // This reply is spoken once, when no device matched.
            en.say("Я не поняла. Повторите команду еще раз")
            return
        }

        // "включи" with " в " or normalized " н ", and no "устройство".
        if (command.contains("включи") and !command.contains("устройство") and (command.contains(" в ") or
                    en.normalizeCommand(command).contains(" н "))) {
            Timber.d("showResults: Здесь что ли?")
            // Keeps the reply for a failed search. A device whose name is in the raw command sets
            // the no-such-device-in-this-room text and overwrites anything stored before. A device
            // whose room matches sets the device-not-found text only while nothing is stored yet.
            // So a name hit on any device outranks a room hit.
            var errorReply: String? = null
            for (deviceObj in en.hub.deviceStore.devices().values) {
                val deviceRoomName = deviceObj.room.toString().lowercase(Locale.getDefault()) + " "
                val dn = deviceObj.deviceName.lowercase(Locale.getDefault()) + " "
                if (en.normalizeCommand(command).contains(en.normalizeDeviceName(dn)) and
                    en.normalizeCommand(command).contains(en.normalizeRoom(deviceRoomName))) {
                    en.setDeviceEnabled(deviceObj.deviceID, true)
                    en.say("Включаю.")
                    return
                }

                // Compared against the raw command, not the normalized one used in the test above.
                if (command.contains(en.normalizeDeviceName(dn))) {
                    errorReply = "Устройства с таким названием нету в этой комнате. " +
                            "Или такой комнаты не существует."
                } else if (errorReply == null && en.normalizeCommand(command).contains(en.normalizeRoom(deviceRoomName))) {
                    errorReply = "Я не нашла устройства с таким названием в этой комнате."
                }
            }
            en.say(errorReply ?: "Я не поняла. Повторите команду еще раз")
            return
        }

        // Unlike the " in " branch, the room is ignored here: every device whose normalized name
        // appears is disabled, and each one speaks its own "Выключаю.". Phrases with "конд" are
        // left for the air-conditioner branch further down.
        if (command.contains("выключи") && !command.contains("устройство") && !command.contains("конд")) {
            var deviceFound = false
            for (deviceObj in en.hub.deviceStore.devices().values) {
                val dn = deviceObj.deviceName.lowercase(Locale.getDefault()) + " "
                if (en.normalizeCommand(command).contains(en.normalizeDeviceName(dn))) {
                    en.setDeviceEnabled(deviceObj.deviceID, false)
                    en.say("Выключаю.")
                    deviceFound = true
                }
            }
            // The fallbacks run only when no device name matched. An everything phrase disables
            // every device in the store, and an alarm phrase disarms the "Охрана" device.
            if (!deviceFound) {
                if (command.contains("выключи") && command.contains("все") || command.contains("всё")) {
                    for (device in en.hub.deviceStore.devices().values) {
                        en.setDeviceEnabled(device.deviceID, false)
                    }
                    en.say("Все устройства в доме выключены")
                } else if (command.contains("выключи") && command.contains("охрану") || command.contains("охрана") || command.contains("защиту")) {
                    for (deviceObj in en.hub.deviceStore.devices().values) {
                        if (deviceObj.deviceName == "Охрана") {
                            en.setDeviceEnabled(deviceObj.deviceID, false)
                            en.say("Ваш дом снят с охраны.")
                        }
                    }
                } else {
                    en.say("I dont undrestand you. Please repeat your command correctl")
                }
            }
            return
        }

        // Reached only when the " в " branch above did not apply, so room names are not checked
        // here. Every device whose normalized name appears is enabled.
        if (command.contains("включи") && !command.contains("устройство") && !command.contains("выключи")) {
            var deviceFound = false
            for (deviceObj in en.hub.deviceStore.devices().values) {
                val dn = deviceObj.deviceName.lowercase(Locale.getDefault()) + " "
                if (en.normalizeCommand(command).contains(en.normalizeDeviceName(dn))) {
                    en.setDeviceEnabled(deviceObj.deviceID, true)
                    en.say("Включаю.")
                    deviceFound = true
                }
            }
            // With no name match, an alarm phrase arms the "Охрана" device, and anything else gets
            // the English not-understood reply.
            if (!deviceFound) {
                if (command.contains("включи") && command.contains("охрану") || command.contains("охрана")
                    || command.contains("защиту")) {
                    for (device in en.hub.deviceStore.devices().values) {
                        if (device.deviceName == "Охрана") {
                            en.setDeviceEnabled(device.deviceID, true)
                            en.say("Ваш дом поставлен на охрану")
                        }
                    }
                } else {
                    en.say("I dont undrestand you. Please repeat your command correctly")
                }
            }
            return
        }

        // The generic "выключи" branch above excludes "конд", so air-conditioner phrases land here
        // instead.
        if (command.contains("выключи") && command.contains("конд")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                // Only dongles of this model are treated as air conditioners. The `as` cast needs
                // getDevice to return a WifiStick for each of them; anything else throws
                // ClassCastException. The stick type chooses which power key is sent.
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    Timber.d("showResults: wifiDevice.getDeviceId() ${wifiDevice.deviceId}")
                    val stick = en.wifiManager.getDevice(wifiDevice.deviceId) as WifiStick
                    if (stick.stickType == "rusklimat") {
                        RequestManager.sendBoolean(wifiDevice.deviceId, "rusKlimat:Power", false)
                    } else if (stick.stickType == "midea") {
                        RequestManager.sendBoolean(wifiDevice.deviceId, "midea:powerStatus", false)
                    }
                }
            }
            // Spoken once after the loop, whatever number of dongles was switched.
            en.say("Кондиционер выключен")
            return
        }

        // Room names are joined with " ... " separators for speech. The placeholder name
        // "default_room_name" is spoken as "Without room".
        if (command.contains("list") && command.contains("room")) {
            var countRooms = 0
            val buildName = StringBuilder()
            for (room in en.hub.deviceStore.rooms()) {
                val roomName: String? = if (room.name == "default_room_name") {
                    "Without room"
                } else {
                    room.name
                }
                buildName.append(" ...  $roomName ... ")
                countRooms++
            }

            // Uses Russian plural forms: 1 takes the singular, 2 to 4 the paucal form, and 5 or
            // more the genitive plural. Zero rooms is reported as no connection to the control
            // center.
            when (countRooms) {
                0 -> en.say("Не удаётся подключиться к центру управления")
                1 -> en.say("У вас есть $countRooms комната с названием  $buildName")
                2, 3, 4 -> en.say("У вас есть $countRooms комнаты с названиями ., $buildName")
                else -> en.say("У вас есть $countRooms комнат с названиями ., $buildName")
            }
            return
        }

        if (command.contains("list") && command.contains("all")) {
            var countDevices = 0
            val buildDevices = StringBuilder()
            for (device in en.hub.deviceStore.devices().values) {
                // The "Охрана" alarm device is left out of both the count and the spoken list.
                if (device.deviceName == "Охрана") continue
                countDevices++
                buildDevices.append(" ... ${device.deviceName} ... ")
            }

            when (countDevices) {
                0 -> en.say("Не удаётся подключиться к центру управления")
                1 -> en.say("У вас есть $countDevices устройство с названием  $buildDevices")
                2, 3, 4 -> en.say("У вас есть $countDevices устройства с названиями ., $buildDevices")
                else -> en.say("У вас есть $countDevices устройств с названиями ., $buildDevices")
            }
            return
        }

        if (command.contains("устройств") && command.contains("в комнате")) {
            var countDevices = 0
            val buildDevices = StringBuilder()
            var roomNameDevice = "комната"
            // Each room whose lowercased name occurs in the command adds every device whose room
            // name equals it. roomNameDevice ends as the last such room that had a device, and it
            // stays "комната" when none did.
            for (room in en.hub.deviceStore.rooms()) {
                val roomName = room.name
                if (command.contains(roomName.lowercase(Locale.getDefault()))) {
                    for (device in en.hub.deviceStore.devices().values) {
                        val deviceRoomName = device.room.name
                        if (deviceRoomName == room.name) {
                            roomNameDevice = room.name
                            countDevices++
                            buildDevices.append(" ... ${device.deviceName} ... ")
                        }
                    }
                }
            }

            when (countDevices) {
                0 -> en.say("В комнате с таким названием нету устройств")
                1 -> en.say("В комнате $roomNameDevice одно устройство $buildDevices")
                2, 3, 4 -> en.say("В комнате $roomNameDevice$countDevices устройства ., $buildDevices")
                else -> en.say("В комнате $roomNameDevice$countDevices устройств ., $buildDevices")
            }
            return
        }

        // Reads the active house; when no house is active, say receives null.
        if (command.contains("current house") || command.contains("current home")) {
            val activeHouse = en.houseManager.getActiveHouse()
            en.say(activeHouse?.name)
            return
        }

        if (command.contains("список дом")) {
            var housesCount = 0
            val houseNames = StringBuilder()
            for (house in en.houseManager.getHouseList()) {
                houseNames.append(" ... ${house.name} ... ")
                housesCount++
            }

            // There is no zero case here, so an empty house list falls into the else branch with a
            // count of 0.
            when (housesCount) {
                1 -> en.say("У вас есть $housesCount дом с названием$houseNames")
                2, 3, 4 -> en.say("У вас есть $housesCount дома с названиями$houseNames")
                else -> en.say("У вас есть $housesCount домов с названиями$houseNames")
            }
            return
        }

        if (command.contains("выполнять команды в ") || command.contains("выполняй команды в ")) {
            var targetHouse: House? = null
            // The first house in list order whose lowercased name occurs in the command is
            // activated. The break keeps a later house with an overlapping name from replacing it.
            for (house in en.houseManager.getHouseList()) {
                val name = house.name.lowercase(Locale.getDefault())
                if (command.contains(name)) {
                    targetHouse = house
                    en.houseManager.activateHouse(house)
                    break
                }
            }

            if (targetHouse != null) {
                finishHouseSwitch(targetHouse)
            } else {
                en.say("У вас нету дома с таким названием ")
            }
            return
        }

        // One branch handles both directions: a phrase containing "turn on" powers the unit on,
        // and any other "turn … condit" phrase powers it off. Only midea sticks get a spoken
        // reply.
        if (command.contains("turn") && command.contains("condit")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    Timber.d("showResults: wifiDevice.getDeviceId() ${wifiDevice.deviceId}")
                    val stick = en.wifiManager.getDevice(wifiDevice.deviceId) as WifiStick
                    // Both stick types are powered on for "turn on" and powered off for other
                    // phrasings.
                    if (stick.stickType == "rusklimat") {
                        RequestManager.sendBoolean(wifiDevice.deviceId, "rusKlimat:Power", command.contains("turn on"))
                    } else if (stick.stickType == "midea") {
                        if (command.contains("turn on")) {
                            RequestManager.sendBoolean(wifiDevice.deviceId, "midea:powerStatus", true)
                            en.say("Air conditioning on")
                        } else {
                            RequestManager.sendBoolean(wifiDevice.deviceId, "midea:powerStatus", false)
                            en.say("Air conditioning off")
                        }
                    }
                }
            }
            return
        }

        // The regex matches text with no digits at all, so the negation requires at least one
        // digit in the command. For "set temperature to 24 " the branch is entered.
        if (command.contains("set") && command.contains("temperature") && !"^\\D*$".toRegex().matches(command)) {
            Timber.d("showResults: содержит 2 цифры")
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    // The first number in the phrase is taken. For example, "set temperature to 24
                    // " gives 24. Only the leading run of digits is taken.
                    val pattern = Pattern.compile("[-]?[0-9]+")
                    val matcher = pattern.matcher(command)
                    if (matcher.find()) {
                        val stick = en.wifiManager.getDevice(wifiDevice.deviceId) as WifiStick
                        if (stick.stickType == "rusklimat") {
                            RequestManager.sendInt(wifiDevice.deviceId, "rusKlimat:SetTemp",
                                matcher.group().toInt())
                        } else if (stick.stickType == "midea") {
                            RequestManager.sendInt(wifiDevice.deviceId, "midea:setTemperature",
                                matcher.group().toInt())
                        }
                        // Spoken once for each matching dongle, so two dongles produce the reply
                        // twice.
                        en.say("Temperature is set to ${matcher.group().toInt()}" + "degrees")
                    } else {
                        en.say("You do not have air conditioning in the selected house")
                        Timber.d("showResults: НЕ НАШЕЛ")
                    }
                }
            }
            return
        }

        // Turbo, like sleep below, sends a midea key to every dongle of this model without
        // checking the stick type.
        if (command.contains("set") && command.contains("turbo")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendBoolean(wifiDevice.deviceId, "midea:turbo", true)
                    en.say("Air conditioning switched to turbo mode")
                }
            }
            return
        }

        if (command.contains("set") && command.contains("auto")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    // Mode numbers 1 to 5 are auto, cool, dry, heat and fan, the same mapping the
                    // current-mode query below reads back.
                    RequestManager.sendInt(wifiDevice.deviceId, "midea:mode", 1)
                    en.say("The air conditioner is in automatic mode now")
                }
            }
            return
        }

        if (command.contains("set") && command.contains("cool")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendInt(wifiDevice.deviceId, "midea:mode", 2)
                    en.say("Air conditioning switched to cooling mode")
                }
            }
            return
        }

        if (command.contains("set") && command.contains("dry")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendInt(wifiDevice.deviceId, "midea:mode", 3)
                    en.say("The air conditioner is in the drying mode now")
                }
            }
            return
        }

        if (command.contains("set") && command.contains("heat")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendInt(wifiDevice.deviceId, "midea:mode", 4)
                    en.say("The air conditioner is in the heating mode now")
                }
            }
            return
        }

        if (command.contains("set") && command.contains("fan")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendInt(wifiDevice.deviceId, "midea:mode", 5)
                    en.say("Air conditioning switched to ventilation mode")
                }
            }
            return
        }

        if (command.contains("curr") && command.contains("condit") && command.contains("mode")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    // This lookup goes through DeviceManager and a nullable cast, so a missing
                    // device gives the off-or-not-connected reply. Mode values outside 1 to 5
                    // produce no reply.
                    val stick = DeviceManager.getDevice(wifiDevice.deviceId) as WifiStick?
                    if (stick != null && stick.isOnline && stick.isPowerStatus) {
                        when (stick.mideaMode) {
                            1 -> en.say("Air conditioning in automatic mode")
                            2 -> en.say("Air conditioning in cooling mode")
                            3 -> en.say("Air conditioning in dry mode")
                            4 -> en.say("Air conditioning in heat mode")
                            5 -> en.say("Air conditioning in fan mode")
                        }
                    } else {
                        en.say("Air conditioning off or not connected")
                    }
                }
            }
            return
        }

        if (command.contains("set") && command.contains("sleep")) {
            for (wifiDevice in en.wifiManager.wifiDevices()) {
                if (wifiDevice.model == "wifi_dongle_1_v1") {
                    RequestManager.sendBoolean(wifiDevice.deviceId, "midea:sleepFunc", true)
                    en.say("Air conditioning switched to sleep mode")
                }
            }
            return
        }

        // The last check before the unrecognized reply. When isCommandHandled returns true,
        // nothing more is spoken here.
        if (isCommandHandled(en)) {
            return
        }

        en.say("Команда не распознона")
    }

    // Reconnects to the controller of the newly selected house, if it has one.
    private suspend fun finishHouseSwitch(house: House) {
        // The current connection is dropped first in every case, including a house without a
        // controller.
        val connector = en.hub.connector
        connector.disconnect()

        if (!house.hasController()) {
            en.say("Последующие команды будут выполняться в доме " + house.name)
            return
        }

        // first() suspends until the repository's flow emits once and then takes that list. An
        // empty list returns with no spoken reply and leaves the connector disconnected.
        val controllers = ControllerRepository.observeControllers(house.id).first()
        val controller = controllers.firstOrNull() ?: return

        // The controller ID is passed through stripCcPrefix before connecting.
        connector.connectTo(ControllerRepository.stripCcPrefix(controller.controllerId))

        en.say("Последующие команды будут выполняться в доме " + house.name)
    }
}
