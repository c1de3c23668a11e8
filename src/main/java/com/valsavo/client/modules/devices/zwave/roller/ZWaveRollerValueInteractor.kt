/*
 * Connects one roller device, found by natural id, mode and house, to its screen state and
 * commands. For reading, a single database flow of the device record is mapped into button states,
 * online status and open level. Each of these is deduplicated and run on the IO dispatcher. For
 * writing, each command loads the record once, converts it with toDev, and then either updates a
 * Roller and lets it send, or sends a raw property list through the control center. A command does
 * nothing when the record or its conversion is null.
 */
package com.valsavo.client.modules.devices.zwave.roller

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.cc.devices.Roller
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Implements RollerValueInteractor for one device; the three identity values are fixed for the
 * life of the instance.
 */
class ZWaveRollerValueInteractor(
    private val controlCenterManager: ControlCenterManager,
    private val deviceDao: DeviceDao,
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
) : RollerValueInteractor {

    /**
     * Every state flow below is derived from this one record flow, so all of them react to the
     * same database updates.
     */
    private val deviceFlow: Flow<Device?> = deviceDao.getDeviceByNaturalIdFlow(naturalId, deviceMode, houseId)

    /**
     * For a Roller, the move is assigned before sendRollerMove is called; any other device type
     * receives property 7 with Down's value, addressed by its local control center id.
     */
    override suspend fun down() {
        deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)?.let { device ->
            device.toDev()?.run {
                if (this is Roller) {
                    rollerMove = Roller.RollerMove.Down
                    sendRollerMove()
                } else {
                    // Property 7 carries the roller move command
                    controlCenterManager.sendProperty(
                        getLocalCCId(),
                        PropertyControllerList(
                            arrayOf(
                                PropertyControllerInt(
                                    7,
                                    Roller.RollerMove.Down.value
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A record that is null or not a Roller gives DISABLED.
     */
    override fun downButton(): Flow<RollerValueInteractor.Companion.ButtonState> = deviceFlow
        .map {
            when (val module = it.toDev() as? Roller) {
                null -> RollerValueInteractor.Companion.ButtonState.DISABLED
                else -> when {
                    // A roller moving down reports ACTIVE; otherwise a non-negative open level,
                    // for example 40 while paused, gives ENABLED.
                    module.rollerMove == Roller.RollerMove.Down -> RollerValueInteractor.Companion.ButtonState.ACTIVE
                    // A negative open level falls through to DISABLED.
                    module.openLevel >= 0 -> RollerValueInteractor.Companion.ButtonState.ENABLED
                    else -> RollerValueInteractor.Companion.ButtonState.DISABLED
                }
            }
        }
        .distinctUntilChanged()
        .onStart { emit(RollerValueInteractor.Companion.ButtonState.DISABLED) }
        .flowOn(dispatcherIO)

    /**
     * There is no starting value here, so nothing is emitted until the device converts to an
     * IActiveProperty whose active flag is non-null.
     */
    override fun getOnline(): Flow<Boolean> = deviceFlow
        .map { (it.toDev() as? IActiveProperty<*>)?.active }
        .filterNotNull()
        .distinctUntilChanged()
        .flowOn(dispatcherIO)

    /**
     * Zero is both the starting value and the fallback for a missing or non-Roller record, so
     * collectors always get an Int.
     */
    override fun getValue(): Flow<Int> = deviceFlow
        .map { (it.toDev() as? Roller)?.openLevel ?: 0 }
        .distinctUntilChanged()
        .onStart { emit(0) }
        .flowOn(dispatcherIO)

    /**
     * Follows the same path as down, but with the Pause move.
     */
    override suspend fun pause() {
        deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)?.let { device ->
            device.toDev()?.run {
                if (this is Roller) {
                    rollerMove = Roller.RollerMove.Pause
                    sendRollerMove()
                } else {
                    // Property 7 carries the roller move command
                    controlCenterManager.sendProperty(
                        getLocalCCId(),
                        PropertyControllerList(
                            arrayOf(
                                PropertyControllerInt(
                                    7,
                                    Roller.RollerMove.Pause.value
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Has no ACTIVE state: the button is DISABLED while the roller is paused or absent, and
     * ENABLED for any other move.
     */
    override fun pauseButton(): Flow<RollerValueInteractor.Companion.ButtonState> = deviceFlow
        .map {
            when (val module = it.toDev() as? Roller) {
                null -> RollerValueInteractor.Companion.ButtonState.DISABLED
                else -> when (module.rollerMove) {
                    Roller.RollerMove.Pause -> RollerValueInteractor.Companion.ButtonState.DISABLED
                    else -> RollerValueInteractor.Companion.ButtonState.ENABLED
                }
            }
        }
        .distinctUntilChanged()
        .onStart { emit(RollerValueInteractor.Companion.ButtonState.DISABLED) }
        .flowOn(dispatcherIO)

    /**
     * The requested level is clamped to 0..100 before it is sent by either path.
     */
    override suspend fun setValue(value: Int) {
        deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)?.let { device ->
            device.toDev()?.run {
                // This shadows the parameter, so only the clamped number is used below; 150
                // becomes 100 and -5 becomes 0.
                val value = when {
                    value > 100 -> 100
                    value < 0 -> 0
                    else -> value
                }
                // A Roller stores the level in openLevel before sendOpenLevelProperty; any other
                // device type receives the level as property 5.
                if (this is Roller) {
                    this.openLevel = value
                    sendOpenLevelProperty()
                } else {
                    // Property 5 carries the open level
                    controlCenterManager.sendProperty(
                        getLocalCCId(),
                        PropertyControllerList(arrayOf(PropertyControllerInt(5, value)))
                    )
                }
            }
        }
    }

    /**
     * Follows the same path as down, but with the Up move.
     */
    override suspend fun up() {
        deviceDao.getDeviceByNaturalId(naturalId, houseId, deviceMode)?.let { device ->
            device.toDev()?.run {
                if (this is Roller) {
                    rollerMove = Roller.RollerMove.Up
                    sendRollerMove()
                } else {
                    // Property 7 carries the roller move command
                    controlCenterManager.sendProperty(
                        getLocalCCId(),
                        PropertyControllerList(
                            arrayOf(
                                PropertyControllerInt(
                                    7,
                                    Roller.RollerMove.Up.value
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors downButton: moving up gives ACTIVE; otherwise an open level up to 100 gives ENABLED.
     * The DISABLED seed from onStart bypasses distinctUntilChanged, so it can be followed by a
     * mapped DISABLED.
     */
    override fun upButton(): Flow<RollerValueInteractor.Companion.ButtonState> = deviceFlow
        .map {
            when (val module = it.toDev() as? Roller) {
                null -> RollerValueInteractor.Companion.ButtonState.DISABLED
                else -> when {
                    module.rollerMove == Roller.RollerMove.Up -> RollerValueInteractor.Companion.ButtonState.ACTIVE
                    module.openLevel <= 100 -> RollerValueInteractor.Companion.ButtonState.ENABLED
                    else -> RollerValueInteractor.Companion.ButtonState.DISABLED
                }
            }
        }
        .distinctUntilChanged()
        .onStart { emit(RollerValueInteractor.Companion.ButtonState.DISABLED) }
        .flowOn(dispatcherIO)
}
