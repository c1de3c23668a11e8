/*
 * Reports whether the devices of a stored group disagree in state. isGroup maps each emission of
 * the group from GroupmentRepository to one check. It loads the group's devices through
 * groupmentInteractor and turns the group's type string into a DeviceType. It then hands the
 * natural ids, the two channel id lists and a lookup from natural id to device id to
 * hasDivergentState. checkState repeats this check on a fixed ticker.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

open class WifiGroupmentInteractor constructor(
    private val groupmentInteractor: GroupmentInteractor
) {
    /**
     * Returns true when the group's devices differ in the fields that matter for their type. Types
     * not listed below always give false.
     */
    private fun hasDivergentState(
        type: DeviceType,
        ids: List<String>,
        firstChIds: List<String?>,
        secondChIds: List<String?>,
        toHouseId: (String?) -> String?
    ): Boolean {
        val deviceList: List<WifiDevice?> = DeviceManager.getDevices(ids)
        val devices = runCatching { deviceList.requireNoNulls() }.getOrElse {
            // an unknown device in the group makes its state undefined
            return true
        }

        when (type) {
            DeviceType.WifiLamp,
            DeviceType.WifiLightBand -> {
                val lamps = devices.map { it as? WifiLamp }
                // Counts distinct power values, with null for any device that is not a WifiLamp.
                // An empty group gives 0, so it counts as divergent.
                val powerLampVariations = lamps.map { it?.powerLamp }.distinct().size
                return when {
                    powerLampVariations != 1 -> true
                    // If every lamp is off, the group is uniform whatever its colours. If every
                    // lamp is on, or every value is null, the check goes on to compare scenarios.
                    lamps.firstOrNull()?.powerLamp == false -> false
                    else -> {
                        val isScenarioRunnings = lamps.map { it?.scenario_run }.distinct().size
                        when {
                            isScenarioRunnings != 1 -> true
                            // When every lamp runs a scenario, only the scenario has to match.
                            // Otherwise each of the five brightness channels must hold one value.
                            // For example, brightness values of 50 and 70 give true.
                            lamps.firstOrNull()?.scenario_run == true -> {
                                val scenarioVariations = lamps.map { it?.scenario }.distinct().size
                                scenarioVariations != 1
                            }
                            else -> {
                                (
                                        (lamps.map { it?.brightness }.distinct().size == 1) &&
                                        (lamps.map { it?.brightnessR }.distinct().size == 1) &&
                                        (lamps.map { it?.brightnessG }.distinct().size == 1) &&
                                        (lamps.map { it?.brightnessB }.distinct().size == 1) &&
                                        (lamps.map { it?.brightnessW }.distinct().size == 1)
                                    ).not()
                            }
                        }
                    }
                }
            }
            DeviceType.WifiOutlet,
            DeviceType.WifiOutlet32,
            DeviceType.WifiRelay1k,
            DeviceType.WifiRelay1k32,
            DeviceType.WifiRelay1kDry32,
            DeviceType.WifiRelay2k,
            DeviceType.WallSwitch1,
            DeviceType.WallSwitch2 -> {
                // Collects the state of each relevant channel. Null counts as a value, so {true,
                // null} is divergent. An empty group leaves the set empty and gives false.
                val set = mutableSetOf<Boolean?>()
                devices.map { it as? WifiRele }.forEach { rele ->
                    val houseId = toHouseId(rele?.naturalId)
                    // On two-channel types, a device adds only the channels the group lists under
                    // its id, and a device in neither list adds nothing. Inverted types swap which
                    // relay field backs each channel.
                    if (type.is2Channeled()) {
                        if (houseId in firstChIds) {
                            if (type.isChannelsInverted()) {
                                set.add(rele?.isPowerRelay1)
                            } else {
                                set.add(rele?.isPowerRelay)
                            }
                        }
                        if (houseId in secondChIds) {
                            if (type.isChannelsInverted()) {
                                set.add(rele?.isPowerRelay)
                            } else {
                                set.add(rele?.isPowerRelay1)
                            }
                        }
                    } else {
                        set.add(rele?.isPowerRelay)
                    }
                }
                return set.size > 1
            }
            else -> return false
        }
    }

    fun checkState(id: String) : Flow<Boolean> {
        val flow = tickerFlow(period = STATE_CHECK_PERIOD_SEC.seconds, initialDelay = 0.seconds)
            .flowOn(dispatcherIO)
            .flatMapLatest {
                isGroup(id)
            }
            .catch {
                Timber.e(it)
            }
        return flow
    }


    fun isGroup(
        groupId: String
    ): Flow<Boolean> {
        val flow = GroupmentRepository.groupmentFlow(groupId).map {
            // A group that no longer exists emits false.
            return@map if (it == null) {
                false
            } else {
                val groupType = DeviceType.fromString(it.type)
                val devices = groupmentInteractor.getDevicesOfGroup(groupId)
                val ids = devices.map { it.naturalId }

                hasDivergentState(
                    type = groupType,
                    ids = ids,
                    firstChIds = it.firstChIds,
                    secondChIds = it.secondChIds,
                    toHouseId = { frontId ->
                        devices.find { device -> device.naturalId == frontId }?.id
                    }
                )
            }
        }.flowOn(dispatcherIO)
        return flow
    }

    companion object {
        /**
         * Ticker period for checkState, giving one check every 2 seconds.
         */
        private const val STATE_CHECK_PERIOD_SEC = 2L
    }

}
