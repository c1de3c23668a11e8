/*
 * Starts or stops a named lighting scenario on one lamp or on every device of a group, and reports
 * which scenario from a fixed list is running. runScenario resolves the target ids through
 * GroupmentRepository and sends per-device messages through RequestManager. runningScenarios reads
 * device state through DeviceManager. Both directions rely on the same two message keys.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp.scenarios

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.utils.coroutines.getDispatcherIO

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RGBScenarioInteractor(private val naturalId: String) {

    companion object {
        private const val SCENARIO_NAME = "scenarios:name"
        private const val SCENARIO_RUN = "scenarios:run"

        /**
         * Builds a new, all-unchecked list on each call. The fourth argument is the command name
         * that runningScenarios compares with the device's reported scenario name.
         */
        fun getScenarios() = listOf(
            RGBScenario(
                ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.rainbow),
                R.drawable.ic_scena_rainbow,
                false,
                "rgb_smooth"
            ),
            RGBScenario(
                ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.romance),
                R.drawable.ic_scena_heart,
                false,
                "romantic"
            ),
            RGBScenario(
                ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.blue_sky),
                R.drawable.ic_scena_cloud,
                false,
                "sky"
            ),
            RGBScenario(
                ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.disco),
                R.drawable.ic_scena_disco,
                false,
                "disco"
            )
        )
    }

    //Запускаем или останавливаем сценарий на одном устройстве
    private suspend fun runDeviceScenario(
        naturalId: String,
        scenarioName: String,
        isTurnOnCommand: Boolean
    ) {
        //Если идет запуск сценария, то первым делом надо выключить уже запущеный сценарий
        if (isTurnOnCommand) {
            // The stop message carries only the run flag and no name.
            val msg = linkedMapOf<String, Any>(
                SCENARIO_RUN to false
            )
            // The send is launched in RequestManager's scope and not awaited, so the 200 ms delay
            // only spaces the two sends apart.
            RequestManager.requestManagerScope.launch { RequestManager.send(naturalId, msg) }
            delay(200)
        }

        // Example: ("disco", true) first sends {run: false}, then after 200 ms {name: "disco",
        // run: true}. A stop sends {name: "", run: false}.
        val msg = linkedMapOf<String, Any>(
            SCENARIO_NAME to (if (!isTurnOnCommand) "" else scenarioName),
            SCENARIO_RUN to isTurnOnCommand
        )
        RequestManager.requestManagerScope.launch { RequestManager.send(naturalId, msg) }
    }

    suspend fun runScenario(scenarioName: String, isTurnOnCommand: Boolean) = withContext(getDispatcherIO()) {
        // first() takes only the current group status. Group members are handled one after
        // another, so starting a scenario on three devices takes at least 600 ms.
        val naturalIds = if (!GroupmentRepository.isGroup(naturalId).first()) listOf(naturalId) else
            GroupmentRepository.getDevicesOfGroup(naturalId).map { it.naturalId }
        naturalIds.forEach {
            runDeviceScenario(it, scenarioName, isTurnOnCommand)
        }
    }

    //На устройстве одновременно може работать толко 1 сценарий
    fun runningScenarios(): Flow<List<RGBScenario>> {
        // flatMapConcat collects each inner state flow to completion before it handles the next
        // isGroup value.
        return GroupmentRepository.isGroup(naturalId).flatMapConcat { isGroup ->
            if (!isGroup) DeviceManager.deviceStateByNaturalIdFlow(naturalId) else {
                // A group's state is read from its first member. An empty group falls back to the
                // group's own id.
                val id = GroupmentRepository.getDevicesOfGroup(naturalId).map { it.naturalId }.let {
                    if (it.isEmpty()) naturalId else it[0]
                }
                DeviceManager.deviceStateByNaturalIdFlow(id)
            }
        }.filter { it.containsKey(SCENARIO_RUN) }.map {
            val running = it[SCENARIO_NAME]
            // Comparing with == true treats a missing or non-Boolean value as not running.
            val isRunnig = it[SCENARIO_RUN]
            // Example: {name: "sky", run: true} checks only the sky entry, while {name: "sky",
            // run: false} leaves every entry unchecked.
            val updatedScenarios = getScenarios().map { scenario ->
                if (scenario.commandName == running && isRunnig == true) scenario.copy(checked = true) else scenario
            }
            updatedScenarios
        }.flowOn(getDispatcherIO())
    }
}
