/*
 * Models a ball valve device on the firmware/signal/battery sensor base, and hands valve property
 * calls to a delegate built from the same Device. Each incoming update list goes to the base
 * sensor first and then to that delegate. For scenarios, it turns roller actions into valve action
 * states with an optional delayed launch. It also turns RF conditions and cloud conditions keyed
 * "valve.st" into valve condition states, falling back to parent or unknown states otherwise.
 * Timer settings are stored as JSON in the device's custom data through an injected Gson.
 */
package com.valsavo.client.base.devices.rf.r868

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsavo.client.base.devices.base.TimerConfig
import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFBallValveProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevSubState
import com.valsavo.client.base.rf_868.Rf868BallValveState
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.DeviceConfigScenarioAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.Companion.valueToState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.BallValveActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.BallValveConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.BallValveConditionState.Companion.valueToState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The delegate defaults to an RFBallValveProperty over p, and every IBallValveProperty member not
 * overridden here is forwarded to it.
 */
class BallValveSensor(p: Device,
                      private val ballValveProperty: IBallValveProperty<Update> = RFBallValveProperty(p))
    : FirmwareSignalBatterySensor(p), IBallValveProperty<Update> by ballValveProperty, CloudScenarioCondition, DeviceConfigScenarioAction,
    KoinComponent {

    // гсон не будет создаваться при инициализации разу а потом только
    // будет браться из кэша
    private val gson: Gson by inject()

    companion object {
        // Значения краникта мы получаем от прибора
        const val STATE_UNKNOWN = 0 // Неизвестное положение
        const val STATE_CLOSED = 1  // Закрыт
        const val STATE_OPENED = 2  // Открыт
        const val STATE_CLOSING = 3 // Закрывается
        const val STATE_OPENING = 4 // Открывается
        const val STATE_CLEANING = 5 // Очистка
        const val STATE_CALIBRATING = 6 // Калибровка
        const val STATE_FAIL_CLOSING = 7  // ошибка закрытия
        const val STATE_FAIL_OPENING = 8  // ошибка открытия

        const val VALUE_DEFAULT_FOR_OFFSET = 128 // Дефолтное значение смещения
        const val INVERT_CRANE = 0xFE // Перевернуть кранником
        const val NO_INVERT_CRANE = 0xFF




        const val CONFIG_ON = 0xFE

        // Values 1 to 8 map to the constant with the same number, and any other input, including 0
        // and negatives, yields STATE_UNKNOWN, so no result falls outside the table.
        fun mapState(mainState: Int): Int {
            return when (mainState) {
                1 -> STATE_CLOSED
                2 -> STATE_OPENED
                3 -> STATE_CLOSING
                4 -> STATE_OPENING
                5 -> STATE_CLEANING
                6 -> STATE_CALIBRATING
                7 -> STATE_FAIL_CLOSING
                8 -> STATE_FAIL_OPENING
                else -> STATE_UNKNOWN
            }
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // The base sensor reads the list first, then the valve delegate reads the same list. Both
        // calls are needed because the class gets updateProperties from both its superclass and
        // its delegate.
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        ballValveProperty.updateProperties(properties)
    }

    override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState =
        if (action is RollerAction) {
            val crane = valueToState(action.action)
            // A non-null delay in seconds is split into hours, minutes and seconds, for example
            // 3725 gives 1 h, 2 min, 5 s. With no delay, no additional states are added.
            BallValveActionState(p, crane, action.delay?.toInt()?.let { delay ->
                listOf(
                    AdditionalState.DelayedLaunchAdditionalState(hours = delay / 3600, minutes = (delay % 3600) / 60, seconds = delay % 60)
                )
            } ?: emptyList())
        } else UnknownActionState


    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState =
        if (condition is RFCondition) {
            // Only the open and closed sub-states count as valve conditions, and any other RF
            // value is left to the parent's handling.
            val validStates = listOf(
                Rf433DevSubState.BallValveOpen.state,
                Rf433DevSubState.BallValveClose.state
            )
            if (validStates.contains(condition.value)) {
                BallValveConditionState(p, BallValveConditionState.valueToState(condition.value))
            } else super.getScenarioConditionDeviceState(condition)
        } else super.getScenarioConditionDeviceState(condition)

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState =
        when (condition.value) {
            "valve.st" -> {
                val eq = condition.eq
                // The empty check must come first because TextUtils.isDigitsOnly returns true for
                // an empty string. Only a non-empty, all-digit eq reaches toInt.
                if (!eq.isNullOrEmpty() && TextUtils.isDigitsOnly(eq)) {
                    BallValveConditionState(p, Rf868BallValveState.BallValveState.from(condition.eq!!.toInt()))
                } else {
                    UnknownConditionState
                }
            }
            else -> {
                UnknownConditionState
            }
        }

    var timersConfigList: List<TimerConfig>
        /**
         * A missing key, a null string or unparsable JSON all end in an empty list rather than an
         * exception, because runCatching and the elvis operator cover each case.
         */
        get () = runCatching {
            gson.fromJson<List<TimerConfig>>(p.customData.safeGet("timers_cfg")?.asString(), object : TypeToken<List<TimerConfig>>() {}.type)
        }.getOrNull() ?: listOf()
        set(value) {
            // Writing replaces the whole stored list with its JSON form, under the same key the
            // getter reads.
            p.customData.safeAddProperty("timers_cfg", gson.toJson(value))
        }

}
