/*
 * Builds the Moshi instance used for JSON, with polymorphic decoding of scenario conditions and
 * actions and fallback values for several enums. Moshi consults the registered adapters in order.
 * The two polymorphic factories pick a subtype from the "type" field, the four enum adapters map
 * unknown strings to fallback constants, and the reflective Kotlin factory handles the remaining
 * Kotlin classes.
 */
package com.valsavo.client

import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.ActionType
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.ConditionType
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenario.NotifyAction
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SetStateAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenario.TimerAbsCondition
import com.valsavo.client.base.scenario.TimerDailyCondition
import com.valsavo.client.base.scenario.UnsupportedAction
import com.valsavo.client.base.scenario.UnsupportedCondition
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call builds a fresh Moshi and ignores both parameters, so whether it is shared depends on
 * how the lambda is registered.
 */
internal val moshiDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    Moshi.Builder().add(
        PolymorphicJsonAdapterFactory.of(Condition::class.java, "type")
            .withSubtype(ManualLaunchCondition::class.java, ConditionType.USER_BUTTON.value)
            .withSubtype(RFCondition::class.java, ConditionType.RF.value)
            .withSubtype(RFValueCondition::class.java, ConditionType.RF_VALUE.value)
            .withSubtype(RF868CloudCondition::class.java, ConditionType.RF_868_CLOUD.value)
            .withSubtype(TimerAbsCondition::class.java, ConditionType.TIMER_ABS.value)
            .withSubtype(TimerDailyCondition::class.java, ConditionType.TIMER_DAILY.value)
            .withDefaultValue(UnsupportedCondition())
    ).add(
        PolymorphicJsonAdapterFactory.of(Action::class.java, "type")
            .withSubtype(SwitchAction::class.java, ActionType.SWITCH.value)
            .withSubtype(RollerAction::class.java, ActionType.ROLLER.value)
            .withSubtype(AlarmAction::class.java, ActionType.ALARM.value)
            .withSubtype(NotifyAction::class.java, ActionType.NOTIFY.value)
            .withSubtype(SetStateAction::class.java, ActionType.SET_STATE.value)
            .withDefaultValue(UnsupportedAction())
    ).add(
        SwitchAction.Action::class.java, EnumJsonAdapter.create(
            SwitchAction.Action::class.java
        ).withUnknownFallback(SwitchAction.Action.UNSUPPORTED_ACTION)
    ).add(
        RollerAction.Action::class.java, EnumJsonAdapter.create(
            RollerAction.Action::class.java
        ).withUnknownFallback(RollerAction.Action.UNSUPPORTED_ACTION)
    ).add(
        NotifyAction.ReceiversMode::class.java, EnumJsonAdapter.create(
            NotifyAction.ReceiversMode::class.java
        ).withUnknownFallback(NotifyAction.ReceiversMode.UNSUPPORTED_RECEIVERS_MODE)
    ).add(
        RF868CloudCondition.CheckMode::class.java, EnumJsonAdapter.create(
            RF868CloudCondition.CheckMode::class.java
        ).withUnknownFallback(RF868CloudCondition.CheckMode.UNKNOWN_CHECK_MODE)
    ).addLast(
        KotlinJsonAdapterFactory()
    ).build()
}
