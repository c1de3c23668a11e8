/*
 * Interprets one speech-recognition result and carries out the matching smart-home action,
 * replying through the VoiceRecognizeEN host. run takes the top hypothesis and lowercases it, then
 * tries to start macro scenarios whose names appear in it. If none matched, it walks an if/else-if
 * chain of substring tests, runs the first branch whose keywords occur, and returns. Branches read
 * devices from the active house's repository, the smart-home project or the Wi-Fi device manager,
 * and change state through voice.setDeviceState, sendProperty or RequestManager.sendRequest. The
 * house-switch branch then calls finishHouseSwitch, which drops the current connection and
 * reconnects to the new house's controller.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.hasController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex
import timber.log.Timber

/**
 * Holds one recognition Bundle and the voice host; each instance handles a single utterance
 * through run, and every reply and device command goes out through the host's methods.
 */
internal class ShowResultsAction(
    private val results: Bundle,
    private val voice: VoiceRecognizeEN
) {

    /**
     * Suspends because the window check waits on its launched jobs and the house switch awaits a
     * controller flow. Every keyword test is a plain substring test on the lowercased text, so the
     * order of the else-if chain decides which branch wins when several keywords are present.
     */
    suspend fun run()
    {


        // Only the first hypothesis in this list is used. A missing key makes the !! below throw,
        // and an empty list makes index 0 throw, so the bundle must carry at least one hypothesis.
        val matches = results.getStringArrayList("results_recognition")

        Timber.w("Распознанная команда: "+ matches!![0] )

        // The trailing space lets keys that end in a space, such as "выполнять команды в ", match
        // when the phrase ends the command. Room and device names below get the same trailing
        // space. For example, "Turn on alarm" becomes "turn on alarm ".
        val searchWords = matches[0].lowercase(Locale.getDefault())+" "


        //________________________________функция определения, есть ли в строке сценарий____________________________
        var bbb = false

        // The loop does not stop at the first hit: every macro scenario whose lowercased name
        // occurs in the command is announced and sent, so overlapping names can start several
        // scenarios.
        for (i in voice.getSmartHomeState().scenariosManager.getScenarios())
        {
            // Scenarios with isMacros false are never started by voice, even when their name
            // matches.
            if(i.scriptName.lowercase(Locale.getDefault()) in searchWords && i.isMacros)
            {
                voice.say("Сценарий "+i.scriptName.lowercase(Locale.getDefault())+" запущен")
                val propertyControllers = arrayOf(
                    PropertyControllerBoolean(18,true)
                )


                // Sends the boolean property built above to the scenario's id through the shared
                // smart-home state.
                voice.getSmartHomeState().sendProperty(i.scriptId, PropertyControllerList(*propertyControllers))

                bbb = true
            }
        }







        if(bbb == true) return
        // Temperature query: the command must name a room, and every thermometer attached to a
        // controller in that room gets its state shown.
        if(("температур")in searchWords)
        {
            var isTemperSensors = false
            val house: House = voice.getHouseManager().requireActiveHouse()
            // Only devices with a non-null ccIdDeviceAttachedTo are considered; the same filter is
            // used by the brightness and window branches.
            val devices = DeviceEntityRepository.getDevices(house.id).filter { d -> d.ccIdDeviceAttachedTo != null }

            for (it in devices)
            {


                // Falls back to a fixed room name if the room name can't be read
                val roomName = runCatching {
                    // Characters at or below the space code point are trimmed before one trailing
                    // space is added, so "Kitchen\t" becomes "kitchen ".
                    getRoomName(it).lowercase(Locale.getDefault()).trim { c -> c <= ' ' } + " "
                }.getOrDefault("default_room_name")
                val isTemperatureSensor = DeviceType.isTypeOf(getDeviceType(it), DeviceType.Thermometer)


                // Both the command and the room name pass through the host's helpers before the
                // containment test. A device matches only if it is also a thermometer.
                if(voice.cleanCommand(searchWords).contains(voice.roomMarker(roomName)) && isTemperatureSensor)
                {


                    isTemperSensors = true
                    // The display runs in the host's lifecycle scope and is not awaited, so run
                    // can return before the state is shown. The flag passed in is true at this
                    // point.
                    voice.lifecycleScope.launch {
                        voice.showThermometerState(it,isTemperSensors)
                    }
                }
            }
            // Spoken only when no thermometer matched the named room, including when the house has
            // no attached devices.
            if(isTemperSensors == false) voice.say("В этой комнате нет датчика температуры")
            return
        } else if ("brightness" in searchWords)
        {
            var isLightSensors = false
            val house: House = voice.getHouseManager().requireActiveHouse()
            val devices = DeviceEntityRepository.getDevices(house.id).filter { d -> d.ccIdDeviceAttachedTo != null }
            for (it in devices)
            {
                // Unlike the temperature branch, reading the room name here is not wrapped in
                // runCatching, so a failure propagates out of run.
                val isLightSensor = DeviceType.isTypeOf(getDeviceType(it), DeviceType.LightSensor)
                var roomName = getRoomName(it).lowercase(Locale.getDefault()) + " "

                if(voice.roomMarker(roomName) in voice.cleanCommand(searchWords) && isLightSensor)
                {
                    isLightSensors = true
                    voice.lifecycleScope.launch {
                        voice.showLightState(it,isLightSensors)
                    }
                }
            }

            if(isLightSensors == false) voice.say("В этой комнате нету датчика освещенности")
            return
        } else if ("hello" in searchWords)
        {
            voice.say("Hello. What can i do fo you?")
            // Sets the host's greeted flag and then returns without any device action.
            voice.greeted = true
            return
        } else if (("check" in searchWords || "look" in searchWords) && "close" in searchWords)
        {
            val modifyString = StringBuilder()
            // The launched jobs are collected so that run can wait for all of them before it reads
            // the shared builder.
            val windowJobs = mutableListOf<Job>()
            val house: House = voice.getHouseManager().requireActiveHouse()
            val devices = DeviceEntityRepository.getDevices(house.id).filter { d -> d.ccIdDeviceAttachedTo != null }
            for (it in devices)
            {
                val isBinarySensor = DeviceType.isTypeOf(getDeviceType(it), DeviceType.BinarySensor)
                if(isBinarySensor)
                {
                    windowJobs += voice.lifecycleScope.launch {
                        // Each job receives the same StringBuilder, and the spoken answer depends
                        // only on what it holds after all the jobs finish.
                        voice.showWindowState(it, modifyString)
                    }
                }
            }
            // Suspends until every check finishes. Without this join, the emptiness test below
            // could run before any job had written to the builder.
            windowJobs.joinAll()
            // An empty builder, including when there are no binary sensors at all, produces the
            // all-closed reply. Otherwise the gathered text is spoken followed by "is open now".
            if (modifyString.toString().isEmpty())
            {
                voice.say("All windows and doors are closed")
            } else
            {
                voice.say("${modifyString.toString()} is open now")
            }

            return
        } else if ("on" in searchWords && "alarm" in searchWords)
        {
            // Arming looks for devices whose raw name equals "Охрана" exactly, with no
            // lowercasing. Every such device is switched on and the reply is repeated for each;
            // with none, nothing is spoken.
            for (s in voice.getSmartHomeState().project.devices)
            {
                if (getName(s) == "Охрана")
                {


                    voice.setDeviceState(getLocalCCId(s), true)
                    voice.say("Your house is armed")
                }

            }
            return
        } else if ("off" in searchWords && "alarm" in searchWords)
        {
            for (s in voice.getSmartHomeState().project.devices)
            {
                if (getName(s) == "Охрана")
                {


                    voice.setDeviceState(getLocalCCId(s), false)
                    voice.say("Your house now disarmed.")
                }

            }
            return
        }  else if ("off" in searchWords && " in " in searchWords && "устройство" !in searchWords)
        {
            Timber.d("showResults: Здесь что ли?")
            for (s in voice.getSmartHomeState().project.devices)
            {
                val roomNameSearch = getRoomName(s).lowercase(Locale.getDefault()) + " "
                val nameSearch = getName(s).lowercase(Locale.getDefault()) + " "

                // The cleaned command is recomputed for each test and each device; the first
                // device matching both markers is switched off and run returns at once.
                if (voice.nameMarker(nameSearch) in voice.cleanCommand(searchWords)  &&
                    voice.roomMarker(roomNameSearch) in voice.cleanCommand(searchWords) )
                {

                    voice.setDeviceState(getLocalCCId(s), false)
                    voice.say("Выключаю.")
                    return
                }

            }
            // Reached only when no device matched both its name and its room.
            voice.say("Я не поняла. Повторите команду еще раз")
            return
        } else if ("включи" in searchWords && "устройство" !in searchWords && (" н " in voice.cleanCommand(searchWords) || " в " in searchWords))
        {
            Timber.d("showResults: Здесь что ли?")
            // Holds the reply for a partial match. A name-only match overwrites it on any device,
            // while a room-only match fills it only while it is still null, so a name miss takes
            // priority.
            var missReply: String? = null
            for (s in voice.getSmartHomeState().project.devices)
            {
                val roomNameSearch = getRoomName(s).lowercase(Locale.getDefault()) + " "
                val nameSearch = getName(s).lowercase(Locale.getDefault()) + " "

                // A full name-and-room match switches the device on and returns at once, so the
                // reply chosen above is never spoken in that case.
                if (voice.nameMarker(nameSearch) in voice.cleanCommand(searchWords) &&
                    voice.roomMarker(roomNameSearch) in voice.cleanCommand(searchWords) )
                {

                    voice.setDeviceState(getLocalCCId(s), true)
                    voice.say("Включаю.")
                    return
                } else if (voice.nameMarker(nameSearch) in searchWords)
                {
                    // The name-only test uses the raw command, unlike the other two tests, which
                    // use the cleaned one.
                    missReply = "Устройства с таким названием нету в этой комнате. Или такой комнаты не существует."
                } else if (voice.roomMarker(roomNameSearch) in voice.cleanCommand(searchWords) && missReply == null)
                {
                    missReply = "Я не нашла устройства с таким названием в этой комнате."
                }

            }
            // With no partial match either, the generic not-understood reply is used.
            voice.say(missReply ?: "Я не поняла. Повторите команду еще раз")
            return
        } else if ("выключи" in searchWords && "устройство" !in searchWords && "конд" !in searchWords)
        {
            var deviceFound = false
            for (s in voice.getSmartHomeState().project.devices)
            {
                val nameSearch = getName(s).lowercase(Locale.getDefault()) + " "


                // Every device whose name marker occurs is switched off, and "Выключаю." is spoken
                // once per device.
                if (voice.nameMarker(nameSearch) in voice.cleanCommand(searchWords))
                {
                    deviceFound = true
                    voice.setDeviceState(getLocalCCId(s), false)
                    voice.say("Выключаю.")
                }
            }

            if (!deviceFound)
            {
                if ("выключи" in searchWords && "все" in searchWords || "всё" in searchWords)
                {
                    for (s in voice.getSmartHomeState().project.devices)
                    {
                        // Each device in the project is switched off, with a single reply
                        // afterwards.
                        voice.setDeviceState(getLocalCCId(s), false)
                    }
                    voice.say("Все устройства в доме выключены")
                } else if ("выключи" in searchWords && "охрану" in searchWords || "охрана" in searchWords
                    || "защиту" in searchWords)
                {
                    for (s in voice.getSmartHomeState().project.devices)
                    {
                        if (getName(s) == "Охрана")
                        {
                            voice.setDeviceState(getLocalCCId(s), false)
                            voice.say("Ваш дом снят с охраны.")
                        }
                    }
                } else
                {
                    voice.say("I dont undrestand you. Please repeat your command correctl")
                }
            }


            return
        } else if ("включи" in searchWords && "устройство" !in searchWords && "выключи" !in searchWords)
        {
            var deviceFound = false
            for (s in voice.getSmartHomeState().project.devices)
            {
                val nameSearch = getName(s).lowercase(Locale.getDefault()) + " "


                if (voice.nameMarker(nameSearch) in voice.cleanCommand(searchWords))
                {
                    deviceFound = true
                    voice.setDeviceState(getLocalCCId(s), true)
                    voice.say("Включаю.")
                }
            }

            if (!deviceFound)
            {
                if ("включи" in searchWords && "охрану" in searchWords || "охрана" in searchWords
                    || "защиту" in searchWords)
                {
                    for (s in voice.getSmartHomeState().project.devices)
                    {
                        if (getName(s) == "Охрана")
                        {
                            voice.setDeviceState(getLocalCCId(s), true)
                            voice.say("Ваш дом поставлен на охрану")
                        }
                    }
                } else
                {
                    voice.say("I dont undrestand you. Please repeat your command correctly")
                }
            }

            return
        } else if("выключи" in searchWords && "конд" in searchWords)
        {
            // Switches off every Wi-Fi stick of type "rusklimat" or "midea". Other stick types are
            // skipped, yet the reply below is still spoken once, even when no stick exists.
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    Timber.d("showResults: wifiDevice.getDeviceId() ${device.naturalId}")
                    // The `as` cast throws if the manager returns something other than a WifiStick
                    // for this id.
                    val wifiStick = voice.getWifiDeviceManager().getDeviceById(device.naturalId) as WifiStick
                    if(wifiStick.stickType =="rusklimat")
                    {
                        RequestManager.sendRequest(device.naturalId, "rusKlimat:Power",false)
                    } else if (wifiStick.stickType =="midea")
                    {
                        RequestManager.sendRequest(device.naturalId, "midea:powerStatus",false)
                    }
                }
            }
            voice.say("Кондиционер выключен")
            return
        } else if("list" in searchWords && "all" in searchWords)
        {
            val studentDetails = StringBuilder()
            // Counts listed devices, leaving out the device named "Охрана". The count picks the
            // Russian noun form: 1 gives "устройство", 2 to 4 give "устройства", and any other
            // count gives "устройств"; so 5 devices yield "У вас есть 5 устройств".
            var j = 0
            for (it in voice.getSmartHomeState().project.devices)
            {
                if (getName(it) != "Охрана")
                {
                    j++

                    studentDetails.append(" ... ${getName(it)} ... ")
                }

            }


            // A count of zero is answered as a failure to reach the control center, not as an
            // empty list.
            if (j == 0)
            {
                voice.say("Не удаётся подключиться к центру управления")
            } else if (j == 1)
            {
                voice.say("У вас есть $j устройство с названием  $studentDetails")
            } else if (j == 2 || j == 3 || j == 4)
            {
                voice.say("У вас есть $j устройства с названиями ., $studentDetails")
            } else
            {
                voice.say("У вас есть $j устройств с названиями ., $studentDetails")
            }
            return
        } else if ("current house" in searchWords || "current home" in searchWords)
        {

            val result = voice.getHouseManager().getActiveHouse()
            // The active house may be null; that null is passed on to say as it is.
            voice.say(result?.name)

            return
        } else if ("список дом" in searchWords)
        {
            val studentDetails = StringBuilder()
            var j = 0
            // The same 1, 2–4, other rule picks the noun form for houses. An empty house list
            // reaches the else branch and says there are 0 "домов".
            val houses = voice.getHouseManager().getHouses()
            for (it in houses)
            {

                studentDetails.append(" ... ${it.name} ... ")
                j++
            }
            if (j == 1)
            {
                voice.say("У вас есть $j дом с названием$studentDetails")
            } else if (j == 2 || j == 3 || j == 4)
            {
                voice.say("У вас есть $j дома с названиями$studentDetails")
            } else
            {
                voice.say("У вас есть $j домов с названиями$studentDetails")
            }
            return
        } else if ("выполнять команды в " in searchWords || "выполняй команды в " in searchWords)
        {
            val massHouse = voice.getHouseManager().getHouses()

            // The first house, in list order, whose lowercased name occurs anywhere in the command
            // is chosen. If one house name contains another, list order decides which one wins.
            val foundHouse = massHouse.firstOrNull { candidate ->
                val currentHouse = candidate.name.lowercase(Locale.getDefault())
                searchWords.contains(currentHouse)
            }

            if (foundHouse == null)
            {
                voice.say("У вас нету дома с таким названием ")
                return
            } else
            {
                // The active house is set before the connection is switched, so finishHouseSwitch
                // works on the house that is already active.
                voice.getHouseManager().setActiveHouse(foundHouse)

                finishHouseSwitch(foundHouse)
                return
            }
        } else if ("turn" in searchWords && "condit" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    Timber.d("showResults: wifiDevice.getDeviceId() ${device.naturalId}")
                    val wifiStick = voice.getWifiDeviceManager().getDeviceById(device.naturalId) as WifiStick
                    if (wifiStick.stickType == "rusklimat")
                    {
                        // For rusklimat sticks the power value is simply whether "turn on" occurs
                        // in the command, and no reply is spoken. Only midea sticks produce a
                        // spoken reply.
                        RequestManager.sendRequest(device.naturalId, "rusKlimat:Power", "turn on" in searchWords)
                    } else if (wifiStick.stickType == "midea")
                    {
                        if ("turn on" in searchWords)
                        {
                            RequestManager.sendRequest(device.naturalId, "midea:powerStatus", true)
                            voice.say("Air conditioning on")
                        } else
                        {
                            RequestManager.sendRequest(device.naturalId, "midea:powerStatus", false)
                            voice.say("Air conditioning off")
                        }
                    }
                }
            }
            return
        } else if ("set" in searchWords && "temperature" in searchWords && !Regex("^\\D*$").matches(
               searchWords)
        )
        {
            Timber.d("showResults: содержит 2 цифры")
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    // Group 1 is an optional minus sign followed by digits. In "set temperature to
                    // 22 " the first match gives group 1 = "22", which is then sent as the integer
                    // 22.
                    val pat = Pattern.compile("([-]?[0-9]+)(.[0-9]+)?")
                    val mat = pat.matcher(searchWords)

                    // The matcher is rebuilt for each stick, but it always scans the same command
                    // text, so every stick receives the same target value.
                    if (mat.find())
                    {
                        val wifiStick = voice.getWifiDeviceManager().getDeviceById(device.naturalId) as WifiStick
                        if (wifiStick.stickType == "rusklimat")
                        {
                            RequestManager.sendRequest(
                                device.naturalId,
                                "rusKlimat:SetTemp",
                                Integer.valueOf(mat.group(1)).toInt()
                            )
                        } else if (wifiStick.stickType == "midea")
                        {
                            // Integer.valueOf throws NumberFormatException when the digit run does
                            // not fit in an Int.
                            RequestManager.sendRequest(device.naturalId, "midea:setTemperature", Integer.valueOf(mat.group(1)).toInt())
                        }
                        // The reply is spoken once per stick, after either request is sent or when
                        // neither stick type matches.
                        voice.say("Temperature is set to ${Integer.valueOf(mat.group(1))}degrees")
                    } else
                    {
                        voice.say("You do not have air conditioning in the selected house")
                        Timber.d("showResults: НЕ НАШЕЛ")
                    }
                }
            }
            return
        } else if ("set" in searchWords && "turbo" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    // Sent to every stick whatever its stickType, and the reply is repeated for
                    // each stick.
                    RequestManager.sendRequest(device.naturalId, "midea:turbo", true)
                    voice.say("Air conditioning switched to turbo mode")
                }
            }
            return
        } else if ("set" in searchWords && "auto" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    // Value 1 is the one this code pairs with automatic mode, both here and in the
                    // mode readback further down.
                    RequestManager.sendRequest(device.naturalId, "midea:mode", 1)
                    voice.say("The air conditioner is in automatic mode now")
                }
            }
            return
        } else if ("set" in searchWords && "cool" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    RequestManager.sendRequest(device.naturalId, "midea:mode", 2)
                    voice.say("Air conditioning switched to cooling mode")
                }
            }
            return
        } else if ("set" in searchWords && "dry" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    RequestManager.sendRequest(device.naturalId, "midea:mode", 3)
                    voice.say("The air conditioner is in the drying mode now")
                }
            }
            return
        } else if ("set" in searchWords && "heat" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    RequestManager.sendRequest(device.naturalId, "midea:mode", 4)
                    voice.say("The air conditioner is in the heating mode now")
                }
            }
            return
        } else if ("set" in searchWords && "fan" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    RequestManager.sendRequest(device.naturalId, "midea:mode", 5)
                    voice.say("Air conditioning switched to ventilation mode")
                }
            }
            return
        } else if ("curr" in searchWords && "condit" in searchWords && "mode" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    // The stick is looked up through DeviceManager with a nullable cast, so a
                    // missing stick gives the off-or-disconnected reply instead of a crash.
                    val s = DeviceManager.getDeviceByNaturalId(device.naturalId) as WifiStick?

                    if (s != null && s.isOnline && s.isMideaPower())
                    {
                        // Values 1 to 5 mirror the values sent by the set-mode branches. Any other
                        // value falls through the when and nothing is spoken.
                        when (s.mideaMode)
                        {
                            1 -> voice.say("Air conditioning in automatic mode")

                            2 -> voice.say("Air conditioning in cooling mode")

                            3 -> voice.say("Air conditioning in dry mode")

                            4 -> voice.say("Air conditioning in heat mode")

                            5 -> voice.say("Air conditioning in fan mode")
                        }
                    } else
                    {
                        voice.say("Air conditioning off or not connected")
                    }
                }
            }
            return
        } else if ("set" in searchWords && "sleep" in searchWords)
        {
            for (device in voice.getWifiDeviceManager().devices)
            {
                if (isStick(device.deviceType))
                {
                    RequestManager.sendRequest(device.naturalId, "midea:sleepFunc", true)
                    voice.say("Air conditioning switched to sleep mode")
                }
            }
            return
        }

        // Reached only when no scenario matched and no branch ran, since every branch returns.
        // Nothing is spoken if the host's commandHandled flag is already set.
        if (!voice.commandHandled)
        {
            voice.say("Команда не распознона")
        }
    }

    /**
     * Called only after the house has been made active. The confirmation is spoken only if the
     * method reaches its last line.
     */
    private suspend fun finishHouseSwitch(house: House) {
        // Reconnect only if the new house has a controller
        val connector = voice.getSmartHomeState().connector

        // Disconnects unconditionally, so a house without a controller ends up with no connection
        // at all.
        connector.disconnect()

        if (house.hasController()) {
            // If house has controller, connect to it
            val controller = ControllerRepository.actualControllers(house.id).first().firstOrNull()
                ?: return
            // The raw naturalId is passed through cleanControllerId before connecting, and
            // connectImmediately receives only that cleaned id.
            val id = ControllerRepository.cleanControllerId(controller.naturalId)

            connector.connectImmediately(id)
        }

        voice.say("Последующие команды будут выполняться в доме ${house.name}")
    }
}
