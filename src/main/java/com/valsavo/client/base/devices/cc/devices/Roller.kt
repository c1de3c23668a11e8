/*
 * Represents a roller device on a control center. Incoming int properties for open level and move
 * direction are copied into the Device's customData, and power handling is delegated to
 * CCPowerProperty. Scenario actions and conditions are turned into roller action and condition
 * states. The two send methods read the stored values back from customData, so set openLevel or
 * rollerMove before calling them.
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IPowerProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPowerProperty
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RollerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.RollerConditionState
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Condition
import kotlin.math.max
import kotlin.math.min

class Roller(
    p: Device,
    private val powerProperty: IPowerProperty<PropertyController> = CCPowerProperty(p),
) : CCBaseDevice(p), IPowerProperty<PropertyController> by powerProperty, CCScenarioAction,
    CCScenarioCondition {

    /**
     * Property ids are matched against PropertyControllerInt ids in updateProperties and reused as
     * the ids of outgoing properties.
     */
    companion object {
        const val P_ID_ON_OFF = 1
        const val P_ID_OPEN_LEVEL = 5
        const val P_ID_ROLLER_MOVE = 7
    }

    /**
     * Kept in customData under "openLevel"; reads as 0 when the lookup or the int conversion
     * yields null.
     */
    var openLevel: Int
        get() = p.customData.safeGet("openLevel")?.asInt() ?: 0
        set(value) { p.customData.safeAddProperty("openLevel", value) }

    /**
     * The int values are the ones sent by sendRollerMove. fromInt maps any positive number to Up
     * and any negative to Down, e.g. 3 gives Up and -2 gives Down.
     */
    enum class RollerMove(val value: Int) {
        Up(1), Pause(0), Down(-1);

        companion object {
            fun fromInt(value: Int): RollerMove {
                return if (value == 0) Pause else if (value > 0) Up else Down
            }
        }
    }

    /**
     * Kept as an int under "mRollerMove"; a missing entry reads as Pause.
     */
    var rollerMove: RollerMove
        get() = RollerMove.fromInt(p.customData.safeGet("mRollerMove")?.asInt() ?: 0)
        set(value) { p.customData.safeAddProperty("mRollerMove", value.value) }

    /**
     * The base update runs first, then the power delegate, then the roller ids; property types
     * other than PropertyControllerInt are ignored.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        super<CCBaseDevice>.updateProperties(properties)
        powerProperty.updateProperties(properties)
        properties.forEach {
            when (it) {
                is PropertyControllerInt -> {
                    when (it.id) {
                        // Clamped through Long, e.g. 150 is stored as 100 and -5 as 0.
                        P_ID_OPEN_LEVEL -> {
                            // open level is kept within 0..100
                            openLevel = min(100.toLong(), max(0.toLong(), it.value.toLong())).toInt()
                        }
                        P_ID_ROLLER_MOVE -> {
                            rollerMove = RollerMove.fromInt(it.value)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A property id of 5 gives SET_POSITION, with the position parsed from the value (100 if it
     * does not parse). Otherwise the value "0" gives CLOSE, any other value gives OPEN, and the
     * position is 0. A timer adds a single delayed-launch state built from its hours, minutes and
     * seconds.
     */
    override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState = RollerActionState(
        p,
        if (action.device.property_id.toInt() == P_ID_OPEN_LEVEL)
            RollerAction.Action.SET_POSITION
        else if (action.device.value != "0")
            RollerAction.Action.OPEN
        else
            RollerAction.Action.CLOSE,
        if (action.device.property_id.toInt() == P_ID_OPEN_LEVEL) action.device.value.toIntOrNull() ?: 100 else 0,
        if (action.has_timer) listOf(
            AdditionalState.DelayedLaunchAdditionalState(
                action.timer.hours.toInt(),
                action.timer.minutes.toInt(),
                action.timer.seconds.toInt()
            )
        ) else listOf()
    )

    /**
     * The condition is true for any value other than "0".
     */
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState = RollerConditionState(
        p,
        condition.device.value != "0"
    )

    /**
     * Sends the stored openLevel as a one-item property list. The manager is resolved through Koin
     * on each call. Nothing is sent when getDevice() or its localCCId is null.
     */
    fun sendOpenLevelProperty() {
        val properties = arrayOf(PropertyControllerInt(P_ID_OPEN_LEVEL, openLevel))
        val manager = RollerSendOpenLevelPropertyKoinInstance().value as IControlCenterManager
        getDevice()?.localCCId?.let { manager.sendProperty(it, PropertyControllerList(properties)) }
    }

    /**
     * Works like sendOpenLevelProperty but sends rollerMove's int value, e.g. 1 for Up or -1 for
     * Down.
     */
    fun sendRollerMove() {
        val properties = arrayOf(PropertyControllerInt(P_ID_ROLLER_MOVE, rollerMove.value))
        val manager = RollerSendRollerMoveKoinInstance().value as IControlCenterManager
        getDevice()?.localCCId?.let { manager.sendProperty(it, PropertyControllerList(properties)) }
    }
}
