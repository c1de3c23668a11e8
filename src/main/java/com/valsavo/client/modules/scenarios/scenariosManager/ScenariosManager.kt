/*
 * Keeps the known scenarios in a map keyed by script id and tells registered listeners when that
 * map changes. requestScenarios asks the implementation to refresh, and the reply arrives through
 * onListScriptResponse, which fills the map, marks the data loaded and notifies the load
 * listeners. Saving works the same way: addOrModifyScript forwards the script, and
 * handleAddOrModifyScriptResponse stores the result and notifies the add-or-modify listeners.
 * resetScenarios clears everything and reports a failed load. Each listener set is locked on
 * itself, and the map is a ConcurrentHashMap, so readers can walk it while responses write to it.
 */
package com.valsavo.client.modules.scenarios.scenariosManager

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.scenarios.FavoriteScenariosRepository
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.scenariosManager.interfaces.IScenariosManager
import com.valsavo.client.modules.scenarios.scenariosManager.interfaces.ScenarioManagerImpl
import com.valsavo.client.utils.appScope

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.ListScriptResponse
import valsavo.tag.homebuilder.Script
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

import timber.log.Timber

class ScenariosManager(
    private val controlCenterManager: ControlCenterManager,
    private val scenarioManagerImpl: ScenarioManagerImpl
) : IScenariosManager {


    /**
     * Set true by any list response, even one that reports failure, and set back to false only by
     * resetScenarios.
     */
    private var loaded: Boolean = false

    private val addOrModifyListeners = mutableSetOf<IScenariosManager.AddOrModifyScriptListener>()

    private val scenarioLoadListeners = mutableSetOf<IScenariosManager.ScenarioLoadListener>()

    private val scenarioMap: MutableMap<String, Scenario> = ConcurrentHashMap<String, Scenario>()

    /**
     * Each listener gets its own snapshot list, so changing that list never touches the map.
     */
    private fun notifyScenarioLoadListeners() {
        synchronized(scenarioLoadListeners) {
            for (listener in scenarioLoadListeners) {
                listener.onScenariosLoaded(loaded, ArrayList(scenarioMap.values))
            }
        }
    }

    override fun addLoadListener(listener: IScenariosManager.ScenarioLoadListener) {
        synchronized(scenarioLoadListeners) {
            scenarioLoadListeners.add(listener)
        }
    }

    override fun getScenario(scriptId: String): Scenario? = scenarioMap[scriptId]

    override fun deleteScenario(name: String): Boolean = scenarioMap.contains(name)

    /**
     * Returns copies whose sensor conditions carry the prefixed ids.
     */
    override suspend fun loadScenarios(): List<Scenario> = getScenariosWithMultiId()

    override fun removeLoadListener(listener: IScenariosManager.ScenarioLoadListener) {
        synchronized(scenarioLoadListeners) {
            scenarioLoadListeners.remove(listener)
        }
    }


    /**
     * Nothing is stored here; the result arrives later through handleAddOrModifyScriptResponse.
     */
    fun addOrModifyScript(script: AddOrModifyScript) {
        scenarioManagerImpl.saveScript(script)
    }

    /**
     * Runs on the app scope and returns its Job. The map is updated only when the response reports
     * success and has a description, but the listeners are notified in every case.
     */
    fun handleAddOrModifyScriptResponse(addOrModifyScriptResponse: AddOrModifyScriptResponse): Job =
        appScope().launch {
            if (addOrModifyScriptResponse.getResp() && addOrModifyScriptResponse.getDescription() != null) {
                val script = Script()
                script.setDescription(addOrModifyScriptResponse.getDescription()).setScript_id(addOrModifyScriptResponse.getScript_id())
                // The script counts as a macro only when its conditions list exists and is empty;
                // a null list gives a scenario.
                script.setMacros(addOrModifyScriptResponse.getDescription().getConditions() != null && addOrModifyScriptResponse.getDescription().getConditions().isEmpty())
                scenarioMap[addOrModifyScriptResponse.getScript_id()] = Scenario(script, true)
                // Points the favorite entry with this script's name at the id returned by the
                // response.
                FavoriteScenariosRepository
                    .updateFavoriteId(addOrModifyScriptResponse.description.name, addOrModifyScriptResponse.getScript_id())
            }

            synchronized(addOrModifyListeners) {
                for (listener in addOrModifyListeners) {
                    listener.onScriptAddOrModifyResult(addOrModifyScriptResponse)
                }
            }
        }

    fun resetScenarios() {
        loaded = false
        scenarioMap.clear()

        synchronized(scenarioLoadListeners) {
            for (listener in scenarioLoadListeners) {
                listener.onLoadFailed()
            }
        }
    }

    fun isLoaded(): Boolean = loaded

    /**
     * Entries are added or replaced by id, but ids missing from the response stay in the map until
     * resetScenarios clears it.
     */
    fun onListScriptResponse(resp: ListScriptResponse) {
        loaded = true
        if (resp.getResp()) {
            for (script in resp.getScripts()) {
                scenarioMap[script.getScript_id()] = Scenario(script)
            }
        }

        Timber.a.a("List script response: resp = ${resp.getResp()}, scripts count = ${resp.scripts.size}")

        notifyScenarioLoadListeners()
    }

    fun addAddOrModifyScriptListener(listener: IScenariosManager.AddOrModifyScriptListener) {
        synchronized(addOrModifyListeners) {
            addOrModifyListeners.add(listener)
        }
    }

    /**
     * The favorite is deleted by id with an empty name, and listeners are told again with the
     * loaded flag unchanged.
     */
    suspend fun removeScenario(scriptId: String) {
        scenarioMap.remove(scriptId)
        FavoriteScenariosRepository.deleteByIdOrName(scriptId, "")
        Timber.a.a("Update from remove scenario")
        notifyScenarioLoadListeners()
    }

    fun requestScenarios() {
        scenarioManagerImpl.refresh()
    }

    /**
     * The list holds copies of the stored scenarios, so the prefixes stay out of the stored
     * conditions that getScenario gives; ids that already carry a prefix are left as they are.
     */
    suspend fun getScenariosWithMultiId(): List<Scenario> {
        val scenarios = scenarioMap.values.map { Scenario(Script(it.deviceID, it.description.deepCopy(), it.isMacros), it.isStatus) }

        for (scenario in scenarios) {

            for (condition in scenario.description.conditions) {
                // Conditions whose device is unknown or is not one of the two temperature-humidity
                // sensor types are left unchanged.
                val device = controlCenterManager.getProject().getDeviceFromID(condition.device.device_id)

                if (device != null && (device.deviceType == DeviceType.RFTempHumiditySensor || device.deviceType == DeviceType.WifiRFTempHumiditySensor)) {
                    // For example, device "abc" with property 1 becomes "__TEMP_C_abc" and with
                    // property 2 becomes "__HUMID__abc". Other property ids keep their plain id.
                    if (condition.device.property_id == 1 && !condition.device.device_id.startsWith("__TEMP_C_")) {
                        condition.device.device_id = "__TEMP_C_" + condition.device.device_id
                    } else if (condition.device.property_id == 2 && !condition.device.device_id.startsWith("__HUMID__")) {
                        condition.device.device_id = "__HUMID__" + condition.device.device_id
                    }
                }
            }
        }

        return scenarios
    }

    fun removeAddOrModifyScriptListener(listener: IScenariosManager.AddOrModifyScriptListener) {
        synchronized(addOrModifyListeners) {
            addOrModifyListeners.remove(listener)
        }
    }

    companion object {
        @JvmStatic
        fun findNearestPickerIndex(selectedTime: Int): Int {
            val pickerValues = ValsavoApplication.mContext.resources.getIntArray(R.array.number_picker_values)

            for (i in pickerValues.indices) {
                val difference = Math.abs(selectedTime - pickerValues[i])

                if (i == pickerValues.size - 1 || difference <= Math.abs(selectedTime - pickerValues[i + 1])) {
                    return i
                }
            }
            return pickerValues.size - 1
        }

        @JvmStatic
        fun secondsToTime(value: Int, logic: TimerLogic?): Time {
            // For example, 3725 gives 1 h, 2 min and 5 s. Each part is narrowed to a Byte, so
            // hours above 127 wrap, and negative input gives negative parts.
            val hours = value / 3600
            val minutes = value % 3600 / 60
            val seconds = value % 3600 % 60

            return Time(
                hours.toByte(),
                minutes.toByte(),
                seconds.toByte(),
                logic
            )
        }

        @JvmStatic
        fun secondsToHms(seconds: Int): Triple<Int, Int, Int> {
            // For 3725, s = 5, m = 3720 / 60 % 60 = 2, and h = (3725 - 5 - 120) / 3600 = 1.
            if (seconds < 0) return Triple(0, 0, 0)

            val s = seconds % 60
            val m = (seconds - s) / 60 % 60
            val h = (seconds - s - m * 60) / 3600

            return Triple(h, m, s)
        }

        @JvmStatic
        fun timeToSeconds(logicValue: Time): Int {
            return logicValue.hours * 3600 + logicValue.minutes * 60 + logicValue.seconds
        }

        @JvmStatic
        fun hmsToSeconds(h: Int, m: Int, s: Int): Int {
            return h * 3600 + m * 60 + s
        }
    }
}
