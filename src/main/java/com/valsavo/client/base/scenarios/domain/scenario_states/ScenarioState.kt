/*
 * Models one device-bound scenario entry, either a condition or an action, and supplies its
 * display title, subtext, id and icon. A companion converts between roller, ball-valve and switch
 * enums and switch code strings. Every display member depends on isEnabled: with a null device,
 * the title becomes the deleted-device string, the subtext becomes empty and the icon becomes 0.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import android.content.Context
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.rf_868.BallValveCommand.BallValveAction
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import java.security.SecureRandom

sealed class ScenarioState private constructor(
    open val device: Device?,
    open val additionalStates: List<AdditionalState>,
) : ScenarioStateItem {
    companion object {

        /**
         * RollerAction values other than CLOSE and OPEN collapse to IDLE. Passing that back
         * through stateToValue gives UNSUPPORTED_ACTION, not the original value.
         */
        fun valueToState(value: RollerAction.Action): BallValveAction = when (value) {
            RollerAction.Action.CLOSE -> BallValveAction.CLOSE
            RollerAction.Action.OPEN -> BallValveAction.OPEN
            else -> BallValveAction.IDLE
        }

        fun stateToValue(state: BallValveAction): RollerAction.Action = when (state) {
            BallValveAction.CLOSE -> RollerAction.Action.CLOSE
            BallValveAction.OPEN -> RollerAction.Action.OPEN
            BallValveAction.IDLE -> RollerAction.Action.UNSUPPORTED_ACTION
            else -> RollerAction.Action.UNSUPPORTED_ACTION
        }

        /**
         * Encodes switch states as digit strings, so TOGGLE becomes "2". This when has no else, so
         * adding a SwitchState constant fails to compile until a branch is added here.
         */
        fun switchStateToValue(state: SwitchState): String = when (state) {
            SwitchState.TURN_OFF -> "0"
            SwitchState.TURN_ON -> "1"
            SwitchState.TOGGLE -> "2"
        }

        /**
         * Any unlisted SwitchAction value falls back to TURN_ON instead of failing.
         */
        fun switchActionValueToSwitchState(value: SwitchAction.Action): SwitchState = when (value) {
            SwitchAction.Action.OFF -> SwitchState.TURN_OFF
            SwitchAction.Action.ON -> SwitchState.TURN_ON
            SwitchAction.Action.TOGGLE -> SwitchState.TOGGLE
            else -> SwitchState.TURN_ON
        }

        fun switchStateToSwitchActionValue(state: SwitchState): SwitchAction.Action =
            when (state) {
                SwitchState.TURN_OFF -> SwitchAction.Action.OFF
                SwitchState.TURN_ON -> SwitchAction.Action.ON
                SwitchState.TOGGLE -> SwitchAction.Action.TOGGLE
            }
    }

    abstract fun getStateStringPresentation(context: Context): String

    open fun getTitle(context: Context): String = if (isEnabled) {
        this.device?.name ?: ""
    } else {
        context.getString(R.string.devices_delete)
    }

    /**
     * With a room, the result is the room name, then a newline and the state text only if that
     * text is non-blank, as in "Kitchen", newline, "On". With no room, only the state text is
     * returned.
     */
    open fun getSubtext(context: Context): String = if (isEnabled) {
        val roomName = device?.getRoomName()
        if (roomName == null) {
            getStateStringPresentation(context)
        } else {
            val state = getStateStringPresentation(context)
            "$roomName${(if (state.isNotBlank()) "\n$state" else "")}"
        }
    } else {
        ""
    }

    open val isEnabled: Boolean
        get() = device != null

    /**
     * Joins naturalId, id and deviceMode with underscores and uses a placeholder for each missing
     * part. A null device gives unknown_natural_id_unknown_id_unknown_mode, so all device-less
     * states share that id.
     */
    open val id: String get() = "${this.device?.naturalId ?: "unknown_natural_id"}_" +
            "${this.device?.id ?: "unknown_id"}_${this.device?.deviceMode ?: "unknown_mode"}"

    /**
     * Returns 0 when the device, its resolved device or its view is missing.
     */
    open fun getIconRes(context: Context): Int = if (isEnabled) {
        device?.getDevice()?.deviceView?.resActive ?: 0
    } else {
        0
    }

    abstract class ScenarioConditionState(
        device: Device?,
        additionalStates: List<AdditionalState> = emptyList()
    ) : ScenarioState(device, additionalStates) {

        /**
         * Если устройство кондишена работает по 868 RF и среди действий есть хотя бы 1 действие
         * с устройством, подключенным через 433 Wi-Fi, то генерирует случайный virtualId, иначе возвращает null
         */
        protected fun getVirtualId(anyActionTargetIs433Wifi: Boolean): String? = device?.let {
            // A new value is drawn on every call, so repeated calls return different ids. The
            // result is null when the device is null.
            if (it.getDeviceType()?.is868Rf() == true && anyActionTargetIs433Wifi) {
                // берем 3 младших случайных байта (значение от 0 до 16777215)
                (SecureRandom().nextInt() and 0xffffff).toString()
            } else null
        }
    }

    /**
     * Base for action entries, and it adds nothing to ScenarioState.
     */
    abstract class ScenarioActionState(
        device: Device?,
        additionalStates: List<AdditionalState> = emptyList()
    ) : ScenarioState(device, additionalStates)
}
