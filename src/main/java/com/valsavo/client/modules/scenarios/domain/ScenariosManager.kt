/*
 * Keeps an in-memory cache of scenarios keyed by script id, filled and updated from list-script
 * and add-or-modify responses and emptied by clear or removeScenario. Requests go out through
 * scenarioManagerImpl, and their results come back in through listScriptResponse and
 * addOrModifyScriptResponse, which update the map and then notify the matching listener set. Each
 * listener set is locked on itself for registration and notification. The companion converts
 * between seconds, Time fields and number-picker positions.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.ListScriptResponse
import valsavo.tag.homebuilder.Script
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

import timber.log.Timber

class ScenariosManager(
    private val scenarioManagerImpl: ScenarioManagerImpl,
) : IScenariosManager {

    /**
     * Set to true by any list response, even a failed one, and reset only by clear; it is passed
     * to listeners as the loaded flag.
     */
    private var scenariosLoaded: Boolean = false
    private val scenarioLoadListeners: MutableSet<IScenariosManager.ScenarioLoadListener> = mutableSetOf()
    private val addOrModifyScriptListeners: MutableSet<IScenariosManager.AddOrModifyScriptListener> =
        mutableSetOf()

    /**
     * Each listener gets its own ArrayList snapshot of the values. The lock is held while calling
     * out, so register and unregister calls from other threads wait until notification ends.
     */
    private fun notifyScenarioLoadListeners() {
        synchronized(scenarioLoadListeners) {
            scenarioLoadListeners.forEach {
                it.onScenarioLoad(scenariosLoaded, ArrayList(scenarios.values))
            }
        }
    }

    /**
     * Runs on applicationScope and returns its Job. Listeners hear about every response, but the
     * cache changes only when the status is true and a description is present.
     */
    fun addOrModifyScriptResponse(response: AddOrModifyScriptResponse): Job {
        return applicationScope.launch {
            if (response.isStatus && response.description != null) {
                val script = Script().apply {
                    setDescription(response.description).setScript_id(response.script_id)
                    // A script counts as a macro only when conditions is non-null and empty; null
                    // conditions give false.
                    setIs_macros(response.description.conditions != null && response.description.conditions.isEmpty())
                }
                // Store modified scenario
                scenarios[response.script_id] = Scenario(script)
            }
            synchronized(addOrModifyScriptListeners) {
                addOrModifyScriptListeners.forEach { listener: IScenariosManager.AddOrModifyScriptListener ->
                    listener.onAddOrModifyScript(response)
                }
            }
        }
    }

    /**
     * Listeners get onScenarioClean rather than onScenarioLoad, so they learn of the reset without
     * a list.
     */
    fun clear() {
        scenariosLoaded = false
        scenarios.clear()
        synchronized(scenarioLoadListeners) {
            scenarioLoadListeners.forEach { it.onScenarioClean() }
        }
    }

    override fun containsScenario(id: String): Boolean {
        return scenarios.containsKey(id)
    }

    override fun getScenario(k: String): Scenario? {
        return scenarios[k]
    }

    /**
     * Returns a copy, so later cache changes do not alter the returned list.
     */
    override suspend fun getScenarios(): List<Scenario> {
        return scenarios.values.toList()
    }

    /**
     * Entries are added or overwritten by id but never removed, so scripts missing from a new list
     * stay cached until clear or removeScenario.
     */
    fun listScriptResponse(response: ListScriptResponse) {
        scenariosLoaded = true
        synchronized(scenarios) {
            if (response.isStatus) {
                for (script in response.scripts) {
                    scenarios[script.script_id] = Scenario(script)
                }
            }
            Timber.d("List script response: resp = ${response.isStatus}, scripts count = ${response.scripts.size}")
        }
        notifyScenarioLoadListeners()
    }

    override fun addOrModifyScript(script: AddOrModifyScript) {
        scenarioManagerImpl.addOrModifyScript(script)
    }

    override fun registerAddOrModifyScriptListener(l: IScenariosManager.AddOrModifyScriptListener) {
        synchronized(addOrModifyScriptListeners) { addOrModifyScriptListeners.add(l) }
    }

    override fun registerScenarioLoadListener(l: IScenariosManager.ScenarioLoadListener) {
        synchronized(scenarioLoadListeners) { scenarioLoadListeners.add(l) }
    }

    /**
     * Load listeners are reused to report the removal, with the current loaded flag and the
     * remaining scenarios.
     */
    fun removeScenario(id: String) {
        scenarios.remove(id)
        Timber.d("Update from remove scenario")
        notifyScenarioLoadListeners()
    }

    override fun requestScenarioList() {
        scenarioManagerImpl.requestScenarioList()
    }

    override fun unregisterAddOrModifyScriptListener(l: IScenariosManager.AddOrModifyScriptListener) {
        synchronized(addOrModifyScriptListeners) { addOrModifyScriptListeners.remove(l) }
    }

    override fun unregisterScenarioLoadListener(l: IScenariosManager.ScenarioLoadListener) {
        synchronized(scenarioLoadListeners) { scenarioLoadListeners.remove(l) }
    }

    override fun isLoad(): Boolean = scenariosLoaded

    /**
     * A concurrent map, so the lookups and writes outside any lock, including those from the
     * coroutine, do not need extra locking.
     */
    private val scenarios = ConcurrentHashMap<String, Scenario>()

    companion object {
        // Index of the picker value closest to the given number of seconds
        @JvmStatic
        fun getPickerPosition(
            seconds: Int,
        ): Int {
            // Stops at the first value whose distance is not smaller than the best so far, which
            // assumes the distances fall and then rise, as with ascending values. With values 5,
            // 10, 30 and seconds 12, the distances are 7, 2, 18, so the loop breaks at 30 and
            // returns index 1. On a tie the earlier index wins, and if no break happens the last
            // index is kept.
            val readyDelays = ValsavoApplication.context.resources.getIntArray(R.array.number_picker_values)
            var minFoundDiff = Integer.MAX_VALUE
            var index = readyDelays.size - 1
            val readyDelaySize = readyDelays.size
            for (i in 0 until readyDelaySize) {
                val diff = abs(seconds - readyDelays[i])
                if (minFoundDiff <= diff) {
                    index = i - 1
                    break
                } else {
                    minFoundDiff = diff
                }
            }
            return index
        }


        @JvmStatic
        fun getTime(seconds: Int, logic: TimerLogic?): Time {
            // Splits seconds into hours, minutes and remaining seconds, each narrowed to Byte. For
            // example, 3725 gives 1, 2, 5.
            val hours = (seconds / 3600)
            val minutes = ((seconds - hours * 3600) / 60)
            return Time(
                hours.toByte(),
                minutes.toByte(),
                (seconds - ((hours * 3600) + (minutes * 60))).toByte(),
                logic,
            )
        }


        @JvmStatic
        fun newGetPickersPosition(data: Int): Triple<Int, Int, Int> {
            // Negative input maps to all zeros. For example, 3725 gives seconds 5, total minutes
            // 62, then minutes 2 and hours 1.
            return if (data < 0) {
                Triple(0, 0, 0)
            } else {
                val seconds = data % 60
                val minutes = (data - seconds) / 60
                val minutesData = minutes % 60
                val hoursData = minutes / 60
                Triple(hoursData, minutesData, seconds)
            }
        }

        // Inverse of getTime: a Time of 1, 2, 5 gives 3725.
        @JvmStatic
        fun seconds(time: Time): Int {
            return time.hours * 3600 + time.minutes * 60 + time.seconds
        }

        // Inverse of newGetPickersPosition for non-negative data, using the same 3600 and 60
        // weights as seconds.
        @JvmStatic
        fun createDelayFromPickersPosition(
            hours: Int,
            minutes: Int,
            seconds: Int,
        ): Int {
            return hours * 3600 + minutes * 60 + seconds
        }
    }
}
