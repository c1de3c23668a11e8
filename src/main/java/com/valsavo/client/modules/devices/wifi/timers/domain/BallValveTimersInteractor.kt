/*
 * Keeps the timers of one ball valve RF device. It reads them as a flow from the stored device
 * record and applies add, edit, remove and enable changes by rewriting the sensor's timer config
 * list, pushing scenarios to every online RF868 master device, then saving the sensor. A timer is
 * identified only by the hex string of its encoded TimeConditionScenario, so edits, removals and
 * toggles find a stored entry only when the rebuilt scenario encodes to exactly the same hex.
 * Device pushes run in a coroutine launched on RequestManager's scope and are not awaited, while
 * the save runs in the caller's coroutine.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.base.TimerConfig
import com.valsavo.client.base.devices.rf.r868.BallValveSensor
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.rf_868.getCraneTimerScenarios
import com.valsavo.client.modules.devices.rf_868.removeScenario
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.modules.devices.rf_868.scenarios.TimeConditionScenario
import com.valsavo.client.modules.devices.rf_868.sendScenario
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.hexStringToByteArray
import com.valsavo.client.utils.toHexString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each mutating method passes naturalId.toInt() as actionDeviceId, so a naturalId that is not a
 * decimal integer makes those methods throw NumberFormatException. In removeTimer this happens
 * before the sensor is even looked up.
 */
class BallValveTimersInteractor(
    override val naturalId: String,
    override val houseId: Int,
    val deviceDao: DeviceDao
) : TimersInteractor {

    /**
     * Emits a new list only when the stored device's customData changes. Null records are skipped,
     * so nothing is emitted until the device exists. Each emission decodes the timers, then
     * converts them to TimerHolderItems on dispatcherIO.
     */
    override suspend fun getTimersFlow(): Flow<List<TimerHolderItem>> {
        return deviceDao
            .getDeviceByNaturalIdFlow(naturalId, SENSOR_ID, houseId)
            .filterNotNull()
            .distinctUntilChangedBy { it.customData }
            .map { it.toRf() }
            .map {
                // When the RF entity is a BallValveSensor, each stored config's timerCfg hex is
                // decoded back into a scenario, keeping the list order. Other entity types
                // contribute nothing here.
                val scenarios = mutableListOf<TimeConditionScenario>()
                (it as? BallValveSensor)?.timersConfigList?.forEach {
                    scenarios.add(Rf868ScenarioFactory.createTimerScenario(
                        bytes = it.timerCfg.hexStringToByteArray()
                    ))
                }
                // Fall back to the scenarios stored on the online master devices
                if (scenarios.isEmpty()) {
                    // Only reached when the sensor holds no configs. Scenarios for this valve are
                    // then collected from every online master and concatenated, so the same timer
                    // reported by two masters appears twice until the duplicate check below.
                    DeviceManager.getAllOnlineRf868MasterDevices().forEach { device ->
                        scenarios.addAll(device.getCraneTimerScenarios(naturalId))
                    }
                }
                val timers = mutableListOf<TimerHolderItem>()
                scenarios.forEachIndexed { index, scenario ->
                    val timer = Timer(0).apply {
                        // The enabled flag is found by matching the scenario's hex against the
                        // stored configs. Scenarios that came from the masters fallback have no
                        // stored entry, so they default to enabled.
                        isEnabled = ((it as? BallValveSensor)?.timersConfigList
                            ?.firstOrNull { it.timerCfg == scenario.data.toHexString() }?.isOn ?: true)
                        if (scenario.monday) set(Timer.DayOfWeek.MONDAY)
                        if (scenario.tuesday) set(Timer.DayOfWeek.TUESDAY)
                        if (scenario.wednesday) set(Timer.DayOfWeek.WEDNESDAY)
                        if (scenario.thursday) set(Timer.DayOfWeek.THURSDAY)
                        if (scenario.friday) set(Timer.DayOfWeek.FRIDAY)
                        if (scenario.saturday) set(Timer.DayOfWeek.SATURDAY)
                        if (scenario.sunday) set(Timer.DayOfWeek.SUNDAY)
                        // Throws ClassCastException if a decoded scenario's command is not a
                        // BallValveCommand, which ends the flow with that error.
                        actionCrane = (scenario.command as BallValveCommand).action
                        // Scenario time is minutes since midnight, split into hours and minutes.
                        // For example, 450 becomes 7:30, the inverse of the hours * 60 + minutes
                        // used when building scenarios.
                        setTime(scenario.time / 60, scenario.time % 60)
                    }
                    // Equal timers are dropped, but id and slot keep the index from the scenario
                    // list, so ids can skip. If scenario 1 equals scenario 0, the items get ids 0
                    // and 2.
                    if (!timers.any { it.timer == timer }) {
                        timers.add(
                            TimerHolderItem(
                                id = index,
                                slotNumber = index,
                                isOnOff = true,
                                timer = timer
                            )
                        )
                    }
                }
                timers.toList()
            }
            .flowOn(dispatcherIO)
    }

    /**
     * Always true, so the number of timers is never limited here.
     */
    override suspend fun isNewTimerCreationAvailable(): Boolean {
        return true
    }

    /**
     * There is no duplicate check. Adding a timer equal to an existing one appends a second config
     * with the same hex, which getTimersFlow then shows once. Returns silently when the device is
     * missing or is not a BallValveSensor.
     */
    override suspend fun addTimer(isOnOff: Boolean, timer: Timer) {
        withContext(dispatcherIO) {
            val sensor = RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, SENSOR_ID) as? BallValveSensor
                ?: return@withContext
            // Time is encoded as hours * 60 + minutes. For example, 7:30 becomes 450.
            val scenario = TimeConditionScenario(
                monday = timer.days.contains(Timer.DayOfWeek.MONDAY),
                tuesday = timer.days.contains(Timer.DayOfWeek.TUESDAY),
                wednesday = timer.days.contains(Timer.DayOfWeek.WEDNESDAY),
                thursday = timer.days.contains(Timer.DayOfWeek.THURSDAY),
                friday = timer.days.contains(Timer.DayOfWeek.FRIDAY),
                saturday = timer.days.contains(Timer.DayOfWeek.SATURDAY),
                sunday = timer.days.contains(Timer.DayOfWeek.SUNDAY),
                command = BallValveCommand(timer.actionCrane),
                time = timer.hours * 60 + timer.minutes,
                actionDeviceId = naturalId.toInt()
            )
            val timerCfg = scenario.data.toHexString()
            sensor.timersConfigList += TimerConfig(
                action = timer.actionCrane.raw,
                isOn = timer.isEnabled,
                timerCfg = timerCfg)
            val devices = DeviceManager.getAllOnlineRf868MasterDevices()
            // The launched job runs after this method returns, so the save below does not wait for
            // the devices. The scenario is sent even when the timer is disabled, and each device
            // sits in its own runCatching so one failure does not stop the rest.
            RequestManager.requestManagerScope.launch {
                devices.forEach {
                    runCatching {
                        RequestManager.sendScenario(it.naturalId, scenario)
                    }
                }
            }
            // The save happens whether or not any device accepted the scenario.
            sensor.updateInDbAndCloud()
        }
    }

    /**
     * The old entry is found only by rebuilding prevTimer's scenario. prevTimer must therefore
     * match the stored timer in days, action and time, or the old config stays and the new one is
     * added beside it.
     */
    override suspend fun editTimer(
        timerId: Int,
        timerSlot: Int,
        prevIsOnOff: Boolean,
        prevTimer: Timer,
        newIsOnOff: Boolean,
        newTimer: Timer
    ) {
        withContext(dispatcherIO) {
            val sensor = RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, SENSOR_ID) as? BallValveSensor
                ?: return@withContext
            val previousScenario = TimeConditionScenario(
                monday = prevTimer.days.contains(Timer.DayOfWeek.MONDAY),
                tuesday = prevTimer.days.contains(Timer.DayOfWeek.TUESDAY),
                wednesday = prevTimer.days.contains(Timer.DayOfWeek.WEDNESDAY),
                thursday = prevTimer.days.contains(Timer.DayOfWeek.THURSDAY),
                friday = prevTimer.days.contains(Timer.DayOfWeek.FRIDAY),
                saturday = prevTimer.days.contains(Timer.DayOfWeek.SATURDAY),
                sunday = prevTimer.days.contains(Timer.DayOfWeek.SUNDAY),
                command = BallValveCommand(prevTimer.actionCrane),
                time = prevTimer.hours * 60 + prevTimer.minutes,
                actionDeviceId = naturalId.toInt()
            )
            val newScenario = TimeConditionScenario(
                monday = newTimer.days.contains(Timer.DayOfWeek.MONDAY),
                tuesday = newTimer.days.contains(Timer.DayOfWeek.TUESDAY),
                wednesday = newTimer.days.contains(Timer.DayOfWeek.WEDNESDAY),
                thursday = newTimer.days.contains(Timer.DayOfWeek.THURSDAY),
                friday = newTimer.days.contains(Timer.DayOfWeek.FRIDAY),
                saturday = newTimer.days.contains(Timer.DayOfWeek.SATURDAY),
                sunday = newTimer.days.contains(Timer.DayOfWeek.SUNDAY),
                command = BallValveCommand(newTimer.actionCrane),
                time = newTimer.hours * 60 + newTimer.minutes,
                actionDeviceId = naturalId.toInt()
            )
            val prevTimerCfg = previousScenario.data.toHexString()
            val newTimerCfg = newScenario.data.toHexString()
            // Every config matching the old hex is removed and the new one is appended at the end.
            // An edited timer therefore moves to the last position and gets a new index in
            // getTimersFlow.
            sensor.timersConfigList = sensor.timersConfigList.filter {
                it.timerCfg != prevTimerCfg
            }.plus(
                TimerConfig(
                    action = newTimer.actionCrane.raw,
                    isOn = newTimer.isEnabled,
                    timerCfg = newTimerCfg
                )
            )
            val devices = DeviceManager.getAllOnlineRf868MasterDevices()
            RequestManager.requestManagerScope.launch {
                devices.forEach {
                    runCatching {
                        // On each device the old scenario is removed before the new one is sent,
                        // and the new one is sent only when the timer is enabled.
                        RequestManager.removeScenario(it.naturalId, previousScenario)
                        if (newTimer.isEnabled) {
                            RequestManager.sendScenario(it.naturalId, newScenario)
                        }
                    }
                }
            }
            sensor.updateInDbAndCloud()
        }
    }

    /**
     * Every config whose hex matches is removed, including duplicates. If none matches, the list
     * is unchanged, but each device still receives the removal request.
     */
    override suspend fun removeTimer(isOnOff: Boolean, timer: Timer) {
        withContext(dispatcherIO) {
            val scenario = TimeConditionScenario(
                monday = timer.days.contains(Timer.DayOfWeek.MONDAY),
                tuesday = timer.days.contains(Timer.DayOfWeek.TUESDAY),
                wednesday = timer.days.contains(Timer.DayOfWeek.WEDNESDAY),
                thursday = timer.days.contains(Timer.DayOfWeek.THURSDAY),
                friday = timer.days.contains(Timer.DayOfWeek.FRIDAY),
                saturday = timer.days.contains(Timer.DayOfWeek.SATURDAY),
                sunday = timer.days.contains(Timer.DayOfWeek.SUNDAY),
                command = BallValveCommand(timer.actionCrane),
                time = timer.hours * 60 + timer.minutes,
                actionDeviceId = naturalId.toInt()
            )
            val timerCfg = scenario.data.toHexString()
            val sensor = RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, SENSOR_ID) as? BallValveSensor
                ?: return@withContext
            // Filtering builds a new list that is assigned back, so the sensor's config list is
            // replaced instead of changed in place.
            sensor.timersConfigList = sensor.timersConfigList.filter { it.timerCfg != timerCfg }
            val devices = DeviceManager.getAllOnlineRf868MasterDevices()
            RequestManager.requestManagerScope.launch {
                devices.forEach {
                    runCatching {
                        // Errors from each device are swallowed by runCatching and are not
                        // reported to the caller.
                        RequestManager.removeScenario(it.naturalId, scenario)
                    }
                }
            }
            sensor.updateInDbAndCloud()
        }
    }

    /**
     * The config stays in the list with only its isOn flag changed, while the devices either
     * receive the scenario again or have it removed. This keeps disabled timers visible in
     * getTimersFlow.
     */
    override suspend fun changeEnabledState(
        timerId: Int,
        timerSlot: Int,
        isOnOff: Boolean,
        initialTimer: Timer,
        isEnabledNewState: Boolean
    ) {
        withContext(dispatcherIO) {
            val sensor = RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, SENSOR_ID) as? BallValveSensor
                ?: return@withContext
            val scenario = TimeConditionScenario(
                monday = initialTimer.days.contains(Timer.DayOfWeek.MONDAY),
                tuesday = initialTimer.days.contains(Timer.DayOfWeek.TUESDAY),
                wednesday = initialTimer.days.contains(Timer.DayOfWeek.WEDNESDAY),
                thursday = initialTimer.days.contains(Timer.DayOfWeek.THURSDAY),
                friday = initialTimer.days.contains(Timer.DayOfWeek.FRIDAY),
                saturday = initialTimer.days.contains(Timer.DayOfWeek.SATURDAY),
                sunday = initialTimer.days.contains(Timer.DayOfWeek.SUNDAY),
                command = BallValveCommand(initialTimer.actionCrane),
                time = initialTimer.hours * 60 + initialTimer.minutes,
                actionDeviceId = naturalId.toInt()
            )
            val timerCfg = scenario.data.toHexString()
            // Every config whose hex matches has its flag updated. When nothing matches, the list
            // keeps its contents, yet the devices still receive the send or remove command.
            sensor.timersConfigList = sensor.timersConfigList.map {
                if (it.timerCfg == timerCfg) {
                    it.copy(isOn = isEnabledNewState)
                } else {
                    it
                }
            }
            val devices = DeviceManager.getAllOnlineRf868MasterDevices()
            RequestManager.requestManagerScope.launch {
                devices.forEach {
                    runCatching {
                        // Enabling re-sends the same scenario built from initialTimer, so
                        // initialTimer must hold the timer's current days, action and time.
                        if (isEnabledNewState) {
                            RequestManager.sendScenario(it.naturalId, scenario)
                        } else {
                            RequestManager.removeScenario(it.naturalId, scenario)
                        }
                    }
                }
            }
            sensor.updateInDbAndCloud()
        }
    }

    /**
     * Always true, like the off-slot check below, so the slot state of the devices is not
     * consulted.
     */
    override suspend fun isTmrOnHasFreeSlots(): Boolean {
        return true
    }

    override suspend fun isTmrOffHasFreeSlots(): Boolean {
        return true
    }

    companion object {
        /**
         * Passed as the sensor id in every device lookup, both in the DAO flow and in
         * RfEntityRepository.
         */
        private const val SENSOR_ID = "0"
    }
}
