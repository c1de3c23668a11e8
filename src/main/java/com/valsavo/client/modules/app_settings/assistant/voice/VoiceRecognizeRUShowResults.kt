/*
 * Handles one finished speech-recognition result by reading the top hypothesis as a Russian
 * command and carrying it out on the active house, answering aloud through speak. The phrase is
 * lowercased and given a trailing space. It is then tested against controller macro scenarios and
 * WiFi scenarios, and after that against a long chain of keyword tests in which only the first
 * matching branch runs. Branches act on three sources: controller registry devices through
 * setPropertyBoolean, WiFi entities from WiFiEntityRepository through turnOn and turnOff, and WiFi
 * dongles from wifiDeviceManager. Many of these actions start coroutines in appScope without
 * waiting for them, so the reply is spoken before the device call has finished. A phrase that
 * matches nothing gets a not-recognized reply unless navigatingAway is set.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.execute
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs as a suspend extension on VoiceRecognizeRU, so it reads controller, houseManager,
 * wifiDeviceManager, speak and the normalizeEndings helpers from that receiver, and it must be
 * called from a coroutine.
 */
internal suspend fun VoiceRecognizeRU.showResultsRecognition(results: Bundle) {
        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Exits silently when there is no active house, before the match list is read, so no reply
        // is spoken in that case.
        val house = houseManager.getActiveHouse() ?: return
        // Only the first entry of the recognizer's list is used, and the recognizer orders that
        // list by confidence; lower-ranked alternatives are ignored.
        Timber.w("Распознанная команда: ${matches!![0]}")
        // The lowercased phrase is the only input to all later tests, so every keyword and name
        // below is compared in lowercase form.
        var text = matches[0].lowercase(Locale.getDefault())

        // Device names and rooms get a trailing space before matching, so the phrase needs one
        // too. For example, "включи свет" becomes "включи свет ", and that contains the name
        // "свет" padded to "свет "; without the added space a name at the very end of the phrase
        // could not match.
        text += " "

        // Macro scenarios are checked before any keyword branch, so a phrase containing a macro's
        // name runs that macro even if it also reads like a device command.
        controller.getScenariosManager().loadScenarios().forEach {
            val scenarioName = it.deviceName.lowercase(Locale.getDefault())
            // Entries that are not macros are skipped. The match is a plain substring test on the
            // lowercased name, and the first macro found wins.
            if (it.isMacros && text.contains(scenarioName)) {
                speak("Сценарий $scenarioName запущен")
                // Builds a single-entry property list with a Boolean true and sends it to the
                // macro's deviceID; the return below ends handling so no other scenario or branch
                // runs.
                val property = arrayOf(PropertyControllerBoolean(18, true))
                val value = PropertyControllerList(property)
                controller.setDeviceProperties(it.deviceID, value)
                return
            }
        }

        // WiFi scenarios of the active house are tried only when no controller macro matched,
        // again by lowercased-name substring, first match wins.
        WifiScenarioManager.getScenarios(house).forEach { wifiScenario ->
            if (text.contains(wifiScenario.name.lowercase(Locale.getDefault()))) {
                // The reply uses the scenario name as stored, not the lowercased form used for
                // matching.
                speak("Сценарий ${wifiScenario.name} запущен")

                // execute() is called before return, so later scenarios and the keyword branches
                // are never reached once one scenario runs.
                wifiScenario.execute()
                return
            }
        }

        // A phrase holding "температур" goes to the temperature query, unless it also holds
        // "установи" and at least one digit ("^\D*$" matches only digit-free text). Those
        // set-temperature phrases skip this branch and reach the "установи" branch further down
        // the chain.
        if (text.contains("температур") && !(text.contains("установи") && !Regex("^\\D*$").matches(text))) {
            // Stays false until some showResultsStep1 call returns true, and decides whether the
            // "no sensor in this room" reply is spoken.
            var tempFound: Boolean = false
            // Every registry device is scanned. There is no early exit, so several thermometers in
            // the named room each get their own call.
            controller.getDeviceRegistry().getDevices().values.forEach {
                // The room text is lowercased and stripped of leading and trailing characters up
                // to and including space, then one space is added so it matches the padded phrase.
                // The light and other room branches below do not strip the room text this way.
                val roomOfDevice = it.room.toString().lowercase(Locale.getDefault()).trim { c -> c <= ' ' } + " "
                // Only devices typed Thermometer count; a device of another type in the named room
                // is ignored here.
                val isTemperature = it.deviceType == DeviceType.Thermometer
                if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isTemperature) {
                    // Each thermometer whose room is named in the phrase is queried in turn.
                    if (showResultsStep1(it)) tempFound = true

                }
            }

            // Spoken only when no thermometer call reported success, which includes the case of a
            // room with no thermometer at all.
            if (!tempFound) {
                speak("В этой комнате нет датчика температуры")
            }
        }else
        if (text.contains("освещен")) {
            // Works like the temperature branch: it is set true only when showResultsStep2 returns
            // true for a LightSensor in the named room.
            var lightFound: Boolean = false
            controller.getDeviceRegistry().getDevices().values.forEach {
                // Unlike the temperature branch, the room text is not trimmed before the space is
                // added.
                val roomOfDevice = it.room.toString().lowercase(Locale.getDefault()) + " "
                val isLight = it.deviceType == DeviceType.LightSensor
                if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isLight) {
                    if (showResultsStep2(it)) lightFound = true

                }
            }

            // The fallback reply when no light sensor in the named room reported success.
            if (!lightFound) {
                speak("В этой комнате нету датчика освещенности")
            }
        }else

        if ((text.contains("провер") || text.contains("посмотри")) && text.contains("закрыт")) {
                // Shared buffer handed to showResultsStep3 for every BinarySensor; whatever those
                // calls append is read back after the loop.
                val closed = StringBuilder()
                // Only BinarySensor devices are passed on; all other registry devices are ignored.
                controller.getDeviceRegistry().getDevices().values.forEach {
                    if (it.deviceType == DeviceType.BinarySensor) {
                        showResultsStep3(it, closed)
                    }
                }
                // An empty buffer means no call appended anything and yields the "all windows and
                // doors closed" reply; otherwise the buffer text is spoken as the list of open
                // items.
                if (closed.toString().isEmpty()) {
                    speak("Все окна и двери закрыты")
                } else
                    speak("В данный момент открыто $closed")
        }else

        //       включение и выключение режима "Ночь"
        if (text.contains("режим") && text.contains("ноч")) {
            // Becomes true on any match; several matching entities are each handled and each
            // produce their own reply.
            var nightFound = false
            // Проверить существование датчика с именем (на соответствие данной комнате)
            WiFiEntityRepository.getEntities(house.id).forEach {
                // Найти комнату и имя устройства
                if (it.type!!.startsWith("wifi_rps_1")){
                    // Only entities whose type starts with "wifi_rps_1" get here. Both the room
                    // and the name must occur in the phrase, after normalizeEndingsC and
                    // normalizeEndingsA respectively.
                    val roomOfDevice = it.room.lowercase(Locale.getDefault()) + " "
                    val nameOfDevice = it.name.lowercase(Locale.getDefault()) + " "
                    val isName = normalizeEndingsB(text).contains(normalizeEndingsA(nameOfDevice))
                    if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isName) {
                        // Step4 and Step5 are launched as two independent coroutines with no
                        // ordering between them. The reply on the next lines is spoken at once,
                        // without waiting for either to finish.
                        appScope().launch { showResultsStep4(it) }
                        appScope().launch { showResultsStep5(it) }
                        speak("Устройство ${it.name.lowercase(Locale.getDefault())} переведено в режим ночника. Приятного сна.")
                        nightFound = true
                    }
                }

            }
            // Spoken only when no "wifi_rps_1" entity matched both its name and room.
            if (!nightFound) speak("Я не нашла такого устройства или комнаты")


        }else

        // постановка на охрану
        if (text.contains("постав") && (text.contains("защит") || text.contains("охрану"))) {
                // Every registry device named exactly "Охрана" (case-sensitive, unlike the
                // lowercased phrase) is switched on; a house without such a device still gets its
                // alarm flag set below.
                controller.getDeviceRegistry().getDevices().values.forEach {
                    if (it.deviceName == "Охрана" ) {
                        setPropertyBoolean(it.deviceID, true)
                     }
                }
            // The flag is set on the house object before upload and local update, so both calls
            // receive the armed state.
            house.isAlarmed = true
            // The house is uploaded first and then stored through houseManager; the reply is
            // spoken after both calls.
            HouseUploader.upload(house)
            houseManager.updateHouse(house)
            speak("Ваш дом поставлен на охрану")

        }else
        if (text.contains("сними") && (text.contains("защит") || text.contains("охран") )){
            // Mirror of the arming branch: needs "сними" plus a protection word. Devices named
            // "Охрана" are switched off and the house flag is cleared, uploaded and saved.
            controller.getDeviceRegistry().getDevices().values.forEach {
                if (it.deviceName == "Охрана") {
                    setPropertyBoolean(it.deviceID, false)
                }
            }
            // Clearing the flag before HouseUploader.upload and updateHouse keeps the uploaded and
            // stored copies in step.
            house.isAlarmed = false
            HouseUploader.upload(house)
            houseManager.updateHouse(house)
            speak("Ваш дом снят с охраны.")


        }else

        // включение и выключение
        if (text.contains("выключи") && (text.contains(" в ") || normalizeEndingsB(text).contains(" н ")) && !text.contains("устройство"))  {
                    // Room-qualified switch-off: registry devices are tried first, then WiFi
                    // entities. The first device whose name and room both match is switched off,
                    // and handling ends there.
                    Timber.d("showResults: Здесь что ли?")
                    // A registry device is matched on its name after normalizeEndingsA and its
                    // room after normalizeEndingsC, both checked against normalizeEndingsB of the
                    // phrase.
                    controller.getDeviceRegistry().getDevices().values.forEach {
                        val roomOfDevice = it.room.toString().lowercase(Locale.getDefault())  + " "
                         val nameOfDevice = it.deviceName.lowercase(Locale.getDefault())  + " "
                        val isName = normalizeEndingsB(text ).contains( normalizeEndingsA(nameOfDevice))

                        // отключение владение
                        if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isName) {
                            // Only the first matching registry device is switched off, because the
                            // return skips the rest and the WiFi loop.
                            setPropertyBoolean(it.deviceID, false)
                            speak("Выключаю.")
                            return
                        }

                    }
                    // отключение wifi
                    WiFiEntityRepository.getEntities(house.id).forEach {
                        // WiFi entities are reached only when no registry device matched; the same
                        // name-plus-room test is applied to each entity's own name and room.
                        val roomOfDevice = it.room.lowercase(Locale.getDefault()) + " "
                        val nameOfDevice = it.name.lowercase(Locale.getDefault()) + " "
                        val isName = normalizeEndingsB(text).contains(normalizeEndingsA(nameOfDevice))
                        if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isName) {
                            turnOff(it)
                            speak("Выключаю.")
                            return
                        } else if (it is Relay2) {
                            // For a Relay2 whose main name or room did not match, the second
                            // channel is tried through name1 and room1. A match launches
                            // showResultsStep6 without waiting for it and then ends handling.
                            if (normalizeEndingsB(text).contains(
                                    normalizeEndingsA(it.name1!!.lowercase(Locale.getDefault()) + " ")
                                ) && normalizeEndingsB(text).contains(
                                    normalizeEndingsC(
                                        it.room1!!.lowercase(Locale.getDefault()) + " "
                                    )
                                )
                            ) {
                                appScope().launch { showResultsStep6(it) }
                                speak("Выключаю.")
                                return
                            }
                        }
                    }
                    // Reached only when neither a registry device nor a WiFi entity (nor a Relay2
                    // second channel) matched by both name and room.
                    speak("Я не нашла такого устройства или комнаты")

        } else
            if (text.contains("включи") && !text.contains("устройство") && (text.contains(" в ") || normalizeEndingsB(text).contains(" н "))) {
                // "включи" is needed together with " в " in the raw text or " н " after
                // normalizeEndingsB, and "устройство" must be absent.
                Timber.d("showResults: Здесь что ли?")
                // Holds the most telling miss reason found so far, and later devices overwrite it.
                // For example, a device whose name is in the phrase but not its room sets the "not
                // in this room" text; a later device whose room is in the phrase then replaces it
                // with "no such name in this room". The generic text is stored only while nothing
                // has been set yet.
                var missReply: String? = null
                // Same matching rule as the switch-off branch. The first registry device matching
                // both name and room is switched on and ends handling.
                controller.getDeviceRegistry().getDevices().values.forEach {
                    val roomOfDevice = it.room.toString().lowercase(Locale.getDefault())  + " "
                    val nameOfDevice = it.deviceName.lowercase(Locale.getDefault())  + " "
                    val isName = normalizeEndingsB(text ).contains( normalizeEndingsA(nameOfDevice))


                    // включение владение
                     if (isName && normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice))) {
                        // Switches the device on through its boolean property and returns at once,
                        // so neither the miss reasons nor the WiFi entities are looked at.
                        setPropertyBoolean(it.deviceID, true)
                        speak("Включаю.")
                        return
                    }else
                        if (text.contains(normalizeEndingsA(nameOfDevice))) {
                            // This test uses the raw phrase rather than normalizeEndingsB of it,
                            // so the name must appear there in its normalizeEndingsA form.
                            missReply = "Устройства с таким названием нету в этой комнате. Или такой комнаты не существует."
                        }else
                        if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice))) {
                            // Chosen when the room is in the phrase but no device of that room
                            // matched by name.
                            missReply = "Я не нашла устройства с таким названием в этой комнате."
                        }else
                        if (missReply == null) missReply = "Я не поняла. Повторите команду еще раз"

                }
                // включение wifi
                WiFiEntityRepository.getEntities(house.id).forEach {
                    // WiFi entities are searched only when no registry device matched. A match
                    // here returns before missReply is used.
                    val roomOfDevice = it.room.lowercase(Locale.getDefault()) + " "
                    val nameOfDevice = it.name.lowercase(Locale.getDefault()) + " "
                    val isName = normalizeEndingsB(text).contains(normalizeEndingsA(nameOfDevice))
                        if (normalizeEndingsB(text).contains(normalizeEndingsC(roomOfDevice)) && isName) {
                        turnOn(it)
                        speak("Включаю.")
                        return
                    } else if (it is Relay2) {
                        // Second-channel check for Relay2, as in the switch-off branch, but it
                        // launches showResultsStep7 before answering.
                        if (normalizeEndingsB(text).contains(
                                normalizeEndingsA(it.name1!!.lowercase(Locale.getDefault()) + " ")
                            ) && normalizeEndingsB(text).contains(
                                normalizeEndingsC(
                                    it.room1!!.lowercase(Locale.getDefault()) + " "
                                )
                            )
                        ) {
                            appScope().launch { showResultsStep7(it) }
                            speak("Включаю.")
                            return
                        }
                    }
                }
                // The stored miss reason is spoken if one was set; otherwise the generic not-found
                // reply is used.
                speak(missReply ?: "Я не нашла такого устройства или комнаты")
            }
            else
                if (text.contains("выключи") && !text.contains("устройство") && !text.contains("конд")){
                    // Switch-off without a room: every registry device whose name is in the phrase
                    // is switched off and gets its own reply, and this flag records that at least
                    // one did.
                    var clear: Boolean = false
                    controller.getDeviceRegistry().getDevices().values.forEach {
                        val nameOfDevice = it.deviceName.lowercase(Locale.getDefault())  + " "
                        val isName = normalizeEndingsB(text).contains( normalizeEndingsA(nameOfDevice))
                        if (isName) {
                            setPropertyBoolean(it.deviceID, false)
                            speak("Выключаю.")
                            clear = true
                        }
                    }
                    // WiFi entities are matched by name alone. The first match, or a Relay2 whose
                    // name1 matches, is switched off and ends handling, even if registry devices
                    // were already switched off above.
                    WiFiEntityRepository.getEntities(house.id).forEach {
                        val nameOfDevice = it.name.lowercase(Locale.getDefault())  + " "
                        val isName = normalizeEndingsB(text).contains( normalizeEndingsA(nameOfDevice))
                        if (isName) {
                            turnOff(it)
                            speak("Выключаю.")
                            return
                        } else if (it is Relay2) {
                            // The Relay2 second channel is matched on name1 only, since this
                            // branch does not take a room into account.
                            if (normalizeEndingsB(text).contains(normalizeEndingsA(it.name1!!.lowercase(Locale.getDefault())  + " "))) {
                                appScope().launch { showResultsStep8(it) }
                                speak("Выключаю.")
                                return
                            }
                        }
                    }
                    // When a registry device was already switched off, the "all" and alarm
                    // fallbacks below are skipped.
                    if (clear) {
                        return
                    }else
                            if (text.contains("выключи") && text.contains("все") || text.contains("всё") ) {
                                // Every registry device is switched off, whatever its type or
                                // name, including any named "Охрана".
                                controller.getDeviceRegistry().getDevices().values.forEach {
                                    setPropertyBoolean(it.deviceID, false)
                                }
                                // Every WiFi entity gets turnOff; Relay2 entities also get
                                // showResultsStep9 launched without waiting, and one reply covers
                                // all of them.
                                WiFiEntityRepository.getEntities(house.id).forEach {
                                    turnOff(it)
                                    if (it is Relay2) {
                                        appScope().launch { showResultsStep9(it) }

                                    }
                                }
                                speak("Все устройства в доме выключены")
                            }else
                                if (text.contains("выключи") && text.contains("охрану") || text.contains("охрана") || text.contains("защиту")){
                                    // Disarms the same way as the dedicated disarm branch: devices
                                    // named "Охрана" are switched off, then the house flag is
                                    // cleared, uploaded and saved.
                                    controller.getDeviceRegistry().getDevices().values.forEach {
                                        if (it.deviceName == "Охрана" ) {
                                            setPropertyBoolean(it.deviceID, false)
                                        }
                                    }
                                    // The flag change precedes upload and local update so both
                                    // carry the disarmed state.
                                    house.isAlarmed = false
                                    HouseUploader.upload(house)
                                    houseManager.updateHouse(house)
                                    speak("Ваш дом снят с охраны.")

                                }else
                                    speak("Я не поняла. Повторите команду еще раз")

                }else
                    if (text.contains("включи") && !text.contains("устройство") && !text.contains("выключи")){
                        // Switch-on without a room, the mirror of the switch-off branch: each
                        // registry device whose name is in the phrase is switched on and gets its
                        // own reply. This branch is reached only when the phrase has "включи" but
                        // neither "устройство" nor "выключи".
                        var clear: Boolean = false
                        controller.getDeviceRegistry().getDevices().values.forEach {
                            val nameOfDevice = it.deviceName.lowercase(Locale.getDefault())  + " "
                            val isName = normalizeEndingsB(text).contains( normalizeEndingsA(nameOfDevice))
                            if (isName) {
                                setPropertyBoolean(it.deviceID, true)
                                speak("Включаю.")
                                clear = true
                            }
                        }
                        // The first WiFi entity matched by name, or a Relay2 matched by name1, is
                        // switched on and ends handling.
                        WiFiEntityRepository.getEntities(house.id).forEach {
                            val nameOfDevice = it.name.lowercase(Locale.getDefault())  + " "
                            val isName = normalizeEndingsB(text).contains( normalizeEndingsA(nameOfDevice))
                            if (isName) {
                                turnOn(it)
                                speak("Включаю.")
                                return
                            } else if (it is Relay2) {
                                if (normalizeEndingsB(text).contains(normalizeEndingsA(it.name1!!.lowercase(Locale.getDefault())  + " "))) {
                                    appScope().launch { showResultsStep10(it) }
                                    speak("Включаю.")
                                    return
                                }
                            }
                        }
                        // A registry match already answered, so the alarm fallback is skipped.
                        if (clear) {
                            return
                        }else
                            if (text.contains("включи") && text.contains("охрану") || text.contains("охрана") || text.contains("защиту"))
                            {
                                // Arms the alarm the same way as the arming branch: devices named
                                // "Охрана" are switched on, then the house flag is set, uploaded
                                // and saved.
                                controller.getDeviceRegistry().getDevices().values.forEach {
                                    if (it.deviceName == "Охрана" ) {
                                        setPropertyBoolean(it.deviceID, true)
                                    }
                                }
                                // Setting isAlarmed before upload and updateHouse makes both calls
                                // see the armed state.
                                house.isAlarmed = true
                                HouseUploader.upload(house)
                                houseManager.updateHouse(house)
                                speak("Ваш дом поставлен на охрану")
                            }else
                            speak("Я не поняла. Повторите команду еще раз")

                    }else

                if (text.contains("выключи") && text.contains("конд")) {
                    // Для переключения питания
                    wifiDeviceManager.getWifiDevices().forEach {
                        // Only WiFi devices of class "wifi_dongle_1_v1" are treated as air
                        // conditioners here.
                        if (it.deviceClass == "wifi_dongle_1_v1") {
                            Timber.d("showResults: wifiDevice.getDeviceId() ${it.deviceId}")
                            // The device is looked up again by id and cast to WifiStick to read
                            // its stickType, which selects the power-off routine.
                            val stick = wifiDeviceManager.getWifiDevice(it.deviceId) as WifiStick
                            // One stickType value launches showResultsStep12 and the other
                            // launches showResultsStep13. Any other stickType gets no call, and
                            // none of the launched coroutines is awaited.
                            if (stick.stickType == "rusklimat"){
                                appScope().launch { showResultsStep12(it) }
                            }else
                            if (stick.stickType == "midea"){
                                appScope().launch { showResultsStep13(it) }
                            }

                        }
                    }
                    // Spoken once after the loop, whatever the number of dongles found or calls
                    // launched, including none.
                    speak("Кондиционер выключен")

                }else
                        if (text.contains("список комнат")) {
                            // Room names are gathered into one spoken string, each wrapped in "
                            // ... " as a pause, and counted.
                            var roomItem = ""
                            var count = 0
                            // getRooms() is treated as nullable via ?.forEach; a null list leaves
                            // the count at 0.
                            var roomList = controller.getDeviceRegistry().getRooms()
                            var list: String = "комната"
                            roomList?.forEach {
                                val roomListName: String? = it.name
                                // The room named "default_room_name" is left out of both the count
                                // and the list.
                                if (it.name != "default_room_name"){
                                    count += 1
                                    roomItem += " ...  " + roomListName + " ... "
                                }

                            }

                            // A count of 0 is reported as a failure to reach the control center
                            // rather than as an empty house.
                            if (count == 0){
                                speak("Не удаётся подключиться к центру управления")
                            }else
                                if (count == 1){
                                    speak("У вас есть $count $list с названием  " + "$roomItem")
                                }else
                                    if (count == 2 || count == 3 || count == 4) {
                                        speak("У вас есть $count комнаты с названиями ., $roomItem")
                                    }
                                    else {
                                        speak("У вас есть $count комнат с названиями ., $roomItem")
                                    }

                        }
                        else
                            if (text.contains("список всех устройств")) {
                                // Builds the spoken device list the same way as the room list,
                                // from the registry devices.
                                var deviceItem = ""
                                var count = 0
                                var roomList = controller.getDeviceRegistry().getDevices().values
                                var list: String = "устройство"
                                roomList?.forEach {
                                    // Devices named "Охрана" are left out of both the count and
                                    // the spoken list.
                                    if (it.deviceName != "Охрана") {
                                        val roomListName: String? = it.deviceName
                                        count += 1
                                        deviceItem += " ... " + roomListName + " ... "
                                    }
                                }
                                // An empty list is again reported as a failure to reach the
                                // control center. The plural forms follow the 1, 2 to 4, and other
                                // pattern used for rooms.
                                if (count == 0) {
                                    speak("Не удаётся подключиться к центру управления")
                                } else
                                    if (count == 1) {
                                        speak("У вас есть $count $list с названием  " + "$deviceItem")
                                    } else
                                        if (count == 2 || count == 3 || count == 4) {
                                            speak("У вас есть $count устройства с названиями ., $deviceItem")
                                        } else {
                                            speak("У вас есть $count устройств с названиями ., $deviceItem")
                                        }
                            }
                            else
                                if (text.contains("устройств") && text.contains("в комнате")) {
                                    // Room names are lowercased and compared against the lowercased
                                    // phrase. Devices from every matched room are added, and the
                                    // spoken room name is the last one that matched.
                                    var list: String = "комната"
                                    // Accumulates the names of devices that belong to any room
                                    // whose name occurs in the phrase.
                                    var deviceItem = ""
                                    var count = 0
                                    var roomList = controller.getDeviceRegistry().getRooms()

                                    // A null room list leaves count at 0, which produces the "no
                                    // devices in such a room" reply.
                                    roomList?.forEach {
                                        // Keeps the outer room, because the inner forEach rebinds
                                        // it to each device.
                                        val it2 = it
                                        if (text.contains(it.name.lowercase(Locale.getDefault()))) {
                                            val devices = controller.getDeviceRegistry().getDevices()
                                            devices.values.forEach {
                                                // Devices are tied to the room by exact name
                                                // equality, not by the lowercased comparison used to
                                                // find the room.
                                                if (it.room.name == it2.name) {
                                                    list = it2.name as String
                                                    count += 1
                                                    deviceItem += " ... " + it.deviceName + " ... "
                                                }
                                            }
                                        }
                                    }
                                    // The reply is chosen by count: 0 means no devices, 1 uses
                                    // "одно устройство", 2 to 4 use "устройства", and the rest use
                                    // "устройств".
                                    if (count == 0) {
                                        speak("В комнате с таким названием нету устройств")
                                    } else
                                        if (count == 1) {
                                            speak("В комнате " + list + " одно устройство " + "$deviceItem")
                                        } else
                                            if (count == 2 || count == 3 || count == 4) {
                                                speak("В комнате $list$count устройства ., $deviceItem")
                                            } else {
                                                speak("В комнате $list$count устройств ., $deviceItem")
                                            }
                                }
                                else
                                    if (text.contains("текущий дом") || text.contains("активный дом")){

                                        // Speaks the name of the active house fetched at the
                                        // start.
                                        speak(house.name)

                                    }
                                    else if(text.contains("список дом")){
                                        // Counts every house, with no exclusions, and joins their
                                        // names with " ... " pauses.
                                        var count = 0
                                        var houseItem = ""
                                        var houseList = houseManager.getHouseList()
                                        var list: String = "дом"
                                        // A null house list leaves count at 0.
                                        houseList?.forEach {
                                            val nameHouse = it.name
                                            count += 1
                                            houseItem += " ... " + nameHouse + " ... "


                                        }

                                        // 1 house uses "дом" and 2 to 4 use "дома". Any other
                                        // count, 0 included, goes to the last branch with "домов";
                                        // for example, 0 yields "0 домов".
                                        if (count == 1){
                                            speak("У вас есть $count $list с названием" + houseItem)
                                        }else
                                            if (count == 2 || count == 3 || count == 4) {
                                                list = "дома"
                                                speak("У вас есть $count $list с названиями" + houseItem)
                                            }
                                            else {
                                                speak("У вас есть $count домов с названиями" + houseItem)
                                            }
                                    }
                                    else
                                        if (text.contains("выполнять команды в ") || text.contains("выполняй команды в ")){
                                            // Switches which house later commands act on: the
                                            // first house whose lowercased name occurs in the
                                            // phrase is activated.
                                            val houseList = houseManager.getHouseList()
                                            var activeHouse: House? = null
                                            // The loop breaks at the first match, so if two house
                                            // names both occur in the phrase, the one listed
                                            // earlier wins.
                                            for (i in houseList) {
                                                val houseName = i.name.lowercase(Locale.getDefault())
                                                val isActivedHome = text.contains(houseName)
                                                if (isActivedHome) {
                                                    // Only houseManager is told. The house value fetched
                                                    // at the start of this call stays unchanged, so the
                                                    // switch affects later recognitions.
                                                    houseManager.activateHouse(i)
                                                    activeHouse = i
                                                    break
                                                }
                                            }

                                            // activeHouse stays null only when no house name was
                                            // found, giving the "no house with that name" reply.
                                            if (activeHouse != null) {
                                                speak("Последующие команды будут выполняться в доме ${activeHouse.name}")
                                            }else
                                                speak("У вас нет дома с таким названием ")
                                        }
                                        else
                                            if (text.contains("установи") && !Regex("^\\D*$").matches(text)){// в команде есть хотя бы одна цифра
                                                // Each "wifi_dongle_1_v1" device is handled on its
                                                // own, so a house with two dongles gets the
                                                // temperature sent to both.
                                                wifiDeviceManager.getWifiDevices().forEach {
                                                    if (it.deviceClass == "wifi_dongle_1_v1") {
                                                        // Takes an optional minus followed by digits and an
                                                        // optional fractional part; for "установи 22 градуса
                                                        // " the first find() yields "22".
                                                        val regex = "[-]?[0-9]+(.[0-9]+)?"
                                                        val pattern = Pattern.compile(regex)
                                                        // A new matcher is built for each dongle, so each
                                                        // launched call gets its own matcher already
                                                        // positioned on the first number after find().
                                                        val matcher = pattern.matcher(text)

                                                        // find() has to run before the matcher is handed on,
                                                        // because the step functions receive it after a
                                                        // successful search.
                                                        if (matcher.find()){
                                                            val stick = wifiDeviceManager.getWifiDevice(it.deviceId) as WifiStick
                                                            if (stick.stickType == "rusklimat"){
                                                                // The stickType selects showResultsStep14 or
                                                                // showResultsStep15, and other types get no call.
                                                                // The coroutine is not awaited before the reply.
                                                                appScope().launch { showResultsStep14(it, matcher) }
                                                            }else
                                                            if (stick.stickType == "midea"){
                                                                appScope().launch { showResultsStep15(it, matcher) }
                                                            }
                                                            // The reply is spoken once per dongle.
                                                            speak("Температура установлена")
                                                        }else{
                                                            speak("У вас нету кондиционера в выбранном доме")
                                                            Timber.d("showResults: НЕ НАШЕЛ")
                                                        }
                                                    }
                                                }
                                            }
                                            else
                                                if (text.contains("конд") && (text.contains("turbo") || text.contains("турбо"))){
                                                    // Mode commands are tried in this order: turbo,
                                                    // auto, cooling, drying, heating, fan. A phrase
                                                    // naming two modes gets the earlier one. "turbo" is
                                                    // matched in Latin or Cyrillic letters.
                                                    wifiDeviceManager.getWifiDevices().forEach {
                                                        // Every "wifi_dongle_1_v1" device gets
                                                        // showResultsStep16 launched, whatever its
                                                        // stickType, and a reply is spoken for each of them.
                                                        if (it.deviceClass == "wifi_dongle_1_v1") {
                                                            appScope().launch { showResultsStep16(it) }
                                                            speak("Кондиционер переведен в турбо режим")
                                                        }
                                                    }

                                                }
                                                else
                                                    if (text.contains("конд") && text.contains("авто")){
                                                        // Auto mode: same pattern as turbo, with
                                                        // showResultsStep17 launched and one reply per
                                                        // dongle.
                                                        wifiDeviceManager.getWifiDevices().forEach {
                                                            if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                appScope().launch { showResultsStep17(it) }
                                                                speak("Кондиционер переведен в автоматический режим")
                                                            }
                                                        }

                                                    }
                                                    else
                                                        if (text.contains("конд") && text.contains("охлажд")){
                                                            // Cooling mode: matched by "охлажд" together with
                                                            // "конд", and showResultsStep18 is launched per
                                                            // dongle.
                                                            wifiDeviceManager.getWifiDevices().forEach {
                                                                if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                    appScope().launch { showResultsStep18(it) }
                                                                    speak("Кондиционер переведен в режим охлаждения")
                                                                }
                                                            }
                                                        }
                                                        else
                                                            if (text.contains("конд") && text.contains("осуш")){
                                                                // Drying mode: matched by "осуш" together with
                                                                // "конд", and showResultsStep19 is launched per
                                                                // dongle.
                                                                wifiDeviceManager.getWifiDevices().forEach {
                                                                    if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                        appScope().launch { showResultsStep19(it) }
                                                                        speak("Кондиционер переведен в режим осушения")
                                                                    }
                                                                }
                                                            }
                                                            else
                                                                if (text.contains("конд") && text.contains("нагрев")){
                                                                    // Heating mode: matched by "нагрев" together with
                                                                    // "конд", and showResultsStep20 is launched per
                                                                    // dongle.
                                                                    wifiDeviceManager.getWifiDevices().forEach {
                                                                        if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                            appScope().launch { showResultsStep20(it) }
                                                                            speak("Кондиционер переведен в режим нагрева")
                                                                        }
                                                                    }
                                                                }
                                                                else
                                                                    if (text.contains("конд") && text.contains("обдув") || text.contains("конд") && text.contains("вентил")|| text.contains("конд") && text.contains("ветр")) {
                                                                        // Each dongle gets showResultsStep21 launched and
                                                                        // its own reply.
                                                                        wifiDeviceManager.getWifiDevices().forEach {
                                                                            if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                                appScope().launch { showResultsStep21(it) }
                                                                                speak("Кондиционер переведен в режим вентиляции")
                                                                            }
                                                                        }

                                                                    }

                                                                    else
                                                                        if (text.contains("текущ") && text.contains("режим") && text.contains("конд")){
                                                                            // Для определения режима
                                                                            wifiDeviceManager.getWifiDevices().forEach {

                                                                                // Reads the mode from device state instead of
                                                                                // sending a command, and answers once per dongle.
                                                                                if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                                            // DeviceManager.getDevice is used here with a
                                                                                            // nullable cast. A missing, disconnected or
                                                                                            // powered-off stick all lead to the "off or
                                                                                            // unavailable" reply.
                                                                                            val stick = DeviceManager.getDevice(it.deviceId) as WifiStick?

                                                                                            if (stick != null && stick.isConnected &&
                                                                                                stick.isPowerStatus
                                                                                            ) {
                                                                                                // Mode values 1 to 5 are mapped to auto, cooling,
                                                                                                // drying, heating and fan replies. Any other value
                                                                                                // leaves that dongle without a reply.
                                                                                                when (stick.mideaMode) {
                                                                                                    1 -> speak("Кондиционер в автоматическом режиме")
                                                                                                    2 -> speak("Кондиционер в режиме охлаждения")
                                                                                                    3 -> speak("Кондиционер в режиме осушения")
                                                                                                    4 -> speak("Кондиционер в режиме нагрева")
                                                                                                    5 -> speak("Кондиционер в режиме вентиляции")
                                                                                                }

                                                                                            }
                                                                                            else
                                                                                                speak("Кондиционер выключен или не доступен")

                                                                                }
                                                                            }
                                                                        }
                                                                        else
                                                                            if (text.contains("режим сна") && text.contains("конд")) {
                                                                                // Для переключения в спящий режим
                                                                                wifiDeviceManager.getWifiDevices().forEach {
                                                                                    // Sleep mode needs the exact substring "режим сна"
                                                                                    // plus "конд"; showResultsStep22 is launched and a
                                                                                    // reply is spoken per dongle.
                                                                                    if (it.deviceClass == "wifi_dongle_1_v1") {
                                                                                        appScope().launch { showResultsStep22(it) }
                                                                                        speak("Кондиционер переведен в режим сна")

                                                                                    }

                                                                                }



                                                                            }

                                                                            else
                                                                                    if (!navigatingAway) speak("Команда не распознона")
}
